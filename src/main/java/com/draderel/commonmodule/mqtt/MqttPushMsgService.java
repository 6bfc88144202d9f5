/*
 * Android service that ties the MQTT connection to its own lifetime. onCreate configures
 * MqttManager with fresh ManagerOptions and connects, onStartCommand moves the service to the
 * foreground through KeepLiveManager on each start, and onDestroy releases the connection and
 * unregisters the receiver registered in onCreate.
 */
package com.draderel.commonmodule.mqtt;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.blankj.utilcode.util.LogUtils;

/**
 * MQTT 消息推送长连接服务
 */
public class MqttPushMsgService extends Service {
    public static final String TAG = MqttPushMsgService.class.getSimpleName();

    @Override
    public void onCreate() {
        LogUtils.e(TAG, "MqttPushMsgService onCreate");
        super.onCreate();
        // The application context outlives the service, and the MqttManager singleton keeps
        // holding it after the service is destroyed.
        Context context=getApplicationContext();

        //MQTT 消息推送配置
        MqttManager.getInstance().init(context, new ManagerOptions(context));
        MqttManager.getInstance().createConnect();

        KeepLiveManager.getInstance().registerReceiver(this);
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.e(TAG, "MqttPushMsgService create connect");

        KeepLiveManager.getInstance().setServiceForeground(this);

        return super.onStartCommand(intent, flags, startId);
    }

    public static void startService(Context context) {
        LogUtils.e(TAG, "MqttPushMsgService start");
    }

    public static void stopService(Context context) {
        LogUtils.e(TAG, "MqttPushMsgService stop");
        try {
            // Exceptions from stopping are logged and not passed to the caller.
            context.stopService(new Intent(context, MqttPushMsgService.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        LogUtils.e(TAG, "Service onDestroy 。。。。");
        MqttManager.getInstance();
        // Disconnects and clears the MQTT singleton before the service finishes destroying.
        MqttManager.release();//mqtt 释放连接
        super.onDestroy();
        KeepLiveManager.getInstance().unRegisterReceiver(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

}
