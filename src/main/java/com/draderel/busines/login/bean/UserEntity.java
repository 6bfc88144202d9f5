/*
 * Plain holder for account and password data: an associated account, a user account name, an SMS
 * verification code, two entries of a new password and the old password. All of it is exposed only
 * through getters and setters, with null defaults.
 */
package com.draderel.busines.login.bean;

public class UserEntity {
    private String account;//关联账号
    private String useraccount;//名字
    private String smscode;//验证码
    private String firstpassword;//第一次密码
    private String secondpassword;//第二次密码
    private String oldpassword;//老密码

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getUseraccount() {
        return useraccount;
    }

    public void setUseraccount(String useraccount) {
        this.useraccount = useraccount;
    }

    public String getSmscode() {
        return smscode;
    }

    public void setSmscode(String smscode) {
        this.smscode = smscode;
    }

    /**
     * The two password entries are stored independently; nothing in this class compares them.
     */
    public String getFirstpassword() {
        return firstpassword;
    }

    public void setFirstpassword(String firstpassword) {
        this.firstpassword = firstpassword;
    }

    public String getSecondpassword() {
        return secondpassword;
    }

    public void setSecondpassword(String secondpassword) {
        this.secondpassword = secondpassword;
    }

    public String getOldpassword() {
        return oldpassword;
    }

    public void setOldpassword(String oldpassword) {
        this.oldpassword = oldpassword;
    }
}
