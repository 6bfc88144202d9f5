/*
 * Carries a member's account data: identity, contact, level, points and cash balance as text,
 * payment password flags and modes, an optional mother card, a list of oil cards and a list of
 * authorization entries. Every field in all four classes has a plain getter and setter with no
 * checks. The class and its three nested types are Parcelable, so a filled instance can travel
 * between Android components. The outer writeToParcel embeds the mother card with writeParcelable
 * and the two lists with writeTypedList. Parcel data carries no field names, so each constructor
 * that takes a Parcel must read values in exactly the order its writeToParcel wrote them.
 */
package com.draderel.busines.licenseplatepayment.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GasMemberInfoBean implements Parcelable {

    /**
     * licensePlateNo : string
     * cardId : string
     * trueCardId : string
     * trueName : string
     * phone : string
     * imagePath : string
     * memberGroupName : string
     * groupGuid : string
     * memberGuid : string
     * availablePoint : string
     * availableValue : string
     * pointConsumeNeedPwd : true
     * couponUsedNeedPwd : true
     * maxValueForNoSecret : string
     * motherCardInfo : {"limitValue":"string","motherCardGuid":"string"}
     * passwordMode : 0
     * oliCardInfos : [{"availableValue":"string","groupGuid":"string","oilCardGuid":"string","groupName":"string","goodsItemTypeGuid":"string","goodsItemTypeName":"string"}]
     * valueMode : 0
     * isBindingCard : true
     * authInfo : [{"isWechatAuth":false,"carId":"string"}]
     */

    private String cardId;//会员ID,停车车辆绑定的会员ID
    private String trueCardId;
    private String trueName;//会员姓名
    private String phone;//会员电话
    private String imagePath;//会员头像
    private String memberGroupName;//会员等级名称
    private String groupGuid;//会员等级groupguid
    private String memberGuid;//会员Id
    /**
     * Points and cash balance are kept as strings exactly as set, so any sum or comparison needs
     * parsing by the caller; null is allowed and survives a Parcel round trip as null.
     */
    private String availablePoint;//会员可用积分
    private String availableValue;//会员可用现金
    private boolean pointConsumeNeedPwd;//积分消费验证
    private boolean couponUsedNeedPwd;//现金消费验证
    private String maxValueForNoSecret;//现金消耗最大限制
    /**
     * May be null; writeParcelable records a null marker for it, and the Parcel constructor then
     * reads it back as null.
     */
    private MotherCardInfoBean motherCardInfo;//母卡信息
    private int passwordMode;//支付密码类型模式 0：不存在 1：三期系统的支付密码
    /**
     * May be null or empty; writeTypedList stores a null list as a count of -1, which
     * createTypedArrayList turns back into null, while an empty list comes back empty.
     */
    private List<OliCardInfosBean> oliCardInfos;//油卡信息
    private int valueMode;//抵值方式 0:金额抵扣 1:升数抵扣
    private boolean isBindingCard;//是否绑定车牌号
    private List<AuthInfoBean> authInfo;

    public String getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(String dynamicId) {
        this.dynamicId = dynamicId;
    }

    private String dynamicId;//绑定设备号
    private String licensePlateNo;//绑定车牌号

    public String getLicensePlateNo() {
        return licensePlateNo;
    }

    public void setLicensePlateNo(String licensePlateNo) {
        this.licensePlateNo = licensePlateNo;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getTrueCardId() {
        return trueCardId;
    }

    public void setTrueCardId(String trueCardId) {
        this.trueCardId = trueCardId;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getMemberGroupName() {
        return memberGroupName;
    }

    public void setMemberGroupName(String memberGroupName) {
        this.memberGroupName = memberGroupName;
    }

    public String getGroupGuid() {
        return groupGuid;
    }

    public void setGroupGuid(String groupGuid) {
        this.groupGuid = groupGuid;
    }

    public String getMemberGuid() {
        return memberGuid;
    }

    public void setMemberGuid(String memberGuid) {
        this.memberGuid = memberGuid;
    }

    public String getAvailablePoint() {
        return availablePoint;
    }

    public void setAvailablePoint(String availablePoint) {
        this.availablePoint = availablePoint;
    }

    public String getAvailableValue() {
        return availableValue;
    }

    public void setAvailableValue(String availableValue) {
        this.availableValue = availableValue;
    }

    public boolean isPointConsumeNeedPwd() {
        return pointConsumeNeedPwd;
    }

    public void setPointConsumeNeedPwd(boolean pointConsumeNeedPwd) {
        this.pointConsumeNeedPwd = pointConsumeNeedPwd;
    }

    public boolean isCouponUsedNeedPwd() {
        return couponUsedNeedPwd;
    }

    public void setCouponUsedNeedPwd(boolean couponUsedNeedPwd) {
        this.couponUsedNeedPwd = couponUsedNeedPwd;
    }

    public String getMaxValueForNoSecret() {
        return maxValueForNoSecret;
    }

    public void setMaxValueForNoSecret(String maxValueForNoSecret) {
        this.maxValueForNoSecret = maxValueForNoSecret;
    }

    public MotherCardInfoBean getMotherCardInfo() {
        return motherCardInfo;
    }

    public void setMotherCardInfo(MotherCardInfoBean motherCardInfo) {
        this.motherCardInfo = motherCardInfo;
    }

    public int getPasswordMode() {
        return passwordMode;
    }

    public void setPasswordMode(int passwordMode) {
        this.passwordMode = passwordMode;
    }

    public List<OliCardInfosBean> getOliCardInfos() {
        return oliCardInfos;
    }

    public void setOliCardInfos(List<OliCardInfosBean> oliCardInfos) {
        this.oliCardInfos = oliCardInfos;
    }

    public int getValueMode() {
        return valueMode;
    }

    public void setValueMode(int valueMode) {
        this.valueMode = valueMode;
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
     * Nested object held in the motherCardInfo field, with a limit and an identifier both kept as
     * text. It is written as two strings, limitValue then motherCardGuid, and the Parcel
     * constructor reads them in that same order; swapping either side would silently put the
     * identifier into the limit.
     */
    public static class MotherCardInfoBean implements Parcelable {
        /**
         * limitValue : string
         * motherCardGuid : string
         */

        private String limitValue;
        private String motherCardGuid;

        public String getLimitValue() {
            return limitValue;
        }

        public void setLimitValue(String limitValue) {
            this.limitValue = limitValue;
        }

        public String getMotherCardGuid() {
            return motherCardGuid;
        }

        public void setMotherCardGuid(String motherCardGuid) {
            this.motherCardGuid = motherCardGuid;
        }

        /**
         * Zero means the parcelled contents hold no file descriptors, which fits since only
         * strings are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.limitValue);
            dest.writeString(this.motherCardGuid);
        }

        public MotherCardInfoBean() {
        }

        protected MotherCardInfoBean(Parcel in) {
            this.limitValue = in.readString();
            this.motherCardGuid = in.readString();
        }

        /**
         * Parcel locates this public static field named CREATOR by reflection when the outer
         * constructor calls readParcelable, so its name and modifiers must stay as they are.
         */
        public static final Parcelable.Creator<MotherCardInfoBean> CREATOR = new Parcelable.Creator<MotherCardInfoBean>() {
            @Override
            public MotherCardInfoBean createFromParcel(Parcel source) {
                return new MotherCardInfoBean(source);
            }

            @Override
            public MotherCardInfoBean[] newArray(int size) {
                return new MotherCardInfoBean[size];
            }
        };
    }

    /**
     * One entry of the oliCardInfos list, with six text fields. Because the outer class uses
     * writeTypedList, entries are written without a class name, and this type's CREATOR rebuilds
     * them.
     */
    public static class OliCardInfosBean implements Parcelable {
        /**
         * availableValue : string
         * groupGuid : string
         * oilCardGuid : string
         * groupName : string
         * goodsItemTypeGuid : string
         * goodsItemTypeName : string
         */

        private String availableValue;
        private String groupGuid;
        private String oilCardGuid;
        private String groupName;
        private String goodsItemTypeGuid;
        private String goodsItemTypeName;

        public String getAvailableValue() {
            return availableValue;
        }

        public void setAvailableValue(String availableValue) {
            this.availableValue = availableValue;
        }

        public String getGroupGuid() {
            return groupGuid;
        }

        public void setGroupGuid(String groupGuid) {
            this.groupGuid = groupGuid;
        }

        public String getOilCardGuid() {
            return oilCardGuid;
        }

        public void setOilCardGuid(String oilCardGuid) {
            this.oilCardGuid = oilCardGuid;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getGoodsItemTypeGuid() {
            return goodsItemTypeGuid;
        }

        public void setGoodsItemTypeGuid(String goodsItemTypeGuid) {
            this.goodsItemTypeGuid = goodsItemTypeGuid;
        }

        public String getGoodsItemTypeName() {
            return goodsItemTypeName;
        }

        public void setGoodsItemTypeName(String goodsItemTypeName) {
            this.goodsItemTypeName = goodsItemTypeName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.availableValue);
            dest.writeString(this.groupGuid);
            dest.writeString(this.oilCardGuid);
            dest.writeString(this.groupName);
            dest.writeString(this.goodsItemTypeGuid);
            dest.writeString(this.goodsItemTypeName);
        }

        public OliCardInfosBean() {
        }

        protected OliCardInfosBean(Parcel in) {
            this.availableValue = in.readString();
            this.groupGuid = in.readString();
            this.oilCardGuid = in.readString();
            this.groupName = in.readString();
            this.goodsItemTypeGuid = in.readString();
            this.goodsItemTypeName = in.readString();
        }

        /**
         * Passed directly to createTypedArrayList by the outer constructor to build each list
         * entry.
         */
        public static final Parcelable.Creator<OliCardInfosBean> CREATOR = new Parcelable.Creator<OliCardInfosBean>() {
            @Override
            public OliCardInfosBean createFromParcel(Parcel source) {
                return new OliCardInfosBean(source);
            }

            @Override
            public OliCardInfosBean[] newArray(int size) {
                return new OliCardInfosBean[size];
            }
        };
    }

    /**
     * One entry of the authInfo list: a flag and a car identifier.
     */
    public static class AuthInfoBean implements Parcelable {
        /**
         * isWechatAuth : false
         * carId : string
         */

        private boolean isWechatAuth;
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
            // A boolean goes in as one byte, 1 for true and 0 for false; the reader treats any
            // nonzero byte as true, so true writes 1 and reads back as 1 != 0, which is true.
            dest.writeByte(this.isWechatAuth ? (byte) 1 : (byte) 0);
            dest.writeString(this.carId);
        }

        public AuthInfoBean() {
        }

        protected AuthInfoBean(Parcel in) {
            this.isWechatAuth = in.readByte() != 0;
            this.carId = in.readString();
        }

        /**
         * Used by createTypedArrayList in the outer constructor to rebuild each authInfo entry.
         */
        public static final Parcelable.Creator<AuthInfoBean> CREATOR = new Parcelable.Creator<AuthInfoBean>() {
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
     * Zero: none of the written fields, including the nested objects, is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cardId);
        dest.writeString(this.trueCardId);
        dest.writeString(this.trueName);
        dest.writeString(this.phone);
        dest.writeString(this.imagePath);
        dest.writeString(this.memberGroupName);
        dest.writeString(this.groupGuid);
        dest.writeString(this.memberGuid);
        dest.writeString(this.availablePoint);
        dest.writeString(this.availableValue);
        dest.writeByte(this.pointConsumeNeedPwd ? (byte) 1 : (byte) 0);
        dest.writeByte(this.couponUsedNeedPwd ? (byte) 1 : (byte) 0);
        dest.writeString(this.maxValueForNoSecret);
        // writeParcelable writes the nested object's class name before its fields, or a null
        // marker when motherCardInfo is null; flags are passed through unchanged.
        dest.writeParcelable(this.motherCardInfo, flags);
        dest.writeInt(this.passwordMode);
        // writeTypedList writes the element count and then each element's fields without a class
        // name, which is why the reader must supply OliCardInfosBean.CREATOR.
        dest.writeTypedList(this.oliCardInfos);
        dest.writeInt(this.valueMode);
        dest.writeByte(this.isBindingCard ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.authInfo);
    }

    /**
     * Leaves every field at its default: references null, booleans false and the two int modes 0.
     */
    public GasMemberInfoBean() {
    }


    /**
     * Restores fields in the exact order writeToParcel wrote them; reading one value out of place
     * shifts every later read, for example reading passwordMode before motherCardInfo would take
     * the start of the nested object as the mode.
     */
    protected GasMemberInfoBean(Parcel in) {
        this.cardId = in.readString();
        this.trueCardId = in.readString();
        this.trueName = in.readString();
        this.phone = in.readString();
        this.imagePath = in.readString();
        this.memberGroupName = in.readString();
        this.groupGuid = in.readString();
        this.memberGuid = in.readString();
        this.availablePoint = in.readString();
        this.availableValue = in.readString();
        this.pointConsumeNeedPwd = in.readByte() != 0;
        this.couponUsedNeedPwd = in.readByte() != 0;
        this.maxValueForNoSecret = in.readString();
        // The class loader lets Parcel resolve the class name written by writeParcelable to the
        // nested type.
        this.motherCardInfo = in.readParcelable(MotherCardInfoBean.class.getClassLoader());
        this.passwordMode = in.readInt();
        this.oliCardInfos = in.createTypedArrayList(OliCardInfosBean.CREATOR);
        this.valueMode = in.readInt();
        this.isBindingCard = in.readByte() != 0;
        this.authInfo = in.createTypedArrayList(AuthInfoBean.CREATOR);
    }

    /**
     * Parcel and Bundle look up this static CREATOR by name to rebuild GasMemberInfoBean objects
     * and arrays.
     */
    public static final Parcelable.Creator<GasMemberInfoBean> CREATOR = new Parcelable.Creator<GasMemberInfoBean>() {
        @Override
        public GasMemberInfoBean createFromParcel(Parcel source) {
            return new GasMemberInfoBean(source);
        }

        @Override
        public GasMemberInfoBean[] newArray(int size) {
            return new GasMemberInfoBean[size];
        }
    };
}
