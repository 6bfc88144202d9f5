/*
 * Holds two day totals as doubles, the amount charged and the amount refunded, and both stay 0.0
 * until set.
 */
package com.draderel.busines.deposite.bean;

/**
 * 当日缴纳账单
 */

public class CurrentDayStatisticBean {

    private double chargeTotal;

    private double refundTotal;

    public double getChargeTotal() {
        return chargeTotal;
    }

    public void setChargeTotal(double chargeTotal) {
        this.chargeTotal = chargeTotal;
    }

    public double getRefundTotal() {
        return refundTotal;
    }

    public void setRefundTotal(double refundTotal) {
        this.refundTotal = refundTotal;
    }
}
