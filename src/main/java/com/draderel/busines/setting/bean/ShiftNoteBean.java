/*
 * Holds one shift-handover summary: the account, the shift's start and end times, a print URL,
 * many money and discount amounts, and a breakdown of payment methods grouped into three lists.
 * Every amount is kept as a String exactly as received, so this class does no arithmetic or
 * formatting, and callers must parse values before adding or comparing them. The nested
 * CheckOutTypeListBean owns the three lists, and each list holds its own element type with the
 * same three string fields.
 */
package com.draderel.busines.setting.bean;

import java.util.List;

/**
 * 交班助手
 */
public class ShiftNoteBean {

    private String userAccount;

    /**
     * Start and end are separate strings next to shiftTimeFormart; nothing here parses them or
     * checks that the end comes after the start.
     */
    private String shiftStartTime;
    private String shiftEndTime;
    private String shiftTimeFormart;

    /**
     * Stored as text with no check that it is a well-formed URL.
     */
    private String printUrl;
    /**
     * These amounts are all Strings, so a missing value is null rather than 0, and a sum needs
     * parsing first; e.g. "12.50" and "2.00" joined with + give "12.502.00".
     */
    private String payMentPreferential;
    private String moneyDown;
    private String totalPaid;
    private String pointPreferential;
    private String discountPreferential;
    private String totalOrderMoney;
    private String currentTotalMoney;
    private String couponPreferential;
    private String lastShiftTotalMoney;
    private String activityPreferential;

    /**
     * Null until set; callers must check it before reaching the three payment lists inside.
     */
    private CheckOutTypeListBean checkOutTypeList;

    /**
     * Handled the same way as the earlier amounts: plain strings with no link between a total and
     * its parts, so nothing here recomputes totalRevenue from the detail fields.
     */
    private String moneyUp;
    private String totalRevenue;
    private String totalDiscount;
    private String totalRevoke;
    private String totalMoneyIn;

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public String getShiftStartTime() {
        return shiftStartTime;
    }

    public void setShiftStartTime(String shiftStartTime) {
        this.shiftStartTime = shiftStartTime;
    }

    public String getShiftEndTime() {
        return shiftEndTime;
    }

    public void setShiftEndTime(String shiftEndTime) {
        this.shiftEndTime = shiftEndTime;
    }

    public String getShiftTimeFormart() {
        return shiftTimeFormart;
    }

    /**
     * Stored separately from the start and end strings; setting one does not update the others.
     */
    public void setShiftTimeFormart(String shiftTimeFormart) {
        this.shiftTimeFormart = shiftTimeFormart;
    }

    public String getPrintUrl() {
        return printUrl;
    }

    public void setPrintUrl(String printUrl) {
        this.printUrl = printUrl;
    }

    public String getTotalRevenue() {
        return totalRevenue;
    }

    public void setTotalRevenue(String totalRevenue) {
        this.totalRevenue = totalRevenue;
    }

    public String getTotalDiscount() {
        return totalDiscount;
    }

    public void setTotalDiscount(String totalDiscount) {
        this.totalDiscount = totalDiscount;
    }

    /**
     * Kept beside totalPaid and totalMoneyIn; none of these getters derives its value from
     * another.
     */
    public String getTotalOrderMoney() {
        return totalOrderMoney;
    }

    public void setTotalOrderMoney(String totalOrderMoney) {
        this.totalOrderMoney = totalOrderMoney;
    }

    public String getTotalRevoke() {
        return totalRevoke;
    }

    public void setTotalRevoke(String totalRevoke) {
        this.totalRevoke = totalRevoke;
    }

    public String getLastShiftTotalMoney() {
        return lastShiftTotalMoney;
    }

    public void setLastShiftTotalMoney(String lastShiftTotalMoney) {
        this.lastShiftTotalMoney = lastShiftTotalMoney;
    }

    public String getCurrentTotalMoney() {
        return currentTotalMoney;
    }

    public void setCurrentTotalMoney(String currentTotalMoney) {
        this.currentTotalMoney = currentTotalMoney;
    }

    public String getMoneyDown() {
        return moneyDown;
    }

    public void setMoneyDown(String moneyDown) {
        this.moneyDown = moneyDown;
    }

    public String getMoneyUp() {
        return moneyUp;
    }

    public void setMoneyUp(String moneyUp) {
        this.moneyUp = moneyUp;
    }

    /**
     * Returns the held object itself, so any changes a caller makes to its lists also show up in
     * this bean.
     */
    public CheckOutTypeListBean getCheckOutTypeList() {
        return checkOutTypeList;
    }

    /**
     * Replaces the whole breakdown at once; the new lists are not merged with any earlier ones.
     */
    public void setCheckOutTypeList(CheckOutTypeListBean checkOutTypeList) {
        this.checkOutTypeList = checkOutTypeList;
    }

    public String getTotalPaid() {
        return totalPaid;
    }

