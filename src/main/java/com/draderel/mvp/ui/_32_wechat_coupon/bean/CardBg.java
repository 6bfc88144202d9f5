package com.draderel.mvp.ui._32_wechat_coupon.bean;

/**
 * A card background colour value.
 */
public class CardBg {
    private String value;

    public String getValue() {
        return value;
    }
}
