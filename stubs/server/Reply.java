package server;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in server: an answer. Most answers are the app's JsonMessage envelope
 * {"success":bool,"message":"...","data":...} (paged lists add "pageCount"), sent with HTTP 200;
 * the app reads HTTP 210 as "logged in elsewhere" and 211 as "session timed out".
 */
public class Reply {
    public final int status;
    public final String contentType;
    public final Object body;
    final Map<String, String> headers = new LinkedHashMap<>();

    Reply(int status, String contentType, Object body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    private static Reply envelope(boolean success, String message, Object data, Object pageCount) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", success);
        m.put("message", message == null ? "" : message);
        m.put("data", data);
        if (pageCount != null) m.put("pageCount", String.valueOf(pageCount));
        return new Reply(200, "application/json; charset=utf-8", m);
    }

    public static Reply ok(Object data) {
        return envelope(true, "", data, null);
    }

    public static Reply ok(Object data, String message) {
        return envelope(true, message, data, null);
    }

    /** A page of a list, with the number of pages in the envelope's pageCount. */
    public static Reply page(Object data, int pageCount) {
        return envelope(true, "", data, pageCount);
    }

    public static Reply fail(String message) {
        return envelope(false, message, null, null);
    }

    /** A bare HTTP status with a failed envelope (210 kicked, 211 session timed out, 404 no such path). */
    public static Reply status(int status, String message) {
        Reply r = envelope(false, message, null, null);
        return new Reply(status, r.contentType, r.body);
    }

    public static Reply html(String html) {
        return new Reply(200, "text/html; charset=utf-8", html);
    }

    /** Bytes sent as they are (a picture...). */
    public static Reply bytes(String contentType, byte[] body) {
        return new Reply(200, contentType, body);
    }

    public Reply header(String name, String value) {
        headers.put(name, value);
        return this;
    }
}
