package com.draderel.busines.licenseplatepayment.bean;

/**
 * 功能说明：可选的提成员工
 */
public class StaffBean {
    private String guid;
    private String account;
    private String trueName;

    public String getGuid() {
        return guid;
    }

    public String getAccount() {
        return account;
    }

    public String getTrueName() {
        return trueName;
    }
}
