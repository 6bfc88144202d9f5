/*
 * Recognizes license plates in camera frames through a native HyperLPR core. init copies model
 * assets to external storage and builds the recognizer context. analyze sends each full frame's
 * ARGB pixels to the core and reports the first plate. release frees the core. analyze and release
 * share one lock.
 */
package com.draderel.lpr.analyze;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import androidx.camera.core.ImageProxy;

import com.blankj.utilcode.util.LogUtils;
import com.draderel.lpr.bean.Plate;
import com.draderel.lpr.config.HyperLPRParameter;
import com.draderel.lpr.core.HyperLPRCore;
import com.draderel.lpr.utils.SDKUtils;
import com.draderel.scan.analyze.AnalyzeResult;
import com.draderel.scan.analyze.Analyzer;
import com.draderel.scan.util.BitmapUtils;

/**
 * 实现 HyperLPR 识别接口 {@link Analyzer}
 */
public class HyperLPRAnalyzer extends BaseAnalyzer<Plate> {

    private final String TAG = HyperLPRAnalyzer.class.getSimpleName();

    public final String packDirName = "hyper";
    private final Object lock = new Object();
    private final HyperLPRCore mCore = new HyperLPRCore();
    private boolean isInitSuccess = false;

    /**
     * init HyperLPR SDK, necessary
     */
    @Override
    public void init(Context context) {

        // Repeated calls do nothing until release clears the flag.
        if (isInitSuccess) return;

        long st = System.currentTimeMillis();

        HyperLPRParameter parameter = new HyperLPRParameter().setDetLevel(0).setMaxNum(1).setRecConfidenceThreshold(0.85f);

        // Assets are copied into the app's external files directory, and that directory can also
        // become the model path below.
        String path = context.getExternalFilesDir(null).getAbsolutePath() + "/"; //获取应用外部存储目录

        // copy files
        SDKUtils.copyFilesFromAssets(context, packDirName, path);

        // 未设置模型路径时使用复制后的目录
        if (parameter.getModelPath() == null || "".equals(parameter.getModelPath())) {
            parameter.setModelPath(path);
        }

        // Runs after the asset copy, because the model path may point at the copied files.
        mCore.createRecognizerContext(parameter);
        isInitSuccess = true;
        Log.i(TAG, "init：" + (System.currentTimeMillis() - st));

    }

    /**
     * release HyperLPR SDK, necessary
     */
    @Override
    public void release() {
        synchronized (lock) {
            LogUtils.dTag(TAG, "release");
            mCore.release();
            isInitSuccess = false;
        }
    }

    /**
     * analyze
     *
     * @param image    需要解析的图片
     * @param listener 监听识别结果
     */
    @Override
    public void analyze(ImageProxy image, Analyzer.OnAnalyzeListener<AnalyzeResult<Plate>> listener) {
        // The lock is held for the whole call, so release waits until native recognition has
        // finished.
        synchronized (lock) {
            // 获取完整图片
            Bitmap bitmap = BitmapUtils.getBitmap(image);

            if (bitmap != null) {
                int bw = bitmap.getWidth();
                int bh = bitmap.getHeight();

                // Holds one int per pixel with a row stride equal to the bitmap width, giving a
                // packed ARGB copy of the whole frame.
                int pixels[] = new int[bitmap.getWidth() * bitmap.getHeight()];
                bitmap.getPixels(pixels, 0, bw, 0, 0, bw, bh);
                int iMaxNum = 3; // 设置最大识别3个车牌

                // Java层面只负责送Argb数据给Native识别
                Plate[] results2 = mCore.plateRecognitionFromImage(pixels, bh, bw, 0, iMaxNum);

                // Only the first plate is reported, even when several are found. A missing bitmap
                // or an empty result ends in onFailure.
                if (results2 != null && results2.length > 0) {
                    listener.onSuccess(new AnalyzeResult<>(results2[0]));
                    return;
                }
            }
            listener.onFailure();
        }
    }
}
