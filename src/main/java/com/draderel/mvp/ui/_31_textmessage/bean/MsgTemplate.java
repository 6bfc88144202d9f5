package com.draderel.mvp.ui._31_textmessage.bean;

/**
 * One SMS template: its id, title, text and whether it is a system template.
 */
public class MsgTemplate {
    private String id;
    private String template;
    private String text;
    private boolean isSystem;

    public String getId() {
        return id;
    }

    public String getTemplate() {
        return template;
    }

    public String getText() {
        return text;
    }

    public boolean isIsSystem() {
        return isSystem;
    }
}
