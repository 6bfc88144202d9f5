/*
 * Carries one page of bill results: the page count and total count, the deposit and refund totals
 * as text, and the DepositConsumeRecord entries for that page.
 */
package com.draderel.busines.deposite.bean;

import java.util.List;

/**
 * 账单列表
 */

public class DepositBillListBean {

    private int pageCount;

    private int total;

    private String totalDepositMoney;

    private String totalRefundMoney;

    private List<DepositConsumeRecord> data;

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getTotalDepositMoney() {
        return totalDepositMoney;
    }

    public void setTotalDepositMoney(String totalDepositMoney) {
        this.totalDepositMoney = totalDepositMoney;
    }

    public String getTotalRefundMoney() {
        return totalRefundMoney;
    }

    public void setTotalRefundMoney(String totalRefundMoney) {
        this.totalRefundMoney = totalRefundMoney;
    }

    /**
     * The records are stored in the field data but are read and written through the accountdetails
     * accessors. They are the same record type that DepositBillMangerDetailAdapter renders.
     */
    public List<DepositConsumeRecord> getAccountdetails() {
        return data;
    }

    public void setAccountdetails(List<DepositConsumeRecord> accountdetails) {
        this.data = accountdetails;
    }
}
