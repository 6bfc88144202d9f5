package com.draderel.commonmodule.communication.okgo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.exception.ForcedOffLineException;
import com.draderel.commonmodule.exception.ServiceErrorException;
import com.draderel.commonmodule.exception.ServiceNotAvailableException;
import com.draderel.commonmodule.exception.SessionTimeOutException;
import com.lzy.okgo.model.Response;

import org.junit.Test;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.ResponseBody;

/** How the OkGo requests read the server's answers. */
public class JsonCallbackTest {

    private static okhttp3.Response answer(int code, String body) {
        return new okhttp3.Response.Builder()
                .request(new Request.Builder().url("http://app.storeapp.example/com/Print/GetPrintUrl").build())
                .protocol(Protocol.HTTP_1_1).code(code).message("")
                .body(ResponseBody.create(MediaType.parse("application/json"), body)).build();
    }

    private static final JsonCallback<JsonMessage<List<PrintRowBean>>> CALLBACK =
            new JsonCallback<JsonMessage<List<PrintRowBean>>>() {
                @Override
                public void onSuccess(Response<JsonMessage<List<PrintRowBean>>> response) {
                }
            };

    @Test
    public void successAndFailureEnvelopesAreRead() throws Throwable {
        JsonMessage<List<PrintRowBean>> ok = CALLBACK.convertResponse(answer(200,
                "{\"success\":true,\"message\":\"\",\"data\":[{\"type\":\"String\",\"content\":\"合计 12.50\"}]}"));
        assertTrue(ok.isSuccess());
        assertEquals("String", ok.getData().get(0).getType());
        assertEquals("合计 12.50", ok.getData().get(0).getContent());

        JsonMessage<List<PrintRowBean>> refused = CALLBACK.convertResponse(answer(200,
                "{\"success\":false,\"message\":\"单据不存在\",\"data\":null}"));
        assertFalse(refused.isSuccess());
        assertEquals("单据不存在", refused.getMessage());
    }

    @Test
    public void statusCodesBecomeTheirFailures() throws Throwable {
        assertFailure(answer(210, ""), ForcedOffLineException.class);
        assertFailure(answer(211, ""), SessionTimeOutException.class);
        assertFailure(answer(220, "err"), ServiceErrorException.class);
        assertFailure(answer(502, ""), ServiceNotAvailableException.class);
        assertFailure(answer(200, ""), ServiceErrorException.class);
    }

    private static void assertFailure(okhttp3.Response response, Class<? extends Exception> expected) throws Throwable {
        try {
            CALLBACK.convertResponse(response);
            fail("no failure for HTTP " + response.code());
        } catch (Exception e) {
            assertEquals(expected, e.getClass());
        }
    }
}
