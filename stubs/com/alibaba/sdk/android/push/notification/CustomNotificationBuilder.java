// Stand-in for Alibaba Cloud push (com.alibaba.sdk.android.push, on Aliyun's own repository, not served):
// keeps the custom notifications by id.
package com.alibaba.sdk.android.push.notification;

import android.util.SparseArray;

public class CustomNotificationBuilder {

    private static final CustomNotificationBuilder INSTANCE = new CustomNotificationBuilder();

    private final SparseArray<AdvancedCustomPushNotification> notifications = new SparseArray<>();

    public static CustomNotificationBuilder getInstance() {
        return INSTANCE;
    }

    public boolean setCustomNotification(int id, AdvancedCustomPushNotification notification) {
        if (id <= 0 || notification == null) {
            return false;
        }
        notifications.put(id, notification);
        return true;
    }
}
