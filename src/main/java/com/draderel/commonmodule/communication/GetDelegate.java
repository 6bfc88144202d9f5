/*
 * Builds and runs GET requests on the shared OkHttp client, either blocking the caller or handing
 * off to OkHttpClientManager.deliveryResult for delivery on the main thread. An integer type
 * chooses the base address and the headers. Type 1 gets the first host's Host header. Type 2 gets
 * the second host's Host header plus every entry of the static OkHttpClientManager.cookMap as a
 * header. Type 3 gets neither. Every request carries the app's User-Agent.
 */
package com.draderel.commonmodule.communication;

import android.util.Log;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.draderel.commonmodule.activity.App;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.communication.bean.HttpIpUtils;

import java.io.IOException;

public class GetDelegate {

    /**
     * Without an explicit type, requests get the type-1 Host header.
     */
    private Request buildGetRequest(String url, Object tag) {

        return buildGetRequest(url, tag, 1);

    }

    private Request buildGetRequest(String url, Object tag, int i) {
        Log.d("dev", "buildGetRequest:  type=" + i);
        Request.Builder builder = new Request.Builder().header("User-Agent", App.getInstance().getUserAgent()).url(url);
        if (i == 1) {
            builder.addHeader("Host", "app.service.example");

        } else if (i == 2) {
            builder.addHeader("Host", "ad.service.example");
            // cookMap is filled lazily by OkHttpClientManager.getAsyn, so it may still be null
            // here; then only the Host header is added.
            if (OkHttpClientManager.cookMap != null) {
                for (String key : OkHttpClientManager.cookMap.keySet()) {
                    System.out.println(" save getasync key =  " + key + " value = " + OkHttpClientManager.cookMap.get(key));
                    String content = OkHttpClientManager.cookMap.get(key);
                    // One cookie key is sent under a different header name, and every other key
                    // goes out unchanged.
                    if (key.equals("ASP.NET_SessionId")) {
                        key = "dsprequestid";
                    }
                    builder.addHeader(key, content);

                }

            }
        }

        // The tag is attached only when given, so OkHttpClientManager.cancelTag can match it.
        if (tag != null) {
            builder.tag(tag);
        }

        return builder.build();
    }


    //同步get请求
    public Response get(Request request) throws IOException {
        // Runs on the calling thread and blocks it until the response arrives; the caller owns the
        // returned Response and its body.
        Response response = OkHttpClientManager.getInstance().mOkHttpClient.newCall(request).execute();
        return response;

    }

    //同步get请求
    public Response get(String url) throws IOException {
        return get(url, null);
    }

    //同步get请求
    public Response get(String url, Object tag) throws IOException {
        Request request = buildGetRequest(url, tag);
        return get(request);
    }

    //同步get请求
    public String getAsString(String url) throws IOException {
        return getAsString(url, null);
    }

    //同步方式获取String
    public String getAsString(String url, Object tag) throws IOException {
        Response response = get(url, tag);
        // Reads the whole body into memory whatever the status code is.
        return response.body().string();
    }



    //------------------------------------------------FOR ASYN GET ------------------------------------------------
    //异步的get请求
    public void getAsyn(Request request, final ResultBack callback, AsyncNoticeBean bean) {

        // Enqueues the call; results come back on the main thread through the manager's Handler.
        OkHttpClientManager.getInstance().deliveryResult(callback, request, bean);
    }

    //异步的get请求
    public void getAsyn(String url, final ResultBack callback, AsyncNoticeBean bean) {
        getAsyn(url, callback, bean, null);
    }

    public void getAsyn(String url, final ResultBack callback, AsyncNoticeBean bean, Object tag) {
        getAsyn(url, callback, bean, tag, 1);
    }

    public void getAsyn(String url, final ResultBack callback, AsyncNoticeBean bean, Object tag, int type) {

        Request request = null;
        // Types 1 and 2 prefix the relative url with whatever HttpIpUtils.getUrl returns for their
        // host, while type 3 expects url to be complete already.
        if (type == 1) {
            String headUrl = "http://app.service.example/";
            String locaIpAddressUrl = HttpIpUtils.getUrl(OkHttpClientManager.getInstance().mOkHttpClient, headUrl);
            url = locaIpAddressUrl + url;

            request = buildGetRequest(url, tag);
        } else if (type == 3) {
            request = buildGetRequest(url, tag, 3);

        } else if (type == 2) {
            String headUrl = "http://ad.service.example/";
            String locaIpAddressUrl = HttpIpUtils.getUrl(OkHttpClientManager.getInstance().mOkHttpClient, headUrl);
            url = locaIpAddressUrl + url;
            request = buildGetRequest(url, tag, 2);

        } else {
            url = null;
        }
        System.out.println(" --------->>> get Url = " + url);
        getAsyn(request, callback, bean);

    }

}
