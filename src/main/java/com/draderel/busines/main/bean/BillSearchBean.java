/*
 * Holds bill search filters and turns them into a query string. Each string field starts empty and
 * the page index starts at 0, so getConditionStr never prints null unless a setter was given null.
 */
package com.draderel.busines.main.bean;

public class BillSearchBean {

    private String dateperiod = "";
    private String startdate = "";
    private String enddate = "";
    private String billtype = "";
    private String isundo = "";
    private String searchtype = "";
    private String searchvalue = "";
    /**
     * Starts at 0, whereas BillSearchNewBean starts paging at 1.
     */
    private int pageindex = 0;
    private String useraccount = "";

    /**
     * Joins the fields as name=value pairs separated by &, in a fixed order, appending each value
     * unchanged. With only the defaults, the result is
     * startdate=&enddate=&dateperiod=&billtype=&isundo=&searchtype=&searchvalue=&pageindex=0&useraccount=.
     * All parameter names here are lower case.
     */
    public String getConditionStr() {
        String Str = "startdate=" + startdate + "&enddate=" + enddate;
        Str += "&dateperiod=" + dateperiod;
        Str += "&billtype=" + billtype;
        Str += "&isundo=" + isundo;
        Str += "&searchtype=" + searchtype;
        Str += "&searchvalue=" + searchvalue;
        Str += "&pageindex=" + pageindex;
        Str += "&useraccount=" + useraccount;
        return Str;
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

    public String getBilltype() {
        return billtype;
    }

    public void setBilltype(String billtype) {
        this.billtype = billtype;
    }

    /**
     * Returns the stored string, despite the boolean-style name.
     */
    public String isIsundo() {
        return isundo;
    }

    public void setIsundo(String isundo) {
        this.isundo = isundo;
    }

    public String getSearchtype() {
        return searchtype;
    }

    public void setSearchtype(String searchtype) {
        this.searchtype = searchtype;
    }

    public String getSearchvalue() {
        return searchvalue;
    }

    public void setSearchvalue(String searchvalue) {
        this.searchvalue = searchvalue;
    }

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


}
