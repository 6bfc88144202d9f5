package com.draderel.busines.dsp.adf.bean;

//推广门店选择 一行
public class ChooseStoreBean {
    private String chainstoreGuid;
    private String businessLogo;
    private String businessName;
    private String storeName;

    public String getChainstoreGuid() {
        return chainstoreGuid;
    }

    public void setChainstoreGuid(String chainstoreGuid) {
        this.chainstoreGuid = chainstoreGuid;
    }

    public String getBusinessLogo() {
        return businessLogo;
    }

    public void setBusinessLogo(String businessLogo) {
        this.businessLogo = businessLogo;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

}
