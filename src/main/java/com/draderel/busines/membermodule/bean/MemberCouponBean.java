/*
 * Holds a member's coupons in three groups: those still left, those used and those expired. Each
 * group has its own count and list. The counts are separate ints set on their own and are not
 * derived from the list sizes, so the two can differ if they are filled separately.
 */
package com.draderel.busines.membermodule.bean;

import com.draderel.busines.coupon.bean.CouponEntity;

import java.util.List;

/**
 * 储存会员所有的优惠券
 *
 */
public class MemberCouponBean {
    /**
     * Number of coupons still left; read alongside lastcouponlist.
     */
    private int lastcouponcount;
    private List<CouponEntity> lastcouponlist;
    /**
     * Number of used coupons; read alongside usedcouponlist.
     */
    private int usedcouponcount;
    private List<CouponEntity> usedcouponlist;
    /**
     * Number of expired coupons; read alongside overdatecouponlist.
     */
    private int overdatecouponcount;
    private List<CouponEntity> overdatecouponlist;
    public int getLastcouponcount() {
        return lastcouponcount;
    }
    public void setLastcouponcount(int lastcouponcount) {
        this.lastcouponcount = lastcouponcount;
    }
    public List<CouponEntity> getLastcouponlist() {
        return lastcouponlist;
    }
    public void setLastcouponlist(List<CouponEntity> lastcouponlist) {
        this.lastcouponlist = lastcouponlist;
    }
    public int getUsedcouponcount() {
        return usedcouponcount;
    }
    public void setUsedcouponcount(int usedcouponcount) {
        this.usedcouponcount = usedcouponcount;
    }
    public List<CouponEntity> getUsedcouponlist() {
        return usedcouponlist;
    }
    public void setUsedcouponlist(List<CouponEntity> usedcouponlist) {
        this.usedcouponlist = usedcouponlist;
    }
    public int getOverdatecouponcount() {
        return overdatecouponcount;
    }
    public void setOverdatecouponcount(int overdatecouponcount) {
        this.overdatecouponcount = overdatecouponcount;
    }
    public List<CouponEntity> getOverdatecouponlist() {
        return overdatecouponlist;
    }
    public void setOverdatecouponlist(List<CouponEntity> overdatecouponlist) {
        this.overdatecouponlist = overdatecouponlist;
    }

}
