/*
 * Builds the same query string as SearchBean, but without the merchant filter.
 */
package com.draderel.busines.extarctcash.bean;

public class SearchNewBean {
    private int pageIndex=1;
    private String tradeDate="";

    /**
     * Joins the two values without encoding. The defaults give pageIndex=1&tradeDate=, and
     * pageIndex 3 gives pageIndex=3&tradeDate=. A null tradeDate is written as the text null.
     */
    public String getConditionStr(){
        String index = "pageIndex="+pageIndex;
        String date="&tradeDate="+tradeDate;

        return index+date;
    }



    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getTradeDate() {
        return tradeDate;
    }

    public void setTradeDate(String tradeDate) {
        this.tradeDate = tradeDate;
    }
}
