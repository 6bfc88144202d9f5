/*
 * Plain holder for one recharge gift activity: its guid, name, member groups, time, recharge count
 * and totals. Unlike AddValueDetail it is not Parcelable, and only the recharge count is numeric;
 * the amounts stay strings.
 */
package com.draderel.busines.marking.beam;

public class ChargeValueGiftRules {

    private String guid;
    private String name;
    private String memberGroupList;
    /**
     * This is the only int field. It reads zero when never set, which cannot be told apart from an
     * explicit zero.
     */
    private int rechargeNumber;
    /**
     * The amounts are strings, so sums or comparisons need the caller to parse them first. Null
     * means the value was never set.
     */
    private String totalAddValue;
    private String totalMoney;
    private String increaseValue;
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
