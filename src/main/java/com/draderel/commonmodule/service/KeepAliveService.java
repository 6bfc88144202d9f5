/*
 * Runs a keep-alive loop for as long as the service lives: onCreate sends a GET carrying the
 * device serial and the push-init flag, and each success or error schedules the next request 60
 * seconds later on httpHandler. requestGetResult builds a cookie header from OkHttpClientManager,
 * tags the request with the service and unwraps the JsonMessage reply into the listener's
 * callbacks. onDestroy sets destroyed, cancels every request tagged with this service and clears
 * pending posts, and together these end the loop.
 */
package com.draderel.commonmodule.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.okgo.CallbackListener;
import com.draderel.commonmodule.communication.okgo.JsonCallback;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.receiver.alipush.AliPushInterface;

import java.util.HashMap;
import java.util.Set;

public class KeepAliveService extends Service {
    public static final String TAG = KeepAliveService.class.getSimpleName();

    /**
     * Created while the service is constructed on the main thread, so the delayed re-pings run on
     * the main looper; onDestroy clears it with a null token, which removes every pending post.
     */
    private Handler httpHandler = new Handler();
    private boolean destroyed;

    @Override
    public void onCreate() {
        // Starts the first ping as soon as the service is created; later pings come only from the
        // callbacks below.
        KeepAlive();
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Returns the base-class result, which for a plain Service is START_STICKY, so a killed
        // service can be recreated and its onCreate starts the loop again.
        return super.onStartCommand(intent,flags,startId);
    }

    public static void startService(Context context) {
        LogUtils.i(TAG, TAG + " start");
        Intent intent = new Intent(context, KeepAliveService.class);
        context.startService(intent);
    }
    public static void stopService(Context context) {
        LogUtils.i(TAG, TAG + " stop");
        Intent intent = new Intent(context, KeepAliveService.class);
        context.stopService(intent);
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        OkGo.getInstance().cancelTag(this);
        httpHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        this.stopSelf();
    }

    private void KeepAlive() {
        // A cancelled request still answers onError, which schedules this again after onDestroy.
        if (destroyed) {
            return;
        }
        String apiUrl = "https://app.service.example/keepAlive?sn="+ Build.SERIAL + "&isAliPushInit="+ AliPushInterface.isAliPushInit() ;
        requestGetResult(apiUrl, String.class, new CallbackListener() {
            @Override
            public void onSuccess(Object obj) {
                httpHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        KeepAlive();
                    }
                }, 60 * 1000);
            }

            // A reply whose JsonMessage is not successful lands here and schedules nothing, so the
            // loop stops until the service is created again.
            @Override
            public void onFailure(String errMsg) {

            }

            @Override
            public void onError(Exception e) {
                httpHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        KeepAlive();
                    }
                }, 60 * 1000);
            }

            @Override
            public boolean onComplete() {
                // Returning true lets requestGetResult forward to onError, so the error branch
                // above is reached from there.
                return true;
            }
        });
    }


    private void requestGetResult(final String url, final Class clazz, final CallbackListener callback) {
        // Joins every stored cookie as key=value; into one header value, e.g. {a=1, b=2} gives
        // "a=1;b=2;" in HashMap iteration order; a null map sends an empty cookie header.
        StringBuffer cookies = new StringBuffer();
        HashMap<String, String> cookieMap = OkHttpClientManager.getInstance().getCookieMap();
        if (cookieMap != null) {
            for (String key : cookieMap.keySet()) {
                cookies.append(key + "=" + cookieMap.get(key) + ";");
            }
        }
        OkGo.getInstance();
        // Tagging with this service lets onDestroy cancel the request through OkGo.cancelTag.
        OkGo.<JsonMessage>get(url).headers("cookie", cookies.toString()).tag(this).execute(
                new JsonCallback<JsonMessage>() {
                    @Override
                    public void onSuccess(Response<JsonMessage> response) {
                        try {
                            if (callback == null) {
                                return;
                            }
                            // A null body throws inside the try, and the catch below routes it to
                            // onError like a transport failure.
                            JsonMessage jsonMessage = response.body();
                            if (jsonMessage.isSuccess()) {
                                Object obj = jsonMessage.getData();
                                // For String targets the data is passed on as its toString(); any
                                // other class is converted by a Gson round trip, serialising the
                                // data and parsing it back as clazz.
                                if (TextUtils.equals(clazz.getName(), String.class.getName())) {
                                    callback.onSuccess(obj.toString());
                                } else {
                                    String jsonStr = new Gson().toJson(obj);
                                    callback.onSuccess(new Gson().fromJson(jsonStr, clazz));
                                }
                            } else {
                                callback.onFailure(jsonMessage.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Exceptions from parsing or from the listener's own onSuccess are
                            // handed to the error path, so the listener can still get an error
                            // callback.
                            onError(response);
                        }
                    }

                    @Override
                    public void onError(Response<JsonMessage> response) {
                        super.onError(response);
                        if (callback == null) {
                            return;
                        }
                        if(callback.onComplete())
                             callback.onError((Exception) response.getException());
                    }
                }
        );
    }
}
