package com.draderel.commonmodule.fileupload;

import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.draderel.commonmodule.activity.App;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.ResultBack;
import com.draderel.commonmodule.communication.bean.JsonParse;
import com.draderel.commonmodule.communication.bean.ProxyUtils;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class UploadFileUtils {
    private static final String TAG = "aliUpload";

    /**
     * 上传文件
     */
    public static void upload(final AliPolicy policy, String filePath) {
        // Without a listener the outcome is only written to the log.
        upload(policy, filePath, null);
    }

    /**
     * 上传文件
     */
    public static void upload(final AliPolicy policy, String filePath, final UploadListener callback) {
        // A null policy or empty path returns at once without calling the listener, so a caller
        // waiting on it never gets an answer.
        if (null == policy || TextUtils.isEmpty(filePath)) {
            return;
        }
        final String ext = Utils.getExtensionName(filePath);
        boolean isPic = false;
        // The comparison is case-sensitive: an extension that comes back as png gives the media
        // type image/png, while PNG falls through to multipart/form-data.
        if(ext.equals("jpg")||ext.equals("jpeg")||ext.equals("png")
                ||ext.equals("bmp")||ext.equals("gif")){
            isPic=true;
        }

        final String url = policy.getHost();
        // The current time in milliseconds is the part file name.
        final String fileName = System.currentTimeMillis() + "";
        // A new client is built on every call, using the proxy from ProxyUtils.
        OkHttpClient okHttpClient = new OkHttpClient.Builder().proxy(ProxyUtils.getProxy()).build();
        // The "key" field is the policy's key, the name the file is stored under.
        MultipartBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("OSSAccessKeyId", policy.getOSSAccessKeyId())
                .addFormDataPart("policy", policy.getPolicy())
                .addFormDataPart("key", policy.getKey())
                .addFormDataPart("Signature", policy.getSignature())
                .addFormDataPart("file", fileName,
                        RequestBody.create(MediaType.parse(isPic ? "image/"+ext : "multipart/form-data"), new File(filePath)))
                .build();

        String host = getDomainName(policy.getHost());
        Log.e(TAG, "upload: host=" + host);
        Request request = new Request.Builder()
                .addHeader("User-Agent", App.getInstance().getUserAgent())
                .addHeader("Content-Type", isPic ? "image/"+ext : "multipart/form-data; boundary=" + System.currentTimeMillis())
                .addHeader("Host", host)
                .url(url)
                .post(requestBody)
                .build();
        // enqueue returns at once, and OkHttp runs onFailure or onResponse on a background thread,
        // so listener code must switch to the main thread before it touches views.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "onFailure: ");
                if (callback != null) {
                    callback.onFail("上传文件失败");
                }
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                Log.e(TAG, "2 onResponse: " + response.isSuccessful());
                if (callback != null) {
                    // isSuccessful is true only for HTTP status codes 200 through 299.
                    if (response.isSuccessful()) {
                        // The reported URL is built from the policy key sent in the form.
                        callback.onSuccess(url + "/" + policy.getKey());
                    } else {
                        callback.onFail("上传文件失败");
                    }
                }
            }
        });
    }


    /**
     * Receives the upload result; either method may be called off the main thread.
     */
    public static interface UploadListener {
        void onSuccess(String imageUrl);

        void onFail(String errorMsg);
    }

    public static String getDomainName(String url) {
        try {
            String host = new URI(url).getHost();
            if (host.startsWith("www.")) {
                return host.substring(4);
            } else {
                return host;
            }

        } catch (Exception e) {
            return url;
        }
    }
    /**
     * Serializes the map to JSON and posts it asynchronously to a relative logging path; success
     * is only logged and failure is ignored.
     */
    public static void uploadDebugLog(Map o) {
        String postStr = JsonParse.toJsonString(o);
        OkHttpClientManager.getInstance().postAsync(
                "IntelligentDisplay/UploadLoggerWithPath", postStr,
                new ResultBack<JsonMessage<String>>() {

                    @Override
                    public void onSuccess(JsonMessage<String> result) {
                        LogUtils.d("UploadLoggerWithPath--------->>> response "
                                + result.getMessage()
                                + " issuccess " + result.isSuccess() + " date = " + result.getData());
                    }

                    @Override
                    public void onFailure(JsonMessage<String> result) {
                    }
                }, null, "");
    }
}
