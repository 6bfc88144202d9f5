/*
 * Describes one rule for sending coupons on consumption: which coupon is given, how many are sent
 * and the spending range that triggers it. All values are held as text.
 */
package com.draderel.busines.marking.bean;

public class ConsumeSendCouponRules {

    /**
     * guid : 1834BF9BE1804E4C8246EDD91CC9F96D
     * couponguid : 441742019F614B85BE0E50D610EAB2F7
     * couponname : ?hgg
     * sendcount : 2
     * consumestartvalue : 1.000000
     * consumeendvalue : 20000.000000
     */

    private String guid;
    /**
     * couponguid and couponname match the two fields of ConsumeSendCouponEntity, but here they are
     * kept as separate fields and not as a nested entity.
     */
    private String couponguid;
    private String couponname;
    /**
     * sendcount and both consumption bounds are Strings, so comparing them with a spend amount
     * requires parsing them first. Comparing them as text would order them lexically, not
     * numerically.
     */
    private String sendcount;
    private String consumestartvalue;
    private String consumeendvalue;

    public ConsumeSendCouponRules() {
    }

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
