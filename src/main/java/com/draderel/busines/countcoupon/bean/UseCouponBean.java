package com.draderel.busines.countcoupon.bean;

import java.util.List;

/**
 * One page of count-coupon use records (CouponPackage/CouponPackageUsedNoteList).
 */
public class UseCouponBean {
    private int pagecount;
    private List<ListBean> list;

    public int getPagecount() {
        return pagecount;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String title;
        private String operatetime;
        private String couponcode;
        private String usedcount;
        private String useraccount;
        private String printurl;

        public String getTitle() {
            return title;
        }

        public String getOperatetime() {
            return operatetime;
        }

        public String getCouponcode() {
            return couponcode;
        }

        public String getUsedcount() {
            return usedcount;
        }

        public String getUseraccount() {
            return useraccount;
        }

        public String getPrinturl() {
            return printurl;
        }
    }
}
