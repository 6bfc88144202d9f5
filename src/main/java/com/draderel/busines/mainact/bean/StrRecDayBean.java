/*
 * Holds a summary of bill checks: an int total, collected, payment, refund and service-fee amounts
 * as Strings, and a list of BillCheckDtosBean rows. It performs no computation, so nothing here
 * ties the totals to the list contents.
 */
package com.draderel.busines.mainact.bean;

import java.util.List;

public class StrRecDayBean {

    private int total;
    /**
     * Amounts are Strings, so any arithmetic needs parsing first, and BigDecimal keeps decimal
     * values exact; null means the value was never set.
     */
    private String totalColectMoney;
    private String totalPaymentMoney;
    private String totalRefundMoney;
    private String totalServiceFee;

    /**
     * Null until set; the setter stores the list reference it is given.
     */
    private List<BillCheckDtosBean> billCheckDtos;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getTotalColectMoney() {
        return totalColectMoney;
    }

    public void setTotalColectMoney(String totalColectMoney) {
        this.totalColectMoney = totalColectMoney;
    }

    public String getTotalPaymentMoney() {
        return totalPaymentMoney;
    }

    public void setTotalPaymentMoney(String totalPaymentMoney) {
        this.totalPaymentMoney = totalPaymentMoney;
    }

    public String getTotalRefundMoney() {
        return totalRefundMoney;
    }

    public void setTotalRefundMoney(String totalRefundMoney) {
        this.totalRefundMoney = totalRefundMoney;
    }

    public String getTotalServiceFee() {
        return totalServiceFee;
    }

    public void setTotalServiceFee(String totalServiceFee) {
        this.totalServiceFee = totalServiceFee;
    }

    public List<BillCheckDtosBean> getBillCheckDtos() {
        return billCheckDtos;
    }

    public void setBillCheckDtos(List<BillCheckDtosBean> billCheckDtos) {
        this.billCheckDtos = billCheckDtos;
    }

    /**
     * One row of the list, carrying its date, week text, status and four amounts, all Strings
     * except the int guid.
     */
    public static class BillCheckDtosBean {
        /**
         * guid is an int, so it reads 0 when never set rather than null.
         */
        private int guid;
        private String tradDate;
        private String tradeWeek;
        private String cleanStatus;
        /**
         * As in the summary, these amounts are Strings and are not checked against one another;
         * totalMoney is not computed here from amountMoney, refundMoney or serviceFee.
         */
        private String totalMoney;
        private String amountMoney;
        private String refundMoney;
        private String serviceFee;

        public int getGuid() {
            return guid;
        }

        public void setGuid(int guid) {
            this.guid = guid;
        }

        public String getTradDate() {
            return tradDate;
        }

        public void setTradDate(String tradDate) {
            this.tradDate = tradDate;
        }

        public String getTradeWeek() {
            return tradeWeek;
        }

        public void setTradeWeek(String tradeWeek) {
            this.tradeWeek = tradeWeek;
        }

        public String getCleanStatus() {
            return cleanStatus;
        }

        public void setCleanStatus(String cleanStatus) {
            this.cleanStatus = cleanStatus;
        }

        public String getTotalMoney() {
            return totalMoney;
        }

        public void setTotalMoney(String totalMoney) {
            this.totalMoney = totalMoney;
        }

        public String getAmountMoney() {
            return amountMoney;
        }

        public void setAmountMoney(String amountMoney) {
            this.amountMoney = amountMoney;
        }

        public String getRefundMoney() {
            return refundMoney;
        }

        public void setRefundMoney(String refundMoney) {
            this.refundMoney = refundMoney;
        }

        public String getServiceFee() {
            return serviceFee;
        }

        public void setServiceFee(String serviceFee) {
            this.serviceFee = serviceFee;
        }
    }
}
