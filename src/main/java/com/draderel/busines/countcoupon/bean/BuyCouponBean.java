package com.draderel.busines.countcoupon.bean;

import java.util.List;

/**
 * One page of coupon-package sale records (CouponPackage/CouponPackageSellNoteList).
 */
public class BuyCouponBean {
    private int pagecount;
    private List<ListBean> list;

    public int getPagecount() {
        return pagecount;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String billnumber;
        private String name;
        private String totalpaid;
        private String submittime;

        public String getBillnumber() {
            return billnumber;
        }

        public String getName() {
            return name;
        }

        public String getTotalpaid() {
            return totalpaid;
        }

        public String getSubmittime() {
            return submittime;
        }
    }
}
