package com.draderel.commonmodule.receiver.pushutils;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.blankj.utilcode.util.Utils;

import java.util.Locale;

/**
 * The phone maker, for the push channel, and the maker's auto-start settings page.
 */
public class MobileTypeUtils {

    /** "HuaWei", "XiaoMi", "OPPO", "VIVO", "MeiZu", "SamSung", or else the manufacturer as is. */
    public static String getPhoneType() {
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
        switch (manufacturer.toLowerCase(Locale.ROOT)) {
            case "huawei":
            case "honor":
                return "HuaWei";
            case "xiaomi":
                return "XiaoMi";
            case "oppo":
                return "OPPO";
            case "vivo":
                return "VIVO";
            case "meizu":
                return "MeiZu";
            case "samsung":
                return "SamSung";
            default:
                return manufacturer;
        }
    }

    /** Opens the maker's auto-start list, or the app's details page where there is none. */
    public static void addAutoStartup() {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String type = getPhoneType();
        if ("HuaWei".equals(type)) {
            intent.setComponent(new ComponentName("com.huawei.systemmanager",
                    "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"));
        } else if ("XiaoMi".equals(type)) {
            intent.setComponent(new ComponentName("com.miui.securitycenter",
                    "com.miui.permcenter.autostart.AutoStartManagementActivity"));
        } else if ("OPPO".equals(type)) {
            intent.setComponent(new ComponentName("com.coloros.safecenter",
                    "com.coloros.safecenter.permission.startup.StartupAppListActivity"));
        } else if ("VIVO".equals(type)) {
            intent.setComponent(new ComponentName("com.iqoo.secure",
                    "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity"));
        } else if ("MeiZu".equals(type)) {
            intent.setComponent(new ComponentName("com.meizu.safe",
                    "com.meizu.safe.permission.SmartBGActivity"));
        }
        try {
            if (intent.getComponent() == null) {
                throw new IllegalStateException("no auto-start page");
            }
            Utils.getApp().startActivity(intent);
        } catch (Exception e) {
            Intent details = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + Utils.getApp().getPackageName()));
            details.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Utils.getApp().startActivity(details);
        }
    }
}
