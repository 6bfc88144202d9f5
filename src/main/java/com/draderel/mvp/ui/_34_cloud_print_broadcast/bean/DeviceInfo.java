package com.draderel.mvp.ui._34_cloud_print_broadcast.bean;

import java.util.List;

/**
 * The device list and the address where more devices can be bought.
 */
public class DeviceInfo {
    private List<DeviceBean> data;
    private String buy_url;

    public List<DeviceBean> getData() {
        return data;
    }

    public String getBuy_url() {
        return buy_url;
    }
}
