/*
 * Holds one string value, read and written through a getter and setter.
 */
package com.draderel.busines.main.bean;

public class BaiduSdkSecretBean {

    private String BaiduSdkSecret;

    public String getBaiduSdkSecret() {
        return BaiduSdkSecret;
    }

    public void setBaiduSdkSecret(String baiduSdkSecret) {
        BaiduSdkSecret = baiduSdkSecret;
    }
}
