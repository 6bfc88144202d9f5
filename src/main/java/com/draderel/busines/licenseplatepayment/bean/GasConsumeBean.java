/*
 * Bundles the values of one consume request, including payment amounts, identifiers, a flag, one
 * GasItemBean, one GasAddValueModelBean and two lists of line items, so that Android can pass the
 * bundle through a Parcel. Callers fill an instance with the setters. writeToParcel then flattens
 * every field into the Parcel, and the matching protected constructor, reached through CREATOR,
 * rebuilds the object. The four nested static classes follow the same pattern for their own
 * fields. The outer class writes them with writeParcelable and writeTypedList and reads them back
 * with readParcelable and createTypedArrayList. In every class the write order and the read order
 * must match exactly, because a Parcel records no field names.
 */
package com.draderel.busines.licenseplatepayment.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Mutable holder with no validation. A setter stores exactly what it is given, and a getter
 * returns exactly what is stored, including null. The class is Parcelable so an instance can
 * travel in an Intent or Bundle, and the copy made from a Parcel is a new object holding equal
 * values.
 */
public class GasConsumeBean implements Parcelable {

    /**
     * Kept as a plain String and written to the parcel unchanged, in first position, like every
     * other text field here.
     */
    private String password;
    private String paidValueMemberGuid;
    private String valuePaidType;
    private String gunGuid;
    private String activityGuid;
    private String dynamicId;
    private String openId;
    private String paidThirdPay;
    /**
     * The paid*, totalMoney and preferentialMoney fields hold amounts as text. Nothing in this
     * class parses, sums or compares them, so their format and any relation between them, such as
     * a total versus its parts, depend only on the code that sets and reads them.
     */
    private String paidOilDecrease;
    private String paidLockOilPrice;
    private String paidCoupon;
    private String paidValue;
    private String paidMoney;
    private String paidPoint;
    private String paidFullCut;
    private String paidDiscount;
    private String totalMoney;
    private String preferentialMoney;
    private String memberGuid;
    private String thirdPayType;
    private String oilOrderGuid;
    private String deductStaffGuids;
    private String clientOrderNo;
    private String meno;
    /**
     * Defaults to false after the no-arg constructor. Its accessors are named isCarPlatePay and
     * setCarPlatePay, without the field's "is" prefix on the setter.
     */
    private boolean isCarPlatePay;
    /**
     * These nested objects and lists may be null. Both the parcel writes and reads below carry
     * null through as null, so code that reads them after a round trip still has to check for
     * null.
     */
    private GasItemBean gasItem;
    private GasAddValueModelBean gasAddValueModel;
    private List<UseCouponItemBean> useCouponItem;
    private List<ValueGasDecreaseListBean> valueGasDecreaseList;

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPaidValueMemberGuid() {
        return paidValueMemberGuid;
    }

    public void setPaidValueMemberGuid(String paidValueMemberGuid) {
        this.paidValueMemberGuid = paidValueMemberGuid;
    }

    public String getValuePaidType() {
        return valuePaidType;
    }

    public void setValuePaidType(String valuePaidType) {
        this.valuePaidType = valuePaidType;
    }

    public String getGunGuid() {
        return gunGuid;
    }

    public void setGunGuid(String gunGuid) {
        this.gunGuid = gunGuid;
    }

    public String getActivityGuid() {
        return activityGuid;
    }

    public void setActivityGuid(String activityGuid) {
        this.activityGuid = activityGuid;
    }

