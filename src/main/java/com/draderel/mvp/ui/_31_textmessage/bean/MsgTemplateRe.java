package com.draderel.mvp.ui._31_textmessage.bean;

/**
 * Answer to adding a template: the new template's id.
 */
public class MsgTemplateRe {
    private String id;
}
