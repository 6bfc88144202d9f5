/*
 * Process-wide holder of one OkHttp client and of the delegates that build GET, POST, download,
 * upload, image and HTTPS requests on it. The delegates reach the client through
 * getInstance().mOkHttpClient. Asynchronous calls all end in deliveryResult, which enqueues the
 * call, parses a 200 body with Gson into the callback's mType and posts the outcome to the main
 * thread through mDelivery. The static cookMap is loaded from the persistent cookie store on
 * demand and copied into headers by the type-2 request builders. EmptyOkhttp drops the singleton,
 * so the next getInstance builds a new client, cookie handler and set of delegates.
 */
package com.draderel.commonmodule.communication;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.draderel.commonmodule.activity.App;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.communication.bean.HttpIpUtils;
import com.draderel.commonmodule.communication.bean.ProxyUtils;
import com.draderel.commonmodule.communication.bean.PersistentCookieStore;
import com.draderel.commonmodule.utils.CacheUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class OkHttpClientManager {
    private static final String TAG = "OkHttpClientManager";
    /**
     * Shared by every delegate, so the cookie handler, timeouts and proxy settings from the
     * constructor apply to all requests.
     */
    public OkHttpClient mOkHttpClient;
    private static OkHttpClientManager mInstance;
    /**
     * Bound to the main looper, so every ResultBack method posted through it runs on the UI
     * thread.
     */
    public Handler mDelivery;
    public HttpsDelegate mHttpsDelegate = new HttpsDelegate();
    public DownloadDelegate mDownloadDelegate = new DownloadDelegate();
    public DisplayImageDelegate mDisplayImageDelegate = new DisplayImageDelegate();
    public GetDelegate mGetDelegate = new GetDelegate();
    public UploadDelegate mUploadDelegate = new UploadDelegate();
    public PostDelegate mPostDelegate = new PostDelegate();

    private final ResultBack<String> DEFAULT_RESULT_CALLBACK = new ResultBack<String>() {
        @Override
        public void onError(Request request, Exception e, AsyncNoticeBean bean) {

        }

        @Override
        public void onFailure(String t) {

        }

        @Override
        public void onResponse(String t, int reponseCode, AsyncNoticeBean bean) {

        }

        @Override
        public void onSuccess(String t) {

        }
    };

    /**
     * Static, so it outlives EmptyOkhttp; keys become header names and values become header values
     * in type-2 requests.
     */
    public static HashMap<String, String> cookMap;

    /**
     * Double-checked creation under the class lock, so two first calls racing each other still
     * produce one client.
     */
    public static OkHttpClientManager getInstance() {
        if (mInstance == null) {
            synchronized (OkHttpClientManager.class) {
                if (mInstance == null) {
                    mInstance = new OkHttpClientManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Only clears the reference; calls already enqueued on the old client still complete and
     * deliver through its Handler.
     */
    public static void EmptyOkhttp() {

        if (mInstance != null) {
            mInstance = null;
        }

    }

    public GetDelegate getGetDelegate() {
        return mGetDelegate;
    }

    public PostDelegate getPostDelegate() {
        return mPostDelegate;
    }

    private OkHttpClientManager() {
        // Cookies from every response are accepted and kept in a PersistentCookieStore.
        mOkHttpClient = new OkHttpClient();
        //cookie enabled
        mOkHttpClient.setCookieHandler(new CookieManager(
                new PersistentCookieStore(App.mApplication), CookiePolicy.ACCEPT_ALL));

        mDelivery = new Handler(Looper.getMainLooper());
        // Allows 10 s to connect and 30 s between reads.
        mOkHttpClient.setConnectTimeout(10000, TimeUnit.MILLISECONDS);
        mOkHttpClient.setReadTimeout(30000, TimeUnit.MILLISECONDS);
        // requests with a full address (push, upgrade, version check) use the connection mode too
        ProxyUtils.setProxyIp(mOkHttpClient);
    }

    private HttpsDelegate _getHttpsDelegate() {
        return mHttpsDelegate;
    }

    private DownloadDelegate _getDownloadDelegate() {
        return mDownloadDelegate;
    }

    private DisplayImageDelegate _getDisplayImageDelegate() {
        return mDisplayImageDelegate;
    }

    private UploadDelegate _getUploadDelegate() {

        return mUploadDelegate;
    }

    public static DisplayImageDelegate getDisplayImageDelegate() {
        return getInstance()._getDisplayImageDelegate();
    }

    public static DownloadDelegate getDownloadDelegate() {
        return getInstance()._getDownloadDelegate();
    }

    public static UploadDelegate getUploadDelegate() {
        return getInstance()._getUploadDelegate();
    }

    public static HttpsDelegate getHttpsDelegate() {
        return getInstance()._getHttpsDelegate();
    }

    //------------------------------------------------FOR ASYN GET ------------------------------------------------
    public void getAsyn(String url, final ResultBack callback, AsyncNoticeBean bean) {
        getInstance().getGetDelegate().getAsyn(url, callback, bean);
    }

    public void getAsyn(String url, ResultBack back, AsyncNoticeBean bean, Object tag) {

        // Only this endpoint triggers loading cookMap, and only while the map is null or empty, so
        // a map that is already filled is reused.
        if (url.contains("UserManage/GetDefaultStatistic/")) {
            if (null == OkHttpClientManager.cookMap || OkHttpClientManager.cookMap.isEmpty()) {
                OkHttpClientManager.cookMap = getCookieMap();
            }
        }
        getInstance().getGetDelegate().getAsyn(url, back, bean, tag);
    }


    /**
     * Reads the cookies stored for the login ticket kept in preferences under loginticket, opening
     * a new PersistentCookieStore on each call.
     */
    public HashMap<String, String> getCookieMap(){
        PersistentCookieStore persistentCookieStore = new PersistentCookieStore(App.mApplication);
        String token = CacheUtils.getStringpreferenceValue(App.mApplication, "loginticket");
        return  persistentCookieStore.getCookierList(token);
    }

    //------------------------------------------------FOR ASYN GET END------------------------------------------------
    //------------------------------------------------FOR SYNC GET ------------------------------------------------
    public <T> JsonMessage<T> get(String url, Object tag) {
        String headUrl = "http://app.service.example/";

        String locaIpAddressUrl = headUrl + url;
        try {
            String reponseString = getInstance().getGetDelegate().get(locaIpAddressUrl, tag).body().string();
            return new Gson().fromJson(reponseString, JsonMessage.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Blocking POST that sends data as the form field named data, with the same base address,
     * parsing and null-on-IOException rule as get.
     */
    public <T> JsonMessage<T> post(String url, String data, Object tag) {
        String headUrl = "http://app.service.example/";
        String locaIpAddressUrl = headUrl + url;
        try {
            String reponseString = getInstance().getPostDelegate().post(locaIpAddressUrl, data, tag).body().string();
            Log.d(TAG, " ---------->> response post" + reponseString);
            return new Gson().fromJson(reponseString, JsonMessage.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void postAsync(String url, String data, ResultBack back, AsyncNoticeBean bean, Object tag) {
        postAsync(url, data, back, bean, tag, 1);

    }

    /**
     * Types 1 and 2 prefix url with the base that HttpIpUtils.getUrl resolves for their host, and
     * any other type sends url unchanged. The type also selects the body and headers in
     * PostDelegate.buildPostJsonRequest.
     */
    public void postAsync(String url, String data, ResultBack back, AsyncNoticeBean bean, Object tag, int type) {
        String headUrl = "";
        if (type == 1) {
            headUrl = "http://app.service.example/";
            String locaIpAddressUrl = HttpIpUtils.getUrl(mOkHttpClient, headUrl);
            url = locaIpAddressUrl + url;
        } else if (type == 2) {
            headUrl = "http://ad.service.example/";
            String locaIpAddressUrl = HttpIpUtils.getUrl(mOkHttpClient, headUrl);
            url = locaIpAddressUrl + url;
        }
        headUrl = url;
        Log.d(TAG, "postAsync: " + headUrl);
        getPostDelegate().postAsync(headUrl, data, back, bean, tag, type);
    }

    public void cancelTag(Object tag) {
        getInstance()._cancelTag(tag);
    }

    /**
     * Cancels every queued or running call on this client whose tag equals the given tag.
     */
    private void _cancelTag(Object tag) {
        mOkHttpClient.cancel(tag);
    }

    //------------------------------------------------DELIVERY RESULT------------------------------------------------
    public Call deliveryResult(final ResultBack back, final Request request, final AsyncNoticeBean bean) {


        // A null callback is replaced by a no-op ResultBack<String>, so the later onBefore,
        // onError and onResponse calls always have a target.
        final ResultBack resCallBack = (back == null) ? DEFAULT_RESULT_CALLBACK : back;
        System.out.println(" request----------》》 " + request.headers());
        // onBefore runs synchronously on the calling thread before the call is queued, unlike the
        // later callbacks, which are posted to the main thread.
        resCallBack.onBefore(request, bean);


        Call call = mOkHttpClient.newCall(request);

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {

                Log.d(TAG, request.url() + "   onFailure:  ---------->> response failure  " + e.getMessage() + " " + e.toString());
                sendFailedStringCallback(request, e, resCallBack, bean);
            }

            @Override
            public void onResponse(final Response response) {
                try {
                    int responseCode = response.code();
                    // The whole body is read once as text, and each full-width yen sign is
                    // replaced by the standard one before parsing.
                    final String string = response.body().string().replaceAll("￥", "¥");
                    LogUtils.d(request.url() + " | onResponse: responsecode =  " + response.code() + " data = " + string);
                    // Only a 200 body is parsed, into the callback's mType. For any other code the
                    // callback receives an empty string with the code; for example, a 211 response
                    // passes "" and 211 to onResponse.
                    Object data = responseCode == 200 ? new Gson().fromJson(string, resCallBack.mType) : "";
                    sendSuccessResultCallback(data, resCallBack, responseCode, bean);
                } catch (IOException e) {
                    e.printStackTrace();
                    sendFailedStringCallback(response.request(), e, resCallBack, bean);
                } catch (com.google.gson.JsonParseException e)//Json解析的错误
                {
                    // Malformed JSON in a 200 response ends here and is reported through onError,
                    // the same way as an I/O error.
                    e.printStackTrace();
                    sendFailedStringCallback(response.request(), e, resCallBack, bean);
                }
            }
        });
        return call;
    }

    public void sendFailedStringCallback(final Request request, final Exception e, final ResultBack back) {
        sendFailedStringCallback(request, e, back, null);
    }

    /**
     * Posted to the main thread. onError is followed by onAfter, just as onResponse is in
     * sendSuccessResultCallback, so onAfter marks the end of every request whatever its outcome.
     */
    public void sendFailedStringCallback(final Request request, final Exception e, final ResultBack callback, final AsyncNoticeBean bean) {

        mDelivery.post(new Runnable() {
            @Override
            public void run() {

                Log.d(TAG, " ------------------>>>> sendFailedStringCallback ");
                callback.onError(request, e, bean);
                callback.onAfter();
            }
        });
    }

    /**
     * object is either the parsed value or an empty string, and onResponse decides from
     * reponseCode what to do with it.
     */
    public void sendSuccessResultCallback(final Object object, final ResultBack callback, final int reponseCode, final AsyncNoticeBean bean) {
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(object, reponseCode, bean);
                callback.onAfter();

            }

        });
    }

    /**
     * Progress is posted without onAfter, so only the final success or failure ends a download.
     */
    public void sendProgressResultCallback(final float progress, final long total, final ResultBack callback) {
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                callback.inProgress(progress, total);
            }

        });
    }

}
