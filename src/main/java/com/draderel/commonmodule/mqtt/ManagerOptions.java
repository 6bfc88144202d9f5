/*
 * Builds the MQTT connection settings from app state. The constructor picks the broker URL from
 * App.DNSTYPE and derives the client id and both subscription topics from stored preferences, all
 * once, so later preference changes need a new instance. MqttManager reads the public fields
 * directly and calls getUserName, getPassword and getTopics when connecting and subscribing.
 */
package com.draderel.commonmodule.mqtt;

import android.content.Context;
import android.text.TextUtils;

import com.draderel.commonmodule.activity.App;
import com.draderel.commonmodule.utils.CacheUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 上下文参数类
 */
public class ManagerOptions {
    public String brokerUrl = null;
    public String clientId = null;
    public String password = null;

    public String customTopic = null;
    public String oilGunTopic = null;

    private Context context;

    private static final String prefix = "easystore/";
    private static final String oilTopicPrefix = "oil/";
    private static final String host = "wss://mqtt.pushhost.example";
    private static final String host_stage = "ws://mqtt-stage.pushhost.example";
    private static final String host_release = "ws://mqtt-release.pushhost.example";

    public ManagerOptions(Context context) {
        this.context = context;
        init();
    }

    private void init() {
        // DNSTYPE 2 selects host_stage, 3 selects host_release, and any other value falls back to
        // host.
        if (App.DNSTYPE == 2) {
            brokerUrl = host_stage;
        } else if (App.DNSTYPE == 3) {
            brokerUrl = host_release;
        } else {
            brokerUrl = host;
        }
        setClientId();
        setCustomTopic();
        setOilGunTopic();
    }

    private void setClientId() {
        // Same value as customTopic: for a stored POSSN of "A1" both become "easystore/A1".
        clientId = prefix.concat(CacheUtils.getStringpreferenceValue(context, "POSSN"));
    }

    public String getUserName() {
        String account = CacheUtils.getStringpreferenceValue(context, "account", "");
        String UserAccount = CacheUtils.getStringpreferenceValue(context, "useraccount", "");
        // Always contains the underscore, so the result is never empty; with "acc" and "u1" it is
        // "acc_u1".
        return account + "_" + UserAccount;
    }

    public String getPassword() {
        return "";
    }

    private void setCustomTopic() {
        customTopic = prefix.concat(CacheUtils.getStringpreferenceValue(context, "POSSN"));
    }

    /**
     * Empty or null topics are skipped, so the array holds zero, one or two entries, with the
     * custom topic first.
     */
    public String[] getTopics() {
        List<String> topics = new ArrayList<>();
        if (!TextUtils.isEmpty(customTopic))
            topics.add(customTopic);

        if (!TextUtils.isEmpty(oilGunTopic))
            topics.add(oilGunTopic);

        return topics.toArray(new String[topics.size()]);
    }

    private void setOilGunTopic() {
        String guid = CacheUtils.getStringpreferenceValue(context, "chainstoreguid");
        // With no stored guid, oilGunTopic stays null and is left out of getTopics.
        if (!TextUtils.isEmpty(guid)) {
            // Dashes are stripped and the result lowercased, so "AB-12" gives "oil/ab12".
            oilGunTopic = oilTopicPrefix.concat(guid.replaceAll("-", ""));
            oilGunTopic = oilGunTopic.toLowerCase();
        }
    }
}
