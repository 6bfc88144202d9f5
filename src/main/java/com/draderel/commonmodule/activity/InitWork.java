/*
 * WorkManager task that sets up the Logger library, using the app package name as its tag and
 * hiding thread info, then reports success so the work does not retry.
 */
package com.draderel.commonmodule.activity;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.orhanobut.logger.Logger;

public class InitWork extends Worker {
    public InitWork(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        LogUtils.dTag("InitWork", "doWork()");
        //设置Log框架
        Logger.init(AppUtils.getAppPackageName()).hideThreadInfo();
        return Result.success();
    }
}
