package com.draderel.busines.countcoupon.bean;

import java.util.List;

/**
 * CouponPackage/GetCouponPackageInfo: the merchant's count coupons and coupon packages.
 */
public class CountCouponBean {
    private List<CouponlistBean> couponlist;
    private List<CouponpackagelistBean> couponpackagelist;

    public List<CouponlistBean> getCouponlist() {
        return couponlist;
    }

    public List<CouponpackagelistBean> getCouponpackagelist() {
        return couponpackagelist;
    }

    public static class CouponlistBean {
        private String guid;
        private String title;
        private String durationtime;

        public String getGuid() {
            return guid;
        }

        public String getTitle() {
            return title;
        }

        public String getDurationtime() {
            return durationtime;
        }
    }

    public static class CouponpackagelistBean {
        private String guid;
        private String name;
        private String totalprice;
        private int count;

        public String getGuid() {
            return guid;
        }

        public String getName() {
            return name;
        }

        public String getTotalprice() {
            return totalprice;
        }

        public int getCount() {
            return count;
        }
    }
}
