package com.draderel.mvp.ui._33_qd11_ad.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One ad spot of a terminal: spot id and name, the terminal's serial code, and the picture shown
 * in it.
 */
public class ADDetailBean implements Parcelable {
    private String spotId;
    private String spotName;
    private String snCode;
    private String imagePath;

    public String getSpotId() {
        return spotId;
    }

    public String getSpotName() {
        return spotName;
    }

    public String getSnCode() {
        return snCode;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    protected ADDetailBean(Parcel in) {
        spotId = in.readString();
        spotName = in.readString();
        snCode = in.readString();
        imagePath = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(spotId);
        dest.writeString(spotName);
        dest.writeString(snCode);
        dest.writeString(imagePath);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ADDetailBean> CREATOR = new Creator<ADDetailBean>() {
        @Override
        public ADDetailBean createFromParcel(Parcel in) {
            return new ADDetailBean(in);
        }

        @Override
        public ADDetailBean[] newArray(int size) {
            return new ADDetailBean[size];
        }
    };
}
