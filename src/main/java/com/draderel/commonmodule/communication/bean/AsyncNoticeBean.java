package com.draderel.commonmodule.communication.bean;

import android.content.Context;

/**
 * What a request shows while it runs: whether a loading dialog is shown, its message, and the
 * screen the answer goes back to.
 */
public class AsyncNoticeBean {
    private boolean show;
    private String message;
    private Context context;

    public AsyncNoticeBean() {
    }

    public AsyncNoticeBean(boolean show, String message, Context context) {
        this.show = show;
        this.message = message;
        this.context = context;
    }

    public boolean isShow() {
        return show;
    }

    public String getMessage() {
        return message;
    }

    public Context getContext() {
        return context;
    }
}
