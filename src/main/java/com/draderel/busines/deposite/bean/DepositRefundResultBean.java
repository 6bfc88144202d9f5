/*
 * Refund result that can travel between Android components as a Parcelable. It holds the bill and
 * related bill numbers, business type, deposit, refund and consumed amounts as text, times, memo,
 * print address and an int status. writeToParcel writes eleven values, ten Strings and then the
 * int. The Parcel constructor reads them back in exactly that order, so both lists must change
 * together. CREATOR rebuilds instances through that constructor, and the public no-argument
 * constructor lets code fill the bean through setters.
 */
package com.draderel.busines.deposite.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 退款结果
 */

public class DepositRefundResultBean implements  Parcelable {
    private String billNumber;

    private String businessType;

    private String consumeBillNumber;

    private String depositMoney;

    private String refundMoney;
    //已消费
    private String consumeMoney;

    private String operateTime;

    private String refundTime;
    //说明
    private String refundMemo;

    private String printUrl;
    //状态
    private int status;

    public String getBillNumber() {
        return billNumber;
    }

    public void setBillNumber(String billNumber) {
        this.billNumber = billNumber;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getConsumeBillNumber() {
        return consumeBillNumber;
    }

    public void setConsumeBillNumber(String consumeBillNumber) {
        this.consumeBillNumber = consumeBillNumber;
    }

    public String getDepositMoney() {
        return depositMoney;
    }

    public void setDepositMoney(String depositMoney) {
        this.depositMoney = depositMoney;
    }

    public String getRefundMoney() {
        return refundMoney;
    }

    public void setRefundMoney(String refundMoney) {
        this.refundMoney = refundMoney;
    }

    public String getConsumeMoney() {
        return consumeMoney;
    }

    public void setConsumeMoney(String consumeMoney) {
        this.consumeMoney = consumeMoney;
    }

    public String getOperateTime() {
        return operateTime;
    }

    public void setOperateTime(String operateTime) {
        this.operateTime = operateTime;
    }

    public String getRefundTime() {
        return refundTime;
    }

    public void setRefundTime(String refundTime) {
        this.refundTime = refundTime;
    }

    public String getRefundMemo() {
        return refundMemo;
    }

    public void setRefundMemo(String refundMemo) {
        this.refundMemo = refundMemo;
    }

    public String getPrintUrl() {
        return printUrl;
    }

    public void setPrintUrl(String printUrl) {
        this.printUrl = printUrl;
    }

    /**
     * Status is an int here, unlike the String status of the other bill beans, and it is 0 when
     * never set.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is billNumber, businessType, consumeBillNumber, depositMoney, refundMoney,
        // consumeMoney, operateTime, refundTime, refundMemo, printUrl, status. writeString accepts
        // null fields, and readString gives them back as null.
        dest.writeString(this.billNumber);
        dest.writeString(this.businessType);
        dest.writeString(this.consumeBillNumber);
        dest.writeString(this.depositMoney);
        dest.writeString(this.refundMoney);
        dest.writeString(this.consumeMoney);
        dest.writeString(this.operateTime);
        dest.writeString(this.refundTime);
        dest.writeString(this.refundMemo);
        dest.writeString(this.printUrl);
        dest.writeInt(this.status);
    }

    public DepositRefundResultBean() {
    }

    /**
     * Reads fields in the write order above. Swapping two readString calls would silently swap
     * field values, and moving readInt would misread the stream.
     */
    protected DepositRefundResultBean(Parcel in) {
        this.billNumber = in.readString();
        this.businessType = in.readString();
        this.consumeBillNumber = in.readString();
        this.depositMoney = in.readString();
        this.refundMoney = in.readString();
        this.consumeMoney = in.readString();
        this.operateTime = in.readString();
        this.refundTime = in.readString();
        this.refundMemo = in.readString();
        this.printUrl = in.readString();
        this.status = in.readInt();
    }

    public static final Parcelable.Creator<DepositRefundResultBean> CREATOR = new Parcelable.Creator<DepositRefundResultBean>() {
        @Override
        public DepositRefundResultBean createFromParcel(Parcel source) {
            return new DepositRefundResultBean(source);
        }

        @Override
        public DepositRefundResultBean[] newArray(int size) {
            // Creates an array of the requested size with every slot null, for Parcel to fill when
            // it unpacks arrays of this type.
            return new DepositRefundResultBean[size];
        }
    };
}
