// Stand-in for OkGo 3.x request.base.Request: url, headers, params and tag of one call; execute()
// runs it on OkGo's OkHttpClient, converts the body off the main thread and answers on the main thread.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {

    protected final String url;
    protected final Map<String, String> headers = new LinkedHashMap<>();
    protected final Map<String, String> params = new LinkedHashMap<>();
    protected Object tag;

    protected Request(String url) {
        this.url = url;
        String userAgent = HttpHeaders.getUserAgent();
        if (userAgent != null) {
            headers.put(HttpHeaders.HEAD_KEY_USER_AGENT, userAgent);
        }
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public String getUrl() {
        return url;
    }

    /** The okhttp3 request this call sends. */
    protected abstract okhttp3.Request generateRequest();

    protected okhttp3.Request.Builder requestBuilder(String requestUrl) {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(requestUrl).tag(tag);
        for (Map.Entry<String, String> e : headers.entrySet()) {
            builder.header(e.getKey(), e.getValue());
        }
        return builder;
    }

    public void execute(final AbsCallback<T> callback) {
        final okhttp3.Request request;
        try {
            request = generateRequest();
        } catch (RuntimeException e) {
            deliverError(callback, e, null);
            return;
        }
        final int retries = OkGo.getInstance().getRetryCount();
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            int attempt;

            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled() && attempt < retries) {
                    attempt++;
                    call.clone().enqueue(this);
                    return;
                }
                deliverError(callback, e, null);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response rawResponse) {
                if (!rawResponse.isSuccessful()) {
                    rawResponse.close();
                    deliverError(callback, new IOException("HTTP " + rawResponse.code() + " " + rawResponse.message()),
                            rawResponse);
                    return;
                }
                final T body;
                try {
                    body = callback.convertResponse(rawResponse);
                } catch (Throwable t) {
                    rawResponse.close();
                    deliverError(callback, t, rawResponse);
                    return;
                }
                final Response<T> response = Response.success(body, rawResponse);
                OkGo.getInstance().getDelivery().post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            callback.onSuccess(response);
                        } finally {
                            response.getRawResponse().close();
                        }
                    }
                });
            }
        });
    }

    private void deliverError(final AbsCallback<T> callback, Throwable t, okhttp3.Response rawResponse) {
        final Response<T> response = Response.error(t, rawResponse);
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                callback.onError(response);
            }
        });
    }
}
