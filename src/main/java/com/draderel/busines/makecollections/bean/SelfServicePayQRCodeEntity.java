package com.draderel.busines.makecollections.bean;

/**
 * Plain holder of five string fields with matching getters and setters, with no validation or
 * conversion, so set text is returned unchanged. Unlike ConsumeBillBean it is not Serializable, so
 * it cannot be put into a Bundle with putSerializable.
 */
public class SelfServicePayQRCodeEntity {
    private String account;
    private String totalmoney;
    private String nopaymoney;
    private String useraccount;
    private String meno;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getTotalmoney() {
        return totalmoney;
    }

    public void setTotalmoney(String totalmoney) {
        this.totalmoney = totalmoney;
    }

    public String getNopaymoney() {
        return nopaymoney;
    }

    public void setNopaymoney(String nopaymoney) {
        this.nopaymoney = nopaymoney;
    }

    public String getUseraccount() {
        return useraccount;
    }

    public void setUseraccount(String useraccount) {
        this.useraccount = useraccount;
    }

    public String getMeno() {
        return meno;
    }

    public void setMeno(String meno) {
        this.meno = meno;
    }
}
