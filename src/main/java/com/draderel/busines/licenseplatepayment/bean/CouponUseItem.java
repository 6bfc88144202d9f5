/*
 * Pairs a coupon send-note guid with a use count, in a plain holder whose count starts at 0 and is
 * stored without any range check.
 */
package com.draderel.busines.licenseplatepayment.bean;

public class CouponUseItem {
    private String couponSendNoteGuid;
    private int useCount;

    public String getCouponSendNoteGuid() {
        return couponSendNoteGuid;
    }

    public void setCouponSendNoteGuid(String couponSendNoteGuid) {
        this.couponSendNoteGuid = couponSendNoteGuid;
    }

    public int getUseCount() {
        return useCount;
    }

    public void setUseCount(int useCount) {
        this.useCount = useCount;
    }
}
