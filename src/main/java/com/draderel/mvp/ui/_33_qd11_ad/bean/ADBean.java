package com.draderel.mvp.ui._33_qd11_ad.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A QD11 terminal: serial code, store, picture, number of ad spots, and whether it is selected in
 * the list (select is screen state, not from the server).
 */
public class ADBean implements Parcelable {
    private String snCode;
    private String storeName;
    private String imagePath;
    private int spotCount;
    private boolean select;

    public String getSnCode() {
        return snCode;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getImagePath() {
        return imagePath;
    }

    public int getSpotCount() {
        return spotCount;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    protected ADBean(Parcel in) {
        snCode = in.readString();
        storeName = in.readString();
        imagePath = in.readString();
        spotCount = in.readInt();
        select = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(snCode);
        dest.writeString(storeName);
        dest.writeString(imagePath);
        dest.writeInt(spotCount);
        dest.writeByte((byte) (select ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ADBean> CREATOR = new Creator<ADBean>() {
        @Override
        public ADBean createFromParcel(Parcel in) {
            return new ADBean(in);
        }

        @Override
        public ADBean[] newArray(int size) {
            return new ADBean[size];
        }
    };
}
