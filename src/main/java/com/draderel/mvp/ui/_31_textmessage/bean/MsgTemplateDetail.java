/*
 * Holds the details of one SMS template, the type that TemplateCreateContract.View.showDetail
 * receives. Each private field has a matching getter and setter, and none of them contains logic.
 * Flags such as IsEnabled and IsPass are stored as strings rather than booleans, so callers
 * compare text values. GroupType is the only numeric field, and it reads 0 when never set, while
 * the string fields read null.
 */
package com.draderel.mvp.ui._31_textmessage.bean;

public class MsgTemplateDetail {

    private String IsEnabled;
    private String Template;
    private String Title;
    private int GroupType;
    private String KeyName;
    private String IsPass;
    private String RefuseReason;
    private String WeChatMsgTemplateId;

    public String getIsEnabled() {
        return IsEnabled;
    }

    public void setIsEnabled(String IsEnabled) {
        this.IsEnabled = IsEnabled;
    }

    public String getTemplate() {
        return Template;
    }

    public void setTemplate(String Template) {
        this.Template = Template;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public int getGroupType() {
        return GroupType;
    }

    public void setGroupType(int GroupType) {
        this.GroupType = GroupType;
    }

    public String getKeyName() {
        return KeyName;
    }

    public void setKeyName(String KeyName) {
        this.KeyName = KeyName;
    }

    public String getIsPass() {
        return IsPass;
    }

    public void setIsPass(String IsPass) {
        this.IsPass = IsPass;
    }

    public String getRefuseReason() {
        return RefuseReason;
    }

    public void setRefuseReason(String RefuseReason) {
        this.RefuseReason = RefuseReason;
    }

    public String getWeChatMsgTemplateId() {
        return WeChatMsgTemplateId;
    }

    public void setWeChatMsgTemplateId(String WeChatMsgTemplateId) {
        this.WeChatMsgTemplateId = WeChatMsgTemplateId;
    }
}
