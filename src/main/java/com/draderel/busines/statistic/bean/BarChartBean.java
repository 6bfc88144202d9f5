/*
 * Holds one set of per-payment-method totals for a bar chart, with one string field per method
 * that is read and written only through its getter and setter. BillRecords carries one instance as
 * its consume bar data. Nothing here computes or sums the values.
 */
package com.draderel.busines.statistic.bean;

public class BarChartBean {
    /**
     * Every amount is kept as text, so no field is parsed, checked as numeric or defaulted, and an
     * unset method reads back as null.
     */
    private String paidcoupon;//优惠券支付
    private String paidpoint;//积分支付
    private String paidother;//其他支付
    private String paidmoney;
    private String paidvalue;//储值支付
    private String paidcard;//刷卡支付
    private String paidweixin;//微信支付
    private String paidali;//支付宝支付


    public String getPaidcoupon() {
        return paidcoupon;
    }

    public void setPaidcoupon(String paidcoupon) {
        this.paidcoupon = paidcoupon;
    }

    public String getPaidpoint() {
        return paidpoint;
    }

    public void setPaidpoint(String paidpoint) {
        this.paidpoint = paidpoint;
    }

    public String getPaidother() {
        return paidother;
    }

    public void setPaidother(String paidother) {
        this.paidother = paidother;
    }

    public String getPaidmoney() {
        return paidmoney;
    }

    public void setPaidmoney(String paidmoney) {
        this.paidmoney = paidmoney;
    }

    public String getPaidvalue() {
        return paidvalue;
    }

    public void setPaidvalue(String paidvalue) {
        this.paidvalue = paidvalue;
    }

    public String getPaidcard() {
        return paidcard;
    }

    public void setPaidcard(String paidcard) {
        this.paidcard = paidcard;
    }

    public String getPaidweixin() {
        return paidweixin;
    }

    public void setPaidweixin(String paidweixin) {
        this.paidweixin = paidweixin;
    }

    public String getPaidali() {
        return paidali;
    }

    public void setPaidali(String paidali) {
        this.paidali = paidali;
    }

}
