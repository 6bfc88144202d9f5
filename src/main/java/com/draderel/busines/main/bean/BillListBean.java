/*
 * Holds one page of consumption records, with the page count, the total record count and the total
 * money. Unlike the bill row class nested in BillBean, the counts here are ints, while the money
 * stays text.
 */
package com.draderel.busines.main.bean;

import com.draderel.busines.statistic.bean.ConsumeRecord;

import java.util.List;

public class BillListBean {

    private int pagecount;
    private int totolcount;
    private String totalmoney;
    /**
     * The ConsumeRecord entries for this page; null until set.
     */
    private List<ConsumeRecord> accountdetails;

    public int getPagecount() {
        return pagecount;
    }

    public void setPagecount(int pagecount) {
        this.pagecount = pagecount;
    }

    public int getTotolcount() {
        return totolcount;
    }

    public void setTotolcount(int totolcount) {
        this.totolcount = totolcount;
    }

    public String getTotalmoney() {
        return totalmoney;
    }

    public void setTotalmoney(String totalmoney) {
        this.totalmoney = totalmoney;
    }

    public List<ConsumeRecord> getAccountdetails() {
        return accountdetails;
    }

    public void setAccountdetails(List<ConsumeRecord> accountdetails) {
        this.accountdetails = accountdetails;
    }

}
