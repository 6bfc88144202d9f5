/*
 * Registers methods with a WebView as a JavaScript bridge. Every public method except the
 * constructor is exposed with @JavascriptInterface, and WebView invokes these on its bridge thread
 * rather than the UI thread. Most of them log their arguments and forward them unchanged to the
 * WebCallback given at construction. The printer methods drop the call when the app's machine
 * model is 0. callNull, callMessage and callJson only show a toast, and closePage and showTitleBar
 * only log.
 */
package com.draderel.busines.main.standard;

import android.content.Context;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.draderel.commonmodule.activity.App;
import com.draderel.commonmodule.utils.LogUtils;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 注册对象，所有提供的js接口方法都写在该对象中
 */
public class JSObject {
    private final static String TAG = "JSObject";
    private Context context;
    /**
     * The forwarding methods call this without a null check, so it must be non-null for them to
     * work.
     */
    WebCallback  callback;

    public JSObject(Context context, WebCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    //无参
    @JavascriptInterface
    public void callNull(){
        Toast.makeText(context, "JsCallAndroid", Toast.LENGTH_SHORT).show();
    }

    //String
    @JavascriptInterface
    public void callMessage(String message){
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    //JSONArray
    @JavascriptInterface
    public void callJson(String json) throws JSONException {
        // Invalid JSON throws JSONException back to the bridge call; valid input is shown
        // re-serialised, so "[1, 2]" appears as "[1,2]".
        JSONArray  jsonArrar=new JSONArray(json);
        Toast.makeText(context, jsonArrar.toString(), Toast.LENGTH_SHORT).show();
    }

    /**
     * 拍照功能
     */
    @JavascriptInterface
    public void media_camera(double rate, String callbackfuc){
        Log.d(TAG, "media_camera: rate=" + rate + "\t callbackfuc=" + callbackfuc);
        // The callback name and rate are passed through as-is; the WebCallback implementation
        // decides how to use them.
        callback.media_camera(rate, callbackfuc);
    }

    /**
     * 拍照功能
     */
    @JavascriptInterface
    public void media_camera_withAspectRatio(int aspect_ratio_x, int aspect_ratio_y, String callbackfuc){
        Log.d(TAG, "media_camera_withAspectRatio: aspect_ratio_x=" + aspect_ratio_x + "\t aspect_ratio_y=" + aspect_ratio_y + "\t callbackfuc=" + callbackfuc);
        callback.media_camera_withAspectRatio(aspect_ratio_x, aspect_ratio_y, callbackfuc);
    }

    @JavascriptInterface
    public void media_saveImage(String url){
        Log.d(TAG, "media_saveImage: url=" + url);
        callback.media_saveImage(url);
    }

    @JavascriptInterface
    public void printer_printText(String text){
        Log.d(TAG, "printer_printText: text=" + text);
        // When the machine model is 0 the print request is dropped, and the page gets no reply.
        if (App.getInstance().getMachineModel() == 0){
          return;
        }
        callback.printer_printText(text);
    }

    @JavascriptInterface
    public void printer_printUrl(String url){
        Log.d(TAG, "printer_printUrl: url=" + url);
        // The same model check as printText applies before a url is printed.
        if (App.getInstance().getMachineModel() == 0){
            return;
        }
        callback.printer_printUrl(url);
    }

    /**
     * 跳转页面
     * @param action
     * @param parames
     */
    @JavascriptInterface
    public void action(String action, String parames, String callbackfuc){
        Log.d(TAG, "action: action=" + action + "\t parames=" + parames);
        callback.action(action, parames, callbackfuc);
    }

    /**
     * 保存图片
     * @param guid
     * @param base64
     */
    @JavascriptInterface
    public void media_saveImageWithBase64String(String guid,String base64){
        // The whole base64 payload is written to the log along with the guid.
        LogUtils.show(TAG, "media_saveImageWithBase64String : " + guid + " = " + base64);
        callback.media_saveImageWithBase64String(guid,base64);
    }

    /**
     * 扫描二维码
     * @param para
     */
    @JavascriptInterface
    public void scanQrCode(String para){
        LogUtils.show(TAG, "scanQrCode : " + para);
        callback.scanQrCode(para);
    }

    @JavascriptInterface
    public void closePage(){
        // Only logs the request; the page is not closed here.
        LogUtils.d("关闭页面");
    }

    @JavascriptInterface
    public void showTitleBar(boolean flag){
        // Only logs whether the navigation bar should close; flag is printed as yes or no text,
        // and the bar is not changed.
        LogUtils.d("是否关闭导航栏：" + (flag ? "是" : "否"));
    }
}
