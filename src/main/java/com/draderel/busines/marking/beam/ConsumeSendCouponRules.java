/*
 * One consume-send-coupon rule: which coupon (guid and name), how many to send, and a consumption
 * range given by a start value and an end value. Every field, including the count and both bounds,
 * is a string.
 */
package com.draderel.busines.marking.beam;

public class ConsumeSendCouponRules {

    private String guid;
    private String couponguid;
    private String couponname;
    private String sendcount;
    /**
     * The bounds are not parsed or compared here, so whether the range includes its ends is left
     * to the code that reads them.
     */
    private String consumestartvalue;
    private String consumeendvalue;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getCouponguid() {
        return couponguid;
    }

    public void setCouponguid(String couponguid) {
        this.couponguid = couponguid;
    }

    public String getCouponname() {
        return couponname;
    }

    public void setCouponname(String couponname) {
        this.couponname = couponname;
    }

    public String getSendcount() {
        return sendcount;
    }

    public void setSendcount(String sendcount) {
        this.sendcount = sendcount;
    }

    public String getConsumestartvalue() {
        return consumestartvalue;
    }

    public void setConsumestartvalue(String consumestartvalue) {
        this.consumestartvalue = consumestartvalue;
    }

    public String getConsumeendvalue() {
        return consumeendvalue;
    }

    public void setConsumeendvalue(String consumeendvalue) {
        this.consumeendvalue = consumeendvalue;
    }
}
