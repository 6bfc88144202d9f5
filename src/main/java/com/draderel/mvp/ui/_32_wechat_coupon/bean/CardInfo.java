package com.draderel.mvp.ui._32_wechat_coupon.bean;

/**
 * One WeChat card in the list.
 */
public class CardInfo {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
