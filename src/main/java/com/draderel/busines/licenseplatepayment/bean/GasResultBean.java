/*
 * Carries the outcome of a payment: an int status, a failure reason, the amount paid and order,
 * trade and bill numbers as text, a store name, a print URL, and payDetails, which holds two lists
 * of name and value pairs. All classes are Parcelable with plain getters and setters. The outer
 * object embeds payDetails with writeParcelable, while PayDetailsBean writes its lists with
 * writeList, which tags each element with its type instead of relying on a CREATOR passed by the
 * reader. Every reader must consume values in the order its writer produced them.
 */
package com.draderel.busines.licenseplatepayment.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class GasResultBean implements Parcelable {

    /**
     * status : 0
     * printUrl : string
     * totalPaid : string
     * orderno : string
     * businessTradeNo : string
     * FailReason : string
     * storeName : string
     * billNumber : string
     * payDetails : {"Item1":[{"KeyName":"string","KeyValue":"string"}],"Item2":[{"KeyName":"string","KeyValue":"string"}]}
     */

    private int status;
    private String printUrl;
    /**
     * The amount paid is text, not a number, so any sum or comparison requires parsing by the
     * caller.
     */
    private String totalPaid;
    private String orderno;
    private String businessTradeNo;
    private String FailReason;
    private String storeName;
    private String billNumber;
    /**
     * May be null; writeParcelable records a null marker and readParcelable then returns null.
     */
    private PayDetailsBean payDetails;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getPrintUrl() {
        return printUrl;
    }

    public void setPrintUrl(String printUrl) {
        this.printUrl = printUrl;
    }

    public String getTotalPaid() {
        return totalPaid;
    }

    public void setTotalPaid(String totalPaid) {
        this.totalPaid = totalPaid;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getFailReason() {
        return FailReason;
    }

    public void setFailReason(String FailReason) {
        this.FailReason = FailReason;
    }

    public String getBusinessTradeNo() {
        return businessTradeNo;
    }

    public void setBusinessTradeNo(String businessTradeNo) {
        this.businessTradeNo = businessTradeNo;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getBillNumber() {
        return billNumber;
    }

    public void setBillNumber(String billNumber) {
        this.billNumber = billNumber;
    }

    public PayDetailsBean getPayDetails() {
        return payDetails;
    }

    public void setPayDetails(PayDetailsBean payDetails) {
        this.payDetails = payDetails;
    }

    /**
     * Holds two lists of identical shape, Item1 and Item2, kept as separate element types so each
     * list is rebuilt with its own class.
     */
    public static class PayDetailsBean implements Parcelable {
        private List<Item1Bean> Item1;
        private List<Item2Bean> Item2;

        public List<Item1Bean> getItem1() {
            return Item1;
        }

        public void setItem1(List<Item1Bean> Item1) {
            this.Item1 = Item1;
        }

        public List<Item2Bean> getItem2() {
            return Item2;
        }

        public void setItem2(List<Item2Bean> Item2) {
            this.Item2 = Item2;
        }

        /**
         * One name and value pair, both strings, written KeyName first and read back in that
         * order.
         */
        public static class Item1Bean implements Parcelable {
            /**
             * KeyName : string
             * KeyValue : string
             */

            private String KeyName;
            private String KeyValue;

            public String getKeyName() {
                return KeyName;
            }

            public void setKeyName(String KeyName) {
                this.KeyName = KeyName;
            }

            public String getKeyValue() {
                return KeyValue;
            }

            public void setKeyValue(String KeyValue) {
                this.KeyValue = KeyValue;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.KeyName);
                dest.writeString(this.KeyValue);
            }

            public Item1Bean() {
            }

            protected Item1Bean(Parcel in) {
                this.KeyName = in.readString();
                this.KeyValue = in.readString();
            }

            /**
             * readList in PayDetailsBean finds this CREATOR through the class name stored with
             * each Item1Bean entry.
             */
            public static final Parcelable.Creator<Item1Bean> CREATOR = new Parcelable.Creator<Item1Bean>() {
                @Override
                public Item1Bean createFromParcel(Parcel source) {
                    return new Item1Bean(source);
                }

                @Override
                public Item1Bean[] newArray(int size) {
                    return new Item1Bean[size];
                }
            };
        }

        /**
         * Same layout and Parcel order as Item1Bean; only its type differs.
         */
        public static class Item2Bean implements Parcelable {
            /**
             * KeyName : string
             * KeyValue : string
             */

            private String KeyName;
            private String KeyValue;

            public String getKeyName() {
                return KeyName;
            }

            public void setKeyName(String KeyName) {
                this.KeyName = KeyName;
            }

            public String getKeyValue() {
                return KeyValue;
            }

            public void setKeyValue(String KeyValue) {
                this.KeyValue = KeyValue;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.KeyName);
                dest.writeString(this.KeyValue);
            }

            public Item2Bean() {
            }

            protected Item2Bean(Parcel in) {
                this.KeyName = in.readString();
                this.KeyValue = in.readString();
            }

            /**
             * Found by readList for each Item2Bean entry in the same way.
             */
            public static final Parcelable.Creator<Item2Bean> CREATOR = new Parcelable.Creator<Item2Bean>() {
                @Override
                public Item2Bean createFromParcel(Parcel source) {
                    return new Item2Bean(source);
                }

                @Override
                public Item2Bean[] newArray(int size) {
                    return new Item2Bean[size];
                }
            };
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeList(this.Item1);
            dest.writeList(this.Item2);
        }

        public PayDetailsBean() {
        }

        /**
         * readList only fills a list it is given, so fresh ArrayLists are created first; when a
         * list was null at write time its size is stored as -1, nothing is added, and it comes
         * back as an empty list rather than null.
         */
        protected PayDetailsBean(Parcel in) {
            this.Item1 = new ArrayList<Item1Bean>();
            // The class loader resolves the class names stored with each entry to Item1Bean.
            in.readList(this.Item1, Item1Bean.class.getClassLoader());
            this.Item2 = new ArrayList<Item2Bean>();
            in.readList(this.Item2, Item2Bean.class.getClassLoader());
        }

        public static final Parcelable.Creator<PayDetailsBean> CREATOR = new Parcelable.Creator<PayDetailsBean>() {
            @Override
            public PayDetailsBean createFromParcel(Parcel source) {
                return new PayDetailsBean(source);
            }

            @Override
            public PayDetailsBean[] newArray(int size) {
                return new PayDetailsBean[size];
            }
        };
    }

    /**
     * Zero: the written values are an int, strings and a nested Parcelable, none of them a file
     * descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.status);
        dest.writeString(this.printUrl);
        dest.writeString(this.totalPaid);
        dest.writeString(this.orderno);
        dest.writeString(this.businessTradeNo);
        dest.writeString(this.FailReason);
        dest.writeString(this.storeName);
        dest.writeString(this.billNumber);
        dest.writeParcelable(this.payDetails, flags);
    }

    public GasResultBean() {
    }

    /**
     * Mirrors writeToParcel one value at a time; any reordering must be made in both places or
     * later values land in the wrong fields.
     */
    protected GasResultBean(Parcel in) {
        this.status = in.readInt();
        this.printUrl = in.readString();
        this.totalPaid = in.readString();
        this.orderno = in.readString();
        this.businessTradeNo = in.readString();
        this.FailReason = in.readString();
        this.storeName = in.readString();
        this.billNumber = in.readString();
        // The class loader resolves the class name written by writeParcelable to PayDetailsBean.
        this.payDetails = in.readParcelable(PayDetailsBean.class.getClassLoader());
    }

    /**
     * Parcel finds this static CREATOR by name to rebuild GasResultBean objects and arrays.
     */
    public static final Parcelable.Creator<GasResultBean> CREATOR = new Parcelable.Creator<GasResultBean>() {
        @Override
        public GasResultBean createFromParcel(Parcel source) {
            return new GasResultBean(source);
        }

        @Override
        public GasResultBean[] newArray(int size) {
            return new GasResultBean[size];
        }
    };
}
