/*
 * Models a nested record with amounts, identifiers and decrease entries, and lets it pass between
 * Android components through a Parcel. The outer bean wraps one ValueGasDecreaseItemBean. That
 * item holds string amounts, identifiers, a boolean flag, a list of description strings and a list
 * of ValueGasDecreaseListBean entries. Each level writes its fields in a fixed order in
 * writeToParcel and reads them back in the same order in its protected Parcel constructor, which
 * its CREATOR calls. The outer level reaches the item through readParcelable, and the item reaches
 * its entries through createTypedArrayList. Nothing here parses or computes the amounts; they stay
 * strings.
 */
package com.draderel.busines.licenseplatepayment.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 功能：价值消费和油联充值减油联信息列表的Bean类
 */
public class ValueGasDecreaseBean implements Parcelable {

    /**
     * The only state of the outer bean, and it may be null. writeParcelable and readParcelable
     * record and restore a null marker, so a bean that never had an item set unparcels with a null
     * item.
     */
    private ValueGasDecreaseItemBean valueGasDecreaseItem;

    public ValueGasDecreaseItemBean getValueGasDecreaseItem() {
        return valueGasDecreaseItem;
    }

    public void setValueGasDecreaseItem(ValueGasDecreaseItemBean valueGasDecreaseItem) {
        this.valueGasDecreaseItem = valueGasDecreaseItem;
    }

    /**
     * The no-argument constructor lets code build an empty bean and fill it through the setter.
     * The Parcel constructor below is reserved for CREATOR.
     */
    public ValueGasDecreaseBean() {
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that no file descriptors are held at this level. Neither nested
        // level holds any either.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The item's class name is written before its fields, so the reading side needs a class
        // loader that can resolve the nested class.
        dest.writeParcelable(this.valueGasDecreaseItem, flags);
    }

    protected ValueGasDecreaseBean(Parcel in) {
        // Passing this class loader lets the Parcel resolve the nested ValueGasDecreaseItemBean
        // class by name; the framework's default loader may not see application classes. The read
        // must match the single writeParcelable call above.
        this.valueGasDecreaseItem = in.readParcelable(ValueGasDecreaseItemBean.class.getClassLoader());
    }

    /**
     * The Android Parcelable contract requires this public static CREATOR field; the framework
     * looks it up reflectively when rebuilding the bean from a Parcel or Bundle.
     */
    public static final Parcelable.Creator<ValueGasDecreaseBean> CREATOR = new Parcelable.Creator<ValueGasDecreaseBean>() {
        @Override
        public ValueGasDecreaseBean createFromParcel(Parcel source) {
            return new ValueGasDecreaseBean(source);
        }

        @Override
        public ValueGasDecreaseBean[] newArray(int size) {
            return new ValueGasDecreaseBean[size];
        }
    };

    /**
     * Static nested class, so it can be created and parcelled on its own without an outer
     * instance. Its eleven fields are serialised in declaration order.
     */
    public static class ValueGasDecreaseItemBean implements Parcelable {

        private String GoodsItemGuid;
        private String MembermGuid;
        private String ConsumePaidValue;
        private String PaidValue;
        private String PaidOilDecrease;
        private String PaidLockOilPrice;
        private String LastPaid;
        /**
         * Written to the Parcel as a single byte (1 or 0), because this code keeps booleans as
         * bytes; it is not read back as a separate boolean type.
         */
        private boolean IsChildConsume;
        private String OilMemberGuid;
        /**
         * Either list may be null. The write calls below store a length of -1 for null, and the
         * read calls turn that back into null rather than an empty list.
         */
        private List<String> PreferentialDescList;
        private List<ValueGasDecreaseListBean> ValueGasDecreaseList;

        public String getGoodsItemGuid() {
            return GoodsItemGuid;
        }

        public void setGoodsItemGuid(String GoodsItemGuid) {
            this.GoodsItemGuid = GoodsItemGuid;
        }

        public String getMembermGuid() {
            return MembermGuid;
        }

        public void setMembermGuid(String MembermGuid) {
            this.MembermGuid = MembermGuid;
        }

        public String getConsumePaidValue() {
            return ConsumePaidValue;
        }

        public void setConsumePaidValue(String ConsumePaidValue) {
            this.ConsumePaidValue = ConsumePaidValue;
        }

        public String getPaidValue() {
            return PaidValue;
        }

        public void setPaidValue(String PaidValue) {
            this.PaidValue = PaidValue;
        }

        public String getPaidOilDecrease() {
            return PaidOilDecrease;
        }

        public void setPaidOilDecrease(String PaidOilDecrease) {
            this.PaidOilDecrease = PaidOilDecrease;
        }

