/*
 * Holds a page number and two filter values, and renders them as a query string.
 */
package com.draderel.busines.extarctcash.bean;

public class SearchBean {
    /**
     * Paging starts at 1 and both strings start empty, so the default output is
     * pageIndex=1&tradeDate=&merchantId=.
     */
    private int pageIndex=1;
    private String tradeDate="";
    private String merchantId="";

    /**
     * Builds the string in a fixed order with no encoding, and only merchantId is trimmed. For
     * example, pageIndex 2, an empty tradeDate and merchantId " 88 " give
     * pageIndex=2&tradeDate=&merchantId=88. A null merchantId throws here.
     */
    public String getConditionStr(){
        String index = "pageIndex="+pageIndex;
        String date="&tradeDate="+tradeDate;
        String merchant="&merchantId="+merchantId.trim();

        return index+date+merchant;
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

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }
}
