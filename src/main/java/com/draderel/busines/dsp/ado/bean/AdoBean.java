/*
 * Holds summary totals together with the series of coupons sent out and used. The counts and money
 * totals are Strings, so any sum or formatting falls to the caller. The two lists use the same
 * element types as AdoChartBean. No field has a default, so every getter can return null, unlike
 * the lazily filled lists of ActivityListBean.
 */
package com.draderel.busines.dsp.ado.bean;

import java.util.List;

public class AdoBean {
    /**
     * Stored as text, so a caller that compares or adds these values has to parse them first.
     */
    private String totalActivityNumber;    //总计活动数
    private String payoutAccountValue;    //在线充值账户
    private String activeActivityNumber;        //进行中活动总计
    private String totalSendOutNumber;          //总发放张数
    private String totalUsedNumber;             //总使用数
    private String totalPayoutValue;            //总充值金额
    private String advertiseAnalysis;           //广告报表
    /**
     * The getters return the stored lists themselves, so changes made through them change this
     * bean.
     */
    private List<AdoSendNumBean> sendOut;       // 总发放张数
    private List<AdoUsedNumBean> used;          //总使用张数

    public String getTotalActivityNumber() {
        return totalActivityNumber;
    }

    public void setTotalActivityNumber(String totalActivityNumber) {
        this.totalActivityNumber = totalActivityNumber;
    }

    public String getPayoutAccountValue() {
        return payoutAccountValue;
    }

    public void setPayoutAccountValue(String payoutAccountValue) {
        this.payoutAccountValue = payoutAccountValue;
    }

    public String getActiveActivityNumber() {
        return activeActivityNumber;
    }

    public void setActiveActivityNumber(String activeActivityNumber) {
        this.activeActivityNumber = activeActivityNumber;
    }

    public String getTotalSendOutNumber() {
        return totalSendOutNumber;
    }

    public void setTotalSendOutNumber(String totalSendOutNumber) {
        this.totalSendOutNumber = totalSendOutNumber;
    }

    public String getTotalUsedNumber() {
        return totalUsedNumber;
    }

    public void setTotalUsedNumber(String totalUsedNumber) {
        this.totalUsedNumber = totalUsedNumber;
    }

    public String getTotalPayoutValue() {
        return totalPayoutValue;
    }

    public void setTotalPayoutValue(String totalPayoutValue) {
        this.totalPayoutValue = totalPayoutValue;
    }

    public String getAdvertiseAnalysis() {
        return advertiseAnalysis;
    }

    public void setAdvertiseAnalysis(String advertiseAnalysis) {
        this.advertiseAnalysis = advertiseAnalysis;
    }

    public List<AdoSendNumBean> getSendOut() {
        return sendOut;
    }

    public void setSendOut(List<AdoSendNumBean> sendOut) {
        this.sendOut = sendOut;
    }

    public List<AdoUsedNumBean> getUsed() {
        return used;
    }

    public void setUsed(List<AdoUsedNumBean> used) {
        this.used = used;
    }
}