        public String getPaidLockOilPrice() {
            return PaidLockOilPrice;
        }

        public void setPaidLockOilPrice(String PaidLockOilPrice) {
            this.PaidLockOilPrice = PaidLockOilPrice;
        }

        public String getLastPaid() {
            return LastPaid;
        }

        public void setLastPaid(String LastPaid) {
            this.LastPaid = LastPaid;
        }

        public boolean isIsChildConsume() {
            return IsChildConsume;
        }

        public void setIsChildConsume(boolean IsChildConsume) {
            this.IsChildConsume = IsChildConsume;
        }

        public String getOilMemberGuid() {
            return OilMemberGuid;
        }

        public void setOilMemberGuid(String OilMemberGuid) {
            this.OilMemberGuid = OilMemberGuid;
        }

        public List<String> getPreferentialDescList() {
            return PreferentialDescList;
        }

        public void setPreferentialDescList(List<String> PreferentialDescList) {
            this.PreferentialDescList = PreferentialDescList;
        }

        public List<ValueGasDecreaseListBean> getValueGasDecreaseList() {
            return ValueGasDecreaseList;
        }

        public void setValueGasDecreaseList(List<ValueGasDecreaseListBean> ValueGasDecreaseList) {
            this.ValueGasDecreaseList = ValueGasDecreaseList;
        }

        /**
         * Empty constructor for manual construction; every field starts as null or false until a
         * setter runs.
         */
        public ValueGasDecreaseItemBean() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order of these eleven writes is the wire format: the constructor at 173 must
            // read the same types in the same sequence. Inserting, removing or reordering one
            // field on only one side shifts every later read onto the wrong bytes.
            dest.writeString(this.GoodsItemGuid);
            dest.writeString(this.MembermGuid);
            dest.writeString(this.ConsumePaidValue);
            dest.writeString(this.PaidValue);
            dest.writeString(this.PaidOilDecrease);
            dest.writeString(this.PaidLockOilPrice);
            dest.writeString(this.LastPaid);
            // Example: true is written as 1 and false as 0. The reader maps any non-zero byte back
            // to true.
            dest.writeByte(this.IsChildConsume ? (byte) 1 : (byte) 0);
            dest.writeString(this.OilMemberGuid);
            // writeStringList writes the size and then each string, so null elements inside the
            // list survive as nulls.
            dest.writeStringList(this.PreferentialDescList);
            // writeTypedList writes each entry inline through the entry's own writeToParcel,
            // without its class name. The reader must therefore supply that entry type's CREATOR.
            dest.writeTypedList(this.ValueGasDecreaseList);
        }

