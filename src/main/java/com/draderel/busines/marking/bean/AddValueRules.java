/*
 * Carries one recharge rule as three text values: the recharge amount, the amount sent and a
 * discount. The class does no parsing or validation, so callers must convert and check the numbers
 * themselves.
 */
package com.draderel.busines.marking.bean;

public class AddValueRules {
    private String rechargeValue;
    private String sendValue;
    private String discount;

    public String getRechargeValue() {
        return rechargeValue;
    }

    public void setRechargeValue(String rechargeValue) {
        this.rechargeValue = rechargeValue;
    }

    public String getSendValue() {
        return sendValue;
    }

    public void setSendValue(String sendValue) {
        this.sendValue = sendValue;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }
}
