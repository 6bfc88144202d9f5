package com.draderel.mvp.ui._34_cloud_print_broadcast.bean;

/**
 * A business type a device can announce: key and name.
 */
public class BusinessTypeBean {
    private String key;
    private String name;

    public String getkey() {
        return key;
    }

    public String getName() {
        return name;
    }
}
