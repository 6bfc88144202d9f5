package com.draderel.busines.login.bean;

import com.draderel.busines.login.fragment.PolicyAndAgreementAlertDialog;

/**
 * A piece of a dialog's message that reacts to a click, with the listener to call.
 */
public class TextClickBean {
    private String text;
    private PolicyAndAgreementAlertDialog.OnTextLickListener listener;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public PolicyAndAgreementAlertDialog.OnTextLickListener getListener() {
        return listener;
    }

    public void setListener(PolicyAndAgreementAlertDialog.OnTextLickListener listener) {
        this.listener = listener;
    }
}
