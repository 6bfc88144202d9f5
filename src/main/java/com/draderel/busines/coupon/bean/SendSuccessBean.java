/*
 * Holds three text values, membercount, sendinfo and operatetime, stored as given with no parsing
 * or checks. Because the count is a String, callers convert it before doing arithmetic, and
 * Serializable lets the whole object be written with Java serialization.
 */
package com.draderel.busines.coupon.bean;

import java.io.Serializable;

public class SendSuccessBean implements Serializable{

    private String membercount;
    private String sendinfo;
    private String operatetime;

    public String getMembercount() {
        return membercount;
    }

    public void setMembercount(String membercount) {
        this.membercount = membercount;
    }

    public String getSendinfo() {
        return sendinfo;
    }

    public void setSendinfo(String sendinfo) {
        this.sendinfo = sendinfo;
    }

    public String getOperatetime() {
        return operatetime;
    }

    public void setOperatetime(String operatetime) {
        this.operatetime = operatetime;
    }
}
