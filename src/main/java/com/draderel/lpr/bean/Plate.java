package com.draderel.lpr.bean;

/**
 * 识别到的一个车牌
 */
public class Plate {
    private final String code;

    public Plate(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
