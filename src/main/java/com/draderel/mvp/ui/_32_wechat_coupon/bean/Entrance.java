package com.draderel.mvp.ui._32_wechat_coupon.bean;

/**
 * One entry of the WeChat card functions: its title and the page it opens.
 */
public class Entrance {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
