/*
 * Holds the result of a licence-plate scan payment: a numeric status, order and bill numbers, a
 * print address, texts to announce or to report a failure, an operation time, and a nested
 * PayInfoBean that splits the payment into totals and per-channel amounts. Both the outer class
 * and PayInfoBean are Parcelable. The outer writeToParcel embeds PayInfoBean with writeParcelable,
 * and the outer Parcel constructor restores it with readParcelable, so the nested class's own
 * write and read order becomes part of the outer format. No value is parsed or checked here.
 */
package com.draderel.busines.licenseplatepayment.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 功能说明：车牌扫码支付状态识别返回值
 */

public class LicensePlateScanPayStatus implements Parcelable {
    /**
     * This is a raw int; the class attaches no meaning to particular values and performs no range
     * check.
     */
    private int status;
    private String orderno;
    private String printUrl;
    private String broadCast;//播报语句
    private String failReason;//失败原因
    private String operateTime;
    /**
     * This may be null. writeParcelable then writes a null marker and readParcelable returns null,
     * so callers of getPayInfo must handle null.
     */
    private PayInfoBean payInfo;
    private String billNumber;
    private String goodsItemFormark;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getPrintUrl() {
        return printUrl;
    }

    public void setPrintUrl(String printUrl) {
        this.printUrl = printUrl;
    }

    public String getBroadCast() {
        return broadCast;
    }

    public void setBroadCast(String broadCast) {
        this.broadCast = broadCast;
    }

