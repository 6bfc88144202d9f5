package com.draderel.busines.dsp.ado.bean;

//充值金额选项
public class AdoAddvalueItemBean {
    private String value;
    private String memo;
    private boolean isclick;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public boolean isIsclick() {
        return isclick;
    }

    public void setIsclick(boolean isclick) {
        this.isclick = isclick;
    }

}
