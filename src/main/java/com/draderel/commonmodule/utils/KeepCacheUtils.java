package com.draderel.commonmodule.utils;

import android.content.Context;

/**
 * Values kept in a preferences file of their own, so they outlive CacheUtils.removeAll.
 */
public class KeepCacheUtils {
    private static final String KEEP_FILE_NAME = "keep_config";

    public static String getStringpreferenceValue(Context context, String key) {
        return context.getSharedPreferences(KEEP_FILE_NAME, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void setPreferenceValue(Context context, String key, String value) {
        context.getSharedPreferences(KEEP_FILE_NAME, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }
}
