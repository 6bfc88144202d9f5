package com.draderel.busines.setting.bean;

/**
 * The merchant's customer-service contact (User/GetContactInfo).
 */
public class ContactInfo {

    private String name;
    private String mobile;
    private String tencentid;
    private String imageurl;

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getTencentid() {
        return tencentid;
    }

    public String getImageurl() {
        return imageurl;
    }
}
