/*
 * Plain holder for one recharge rule: a recharge value, a sent value and a discount. All three are
 * strings, so the code that reads them does any parsing and validation.
 */
package com.draderel.busines.marking.beam;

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
