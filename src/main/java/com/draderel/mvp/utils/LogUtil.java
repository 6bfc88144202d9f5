package com.draderel.mvp.utils;

import android.util.Log;

/**
 * Logcat output of the mvp layer under one tag.
 */
public class LogUtil {
    private static final String TAG = "mvp";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
