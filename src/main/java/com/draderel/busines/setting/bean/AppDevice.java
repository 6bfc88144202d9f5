/*
 * Carries a device's SN code, a spot count, and an advertisement guid with its image path, all
 * held as given with no checks.
 */
package com.draderel.busines.setting.bean;

public class AppDevice {

    private String snCode;
    /**
     * An int, so it reads 0 when never set, which cannot be told apart from a real count of zero.
     */
    private int spotCount;
    private String advertiseGuid;
    private String imagePath;

    public String getSnCode() {
        return snCode;
    }

    public void setSnCode(String snCode) {
        this.snCode = snCode;
    }

    public int getSpotCount() {
        return spotCount;
    }

    public void setSpotCount(int spotCount) {
        this.spotCount = spotCount;
    }

    public String getAdvertiseGuid() {
        return advertiseGuid;
    }

    public void setAdvertiseGuid(String advertiseGuid) {
        this.advertiseGuid = advertiseGuid;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
