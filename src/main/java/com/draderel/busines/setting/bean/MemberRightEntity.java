/*
 * Holds member-rights text together with a cash amount and a point amount, all kept as given.
 */
package com.draderel.busines.setting.bean;

import java.math.BigDecimal;

public class MemberRightEntity {

    /**
     * Starts as an empty string, so the getter returns non-null unless a caller sets null.
     */
    private String memberright = "";//会员权益
    private int pointpayrate_money;//现金金额
    /**
     * A BigDecimal, so it is null until set, while the int cash amount reads 0.
     */
    private BigDecimal pointrate_point;//积分

    public int getPointpayrate_money() {
        return pointpayrate_money;
    }

    public void setPointpayrate_money(int pointpayrate_money) {
        this.pointpayrate_money = pointpayrate_money;
    }

    public BigDecimal getPointrate_point() {
        return pointrate_point;
    }

    public void setPointrate_point(BigDecimal pointrate_point) {
        this.pointrate_point = pointrate_point;
    }

    public String getMemberright() {
        return memberright;
    }

    public void setMemberright(String memberright) {
        this.memberright = memberright;
    }
}
