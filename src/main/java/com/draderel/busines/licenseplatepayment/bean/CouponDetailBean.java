/*
 * Describes one coupon by send-note guid, coupon guid, a count, a value string and a name, and can
 * be sent between Android components as a Parcel. The public no-arg constructor leaves every field
 * null or zero for the setters to fill. The Parcel constructor, reached through CREATOR, reads the
 * five fields back in the order writeToParcel writes them.
 */
package com.draderel.busines.licenseplatepayment.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CouponDetailBean implements Parcelable {

    public static final Creator<CouponDetailBean> CREATOR = new Creator<CouponDetailBean>() {
        @Override
        public CouponDetailBean createFromParcel(Parcel in) {
            return new CouponDetailBean(in);
        }

        @Override
        public CouponDetailBean[] newArray(int size) {
            return new CouponDetailBean[size];
        }
    };

    private String CouponSendNoteGuid;
    private String CouponGuid;
    /**
     * Number is parceled with writeInt and readInt, while Value stays a string and is never parsed
     * here.
     */
    private int Number;
    private String Value;
    private String CouponName;

    public String getCouponSendNoteGuid() {
        return CouponSendNoteGuid;
    }

    public void setCouponSendNoteGuid(String CouponSendNoteGuid) {
        this.CouponSendNoteGuid = CouponSendNoteGuid;
    }

    public String getCouponGuid() {
        return CouponGuid;
    }

    public void setCouponGuid(String CouponGuid) {
        this.CouponGuid = CouponGuid;
    }

    public int getNumber() {
        return Number;
    }

    public void setNumber(int Number) {
        this.Number = Number;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String Value) {
        this.Value = Value;
    }

    public String getCouponName() {
        return CouponName;
    }

    public void setCouponName(String CouponName) {
        this.CouponName = CouponName;
    }

    public CouponDetailBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(CouponSendNoteGuid);
        dest.writeString(CouponGuid);
        dest.writeInt(Number);
        dest.writeString(Value);
        dest.writeString(CouponName);
    }

    protected CouponDetailBean(Parcel in) {
        CouponSendNoteGuid = in.readString();
        CouponGuid = in.readString();
        Number = in.readInt();
        Value = in.readString();
        CouponName = in.readString();
    }

}
