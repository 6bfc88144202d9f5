package com.draderel.busines.statistic.bean;

import java.util.List;

/**
 * The WeChat users bound to the merchant's notices and the QR code that binds another one.
 */
public class MessageSetBean {
    private List<MessageBean> data;
    private String qr_url;

    public List<MessageBean> getData() {
        return data;
    }

    public String getQr_url() {
        return qr_url;
    }
}
