package com.draderel.busines.statistic.bean;

/**
 * A WeChat user bound to receive the merchant's notices.
 */
public class MessageBean {
    private String guid;
    private String nickname;
    private String photo;

    public String getGuid() {
        return guid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhoto() {
        return photo;
    }
}
