/*
 * Wraps a native licence-plate detection and recognition engine behind a Java object that holds
 * the engine's native handle. A static initializer loads two native libraries before any native
 * method is called. The lifecycle is: init creates and initializes a handle (initFromAssets first
 * copies bundled assets into the cache folder, then calls init), processPlaterecog uses that
 * handle, and uninit releases it and resets it to -1. Instance methods are synchronized, so the
 * handle cannot change during a call, and native failures or throws are mapped to the integer
 * status constants.
 */
package com.baidu.vis.platenumber;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class PlatenumberEngine {

    private static final String TAG = "platenumber";

    /**
     * Status codes returned by the public int methods; NATIVE_ERR covers both a non-zero native
     * return and a Throwable caught around a native call.
     */
    public static final int SUCCESS = 0;
    public static final int NATIVE_ERR = 1;
    public static final int UNINITIALIZED = 10;
    public static final int MULTIINIT = 11;
    public static final int NOT_FOUND = 12;

    /**
     * Values for setLogger's logLevel, following the 1-fatal to 6-trace scale documented there,
     * with 0 turning logging off.
     */
    public static final int LOG_OFF = 0;
    public static final int LOG_CRITICAL = 1;
    public static final int LOG_ERR = 2;
    public static final int LOG_WARN = 3;
    public static final int LOG_INFO = 4;
    public static final int LOG_DEBUG = 5;
    public static final int LOG_TRACE = 6;

    /**
     * Pixel layouts passed through as rawFormat to the native processing call.
     */
    public static final int PIX_NV21 = 1;
    public static final int PIX_NV12 = 2;
    public static final int PIX_RGBA = 10;
    public static final int PIX_BGRA = 11;
    public static final int PIX_RGB = 12;
    public static final int PIX_BGR = 13;

    /**
     * Native engine handle, where -1 means no engine exists; init refuses to run unless it is -1,
     * and uninit restores -1 only after both native teardown calls succeed.
     */
    private long mEngineid = -1;

    // static load library
    static {
        // Each library loads in its own try block, so a failure in the first does not stop the
        // attempt at the second; a missing library shows up later as an error thrown by a native
        // call.
        try {
            System.loadLibrary("paddle_light_api_shared");
        } catch (Throwable err) {
            Log.e(TAG, "Load predictor library failed");
            err.printStackTrace();
        }
        Log.i(TAG, "Load predictor library success");

        try {
            System.loadLibrary("platenumber");
        } catch (Throwable err) {
            Log.e(TAG, "Load platenumber library failed");
            err.printStackTrace();
        }
        Log.i(TAG, "Load platenumber library success");
    }

    private native long nativeCreateEngine();

    private native int nativeDestroyEngine(long engineId);

    private native int nativeInitEngine(long engineId, String modelPath);

    private native int nativeUninitEngine(long engineId);

    private static native int nativeInitLicense(String licensePath, String licenseKey);

    private static native int nativeSetLogger(int logLevel, String logPath, boolean printLogcat);

    private static native int nativeGetAlgorithmId();

    private static native ArrayList<PlaterecogResponse> nativeProcessPlaterecog(long engineId, byte[] data,
            int rawFormat, int width, int height, int angle, boolean visCorrect);

    /*!
     * @brief 日志设置
     * @param logLevel 日志级别，1-fatal,2-error,3-warning,4-info,5-debug,6-trace
     * @param logPath 日志文件路径，需包含日志文件名
     * @param printLogcat 是否输出至示例通足，true：输出至logcat中,fale：只写入日志文件
     * @return 0-success, 非0-fail
     */
    public static synchronized int setLogger(int logLevel, String logPath, boolean printLogcat) {
        // Starting at -1 means a thrown error falls through to the NATIVE_ERR branch.
        int ret = -1;
        try {
            ret = nativeSetLogger(logLevel, logPath, printLogcat);
        } catch (Throwable err) {
            Log.e(TAG, "loadLibrary baidu_easymobile_license error");
            err.printStackTrace();
        }

        if (ret != 0) {
            Log.e(TAG, "Set logger error");
            return NATIVE_ERR;
        }
        return SUCCESS;
    }

    /**
     * Has no try block, so an error from the native call propagates to the caller.
     */
    public static int getAlgorithmId() {
        return nativeGetAlgorithmId();
    }

    public synchronized int initFromAssets(Context context) {
        File cache_file = context.getCacheDir();
        if (!cache_file.exists()) {
            cache_file.mkdirs();
        }
        // clear files write before
        File model_file = new File(context.getCacheDir() + "/platenumber_resource");
        // Only the folder's direct entries are deleted, and File.delete does not remove a
        // non-empty subfolder. Clearing the folder first means copyAssetAndWrite's already-copied
        // check only skips files written during this call.
        deleteFilesByDirectory(model_file);
        if (!model_file.exists()) {
            model_file.mkdirs();
        }

        AssetManager assetManager = context.getResources().getAssets();
        String[] string = null;
        try {
            // A failed listing leaves string null and returns NOT_FOUND. An empty array is not
            // treated as missing: the loop copies nothing and init still runs.
            string = assetManager.list("platenumber_resource");
        } catch (Exception e) {
        }

        if (string == null) {
            Log.e(TAG, "Init from assets failed, could not found file in assets");
            return NOT_FOUND;
        }

        for (String modelName : string) {
            Log.d(TAG, "Resource : " + modelName);
            // The asset path is reused as a path relative to the cache directory, so each file
            // lands in cacheDir/platenumber_resource, the folder later passed to init.
            copyAssetAndWrite(context, "platenumber_resource/" + modelName);
        }

        String resourcePath = context.getCacheDir().getAbsolutePath() + "/platenumber_resource";
        return init(resourcePath);
    }

    /*!
     * @brief 在使用车牌检测和识别算法功能之前，必须先调用该函数初始化engine
     * @param resourcePath model所在的文件夹路径
     * @return 0成功，其他失败
     */
    public synchronized int init(String resourcePath) {

        if (mEngineid != -1) {
            Log.e(TAG, "Init failed, engine id not null, maybe already inited");
            return MULTIINIT;
        }
        try {
            // If creation throws, the handle is forced back to -1 so the check below reports
            // NATIVE_ERR.
            mEngineid = nativeCreateEngine();
        } catch (Throwable err) {
            Log.e(TAG, "Init error");
            err.printStackTrace();
            mEngineid = -1;
        }
        if (-1 == mEngineid) {
            Log.e(TAG, "Init failed, native func return null");
            return NATIVE_ERR;
        }

        int ret = -1;
        try {
            ret = nativeInitEngine(mEngineid, resourcePath);
        } catch (Throwable err) {
            Log.e(TAG, "Init error");
            err.printStackTrace();
        }

        // The handle stays set when native init fails, so later init calls return MULTIINIT until
        // uninit runs.
        if (ret != 0) {
            Log.e(TAG, "Init engine failed");
            return NATIVE_ERR;
        }

        return SUCCESS;
    }

    /*!
     * @brief 当不需要使用车牌检测和识别功能时，可以调用该函数释放engine
     * @return 0成功，其他失败
     */
    public synchronized int uninit() {
        if (-1 == mEngineid) {
            Log.w(TAG, "Uninit engine : engine is null, havn't init, ignore this process");
            return UNINITIALIZED;
        }

        // Uninit runs before destroy. If uninit fails, destroy is not attempted and the handle is
        // kept, so uninit can be called again.
        int ret = -1;
        try {
            ret = nativeUninitEngine(mEngineid);
        } catch (Throwable err) {
            Log.e(TAG, "Uninit error");
            err.printStackTrace();
        }
        if (ret != 0) {
            Log.e(TAG, "Uninit engine failed");
            return NATIVE_ERR;
        }

        ret = -1;
        try {
            ret = nativeDestroyEngine(mEngineid);
        } catch (Throwable err) {
            Log.e(TAG, "Uninit error");
            err.printStackTrace();
        }
        if (ret != 0) {
            Log.e(TAG, "Uninit engine failed");
            return NATIVE_ERR;
        }
        // Reset only after both calls return 0, which lets init create a new engine.
        mEngineid = -1;

        return SUCCESS;
    }

    /*!
     * @brief 检测 及识别
     * @param data 图片数据
     * @param pixFormat 图像像素格式，取值见 PIX_* 常量
     * @param w 图片宽
     * @param h 图片高
     * @param angle 图像角度, 0-0度，1-90度，2-180度，3-270度
     * @param visCorrect 输入图像角度是否映正，false-输入图像为原始图像，true-外部已对图像映正
     * @return 返回检测到的车牌检测结果
     */
    public synchronized ArrayList<PlaterecogResponse> processPlaterecog(byte[] data, int pixFormat, int w, int h,
            int angle, boolean visCorrect) {
        // Null is returned only here, before init; every other path returns a list.
        if (-1 == mEngineid) {
            Log.e(TAG, "Process platerecog failed, engine is null, please init at first");
            return null;
        }

        // This empty list is returned if the native call throws. A null native result is also
        // replaced with an empty list.
        ArrayList<PlaterecogResponse> result = new ArrayList<PlaterecogResponse>();

        try {
            result = nativeProcessPlaterecog(mEngineid, data, pixFormat, w, h, angle, visCorrect);
            if (result == null)
                result = new ArrayList<PlaterecogResponse>();
        } catch (Throwable err) {
            Log.e(TAG, "loadLibrary baidu_easymobile_license error");
            err.printStackTrace();
        }
        return result;
    }

    private boolean copyAssetAndWrite(Context context, String fileName) {
        try {
            File cacheDir = context.getCacheDir();
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            // fileName carries its subfolder, such as platenumber_resource/x, so outFile resolves
            // under cacheDir inside that subfolder.
            File outFile = new File(cacheDir, fileName);
            if (!outFile.exists()) {
                boolean res = outFile.createNewFile();
                if (!res) {
                    return false;
                }
            } else {
                // A file larger than 10 bytes counts as already copied. A 0-byte file, such as one
                // just made by createNewFile, falls through to be filled.
                if (outFile.length() > 10) {
                    // 文件已存在且大于10字节，视为已复制
                    return true;
                }
            }
            InputStream is = context.getAssets().open(fileName);
            FileOutputStream fos = new FileOutputStream(outFile);
            byte[] buffer = new byte[1024];
            int byteCount = 0;
            // Copies in 1024-byte chunks, writing only byteCount bytes of each read, so the final
            // partial chunk is not padded.
            while ((byteCount = is.read(buffer)) != -1) {
                fos.write(buffer, 0, byteCount);
            }
            fos.flush();
            is.close();
            fos.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private static void deleteFilesByDirectory(File directory) {
        if (directory != null && directory.exists() && directory.isDirectory()) {
            for (File item : directory.listFiles()) {
                item.delete();
            }
        }
    }
}
