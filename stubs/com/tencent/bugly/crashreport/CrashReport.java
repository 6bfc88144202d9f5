package com.tencent.bugly.crashreport;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Tencent Bugly's CrashReport (crash reporting service, not to be had here): it keeps
 * the user id and user data it is given and sends nothing anywhere.
 */
public class CrashReport {

    private static String userId;
    private static final Map<String, String> userData = new HashMap<>();

    public static void initCrashReport(Context context, String appId, boolean debug, UserStrategy strategy) {
    }

    public static void setUserId(Context context, String id) {
        userId = id;
    }

    public static void putUserData(Context context, String key, String value) {
        userData.put(key, value);
    }

    public static class UserStrategy {
        private String deviceModel;
        private boolean catchAnrTrace;

        public UserStrategy(Context context) {
        }

        public void setDeviceModel(String model) {
            deviceModel = model;
        }

        public void setEnableCatchAnrTrace(boolean enable) {
            catchAnrTrace = enable;
        }
    }
}
