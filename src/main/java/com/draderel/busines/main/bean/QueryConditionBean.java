package com.draderel.busines.main.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The preset date periods of the statistics filters: the label shown and the dateperiod value sent.
 */
public class QueryConditionBean {
    private List<Condition> periodlist = new ArrayList<>();

    public QueryConditionBean() {
        periodlist.add(new Condition("今日", "currentday"));
        periodlist.add(new Condition("昨日", "yesterday"));
        periodlist.add(new Condition("本周", "currentweek"));
        periodlist.add(new Condition("上周", "lastweek"));
        periodlist.add(new Condition("本月", "currentmonth"));
        periodlist.add(new Condition("上月", "lastmonth"));
    }

    public List<Condition> getPeriodlist() {
        return periodlist;
    }
}
