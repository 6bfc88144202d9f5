package com.draderel.scan.analyze;

/**
 * 一帧图像的识别结果
 */
public class AnalyzeResult<T> {
    private final T result;

    public AnalyzeResult(T result) {
        this.result = result;
    }

    public T getResult() {
        return result;
    }
}
