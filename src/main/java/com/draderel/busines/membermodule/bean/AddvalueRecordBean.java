/*
 * Holds one page of stored-value records: the used and recharged amounts as strings, the page
 * count in totalPager, and the detail rows in detailList. It is a plain holder with no logic, so
 * every value is exactly what was set.
 */
package com.draderel.busines.membermodule.bean;

import java.util.List;

public class AddvalueRecordBean {
    private String usedValue;
    private String rechagedValue;
    /**
     * Number of pages available; getter and setter pass it through unchanged.
     */
    private int totalPager;
    private List<AddvalueRecordListBean> detailList;

    public String getUsedValue() {
        return usedValue;
    }

    public void setUsedValue(String usedValue) {
        this.usedValue = usedValue;
    }

    public String getRechagedValue() {
        return rechagedValue;
    }

    public void setRechagedValue(String rechagedValue) {
        this.rechagedValue = rechagedValue;
    }

    public int getTotalPager() {
        return totalPager;
    }

    public void setTotalPager(int totalPager) {
        this.totalPager = totalPager;
    }

    public List<AddvalueRecordListBean> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<AddvalueRecordListBean> detailList) {
        this.detailList = detailList;
    }
}