        /**
         * Mirrors writeToParcel field by field; this is the only path by which CREATOR rebuilds an
         * item.
         */
        protected ValueGasDecreaseItemBean(Parcel in) {
            this.GoodsItemGuid = in.readString();
            this.MembermGuid = in.readString();
            this.ConsumePaidValue = in.readString();
            this.PaidValue = in.readString();
            this.PaidOilDecrease = in.readString();
            this.PaidLockOilPrice = in.readString();
            this.LastPaid = in.readString();
            // Compares with zero instead of casting, so any byte other than 0 yields true.
            this.IsChildConsume = in.readByte() != 0;
            this.OilMemberGuid = in.readString();
            // createStringArrayList returns a new ArrayList, or null when null was written,
            // matching writeStringList above.
            this.PreferentialDescList = in.createStringArrayList();
            // Uses the entry CREATOR to rebuild each element. This pairs with writeTypedList,
            // which stored no class names.
            this.ValueGasDecreaseList = in.createTypedArrayList(ValueGasDecreaseListBean.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The framework uses this CREATOR both for readParcelable in the outer bean and for arrays
         * of items; newArray only allocates and leaves every slot null.
         */
        public static final Parcelable.Creator<ValueGasDecreaseItemBean> CREATOR = new Parcelable.Creator<ValueGasDecreaseItemBean>() {
            @Override
            public ValueGasDecreaseItemBean createFromParcel(Parcel source) {
                return new ValueGasDecreaseItemBean(source);
            }

            @Override
            public ValueGasDecreaseItemBean[] newArray(int size) {
                return new ValueGasDecreaseItemBean[size];
            }
        };

        /**
         * Static nested entry type. It is parcelled only through the item's typed list, so it is
         * written without a class-name header.
         */
        public static class ValueGasDecreaseListBean implements Parcelable {

            private String MemberValueNoteGuid;
            private String ActivityAddValueGuid;
            private String MemberGuid;
            /**
             * An int written with writeInt. No range is checked here, so any int value round-trips
             * unchanged.
             */
            private int OilDecreaseType;
            /**
             * Despite the name it is a boolean, and it is parcelled as a 1/0 byte exactly like
             * IsChildConsume.
             */
            private boolean OilDecreaseValue;
            private String DecraseValue;
            private String PerLiterDecrease;
            private String Number;
            private String OldPrice;
            private String Price;
            private String PreferentialMoney;

            public String getMemberValueNoteGuid() {
                return MemberValueNoteGuid;
            }

            public void setMemberValueNoteGuid(String MemberValueNoteGuid) {
                this.MemberValueNoteGuid = MemberValueNoteGuid;
            }

            public String getActivityAddValueGuid() {
                return ActivityAddValueGuid;
            }

            public void setActivityAddValueGuid(String ActivityAddValueGuid) {
                this.ActivityAddValueGuid = ActivityAddValueGuid;
            }

            public String getMemberGuid() {
                return MemberGuid;
            }

            public void setMemberGuid(String MemberGuid) {
                this.MemberGuid = MemberGuid;
            }

            public int getOilDecreaseType() {
                return OilDecreaseType;
            }

            public void setOilDecreaseType(int OilDecreaseType) {
                this.OilDecreaseType = OilDecreaseType;
            }

            public boolean isOilDecreaseValue() {
                return OilDecreaseValue;
            }

            public void setOilDecreaseValue(boolean OilDecreaseValue) {
                this.OilDecreaseValue = OilDecreaseValue;
            }

            public String getDecraseValue() {
                return DecraseValue;
            }

            public void setDecraseValue(String DecraseValue) {
                this.DecraseValue = DecraseValue;
            }

            public String getPerLiterDecrease() {
                return PerLiterDecrease;
            }

            public void setPerLiterDecrease(String PerLiterDecrease) {
                this.PerLiterDecrease = PerLiterDecrease;
            }

            public String getNumber() {
                return Number;
            }

            public void setNumber(String Number) {
                this.Number = Number;
            }

            public String getOldPrice() {
                return OldPrice;
            }

            public void setOldPrice(String OldPrice) {
                this.OldPrice = OldPrice;
            }

            public String getPrice() {
                return Price;
            }

            public void setPrice(String Price) {
                this.Price = Price;
            }

            public String getPreferentialMoney() {
                return PreferentialMoney;
            }

            public void setPreferentialMoney(String PreferentialMoney) {
                this.PreferentialMoney = PreferentialMoney;
            }

            /**
             * Empty constructor for building entries by hand; CREATOR uses the Parcel constructor
             * instead.
             */
            public ValueGasDecreaseListBean() {
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Eleven writes whose order and types (String, int, byte) form this entry's
                // layout. The constructor at 324 must consume exactly the same sequence.
                dest.writeString(this.MemberValueNoteGuid);
                dest.writeString(this.ActivityAddValueGuid);
                dest.writeString(this.MemberGuid);
                dest.writeInt(this.OilDecreaseType);
                dest.writeByte(this.OilDecreaseValue ? (byte) 1 : (byte) 0);
                dest.writeString(this.DecraseValue);
                dest.writeString(this.PerLiterDecrease);
                dest.writeString(this.Number);
                dest.writeString(this.OldPrice);
                dest.writeString(this.Price);
                dest.writeString(this.PreferentialMoney);
            }

            /**
             * Reads in the order written. A mismatch here desynchronises not only this entry but
             * every later entry in the enclosing typed list.
             */
            protected ValueGasDecreaseListBean(Parcel in) {
                this.MemberValueNoteGuid = in.readString();
                this.ActivityAddValueGuid = in.readString();
                this.MemberGuid = in.readString();
                this.OilDecreaseType = in.readInt();
                // Non-zero means true, matching the 1/0 byte written for OilDecreaseValue.
                this.OilDecreaseValue = in.readByte() != 0;
                this.DecraseValue = in.readString();
                this.PerLiterDecrease = in.readString();
                this.Number = in.readString();
                this.OldPrice = in.readString();
                this.Price = in.readString();
                this.PreferentialMoney = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * createTypedArrayList in the item's constructor calls this CREATOR once per element.
             */
            public static final Parcelable.Creator<ValueGasDecreaseListBean> CREATOR = new Parcelable.Creator<ValueGasDecreaseListBean>() {
                @Override
                public ValueGasDecreaseListBean createFromParcel(Parcel source) {
                    return new ValueGasDecreaseListBean(source);
                }

                @Override
                public ValueGasDecreaseListBean[] newArray(int size) {
                    // Only allocates the array; each slot stays null until filled.
                    return new ValueGasDecreaseListBean[size];
                }
            };
        }
    }
}
