/*
 * Holds the detail of one settlement record: identifiers, trade date and weekday, a set of money
 * figures, a clearing status and a channel. It also holds two nested lists, one of deferred
 * payment notes and one of bank settlements. It only stores values: nothing is computed, checked
 * or converted. Every field stays at its Java default (zero or null) until its setter runs. The
 * nested DelayBean and BankBillSettlementListBean types are plain holders, used here only as the
 * element types of those two lists.
 */
package com.draderel.busines.extarctcash.bean;

import java.util.List;

public class StreamDetialBean {
    private int guid;
    /**
     * Typed as Object, so callers must check and cast it before use. Unlike the String merchantId
     * in DailyStatementDtosBean, any value type can be stored here.
     */
    private Object merchantId;
    private String tradeDate;
    private String tradeWeek;
    /**
     * The money fields from totalMoney through amountMoney, and deferredPaymentTotalMoney, are
     * doubles. They read 0.0 when unset and carry binary floating-point rounding. The unionpay,
     * bestpay and red packet figures are Strings and read null when unset.
     */
    private double totalMoney;
    private double wxTradeMony;
    private double alipayTradeMoney;
    private double tradeRateMoney;
    private double refundMoney;
    private double amountMoney;
    /**
     * Free text held as it is. This class does not compare it against any set of status values.
     */
    private String cleaningStatus;
    /**
     * Stored apart from deferredPaymentNoteDtoList. Nothing here checks it against the
     * paymentMoney values in that list, which are Strings.
     */
    private double deferredPaymentTotalMoney;
    private String unionpayTradeMoney;
    private String bestpayTradeMoney;
    private String redPacketAllowance;
    private String channelName;
    /**
     * Null until set. The accessors neither create an empty list nor copy the list they are given.
     */
    private List<DelayBean> deferredPaymentNoteDtoList;
    private List<BankBillSettlementListBean> bankBillSettlementList;
    private String merchantIdProvider;
    private String allocationOrder;
    private String allocationOut;
    private String allocationIn;

    public int getGuid() {
        return guid;
    }

    public void setGuid(int guid) {
        this.guid = guid;
    }

