/*
 * OkGo callback that skips body conversion, leaving handlers to read the raw response.
 */
package com.draderel.commonmodule.communication.okgo;

import com.lzy.okgo.callback.AbsCallback;

import okhttp3.Response;

public abstract class PrintCallBack extends AbsCallback<String> {
    @Override
    public String convertResponse(Response response) throws Throwable {
        return null;
    }
}
