/*
 * Plain holder for the check-login request. The welcome screen fills it from cached credentials
 * and device data and turns it into JSON, so the field names are what the server receives. It has
 * no logic beyond getters and setters, and any field left unset stays null.
 */
package com.draderel.busines.login.bean;

/**
 * Login entity
 **/
public class LoginEntity {

    private String devicekey;
    /**
     * Set only for certain machine models; otherwise null.
     */
    private String posSN;
    private String qkdToken;
    private String account;
    private String password;
    private String useraccount;
    private String loginticket;
    /**
     * Holds either a generated alias or easystore/ followed by the POS serial number, paired with
     * the matching providers value.
     */
    private String devicetoken;
    private String deviceuniquecode;
    /**
     * May be an empty string for one phone type rather than the detected name.
     */
    private String devicemodel;
    /**
     * 标识推送提供者
     */
    private String providers;

    public String getDevicekey() {
        return devicekey;
    }

    public void setDevicekey(String devicekey) {
        this.devicekey = devicekey;
    }

    public String getPosSN() {
        return posSN;
    }

    public void setPosSN(String posSN) {
        this.posSN = posSN;
    }

    public String getQkdToken() {
        return qkdToken;
    }

    public void setQkdToken(String qkdToken) {
        this.qkdToken = qkdToken;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUseraccount() {
        return useraccount;
    }

    public void setUseraccount(String useraccount) {
        this.useraccount = useraccount;
    }

    public String getLoginticket() {
        return loginticket;
    }

    public void setLoginticket(String loginticket) {
        this.loginticket = loginticket;
    }

    public String getDevicetoken() {
        return devicetoken;
    }

    public void setDevicetoken(String devicetoken) {
        this.devicetoken = devicetoken;
    }

    public String getDeviceuniquecode() {
        return deviceuniquecode;
    }

    public void setDeviceuniquecode(String deviceuniquecode) {
        this.deviceuniquecode = deviceuniquecode;
    }

    public String getDevicemodel() {
        return devicemodel;
    }

    public void setDevicemodel(String devicemodel) {
        this.devicemodel = devicemodel;
    }



    public String getProviders() {
        return providers;
    }

    public void setProviders(String providers) {
        this.providers = providers;
    }
}
