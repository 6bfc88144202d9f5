/*
 * Carries two lists of Condition, one for dates and one for merchants, each with a getter and a
 * setter.
 */
package com.draderel.busines.extarctcash.bean;

import com.draderel.busines.main.bean.Condition;

import java.util.ArrayList;
import java.util.List;

public class QueryConditionBean {
    /**
     * Both lists start as empty ArrayLists rather than null, so callers can add to them at once. A
     * setter can still replace either list with null.
     */
    private List<Condition> datelist = new ArrayList<>();
    private List<Condition> merchantlist = new ArrayList<>();

    public List<Condition> getDatelist() {
        return datelist;
    }

    public void setDatelist(List<Condition> datelist) {
        this.datelist = datelist;
    }

    public List<Condition> getMerchantlist() {
        return merchantlist;
    }

    public void setMerchantlist(List<Condition> merchantlist) {
        this.merchantlist = merchantlist;
    }
}