    public String getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(String dynamicId) {
        this.dynamicId = dynamicId;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getPaidThirdPay() {
        return paidThirdPay;
    }

    public void setPaidThirdPay(String paidThirdPay) {
        this.paidThirdPay = paidThirdPay;
    }

    public String getPaidOilDecrease() {
        return paidOilDecrease;
    }

    public void setPaidOilDecrease(String paidOilDecrease) {
        this.paidOilDecrease = paidOilDecrease;
    }

    public String getPaidLockOilPrice() {
        return paidLockOilPrice;
    }

    public void setPaidLockOilPrice(String paidLockOilPrice) {
        this.paidLockOilPrice = paidLockOilPrice;
    }

    public String getPaidCoupon() {
        return paidCoupon;
    }

    public void setPaidCoupon(String paidCoupon) {
        this.paidCoupon = paidCoupon;
    }

    public String getPaidValue() {
        return paidValue;
    }

    public void setPaidValue(String paidValue) {
        this.paidValue = paidValue;
    }

    public String getPaidMoney() {
        return paidMoney;
    }

    public void setPaidMoney(String paidMoney) {
        this.paidMoney = paidMoney;
    }

    public String getPaidPoint() {
        return paidPoint;
    }

    public void setPaidPoint(String paidPoint) {
        this.paidPoint = paidPoint;
    }

    public String getPaidFullCut() {
        return paidFullCut;
    }

    public void setPaidFullCut(String paidFullCut) {
        this.paidFullCut = paidFullCut;
    }

    public String getPaidDiscount() {
        return paidDiscount;
    }

    public void setPaidDiscount(String paidDiscount) {
        this.paidDiscount = paidDiscount;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getPreferentialMoney() {
        return preferentialMoney;
    }

    public void setPreferentialMoney(String preferentialMoney) {
        this.preferentialMoney = preferentialMoney;
    }

    public String getMemberGuid() {
        return memberGuid;
    }

    public void setMemberGuid(String memberGuid) {
        this.memberGuid = memberGuid;
    }

    public String getThirdPayType() {
        return thirdPayType;
    }

    public void setThirdPayType(String thirdPayType) {
        this.thirdPayType = thirdPayType;
    }

    public String getOilOrderGuid() {
        return oilOrderGuid;
    }

    public void setOilOrderGuid(String oilOrderGuid) {
        this.oilOrderGuid = oilOrderGuid;
    }

    public String getDeductStaffGuids() {
        return deductStaffGuids;
    }

    public void setDeductStaffGuids(String deductStaffGuids) {
        this.deductStaffGuids = deductStaffGuids;
    }

    public String getClientOrderNo() {
        return clientOrderNo;
    }

    public void setClientOrderNo(String clientOrderNo) {
        this.clientOrderNo = clientOrderNo;
    }

    public String getMeno() {
        return meno;
    }

    public void setMeno(String meno) {
        this.meno = meno;
    }

    /**
     * Returns the primitive flag, so it is never null, and it is false unless setCarPlatePay(true)
     * was called or a parcel byte other than 0 was read.
     */
    public boolean isCarPlatePay() {
        return isCarPlatePay;
    }

    public void setCarPlatePay(boolean carPlatePay) {
        isCarPlatePay = carPlatePay;
    }

    public GasItemBean getGasItem() {
        return gasItem;
    }

    public void setGasItem(GasItemBean gasItem) {
        this.gasItem = gasItem;
    }

    public GasAddValueModelBean getGasAddValueModel() {
        return gasAddValueModel;
    }

    public void setGasAddValueModel(GasAddValueModelBean gasAddValueModel) {
        this.gasAddValueModel = gasAddValueModel;
    }

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes to it also change
     * this bean.
     */
    public List<UseCouponItemBean> getUseCouponItem() {
        return useCouponItem;
    }

    /**
     * Keeps the caller's list reference. Any list type is accepted here, but after a parcel round
     * trip the field holds an ArrayList made by createTypedArrayList.
     */
    public void setUseCouponItem(List<UseCouponItemBean> useCouponItem) {
        this.useCouponItem = useCouponItem;
    }

    public List<ValueGasDecreaseListBean> getValueGasDecreaseList() {
        return valueGasDecreaseList;
    }

    public void setValueGasDecreaseList(List<ValueGasDecreaseListBean> valueGasDecreaseList) {
        this.valueGasDecreaseList = valueGasDecreaseList;
    }

    /**
     * Leaves every String and nested field null, every boolean false and every int 0. The CREATOR
     * does not use it; it uses the Parcel constructor further down.
     */
    public GasConsumeBean() {
    }

    /**
     * Writes the fields in one fixed order that the Parcel constructor replays: twenty-four
     * strings, one byte for the flag, two nested parcelables, then two typed lists. Adding,
     * removing or reordering a write without the same change in the constructor makes every later
     * read take the wrong bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.password);
        dest.writeString(this.paidValueMemberGuid);
        dest.writeString(this.valuePaidType);
        dest.writeString(this.gunGuid);
        dest.writeString(this.activityGuid);
        dest.writeString(this.dynamicId);
        dest.writeString(this.openId);
        dest.writeString(this.paidThirdPay);
        dest.writeString(this.paidOilDecrease);
        dest.writeString(this.paidLockOilPrice);
        dest.writeString(this.paidCoupon);
        dest.writeString(this.paidValue);
        dest.writeString(this.paidMoney);
        dest.writeString(this.paidPoint);
        dest.writeString(this.paidFullCut);
        dest.writeString(this.paidDiscount);
        dest.writeString(this.totalMoney);
        dest.writeString(this.preferentialMoney);
        dest.writeString(this.memberGuid);
        dest.writeString(this.thirdPayType);
        dest.writeString(this.oilOrderGuid);
        dest.writeString(this.deductStaffGuids);
        dest.writeString(this.clientOrderNo);
        dest.writeString(this.meno);
        dest.writeByte(this.isCarPlatePay ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.gasItem, flags);
        dest.writeParcelable(this.gasAddValueModel, flags);
        // writeTypedList writes the element count and then each element through its own
        // writeToParcel. A null list is written as count -1, so for example null gives -1, an
        // empty list gives 0, and two coupons give 2 followed by the two coupon records.
        dest.writeTypedList(this.useCouponItem);
        dest.writeTypedList(this.valueGasDecreaseList);
    }

    protected GasConsumeBean(Parcel in) {
        this.password = in.readString();
        this.paidValueMemberGuid = in.readString();
        this.valuePaidType = in.readString();
        this.gunGuid = in.readString();
        this.activityGuid = in.readString();
        this.dynamicId = in.readString();
        this.openId = in.readString();
        this.paidThirdPay = in.readString();
        this.paidOilDecrease = in.readString();
        this.paidLockOilPrice = in.readString();
        this.paidCoupon = in.readString();
        this.paidValue = in.readString();
        this.paidMoney = in.readString();
        this.paidPoint = in.readString();
        this.paidFullCut = in.readString();
        this.paidDiscount = in.readString();
        this.totalMoney = in.readString();
        this.preferentialMoney = in.readString();
        this.memberGuid = in.readString();
        this.thirdPayType = in.readString();
        this.oilOrderGuid = in.readString();
        this.deductStaffGuids = in.readString();
        this.clientOrderNo = in.readString();
        this.meno = in.readString();
        // Any value other than 0 is read as true. Since writeToParcel only ever writes 1 or 0, a
        // written true returns as true, and a written false returns as false.
        this.isCarPlatePay = in.readByte() != 0;
        // readParcelable uses the given class loader to resolve the class name that
        // writeParcelable stored and to find that class's CREATOR. It returns null when the null
        // marker was written.
        this.gasItem = in.readParcelable(GasItemBean.class.getClassLoader());
        this.gasAddValueModel = in.readParcelable(GasAddValueModelBean.class.getClassLoader());
        this.useCouponItem = in.createTypedArrayList(UseCouponItemBean.CREATOR);
        this.valueGasDecreaseList = in.createTypedArrayList(ValueGasDecreaseListBean.CREATOR);
    }

    /**
     * Returns 0 because none of the fields, here or in the nested beans, hold file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android requires a public static final field named CREATOR to unmarshal a Parcelable.
     * readParcelable finds it by reflection, and createTypedArrayList receives it directly.
     * createFromParcel only delegates to the protected constructor, so all field reading lives in
     * one place.
     */
    public static final Creator<GasConsumeBean> CREATOR = new Creator<GasConsumeBean>() {
        @Override
        public GasConsumeBean createFromParcel(Parcel source) {
            return new GasConsumeBean(source);
        }

        @Override
        public GasConsumeBean[] newArray(int size) {
            return new GasConsumeBean[size];
        }
    };

    /**
     * Holds the values of a single item, written into the outer bean's gasItem slot as a nested
     * parcelable. It is a static nested class, so an instance carries no reference to a
     * GasConsumeBean and can be built on its own.
     */
    public static class GasItemBean implements Parcelable {

        /**
         * Apart from the identifier, number, price and the rate and per-liter fields are text as
         * well. No arithmetic is done on them in this class.
         */
        private String goodsItemGuid;
        private String number;
        private String price;
        private String discountRate;
        private String pointRate;
        private String discountPerLiter;
        private String pointPerLiter;
        /**
         * Plain int with a default of 0. This class gives no meaning to particular values and
         * stores any int it is given.
         */
        private int discountMode;
        /**
         * The three booleans default to false. Each is written as one byte in the order isBargain,
         * allowBargainDiscount, allowBargainPoint, and that order must be kept on both sides.
         */
        private boolean isBargain;
        private boolean allowBargainDiscount;
        private boolean allowBargainPoint;
        private String pointDiscountRuleGuid;

        public String getGoodsItemGuid() {
            return goodsItemGuid;
        }

        public void setGoodsItemGuid(String goodsItemGuid) {
            this.goodsItemGuid = goodsItemGuid;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getDiscountRate() {
            return discountRate;
        }

        public void setDiscountRate(String discountRate) {
            this.discountRate = discountRate;
        }

        public String getPointRate() {
            return pointRate;
        }

        public void setPointRate(String pointRate) {
            this.pointRate = pointRate;
        }

        public String getDiscountPerLiter() {
            return discountPerLiter;
        }

        public void setDiscountPerLiter(String discountPerLiter) {
            this.discountPerLiter = discountPerLiter;
        }

        public String getPointPerLiter() {
            return pointPerLiter;
        }

        public void setPointPerLiter(String pointPerLiter) {
            this.pointPerLiter = pointPerLiter;
        }

        public int getDiscountMode() {
            return discountMode;
        }

        public void setDiscountMode(int discountMode) {
            this.discountMode = discountMode;
        }

        /**
         * The getter is named isIsBargain and the setter setIsBargain, because the field itself
         * starts with "is".
         */
        public boolean isIsBargain() {
            return isBargain;
        }

        public void setIsBargain(boolean isBargain) {
            this.isBargain = isBargain;
        }

        public boolean isAllowBargainDiscount() {
            return allowBargainDiscount;
        }

        public void setAllowBargainDiscount(boolean allowBargainDiscount) {
            this.allowBargainDiscount = allowBargainDiscount;
        }

        public boolean isAllowBargainPoint() {
            return allowBargainPoint;
        }

        public void setAllowBargainPoint(boolean allowBargainPoint) {
            this.allowBargainPoint = allowBargainPoint;
        }

        public String getPointDiscountRuleGuid() {
            return pointDiscountRuleGuid;
        }

        public void setPointDiscountRuleGuid(String pointDiscountRuleGuid) {
            this.pointDiscountRuleGuid = pointDiscountRuleGuid;
        }


        /**
         * Order is seven strings, one int, three flag bytes and then one more string. The last
         * string comes after the bytes, so the constructor must also read it last, or the bytes
         * and the string would be mixed up.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.goodsItemGuid);
            dest.writeString(this.number);
            dest.writeString(this.price);
            dest.writeString(this.discountRate);
            dest.writeString(this.pointRate);
            dest.writeString(this.discountPerLiter);
            dest.writeString(this.pointPerLiter);
            dest.writeInt(this.discountMode);
            dest.writeByte(this.isBargain ? (byte) 1 : (byte) 0);
            dest.writeByte(this.allowBargainDiscount ? (byte) 1 : (byte) 0);
            dest.writeByte(this.allowBargainPoint ? (byte) 1 : (byte) 0);
            dest.writeString(this.pointDiscountRuleGuid);
        }

        public GasItemBean() {
        }

        /**
         * Mirrors writeToParcel line by line. Each readByte() != 0 turns the written 1 or 0 back
         * into true or false, and readInt restores discountMode exactly.
         */
        protected GasItemBean(Parcel in) {
            this.goodsItemGuid = in.readString();
            this.number = in.readString();
            this.price = in.readString();
            this.discountRate = in.readString();
            this.pointRate = in.readString();
            this.discountPerLiter = in.readString();
            this.pointPerLiter = in.readString();
            this.discountMode = in.readInt();
            this.isBargain = in.readByte() != 0;
            this.allowBargainDiscount = in.readByte() != 0;
            this.allowBargainPoint = in.readByte() != 0;
            this.pointDiscountRuleGuid = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Parcelable.Creator<GasItemBean> CREATOR = new Parcelable.Creator<GasItemBean>() {
            @Override
            public GasItemBean createFromParcel(Parcel source) {
                return new GasItemBean(source);
            }

            @Override
            public GasItemBean[] newArray(int size) {
                return new GasItemBean[size];
            }
        };
    }

    /**
     * Holds a group of text values stored in the outer bean's gasAddValueModel slot. It has its
     * own memberGuid and deductStaffGuids fields, separate from the outer bean's fields of the
     * same names, and nothing here keeps the two in step.
     */
    public static class GasAddValueModelBean implements Parcelable {

        private String addValueRuleGuid;
        private String memberGuid;
        private String deductStaffGuids;
        /**
         * Like every field in this class it is a String. The class has no primitive fields, so its
         * parcel form is seven strings in a row.
         */
        private String valueAddFirstTime;
        private String paidThirdPayAddValue;
        private String thirdPayTypeAddValue;
        private String paidCashAddValue;

        public String getAddValueRuleGuid() {
            return addValueRuleGuid;
        }

        public void setAddValueRuleGuid(String addValueRuleGuid) {
            this.addValueRuleGuid = addValueRuleGuid;
        }

        public String getMemberGuid() {
            return memberGuid;
        }

        public void setMemberGuid(String memberGuid) {
            this.memberGuid = memberGuid;
        }

        public String getDeductStaffGuids() {
            return deductStaffGuids;
        }

        public void setDeductStaffGuids(String deductStaffGuids) {
            this.deductStaffGuids = deductStaffGuids;
        }

        public String getValueAddFirstTime() {
            return valueAddFirstTime;
        }

        public void setValueAddFirstTime(String valueAddFirstTime) {
            this.valueAddFirstTime = valueAddFirstTime;
        }

        public String getPaidThirdPayAddValue() {
            return paidThirdPayAddValue;
        }

        public void setPaidThirdPayAddValue(String paidThirdPayAddValue) {
            this.paidThirdPayAddValue = paidThirdPayAddValue;
        }

        public String getThirdPayTypeAddValue() {
            return thirdPayTypeAddValue;
        }

        public void setThirdPayTypeAddValue(String thirdPayTypeAddValue) {
            this.thirdPayTypeAddValue = thirdPayTypeAddValue;
        }

        public String getPaidCashAddValue() {
            return paidCashAddValue;
        }

        public void setPaidCashAddValue(String paidCashAddValue) {
            this.paidCashAddValue = paidCashAddValue;
        }


        /**
         * Writes the seven strings in declaration order, and the Parcel constructor below reads
         * them in that same order. Null strings round-trip as null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.addValueRuleGuid);
            dest.writeString(this.memberGuid);
            dest.writeString(this.deductStaffGuids);
            dest.writeString(this.valueAddFirstTime);
            dest.writeString(this.paidThirdPayAddValue);
            dest.writeString(this.thirdPayTypeAddValue);
            dest.writeString(this.paidCashAddValue);
        }

        /**
         * Leaves all seven strings null. The outer writeParcelable would still write the object,
         * and each field would read back as null.
         */
        public GasAddValueModelBean() {
        }

        /**
         * Any change to the order in writeToParcel must be repeated here. Otherwise values land in
         * the wrong fields without an error, because all seven fields have the same type.
         */
        protected GasAddValueModelBean(Parcel in) {
            this.addValueRuleGuid = in.readString();
            this.memberGuid = in.readString();
            this.deductStaffGuids = in.readString();
            this.valueAddFirstTime = in.readString();
            this.paidThirdPayAddValue = in.readString();
            this.thirdPayTypeAddValue = in.readString();
            this.paidCashAddValue = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Parcelable.Creator<GasAddValueModelBean> CREATOR = new Parcelable.Creator<GasAddValueModelBean>() {
            @Override
            public GasAddValueModelBean createFromParcel(Parcel source) {
                return new GasAddValueModelBean(source);
            }

            @Override
            public GasAddValueModelBean[] newArray(int size) {
                return new GasAddValueModelBean[size];
            }
        };
    }

    /**
     * One element of the outer useCouponItem list. It is written and read in bulk by
     * writeTypedList and createTypedArrayList, so its CREATOR is passed directly rather than found
     * by reflection.
     */
    public static class UseCouponItemBean implements Parcelable {

        private String couponSendNoteGuid;
        private String couponGuid;
        private String value;
        private String name;
        /**
         * Unlike the String number fields in the other nested classes, this one is an int, so it
         * defaults to 0 and can never be null.
         */
        private int number;

        public String getCouponSendNoteGuid() {
            return couponSendNoteGuid;
        }

        public void setCouponSendNoteGuid(String couponSendNoteGuid) {
            this.couponSendNoteGuid = couponSendNoteGuid;
        }

        public String getCouponGuid() {
            return couponGuid;
        }

        public void setCouponGuid(String couponGuid) {
            this.couponGuid = couponGuid;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }


        /**
         * Four strings followed by one int. The constructor reads the int last, matching this
         * order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.couponSendNoteGuid);
            dest.writeString(this.couponGuid);
            dest.writeString(this.value);
            dest.writeString(this.name);
            dest.writeInt(this.number);
        }

        public UseCouponItemBean() {
        }

        /**
         * Reads couponSendNoteGuid, couponGuid, value and name as strings, then number as an int,
         * in the exact order they were written.
         */
        protected UseCouponItemBean(Parcel in) {
            this.couponSendNoteGuid = in.readString();
            this.couponGuid = in.readString();
            this.value = in.readString();
            this.name = in.readString();
            this.number = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Parcelable.Creator<UseCouponItemBean> CREATOR = new Parcelable.Creator<UseCouponItemBean>() {
            @Override
            public UseCouponItemBean createFromParcel(Parcel source) {
                return new UseCouponItemBean(source);
            }

            @Override
            public UseCouponItemBean[] newArray(int size) {
                return new UseCouponItemBean[size];
            }
        };
    }

    public static class ValueGasDecreaseListBean implements Parcelable {

        private String memberValueNoteGuid;
        private String activityAddValueGuid;
        private String memberGuid;
        /**
         * The int and boolean fields here default to 0 and false after the no-arg constructor. All
         * other fields start as null.
         */
        private int oilDecreaseType;
        /**
         * Despite the word Value in its name, this field is a boolean, read through
         * isOilDecreaseValue. It is written as one byte right after the int oilDecreaseType.
         */
        private boolean oilDecreaseValue;
        private String decraseValue;
        /**
         * The number, price and money fields are text, so a field such as oldPrice and price carry
         * no numeric relation that this class enforces.
         */
        private String perLiterDecrease;
        private String number;
        private String oldPrice;
        private String price;
        private String preferentialMoney;

        public String getMemberValueNoteGuid() {
            return memberValueNoteGuid;
        }

        public void setMemberValueNoteGuid(String memberValueNoteGuid) {
            this.memberValueNoteGuid = memberValueNoteGuid;
        }

        public String getActivityAddValueGuid() {
            return activityAddValueGuid;
        }

        public void setActivityAddValueGuid(String activityAddValueGuid) {
            this.activityAddValueGuid = activityAddValueGuid;
        }

        public String getMemberGuid() {
            return memberGuid;
        }

        public void setMemberGuid(String memberGuid) {
            this.memberGuid = memberGuid;
        }

        public int getOilDecreaseType() {
            return oilDecreaseType;
        }

        public void setOilDecreaseType(int oilDecreaseType) {
            this.oilDecreaseType = oilDecreaseType;
        }

        public boolean isOilDecreaseValue() {
            return oilDecreaseValue;
        }

        public void setOilDecreaseValue(boolean oilDecreaseValue) {
            this.oilDecreaseValue = oilDecreaseValue;
        }

        public String getDecraseValue() {
            return decraseValue;
        }

        public void setDecraseValue(String decraseValue) {
            this.decraseValue = decraseValue;
        }

        public String getPerLiterDecrease() {
            return perLiterDecrease;
        }

        public void setPerLiterDecrease(String perLiterDecrease) {
            this.perLiterDecrease = perLiterDecrease;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getOldPrice() {
            return oldPrice;
        }

        public void setOldPrice(String oldPrice) {
            this.oldPrice = oldPrice;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPreferentialMoney() {
            return preferentialMoney;
        }

        public void setPreferentialMoney(String preferentialMoney) {
            this.preferentialMoney = preferentialMoney;
        }


        /**
         * Order is three strings, one int, one flag byte and then six strings. The int and the
         * byte sit between groups of strings, so any shift in order would also misread every
         * string that follows.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.memberValueNoteGuid);
            dest.writeString(this.activityAddValueGuid);
            dest.writeString(this.memberGuid);
            dest.writeInt(this.oilDecreaseType);
            dest.writeByte(this.oilDecreaseValue ? (byte) 1 : (byte) 0);
            dest.writeString(this.decraseValue);
            dest.writeString(this.perLiterDecrease);
            dest.writeString(this.number);
            dest.writeString(this.oldPrice);
            dest.writeString(this.price);
            dest.writeString(this.preferentialMoney);
        }

        public ValueGasDecreaseListBean() {
        }

        /**
         * Mirrors writeToParcel. readInt restores oilDecreaseType, and readByte() != 0 restores
         * oilDecreaseValue before the six trailing strings are read.
         */
        protected ValueGasDecreaseListBean(Parcel in) {
            this.memberValueNoteGuid = in.readString();
            this.activityAddValueGuid = in.readString();
            this.memberGuid = in.readString();
            this.oilDecreaseType = in.readInt();
            this.oilDecreaseValue = in.readByte() != 0;
            this.decraseValue = in.readString();
            this.perLiterDecrease = in.readString();
            this.number = in.readString();
            this.oldPrice = in.readString();
            this.price = in.readString();
            this.preferentialMoney = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Parcelable.Creator<ValueGasDecreaseListBean> CREATOR = new Parcelable.Creator<ValueGasDecreaseListBean>() {
            @Override
            public ValueGasDecreaseListBean createFromParcel(Parcel source) {
                return new ValueGasDecreaseListBean(source);
            }

            @Override
            public ValueGasDecreaseListBean[] newArray(int size) {
                return new ValueGasDecreaseListBean[size];
            }
        };
    }
}
