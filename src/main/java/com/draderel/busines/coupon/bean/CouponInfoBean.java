package com.draderel.busines.coupon.bean;

import com.draderel.busines.countcoupon.bean.CountCouponBean;

import java.util.List;

/**
 * The coupon home's data (ECoupon/GetCouponInfo): the merchant's coupons and coupon packages.
 */
public class CouponInfoBean {
    private List<CouponlistBean> couponlist;
    private List<CouponpackagelistBean> couponpackagelist;

    public List<CouponlistBean> getCouponlist() {
        return couponlist;
    }

    public List<CouponpackagelistBean> getCouponpackagelist() {
        return couponpackagelist;
    }

    /**
     * One coupon; couponType 1 plain, 2 voucher, 3 discount, 4 direct cut, 5 deduction, 6 locked
     * price, 7 random; couponisavailable 1 when it can still be used.
     */
    public static class CouponlistBean {
        private String guid;
        private String title;
        private int couponType;
        private String couponvalue;
        private String durationtime;
        private String deductdetail;
        private String minconsumevalue;
        private int minConsumteType;
        private String maxDeductValue;
        private int couponisavailable;

        public String getGuid() {
            return guid;
        }

        public String getTitle() {
            return title;
        }

        public int getCouponType() {
            return couponType;
        }

        public String getCouponvalue() {
            return couponvalue;
        }

        public String getDurationtime() {
            return durationtime;
        }

        public String getDeductdetail() {
            return deductdetail;
        }

        public String getMinconsumevalue() {
            return minconsumevalue;
        }

        public int getMinConsumteType() {
            return minConsumteType;
        }

        public String getMaxDeductValue() {
            return maxDeductValue;
        }

        public int getCouponisavailable() {
            return couponisavailable;
        }
    }

    /** One coupon package: its guid, name, price and how many coupons it holds. */
    public static class CouponpackagelistBean extends CountCouponBean.CouponpackagelistBean {
    }
}
