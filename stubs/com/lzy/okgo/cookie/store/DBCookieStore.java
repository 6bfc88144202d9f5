// Stand-in for OkGo 3.x cookie.store.DBCookieStore: cookies kept per host in memory and persisted
// (the persistent ones) in the app's private preferences, so they survive a restart.
package com.lzy.okgo.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class DBCookieStore implements CookieStore {

    private final SharedPreferences prefs;
    private final Map<String, Map<String, Cookie>> cookies = new HashMap<>();

    public DBCookieStore(Context context) {
        prefs = context.getSharedPreferences("okgo_cookie", Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
            String host = e.getKey();
            Object values = e.getValue();
            if (!(values instanceof Set)) {
                continue;
            }
            HttpUrl url = HttpUrl.parse("http://" + host + "/");
            if (url == null) {
                continue;
            }
            for (Object value : (Set<?>) values) {
                Cookie cookie = Cookie.parse(url, String.valueOf(value));
                if (cookie != null) {
                    hostCookies(host).put(key(cookie), cookie);
                }
            }
        }
    }

    private Map<String, Cookie> hostCookies(String host) {
        Map<String, Cookie> map = cookies.get(host);
        if (map == null) {
            map = new HashMap<>();
            cookies.put(host, map);
        }
        return map;
    }

    private static String key(Cookie cookie) {
        return cookie.name() + "@" + cookie.domain() + cookie.path();
    }

    @Override
    public synchronized void saveCookie(HttpUrl url, List<Cookie> list) {
        Map<String, Cookie> map = hostCookies(url.host());
        for (Cookie cookie : list) {
            if (cookie.expiresAt() < System.currentTimeMillis()) {
                map.remove(key(cookie));
            } else {
                map.put(key(cookie), cookie);
            }
        }
        Set<String> persisted = new HashSet<>();
        for (Cookie cookie : map.values()) {
            if (cookie.persistent()) {
                persisted.add(cookie.toString());
            }
        }
        prefs.edit().putStringSet(url.host(), persisted).apply();
    }

    @Override
    public synchronized List<Cookie> loadCookie(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        Map<String, Cookie> map = cookies.get(url.host());
        if (map == null) {
            return result;
        }
        Iterator<Cookie> it = map.values().iterator();
        while (it.hasNext()) {
            Cookie cookie = it.next();
            if (cookie.expiresAt() < System.currentTimeMillis()) {
                it.remove();
            } else if (cookie.matches(url)) {
                result.add(cookie);
            }
        }
        return result;
    }
}
