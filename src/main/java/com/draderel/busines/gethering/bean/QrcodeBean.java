/*
 * Mutable pair of strings, an order number and an order QR URL, set and read with no checks.
 */
package com.draderel.busines.gethering.bean;

public class QrcodeBean {
    private String ordernumber;
    private String orderqrurl;

    public String getOrdernumber() {
        return ordernumber;
    }

    public void setOrdernumber(String ordernumber) {
        this.ordernumber = ordernumber;
    }

    public String getOrderqrurl() {
        return orderqrurl;
    }

    public void setOrderqrurl(String orderqrurl) {
        this.orderqrurl = orderqrurl;
    }
}
