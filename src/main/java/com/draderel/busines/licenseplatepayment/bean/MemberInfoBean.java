/*
 * Holds a member's card data: whether the main card may be used and its limit, card identifiers
 * and limit, group name, display name, avatar path and a binding flag. It also holds a list of
 * AuthInfoBean entries, each pairing a WeChat authorisation flag with a car identifier. Both
 * classes are Parcelable. The outer writeToParcel sends each boolean as a byte and the list
 * through writeList, and the Parcel constructor reads them back in the same order, creating the
 * list before it fills it.
 */
package com.draderel.busines.licenseplatepayment.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能说明：会员信息
 */

public class MemberInfoBean implements Parcelable {
    /**
     * Like isBindingCard, this flag crosses a Parcel as a single byte.
     */
    private boolean isCanUseMotherCard;//是否可用主卡
    private String motherCardValueLimit;//主卡额度限制
    private String motherCardGuid;//主卡号
    private String memberGuid;//卡编号
    private String memberValueLimit;//卡额度限制
    private String cardId;//卡号
    private String memberGroupName;//会员分组名称
    private String imagePath;//用户头像地址
    private String trueName;//真实姓名
    private boolean isBindingCard;//是否绑卡
    /**
     * This stays null until setAuthInfo is called. getAuthInfo returns the stored list itself, so
     * changes a caller makes to it are seen by this object.
     */
    private List<AuthInfoBean> authInfo;

    public boolean isIsCanUseMotherCard() {
        return isCanUseMotherCard;
    }

    public void setIsCanUseMotherCard(boolean isCanUseMotherCard) {
        this.isCanUseMotherCard = isCanUseMotherCard;
    }

    public String getMotherCardValueLimit() {
        return motherCardValueLimit;
    }

    public void setMotherCardValueLimit(String motherCardValueLimit) {
        this.motherCardValueLimit = motherCardValueLimit;
    }

    public String getMotherCardGuid() {
        return motherCardGuid;
    }

    public void setMotherCardGuid(String motherCardGuid) {
        this.motherCardGuid = motherCardGuid;
    }

    public String getMemberGuid() {
        return memberGuid;
    }

    public void setMemberGuid(String memberGuid) {
        this.memberGuid = memberGuid;
    }

    public String getMemberValueLimit() {
        return memberValueLimit;
    }

    public void setMemberValueLimit(String memberValueLimit) {
        this.memberValueLimit = memberValueLimit;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getMemberGroupName() {
        return memberGroupName;
    }

    public void setMemberGroupName(String memberGroupName) {
        this.memberGroupName = memberGroupName;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public boolean isIsBindingCard() {
        return isBindingCard;
    }

    public void setIsBindingCard(boolean isBindingCard) {
        this.isBindingCard = isBindingCard;
    }

    public List<AuthInfoBean> getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(List<AuthInfoBean> authInfo) {
        this.authInfo = authInfo;
    }

    /**
     * A static nested entry that is parcelled as one flag byte followed by one string.
     */
    public static class AuthInfoBean implements Parcelable {


        private boolean isWechatAuth;//是否微信授权
        private String carId;

        public boolean isIsWechatAuth() {
            return isWechatAuth;
        }

        public void setIsWechatAuth(boolean isWechatAuth) {
            this.isWechatAuth = isWechatAuth;
        }

        public String getCarId() {
            return carId;
        }

        public void setCarId(String carId) {
            this.carId = carId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // true is written as byte 1 and false as 0; the Parcel constructor reads any nonzero
            // byte as true.
            dest.writeByte(this.isWechatAuth ? (byte) 1 : (byte) 0);
            dest.writeString(this.carId);
        }

        /**
         * Leaves the flag false and carId null.
         */
        public AuthInfoBean() {
        }

        /**
         * The byte must be read before the string, matching the order in writeToParcel.
         */
        protected AuthInfoBean(Parcel in) {
            this.isWechatAuth = in.readByte() != 0;
            this.carId = in.readString();
        }

        public static final Creator<AuthInfoBean> CREATOR = new Creator<AuthInfoBean>() {
            @Override
            public AuthInfoBean createFromParcel(Parcel source) {
                return new AuthInfoBean(source);
            }

            @Override
            public AuthInfoBean[] newArray(int size) {
                return new AuthInfoBean[size];
            }
        };
    }

    /**
     * Leaves both flags false and every string and the authInfo list null.
     */
    public MemberInfoBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is a flag byte, eight strings, a second flag byte and then the list; the
        // Parcel constructor mirrors this exactly.
        dest.writeByte(this.isCanUseMotherCard ? (byte) 1 : (byte) 0);
        dest.writeString(this.motherCardValueLimit);
        dest.writeString(this.motherCardGuid);
        dest.writeString(this.memberGuid);
        dest.writeString(this.memberValueLimit);
        dest.writeString(this.cardId);
        dest.writeString(this.memberGroupName);
        dest.writeString(this.imagePath);
        dest.writeString(this.trueName);
        dest.writeByte(this.isBindingCard ? (byte) 1 : (byte) 0);
        // writeList records the element count and then each element with a type tag, so
        // AuthInfoBean entries are written through their own writeToParcel.
        dest.writeList(this.authInfo);
    }

    protected MemberInfoBean(Parcel in) {
        this.isCanUseMotherCard = in.readByte() != 0;
        this.motherCardValueLimit = in.readString();
        this.motherCardGuid = in.readString();
        this.memberGuid = in.readString();
        this.memberValueLimit = in.readString();
        this.cardId = in.readString();
        this.memberGroupName = in.readString();
        this.imagePath = in.readString();
        this.trueName = in.readString();
        this.isBindingCard = in.readByte() != 0;
        // A fresh ArrayList is created because readList adds to an existing list instead of
        // returning one. As a result, after unparceling authInfo holds a list object rather than
        // null.
        this.authInfo = new ArrayList<AuthInfoBean>();
        // The loader lets readList resolve AuthInfoBean from the class name written for each
        // element.
        in.readList(this.authInfo, AuthInfoBean.class.getClassLoader());
    }

    /**
     * The framework uses this field to rebuild members from a Parcel; createFromParcel delegates
     * to the protected constructor.
     */
    public static final Parcelable.Creator<MemberInfoBean> CREATOR = new Parcelable.Creator<MemberInfoBean>() {
        @Override
        public MemberInfoBean createFromParcel(Parcel source) {
            return new MemberInfoBean(source);
        }

        @Override
        public MemberInfoBean[] newArray(int size) {
            return new MemberInfoBean[size];
        }
    };
}
