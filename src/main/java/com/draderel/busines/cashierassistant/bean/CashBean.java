package com.draderel.busines.cashierassistant.bean;

import com.google.gson.Gson;

/**
 * 收款二维码的内容: 商户、收银员账号、备注、金额、时间戳与校验码
 */
public class CashBean {

    private String bussinessName;
    private String bussinessAccount;
    private String remark;
    private double paidMoney;
    private String timeStamp;
    private String md5Str;

    public String getBussinessName() {
        return bussinessName;
    }

    public void setBussinessName(String bussinessName) {
        this.bussinessName = bussinessName;
    }

    public String getBussinessAccount() {
        return bussinessAccount;
    }

    public void setBussinessAccount(String bussinessAccount) {
        this.bussinessAccount = bussinessAccount;
    }

    public String getRemark() {
        return remark;
    }

    public double getPaidMoney() {
        return paidMoney;
    }

    public void setPaidMoney(double paidMoney) {
        this.paidMoney = paidMoney;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setMd5Str(String md5Str) {
        this.md5Str = md5Str;
    }

    /** 二维码内容: 本对象的 JSON */
    public String getQrcode() {
        return new Gson().toJson(this);
    }
}
