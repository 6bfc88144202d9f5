/*
 * OkHttp interceptor that rebuilds each outgoing request with one cookie header built from every
 * entry stored in the CookiePrefsFile shared preferences, then passes it on down the chain.
 */
package com.draderel.mvp.module.http.cookie;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.draderel.mvp.utils.LogUtil;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AddCookiesInterceptor implements Interceptor {
    private static final String COOKIE_PREFS = "CookiePrefsFile";
    private static final String COOKIE_NAME_PREFIX ="cookie_";

    private Context context;
    private String lang;

    public AddCookiesInterceptor(Context context, String lang) {
        super();
        this.context = context;
        this.lang = lang;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        if (chain == null) {
            Log.d("http", "Addchain == null");
        }
        Request.Builder builder = chain.request().newBuilder();
        // 将保存的所有Cookie拼接到请求头
        SharedPreferences sharedPreferences = context.getSharedPreferences(COOKIE_PREFS, Context.MODE_PRIVATE);
        // Every key in the file is sent, not only those with a prefix. Entries a=1 and b=2 give
        // "a=1;b=2;" in the map's iteration order, and an empty file gives an empty header.
        Map<String, ?> spMap = sharedPreferences.getAll();
        StringBuilder cookieBuilder = new StringBuilder();
        for (Map.Entry<String, ?> entry : spMap.entrySet()) {
            LogUtil.d("---intercept--alex--------key:" + entry.getKey());
            cookieBuilder.append(entry.getKey() + "=" + entry.getValue() + ";");
        }
        // addHeader appends rather than replaces, so a cookie header already on the request stays
        // and this one is added beside it.
        builder.addHeader("cookie", cookieBuilder.toString());
        return chain.proceed(builder.build());
    }

}
