/*
 * Builds a query string from its filter fields through getConditionStr, and every field starts as
 * an empty string.
 */
package com.draderel.busines.statistic.bean;

/**
 * Description:   封装账务中用到的基本筛选条件
 */

public class StatisSearchBean {
    private String startdate;//	开始日期
    private String enddate;//	结束日期
    private String dateperiod;//	日期维度
    private String isundo;//	撤销状态
    private String useraccount;//	用户账号
    private String checkoutway;//	结账方式
    private String checkouttype;//	单据分类
        /**
         * Because every field starts as an empty string, getConditionStr writes empty values
         * rather than the text null until a setter passes null.
         */
        public StatisSearchBean() {
        checkoutway = "";
        checkouttype = "";
        dateperiod = "";
        startdate = "";
        enddate = "";
        useraccount = "";
        isundo = "";

    }
    /**
     * Always writes startdate, enddate, dateperiod, isundo and useraccount, even when they are
     * empty; a fresh bean gives startdate=&enddate=&dateperiod=&isundo=&useraccount=. The two
     * consume filters are added only when isconsume is true, and checkoutway is sent under the key
     * billtype. A null field set through a setter is appended as the text null by StringBuilder.
     */
    public String getConditionStr(boolean isconsume) {
        StringBuilder sb = new StringBuilder();
        sb.append("startdate=").append(startdate).append("&enddate=").append(enddate);
        sb.append("&dateperiod=").append(dateperiod);
        sb.append("&isundo=").append(isundo);
        sb.append("&useraccount=").append(useraccount);
        if (isconsume) {
            sb.append("&"+"billtype=").append(checkoutway);//结账方式筛选
            sb.append("&" +"checkouttype=").append(checkouttype);//单据分类筛选
        }
        return sb.toString();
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

    public String getDateperiod() {
        return dateperiod;
    }

    public void setDateperiod(String dateperiod) {
        this.dateperiod = dateperiod;
    }

    public String getIsundo() {
        return isundo;
    }

    public void setIsundo(String isundo) {
        this.isundo = isundo;
    }

    public String getUseraccount() {
        return useraccount;
    }

    public void setUseraccount(String useraccount) {
        this.useraccount = useraccount;
    }

    public String getCheckoutway() {
        return checkoutway;
    }

    public void setCheckoutway(String checkoutway) {
        this.checkoutway = checkoutway;
    }

    public String getCheckouttype() {
        return checkouttype;
    }

    public void setCheckouttype(String checkouttype) {
        this.checkouttype = checkouttype;
    }

}
