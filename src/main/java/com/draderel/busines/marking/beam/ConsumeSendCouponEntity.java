/*
 * Pairs a coupon's guid with its name. Both are plain strings with no checks, and both are null
 * until set.
 */
package com.draderel.busines.marking.beam;

public class ConsumeSendCouponEntity {
    private String couponguid;
    private String couponname;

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
