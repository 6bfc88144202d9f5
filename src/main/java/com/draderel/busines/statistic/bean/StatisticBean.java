/*
 * Carries one set of statistic figures as plain mutable data. It holds a run of money and discount
 * totals kept as strings, one grouping object that splits payment entries into normal, third-party
 * and other lists, and a separate flat list of checkout-way entries. No value is computed,
 * validated or derived here: each setter stores its argument and each getter returns it, so
 * parsing amounts and handling nulls fall to the caller. The nested static classes are the element
 * types of those lists and follow the same getter/setter pattern.
 */
package com.draderel.busines.statistic.bean;

import java.util.List;

/**
 * 统计原数据bean
 */

public class StatisticBean {


    /**
     * orderTotalMoney : 消费收入
     * totalRevenue : 总收入
     * totalDiscount : 总优惠
     * totalRevoke : 总退款
     * totalThirdPay : 第三方支付小计
     * totalServiceCharge : 第三方服务费小计
     * totalReceived : 总实收
     */

    private String orderTotalMoney;
    private String totalRevenue;
    private String totalDiscount;
    private String totalRevoke;
    private String totalThirdPay;
    private String totalServiceCharge;
    private String totalReceived;
    /**
     * These fields and the ones above hold amounts as text, so no number format, sign or scale is
     * enforced; a blank or non-numeric string is stored and returned unchanged, and any field
     * never set reads as null.
     */
    private String activityPreferential;
    private String discountPreferential;
    private String totalMoneyIn;
    private String payMentPreferential;
    private String pointPreferential;
    private String couponPreferential;
    /**
     * Despite its name this is a single object, not a list; it in turn holds three lists of
     * payment entries.
     */
    private CheckOutTypeListBean checkOutTypeList;
    private String totalReceipt;
    private String orderTotalPaid;
    /**
     * Kept apart from checkOutTypeList: nothing in this class ties the entries of this list to
     * those grouped there or keeps the two in step.
     */
    private List<CheckOutWayListBean> checkOutWayList;

    public String getOrderTotalMoney() {
        return orderTotalMoney;
    }

    public void setOrderTotalMoney(String orderTotalMoney) {
        this.orderTotalMoney = orderTotalMoney;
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

    public String getTotalRevoke() {
        return totalRevoke;
    }

    public void setTotalRevoke(String totalRevoke) {
        this.totalRevoke = totalRevoke;
    }

    public String getTotalThirdPay() {
        return totalThirdPay;
    }

    public void setTotalThirdPay(String totalThirdPay) {
        this.totalThirdPay = totalThirdPay;
    }

    public String getTotalServiceCharge() {
        return totalServiceCharge;
    }

    public void setTotalServiceCharge(String totalServiceCharge) {
        this.totalServiceCharge = totalServiceCharge;
    }

    public String getTotalReceived() {
        return totalReceived;
    }

    public void setTotalReceived(String totalReceived) {
        this.totalReceived = totalReceived;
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
     * Returns the stored grouping object itself, or null when none has been set, so callers should
     * check for null before reaching into its lists.
     */
    public CheckOutTypeListBean getCheckOutTypeList() {
        return checkOutTypeList;
    }

    public void setCheckOutTypeList(CheckOutTypeListBean checkOutTypeList) {
        this.checkOutTypeList = checkOutTypeList;
    }

    /**
     * Returns the stored list reference, not a copy, so adding or removing entries through it
     * changes this bean; returns null when never set.
     */
    public List<CheckOutWayListBean> getCheckOutWayList() {
        return checkOutWayList;
    }

    /**
     * Keeps the caller's list as given, so later changes the caller makes to that list are visible
     * here; a null or empty list is accepted without complaint.
     */
    public void setCheckOutWayList(List<CheckOutWayListBean> checkOutWayList) {
        this.checkOutWayList = checkOutWayList;
    }

    public String getTotalReceipt() {
        return totalReceipt;
    }

    public void setTotalReceipt(String totalReceipt) {
        this.totalReceipt = totalReceipt;
    }

    public String getOrderTotalPaid() {
        return orderTotalPaid;
    }

    public void setOrderTotalPaid(String orderTotalPaid) {
        this.orderTotalPaid = orderTotalPaid;
    }

    public static class CheckOutTypeListBean {
        /**
         * Each of the three lists is set independently and may be null while the others hold
         * entries, so a reader must check each one.
         */
        private List<NormalPayDetailsBean> normalPayDetails;
        private List<ThirdPayDetailsBean> thirdPayDetails;
        private List<OtherPayDetailsBean> otherPayDetails;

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
         * NormalPayDetailsBean, ThirdPayDetailsBean and OtherPayDetailsBean declare the same three
         * String fields but are unrelated types, so an entry of one cannot be placed in another's
         * list without copying it field by field.
         */
        public static class NormalPayDetailsBean {
            private String payTypeDesc;
            private String payTypeName;
            /**
             * Held as text like the top-level totals; whatever string is set comes back unparsed.
             */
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
         * Same shape as NormalPayDetailsBean; only the list it belongs to in the enclosing class
         * tells the two kinds apart.
         */
        public static class ThirdPayDetailsBean {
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
         * Same shape again; entries of this type fill the third list, otherPayDetails.
         */
        public static class OtherPayDetailsBean {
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

    public static class CheckOutWayListBean {
        /**
         * This is a primitive int, so an entry whose code was never set reads as 0, whereas the
         * String fields beside it read as null; a real code of 0 therefore cannot be told apart
         * from an unset one.
         */
        private int checkOutWay;
        private String payWayDesc;
        private String payWayName;
        /**
         * Text like the matching field in the payment detail classes; the two are independent and
         * nothing copies one into the other.
         */
        private String payWayValue;

        public int getCheckOutWay() {
            return checkOutWay;
        }

        public void setCheckOutWay(int checkOutWay) {
            this.checkOutWay = checkOutWay;
        }

        public String getPayWayDesc() {
            return payWayDesc;
        }

        public void setPayWayDesc(String payWayDesc) {
            this.payWayDesc = payWayDesc;
        }

        public String getPayWayName() {
            return payWayName;
        }

        public void setPayWayName(String payWayName) {
            this.payWayName = payWayName;
        }

        public String getPayWayValue() {
            return payWayValue;
        }

        public void setPayWayValue(String payWayValue) {
            this.payWayValue = payWayValue;
        }
    }
}
