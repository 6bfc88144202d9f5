/*
 * Plain holders for a rule list: the outer bean pairs an int ruleType with a list of RuleListBean
 * entries, and each entry carries display strings, counts, two coupon-detail lists and two Spanned
 * texts. RuleListBean extends BaseObservable so data-binding layouts can observe it. Only
 * remainMoney and checked are @Bindable, and only their setters raise a change notification; every
 * other setter just stores its value. The outer ruleType is an int while RuleListBean's ruleType
 * is a String, so the two fields are separate and not interchangeable. SendCouponDetailsBean, a
 * title with a count, is the element type of both detail lists.
 */
package com.draderel.busines.licenseplatepayment.bean;

import android.text.Spanned;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import java.util.List;

/**
 * 功能：规则Bean类
 */
public class ValueRuleBean {

    /**
     * An int, unlike the String field of the same name in RuleListBean. Nothing here keeps the two
     * in step.
     */
    private int ruleType;
    /**
     * May be null until set; the getter returns the stored list itself, so callers that change it
     * change the bean's list.
     */
    private List<RuleListBean> activityList;

    public int getRuleType() {
        return ruleType;
    }

    public void setRuleType(int ruleType) {
        this.ruleType = ruleType;
    }

    public List<RuleListBean> getActivityList() {
        return activityList;
    }

    public void setActivityList(List<RuleListBean> activityList) {
        this.activityList = activityList;
    }

    /**
     * Static nested class, so entries can be created without an outer ValueRuleBean. As a
     * BaseObservable it keeps its own listener registry, which the two notifying setters use.
     */
    public static class RuleListBean extends BaseObservable {

        private String ruleGuid;
        private String ruleTitle;
        private String ruleType;
        private String money;
        private String valuePlus;
        private String sendValue;
        private String remainMoney;
        private String valueAdd;
        private String valueDesc;
        private String pointDesc;
        private String sendGiftCountDesc;
        private String sendGameDesc;
        private String couponDesc;
        private int times;
        private String discount;
        private String giftValue;
        private String giftDesc;
        private String giftTotalDesc;
        /**
         * A plain int with no notification. Changing it does not refresh bound views.
         */
        private int position;
        private List<SendCouponDetailsBean> giftCountDetailList;
        private List<SendCouponDetailsBean> sendCouponDetails;
        private String balance;
        private boolean checked;
        private String afterAvalibleValue;
        /**
         * Spanned is Android's interface for styled text, so these two fields can carry formatting
         * that the plain String fields cannot.
         */
        private Spanned singleTitle;
        private Spanned descSpanned;

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        @Bindable
        public String getRemainMoney() {
            return remainMoney;
        }

        public void setRemainMoney(String remainMoney) {
            this.remainMoney = remainMoney;
            // Notifies listeners with the fixed id 12 after the field is stored, so an observer
            // that re-reads sees the new value. Only a change made through this setter reaches
            // bound views; writing the field directly would not.
            notifyPropertyChanged(12);
        }

        public String getRuleGuid() {
            return ruleGuid;
        }

        public void setRuleGuid(String ruleGuid) {
            this.ruleGuid = ruleGuid;
        }

        public String getRuleType() {
            return ruleType;
        }

        /**
         * Takes a String, whereas the outer setRuleType takes an int; no conversion happens
         * between them.
         */
        public void setRuleType(String ruleType) {
            this.ruleType = ruleType;
        }

        public String getValueAdd() {
            return valueAdd;
        }

        public void setValueAdd(String valueAdd) {
            this.valueAdd = valueAdd;
        }

        public String getSendValue() {
            return sendValue;
        }

        public void setSendValue(String sendValue) {
            this.sendValue = sendValue;
        }

        public String getValuePlus() {
            return valuePlus;
        }

        public void setValuePlus(String valuePlus) {
            this.valuePlus = valuePlus;
        }

        public String getRuleTitle() {
            return ruleTitle;
        }

        public void setRuleTitle(String ruleTitle) {
            this.ruleTitle = ruleTitle;
        }

        public String getValueDesc() {
            return valueDesc;
        }

        public void setValueDesc(String valueDesc) {
            this.valueDesc = valueDesc;
        }

        public String getPointDesc() {
            return pointDesc;
        }

        public void setPointDesc(String pointDesc) {
            this.pointDesc = pointDesc;
        }

        public String getSendGiftCountDesc() {
            return sendGiftCountDesc;
        }

        public void setSendGiftCountDesc(String sendGiftCountDesc) {
            this.sendGiftCountDesc = sendGiftCountDesc;
        }

        public String getSendGameDesc() {
            return sendGameDesc;
        }

        public void setSendGameDesc(String sendGameDesc) {
            this.sendGameDesc = sendGameDesc;
        }

        public String getCouponDesc() {
            return couponDesc;
        }

        public void setCouponDesc(String couponDesc) {
            this.couponDesc = couponDesc;
        }

        public List<SendCouponDetailsBean> getGiftCountDetailList() {
            return giftCountDetailList;
        }

        public void setGiftCountDetailList(List<SendCouponDetailsBean> giftCountDetailList) {
            this.giftCountDetailList = giftCountDetailList;
        }

        public List<SendCouponDetailsBean> getSendCouponDetails() {
            return sendCouponDetails;
        }

        public void setSendCouponDetails(List<SendCouponDetailsBean> sendCouponDetails) {
            this.sendCouponDetails = sendCouponDetails;
        }

        public int getTimes() {
            return times;
        }

        public void setTimes(int times) {
            this.times = times;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getGiftValue() {
            return giftValue;
        }

        public void setGiftValue(String giftValue) {
            this.giftValue = giftValue;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        @Bindable
        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
            // Fires with the fixed id 3 after the assignment. Listeners are notified even when the
            // new value equals the old one, because nothing compares them first.
            notifyPropertyChanged(3);
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public String getAfterAvalibleValue() {
            return afterAvalibleValue;
        }

        public void setAfterAvalibleValue(String afterAvalibleValue) {
            this.afterAvalibleValue = afterAvalibleValue;
        }

        public String getGiftDesc() {
            return giftDesc;
        }

        public void setGiftDesc(String giftDesc) {
            this.giftDesc = giftDesc;
        }

        public String getGiftTotalDesc() {
            return giftTotalDesc;
        }

        public void setGiftTotalDesc(String giftTotalDesc) {
            this.giftTotalDesc = giftTotalDesc;
        }

        public Spanned getSingleTitle() {
            return singleTitle;
        }

        public void setSingleTitle(Spanned singleTitle) {
            // Stores the Spanned reference as given; no notification fires, so a bound view
            // showing it will not update until it is rebound.
            this.singleTitle = singleTitle;
        }

        public Spanned getDescSpanned() {
            return descSpanned;
        }

        public void setDescSpanned(Spanned descSpanned) {
            this.descSpanned = descSpanned;
        }
    }

    /**
     * Element type of both giftCountDetailList and sendCouponDetails. Unlike RuleListBean it is
     * not observable, so changing its fields never notifies anything.
     */
    public static class SendCouponDetailsBean {

        private String couponTitle;
        /**
         * A primitive int, so it defaults to 0 when never set; couponTitle defaults to null.
         */
        private int sendCount;

        public String getCouponTitle() {
            return couponTitle;
        }

        public void setCouponTitle(String couponTitle) {
            this.couponTitle = couponTitle;
        }

        public int getSendCount() {
            return sendCount;
        }

        public void setSendCount(int sendCount) {
            this.sendCount = sendCount;
        }
    }
}
