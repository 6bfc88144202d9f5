package com.draderel.lpr.config;

/**
 * 车牌识别参数：模型目录、检测级别、最多识别数、识别置信度阈值
 */
public class HyperLPRParameter {
    private String modelPath;
    private int detLevel;
    private int maxNum;
    private float recConfidenceThreshold;

    public String getModelPath() {
        return modelPath;
    }

    public HyperLPRParameter setModelPath(String modelPath) {
        this.modelPath = modelPath;
        return this;
    }

    public HyperLPRParameter setDetLevel(int detLevel) {
        this.detLevel = detLevel;
        return this;
    }

    public HyperLPRParameter setMaxNum(int maxNum) {
        this.maxNum = maxNum;
        return this;
    }

    public HyperLPRParameter setRecConfidenceThreshold(float recConfidenceThreshold) {
        this.recConfidenceThreshold = recConfidenceThreshold;
        return this;
    }
}
