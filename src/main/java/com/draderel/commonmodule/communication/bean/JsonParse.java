package com.draderel.commonmodule.communication.bean;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.draderel.commonmodule.receiver.pushutils.PushResultBack;

/**
 * Turns request parameters into the JSON text posted as "data", and JSON text back into beans.
 */
public class JsonParse {
    private static final Gson GSON = new Gson();

    public static String toJsonString(Object object) {
        return GSON.toJson(object);
    }

    /** The bean of json in the type named by type, or null when json is empty or no such JSON. */
    public static <T> T getBean(String json, PushResultBack<T> type) {
        if (json == null || json.trim().isEmpty()) {
            return null;
        }
        try {
            return GSON.fromJson(json, type.mType);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
