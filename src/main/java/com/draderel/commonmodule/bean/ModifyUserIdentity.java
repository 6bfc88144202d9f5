/*
 * A mutable bean with five String properties that start as null. Each setter stores its argument
 * unchecked and each getter returns it as stored. PhoneType is declared after its accessors, which
 * Java allows, since field order has no effect on methods reading the field.
 */
package com.draderel.commonmodule.bean;

public class ModifyUserIdentity {
    private String CMD;
    private String SID; // "" //操作员SID
    private String Account; // "" //SDU账户

    private String UserAccount; // "" //业务账号身份变更的商家账号
    private String TermIdentity; // "" //客户端标识

    public String getCMD() {
        return CMD;
    }

    public void setCMD(String CMD) {
        this.CMD = CMD;
    }

    public String getSID() {
        return SID;
    }

    public void setSID(String SID) {
        this.SID = SID;
    }

    public String getAccount() {
        return Account;
    }

    public void setAccount(String account) {
        Account = account;
    }

    public String getUserAccount() {
        return UserAccount;
    }

    public void setUserAccount(String userAccount) {
        UserAccount = userAccount;
    }

    public String getTermIdentity() {
        return TermIdentity;
    }

    public void setTermIdentity(String termIdentity) {
        TermIdentity = termIdentity;
    }

    public String getPhoneType() {
        return PhoneType;
    }

    public void setPhoneType(String phoneType) {
        PhoneType = phoneType;
    }

    private String PhoneType; // ""   //手机类型
}
