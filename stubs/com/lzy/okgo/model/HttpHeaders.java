// Stand-in for OkGo 3.x model.HttpHeaders: the User-Agent sent with every OkGo request.
package com.lzy.okgo.model;

public class HttpHeaders {

    public static final String HEAD_KEY_USER_AGENT = "User-Agent";

    private static String userAgent;

    public static String getUserAgent() {
        if (userAgent == null) {
            String agent = System.getProperty("http.agent");
            userAgent = agent != null ? agent : "okhttp-okgo";
        }
        return userAgent;
    }

    public static void setUserAgent(String agent) {
        userAgent = agent;
    }
}
