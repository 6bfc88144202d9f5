/*
 * Carries one billing rule through plain getters and setters: an int type code plus four
 * number-named values held as strings. Any parsing or range checks on those strings happen
 * wherever they are read.
 */
package com.draderel.busines.marking.bean;

public class SelfServiceBillingEntity {

    /**
     * Type code set by callers; nothing in this class limits which values it takes.
     */
    private int cashtactictype;
    private String fullnumber;
    private String subnumber;
    private String minnumber;
    private String maxnumber;

    public int getCashtactictype() {
        return cashtactictype;
    }

    public void setCashtactictype(int cashtactictype) {
        this.cashtactictype = cashtactictype;
    }

    public String getFullnumber() {
        return fullnumber;
    }

    public void setFullnumber(String fullnumber) {
        this.fullnumber = fullnumber;
    }

    public String getSubnumber() {
        return subnumber;
    }

    public void setSubnumber(String subnumber) {
        this.subnumber = subnumber;
    }

    public String getMinnumber() {
        return minnumber;
    }

    public void setMinnumber(String minnumber) {
        this.minnumber = minnumber;
    }

    public String getMaxnumber() {
        return maxnumber;
    }

    public void setMaxnumber(String maxnumber) {
        this.maxnumber = maxnumber;
    }
}
