/*
 * Holds one selectable coupon: its display fields, a quantity, a selection flag, the coupon type
 * and its value thresholds. It travels between Android components as a Parcelable. The parcel
 * constructor reads the fields in exactly the order writeToParcel writes them. Instances made with
 * the no-argument constructor start with count 1 and not selected.
 */
package com.draderel.busines.countcoupon.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ChooseCouponBean implements Parcelable {

    private String durationtime;
    private String guid;
    private String image;
    private String title;
    /**
     * Defaults to 1 so a newly built coupon counts as a single unit.
     */
    private int count = 1;
    private boolean select = false;

    private int couponType;
    private double minconsumevalue;
    private double couponvalue;
    private String couponisavailable;

    public ChooseCouponBean() {
    }

    /**
     * The read order must match writeToParcel field for field. A new field has to be added at the
     * same position in both, or every later value is read into the wrong field.
     */
    protected ChooseCouponBean(Parcel in) {
        durationtime = in.readString();
        guid = in.readString();
        image = in.readString();
        title = in.readString();
        count = in.readInt();
        // The boolean travels as a byte, and any non-zero byte reads back as true.
        select = in.readByte() != 0;
        couponType = in.readInt();
        minconsumevalue = in.readDouble();
        couponvalue = in.readDouble();
        couponisavailable = in.readString();
    }

    /**
     * Parcelable requires this CREATOR to rebuild single instances and arrays from a parcel.
     */
    public static final Creator<ChooseCouponBean> CREATOR = new Creator<ChooseCouponBean>() {
        @Override
        public ChooseCouponBean createFromParcel(Parcel in) {
            return new ChooseCouponBean(in);
        }

        @Override
        public ChooseCouponBean[] newArray(int size) {
            return new ChooseCouponBean[size];
        }
    };

    public String getDurationtime() {
        return durationtime;
    }
    public void setDurationtime(String durationtime) {
        this.durationtime = durationtime;
    }
    public String getGuid() {
        return guid;
    }
    public void setGuid(String guid) {
        this.guid = guid;
    }
    public String getImage() {
        return image;
    }
    public void setImage(String image) {
        this.image = image;
    }
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public int getCount() {
        return count;
    }
    public void setCount(int count) {
        this.count = count;
    }
    public boolean isSelect() {
        return select;
    }
    public void setSelect(boolean select) {
        this.select = select;
    }
    public int getCouponType() {
        return couponType;
    }
    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }
    public double getMinconsumevalue() {
        return minconsumevalue;
    }
    public void setMinconsumevalue(double minconsumevalue) {
        this.minconsumevalue = minconsumevalue;
    }
    public double getCouponvalue() {
        return couponvalue;
    }
    public void setCouponvalue(double couponvalue) {
        this.couponvalue = couponvalue;
    }
    public String getCouponisavailable() {
        return couponisavailable;
    }
    public void setCouponisavailable(String couponisavailable) {
        this.couponisavailable = couponisavailable;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that no file descriptors are carried in the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(durationtime);
        dest.writeString(guid);
        dest.writeString(image);
        dest.writeString(title);
        dest.writeInt(count);
        dest.writeByte((byte) (select ? 1 : 0));
        dest.writeInt(couponType);
        dest.writeDouble(minconsumevalue);
        dest.writeDouble(couponvalue);
        dest.writeString(couponisavailable);
    }
}
