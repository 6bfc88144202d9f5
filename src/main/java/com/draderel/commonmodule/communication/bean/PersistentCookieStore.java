package com.draderel.commonmodule.communication.bean;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The session cookies of the server, kept in preferences so a restarted app is still logged in.
 * Cookies are held per host, each stored as "cookie_" + host + "_" + name.
 */
public class PersistentCookieStore implements CookieStore {
    private static final String COOKIE_PREFS = "CookiePrefsFile";
    private static final String COOKIE_PREFIX = "cookie_";

    private final Map<String, ConcurrentHashMap<String, HttpCookie>> cookies = new HashMap<>();
    private final SharedPreferences cookiePrefs;

    public PersistentCookieStore(Context context) {
        cookiePrefs = context.getSharedPreferences(COOKIE_PREFS, Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : cookiePrefs.getAll().entrySet()) {
            String key = entry.getKey();
            HttpCookie cookie = decodeCookie(String.valueOf(entry.getValue()));
            if (cookie == null || !key.startsWith(COOKIE_PREFIX)) {
                continue;
            }
            String host = key.substring(COOKIE_PREFIX.length(), key.length() - cookie.getName().length() - 1);
            hostCookies(host).put(cookie.getName(), cookie);
        }
    }

    private ConcurrentHashMap<String, HttpCookie> hostCookies(String host) {
        ConcurrentHashMap<String, HttpCookie> map = cookies.get(host);
        if (map == null) {
            map = new ConcurrentHashMap<>();
            cookies.put(host, map);
        }
        return map;
    }

    private static String hostOf(URI uri, HttpCookie cookie) {
        if (cookie != null && !TextUtils.isEmpty(cookie.getDomain())) {
            String domain = cookie.getDomain();
            return domain.startsWith(".") ? domain.substring(1) : domain;
        }
        return uri == null || uri.getHost() == null ? "" : uri.getHost();
    }

    @Override
    public synchronized void add(URI uri, HttpCookie cookie) {
        String host = hostOf(uri, cookie);
        String key = COOKIE_PREFIX + host + "_" + cookie.getName();
        if (cookie.hasExpired()) {
            hostCookies(host).remove(cookie.getName());
            cookiePrefs.edit().remove(key).apply();
        } else {
            hostCookies(host).put(cookie.getName(), cookie);
            cookiePrefs.edit().putString(key, encodeCookie(new SerializableHttpCookie(cookie))).apply();
        }
    }

    @Override
    public synchronized List<HttpCookie> get(URI uri) {
        List<HttpCookie> result = new ArrayList<>();
        String host = uri.getHost() == null ? "" : uri.getHost();
        for (Map.Entry<String, ConcurrentHashMap<String, HttpCookie>> entry : cookies.entrySet()) {
            if (host.equals(entry.getKey()) || host.endsWith("." + entry.getKey())) {
                for (HttpCookie cookie : entry.getValue().values()) {
                    if (!cookie.hasExpired()) {
                        result.add(cookie);
                    }
                }
            }
        }
        return result;
    }

    @Override
    public synchronized List<HttpCookie> getCookies() {
        List<HttpCookie> result = new ArrayList<>();
        for (ConcurrentHashMap<String, HttpCookie> map : cookies.values()) {
            result.addAll(map.values());
        }
        return result;
    }

    @Override
    public synchronized List<URI> getURIs() {
        List<URI> result = new ArrayList<>();
        for (String host : cookies.keySet()) {
            try {
                result.add(new URI("http", host, "/", null));
            } catch (Exception ignored) {
            }
        }
        return result;
    }

    @Override
    public synchronized boolean remove(URI uri, HttpCookie cookie) {
        String host = hostOf(uri, cookie);
        ConcurrentHashMap<String, HttpCookie> map = cookies.get(host);
        if (map == null || map.remove(cookie.getName()) == null) {
            return false;
        }
        cookiePrefs.edit().remove(COOKIE_PREFIX + host + "_" + cookie.getName()).apply();
        return true;
    }

    @Override
    public synchronized boolean removeAll() {
        cookies.clear();
        cookiePrefs.edit().clear().apply();
        return true;
    }

    /**
     * The stored cookies by name, for requests that send them as headers, with the login ticket
     * under "loginticket" when there is one.
     */
    public synchronized HashMap<String, String> getCookierList(String loginticket) {
        HashMap<String, String> map = new HashMap<>();
        for (HttpCookie cookie : getCookies()) {
            if (!cookie.hasExpired()) {
                map.put(cookie.getName(), cookie.getValue());
            }
        }
        if (!TextUtils.isEmpty(loginticket)) {
            map.put("loginticket", loginticket);
        }
        return map;
    }

    private static String encodeCookie(SerializableHttpCookie cookie) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(cookie);
            oos.close();
            return Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    private static HttpCookie decodeCookie(String text) {
        try {
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)));
            return ((SerializableHttpCookie) ois.readObject()).getCookie();
        } catch (Exception e) {
            return null;
        }
    }
}
