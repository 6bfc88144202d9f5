package com.draderel.busines.gethering.bean;

/**
 * 商户参数: 参数名与参数值
 */
public class ParameterEntity {

    private String keyname;
    private String value;

    public String getKeyname() {
        return keyname;
    }

    public void setKeyname(String keyname) {
        this.keyname = keyname;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