    public String getFailReason() {
        return failReason;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public String getOperateTime() {
        return operateTime;
    }

    public void setOperateTime(String operateTime) {
        this.operateTime = operateTime;
    }

    public PayInfoBean getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(PayInfoBean payInfo) {
        this.payInfo = payInfo;
    }

    public String getBillNumber() {
        return billNumber;
    }

    public void setBillNumber(String billNumber) {
        this.billNumber = billNumber;
    }

    public String getGoodsItemFormark() {
        return goodsItemFormark;
    }

    public void setGoodsItemFormark(String goodsItemFormark) {
        this.goodsItemFormark = goodsItemFormark;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that no file descriptors are present, including in the nested
        // PayInfoBean.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields go out in a fixed order that the Parcel constructor mirrors; changing one side
        // without the other shifts every later read.
        dest.writeInt(this.status);
        dest.writeString(this.orderno);
        dest.writeString(this.printUrl);
        dest.writeString(this.broadCast);
        dest.writeString(this.failReason);
        dest.writeString(this.operateTime);
        // writeParcelable stores PayInfoBean's class name ahead of its contents so that the reader
        // can locate PayInfoBean.CREATOR; flags are passed through unchanged.
        dest.writeParcelable(this.payInfo, flags);
        dest.writeString(this.billNumber);
        dest.writeString(this.goodsItemFormark);
    }

    /**
     * Leaves status 0 and payInfo and every string null.
     */
    public LicensePlateScanPayStatus() {
    }

    /**
     * This constructor is protected, so other code reaches it through CREATOR. It reads exactly
     * what writeToParcel wrote, in the same order: the int first, then five strings, the nested
     * bean and two more strings.
     */
    protected LicensePlateScanPayStatus(Parcel in) {
        this.status = in.readInt();
        this.orderno = in.readString();
        this.printUrl = in.readString();
        this.broadCast = in.readString();
        this.failReason = in.readString();
        this.operateTime = in.readString();
        // PayInfoBean's class loader is passed so that readParcelable can resolve the class name
        // written by writeParcelable. If the loader cannot see that class, unparceling fails.
        this.payInfo = in.readParcelable(PayInfoBean.class.getClassLoader());
        this.billNumber = in.readString();
        this.goodsItemFormark = in.readString();
    }

    /**
     * The framework uses this static field to rebuild instances, and newArray returns an array
     * whose slots are all null.
     */
    public static final Parcelable.Creator<LicensePlateScanPayStatus> CREATOR = new Parcelable.Creator<LicensePlateScanPayStatus>() {
        @Override
        public LicensePlateScanPayStatus createFromParcel(Parcel source) {
            return new LicensePlateScanPayStatus(source);
        }

        @Override
        public LicensePlateScanPayStatus[] newArray(int size) {
            return new LicensePlateScanPayStatus[size];
        }
    };

    /**
     * Breaks a payment into totals and per-channel amounts, all held as strings. No sum is
     * checked; for example, the channel amounts are never compared with totalPaid. The class is
     * static, so it can be created and unparcelled without an outer instance.
     */
    public static class PayInfoBean implements Parcelable {
        private String originalTotalMoney;//原总金额(应收金额)
        private String discountMoney;//优惠金额
        private String preferentMoney;//实际优惠
        private String totalPaid;//总支付
        private String totalMoney;//总付款
        private String paidPoint;//支付积分抵扣
        /**
         * Unlike its neighbours this field has no note, but like them it is stored and parcelled
         * unchanged.
         */
        private String paidCard;
        private String paidCoupon;//支付抵用劵
        private String paidValue;//使用余额支付
        private String alipay;//支付宝
        private String weiXinpay;//微信支付
        private String unionpay;//银联卡
        private String bestpay;//翼支付
        private String creditpay;//信用卡
        private String gasPay;//噶斯支付
        private String otherThirdPay;//未知支付
        private String paidMoney;//使用现金支付

        public String getOriginalTotalMoney() {
            return originalTotalMoney;
        }

        public void setOriginalTotalMoney(String originalTotalMoney) {
            this.originalTotalMoney = originalTotalMoney;
        }

        public String getDiscountMoney() {
            return discountMoney;
        }

        public void setDiscountMoney(String discountMoney) {
            this.discountMoney = discountMoney;
        }

        public String getPreferentMoney() {
            return preferentMoney;
        }

        public void setPreferentMoney(String preferentMoney) {
            this.preferentMoney = preferentMoney;
        }

        public String getTotalPaid() {
            return totalPaid;
        }

        public void setTotalPaid(String totalPaid) {
            this.totalPaid = totalPaid;
        }

        public String getTotalMoney() {
            return totalMoney;
        }

        public void setTotalMoney(String totalMoney) {
            this.totalMoney = totalMoney;
        }

        public String getPaidPoint() {
            return paidPoint;
        }

        public void setPaidPoint(String paidPoint) {
            this.paidPoint = paidPoint;
        }

        public String getPaidCard() {
            return paidCard;
        }

        public void setPaidCard(String paidCard) {
            this.paidCard = paidCard;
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

        public String getAlipay() {
            return alipay;
        }

        public void setAlipay(String alipay) {
            this.alipay = alipay;
        }

        public String getWeiXinpay() {
            return weiXinpay;
        }

        public void setWeiXinpay(String weiXinpay) {
            this.weiXinpay = weiXinpay;
        }

        public String getUnionpay() {
            return unionpay;
        }

        public void setUnionpay(String unionpay) {
            this.unionpay = unionpay;
        }

        public String getBestpay() {
            return bestpay;
        }

        public void setBestpay(String bestpay) {
            this.bestpay = bestpay;
        }

        public String getCreditpay() {
            return creditpay;
        }

        public void setCreditpay(String creditpay) {
            this.creditpay = creditpay;
        }

        public String getGasPay() {
            return gasPay;
        }

        public void setGasPay(String gasPay) {
            this.gasPay = gasPay;
        }

        public String getOtherThirdPay() {
            return otherThirdPay;
        }

        public void setOtherThirdPay(String otherThirdPay) {
            this.otherThirdPay = otherThirdPay;
        }

        public String getPaidMoney() {
            return paidMoney;
        }

        public void setPaidMoneyy(String paidMoney) {
            this.paidMoney = paidMoney;
        }

        /**
         * Every amount starts out null.
         */
        public PayInfoBean() {
        }

        @Override
        public int describeContents() {
            // Returning 0 means this nested parcel carries no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Seventeen strings are written in declaration order, and the Parcel constructor reads
            // them back in that same order.
            dest.writeString(this.originalTotalMoney);
            dest.writeString(this.discountMoney);
            dest.writeString(this.preferentMoney);
            dest.writeString(this.totalPaid);
            dest.writeString(this.totalMoney);
            dest.writeString(this.paidPoint);
            dest.writeString(this.paidCard);
            dest.writeString(this.paidCoupon);
            dest.writeString(this.paidValue);
            dest.writeString(this.alipay);
            dest.writeString(this.weiXinpay);
            dest.writeString(this.unionpay);
            dest.writeString(this.bestpay);
            dest.writeString(this.creditpay);
            dest.writeString(this.gasPay);
            dest.writeString(this.otherThirdPay);
            dest.writeString(this.paidMoney);
        }

        /**
         * Mirrors writeToParcel field for field. If a field were inserted on only one side,
         * discountMoney's text would land in preferentMoney, and every later field would shift in
         * the same way.
         */
        protected PayInfoBean(Parcel in) {
            this.originalTotalMoney = in.readString();
            this.discountMoney = in.readString();
            this.preferentMoney = in.readString();
            this.totalPaid = in.readString();
            this.totalMoney = in.readString();
            this.paidPoint = in.readString();
            this.paidCard = in.readString();
            this.paidCoupon = in.readString();
            this.paidValue = in.readString();
            this.alipay = in.readString();
            this.weiXinpay = in.readString();
            this.unionpay = in.readString();
            this.bestpay = in.readString();
            this.creditpay = in.readString();
            this.gasPay = in.readString();
            this.otherThirdPay = in.readString();
            this.paidMoney = in.readString();
        }

        /**
         * The outer class's readParcelable reaches this creator after resolving PayInfoBean by its
         * written class name; newArray only allocates empty slots.
         */
        public static final Parcelable.Creator<PayInfoBean> CREATOR = new Parcelable.Creator<PayInfoBean>() {
            @Override
            public PayInfoBean createFromParcel(Parcel source) {
                return new PayInfoBean(source);
            }

            @Override
            public PayInfoBean[] newArray(int size) {
                return new PayInfoBean[size];
            }
        };
    }
}
