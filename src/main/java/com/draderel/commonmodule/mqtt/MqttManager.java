/*
 * Holds one process-wide MQTT client. init stores the context and ManagerOptions, and
 * createConnect builds the options and an MqttAndroidClient and starts an asynchronous connect.
 * Once the broker accepts, the connect listener subscribes to every topic from the options.
 * Incoming messages go to mqttCallback, which turns oil-gun topic messages into an EventBus event
 * and hands all others to AlipushMessageReceiver. init must run before createConnect, since both
 * the client and the callback read config, and release tears the client down and clears the static
 * reference.
 */
package com.draderel.commonmodule.mqtt;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.draderel.busines.licenseplatepayment.event.OilGunEvent;
import com.draderel.commonmodule.receiver.alipush.AlipushMessageReceiver;
import com.draderel.commonmodule.utils.Utils;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.greenrobot.eventbus.EventBus;

/**
 * MQTT 消息推送
 *
 */
public class MqttManager {

    private final String TAG = "MqttPushMsgService";

    /**
     * Set lazily from the holder class, so after release clears it the next getInstance returns
     * the same object, still holding its previous context and config.
     */
    private static MqttManager mInstance;
    private Context context;

    /**
     * Applied to every topic by getQOS at subscribe time, so a change only affects later
     * subscriptions.
     */
    public int QOS = 0;
    private MqttAndroidClient mqttAndroidClient;
    private MqttConnectOptions mqttConnectOptions;
    private ManagerOptions config;

    private MqttManager() {
    }

    public void init(Context context, ManagerOptions options) {
        this.context = context;
        this.config = options;
    }

    public static MqttManager getInstance() {
        if (mInstance == null) {
            mInstance = createInstance.INSTANCE;
        }
        return mInstance;
    }

    public boolean createConnect() {
        // True only means the connect request was issued; the outcome arrives later in
        // iMqttActionListener.
        boolean result = false;
        try {
            LogUtils.i(TAG, "clientId:" + config.clientId + " - " + config.brokerUrl);

            mqttConnectOptions = new MqttConnectOptions();
            mqttConnectOptions.setAutomaticReconnect(true);
            // A persistent session is keyed by clientId, so the broker can keep this client's
            // subscriptions and queued messages across reconnects.
            mqttConnectOptions.setCleanSession(false);
            // Both the connection timeout and the keep-alive interval are in seconds.
            mqttConnectOptions.setConnectionTimeout(30);
            mqttConnectOptions.setKeepAliveInterval(30);
            if (!TextUtils.isEmpty(config.getUserName())) {
                mqttConnectOptions.setUserName(config.getUserName());
            }
            if (!TextUtils.isEmpty(config.getPassword())) {
                mqttConnectOptions.setPassword(config.getPassword().toCharArray());
            }

            mqttAndroidClient = new MqttAndroidClient(context, config.brokerUrl, config.clientId);
            mqttAndroidClient.setCallback(mqttCallback);
            result = doConnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns false when the client is already connected or connect throws; otherwise it returns
     * true before the connection is established.
     */
    private boolean doConnect() {
        Log.e(TAG, "开始连接,当前连接状态:" + mqttAndroidClient.isConnected());
        if (!mqttAndroidClient.isConnected()) {
            try {
                mqttAndroidClient.connect(mqttConnectOptions, null, iMqttActionListener);
                return true;
            } catch (MqttException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    private IMqttActionListener iMqttActionListener = new IMqttActionListener() {
        @Override
        public void onSuccess(IMqttToken token) {
            LogUtils.i(TAG, "Mqtt Connect success");
            // Subscribing waits for this callback because topics can only be subscribed once the
            // broker has accepted the connection.
            subscribe();
        }

        @Override
        public void onFailure(IMqttToken token, Throwable exception) {
            exception.printStackTrace();
            LogUtils.i(TAG, "Connect fail");
        }
    };

    private void subscribe() {
        try {
            final String[] subscribers = config.getTopics();
            // With no topics nothing is subscribed, so the connection stays open without receiving
            // messages.
            if (subscribers.length == 0) {
                LogUtils.iTag(TAG, "subscribe onFailure:topics is empty.");
                return;
            }
            mqttAndroidClient.subscribe(subscribers, getQOS(subscribers), null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    LogUtils.iTag(TAG, "onSuccess:订阅成功");
                    for (int i = 0; i < subscribers.length; i++) {
                        LogUtils.iTag(TAG, "已订阅:" + subscribers[i]);
                    }
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    LogUtils.iTag(TAG, "onFailure: 订阅失败- " + Utils.getErrorMessage(exception));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one QoS entry per topic, as subscribe takes parallel arrays; two topics with QOS 0
     * give {0, 0}.
     */
    private int[] getQOS(String[] topics) {
        int[] qos = new int[topics.length];
        for (int i = 0; i < topics.length; i++) {
            qos[i] = QOS;
        }
        return qos;
    }

    // mqtt 监听并且接受消息
    private MqttCallback mqttCallback = new MqttCallback() {
        @Override
        public void connectionLost(Throwable throwable) {
            LogUtils.i(TAG, "Connect lost");
        }

        @Override
        public void messageArrived(String topicName, MqttMessage message) {
            LogUtils.i(TAG, "Message arrived： " + new String(message.getPayload()));
            // When oilGunTopic is null this never matches, so every message takes the else branch;
            // the posted event carries no payload.
            if (topicName.equals(config.oilGunTopic)) {
                OilGunEvent event = new OilGunEvent();
                EventBus.getDefault().post(event);
                return;
            } else {
                LogUtils.i(TAG, topicName + ";qos:" + message.getQos() + ";retained:" + message.isRetained());
                // The payload is decoded with the platform default charset.
                AlipushMessageReceiver.receivedMsg(context, new String(message.getPayload()));
            }
        }

        @Override
        public void deliveryComplete(IMqttDeliveryToken iMqttDeliveryToken) {

        }
    };

    /**
     * 关闭长连接
     *
     * @throws MqttException
     */
    private void disConnect() throws MqttException {
        LogUtils.i(TAG, "Cancel connect");
        if (mqttAndroidClient == null) {
            return;
        }
        // The field is cleared before the asynchronous disconnect, so a second call returns early
        // instead of disconnecting the same client twice.
        final MqttAndroidClient client = mqttAndroidClient;
        mqttAndroidClient = null;
        if (client.isConnected()) {
            try {
                // Both callbacks close the client, so resources are released whether or not the
                // disconnect succeeds.
                client.disconnect(null, new IMqttActionListener() {
                    @Override
                    public void onSuccess(IMqttToken asyncActionToken) {
                        closeClient(client);
                    }

                    @Override
                    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                        closeClient(client);
                    }
                });
            } catch (MqttException e) {
                closeClient(client);
                // The client is closed first, then the failure passes to release, which logs it
                // and leaves mInstance set.
                throw e;
            }
        } else {
            closeClient(client);
        }
    }

    private void closeClient(MqttAndroidClient client) {
        try {
            // A failure in close is only logged, so unregisterResources still runs.
            client.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        client.unregisterResources();
    }

    public static void release() {
        try {
            if (mInstance != null) {
                mInstance.disConnect();
                mInstance = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The JVM creates INSTANCE on first access to this holder class, which makes that creation
     * thread-safe.
     */
    private static class createInstance {
        private static final MqttManager INSTANCE = new MqttManager();
    }


    public ManagerOptions getConfig() {
        return config;
    }
}
