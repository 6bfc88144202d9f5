/*
 * Holds the filters of a bill search and turns them into a query string. Every String field starts
 * as an empty string and the page index starts at 0. A fresh instance therefore already yields a
 * complete string with all eight keys.
 */
package com.draderel.busines.deposite.bean;

/**
 * 账单搜索条件
 */

public class DepositBillSearchBean {
    //查询周期：currentday：今天 yesterday：昨天 currentweek：本周lastweek：上周currentmonth：本月 lastmonth：上月 自定义
    private String dateperiod = "";
    // 开始日期 yyyy-MM-dd
    private String startdate = "";
    // 结束日期yyyy-MM-dd
    private String enddate = "";
    // 页码
    private int pageindex = 0;
    //工号
    private String useraccount = "";
    //搜索条件(无搜索条件:空;BillNumber:凭证号)
 //   属性名	值	说明
//    0	空	不搜索
//    1	BillNumber	Int 开头即可， 例：11101
//    2	State	1：充值(微信/支付宝/现金)    2：退款
    private String searchCond = "";
    //搜索条件数值对应BillNumber数据
    private String searchVal = "";
    //账单状态
    private String states = "";

    public DepositBillSearchBean() {
    }


    /**
     * Concatenates the getter values in a fixed key order and appends them as given, without
     * escaping. With defaults the result is
     * dateperiod=&startdate=&enddate=&pageindex=0&useraccount=&searchCond=&searchVal=&states=. A
     * field set to null appears as the text null.
     */
    public String getConditionStr() {
        StringBuffer builder = new StringBuffer();
        builder.append("dateperiod=" + getDateperiod());
        builder.append("&startdate=" + getStartdate() + "&enddate=" + getEnddate());
        builder.append("&pageindex=" + getPageindex());
        builder.append("&useraccount=" + getUseraccount());
        builder.append("&searchCond=" + getSearchCond());
        builder.append("&searchVal=" + getSearchVal());
        builder.append("&states=" + getStates());
        return builder.toString();
    }

    public String getDateperiod() {
        return dateperiod;
    }

    public void setDateperiod(String dateperiod) {
        this.dateperiod = dateperiod;
    }

    public String getStartdate() {
        return startdate;
    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    public String getEnddate() {
        return enddate;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    /**
     * The page index starts at 0 unless it is set.
     */
    public int getPageindex() {
        return pageindex;
    }

    public void setPageindex(int pageindex) {
        this.pageindex = pageindex;
    }

    public String getUseraccount() {
        return useraccount;
    }

    public void setUseraccount(String useraccount) {
        this.useraccount = useraccount;
    }

    public String getSearchCond() {
        return searchCond;
    }

    public void setSearchCond(String searchCond) {
        this.searchCond = searchCond;
    }

    public String getSearchVal() {
        return searchVal;
    }

    public void setSearchVal(String searchVal) {
        this.searchVal = searchVal;
    }

    /**
     * In QueryDepositConditionBean, the bill-type choices carry the values empty, 1, 2 and 3. The
     * period choices there carry the same period keys listed in the comment above dateperiod.
     */
    public String getStates() {
        return states;
    }

    public void setStates(String states) {
        this.states = states;
    }
}
