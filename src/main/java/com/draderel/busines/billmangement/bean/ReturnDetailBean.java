/*
 * Holds a refund result: a message, a status, the refund bill number and a print address. Unlike
 * BillDetailRefundBean, the status is stored as a String here, so it compares as text rather than
 * as a number.
 */
package com.draderel.busines.billmangement.bean;

public class ReturnDetailBean {
    private String refundMessage;
    private String status;
    private String refundBillNumber;
    private String printUrl;

    public String getRefundMessage() {
        return refundMessage;
    }

    public void setRefundMessage(String refundMessage) {
        this.refundMessage = refundMessage;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRefundBillNumber() {
        return refundBillNumber;
    }

    public void setRefundBillNumber(String refundBillNumber) {
        this.refundBillNumber = refundBillNumber;
    }

    public String getPrintUrl() {
        return printUrl;
    }

    public void setPrintUrl(String printUrl) {
        this.printUrl = printUrl;
    }
}
