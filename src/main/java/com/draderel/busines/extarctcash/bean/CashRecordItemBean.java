/*
 * Holds one cash record as two strings, a transaction time and an amount, with no parsing or
 * checks on either.
 */
package com.draderel.busines.extarctcash.bean;

public class CashRecordItemBean {
    private String trsTime;
    private String amount;

    public String getTrsTime() {
        return trsTime;
    }

    public void setTrsTime(String trsTime) {
        this.trsTime = trsTime;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