    public Object getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Object merchantId) {
        this.merchantId = merchantId;
    }

    public String getTradeDate() {
        return tradeDate;
    }

    public void setTradeDate(String tradeDate) {
        this.tradeDate = tradeDate;
    }

    public String getTradeWeek() {
        return tradeWeek;
    }

    public void setTradeWeek(String tradeWeek) {
        this.tradeWeek = tradeWeek;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }

    public double getWxTradeMony() {
        return wxTradeMony;
    }

    public void setWxTradeMony(double wxTradeMony) {
        this.wxTradeMony = wxTradeMony;
    }

    public double getAlipayTradeMoney() {
        return alipayTradeMoney;
    }

    public void setAlipayTradeMoney(double alipayTradeMoney) {
        this.alipayTradeMoney = alipayTradeMoney;
    }

    public double getTradeRateMoney() {
        return tradeRateMoney;
    }

    public void setTradeRateMoney(double tradeRateMoney) {
        this.tradeRateMoney = tradeRateMoney;
    }

    public double getRefundMoney() {
        return refundMoney;
    }

    public void setRefundMoney(double refundMoney) {
        this.refundMoney = refundMoney;
    }

    public double getAmountMoney() {
        return amountMoney;
    }

    public void setAmountMoney(double amountMoney) {
        this.amountMoney = amountMoney;
    }

    public String getCleaningStatus() {
        return cleaningStatus;
    }

    public void setCleaningStatus(String cleaningStatus) {
        this.cleaningStatus = cleaningStatus;
    }

    public double getDeferredPaymentTotalMoney() {
        return deferredPaymentTotalMoney;
    }

    public void setDeferredPaymentTotalMoney(double deferredPaymentTotalMoney) {
        this.deferredPaymentTotalMoney = deferredPaymentTotalMoney;
    }

    /**
     * Returns the stored list itself, so changes made through it also change this bean.
     */
    public List<BankBillSettlementListBean> getBankBillSettlementList() {
        return bankBillSettlementList;
    }

    public void setBankBillSettlementList(List<BankBillSettlementListBean> bankBillSettlementList) {
        this.bankBillSettlementList = bankBillSettlementList;
    }

    public String getUnionpayTradeMoney() {
        return unionpayTradeMoney;
    }

    public void setUnionpayTradeMoney(String unionpayTradeMoney) {
        this.unionpayTradeMoney = unionpayTradeMoney;
    }

    public String getBestpayTradeMoney() {
        return bestpayTradeMoney;
    }

    public void setBestpayTradeMoney(String bestpayTradeMoney) {
        this.bestpayTradeMoney = bestpayTradeMoney;
    }

    public String getRedPacketAllowance() {
        return redPacketAllowance;
    }

    public void setRedPacketAllowance(String redPacketAllowance) {
        this.redPacketAllowance = redPacketAllowance;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getMerchantIdProvider() {
        return merchantIdProvider;
    }

    public void setMerchantIdProvider(String merchantIdProvider) {
        this.merchantIdProvider = merchantIdProvider;
    }

    public String getAllocationOrder() {
        return allocationOrder;
    }

    public void setAllocationOrder(String allocationOrder) {
        this.allocationOrder = allocationOrder;
    }

    public String getAllocationOut() {
        return allocationOut;
    }

    public void setAllocationOut(String allocationOut) {
        this.allocationOut = allocationOut;
    }

    public String getAllocationIn() {
        return allocationIn;
    }

    public void setAllocationIn(String allocationIn) {
        this.allocationIn = allocationIn;
    }

    public List<DelayBean> getDeferredPaymentNoteDtoList() {
        return deferredPaymentNoteDtoList;
    }

    public void setDeferredPaymentNoteDtoList(List<DelayBean> deferredPaymentNoteDtoList) {
        this.deferredPaymentNoteDtoList = deferredPaymentNoteDtoList;
    }

    /**
     * Declares only a four-argument constructor, so Java gives it no no-argument constructor. Each
     * note must be built with all four values, any of which may be null.
     */
    public static class DelayBean {
        private String settleBankNumber;
        private String settleBankName;
        /**
         * Both the payment amount and its time are Strings, so no number or date parsing happens
         * in this class.
         */
        private String paymentMoney;
        private String paymentTime;

        public DelayBean(String settleBankNumber, String settleBankName, String paymentMoney, String paymentTime) {
            this.settleBankNumber = settleBankNumber;
            this.settleBankName = settleBankName;
            this.paymentMoney = paymentMoney;
            this.paymentTime = paymentTime;
        }

        public String getSettleBankNumber() {
            return settleBankNumber;
        }

        public void setSettleBankNumber(String settleBankNumber) {
            this.settleBankNumber = settleBankNumber;
        }

        public String getSettleBankName() {
            return settleBankName;
        }

        public void setSettleBankName(String settleBankName) {
            this.settleBankName = settleBankName;
        }

        public String getPaymentMoney() {
            return paymentMoney;
        }

        public void setPaymentMoney(String paymentMoney) {
            this.paymentMoney = paymentMoney;
        }

        public String getPaymentTime() {
            return paymentTime;
        }

        public void setPaymentTime(String paymentTime) {
            this.paymentTime = paymentTime;
        }
    }

    /**
     * Holds one bank settlement entry. It declares no constructor, so Java's default no-argument
     * one applies, and an entry starts with null strings and a 0.0 amount.
     */
    public static class BankBillSettlementListBean {
        private String payeeBankName;
        private String payeeAccountCode;
        private String cleaningDate;
        /**
         * Has the same name as the outer cleaningStatus but is a separate value for each entry,
         * and nothing ties the two together.
         */
        private String cleaningStatus;
        /**
         * The only numeric field in this type; the other five fields are Strings.
         */
        private double exportAmount;
        private String returnMsg;

        public String getPayeeBankName() {
            return payeeBankName;
        }

        public void setPayeeBankName(String payeeBankName) {
            this.payeeBankName = payeeBankName;
        }

        public String getPayeeAccountCode() {
            return payeeAccountCode;
        }

        public void setPayeeAccountCode(String payeeAccountCode) {
            this.payeeAccountCode = payeeAccountCode;
        }

        public String getCleaningDate() {
            return cleaningDate;
        }

        public void setCleaningDate(String cleaningDate) {
            this.cleaningDate = cleaningDate;
        }

        public String getCleaningStatus() {
            return cleaningStatus;
        }

        public void setCleaningStatus(String cleaningStatus) {
            this.cleaningStatus = cleaningStatus;
        }

        public double getExportAmount() {
            return exportAmount;
        }

        public void setExportAmount(double exportAmount) {
            this.exportAmount = exportAmount;
        }

        public String getReturnMsg() {
            return returnMsg;
        }

        public void setReturnMsg(String returnMsg) {
            this.returnMsg = returnMsg;
        }
    }
}