    public void setTotalPaid(String totalPaid) {
        this.totalPaid = totalPaid;
    }

    public String getActivityPreferential() {
        return activityPreferential;
    }

    public void setActivityPreferential(String activityPreferential) {
        this.activityPreferential = activityPreferential;
    }

    public String getDiscountPreferential() {
        return discountPreferential;
    }

    public void setDiscountPreferential(String discountPreferential) {
        this.discountPreferential = discountPreferential;
    }

    public String getTotalMoneyIn() {
        return totalMoneyIn;
    }

    public void setTotalMoneyIn(String totalMoneyIn) {
        this.totalMoneyIn = totalMoneyIn;
    }

    public String getPayMentPreferential() {
        return payMentPreferential;
    }

    public void setPayMentPreferential(String payMentPreferential) {
        this.payMentPreferential = payMentPreferential;
    }

    public String getPointPreferential() {
        return pointPreferential;
    }

    public void setPointPreferential(String pointPreferential) {
        this.pointPreferential = pointPreferential;
    }

    public String getCouponPreferential() {
        return couponPreferential;
    }

    public void setCouponPreferential(String couponPreferential) {
        this.couponPreferential = couponPreferential;
    }

    /**
     * 支付方式
     */
    public static class CheckOutTypeListBean {
        /**
         * Each list may be null when not set; an empty list and a null list are distinct states
         * here.
         */
        private List<NormalPayDetailsBean> normalPayDetails;
        private List<ThirdPayDetailsBean> thirdPayDetails;
        private List<OtherPayDetailsBean> otherPayDetails;

        /**
         * Returns the stored list reference directly, so adding to it changes this bean.
         */
        public List<NormalPayDetailsBean> getNormalPayDetails() {
            return normalPayDetails;
        }

        public void setNormalPayDetails(List<NormalPayDetailsBean> normalPayDetails) {
            this.normalPayDetails = normalPayDetails;
        }

        public List<ThirdPayDetailsBean> getThirdPayDetails() {
            return thirdPayDetails;
        }

        public void setThirdPayDetails(List<ThirdPayDetailsBean> thirdPayDetails) {
            this.thirdPayDetails = thirdPayDetails;
        }

        public List<OtherPayDetailsBean> getOtherPayDetails() {
            return otherPayDetails;
        }

        public void setOtherPayDetails(List<OtherPayDetailsBean> otherPayDetails) {
            this.otherPayDetails = otherPayDetails;
        }

        /**
         * 一般支付方式
         */
        public static class NormalPayDetailsBean {

            /**
             * Three strings per entry: a description, a name and a value. The same three fields
             * appear in the third-party and other beans and in ShiftNotePayTypeBean, but the types
             * are separate, so moving an entry between lists means copying its fields.
             */
            private String payTypeDesc;
            private String payTypeName;
            private String payWayValue;

            public String getPayTypeDesc() {
                return payTypeDesc;
            }

            public void setPayTypeDesc(String payTypeDesc) {
                this.payTypeDesc = payTypeDesc;
            }

            public String getPayTypeName() {
                return payTypeName;
            }

            public void setPayTypeName(String payTypeName) {
                this.payTypeName = payTypeName;
            }

            public String getPayWayValue() {
                return payWayValue;
            }

            public void setPayWayValue(String payWayValue) {
                this.payWayValue = payWayValue;
            }
        }

        /**
         * 第三方支付方式
         */
        public static class ThirdPayDetailsBean {

            /**
             * Same fields as NormalPayDetailsBean, kept as a distinct type so a list declared for
             * third-party entries cannot accept a normal one.
             */
            private String payTypeDesc;
            private String payTypeName;
            private String payWayValue;

            public String getPayTypeDesc() {
                return payTypeDesc;
            }

            public void setPayTypeDesc(String payTypeDesc) {
                this.payTypeDesc = payTypeDesc;
            }

            public String getPayTypeName() {
                return payTypeName;
            }

            public void setPayTypeName(String payTypeName) {
                this.payTypeName = payTypeName;
            }

            public String getPayWayValue() {
                return payWayValue;
            }

            public void setPayWayValue(String payWayValue) {
                this.payWayValue = payWayValue;
            }
        }

        /**
         * 其它支付方式
         */
        public static class OtherPayDetailsBean {
            /**
             * The same three fields again, as its own type for the third list.
             */
            private String payTypeDesc;
            private String payTypeName;
            private String payWayValue;

            public String getPayTypeDesc() {
                return payTypeDesc;
            }

            public void setPayTypeDesc(String payTypeDesc) {
                this.payTypeDesc = payTypeDesc;
            }

            public String getPayTypeName() {
                return payTypeName;
            }

            public void setPayTypeName(String payTypeName) {
                this.payTypeName = payTypeName;
            }

            public String getPayWayValue() {
                return payWayValue;
            }

            public void setPayWayValue(String payWayValue) {
                this.payWayValue = payWayValue;
            }
        }
    }
}
