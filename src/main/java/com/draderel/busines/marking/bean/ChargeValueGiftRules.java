/*
 * Plain holder for the summary figures of one recharge-gift activity, filled and read only through
 * its getters and setters, with every field null or 0 until set.
 */
package com.draderel.busines.marking.bean;

public class ChargeValueGiftRules {
    private String guid;
    private String name;
    /**
     * rechargeNumber is the only numeric field. The money and value totals are kept as strings, so
     * any arithmetic on them needs parsing first.
     */
    private int rechargeNumber;
    private String totalMoney;
    private String totalAddValue;
    private String increaseValue;
    /**
     * memberGroupList holds a single String rather than a collection, and this class does not
     * split it into groups.
     */
    private String memberGroupList;
    private String activityTime;


    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMemberGroupList() {
        return memberGroupList;
    }

    public void setMemberGroupList(String memberGroupList) {
        this.memberGroupList = memberGroupList;
    }

    public int getRechargeNumber() {
        return rechargeNumber;
    }

    public void setRechargeNumber(int rechargeNumber) {
        this.rechargeNumber = rechargeNumber;
    }

    public String getTotalAddValue() {
        return totalAddValue;
    }

    public void setTotalAddValue(String totalAddValue) {
        this.totalAddValue = totalAddValue;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getIncreaseValue() {
        return increaseValue;
    }

    public void setIncreaseValue(String increaseValue) {
        this.increaseValue = increaseValue;
    }

    public String getActivityTime() {
        return activityTime;
    }

    public void setActivityTime(String activityTime) {
        this.activityTime = activityTime;
    }

}
