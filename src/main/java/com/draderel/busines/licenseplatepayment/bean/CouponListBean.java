/*
 * Models one coupon row in a selection list: identity guids, display texts and dates, a type code,
 * value and minimum-consume amounts as strings, goods limits, counts and a list of value sections.
 * It extends BaseObservable, but only checked and tempNumber are bindable. Their setters call
 * notifyPropertyChanged so bound views update, while every other setter just stores its value and
 * needs a manual refresh. No field is derived from another: number, selectedNumber,
 * availableNumber and tempNumber are each set independently, so callers must keep them consistent.
 */
package com.draderel.busines.licenseplatepayment.bean;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import java.util.List;

public class CouponListBean extends BaseObservable {

    private String couponSendNoteGuid;
    private String couponGuid;
    private String title;
    private String subTitle;
    private String startDate;
    private String endDate;
    private int couponType;
    /**
     * The amounts are strings, stored as set. They are not parsed here, so an empty or non-numeric
     * value passes through unchanged.
     */
    private String couponValue;
    private String minConsumeValue;
    private String limitGoodsDesc;
    private int backRes;
    private String limitConsumeItemName;
    private boolean isAvailable;
    /**
     * These three counts are independent; for example, setting number to 5 and selectedNumber to 2
     * leaves availableNumber at whatever was last set.
     */
    private int number;
    private int selectedNumber;
    private int availableNumber;

    private List<String> limitGoodsItemGuidList;
    private int minConsumeType;
    private String maxDeductValue;

    /**
     * These accessors come before the typeTitle field declared just below. Java resolves fields
     * anywhere in the class body, so the order has no effect.
     */
    public String getTypeTitle() {
        return typeTitle;
    }

    public void setTypeTitle(String typeTitle) {
        this.typeTitle = typeTitle;
    }

    private String typeTitle;
    private boolean checked;
    private int position;

    public String getCouponSendNoteGuid() {
        return couponSendNoteGuid;
    }

    public void setCouponSendNoteGuid(String couponSendNoteGuid) {
        this.couponSendNoteGuid = couponSendNoteGuid;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getSelectedNumber() {
        return selectedNumber;
    }

    public void setSelectedNumber(int selectedNumber) {
        this.selectedNumber = selectedNumber;
    }

    public int getAvailableNumber() {
        return availableNumber;
    }

    public void setAvailableNumber(int availableNumber) {
        this.availableNumber = availableNumber;
    }

    public String getCouponGuid() {
        return couponGuid;
    }

    public void setCouponGuid(String couponGuid) {
        this.couponGuid = couponGuid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getCouponType() {
        return couponType;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public String getCouponValue() {
        return couponValue;
    }

    public void setCouponValue(String couponValue) {
        this.couponValue = couponValue;
    }

    public String getMinConsumeValue() {
        return minConsumeValue;
    }

    public void setMinConsumeValue(String minConsumeValue) {
        this.minConsumeValue = minConsumeValue;
    }

    public String getLimitGoodsDesc() {
        return limitGoodsDesc;
    }

    public void setLimitGoodsDesc(String limitGoodsDesc) {
        this.limitGoodsDesc = limitGoodsDesc;
    }

    public String getLimitConsumeItemName() {
        return limitConsumeItemName;
    }

    public void setLimitConsumeItemName(String limitConsumeItemName) {
        this.limitConsumeItemName = limitConsumeItemName;
    }

    public List<String> getLimitGoodsItemGuidList() {
        return limitGoodsItemGuidList;
    }

    public void setLimitGoodsItemGuidList(List<String> limitGoodsItemGuidList) {
        this.limitGoodsItemGuidList = limitGoodsItemGuidList;
    }

    public int getBackRes() {
        return backRes;
    }

    public void setBackRes(int backRes) {
        this.backRes = backRes;
    }

    @Bindable
    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        // This fires the change for the integer field id passed here, and bound views refresh only
        // when it matches the id generated for isChecked.
        notifyPropertyChanged(3);
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Bindable
    public int getTempNumber() {
        // tempNumber is declared below this getter, which Java allows; it starts at 0.
        return tempNumber;
    }

    public void setTempNumber(int tempNumber) {
        this.tempNumber = tempNumber;
        // Uses the same notification pattern as setChecked, with this property's own field id.
        notifyPropertyChanged(15);
    }
    private int tempNumber;

    public int getMinConsumeType() {
        return minConsumeType;
    }

    public void setMinConsumeType(int minConsumeType) {
        this.minConsumeType = minConsumeType;
    }

    public String getMaxDeductValue() {
        return maxDeductValue;
    }

    public void setMaxDeductValue(String maxDeductValue) {
        this.maxDeductValue = maxDeductValue;
    }

    public boolean isAvailable() {
        return isAvailable;
    }

    public void setAvailable(boolean available) {
        isAvailable = available;
    }

    /**
     * Null until setValueSectionList is called. The getter returns the stored list itself, so
     * changes made to that list show through this bean.
     */
    private List<ValueSectionList> valueSectionList;

    public List<ValueSectionList> getValueSectionList() {
        return valueSectionList;
    }

    public void setValueSectionList(List<ValueSectionList> valueSectionList) {
        this.valueSectionList = valueSectionList;
    }

    /**
     * One section of a value range with a percent. The three doubles are stored as given, with no
     * check that subValueMin is at or below subValueMax.
     */
    public static  class ValueSectionList {
        private double subValueMin;
        private double subValueMax;
        private double percent;

        public double getSubValueMin() {
            return subValueMin;
        }

        public void setSubValueMin(double subValueMin) {
            this.subValueMin = subValueMin;
        }
        public double getSubValueMax() {
            return subValueMax;
        }

        public void setSubValueMax(double subValueMax) {
            this.subValueMax = subValueMax;
        }

        public double getPercent() {
            return percent;
        }

        public void setPercent(double percent) {
            this.percent = percent;
        }
    }
}
