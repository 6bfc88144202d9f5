package server;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in server: one request as a route handler sees it. The path has no leading or trailing
 * slash ("User/CheckLogin"); rest() is what follows the matched route prefix (an account, an id).
 * Parameters come from the query string and a form body, with names matched ignoring case.
 * The app's OkHttpClientManager posts its JSON as the form field "data"; the JSON clients post it
 * as the raw body: json() reads either.
 */
public class Request {
    public final String method;
    public final String host;
    public final String path;
    public final String body;
    public final Map<String, List<String>> headers;
    public final Store store;
    final Store.Session session;
    String rest = "";
    private final Map<String, String> params = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    private String data;

    Request(String method, String host, String path, String rawQuery, String body, String contentType,
            Map<String, List<String>> headers, Store store, Store.Session session) {
        this.method = method;
        this.host = host;
        this.path = path;
        this.body = body;
        this.headers = headers;
        this.store = store;
        this.session = session;
        parseForm(rawQuery);
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            parseForm(body);
            data = params.remove("data");
        } else {
            data = body;
        }
    }

    private void parseForm(String form) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            if (!name.isEmpty()) params.put(name, value);
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    /** The part of the path after the route prefix, e.g. the account of "UserManage/GetDefaultStatistic/demo". */
    public String rest() {
        return rest;
    }

    /** A query or form parameter, "" when absent. */
    public String param(String name) {
        String v = params.get(name);
        return v == null ? "" : v;
    }

    public int intParam(String name, int fallback) {
        try {
            return Integer.parseInt(param(name).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The posted payload: the form field "data", or else the raw body. */
    public String data() {
        return data == null ? "" : data;
    }

    /**
     * The posted payload read as a JSON object (empty when it is not one); names match ignoring case,
     * and where two names differ only in case the one spelt as asked wins.
     */
    @SuppressWarnings("unchecked")
    public Map<String, Object> json() {
        Map<String, Object> exact = new LinkedHashMap<>();
        try {
            Object parsed = new Gson().fromJson(data(), Object.class);
            if (parsed instanceof Map) exact.putAll((Map<String, Object>) parsed);
        } catch (JsonSyntaxException ignored) {
        }
        Map<String, Object> result = new TreeMap<String, Object>(String.CASE_INSENSITIVE_ORDER) {
            @Override
            public Object get(Object key) {
                return exact.containsKey(key) ? exact.get(key) : super.get(key);
            }
        };
        result.putAll(exact);
        return result;
    }

    /** The session of the request (cookie ASP.NET_SessionId or header dsprequestid), else the last login; may be null. */
    public Store.Session session() {
        return session;
    }

    /** The merchant account of the session, or null when nobody is logged in. */
    public String account() {
        return session == null ? null : session.account;
    }

    /** The merchant row of the session, or null. */
    public Map<String, Object> merchant() {
        return session == null ? null : store.find("merchants", "account", session.account);
    }

    /** A fresh map for building JSON answers in field order. */
    public static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) m.put((String) keyValues[i], keyValues[i + 1]);
        return m;
    }

    static String utf8(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
