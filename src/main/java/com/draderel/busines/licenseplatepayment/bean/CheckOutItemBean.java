/*
 * Holds one checkout entry: a CheckOutItemType and its DiscountItemBean, both set in the
 * constructor, plus a coupon count, a stored-value rule and an add-value flag. Only the rule and
 * the flag notify data-binding listeners when they are set.
 */
package com.draderel.busines.licenseplatepayment.bean;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

public class CheckOutItemBean extends BaseObservable {
    private CheckOutItemType type;
    private DiscountItemBean discountItem;
    private int couponCount;
    private ValueRuleBean.RuleListBean ruleBean;
    private boolean isAddValue;

    public CheckOutItemBean(CheckOutItemType type, DiscountItemBean discountItem) {
        this.type = type;
        this.discountItem = discountItem;
    }

    public CheckOutItemType getType() {
        return type;
    }

    public void setType(CheckOutItemType type) {
        this.type = type;
    }

    public DiscountItemBean getDiscountItem() {
        return discountItem;
    }

    public void setDiscountItem(DiscountItemBean discountItem) {
        this.discountItem = discountItem;
    }

    public int getCouponCount() {
        return couponCount;
    }

    public void setCouponCount(int couponCount) {
        this.couponCount = couponCount;
    }

    @Bindable
    public ValueRuleBean.RuleListBean getRuleBean() {
        return ruleBean;
    }

    public void setRuleBean(ValueRuleBean.RuleListBean ruleBean) {
        this.ruleBean = ruleBean;
        // Bound views refresh only for the integer field id passed here, so it has to be the id
        // generated for getRuleBean.
        notifyPropertyChanged(14);
    }

    @Bindable
    public boolean isAddValue() {
        return isAddValue;
    }

    public void setAddValue(boolean addValue) {
        isAddValue = addValue;
        // This fires the same kind of notification for the flag. setType, setDiscountItem and
        // setCouponCount fire none, so views bound to those values do not update on their own.
        notifyPropertyChanged(1);
    }
}
