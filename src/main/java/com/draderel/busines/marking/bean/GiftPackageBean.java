package com.draderel.busines.marking.bean;

/**
 * A gift package offered to new members (Activity/GetGiftPackage): its guid and shown name.
 */
public class GiftPackageBean {
    private String guid;
    private String giftPackage;

    public String getGuid() {
        return guid;
    }

    public String getGiftPackage() {
        return giftPackage;
    }
}
