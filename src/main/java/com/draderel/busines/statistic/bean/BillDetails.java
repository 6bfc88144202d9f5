/*
 * Carries the detail of one bill: its identifiers, type codes, total and received amounts, the
 * split of the payment by method, operation time, holder name, tags and undo flag. It is a plain
 * holder with a getter and setter per field and no logic, so whatever fills it decides the values
 * and their consistency. Nothing checks that the per-method amounts add up to the total.
 */
package com.draderel.busines.statistic.bean;

import java.math.BigDecimal;

/**
 * Description: 账单详情
 */
public class BillDetails {

    /**
     * An int, so it reads 0 when never set; the codes it can take are not defined in this class.
     */
    private int paytype;//	支付单类型
    private String guid;//	订单guid:
    private String billnumber;//	流水号
    /**
     * The total, coupon and point payments, realpay and point are BigDecimal, while the other
     * payment parts and the discount and total-paid figures are strings, so combining them needs a
     * parse first.
     */
    private BigDecimal totalmoney;//	消费总金额；
    private String checkouttype;//  结账方式
    private BigDecimal paidcoupon;//优惠券支付
    private BigDecimal paidpoint;//积分支付
    private String paidother;//其他支付
    private String paidmoney;
    private String paidvalue;//储值支付
    private String paidcard;//刷卡支付
    private String way;//支付方式
    private String paidwechatpay;//微信支付
    private String paidalipay;//支付宝支付
    private BigDecimal realpay;//	实际收款金额；
    /**
     * Stored as given, with no length or format check.
     */
    private String meno;
    /**
     * The time is kept as a string, so its format is whatever the source sends, and no parsing or
     * ordering happens here.
     */
    private String operatetime;//	操作时间；
    private String discountvalue;//总优惠；
    private String totalpaid;//总实际收款；
    private BigDecimal point;//	积分；
    /**
     * billType is an int separate from paytype; both read 0 when unset and are read and written
     * independently.
     */
    private int billType;
    /**
     * Stored as one string, not split into a list.
     */
    private String tags;//	标签

    private String truename;//	卡主姓名

    /**
     * A primitive boolean, so it reads false when not set.
     */
    private boolean isundo;//	是否撤销；

    public String getPaidother() {
        return paidother;
    }

    public void setPaidother(String paidother) {
        this.paidother = paidother;
    }

    public String getTotalpaid() {
        return totalpaid;
    }

    public void setTotalpaid(String totalpaid) {
        this.totalpaid = totalpaid;
    }

    public String getDiscountvalue() {
        return discountvalue;
    }

    public void setDiscountvalue(String discountvalue) {
        this.discountvalue = discountvalue;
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

    public String getPaidalipay() {
        return paidalipay;
    }

    public void setPaidalipay(String paidalipay) {
        this.paidalipay = paidalipay;
    }

    public String getPaidwechatpay() {
        return paidwechatpay;
    }

    public void setPaidwechatpay(String paidwechatpay) {
        this.paidwechatpay = paidwechatpay;
    }

    public String getMeno() {
        return meno;
    }

    public void setMeno(String meno) {
        this.meno = meno;
    }

    public String getWay() {
        return way;
    }

    public void setWay(String way) {
        this.way = way;
    }

    public String getCheckouttype() {
        return checkouttype;
    }

    public void setCheckouttype(String checkouttype) {
        this.checkouttype = checkouttype;
    }

    public String getGuid() {
        return guid;
    }

    public int getBillType() {
        return billType;
    }

    public void setBillType(int billType) {
        this.billType = billType;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getBillnumber() {
        return billnumber;
    }

    public void setBillnumber(String billnumber) {
        this.billnumber = billnumber;
    }

    public String getOperatetime() {
        return operatetime;
    }

    public void setOperatetime(String operatetime) {
        this.operatetime = operatetime;
    }

    /**
     * Returns the stored BigDecimal as is, which is null if it was never set.
     */
    public BigDecimal getRealpay() {
        return realpay;
    }

    public void setRealpay(BigDecimal realpay) {
        this.realpay = realpay;
    }

    /**
     * Named isIsundo, the bean-style getter for a boolean property called isundo.
     */
    public boolean isIsundo() {
        return isundo;
    }

    public void setIsundo(boolean isundo) {
        this.isundo = isundo;
    }

    public int getPaytype() {
        return paytype;
    }

    public void setPaytype(int paytype) {
        this.paytype = paytype;
    }

    public BigDecimal getTotalmoney() {
        return totalmoney;
    }

    public void setTotalmoney(BigDecimal totalmoney) {
        this.totalmoney = totalmoney;
    }

    public BigDecimal getPaidpoint() {
        return paidpoint;
    }

    /**
     * Takes a BigDecimal, unlike the string setters for the other payment parts.
     */
    public void setPaidpoint(BigDecimal paidpoint) {
        this.paidpoint = paidpoint;
    }

    public BigDecimal getPaidcoupon() {
        return paidcoupon;
    }

    public void setPaidcoupon(BigDecimal paidcoupon) {
        this.paidcoupon = paidcoupon;
    }

    public String getTruename() {
        return truename;
    }

    public void setTruename(String truename) {
        this.truename = truename;
    }

    public BigDecimal getPoint() {
        return point;
    }

    public void setPoint(BigDecimal point) {
        this.point = point;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }
}
