/*
 * Holds four summary totals, for collected money, payments, refunds and service fees, each kept as
 * a String with plain accessors.
 */
package com.draderel.busines.extarctcash.bean;

public class StreamStatisticsBean {
    /**
     * All four totals start null. They are never parsed, summed or formatted here, so callers get
     * them exactly as set.
     */
    private String totalColectMoney;
    private String totalPaymentMoney;
    private String totalRefundMoney;
    private String totalServiceFee;

    public String getTotalColectMoney() {
        return totalColectMoney;
    }

    public void setTotalColectMoney(String totalColectMoney) {
        this.totalColectMoney = totalColectMoney;
    }

    public String getTotalPaymentMoney() {
        return totalPaymentMoney;
    }

    public void setTotalPaymentMoney(String totalPaymentMoney) {
        this.totalPaymentMoney = totalPaymentMoney;
    }

    public String getTotalRefundMoney() {
        return totalRefundMoney;
    }

    public void setTotalRefundMoney(String totalRefundMoney) {
        this.totalRefundMoney = totalRefundMoney;
    }

    public String getTotalServiceFee() {
        return totalServiceFee;
    }

    public void setTotalServiceFee(String totalServiceFee) {
        this.totalServiceFee = totalServiceFee;
    }
}
