/*
 * Saves and reads one login flag in the private "app_name" SharedPreferences file; reading gives
 * false when nothing has been saved.
 */
package com.draderel.busines.setting.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 *保存登录信息到本地
 */
public class Preference {

    private static final String APP_NAME = "app_name";
    private static final String IS_LOGIN = "is_login";

    /**
     * Mode 0 is Context.MODE_PRIVATE.
     */
    private static SharedPreferences getPreference(Context context) {
        //返回sharepreferance存储器对象
        return context.getSharedPreferences(APP_NAME, 0);
    }

    /**
     *设置登录状态
     * @param context 上下文对象
     * @param isLogin  登录的结果
     */
    public  static void saveBoolLogin(Context context,boolean isLogin) {
        SharedPreferences.Editor edit = getPreference(context).edit();
        edit.putBoolean(IS_LOGIN, isLogin);
        // commit writes synchronously, and its success result is ignored.
        edit.commit();
    }

    public static boolean getBoolLogin(Context context){
        SharedPreferences preference = getPreference(context);
        return preference.getBoolean(IS_LOGIN, false);
    }
}
