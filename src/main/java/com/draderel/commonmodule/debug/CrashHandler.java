package com.draderel.commonmodule.debug;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.draderel.commonmodule.utils.FileUtils;
import com.draderel.commonmodule.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes an uncaught exception, with the app version and the device, to
 * /dianjia/crash/crash-&lt;time&gt;.log, then hands it to the default handler.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CrashHandler";
    private static CrashHandler instance;
    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context context;

    private CrashHandler() {
    }

    public static synchronized CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current != this) {
            defaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        String time = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.CHINA).format(new Date());
        String report = "version: " + Utils.getVersion(context) + "\ndevice: " + Build.MANUFACTURER + " "
                + Build.MODEL + " Android " + Build.VERSION.RELEASE + "\nthread: " + thread.getName() + "\n"
                + Utils.getErrorMessage(ex);
        Log.e(TAG, report);
        FileUtils.writeFile(report.getBytes(), Utils.GetDir("/dianjia/crash/") + "crash-" + time + ".log", false);
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
