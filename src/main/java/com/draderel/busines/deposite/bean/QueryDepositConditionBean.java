/*
 * Supplies the choice lists for a bill query: periods, bill statuses and staff numbers, each as
 * Condition entries. The period and status lists are built on first get while null, so setting
 * either to null brings back the built-in defaults on the next call. The staff list starts with
 * one 所有工号 entry and keeps the same list object for the bean's whole life. setNumberlist replaces
 * that list's contents in place.
 */
package com.draderel.busines.deposite.bean;

import com.draderel.busines.main.bean.Condition;

import java.util.ArrayList;
import java.util.List;

/**
 * 账单查询条件
 */

public class QueryDepositConditionBean {
    //周期
    private List<Condition> periodlist;

    /**
     * Built lazily by getBilltype. The empty value stands for all statuses, and 1 to 3 follow the
     * status codes of DepositConsumeRecord.
     */
    private List<Condition> billtype;
    //默认返回工号列表(所有工号)
    //业务员工号
    private List<Condition> numberlist=new ArrayList<Condition>();

    public QueryDepositConditionBean() {
        numberlist.add(new Condition("所有工号", ""));
    }


    public List<Condition> getPeriodlist() {
        // Seven entries in a fixed order. The custom entry uses its label as its value, so callers
        // must compare against 自定义 to detect it rather than a period key.
        if (periodlist == null) {
            periodlist = new ArrayList<Condition>();
            Condition day = new Condition();
            day.setKeyName("今日");
            day.setValue("currentday");
            periodlist.add(day);
            Condition yesterday = new Condition();
            yesterday.setKeyName("昨日");
            yesterday.setValue("yesterday");
            periodlist.add(yesterday);
            Condition weekday = new Condition();
            weekday.setKeyName("本周");
            weekday.setValue("currentweek");
            periodlist.add(weekday);
            Condition weeklySince = new Condition();
            weeklySince.setKeyName("上周");
            weeklySince.setValue("lastweek");
            periodlist.add(weeklySince);
            Condition month = new Condition();
            month.setKeyName("本月");
            month.setValue("currentmonth");
            periodlist.add(month);
            Condition monthMinus = new Condition();
            monthMinus.setKeyName("上月");
            monthMinus.setValue("lastmonth");
            periodlist.add(monthMinus);
            Condition custom = new Condition();
            custom.setKeyName("自定义");
            custom.setValue("自定义");
            periodlist.add(custom);
        }
        return periodlist;
    }


    public void setPeriodlist(List<Condition> periodlist) {
        this.periodlist = periodlist;
    }

    public List<Condition> getBilltype() {
        if (billtype == null) {
            billtype = new ArrayList<Condition>();
            Condition all = new Condition();
            all.setKeyName("所有状态");
            all.setValue("");
            billtype.add(all);
            Condition seize = new Condition();
            seize.setKeyName("冻结中");
            seize.setValue("1");
            billtype.add(seize);
            Condition deal = new Condition();
            deal.setKeyName("处理中");
            deal.setValue("2");
            billtype.add(deal);
            Condition finish = new Condition();
            finish.setKeyName("已完结");
            finish.setValue("3");
            billtype.add(finish);
        }
        return billtype;
    }




    public void setBilltype(List<Condition> billtype) {
        this.billtype = billtype;
    }

    public void setNumberlist(List<Condition>  numberlist) {
        // Clearing and then copying keeps references taken from getNumberlist valid, but drops the
        // default 所有工号 entry unless the new list contains it. Passing the list returned by
        // getNumberlist empties it, and passing null throws NullPointerException.
        this.numberlist.clear();
        this.numberlist.addAll( numberlist);
    }

    public List<Condition> getNumberlist() {
        return numberlist;
    }





}
