/*
 * Carries an int ruleType and a list of rule entries as plain data without logic. Each
 * ActivityListBean holds its display texts and amounts as given, a times count, a selection flag
 * that callers can toggle, and four lists of details. Its two nested gift classes have the same
 * two fields, couponTitle and sendCount, but are separate types, so a list of one cannot be
 * assigned to the other's field.
 */
package com.draderel.busines.licenseplatepayment.bean;

import java.util.List;

public class OilValueRuleBean {
    /**
     * Plain int, 0 until set, and its values are not checked here.
     */
    private int ruleType;
    /**
     * Stored and returned by reference, and null until set.
     */
    private List<ActivityListBean> activityList;

    public int getRuleType() {
        return ruleType;
    }

    public void setRuleType(int ruleType) {
        this.ruleType = ruleType;
    }

    public List<ActivityListBean> getActivityList() {
        return activityList;
    }

    public void setActivityList(List<ActivityListBean> activityList) {
        this.activityList = activityList;
    }

    /**
     * One rule entry in which every field is optional: no constructor sets any field, and no
     * getter supplies a default.
     */
    public static class ActivityListBean {
        private String ruleGuid;
        private String ruleTitle;
        private String valueAdd;
        private String valuePlus;
        private String sendValue;
        private String discount;
        /**
         * times is an int that defaults to 0, while the other amounts stay Strings, so only those
         * need parsing before arithmetic.
         */
        private int times;
        private String afterAvalibleValue;
        private String valueDesc;
        private String pointDesc;
        private String couponDesc;
        private String sendGameDesc;
        private String sendGiftCountDesc;
        private String giveRemark;
        /**
         * A mutable selection flag, false by default. Its accessors are isSelected and
         * setSelected, so JavaBeans introspection sees the property as "selected".
         */
        private boolean isSelected;
        /**
         * Each of these four lists is held by reference and is null until set; oilDecreaseDetails
         * and lockOilPriceDetails hold plain strings.
         */
        private List<SendCouponDetailsBean> sendCouponDetails;
        private List<GiftCountDetailListBean> giftCountDetailList;
        private List<String> oilDecreaseDetails;
        private List<String> lockOilPriceDetails;

        public String getRuleGuid() {
            return ruleGuid;
        }

        public void setRuleGuid(String ruleGuid) {
            this.ruleGuid = ruleGuid;
        }

        public String getRuleTitle() {
            return ruleTitle;
        }

        public void setRuleTitle(String ruleTitle) {
            this.ruleTitle = ruleTitle;
        }

        public String getValueAdd() {
            return valueAdd;
        }

        public void setValueAdd(String valueAdd) {
            this.valueAdd = valueAdd;
        }

        public String getValuePlus() {
            return valuePlus;
        }

        public void setValuePlus(String valuePlus) {
            this.valuePlus = valuePlus;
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

        public int getTimes() {
            return times;
        }

        public void setTimes(int times) {
            this.times = times;
        }

        public String getAfterAvalibleValue() {
            return afterAvalibleValue;
        }

        public void setAfterAvalibleValue(String afterAvalibleValue) {
            this.afterAvalibleValue = afterAvalibleValue;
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

        public String getCouponDesc() {
            return couponDesc;
        }

        public void setCouponDesc(String couponDesc) {
            this.couponDesc = couponDesc;
        }

        public String getSendGameDesc() {
            return sendGameDesc;
        }

        public void setSendGameDesc(String sendGameDesc) {
            this.sendGameDesc = sendGameDesc;
        }

        public String getSendGiftCountDesc() {
            return sendGiftCountDesc;
        }

        public void setSendGiftCountDesc(String sendGiftCountDesc) {
            this.sendGiftCountDesc = sendGiftCountDesc;
        }

        public String getGiveRemark() {
            return giveRemark;
        }

        public void setGiveRemark(String giveRemark) {
            this.giveRemark = giveRemark;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public List<SendCouponDetailsBean> getSendCouponDetails() {
            return sendCouponDetails;
        }

        public void setSendCouponDetails(List<SendCouponDetailsBean> sendCouponDetails) {
            this.sendCouponDetails = sendCouponDetails;
        }

        public List<GiftCountDetailListBean> getGiftCountDetailList() {
            return giftCountDetailList;
        }

        public void setGiftCountDetailList(List<GiftCountDetailListBean> giftCountDetailList) {
            this.giftCountDetailList = giftCountDetailList;
        }

        public List<String> getOilDecreaseDetails() {
            return oilDecreaseDetails;
        }

        public void setOilDecreaseDetails(List<String> oilDecreaseDetails) {
            this.oilDecreaseDetails = oilDecreaseDetails;
        }

        public List<String> getLockOilPriceDetails() {
            return lockOilPriceDetails;
        }

        public void setLockOilPriceDetails(List<String> lockOilPriceDetails) {
            this.lockOilPriceDetails = lockOilPriceDetails;
        }

        /**
         * The explicit public no-arg constructor is equivalent to the default one; sendCount is an
         * int and defaults to 0.
         */
        public static class GiftCountDetailListBean {
            public GiftCountDetailListBean() {
            }

            private String couponTitle;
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

        /**
         * Has the same fields as GiftCountDetailListBean but is a separate type, so converting one
         * to the other means copying couponTitle and sendCount.
         */
        public static class SendCouponDetailsBean {

            public SendCouponDetailsBean() {

            }

            private String couponTitle;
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
}
