package com.draderel.commonmodule.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "easystore";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void show(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void w(String msg, Exception e) {
        Log.w(TAG, msg, e);
    }

    public static void e(String msg, Exception e) {
        Log.e(TAG, msg, e);
    }
}
