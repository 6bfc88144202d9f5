/*
 * Holds the amounts and options of one licence-plate payment as strings, a flag and an int, and
 * carries them between Android components through a Parcel. Callers fill it with the no-argument
 * constructor and the setters. writeToParcel serialises every field in a fixed sequence, and the
 * Parcel constructor, reached through CREATOR, reads them back in that same sequence. Amounts stay
 * as text here, so this class does no parsing, rounding or validation.
 */
package com.draderel.busines.licenseplatepayment.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 功能说明：设置支付金额
 */

public class LicensePlatePayInfoBean implements Parcelable {
    /**
     * Like every amount field below, this is kept as text and may be null; a null survives a
     * parcel round trip because writeString and readString both carry null.
     */
    private String needPaid;//需要支付的金额(实际扣款金额)
    private String totalMoney;//原总金额
    private String totalPaid;//总支付
    private String paidCoupon;//支付抵用劵
    private String paidPoint;//支付积分
    private String paidValue;//使用余额支付
    private String paidThirdpay;//使用第三方支付
    private String paidCash;//现金支付
    private String coupons;//优惠券
    private String memberDiscountUpayCash;//会员UPAY折扣后金额
    /**
     * No unit or format is imposed on this string; it is stored and parcelled unchanged.
     */
    private String consumeNoteItems;
    private String uPayDiscount;//UPAY折扣金额
    private String goodsDiscountMoney;//商品级别折扣金额
    private String pointDiscountRuleGuid;//积分折扣
    private boolean isConsumeUsedPassword;//是否使用消费单的密码方式(Bill)
    /**
     * Any int is accepted, and this class gives no meaning to particular values.
     */
    private int passwordMode;//密码方式

    public String getNeedPaid() {
        return needPaid;
    }

    public void setNeedPaid(String needPaid) {
        this.needPaid = needPaid;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getTotalPaid() {
        return totalPaid;
    }

    public void setTotalPaid(String totalPaid) {
        this.totalPaid = totalPaid;
    }

    public String getPaidCoupon() {
        return paidCoupon;
    }

    public void setPaidCoupon(String paidCoupon) {
        this.paidCoupon = paidCoupon;
    }

    public String getPaidPoint() {
        return paidPoint;
    }

    public void setPaidPoint(String paidPoint) {
        this.paidPoint = paidPoint;
    }

    public String getPaidValue() {
        return paidValue;
    }

    public void setPaidValue(String paidValue) {
        this.paidValue = paidValue;
    }

    public String getPaidThirdpay() {
        return paidThirdpay;
    }

    public void setPaidThirdpay(String paidThirdpay) {
        this.paidThirdpay = paidThirdpay;
    }

    public String getPaidCash() {
        return paidCash;
    }

    public void setPaidCash(String paidCash) {
        this.paidCash = paidCash;
    }

    public String getCoupons() {
        return coupons;
    }

    public void setCoupons(String coupons) {
        this.coupons = coupons;
    }

    public String getMemberDiscountUpayCash() {
        return memberDiscountUpayCash;
    }

    public void setMemberDiscountUpayCash(String memberDiscountUpayCash) {
        this.memberDiscountUpayCash = memberDiscountUpayCash;
    }

    public String getConsumeNoteItems() {
        return consumeNoteItems;
    }

    public void setConsumeNoteItems(String consumeNoteItems) {
        this.consumeNoteItems = consumeNoteItems;
    }

    public String getUPayDiscount() {
        return uPayDiscount;
    }

    public void setUPayDiscount(String uPayDiscount) {
        this.uPayDiscount = uPayDiscount;
    }

    public String getGoodsDiscountMoney() {
        return goodsDiscountMoney;
    }

    public void setGoodsDiscountMoney(String goodsDiscountMoney) {
        this.goodsDiscountMoney = goodsDiscountMoney;
    }

    public String getPointDiscountRuleGuid() {
        return pointDiscountRuleGuid;
    }

    public void setPointDiscountRuleGuid(String pointDiscountRuleGuid) {
        this.pointDiscountRuleGuid = pointDiscountRuleGuid;
    }

    public boolean isConsumeUsedPassword() {
        return isConsumeUsedPassword;
    }

    public void setConsumeUsedPassword(boolean consumeUsedPassword) {
        isConsumeUsedPassword = consumeUsedPassword;
    }

    public int getPasswordMode() {
        return passwordMode;
    }

    public void setPasswordMode(int passwordMode) {
        this.passwordMode = passwordMode;
    }

    /**
     * Leaves every string null, the flag false and passwordMode 0 until the setters are called.
     */
    public LicensePlatePayInfoBean() {
    }

    @Override
    public int describeContents() {
        // Returning 0 tells the framework that the parcelled data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write sequence is the wire format. The Parcel constructor must read the same fields
        // in the same order, so a field added, removed or moved here must change there too, or
        // every later field is read from the wrong position.
        dest.writeString(this.needPaid);
        dest.writeString(this.totalMoney);
        dest.writeString(this.totalPaid);
        dest.writeString(this.paidCoupon);
        dest.writeString(this.paidPoint);
        dest.writeString(this.paidValue);
        dest.writeString(this.paidThirdpay);
        dest.writeString(this.paidCash);
        dest.writeString(this.coupons);
        dest.writeString(this.memberDiscountUpayCash);
        dest.writeString(this.consumeNoteItems);
        dest.writeString(this.uPayDiscount);
        dest.writeString(this.goodsDiscountMoney);
        dest.writeString(this.pointDiscountRuleGuid);
        // The flag goes out as a single byte: true is written as 1 and false as 0.
        dest.writeByte(this.isConsumeUsedPassword ? (byte) 1 : (byte) 0);
        dest.writeInt(this.passwordMode);
    }

    /**
     * Rebuilds an instance from a Parcel filled by writeToParcel. It is protected, so code outside
     * the class and its subclasses reaches it through CREATOR.
     */
    protected LicensePlatePayInfoBean(Parcel in) {
        this.needPaid = in.readString();
        this.totalMoney = in.readString();
        this.totalPaid = in.readString();
        this.paidCoupon = in.readString();
        this.paidPoint = in.readString();
        this.paidValue = in.readString();
        this.paidThirdpay = in.readString();
        this.paidCash = in.readString();
        this.coupons = in.readString();
        this.memberDiscountUpayCash = in.readString();
        this.consumeNoteItems = in.readString();
        this.uPayDiscount = in.readString();
        this.goodsDiscountMoney = in.readString();
        this.pointDiscountRuleGuid = in.readString();
        // Any nonzero byte reads as true, so the 1 written for true restores true and the 0
        // written for false restores false.
        this.isConsumeUsedPassword = in.readByte() != 0;
        // This is read last because passwordMode was written last, after the flag byte.
        this.passwordMode = in.readInt();
    }

    /**
     * The framework finds this static field by name when it unparcels an instance.
     * createFromParcel delegates to the Parcel constructor, and newArray only allocates an array
     * of the given size whose slots are all null.
     */
    public static final Parcelable.Creator<LicensePlatePayInfoBean> CREATOR = new Parcelable.Creator<LicensePlatePayInfoBean>() {
        @Override
        public LicensePlatePayInfoBean createFromParcel(Parcel source) {
            return new LicensePlatePayInfoBean(source);
        }

        @Override
        public LicensePlatePayInfoBean[] newArray(int size) {
            return new LicensePlatePayInfoBean[size];
        }
    };
}
