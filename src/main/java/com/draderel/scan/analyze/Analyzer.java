package com.draderel.scan.analyze;

import androidx.annotation.NonNull;
import androidx.camera.core.ImageProxy;

/**
 * 分析一帧相机图像，每帧只回调一次：识别到结果 onSuccess，否则 onFailure
 */
public interface Analyzer<T> {

    void analyze(@NonNull ImageProxy image, @NonNull OnAnalyzeListener<AnalyzeResult<T>> listener);

    interface OnAnalyzeListener<T> {
        void onSuccess(@NonNull T result);

        void onFailure();
    }
}
