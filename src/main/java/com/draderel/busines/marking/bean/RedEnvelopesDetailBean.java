package com.draderel.busines.marking.bean;

/**
 * One red-envelope campaign as PromotionActivity/GetLuckDrawRule returns it; sendtype is "1" for
 * a fixed envelope and "2" for a lucky one.
 */
public class RedEnvelopesDetailBean {
    private String sendtype;
    private String title;
    private String description;
    private String cycle;
    private String money;
    private String restmoney;
    private String sendcount;
    private String totalcount;
    private String luckymoney;
    private String startvalue;

    public String getSendtype() {
        return sendtype;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getCycle() {
        return cycle;
    }

    public String getMoney() {
        return money;
    }

    public String getRestmoney() {
        return restmoney;
    }

    public String getSendcount() {
        return sendcount;
    }

    public String getTotalcount() {
        return totalcount;
    }

    public String getLuckymoney() {
        return luckymoney;
    }

    public String getStartvalue() {
        return startvalue;
    }
}
