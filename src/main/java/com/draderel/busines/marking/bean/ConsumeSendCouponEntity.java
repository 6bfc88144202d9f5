/*
 * Pairs a coupon's identifier with its display name and has no behavior beyond getters and
 * setters. CouponScopeBean uses it as the element type of its coupon list.
 */
package com.draderel.busines.marking.bean;

public class ConsumeSendCouponEntity {
    private String couponguid;
    private String couponname;
    public ConsumeSendCouponEntity() {
    }

    public String getCouponguid() {
        return couponguid;
    }

    public void setCouponguid(String couponguid) {
        this.couponguid = couponguid;
    }

    public String getCouponname() {
        return couponname;
    }

    public void setCouponname(String couponname) {
        this.couponname = couponname;
    }
}
