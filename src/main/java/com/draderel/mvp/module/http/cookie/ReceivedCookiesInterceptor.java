/*
 * An OkHttp interceptor that forwards each request unchanged, then saves every Set-Cookie header
 * of the response as a name/value pair in a private SharedPreferences file and returns the
 * response as received.
 */
package com.draderel.mvp.module.http.cookie;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.draderel.mvp.utils.LogUtil;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Response;

public class ReceivedCookiesInterceptor implements Interceptor {
    private static final String COOKIE_PREFS = "CookiePrefsFile";// Cookie保存文件
    private static final String COOKIE_NAME_PREFIX = "cookie_";// Cookie前缀
    private static final String TAG ="PersistentCookieStore";// 标签

    private Context context;
    SharedPreferences sharedPreferences ;

    public ReceivedCookiesInterceptor(Context context) {
        super();
        this.context = context;
        // The preferences file is opened once here and shared by every call that passes through
        // this interceptor.
        sharedPreferences = context.getSharedPreferences(COOKIE_PREFS,
                Context.MODE_PRIVATE);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        if (chain == null){
            Log.d(TAG, "Receivedchain == null");
        }

        //获取请求的结果
        Response originalResponse = chain.proceed(chain.request());
        Log.d(TAG,"originalResponse" +originalResponse.toString());
        // OkHttp matches header names case-insensitively, so this check and the loop below see the
        // same headers.
        if (!originalResponse.headers("Set-Cookie").isEmpty()) {
            StringBuffer cookieBuffer = new StringBuffer();
            Headers headers = originalResponse.headers();
            for(String head :headers.names()){
                LogUtil.d("header="+head);
            }
            for (String header : originalResponse.headers("set-cookie")) {
                cookieBuffer.append(header.split(";")[0]).append(";");
                // The limit of 2 keeps any '=' inside the value, so "sid=a=b; Path=/" gives name
                // "sid" and value "a=b"; a part with no '=' gets an empty value.
                String[] cookie = header.split(";")[0].split("=", 2);
                // The trimmed cookie name is the key, so a later cookie with the same name
                // overwrites the stored value.
                sharedPreferences.edit().putString(cookie[0].trim(), cookie.length > 1 ? cookie[1] : "").apply();
            }

        }
        return originalResponse;
    }


}
