/*
 * Holds a member's discount and point settings with nothing but getters and setters. Unlike the
 * Parcelable beans beside it, this class does not implement Parcelable, so it cannot be put into a
 * Parcel or an Intent extra as it stands. Rates, per-litre values and amounts are kept as strings
 * and never parsed here.
 */
package com.draderel.busines.licenseplatepayment.bean;

/**
 * 功能说明：会员折扣信息
 */

public class MemberDiscountBean {
     /**
      * Field names start with a capital letter, while the accessors use the usual camel case.
      */
     private String DiscountRate;//折扣率
     private String PointRate;//积分率
     private boolean AllowBargainDiscount;//允许议价折扣
     private boolean AllowBargainPoint;//允许议价积分
     private String PointPerLiter;//积分（每升）
     private String DiscountPerLiter;//折扣（每升）
     /**
      * Any int is accepted, and nothing in this class maps values to modes.
      */
     private int DiscountMode;//折扣方式
     private String PointDiscountRuleGuid;//积分抵现规则
     /**
      * The deduction is kept as text, so no arithmetic or range check applies to it here.
      */
     private String DeductionAmount;//现金抵扣金额

    public String getDiscountRate() {
        return DiscountRate;
    }

    public void setDiscountRate(String discountRate) {
        DiscountRate = discountRate;
    }

    public String getPointRate() {
        return PointRate;
    }

    public void setPointRate(String pointRate) {
        PointRate = pointRate;
    }

    public String getDiscountPerLiter() {
        return DiscountPerLiter;
    }

    public void setDiscountPerLiter(String discountPerLiter) {
        DiscountPerLiter = discountPerLiter;
    }

    public boolean isAllowBargainDiscount() {
        return AllowBargainDiscount;
    }

    public void setAllowBargainDiscount(boolean allowBargainDiscount) {
        AllowBargainDiscount = allowBargainDiscount;
    }

    public boolean isAllowBargainPoint() {
        return AllowBargainPoint;
    }

    public void setAllowBargainPoint(boolean allowBargainPoint) {
        AllowBargainPoint = allowBargainPoint;
    }

    public String getPointPerLiter() {
        return PointPerLiter;
    }

    public void setPointPerLiter(String pointPerLiter) {
        PointPerLiter = pointPerLiter;
    }

    public int getDiscountMode() {
        return DiscountMode;
    }

    public void setDiscountMode(int discountMode) {
        DiscountMode = discountMode;
    }

    public String getPointDiscountRuleGuid() {
        return PointDiscountRuleGuid;
    }

    public void setPointDiscountRuleGuid(String pointRuleGuid) {
        PointDiscountRuleGuid = pointRuleGuid;
    }

    public String getDeductionAmount() {
        return DeductionAmount;
    }

    public void setDeductionAmount(String deductionAmount) {
        DeductionAmount = deductionAmount;
    }

    /**
     * Leaves every string null, both flags false and DiscountMode 0.
     */
    public MemberDiscountBean() {
    }
}
