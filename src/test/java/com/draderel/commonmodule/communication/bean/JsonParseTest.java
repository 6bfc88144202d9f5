package com.draderel.commonmodule.communication.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.receiver.pushutils.PushResultBack;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The request data the app posts and the server's envelope it reads. */
public class JsonParseTest {

    @Test
    public void parametersArePostedAsJson() {
        Map<String, String> map = new HashMap<>();
        map.put("account", "shop1");
        assertEquals("{\"account\":\"shop1\"}", JsonParse.toJsonString(map));
    }

    @Test
    public void envelopeOfSuccessAndFailure() {
        JsonMessage<List<String>> ok = new Gson().fromJson(
                "{\"success\":true,\"message\":\"\",\"data\":[\"a\",\"b\"],\"pageCount\":\"3\"}",
                new TypeToken<JsonMessage<List<String>>>() {
                }.getType());
        assertTrue(ok.isSuccess());
        assertEquals(2, ok.getData().size());
        assertEquals("3", ok.getPageCount());

        JsonMessage<String> failed = new Gson().fromJson(
                "{\"success\":false,\"message\":\"密码错误\",\"data\":null}", JsonMessage.class);
        assertFalse(failed.isSuccess());
        assertEquals("密码错误", failed.getMessage());
        assertNull(failed.getData());
    }

    @Test
    public void receivedMessagesBecomeTheNamedBean() {
        Map<String, String> bean = JsonParse.getBean("{\"cmd\":\"pay\"}", new PushResultBack<Map<String, String>>() {
        });
        assertEquals("pay", bean.get("cmd"));
        assertNull(JsonParse.getBean("not json", new PushResultBack<Map<String, String>>() {
        }));
    }
}
