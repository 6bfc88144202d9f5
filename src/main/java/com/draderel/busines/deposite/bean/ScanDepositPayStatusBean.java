/*
 * Carries the outcome of a scan-code recharge and travels between Android components as a
 * Parcelable. Its only constructor reads from a Parcel, so code outside this package and its
 * subclasses obtains instances through CREATOR. writeToParcel and that constructor handle ten
 * values in one shared order: nine Strings, with the double payMoney in eighth place. The two must
 * be changed together.
 */
package com.draderel.busines.deposite.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 扫码充值回调
 */

public class ScanDepositPayStatusBean implements Parcelable{
    private String status;
    //订单号
    private String orderNo;
    private String billNumber;
    //备注
    private String meno;
    //支付方式
    private String payWay;
    private String operateTime;
    private String FailReason;

    //充值金额
    private double payMoney=0.00;
    //打印地址
    private String printUrl;

    //总缴纳
    private String totalCash;


    /**
     * The 0.00 initializer of payMoney runs first and is then replaced by the value read here.
     */
    protected ScanDepositPayStatusBean(Parcel in) {
        status = in.readString();
        orderNo = in.readString();
        billNumber = in.readString();
        meno = in.readString();
        payWay = in.readString();
        operateTime = in.readString();
        FailReason = in.readString();
        payMoney = in.readDouble();
        printUrl = in.readString();
        totalCash = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
        dest.writeString(orderNo);
        dest.writeString(billNumber);
        dest.writeString(meno);
        dest.writeString(payWay);
        dest.writeString(operateTime);
        dest.writeString(FailReason);
        // Written as a double, so the eighth value in the stream must be read with readDouble. Any
        // other read would shift every later field.
        dest.writeDouble(payMoney);
        dest.writeString(printUrl);
        dest.writeString(totalCash);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ScanDepositPayStatusBean> CREATOR = new Creator<ScanDepositPayStatusBean>() {
        @Override
        public ScanDepositPayStatusBean createFromParcel(Parcel in) {
            return new ScanDepositPayStatusBean(in);
        }

        @Override
        public ScanDepositPayStatusBean[] newArray(int size) {
            return new ScanDepositPayStatusBean[size];
        }
    };

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }


    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getBillNumber() {
        return billNumber;
    }

    public void setBillNumber(String billNumber) {
        this.billNumber = billNumber;
    }

    public String getMeno() {
        return meno;
    }

    public void setMeno(String meno) {
        this.meno = meno;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public String getOperateTime() {
        return operateTime;
    }

    public void setOperateTime(String operateTime) {
        this.operateTime = operateTime;
    }

    /**
     * Backed by the capitalised field FailReason, while the accessors use the usual getFailReason
     * and setFailReason names.
     */
    public String getFailReason() {
        return FailReason;
    }

    public void setFailReason(String failReason) {
        FailReason = failReason;
    }

    public double getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(double payMoney) {
        this.payMoney = payMoney;
    }

    /**
     * The accessors are spelled Printurl while the field is printUrl, so code that looks the
     * property up by accessor name must use printurl.
     */
    public String getPrinturl() {
        return printUrl;
    }

    public void setPrinturl(String printUrl) {
        this.printUrl = printUrl;
    }

    /**
     * totalCash is text whereas payMoney is a double, so parse it before combining the two.
     */
    public String getTotalCash() {
        return totalCash;
    }

    public void setTotalCash(String value) {
        this.totalCash = value;
    }
}
