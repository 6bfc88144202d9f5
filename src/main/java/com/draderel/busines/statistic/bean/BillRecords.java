/*
 * Gathers the totals and chart data for one account statement: money and count totals overall, for
 * top-ups and for consumption, a list of ConsumeRecord changes, LineChartdata series for
 * consumption and top-ups, and one BarChartBean for consumption by payment method. The account
 * details list can be reached under two property names, accountdetails and consumerecord, and both
 * read and write the same field.
 */
package com.draderel.busines.statistic.bean;

import java.util.List;

/**
 * Description:统计账目
 */
public class BillRecords {
    /**
     * Totals and counts are strings, so any arithmetic on them needs parsing first.
     */
    private String totalmoney;//	总金额
    private String totalcount;//	消费总笔数

    private String totaladdvaluemoney;//	充值金额
    private String totaladdvaluecount;//	充值笔数

    private String totalconsumemoney;// 消费金额
    private String totalconsumecount;// 消费笔数

    /**
     * Backs both getAccountdetails and getConsumerecord, so whichever setter runs last decides the
     * list.
     */
    private List<ConsumeRecord> accountdetails;//	账户变动明细
    private List<LineChartdata> consumelinedata;//	统计消费曲线图
    private BarChartBean consumebardata;//	统计消费柱形图
    private List<LineChartdata> addvaluelinedata;//	统计充值曲线图

    /**
     * Returns the stored list reference, so changes made to it are also seen through
     * getConsumerecord.
     */
    public List<ConsumeRecord> getAccountdetails() {
        return accountdetails;
    }

    public void setAccountdetails(List<ConsumeRecord> accountdetails) {
        this.accountdetails = accountdetails;
    }

    public List<LineChartdata> getConsumelinedata() {
        return consumelinedata;
    }

    public void setConsumelinedata(List<LineChartdata> consumelinedata) {
        this.consumelinedata = consumelinedata;
    }

    public BarChartBean getConsumebardata() {
        return consumebardata;
    }

    public void setConsumebardata(BarChartBean consumebardata) {
        this.consumebardata = consumebardata;
    }

    public List<LineChartdata> getAddvaluelinedata() {
        return addvaluelinedata;
    }

    public void setAddvaluelinedata(List<LineChartdata> addvaluelinedata) {
        this.addvaluelinedata = addvaluelinedata;
    }

    public String getTotalmoney() {
        return totalmoney;
    }

    public void setTotalmoney(String totalmoney) {
        this.totalmoney = totalmoney;
    }

    public String getTotalcount() {
        return totalcount;
    }

    public void setTotalcount(String totalcount) {
        this.totalcount = totalcount;
    }

    public String getTotaladdvaluemoney() {
        return totaladdvaluemoney;
    }

    public void setTotaladdvaluemoney(String totaladdvaluemoney) {
        this.totaladdvaluemoney = totaladdvaluemoney;
    }

    public String getTotaladdvaluecount() {
        return totaladdvaluecount;
    }

    public void setTotaladdvaluecount(String totaladdvaluecount) {
        this.totaladdvaluecount = totaladdvaluecount;
    }

    public String getTotalconsumemoney() {
        return totalconsumemoney;
    }

    public void setTotalconsumemoney(String totalconsumemoney) {
        this.totalconsumemoney = totalconsumemoney;
    }

    public String getTotalconsumecount() {
        return totalconsumecount;
    }

    public void setTotalconsumecount(String totalconsumecount) {
        this.totalconsumecount = totalconsumecount;
    }

    /**
     * Alias for getAccountdetails that returns the same list reference, not a filtered view.
     */
    public List<ConsumeRecord> getConsumerecord() {
        return accountdetails;
    }

    /**
     * Replaces the accountdetails list, so a later setAccountdetails call overwrites this one and
     * the reverse.
     */
    public void setConsumerecord(List<ConsumeRecord> consumerecord) {
        this.accountdetails = consumerecord;
    }
}
