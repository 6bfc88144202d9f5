/*
 * Lazily created singleton around one static PlatenumberEngine used to read license plates. Each
 * init overload returns early on an empty license string. Otherwise it starts a background thread
 * that activates the license online. Only if activation returns 0 does that thread create the
 * engine and load its model, from assets or from a given directory, caching a flag when loading
 * succeeds. processPlate returns null while no engine exists, including while activation is still
 * running. release uninitialises and drops the engine.
 */
package com.draderel.commonmodule.zxing;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.baidu.vis.platenumber.PlatenumberEngine;
import com.baidu.vis.platenumber.PlaterecogResponse;
import com.baidu.vis.unified.license.AndroidLicenser;
import com.baidu.vis.unified.license.BDLicenseActivator;
import com.baidu.vis.unified.license.BDLicenseLocalInfo;
import com.blankj.utilcode.util.LogUtils;
import com.draderel.commonmodule.utils.CacheUtils;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public class BaiduLicensePlateManage {

    /**
     * volatile, so the double-checked locking in getInstance publishes a fully built object to
     * other threads.
     */
    private volatile static BaiduLicensePlateManage instance;

    private static final String TAG = BaiduLicensePlateManage.class.getSimpleName();

    /**
     * Static and shared by every caller; set from the init threads and cleared by release.
     */
    private static PlatenumberEngine mEngine = null;

    private BaiduLicensePlateManage() {
    }

    public static BaiduLicensePlateManage getInstance() {
        // Checked once without the lock and again inside it, so two threads racing here still
        // create only one instance.
        if (instance == null) {
            synchronized (BaiduLicensePlateManage.class) {
                if (instance == null) {
                    instance = new BaiduLicensePlateManage();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化 不需要传模型路径,会在android的assets目录下自动查找
     *
     * @param context
     * @param licenseBaidu
     */
    public void init(Context context, String licenseBaidu) {
        if (TextUtils.isEmpty(licenseBaidu)) {
            LogUtils.dTag(TAG, "license is null");
            return;
        }

        new Thread(() -> {
            //打印 LocalInfo
            BDLicenseLocalInfo licenseLocalInfo = AndroidLicenser.getInstance().authGetLocalInfo(context, PlatenumberEngine.getAlgorithmId());
            LogUtils.dTag(TAG, "LocalInfo : " + licenseLocalInfo.toString());

            // A nonzero code ends the thread before the engine is touched, leaving mEngine as it
            // was.
            int resCode = BDLicenseActivator.initLicenseOnLine(context, licenseBaidu, "", PlatenumberEngine.getAlgorithmId());
            LogUtils.dTag(TAG, "激活结果：" + resCode);
            if (resCode != 0) {
                LogUtils.dTag(TAG, "激活失败");
                return;
            }
            try {
                // Reuses an engine left from an earlier init, so a second init loads the model
                // again on the same engine.
                if (mEngine == null) {
                    mEngine = new PlatenumberEngine();
                }

                int modelInit = mEngine.initFromAssets(context);
                LogUtils.dTag(TAG, "模型初始化 : " + modelInit);
                if (modelInit == 0) {
                    LogUtils.dTag(TAG, "模型初始化成功");
                    // Written only on a zero model result; a failed load leaves any earlier cached
                    // value in place.
                    CacheUtils.setBoolean(context, "bus_is_license_plate", true);
                }
            } catch (Exception e) {
                LogUtils.dTag(TAG, e.getMessage());
                e.printStackTrace();
            }

        }).start();

    }

    /**
     * Same flow as the assets overload, except the model is loaded from modelDir.
     */
    public void init(Context context, String licenseBaidu, String modelDir) {
        if (TextUtils.isEmpty(licenseBaidu)) {
            LogUtils.dTag(TAG, "license is null");
            return;
        }

        new Thread(() -> {
            //打印 LocalInfo
            BDLicenseLocalInfo licenseLocalInfo = AndroidLicenser.getInstance().authGetLocalInfo(context, PlatenumberEngine.getAlgorithmId());
            LogUtils.dTag(TAG, "LocalInfo : " + licenseLocalInfo.toString());

            int resCode = BDLicenseActivator.initLicenseOnLine(context, licenseBaidu, "", PlatenumberEngine.getAlgorithmId());
            LogUtils.dTag(TAG, "激活结果：" + resCode);
            if (resCode != 0) {
                LogUtils.dTag(TAG, "激活失败");
                return;
            }
            try {
                if (mEngine == null) {
                    mEngine = new PlatenumberEngine();
                }
                int modelInit = mEngine.init(modelDir);
                LogUtils.dTag(TAG, "模型初始化 : " + modelInit);
                if (modelInit == 0) {
                    LogUtils.dTag(TAG, "模型初始化成功");
                    CacheUtils.setBoolean(context, "bus_is_license_plate", true);
                }
            } catch (Exception e) {
                LogUtils.dTag(TAG, e.getMessage());
                e.printStackTrace();
            }

        }).start();

    }

    public void release() {
        LogUtils.dTag(TAG, "release");
        if (mEngine != null) {
            mEngine.uninit();
            mEngine = null;
        }
    }


    /**
     * 车牌识别处理
     *
     * @param srcBitmap 图片源
     * @return 识别到的车牌 null：未找到车牌
     */
    public String processPlate(Bitmap srcBitmap) {
        if (mEngine == null) {
            LogUtils.dTag(TAG, "模型未初始化");
            return null;
        }
        // Sized to the bitmap's raw pixel bytes. For example, a 640 by 480 bitmap at 4 bytes per
        // pixel needs 1228800 bytes, copied in the bitmap's own pixel layout.
        ByteBuffer buffer = ByteBuffer.allocateDirect(srcBitmap.getByteCount());
        srcBitmap.copyPixelsToBuffer(buffer);
        byte[] content = buffer.array();

        ArrayList<PlaterecogResponse> processRet = mEngine.processPlaterecog(content,
                10, srcBitmap.getWidth(), srcBitmap.getHeight(), 0, false);

        //存在检测到车牌且置信度大于0.7的情况
        if (processRet != null && processRet.size() > 0) {
            // Results are checked in the order the engine returns them, and the first with qcScore
            // above 0.7 wins. A score of exactly 0.7 is rejected; if none passes, null is
            // returned.
            for (PlaterecogResponse plate : processRet) {
                // 车牌精细定位置信度，范围0~1.0
                if (plate.qcScore > 0.7) {
                    return plate.plateNumber;
                }
            }
        }

        return null;

    }
}
