package cn.sellalix.sdk.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.callback.CallbackHolder;
import cn.sellalix.sdk.PostarUtils;

/**
 * SDK 后台服务：记录服务状态，并把收银应用返回的结果交给当前回调
 * (extras: "success" 是否成功, "code" 结果码, "message" 结果内容)。
 */
public class PostarService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        PostarUtils.updateServiceState(this, true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra("code") && CallbackHolder.getInstance().hasCallback()) {
            String code = intent.getStringExtra("code");
            String message = intent.getStringExtra("message");
            if (intent.getBooleanExtra("success", false)) {
                CallbackHolder.getInstance().getCallback().onResponse(code, message);
            } else {
                CallbackHolder.getInstance().getCallback().onFailed(code, message);
            }
            CallbackHolder.getInstance().endAndClear();
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        PostarUtils.updateServiceState(this, false);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
