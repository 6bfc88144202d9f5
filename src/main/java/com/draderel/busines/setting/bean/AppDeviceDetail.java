package com.draderel.busines.setting.bean;

/**
 * One advertising spot of a customer display, as listed on the ad settings screen.
 */
public class AppDeviceDetail {

    private String snCode;
    private String spotName;
    private int spotId;
    private String advertiseGuid;
    private String imagePath;

    public String getSnCode() {
        return snCode;
    }

    public String getSpotName() {
        return spotName;
    }

    public int getSpotId() {
        return spotId;
    }

    public String getAdvertiseGuid() {
        return advertiseGuid;
    }

    public String getImagePath() {
        return imagePath;
    }
}
