/*
 * Holds one row of coupon effect figures: a time string plus counts of coupons sent and used, with
 * plain getters and setters. CouponEffectionStatistic keeps a list of these.
 */
package com.draderel.busines.coupon.bean;

/**
 * operatetime sendcount usedcount
 */
public class CouponEffectionDetails {

    private String operatetime;
    private int sendcount;
    private int usedcount;

    public String getOperatetime() {
        return operatetime;
    }

    public void setOperatetime(String operatetime) {
        this.operatetime = operatetime;
    }

    public int getSendcount() {
        return sendcount;
    }

    public void setSendcount(int sendcount) {
        this.sendcount = sendcount;
    }

    public int getUsedcount() {
        return usedcount;
    }

    public void setUsedcount(int usedcount) {
        this.usedcount = usedcount;
    }
}
