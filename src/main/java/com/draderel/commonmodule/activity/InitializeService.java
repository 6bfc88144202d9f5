package com.draderel.commonmodule.activity;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

/**
 * Starts the start-up work that need not hold up the first screen: it hands InitWork (the log
 * framework's set-up) to WorkManager, off the main thread and after the application is created.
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
            WorkManager.getInstance(getApplicationContext()).enqueue(OneTimeWorkRequest.from(InitWork.class));
        }
    }
}
