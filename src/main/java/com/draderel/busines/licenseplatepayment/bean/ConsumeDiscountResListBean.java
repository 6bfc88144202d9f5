/*
 * Holds one discount-type activity entry. It has guids for the activity and its rule, integer
 * codes for activity type, consume limit and discount base, a valueMin/valueMax pair, a discount
 * rate, a per-liter discount, a VIP price, availability and selection flags, a conflict note and a
 * title. Every field is a plain getter/setter pair with no validation and no change notification.
 * The class computes nothing itself, so callers must refresh any views after changing isSelect or
 * isAvailable.
 */
package com.draderel.busines.licenseplatepayment.bean;

public class ConsumeDiscountResListBean {

    private String activityGuid;
    private String activityRuleGuid;
    private int activityType;
    private int consumeLimitType;
    private int discountBaseNumberType;
    /**
     * valueMin and valueMax are stored independently; nothing here keeps valueMin at or below
     * valueMax.
     */
    private double valueMin;
    private double valueMax;
    /**
     * The rate, the per-liter amount and the VIP price are doubles, so arithmetic on them can
     * carry binary rounding error; for example, 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double discountRate;
    private double discountPerLiter;
    private double vipPrice;
    /**
     * Both flags are false until a setter changes them, since the class has only the default
     * constructor.
     */
    private boolean isAvailable;
    private String conflictDesc;
    private boolean isSelect;
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getActivityGuid() {
        return activityGuid;
    }

    public void setActivityGuid(String ActivityGuid) {
        this.activityGuid = ActivityGuid;
    }

    public String getActivityRuleGuid() {
        return activityRuleGuid;
    }

    public void setActivityRuleGuid(String ActivityRuleGuid) {
        this.activityRuleGuid = ActivityRuleGuid;
    }

    public double getValueMin() {
        return valueMin;
    }

    public void setValueMin(double ValueMin) {
        this.valueMin = ValueMin;
    }

    public double getValueMax() {
        return valueMax;
    }

    public void setValueMax(double ValueMax) {
        this.valueMax = ValueMax;
    }

    public int getDiscountBaseNumberType() {
        return discountBaseNumberType;
    }

    public void setDiscountBaseNumberType(int DiscountBaseNumberType) {
        this.discountBaseNumberType = DiscountBaseNumberType;
    }

    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int ActivityType) {
        this.activityType = ActivityType;
    }

    public int getConsumeLimitType() {
        return consumeLimitType;
    }

    public void setConsumeLimitType(int ConsumeLimitType) {
        this.consumeLimitType = ConsumeLimitType;
    }

    public double getDiscountRate() {
        return discountRate;
    }

    public void setDiscountRate(double DiscountRate) {
        this.discountRate = DiscountRate;
    }

    public double getDiscountPerLiter() {
        return discountPerLiter;
    }

    public void setDiscountPerLiter(double DiscountPerLiter) {
        this.discountPerLiter = DiscountPerLiter;
    }

    public double getVipPrice() {
        return vipPrice;
    }

    public void setVipPrice(double VipPrice) {
        this.vipPrice = VipPrice;
    }

    public boolean isAvailable() {
        return isAvailable;
    }

    public void setAvailable(boolean available) {
        isAvailable = available;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getConflictDesc() {
        return conflictDesc;
    }

    public void setConflictDesc(String ConflictDesc) {
        this.conflictDesc = ConflictDesc;
    }
}
