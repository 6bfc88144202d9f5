package com.draderel.commonmodule.activity;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.AppUtils;
import com.orhanobut.logger.Logger;

/**
 * Does the start-up work that need not hold up the first screen, off the main thread: the log
 * framework's set-up.
 */
public class InitializeService extends IntentService {
    private static final String ACTION_INIT = "com.draderel.commonmodule.activity.action.INIT";

    public InitializeService() {
        super("InitializeService");
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, InitializeService.class);
        intent.setAction(ACTION_INIT);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null && ACTION_INIT.equals(intent.getAction())) {
            Logger.init(AppUtils.getAppPackageName()).hideThreadInfo();
        }
    }
}
