package com.draderel.busines.membermodule.bean;

import com.draderel.busines.label.bean.LabelBean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 会员信息: one member as Member/QueryMember and the member list return it. Serializable, because
 * the screens hand it on whole in their bundles; field names are the JSON keys.
 */
public class MemberEntity implements Serializable {
    private String guid;
    private String cardid;
    private String truename;
    private String mobile;
    // 1 男, 2 女
    private int sex;
    // "date:flag", flag 1 meaning a lunar date
    private String birthtime;
    private String province;
    private String city;
    private String county;
    private String address;
    private String meno;
    private String imagepath;
    private BigDecimal availablepoint = BigDecimal.ZERO;
    private Integer availablecoupon = 0;
    private BigDecimal availableValue = BigDecimal.ZERO;
    private int consumecount;
    private double totalMoney;
    private int totalExpenseNum;
    private String plusSetName;
    private List<LabelBean> tags;
    // list state only: ticked in a member list, and the index letter of the sorted list
    private boolean checkStatus;
    private String sortLetters;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getCardid() {
        return cardid;
    }

    public String getTruename() {
        return truename;
    }

    public void setTruename(String truename) {
        this.truename = truename;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirthtime() {
        return birthtime;
    }

    public void setBirthtime(String birthtime) {
        this.birthtime = birthtime;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMeno() {
        return meno;
    }

    public void setMeno(String meno) {
        this.meno = meno;
    }

    public String getImagepath() {
        return imagepath;
    }

    public void setImagepath(String imagepath) {
        this.imagepath = imagepath;
    }

    public BigDecimal getAvailablepoint() {
        return availablepoint;
    }

    public Integer getAvailablecoupon() {
        return availablecoupon;
    }

    public BigDecimal getAvailableValue() {
        return availableValue;
    }

    public int getConsumecount() {
        return consumecount;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public int getTotalExpenseNum() {
        return totalExpenseNum;
    }

    public String getPlusSetName() {
        return plusSetName;
    }

    public List<LabelBean> getTags() {
        return tags;
    }

    public void setTags(List<LabelBean> tags) {
        this.tags = tags;
    }

    public boolean isCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(boolean checkStatus) {
        this.checkStatus = checkStatus;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
