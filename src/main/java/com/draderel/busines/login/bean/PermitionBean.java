package com.draderel.busines.login.bean;

/**
 * Data of a successful User/CheckLogin: the permission XML of the user, the session ticket and
 * the TTS channel to use.
 */
public class PermitionBean {
    private String permition;//权限xml
    private String loginticket;//登录凭证
    private String app_ttschannel;//语音播报通道

    public String getPermition() {
        return permition;
    }

    public void setPermition(String permition) {
        this.permition = permition;
    }

    public String getLoginticket() {
        return loginticket;
    }

    public void setLoginticket(String loginticket) {
        this.loginticket = loginticket;
    }

    public String getApp_ttschannel() {
        return app_ttschannel;
    }

    public void setApp_ttschannel(String app_ttschannel) {
        this.app_ttschannel = app_ttschannel;
    }
}
