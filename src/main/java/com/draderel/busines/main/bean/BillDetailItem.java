package com.draderel.busines.main.bean;

/**
 * One name/value row of a bill's detail or paid section.
 */
public class BillDetailItem {
    private String keyName;
    private String value;

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
