/*
 * Holds broadcast settings: three on/off flags, a user count and three string settings, stored
 * exactly as set with no validation. Two of the flags each have two accessor pairs that reach the
 * same field.
 */
package com.draderel.busines.setting.bean;

public class BroadcastBean {

    private boolean isBrocastPreferentialAmount;
    private boolean isOpendAvoidBroadcast;
    private int weChatNoticeUserCount;
    private boolean isBroadcastPreferentials;
    private String paymentBroadcastWay;
    private String addValueBroadcastWay;
    private String brocastType;

    /**
     * Reads the same field as isBrocastPreferentialAmount below, so both getters always agree, and
     * the two setters overwrite each other.
     */
    public boolean getIsBrocastPreferentialAmount() {
        return isBrocastPreferentialAmount;
    }

    public void setIsBrocastPreferentialAmount(boolean isBrocastPreferentialAmount) {
        this.isBrocastPreferentialAmount = isBrocastPreferentialAmount;
    }

    public String getBrocastType() {
        return brocastType;
    }

    public void setBrocastType(String brocastType) {
        this.brocastType = brocastType;
    }

    /**
     * Paired with isOpendAvoidBroadcast and setOpendAvoidBroadcast, which touch this same field; a
     * change made through either setter shows in both getters.
     */
    public boolean getIsOpendAvoidBroadcast() {
        return isOpendAvoidBroadcast;
    }

    public void setIsOpendAvoidBroadcast(boolean isOpendAvoidBroadcast) {
        this.isOpendAvoidBroadcast = isOpendAvoidBroadcast;
    }

    public int getWeChatNoticeUserCount() {
        return weChatNoticeUserCount;
    }

    public void setWeChatNoticeUserCount(int weChatNoticeUserCount) {
        this.weChatNoticeUserCount = weChatNoticeUserCount;
    }

    public boolean isBrocastPreferentialAmount() {
        return isBrocastPreferentialAmount;
    }

    public void setBrocastPreferentialAmount(boolean brocastPreferentialAmount) {
        isBrocastPreferentialAmount = brocastPreferentialAmount;
    }

    public boolean isOpendAvoidBroadcast() {
        return isOpendAvoidBroadcast;
    }

    public void setOpendAvoidBroadcast(boolean opendAvoidBroadcast) {
        isOpendAvoidBroadcast = opendAvoidBroadcast;
    }

    /**
     * Unlike the two flags above, this flag has only this one accessor pair.
     */
    public boolean isBroadcastPreferentials() {
        return isBroadcastPreferentials;
    }

    public void setBroadcastPreferentials(boolean broadcastPreferentials) {
        isBroadcastPreferentials = broadcastPreferentials;
    }

    public String getPaymentBroadcastWay() {
        return paymentBroadcastWay;
    }

    public void setPaymentBroadcastWay(String paymentBroadcastWay) {
        this.paymentBroadcastWay = paymentBroadcastWay;
    }

    /**
     * Both way fields are free strings; nothing here limits which values they may hold.
     */
    public String getAddValueBroadcastWay() {
        return addValueBroadcastWay;
    }

    public void setAddValueBroadcastWay(String addValueBroadcastWay) {
        this.addValueBroadcastWay = addValueBroadcastWay;
    }
}
