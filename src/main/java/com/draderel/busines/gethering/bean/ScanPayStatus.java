/*
 * Carries a payment result between Android components as a Parcelable: status code, order number,
 * totals and per-channel paid amounts as doubles, several preferential amounts, and text such as a
 * fail reason, operate time and print URL. The accessors only read and write fields. writeToParcel
 * flattens every field into a Parcel, the protected constructor reads them back in the same
 * sequence, and CREATOR lets the framework call that constructor, so these three must always
 * change together.
 */
package com.draderel.busines.gethering.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ScanPayStatus implements Parcelable {

    /**
     * Declaration order is not the parcel order; the sequence on the wire is fixed by
     * writeToParcel and the Parcel constructor alone.
     */
    private String FailReason;
    private String OperateTime;
    private String Printurl;
    /**
     * Kept as a String, unlike the double amounts, so it travels through writeString and may come
     * back null.
     */
    private String totalCash;
    private String nodisCount;
    private int status;
    private String orderno;
    private double totalMoney;
    private double TotalPaid;
    private double PaidCard;
    private double PaidPoint;
    private double PaidValue;
    private double PaidCoupon;
    private double PaidThirdPay;
    private double point;
    private double discountMoney;
    private double PalnMoney;
    /**
     * Paired with the thirdpayTypeDesc string; this class keeps both exactly as set and derives
     * neither from the other.
     */
    private int ThirdpayType;

    public double getPalnMoney() {
        return PalnMoney;
    }

    public void setPalnMoney(double palnMoney) {
        PalnMoney = palnMoney;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }

    public double getTotalPaid() {
        return TotalPaid;
    }

    public void setTotalPaid(double totalPaid) {
        TotalPaid = totalPaid;
    }

    public double getPaidCard() {
        return PaidCard;
    }

    public void setPaidCard(double paidCard) {
        PaidCard = paidCard;
    }

    public double getPaidPoint() {
        return PaidPoint;
    }

    public void setPaidPoint(double paidPoint) {
        PaidPoint = paidPoint;
    }

    public double getPaidValue() {
        return PaidValue;
    }

    public void setPaidValue(double paidValue) {
        PaidValue = paidValue;
    }

    public double getPaidCoupon() {
        return PaidCoupon;
    }

    public void setPaidCoupon(double paidCoupon) {
        PaidCoupon = paidCoupon;
    }

    public double getPaidThirdPay() {
        return PaidThirdPay;
    }

    public void setPaidThirdPay(double paidThirdPay) {
        PaidThirdPay = paidThirdPay;
    }

    public double getPoint() {
        return point;
    }

    public void setPoint(double point) {
        this.point = point;
    }

    public double getDiscountMoney() {
        return discountMoney;
    }

    public void setDiscountMoney(double discountMoney) {
        this.discountMoney = discountMoney;
    }

    public int getThirdpayType() {
        return ThirdpayType;
    }

    public void setThirdpayType(int thirdpayType) {
        ThirdpayType = thirdpayType;
    }

    public String getFailReason() {
        return FailReason;
    }

    public void setFailReason(String failReason) {
        FailReason = failReason;
    }

    public String getOperateTime() {
        return OperateTime;
    }

    public void setOperateTime(String operateTime) {
        OperateTime = operateTime;
    }

    public String getPrinturl() {
        return Printurl;
    }

    public void setPrinturl(String printurl) {
        Printurl = printurl;
    }

    public String getTotalCash() {
        return totalCash;
    }

    public void setTotalCash(String totalCash) {
        this.totalCash = totalCash;
    }

    public String getNodisCount() {
        return nodisCount;
    }

    public void setNodisCount(String nodisCount) {
        this.nodisCount = nodisCount;
    }

    /**
     * These fields are declared late and are also appended last in the parcel, after nodisCount.
     */
    private double activityPreferential;
    private double couponPreferential;
    private double pointPreferential;
    private double payMentPreferential;
    private String thirdpayTypeDesc;


    public double getActivityPreferential() {
        return activityPreferential;
    }

    public void setActivityPreferential(double activityPreferential) {
        this.activityPreferential = activityPreferential;
    }

    public double getPointPreferential() {
        return pointPreferential;
    }

    public void setPointPreferential(double pointPreferential) {
        this.pointPreferential = pointPreferential;
    }

    public double getCouponPreferential() {
        return couponPreferential;
    }

    public void setCouponPreferential(double couponPreferential) {
        this.couponPreferential = couponPreferential;
    }

    public double getPayMentPreferential() {
        return payMentPreferential;
    }

    public void setPayMentPreferential(double payMentPreferential) {
        this.payMentPreferential = payMentPreferential;
    }

    public String getThirdpayTypeDesc() {
        return thirdpayTypeDesc;
    }

    public void setThirdpayTypeDesc(String thirdpayTypeDesc) {
        this.thirdpayTypeDesc = thirdpayTypeDesc;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.status);
        dest.writeString(this.orderno);
        dest.writeDouble(this.totalMoney);
        dest.writeDouble(this.TotalPaid);
        dest.writeDouble(this.PaidCard);
        dest.writeDouble(this.PaidPoint);
        dest.writeDouble(this.PaidValue);
        dest.writeDouble(this.PaidCoupon);
        dest.writeDouble(this.PaidThirdPay);
        dest.writeDouble(this.point);
        dest.writeDouble(this.discountMoney);
        dest.writeDouble(this.PalnMoney);
        dest.writeInt(this.ThirdpayType);
        // Null strings are allowed here; writeString records the null and readString returns null
        // for it.
        dest.writeString(this.FailReason);
        dest.writeString(this.OperateTime);
        dest.writeString(this.Printurl);
        dest.writeString(this.totalCash);
        dest.writeString(this.nodisCount);
        dest.writeDouble(this.activityPreferential);
        dest.writeDouble(this.couponPreferential);
        dest.writeDouble(this.pointPreferential);
        dest.writeDouble(this.payMentPreferential);
        dest.writeString(this.thirdpayTypeDesc);
    }

    /**
     * Builds an empty instance directly; numeric fields start at 0 and strings at null.
     */
    public ScanPayStatus() {
    }

    /**
     * Reads values back strictly in writeToParcel order. A mismatch in type or position shifts
     * every later read; for example, reading ThirdpayType with readDouble would misplace
     * FailReason and every field after it.
     */
    protected ScanPayStatus(Parcel in) {
        this.status = in.readInt();
        this.orderno = in.readString();
        this.totalMoney = in.readDouble();
        this.TotalPaid = in.readDouble();
        this.PaidCard = in.readDouble();
        this.PaidPoint = in.readDouble();
        this.PaidValue = in.readDouble();
        this.PaidCoupon = in.readDouble();
        this.PaidThirdPay = in.readDouble();
        this.point = in.readDouble();
        this.discountMoney = in.readDouble();
        this.PalnMoney = in.readDouble();
        this.ThirdpayType = in.readInt();
        this.FailReason = in.readString();
        this.OperateTime = in.readString();
        this.Printurl = in.readString();
        this.totalCash = in.readString();
        this.nodisCount = in.readString();
        this.activityPreferential = in.readDouble();
        this.couponPreferential = in.readDouble();
        this.pointPreferential = in.readDouble();
        this.payMentPreferential = in.readDouble();
        this.thirdpayTypeDesc = in.readString();
    }

    /**
     * Android looks up this public static CREATOR by name to rebuild the class; createFromParcel
     * delegates to the protected constructor.
     */
    public static final Creator<ScanPayStatus> CREATOR = new Creator<ScanPayStatus>() {
        @Override
        public ScanPayStatus createFromParcel(Parcel source) {
            return new ScanPayStatus(source);
        }

        @Override
        public ScanPayStatus[] newArray(int size) {
            // Returns an array of nulls of the requested length, used when a typed array of these
            // objects is unparceled.
            return new ScanPayStatus[size];
        }
    };
}
