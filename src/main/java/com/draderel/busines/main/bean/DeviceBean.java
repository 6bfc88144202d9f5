package com.draderel.busines.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * How many customer displays of each kind (QD11 and other) the merchant has; handed to
 * DeviceSettingAct under "DeviceBean", which shows a row only for a kind counted above zero.
 */
public class DeviceBean implements Parcelable {

    private int qd11Device;
    private int device;

    public DeviceBean(int qd11Device, int device) {
        this.qd11Device = qd11Device;
        this.device = device;
    }

    protected DeviceBean(Parcel in) {
        qd11Device = in.readInt();
        device = in.readInt();
    }

    public int getQd11Device() {
        return qd11Device;
    }

    public int getDevice() {
        return device;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(qd11Device);
        dest.writeInt(device);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DeviceBean> CREATOR = new Creator<DeviceBean>() {
        @Override
        public DeviceBean createFromParcel(Parcel in) {
            return new DeviceBean(in);
        }

        @Override
        public DeviceBean[] newArray(int size) {
            return new DeviceBean[size];
        }
    };
}
