/*
 * Holds one license plate number with a select flag that starts false; unlike the other beans it
 * is a plain object with no Parcel support.
 */
package com.draderel.busines.licenseplatepayment.bean;

public class LicensePlateBean {

    /**
     * licensePlateNo : string
     */

    private String licensePlateNo;
    private boolean select;

    public String getLicensePlateNo() {
        return licensePlateNo;
    }

    public void setLicensePlateNo(String licensePlateNo) {
        this.licensePlateNo = licensePlateNo;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
