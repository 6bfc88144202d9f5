/*
 * Holds one payment-method entry as three strings: a value, a name and a description.
 */
package com.draderel.busines.setting.bean;

/**
 * 交班 付款方式详情
 */
public class ShiftNotePayTypeBean {

    /**
     * Same three fields as the pay detail beans nested in ShiftNoteBean, but a separate type, so
     * converting between them means copying each field.
     */
    private String payWayValue;
    private String payTypeName;
    private String payTypeDesc;

    public String getPayWayValue() {
        return payWayValue;
    }

    public void setPayWayValue(String payWayValue) {
        this.payWayValue = payWayValue;
    }

    public String getPayTypeName() {
        return payTypeName;
    }

    public void setPayTypeName(String payTypeName) {
        this.payTypeName = payTypeName;
    }

    public String getPayTypeDesc() {
        return payTypeDesc;
    }

    public void setPayTypeDesc(String payTypeDesc) {
        this.payTypeDesc = payTypeDesc;
    }
}
