/*
 * Describes one fuel gun with its goods identifiers, prices and a list of unpaid orders, and lets
 * it travel between Android components as a Parcel or through Java serialization. A Parcel stores
 * values without names, so writeToParcel and the Parcel constructor must handle the fields in
 * exactly the same order. The unpaid orders are written through the nested class's own
 * writeToParcel and rebuilt with its CREATOR. Prices and amounts are Strings, and nothing here
 * parses them.
 */
package com.draderel.busines.licenseplatepayment.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes these fields by name, so the stored list must be a serializable
 * implementation such as ArrayList or serialization throws NotSerializableException. No
 * serialVersionUID is declared, so one is computed from the class structure.
 */
public class OilGunBean implements Parcelable, Serializable {
    private String gasName;
    private String gunName;
    private String goodsItemOilGunGuid;
    private String unit;
    private String price;
    private String goodsItemGuid;
    private String bargainPrice;
    private boolean isBargain;
    private String goodsItemTypeGuid;
    private List<OilGunNoPayOrdersBean> oilGunNoPayOrders;

    private String dcFpCode;

    public String getGasName() {
        return gasName;
    }

    public void setGasName(String gasName) {
        this.gasName = gasName;
    }

    public String getGunName() {
        return gunName;
    }

    public void setGunName(String gunName) {
        this.gunName = gunName;
    }

    public String getGoodsItemOilGunGuid() {
        return goodsItemOilGunGuid;
    }

    public void setGoodsItemOilGunGuid(String goodsItemOilGunGuid) {
        this.goodsItemOilGunGuid = goodsItemOilGunGuid;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getGoodsItemGuid() {
        return goodsItemGuid;
    }

    public void setGoodsItemGuid(String goodsItemGuid) {
        this.goodsItemGuid = goodsItemGuid;
    }

    public String getBargainPrice() {
        return bargainPrice;
    }

    public void setBargainPrice(String bargainPrice) {
        this.bargainPrice = bargainPrice;
    }

    /**
     * Reads isBargain, which is false unless it was set or read back from a nonzero byte.
     */
    public boolean isIsBargain() {
        return isBargain;
    }

    public void setIsBargain(boolean isBargain) {
        this.isBargain = isBargain;
    }

    public String getGoodsItemTypeGuid() {
        return goodsItemTypeGuid;
    }

    public void setGoodsItemTypeGuid(String goodsItemTypeGuid) {
        this.goodsItemTypeGuid = goodsItemTypeGuid;
    }

    public List<OilGunNoPayOrdersBean> getOilGunNoPayOrders() {
        return oilGunNoPayOrders;
    }

    public void setOilGunNoPayOrders(List<OilGunNoPayOrdersBean> oilGunNoPayOrders) {
        this.oilGunNoPayOrders = oilGunNoPayOrders;
    }

    public String getDcFpCode() {
        return dcFpCode;
    }

    public void setDcFpCode(String dcFpCode) {
        this.dcFpCode = dcFpCode;
    }

    @Override
    public int describeContents() {
        // Zero means the Parcel holds no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the read order in OilGunBean(Parcel). A new field must go at the
        // same position in both, or every later value is read into the wrong field.
        dest.writeString(this.gasName);
        dest.writeString(this.gunName);
        dest.writeString(this.goodsItemOilGunGuid);
        dest.writeString(this.unit);
        dest.writeString(this.price);
        dest.writeString(this.goodsItemGuid);
        dest.writeString(this.bargainPrice);
        // The boolean is written as a byte: 1 for true and 0 for false.
        dest.writeByte(this.isBargain ? (byte) 1 : (byte) 0);
        dest.writeString(this.goodsItemTypeGuid);
        // writeTypedList writes a count followed by each order. A null list is written with count
        // -1 and comes back null, while an empty list comes back empty.
        dest.writeTypedList(oilGunNoPayOrders);
        dest.writeString(this.dcFpCode);
    }

    public OilGunBean() {
    }

    protected OilGunBean(Parcel in) {
        this.gasName = in.readString();
        this.gunName = in.readString();
        this.goodsItemOilGunGuid = in.readString();
        this.unit = in.readString();
        this.price = in.readString();
        this.goodsItemGuid = in.readString();
        this.bargainPrice = in.readString();
        // Any nonzero byte reads back as true, which matches the 1/0 written in writeToParcel.
        this.isBargain = in.readByte() != 0;
        this.goodsItemTypeGuid = in.readString();
        // Rebuilds the list as a new ArrayList by calling OilGunNoPayOrdersBean.CREATOR for each
        // element.
        oilGunNoPayOrders = in.createTypedArrayList(OilGunNoPayOrdersBean.CREATOR);
        this.dcFpCode = in.readString();
    }

    /**
     * Android finds this field by its exact name when unmarshalling, so it must stay public static
     * final and be named CREATOR.
     */
    public static final Parcelable.Creator<OilGunBean> CREATOR = new Parcelable.Creator<OilGunBean>() {
        @Override
        public OilGunBean createFromParcel(Parcel source) {
            return new OilGunBean(source);
        }

        @Override
        public OilGunBean[] newArray(int size) {
            // Returns an array of nulls of the given length for the Parcel framework to fill.
            return new OilGunBean[size];
        }
    };

    /**
     * An unpaid order attached to a gun, which can be parceled and serialized on its own. Its six
     * String fields are written and read in the same order: oilOrderGuid, money, time, number,
     * staffGuid, price.
     */
    public static class OilGunNoPayOrdersBean implements Parcelable, Serializable {
        private String oilOrderGuid;
        private String money;
        private String time;
        private String number;
        private String staffGuid;
        private String price;

        public String getOilOrderGuid() {
            return oilOrderGuid;
        }

        public void setOilOrderGuid(String oilOrderGuid) {
            this.oilOrderGuid = oilOrderGuid;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getStaffGuid() {
            return staffGuid;
        }

        public void setStaffGuid(String staffGuid) {
            this.staffGuid = staffGuid;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.oilOrderGuid);
            dest.writeString(this.money);
            dest.writeString(this.time);
            dest.writeString(this.number);
            dest.writeString(this.staffGuid);
            dest.writeString(this.price);
        }

        public OilGunNoPayOrdersBean() {
        }

        protected OilGunNoPayOrdersBean(Parcel in) {
            this.oilOrderGuid = in.readString();
            this.money = in.readString();
            this.time = in.readString();
            this.number = in.readString();
            this.staffGuid = in.readString();
            this.price = in.readString();
        }

        public static final Parcelable.Creator<OilGunNoPayOrdersBean> CREATOR = new Parcelable.Creator<OilGunNoPayOrdersBean>() {
            @Override
            public OilGunNoPayOrdersBean createFromParcel(Parcel source) {
                return new OilGunNoPayOrdersBean(source);
            }

            @Override
            public OilGunNoPayOrdersBean[] newArray(int size) {
                return new OilGunNoPayOrdersBean[size];
            }
        };
    }
}
