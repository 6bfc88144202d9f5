/*
 * Holds one advertisement picture entry (guid, title, image path, a check status of unspecified
 * type, a checked flag and an int tag set at construction) and lets it move between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must keep the same field
 * order, and CREATOR is what Android calls to rebuild instances.
 */
package com.draderel.mvp.ui._33_qd11_ad.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ADPicBean implements Parcelable{
    private int tag;
    private String advertiseGuid;
    private String title;
    private String imagePath;
    /**
     * This field is never written to or read from the parcel, so an instance rebuilt through
     * CREATOR has it null, whatever it held before.
     */
    private Object checkStatus;
    private boolean hasCheck;

    public ADPicBean(int tag) {
        this.tag = tag;
    }

    public String getAdvertiseGuid() {
        return advertiseGuid;
    }

    public void setAdvertiseGuid(String advertiseGuid) {
        this.advertiseGuid = advertiseGuid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public Object getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(Object checkStatus) {
        this.checkStatus = checkStatus;
    }

    public boolean isHasCheck() {
        return hasCheck;
    }

    public void setHasCheck(boolean hasCheck) {
        this.hasCheck = hasCheck;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    @Override
    public String toString() {
        return "ADPicBean{" +
                "advertiseGuid='" + advertiseGuid + '\'' +
                ", title='" + title + '\'' +
                ", imagePath='" + imagePath + '\'' +
                ", checkStatus=" + checkStatus +
                ", hasCheck=" + hasCheck +
                ", tag=" + tag +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.advertiseGuid);
        dest.writeString(this.title);
        dest.writeString(this.imagePath);
        // The flag is stored as one byte: true is written as 1 and false as 0, and the reader
        // below maps any non-zero byte back to true.
        dest.writeByte(this.hasCheck ? (byte) 1 : (byte) 0);
        dest.writeInt(this.tag);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them: three strings, one byte, one
     * int. Reordering either side would shift values into the wrong fields.
     */
    protected ADPicBean(Parcel in) {
        this.advertiseGuid = in.readString();
        this.title = in.readString();
        this.imagePath = in.readString();
        this.hasCheck = in.readByte() != 0;
        this.tag = in.readInt();
    }

    /**
     * Parcel uses this to rebuild single beans and to allocate arrays of them at a given size.
     */
    public static final Parcelable.Creator<ADPicBean> CREATOR = new Parcelable.Creator<ADPicBean>() {
        @Override
        public ADPicBean createFromParcel(Parcel source) {
            return new ADPicBean(source);
        }

        @Override
        public ADPicBean[] newArray(int size) {
            return new ADPicBean[size];
        }
    };
}
