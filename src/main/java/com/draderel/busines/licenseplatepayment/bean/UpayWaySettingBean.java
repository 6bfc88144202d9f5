/*
 * Maps payment-method settings to and from JSON by Gson field names. Each payment channel is a
 * boolean switch, alongside two String settings, and nothing here combines or checks them. Under
 * Gson's default naming, the JSON keys match the capitalized field names exactly, so renaming a
 * field changes the key it binds to.
 */
package com.draderel.busines.licenseplatepayment.bean;

import com.google.gson.annotations.SerializedName;

public class UpayWaySettingBean {

    private boolean IsAlipay;
    private boolean IsWeixinpay;
    private boolean IsValuePay;
    private boolean IsPointConsume;
    private boolean IsCashPay;
    private boolean IsBankPay;
    private boolean IsCouponPay;
    private boolean IsUnionpay;
    private boolean IsBestpay;
    private boolean IsValueConflict;
    private String consumeMoneyIndexChoice;
    private boolean IsOtherPay;
    private String otherPayNames;
    //免登录可消费
    private boolean IsAllowNoMemberConsume = true;

    /**
     * Gson reads this flag from either key spelling, the alternate covering a lowercase first
     * letter, and always writes it back as IsModifyTotalMoney. Under default naming, the other
     * fields accept only their exact name.
     */
    @SerializedName(value = "IsModifyTotalMoney", alternate = "isModifyTotalMoney")
    private boolean IsModifyTotalMoney;

    public boolean isIsAlipay() {
        return IsAlipay;
    }

    public void setIsAlipay(boolean IsAlipay) {
        this.IsAlipay = IsAlipay;
    }

    public boolean isIsWeixinpay() {
        return IsWeixinpay;
    }

    public void setIsWeixinpay(boolean IsWeixinpay) {
        this.IsWeixinpay = IsWeixinpay;
    }

    public boolean isIsValuePay() {
        return IsValuePay;
    }

    public void setIsValuePay(boolean IsValuePay) {
        this.IsValuePay = IsValuePay;
    }

    public boolean isIsPointConsume() {
        return IsPointConsume;
    }

    public void setIsPointConsume(boolean IsPointConsume) {
        this.IsPointConsume = IsPointConsume;
    }

    public boolean isIsCashPay() {
        return IsCashPay;
    }

    public void setIsCashPay(boolean IsCashPay) {
        this.IsCashPay = IsCashPay;
    }

    public boolean isIsBankPay() {
        return IsBankPay;
    }

    public void setIsBankPay(boolean IsBankPay) {
        this.IsBankPay = IsBankPay;
    }

    public boolean isIsCouponPay() {
        return IsCouponPay;
    }

    public void setIsCouponPay(boolean IsCouponPay) {
        this.IsCouponPay = IsCouponPay;
    }

    public boolean isIsUnionpay() {
        return IsUnionpay;
    }

    public void setIsUnionpay(boolean IsUnionpay) {
        this.IsUnionpay = IsUnionpay;
    }

    public boolean isIsBestpay() {
        return IsBestpay;
    }

    public void setIsBestpay(boolean IsBestpay) {
        this.IsBestpay = IsBestpay;
    }

    public boolean isIsValueConflict() {
        return IsValueConflict;
    }

    public void setIsValueConflict(boolean IsValueConflict) {
        this.IsValueConflict = IsValueConflict;
    }

    public String getConsumeMoneyIndexChoice() {
        return consumeMoneyIndexChoice;
    }

    public void setConsumeMoneyIndexChoice(String consumeMoneyIndexChoice) {
        this.consumeMoneyIndexChoice = consumeMoneyIndexChoice;
    }

    /**
     * Named without the second Is, so bean introspection sees the property otherPay while the JSON
     * key stays IsOtherPay.
     */
    public boolean isOtherPay() {
        return IsOtherPay;
    }

    public void setOtherPay(boolean IsOtherPay) {
        this.IsOtherPay = IsOtherPay;
    }

    public String getOtherPayNames() {
        return otherPayNames;
    }

    public void setOtherPayNames(String otherPayNames) {
        this.otherPayNames = otherPayNames;
    }

    /**
     * Reads true unless set otherwise. When Gson builds the object through its no-arg constructor
     * the initializer runs, so a payload without this key leaves it true, while every other flag
     * here defaults to false.
     */
    public boolean isAllowNoMemberConsume() {
        return IsAllowNoMemberConsume;
    }

    public void setIsAllowNoMemberConsume(boolean isAllowNoMemberConsume) {
        IsAllowNoMemberConsume = isAllowNoMemberConsume;
    }

    public boolean isIsModifyTotalMoney() {
        return IsModifyTotalMoney;
    }

    public void setIsModifyTotalMoney(boolean IsModifyTotalMoney) {
        this.IsModifyTotalMoney = IsModifyTotalMoney;
    }
}
