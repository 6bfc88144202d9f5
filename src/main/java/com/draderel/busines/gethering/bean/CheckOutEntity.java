/*
 * Mutable data holder for one checkout: an int way, member guid and user account strings, a nested
 * PayParams, a meno string and a BigDecimal value, all set and read through plain accessors with
 * no validation.
 */
package com.draderel.busines.gethering.bean;

import java.math.BigDecimal;

public class CheckOutEntity {
    private int way;
    private String memberguid;

    public int getWay() {
        return way;
    }

    public void setWay(int way) {
        this.way = way;
    }

    public String getMemberguid() {
        return memberguid;
    }

    public void setMemberguid(String memberguid) {
        this.memberguid = memberguid;
    }

    public String getUseraccount() {
        return useraccount;
    }

    public void setUseraccount(String useraccount) {
        this.useraccount = useraccount;
    }

    private String useraccount;
    /**
     * The setter stores the given reference, so later changes to that PayParams object show
     * through this entity.
     */
    private PayParams payparams;

    public PayParams getPayparams() {
        return payparams;
    }

    public void setPayparams(PayParams payparams) {
        this.payparams = payparams;
    }

    private String meno;
    /**
     * BigDecimal keeps the amount exact in decimal; it is null until set.
     */
    private BigDecimal value;

    public String getMeno() {
        return meno;
    }

    public void setMeno(String meno) {
        this.meno = meno;
    }

    public BigDecimal getValue() {
        return value;
    }

    public void setValue(BigDecimal value) {
        this.value = value;
    }
}
