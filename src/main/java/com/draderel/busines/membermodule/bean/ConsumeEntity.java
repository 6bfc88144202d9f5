/*
 * Serializable record of one member purchase: the member's guid, name and account, when it
 * happened, and how the total was split between cash, points, coupons and third-party payment.
 * Being Serializable lets it travel in Bundle or Intent extras. Every BigDecimal amount starts at
 * BigDecimal.ZERO, so a fresh instance reads zero rather than null until a setter overrides it.
 */
package com.draderel.busines.membermodule.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class ConsumeEntity implements Serializable {

    private String memberguid;
    private String truename;
    private String useraccount;
    /**
     * Time of the purchase; unlike the amounts it has no default and stays null until set.
     */
    private Date operatetime;
    /**
     * Amounts default to zero so sums and comparisons on an unfilled record do not meet null,
     * unless a setter stores null.
     */
    private BigDecimal totalmoney = BigDecimal.ZERO;
    private BigDecimal totalpaid = BigDecimal.ZERO;
    private BigDecimal paidmoney = BigDecimal.ZERO;
    private BigDecimal paidpoint = BigDecimal.ZERO;
    private BigDecimal paidcoupon = BigDecimal.ZERO;
    /**
     * Part of the payment taken by third-party payment; the paying channel is held separately in
     * thirdpaytype and thirdpayinfo.
     */
    private BigDecimal paidthirdpay = BigDecimal.ZERO;
    private BigDecimal point = BigDecimal.ZERO;
    /**
     * Read through isIsundo and written through setIsundo; it defaults to false.
     */
    private boolean isundo;
    private String tags;
    private String payparams;

    public int getThirdpaytype() {
        return thirdpaytype;
    }

    public void setThirdpaytype(int thirdpaytype) {
        this.thirdpaytype = thirdpaytype;
    }

    /**
     * Declared between accessors, but field order has no effect in Java; it defaults to 0 until
     * set.
     */
    private int thirdpaytype;

    public String getThirdpayinfo() {
        return thirdpayinfo;
    }

    public void setThirdpayinfo(String thirdpayinfo) {
        this.thirdpayinfo = thirdpayinfo;
    }

    private String thirdpayinfo;

    public BigDecimal getPaidcoupon() {
        return paidcoupon;
    }

    public void setPaidcoupon(BigDecimal paidcoupon) {
        this.paidcoupon = paidcoupon;
    }

    public String getMemberguid() {
        return memberguid;
    }

    public void setMemberguid(String memberguid) {
        this.memberguid = memberguid;
    }

    public String getTruename() {
        return truename;
    }

    public void setTruename(String truename) {
        this.truename = truename;
    }

    public String getUseraccount() {
        return useraccount;
    }

    public void setUseraccount(String useraccount) {
        this.useraccount = useraccount;
    }

    public Date getOperatetime() {
        return operatetime;
    }

    public void setOperatetime(Date operatetime) {
        this.operatetime = operatetime;
    }

    public BigDecimal getTotalmoney() {
        return totalmoney;
    }

    public void setTotalmoney(BigDecimal totalmoney) {
        this.totalmoney = totalmoney;
    }

    public BigDecimal getTotalpaid() {
        return totalpaid;
    }

    public void setTotalpaid(BigDecimal totalpaid) {
        this.totalpaid = totalpaid;
    }

    public BigDecimal getPaidmoney() {
        return paidmoney;
    }

    public void setPaidmoney(BigDecimal paidmoney) {
        this.paidmoney = paidmoney;
    }

    public BigDecimal getPaidpoint() {
        return paidpoint;
    }

    public void setPaidpoint(BigDecimal paidpoint) {
        this.paidpoint = paidpoint;
    }

    public BigDecimal getPaidthirdpay() {
        return paidthirdpay;
    }

    public void setPaidthirdpay(BigDecimal paidthirdpay) {
        this.paidthirdpay = paidthirdpay;
    }

    public BigDecimal getPoint() {
        return point;
    }

    public void setPoint(BigDecimal point) {
        this.point = point;
    }

    public boolean isIsundo() {
        return isundo;
    }

    public void setIsundo(boolean isundo) {
        this.isundo = isundo;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getPayparams() {
        return payparams;
    }

    public void setPayparams(String payparams) {
        this.payparams = payparams;
    }
}
