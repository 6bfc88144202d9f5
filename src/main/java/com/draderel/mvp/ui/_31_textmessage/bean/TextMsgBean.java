package com.draderel.mvp.ui._31_textmessage.bean;

/**
 * Entry of the fetchGold* lists.
 */
public class TextMsgBean {
    private String title;
}
