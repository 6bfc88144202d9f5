package com.draderel.commonmodule.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.draderel.busines.login.bean.PermitionBean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Map;

/**
 * The app's settings and login data in one SharedPreferences file. removeAll clears it on an
 * account change; what must survive that is kept by KeepCacheUtils.
 */
public class CacheUtils {
    private static final String CACHE_FILE_NAME = "config";

    /** The app's file, also for a screen asking from a field initialiser, before its own context is attached (then through App). */
    private static SharedPreferences sp(Context context) {
        boolean attached = !(context instanceof android.content.ContextWrapper) || ((android.content.ContextWrapper) context).getBaseContext() != null;
        return (attached ? context : com.draderel.commonmodule.activity.App.getInstance()).getSharedPreferences(CACHE_FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getStringpreferenceValue(Context context, String key) {
        return getStringpreferenceValue(context, key, "");
    }

    public static String getStringpreferenceValue(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void setPreferenceValue(Context context, String key, String value) {
        sp(context).edit().putString(key, value).commit();
    }

    public static void setPreferenceValue(Context context, Map<String, String> values) {
        SharedPreferences.Editor editor = sp(context).edit();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.commit();
    }

    public static String getString(Context context, String key) {
        return getStringpreferenceValue(context, key, "");
    }

    public static String getString(Context context, String key, String defValue) {
        return getStringpreferenceValue(context, key, defValue);
    }

    public static void setString(Context context, String key, String value) {
        setPreferenceValue(context, key, value);
    }

    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).commit();
    }

    /** -1 when nothing is stored under key. */
    public static int getIntpreferenceValue(Context context, String key) {
        return getIntpreferenceValue(context, key, -1);
    }

    public static int getIntpreferenceValue(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    public static void setIntpreferenceValue(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).commit();
    }

    public static void removeAll(Context context) {
        sp(context).edit().clear().commit();
    }

    /**
     * Keeps the permission XML of a login in "permition" (App.KEY_Permition) and drops the ones App
     * holds in memory, so App reads the new ones.
     */
    public static void savePermition(Context context, PermitionBean permition) {
        setPreferenceValue(context, "permition", permition.getPermition());
        com.draderel.commonmodule.activity.App.getInstance().setmPermition(null);
    }

    /** Stores a Serializable bean as Base64 text. */
    public static void setBean(Context context, Object bean, String key) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(bean);
            oos.close();
            setPreferenceValue(context, key, Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT));
        } catch (Exception e) {
            LogUtils.e("setBean " + key, e);
        }
    }

    /** The bean stored by setBean, or null. */
    public static Object getBean(Context context, String key) {
        String value = getStringpreferenceValue(context, key);
        if (value.length() == 0) {
            return null;
        }
        try {
            ObjectInputStream ois = new ObjectInputStream(
                    new ByteArrayInputStream(Base64.decode(value, Base64.DEFAULT)));
            Object bean = ois.readObject();
            ois.close();
            return bean;
        } catch (Exception e) {
            LogUtils.e("getBean " + key, e);
            return null;
        }
    }
}
