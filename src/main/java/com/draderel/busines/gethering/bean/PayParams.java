/*
 * Serializable holder of coupon details: coupon and send-note guids, an int used count, a use time
 * kept as a string and a BigDecimal coupon value.
 */
package com.draderel.busines.gethering.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class PayParams implements Serializable{
    /**
     * Fields start with a capital, so the setters assign them without "this." because the
     * parameters differ only in case.
     */
    private String CouponGuid;
    private int UsedCount;
    private String CouponSendNoteGuid;
    /**
     * Kept as raw text; no time format is parsed or checked here.
     */
    private String UseTime;
    private BigDecimal CouponValue;

    public String getCouponSendNoteGuid() {
        return CouponSendNoteGuid;
    }

    public void setCouponSendNoteGuid(String couponSendNoteGuid) {
        CouponSendNoteGuid = couponSendNoteGuid;
    }

    public String getUseTime() {
        return UseTime;
    }

    public void setUseTime(String useTime) {
        UseTime = useTime;
    }

    public String getCouponGuid() {
        return CouponGuid;
    }

    public void setCouponGuid(String couponGuid) {
        CouponGuid = couponGuid;
    }

    public int getUsedCount() {
        return UsedCount;
    }

    public void setUsedCount(int usedCount) {
        UsedCount = usedCount;
    }

    public BigDecimal getCouponValue() {
        return CouponValue;
    }

    public void setCouponValue(BigDecimal couponValue) {
        CouponValue = couponValue;
    }
}
