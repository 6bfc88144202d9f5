/*
 * Serializable holder for a member guid, an int coupon count and a double point balance, read and
 * written through plain accessors.
 */
package com.draderel.busines.gethering.bean;

import java.io.Serializable;

public class MemberBean implements Serializable {
    private String memberGuid;
    private int conuponNum;
    /**
     * Starts at 0.0 when never set, as the int count starts at 0.
     */
    private double point;

    public double getPoint() {
        return point;
    }

    public void setPoint(double point) {
        this.point = point;
    }

    public int getConuponNum() {
        return conuponNum;
    }

    public void setConuponNum(int conuponNum) {
        this.conuponNum = conuponNum;
    }

    public String getMemberGuid() {
        return memberGuid;
    }

    public void setMemberGuid(String memberGuid) {
        this.memberGuid = memberGuid;
    }
}
