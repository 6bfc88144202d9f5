/*
 * Holds general payment and member settings and passes them between Android components as a
 * Parcelable. writeToParcel flattens the fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order. The nested ListBean rows travel
 * inside the list using the same pattern.
 */
package com.draderel.busines.setting.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CommonSetting implements Parcelable {

    private boolean isneedmember;
    private String guidingword;
    private boolean isautoregister;
    private boolean ispointconsume;
    private boolean iscouponconsume;
    private boolean isvalueconsume;

    private boolean iscreditconsume;//赊账支付
    private int UPayMutex;
    private String advertise;
    private int selectType;
    /**
     * Can be null on an object built with the default constructor, but an unparceled object always
     * gets a non-null list.
     */
    private List<ListBean> list;

    public boolean isIsneedmember() {
        return isneedmember;
    }

    public void setIsneedmember(boolean isneedmember) {
        this.isneedmember = isneedmember;
    }

    public String getGuidingword() {
        return guidingword;
    }

    public void setGuidingword(String guidingword) {
        this.guidingword = guidingword;
    }

    public boolean isIsautoregister() {
        return isautoregister;
    }

    public void setIsautoregister(boolean isautoregister) {
        this.isautoregister = isautoregister;
    }

    public boolean isIspointconsume() {
        return ispointconsume;
    }

    public void setIspointconsume(boolean ispointconsume) {
        this.ispointconsume = ispointconsume;
    }

    public boolean isIscouponconsume() {
        return iscouponconsume;
    }

    public void setIscouponconsume(boolean iscouponconsume) {
        this.iscouponconsume = iscouponconsume;
    }

    public boolean isIsvalueconsume() {
        return isvalueconsume;
    }

    public void setIsvalueconsume(boolean isvalueconsume) {
        this.isvalueconsume = isvalueconsume;
    }


    public int getUPayMutex() {
        return UPayMutex;
    }

    public void setUPayMutex(int UPayMutex) {
        this.UPayMutex = UPayMutex;
    }

    public String getAdvertise() {
        return advertise;
    }

    public void setAdvertise(String advertise) {
        this.advertise = advertise;
    }

    public int getSelectType() {
        return selectType;
    }

    public void setSelectType(int selectType) {
        this.selectType = selectType;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public boolean isIscreditconsume() {
        return iscreditconsume;
    }

    public void setIscreditconsume(boolean iscreditconsume) {
        this.iscreditconsume = iscreditconsume;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the flattened form holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each flag is written as byte 1 or 0 and read back with non-zero meaning true.
        dest.writeByte(this.isneedmember ? (byte) 1 : (byte) 0);
        dest.writeString(this.guidingword);
        dest.writeByte(this.isautoregister ? (byte) 1 : (byte) 0);
        dest.writeByte(this.ispointconsume ? (byte) 1 : (byte) 0);
        dest.writeByte(this.iscouponconsume ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isvalueconsume ? (byte) 1 : (byte) 0);
        dest.writeByte(this.iscreditconsume ? (byte) 1 : (byte) 0);
        dest.writeInt(this.UPayMutex);
        dest.writeString(this.advertise);
        dest.writeInt(this.selectType);
        // This write must stay last and mirror the read order in the Parcel constructor. To add a
        // field, insert its write and its read at the same position in both places, or every later
        // value shifts.
        dest.writeList(this.list);
    }

    public CommonSetting() {
    }

    /**
     * Reads fields by position, so its sequence must match writeToParcel step for step.
     */
    protected CommonSetting(Parcel in) {
        this.isneedmember = in.readByte() != 0;
        this.guidingword = in.readString();
        this.isautoregister = in.readByte() != 0;
        this.ispointconsume = in.readByte() != 0;
        this.iscouponconsume = in.readByte() != 0;
        this.isvalueconsume = in.readByte() != 0;
        this.iscreditconsume = in.readByte() != 0;
        this.UPayMutex = in.readInt();
        this.advertise = in.readString();
        this.selectType = in.readInt();
        // A fresh list is created before readList because readList fills the list it is given
        // rather than returning one; ListBean's class loader lets the parceled items be rebuilt.
        this.list = new ArrayList<ListBean>();
        in.readList(this.list, ListBean.class.getClassLoader());
    }

    /**
     * Android looks up this static field by name to rebuild objects; newArray only allocates an
     * empty array of the requested size.
     */
    public static final Parcelable.Creator<CommonSetting> CREATOR = new Parcelable.Creator<CommonSetting>() {
        @Override
        public CommonSetting createFromParcel(Parcel source) {
            return new CommonSetting(source);
        }

        @Override
        public CommonSetting[] newArray(int size) {
            return new CommonSetting[size];
        }
    };

    /**
     * One entry of the settings list, an int type and a string action, parceled as an int followed
     * by a string.
     */
    public static class ListBean implements Parcelable {

        private int type;
        private String action;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.type);
            dest.writeString(this.action);
        }

        public ListBean() {
        }

        /**
         * Reads the int and then the string to match writeToParcel above; changing the order on
         * either side breaks the other.
         */
        protected ListBean(Parcel in) {
            this.type = in.readInt();
            this.action = in.readString();
        }

        public static final Parcelable.Creator<ListBean> CREATOR = new Parcelable.Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel source) {
                return new ListBean(source);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };
    }
}
