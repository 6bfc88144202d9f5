package com.draderel.scan;

import com.draderel.scan.analyze.AnalyzeResult;
import com.draderel.scan.analyze.Analyzer;

/**
 * 相机扫描：预览、逐帧分析、识别结果回调，以及提示音、震动和闪光灯、变焦控制
 */
public abstract class CameraScan<T> implements ICamera, ICameraControl {

    public abstract CameraScan<T> setAnalyzer(Analyzer<T> analyzer);

    /**
     * 是否分析图像；得到结果后关闭可停止识别
     */
    public abstract CameraScan<T> setAnalyzeImage(boolean analyze);

    public abstract CameraScan<T> setPlayBeep(boolean playBeep);

    public abstract CameraScan<T> setVibrate(boolean vibrate);

    public abstract CameraScan<T> setOnScanResultCallback(OnScanResultCallback<T> callback);

    public interface OnScanResultCallback<T> {
        /**
         * 在主线程回调识别结果
         */
        void onScanResultCallback(AnalyzeResult<T> result);
    }
}
