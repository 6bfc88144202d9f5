/*
 * Sets up the push SDK and registers this device for push messages. initCloudChannel stores a
 * context and initialises the SDK factory, and it must run before register. register then creates
 * the notification channel, installs a custom notification layout, and asks the SDK to register.
 * When the SDK's device id differs from the one cached under "ali_alias", the new id is reported
 * to the backend through AlipushMessageReceiver.updateTerminal and cached. A static flag records
 * whether registration succeeded.
 */
package com.draderel.commonmodule.receiver.alipush;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.notification.AdvancedCustomPushNotification;
import com.alibaba.sdk.android.push.notification.CustomNotificationBuilder;
import com.blankj.utilcode.util.LogUtils;
import com.draderel.commonmodule.activity.App;
import com.draderel.commonmodule.utils.CacheUtils;
import com.draderel.easystore.R;

public class AliPushInterface {

    private static final String TAG = "AliPush";

    /**
     * Shared static state. Only the register success callback and setAliPushInit change it, so it
     * stays false until the SDK confirms registration.
     */
    private static boolean isAliPushInit = false;//阿里推送是否初始化成功标识

    /**
     * Set by initCloudChannel and passed to the SDK's register call. It is null if register runs
     * first.
     */
    private static Context applicationContext;

    /**
     * Id under which setAdvCusNotf registers the custom layout with CustomNotificationBuilder.
     */
    private static int ADVANCED_CUSTOM_NOTIF_ID = 2;

    private final int BASIC_CUSTOM_NOTIF_ID = 1;


    /**
     * Must be called before register, because register uses both the stored context and the
     * service created by PushServiceFactory.init.
     */
    public static void initCloudChannel(Context context) {
        LogUtils.i(TAG, "initCloudChannel start");
        applicationContext = context;
        PushServiceFactory.init(context);
    }


    /**
     * The device id is reported to the backend in two places. The first is before registration,
     * when the SDK already knows an id and it differs from the cached alias. The second is in
     * onSuccess, when nothing is cached yet. For example, on first run the id may be empty here,
     * so this block is skipped, and onSuccess then caches the id and reports it. On later runs the
     * id equals the cache, so nothing is sent.
     */
    public static void register() {
        LogUtils.i(TAG, "register start");
        createNotificationChannel();
        setAdvCusNotf();
        final CloudPushService pushService = PushServiceFactory.getCloudPushService();
        String deviceId = pushService.getDeviceId();
        if (!TextUtils.isEmpty(deviceId)) {
            LogUtils.i(TAG, "register start -> deviceId:" + deviceId);
            if (!deviceId.equals(CacheUtils.getStringpreferenceValue(App.getInstance().getApplicationContext(), "ali_alias"))) {
                AlipushMessageReceiver.updateTerminal(App.getInstance().getApplicationContext(), deviceId);
            }
            // The alias is cached even when it did not change. This keeps the onSuccess branch
            // from reporting the same id a second time.
            CacheUtils.setPreferenceValue(App.getInstance().getApplicationContext(), "ali_alias", deviceId);
        }


        //阿里推送注册
        pushService.register(applicationContext, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                LogUtils.i(TAG, "register  success");
                isAliPushInit = true;
                // Only reports when no alias is cached yet. A device id that was already handled
                // before registration is not sent twice.
                if (TextUtils.isEmpty(CacheUtils.getStringpreferenceValue(App.getInstance().getApplicationContext(), "ali_alias"))) {
                    String deviceId = pushService.getDeviceId();
                    LogUtils.i(TAG, "register success -> deviceId:" + deviceId);
                    CacheUtils.setPreferenceValue(App.getInstance().getApplicationContext(), "ali_alias", deviceId);
                    AlipushMessageReceiver.updateTerminal(App.getInstance().getApplicationContext(), deviceId);
                }
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                LogUtils.i(TAG, "register failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);
            }
        });

    }

    /**
     * 创建通知渠道
     */
    private static void createNotificationChannel() {
        LogUtils.i(TAG, "init createNotificationChannel -- SDK_INT:" + Build.VERSION.SDK_INT + " -- Build.VERSION_CODES.O:" + Build.VERSION_CODES.O);
        // Notification channels exist only from API 26 (O). Older versions skip this step
        // entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) App.getInstance().getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            String channelId = "EasyStore";
            String channelName = "惠油吧";
            String description = "惠油吧描述";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(channelId, channelName, importance);
            mChannel.setDescription(description);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.enableVibration(true);
            // Android reads a vibration pattern as alternating wait and vibrate durations in
            // milliseconds, starting with a wait.
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

            // register calls this method every time. Creating a channel whose id already exists
            // does not reset the user's settings for it; only the name and description can change.
            notificationManager.createNotificationChannel(mChannel);
        }
    }

    private static void setAdvCusNotf() {
        LogUtils.i(TAG, "init setAdvCusNotf -- ");
        // Binds the custom layout's icon, title and text views, then registers the notification
        // under ADVANCED_CUSTOM_NOTIF_ID.
        AdvancedCustomPushNotification notification = new AdvancedCustomPushNotification(R.layout.view_aliyun_cus_notif, R.id.m_icon, R.id.m_title, R.id.m_text);
        notification.setServerOptionFirst(true);
        // Builds the notification even while the app is in the foreground.
        notification.setBuildWhenAppInForeground(true);
        notification.setIcon(R.drawable.fuck);
        // setCustomNotification's return value is only logged and is not otherwise checked.
        LogUtils.i(TAG, "Set Advanced Notification:" + CustomNotificationBuilder.getInstance().setCustomNotification(ADVANCED_CUSTOM_NOTIF_ID, notification) + ", id:" + ADVANCED_CUSTOM_NOTIF_ID);
    }

    public static boolean isAliPushInit() {
        return isAliPushInit;
    }

    /**
     * This is an instance method, but it writes the shared static flag, so a call through any
     * instance changes the value that isAliPushInit returns everywhere.
     */
    public void setAliPushInit(boolean aliPushInit) {
        isAliPushInit = aliPushInit;
    }
}
