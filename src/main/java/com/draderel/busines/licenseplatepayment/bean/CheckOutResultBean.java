/*
 * Carries the outcome of a checkout and can be passed between Android components as a Parcel.
 * writeToParcel writes the fields in a fixed order, and the Parcel constructor reads them back in
 * that same order. It hands the nested PayDetailsBean to that class, which in turn writes two
 * lists of ItemBean name/value pairs. ProcessingCode and businessTradeNo are typed Object and are
 * not written, so they are null after a round trip. CREATOR is what the platform uses to rebuild
 * single instances and arrays.
 */
package com.draderel.busines.licenseplatepayment.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CheckOutResultBean implements Parcelable {

    private int Status;
    /**
     * This field and businessTradeNo are skipped by both writeToParcel and the Parcel constructor,
     * so their values last only within the same in-memory object.
     */
    private Object ProcessingCode;
    private String printUrl;
    private String orderno;
    private Object businessTradeNo;
    private String FailReason;
    /**
     * totalPaid is a double while originalTotalMoney is a String; both are stored as given and
     * never compared or converted here.
     */
    private double totalPaid;
    private String storeName;
    private String operateTime;
    private String billNumber;
    private PayDetailsBean payDetails;
    private String broadCast;
    private String originalTotalMoney;

    /**
     * Reads in exactly the order writeToParcel writes: an int, three strings, a double, three
     * strings, a parcelable, then two strings. Adding or moving a field means changing both
     * methods together, or every later value is read from the wrong position.
     */
    protected CheckOutResultBean(Parcel in) {
        Status = in.readInt();
        printUrl = in.readString();
        orderno = in.readString();
        FailReason = in.readString();
        totalPaid = in.readDouble();
        storeName = in.readString();
        operateTime = in.readString();
        billNumber = in.readString();
        // The class loader lets readParcelable find PayDetailsBean's CREATOR. A payDetails written
        // as null comes back as null.
        payDetails = in.readParcelable(PayDetailsBean.class.getClassLoader());
        broadCast = in.readString();
        originalTotalMoney = in.readString();
    }

    /**
     * The platform looks this up when unparceling the type, and newArray lets typed arrays of it
     * be rebuilt.
     */
    public static final Creator<CheckOutResultBean> CREATOR = new Creator<CheckOutResultBean>() {
        @Override
        public CheckOutResultBean createFromParcel(Parcel in) {
            return new CheckOutResultBean(in);
        }

        @Override
        public CheckOutResultBean[] newArray(int size) {
            return new CheckOutResultBean[size];
        }
    };

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public Object getProcessingCode() {
        return ProcessingCode;
    }

    public void setProcessingCode(Object ProcessingCode) {
        this.ProcessingCode = ProcessingCode;
    }

    public String getPrintUrl() {
        return printUrl;
    }

    public void setPrintUrl(String printUrl) {
        this.printUrl = printUrl;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public Object getBusinessTradeNo() {
        return businessTradeNo;
    }

    public void setBusinessTradeNo(Object businessTradeNo) {
        this.businessTradeNo = businessTradeNo;
    }

    public String getFailReason() {
        return FailReason;
    }

    public void setFailReason(String FailReason) {
        this.FailReason = FailReason;
    }

    public double getTotalPaid() {
        return totalPaid;
    }

    public void setTotalPaid(double totalPaid) {
        this.totalPaid = totalPaid;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getOperateTime() {
        return operateTime;
    }

    public void setOperateTime(String operateTime) {
        this.operateTime = operateTime;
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

    public String getBroadCast() {
        return broadCast;
    }

    public void setBroadCast(String broadCast) {
        this.broadCast = broadCast;
    }

    public String getOriginalTotalMoney() {
        return originalTotalMoney;
    }

    public void setOriginalTotalMoney(String originalTotalMoney) {
        this.originalTotalMoney = originalTotalMoney;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(Status);
        dest.writeString(printUrl);
        dest.writeString(orderno);
        dest.writeString(FailReason);
        dest.writeDouble(totalPaid);
        dest.writeString(storeName);
        dest.writeString(operateTime);
        dest.writeString(billNumber);
        // writeParcelable writes the class name before the nested fields, which is why the reader
        // needs a class loader.
        dest.writeParcelable(payDetails, flags);
        dest.writeString(broadCast);
        dest.writeString(originalTotalMoney);
    }

    /**
     * Holds two lists of ItemBean entries, Item1 and Item2, parceled one after the other.
     */
    public static class PayDetailsBean implements Parcelable {
        private List<ItemBean> Item1;
        private List<ItemBean> Item2;


        protected PayDetailsBean(Parcel in) {
            // createTypedArrayList rebuilds each element through ItemBean.CREATOR. A list written
            // as null by writeTypedList reads back as null, and an empty list reads back as empty.
            Item1 = in.createTypedArrayList(ItemBean.CREATOR);
            Item2 = in.createTypedArrayList(ItemBean.CREATOR);
        }

        public static final Creator<PayDetailsBean> CREATOR = new Creator<PayDetailsBean>() {
            @Override
            public PayDetailsBean createFromParcel(Parcel in) {
                return new PayDetailsBean(in);
            }

            @Override
            public PayDetailsBean[] newArray(int size) {
                return new PayDetailsBean[size];
            }
        };

        public List<ItemBean> getItem1() {
            return Item1;
        }

        public void setItem1(List<ItemBean> Item1) {
            this.Item1 = Item1;
        }

        public List<ItemBean> getItem2() {
            return Item2;
        }

        public void setItem2(List<ItemBean> Item2) {
            this.Item2 = Item2;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Item1 must be written before Item2 to match the order of the constructor's reads.
            dest.writeTypedList(Item1);
            dest.writeTypedList(Item2);
        }

        /**
         * A single name/value string pair, parceled as two strings in that order.
         */
        public static class ItemBean  implements Parcelable{

            private String KeyName;
            private String KeyValue;

            protected ItemBean(Parcel in) {
                KeyName = in.readString();
                KeyValue = in.readString();
            }

            public static final Creator<ItemBean> CREATOR = new Creator<ItemBean>() {
                @Override
                public ItemBean createFromParcel(Parcel in) {
                    return new ItemBean(in);
                }

                @Override
                public ItemBean[] newArray(int size) {
                    return new ItemBean[size];
                }
            };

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
                dest.writeString(KeyName);
                dest.writeString(KeyValue);
            }
        }
    }
}
