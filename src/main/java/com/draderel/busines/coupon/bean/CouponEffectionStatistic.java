/*
 * Bundles a CouponEntity with total sent and used counts and a list of per-entry
 * CouponEffectionDetails, all set and read through plain accessors with no checks. Nothing here
 * keeps the totals equal to the sums of the detail counts; each value is stored as set.
 */
package com.draderel.busines.coupon.bean;

import java.util.List;

public class CouponEffectionStatistic {

    private CouponEntity couponInfo;
    private int totalsendcount;

    public CouponEntity getCouponInfo() {
        return couponInfo;
    }

    public void setCouponInfo(CouponEntity couponInfo) {
        this.couponInfo = couponInfo;
    }

    public int getTotalsendcount() {
        return totalsendcount;
    }

    public void setTotalsendcount(int totalsendcount) {
        this.totalsendcount = totalsendcount;
    }

    public int getTotalusedcount() {
        return totalusedcount;
    }

    public void setTotalusedcount(int totalusedcount) {
        this.totalusedcount = totalusedcount;
    }

    private int totalusedcount;
    private List<CouponEffectionDetails> effectiondetails;



    public List<CouponEffectionDetails> getEffectiondetails() {
        return effectiondetails;
    }

    public void setEffectiondetails(List<CouponEffectionDetails> effectiondetails) {
        this.effectiondetails = effectiondetails;
    }

}
