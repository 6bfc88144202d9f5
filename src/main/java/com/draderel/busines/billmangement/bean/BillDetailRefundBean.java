/*
 * Holds the print address and an integer status for a bill refund as plain read-write properties.
 */
package com.draderel.busines.billmangement.bean;

public class BillDetailRefundBean {
    private String printUrl;
    private int status;

    public String getPrintUrl() {
        return printUrl;
    }

    public void setPrintUrl(String printUrl) {
        this.printUrl = printUrl;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
