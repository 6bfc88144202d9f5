/*
 * Chooses an HTTP proxy host and port from the global App.DNSTYPE setting and either installs it
 * on an OkHttp client or returns it as a java.net.Proxy, and separately points a WebView at a
 * given proxy through hidden platform objects. setProxyIp and getProxy run the same selection:
 * types 1 to 5 each pick a host, types 2, 3 and 5 keep their own port while 1 and 4 use PORT, and
 * type 5 reads a "host" or "host:port" string from cached preferences. setProxy picks one of three
 * reflection routines by SDK level, and these report the failures they catch by returning false
 * rather than throwing.
 */
package com.draderel.commonmodule.communication.bean;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.webkit.WebView;

import com.squareup.okhttp.OkHttpClient;
import com.draderel.commonmodule.activity.App;
import com.draderel.commonmodule.utils.CacheUtils;
import com.draderel.mvp.utils.LogUtil;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.Proxy;

public class ProxyUtils {
    private static String LOG_TAG = "ProxyUtils";
    /**
     * Host for DNSTYPE 3; it is public and not final, so other code can reassign it before a proxy
     * is built.
     */
    public static String testIp = "203.0.113.20";
    /**
     * Host for DNSTYPE 2, reassignable in the same way as testIp.
     */
    public static String releaseIp = "203.0.113.20";

    /**
     * Port forced for types 1 and 4, and the fallback when a type 5 port is missing, unparsable or
     * out of range.
     */
    public static final int PORT = 80;

    /**
     * Hosts returned by getDnsProxy, one for each domain pattern it tests.
     */
    private static String DNS_TONGKAKA = "203.0.113.10";
    private static String DNS_CARD = "203.0.113.10";
    private static String DNS_WANKADE = "203.0.113.10";
    private static String DNS_YHUIYUAN = "203.0.113.10";
    private static String DNS_NKAKA = "203.0.113.10";

    private static String DEFAULT_TONGKAKA = "cdn.vendor.example";
    private static String DEFAULT_CARD = "cdn.vendor.example";
    private static String DEFAULT_WANKADE = "cdn.vendor.example";
    private static String DEFAULT_YHUIYUAN = "cdn.vendor.example";
    private static String DEFAULT_NKAKA = "cdn.vendor.example";

    /**
     * Supplies the host for DNSTYPE 1 from DEFAULT_CARD.
     */
    private static String getDefaultProxy() {
        return DEFAULT_CARD;
    }

    private String getDnsProxy(String url) {
        if (url.matches("^(http://.*\\.brand-one\\.example/).*$"))
            return DNS_TONGKAKA;
        else if (url.matches("^(http://.*\\.vendor\\.example/).*$"))
            return DNS_CARD;
        else if (url.matches("^(http://.*\\.brand-two\\.example/).*$"))
            return DNS_WANKADE;
        else if (url.matches("^(http://.*\\.brand-three\\.example/).*$"))
            return DNS_YHUIYUAN;
        else if (url.matches("^(http://.*\\.brand-four\\.example/).*$"))
            return DNS_NKAKA;
        else
            return url;
    }


    public static String getTestProxy() {
        return testIp;
    }

    public static String getPreReleaseProxy() {
        return releaseIp;
    }

    /**
     * Installs the selected proxy on the client; when DNSTYPE is outside 1 to 5 or type 5 has no
     * cached value, proxyIp stays null and the client's proxy is left as it was. The selection
     * repeats getProxy step for step, so a change to one branch needs the same change in the
     * other.
     */
    public static void setProxyIp(com.squareup.okhttp.OkHttpClient okHttpClient) {
        String proxyIp = null;
        int proxyPort = PORT;
        if (App.DNSTYPE == 1) {
            proxyIp = getDefaultProxy();
            System.out.println(" --------->> custome ProxyIp 1");
        } else if (App.DNSTYPE == 2) {
            proxyIp = getPreReleaseProxy();
            // This port only takes effect because type 2 is in the configured-port list checked
            // further down; the same holds for 6224 under type 3.
            proxyPort = 6223;
            System.out.println(" --------->> custome ProxyIp 2");
        } else if (App.DNSTYPE == 3) {
            proxyIp = getTestProxy();
            proxyPort = 6224;
        } else if (App.DNSTYPE == 4) {
            // Literal host; the final branch forces PORT for this type.
            proxyIp = "192.168.2.201";
        } else if (App.DNSTYPE == 5) {//diy
            // The cached value is read as either "host" or "host:port".
            String proxyAndIp = CacheUtils.getStringpreferenceValue(App.getInstance().getApplicationContext(), "ipconfig_for_diy");
            if (!TextUtils.isEmpty(proxyAndIp)) {
                if (proxyAndIp.contains(":")) {
                    String[] ips = proxyAndIp.split(":");
                    proxyIp = ips[0];
                    try {
                        proxyPort = Integer.parseInt(ips[1]);
                    } catch (RuntimeException e) {
                        proxyPort = PORT;
                    }
                    // A value such as "99999" parses but is outside the range InetSocketAddress
                    // accepts, so it is replaced by 80; 0 is let through.
                    if (proxyPort < 0 || proxyPort > 65535) {
                        proxyPort = PORT;
                    }
                } else {
                    proxyIp = proxyAndIp;//默认port=80
                }
                Log.d("tom", "---dns  setProxyIp: " + proxyAndIp);
            }
        }

        LogUtil.d("ProxUtils.getProxy------ proxyIp=" + proxyIp + " proxyPort=" + proxyPort);
        if (proxyIp != null) {
            Proxy proxy = null;
            // Only types 2, 3 and 5 use the computed port; types 1 and 4 always get PORT.
            if (App.DNSTYPE == 5 || App.DNSTYPE == 2 || App.DNSTYPE == 3) {//2、3、5使用配置的port
                // InetSocketAddress tries to resolve the host when constructed, so a host name
                // rather than a literal address triggers a lookup on the calling thread.
                proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyIp, proxyPort));
            } else {//其余固定使用80端口
                proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyIp, PORT));
            }
            okHttpClient.setProxy(proxy);
        }

    }

    /**
     * Same selection as setProxyIp, but returns the proxy instead of installing it; the result is
     * null when no host was chosen, so callers need a null check.
     */
    public static Proxy getProxy() {
        String proxyIp = null;
        int proxyPort = PORT;
        if (App.DNSTYPE == 1) {
            proxyIp = getDefaultProxy();
        } else if (App.DNSTYPE == 2) {
            proxyIp = getPreReleaseProxy();
            proxyPort = 6223;
        } else if (App.DNSTYPE == 3) {
            proxyIp = getTestProxy();
            proxyPort = 6224;
        } else if (App.DNSTYPE == 4) {
            proxyIp = "192.168.2.201";
        } else if (App.DNSTYPE == 5) {//diy
            String proxyAndIp = CacheUtils.getStringpreferenceValue(App.getInstance().getApplicationContext(), "ipconfig_for_diy");
            if (!TextUtils.isEmpty(proxyAndIp)) {
                if (proxyAndIp.contains(":")) {
                    String[] ips = proxyAndIp.split(":");
                    proxyIp = ips[0];
                    try {
                        proxyPort = Integer.parseInt(ips[1]);
                    } catch (RuntimeException e) {
                        proxyPort = PORT;
                    }
                    if (proxyPort < 0 || proxyPort > 65535) {
                        proxyPort = PORT;
                    }
                } else {
                    proxyIp = proxyAndIp;//默认port=80
                }
            }
        }

        LogUtil.d("ProxUtils.getProxy------ proxyIp=" + proxyIp + " proxyPort=" + proxyPort);
        if (proxyIp != null) {
            Proxy proxy = null;
            if (App.DNSTYPE == 5 || App.DNSTYPE == 2 || App.DNSTYPE == 3) {//2、3、5使用配置的port
                proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyIp, proxyPort));
            } else {//其余固定使用80端口
                proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyIp, PORT));
            }
            return proxy;
        }
        return null;
    }

    /**
     * Dispatches by SDK level: up to 15 goes to setProxyICS, 16 to 18 to setProxyJB, and 19 or
     * later to setProxyKKPlus, which is the only route that uses applicationName. For example, API
     * 17 takes the setProxyJB path.
     */
    public static boolean setProxy(WebView view, String host, int port, String applicationName) {
        int currentapiVersion = Build.VERSION.SDK_INT;
        if (currentapiVersion <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            return setProxyICS(view, host, port);
        } else {
            if (currentapiVersion <= 18) {
                return setProxyJB(view, host, port);
            } else {
                return setProxyKKPlus(view, host, port, applicationName);
            }
        }
    }

    /**
     * Walks WebView.mWebViewCore, then WebViewCore.mBrowserFrame, then BrowserFrame.sJavaBridge,
     * builds a ProxyProperties from host and port with a null third argument, and passes it to
     * updateProxy on the bridge. Any exception, such as a hidden class absent on the device or a
     * null link in the chain, is logged and yields false.
     */
    private static boolean setProxyICS(WebView webView, String host, int port) {
        try {
            Log.d(LOG_TAG, "Setting proxy with 4.0 API.");
            Class jwcjbClass = Class.forName("android.webkit.JWebCoreJavaBridge");
            Class wvcClass = Class.forName("android.webkit.WebView");
            Class wvccClass = Class.forName("android.webkit.WebViewCore");
            Class bfClass = Class.forName("android.webkit.BrowserFrame");
            Class pjClass = Class.forName("android.net.ProxyProperties");

            Method updateProxyInstanceMethod = jwcjbClass.getDeclaredMethod("updateProxy", pjClass);
            Field f1 = wvcClass.getDeclaredField("mWebViewCore");
            Object webViewCoreInstanceMethod = getFieldValueSafely(f1, webView);
            Field f2 = wvccClass.getDeclaredField("mBrowserFrame");
            Object browserFrameInstanceMethod = getFieldValueSafely(f2, webViewCoreInstanceMethod);

            Field f3 = bfClass.getDeclaredField("sJavaBridge");
            Object javaBridgeInstanceMethod = getFieldValueSafely(f3, browserFrameInstanceMethod);
            Constructor pc = pjClass.getConstructor(String.class, Integer.TYPE, String.class);
            Object proxyInstance = pc.newInstance(host, port, null);
            updateProxyInstanceMethod.invoke(javaBridgeInstanceMethod, proxyInstance);

            Log.d(LOG_TAG, "Setting proxy with 4.0 API successful!");
            return true;
        } catch (Exception e) {
            Log.e(LOG_TAG, "failed to set HTTP proxy: " + e);

        }
        return false;
    }

    /**
     * Same chain as setProxyICS, except the WebView first has to be turned into its WebViewClassic
     * through fromWebView, because the mWebViewCore field is read from that class.
     */
    private static boolean setProxyJB(WebView webView, String host, int port) {
        Log.d(LOG_TAG, "Setting proxy with 4.1 - 4.3 API.");
        try {
            Class wvcClass = Class.forName("android.webkit.WebView");
            Class wvClientClass = Class.forName("android.webkit.WebViewClassic");
            Class wvcClassicFromWebView = Class.forName("android.webkit.WebViewClassic");
            Class wvccClass = Class.forName("android.webkit.WebViewCore");
            Class bfClass = Class.forName("android.webkit.BrowserFrame");
            Class jwcjbClass = Class.forName("android.webkit.JWebCoreJavaBridge");
            Class ppClass = Class.forName("android.net.ProxyProperties");

            Method fromWebView = wvClientClass.getDeclaredMethod("fromWebView", wvcClass);
            // A null receiver means fromWebView is invoked as a static method.
            Object webViewClassic = fromWebView.invoke(null, webView);

            Field wvClassicmWebViewCoreField = wvcClassicFromWebView.getDeclaredField("mWebViewCore");
            Object wvClassicmWebViewCoreFieldInstance = getFieldValueSafely(wvClassicmWebViewCoreField, webViewClassic);

            Field mBrowserFrameField = wvccClass.getDeclaredField("mBrowserFrame");
            Object mBrowserFrameFieldInstance = getFieldValueSafely(mBrowserFrameField, wvClassicmWebViewCoreFieldInstance);

            Field sJavaBridgeField = bfClass.getDeclaredField("sJavaBridge");
            Object sJavaBridgeFieldInstance = getFieldValueSafely(sJavaBridgeField, mBrowserFrameFieldInstance);

            Constructor ppConstructor = ppClass.getConstructor(String.class, Integer.TYPE, String.class);
            Object ppInstance = ppConstructor.newInstance(host, port, null);

            Method updateProxyMethod = jwcjbClass.getDeclaredMethod("updateProxy", ppClass);
            updateProxyMethod.invoke(sJavaBridgeFieldInstance, ppInstance);

        } catch (Exception ex) {
            Log.e(LOG_TAG, "Setting proxy with >= 4.1 API failed with error: " + ex.getMessage());
            return false;
        }

        Log.d(LOG_TAG, "Setting proxy with 4.1 - 4.3 API successful!");
        return true;
    }

    /**
     * Sets the process-wide http.proxyHost and http.proxyPort properties, then finds every
     * registered receiver whose class name contains "ProxyChangeListener" and calls its onReceive
     * directly with a PROXY_CHANGE_ACTION intent that carries no extras.
     */
    private static boolean setProxyKKPlus(WebView webView, String host, int port, String applicationClassName) {
        Log.d(LOG_TAG, "Setting proxy with >= 4.4 API.");

        Context appContext = webView.getContext().getApplicationContext();
        // These properties are set before the try block, so they stay in effect even when the
        // reflective steps below fail.
        System.setProperty("http.proxyHost", host);
        System.setProperty("http.proxyPort", port + "");

        try {
            Class applictionCls = Class.forName(applicationClassName);
            // getField only finds public fields but also searches superclasses, so
            // applicationClassName can name the app's own Application subclass.
            Field mLoadedApkField = applictionCls.getField("mLoadedApk");
            mLoadedApkField.setAccessible(true);
            Object mloadedApk = mLoadedApkField.get(appContext);

            Class mLoadedApkClass = Class.forName("android.app.LoadedApk");
            Field mReceiversField = mLoadedApkClass.getDeclaredField("mReceivers");
            mReceiversField.setAccessible(true);
            // The values of mReceivers are themselves maps whose keys are receiver objects, which
            // is why the nested loop iterates keySet.
            ArrayMap receivers = (ArrayMap) mReceiversField.get(mloadedApk);
            for (Object receiverMap : receivers.values()) {
                for (Object rec : ((ArrayMap) receiverMap).keySet()) {
                    Class clazz = rec.getClass();
                    if (clazz.getName().contains("ProxyChangeListener")) {
                        Method onReceiveMethod = clazz.getDeclaredMethod("onReceive", Context.class, Intent.class);
                        Intent intent = new Intent(android.net.Proxy.PROXY_CHANGE_ACTION);

                        onReceiveMethod.invoke(rec, appContext, intent);
                    }
                }
            }
            // Returns true once the walk completes, even when no receiver matched.
            Log.d(LOG_TAG, "Setting proxy with >= 4.4 API successful!");
            return true;
        } catch (ClassNotFoundException e) {
            // Each catch below renders the stack trace into a string, logs it at verbose level and
            // falls through to return false.
            Writer exception = new StringWriter();
            PrintWriter printWriter = new PrintWriter(exception);
            e.printStackTrace(printWriter);
            String pExceptionString = exception.toString();

            Log.v(LOG_TAG, e.getMessage());
            Log.v(LOG_TAG, pExceptionString);
        } catch (NoSuchFieldException e) {
            Writer exception = new StringWriter();
            PrintWriter printWriter = new PrintWriter(exception);
            e.printStackTrace(printWriter);
            String pExceptionString = exception.toString();

            Log.v(LOG_TAG, e.getMessage());
            Log.v(LOG_TAG, pExceptionString);
        } catch (IllegalAccessException e) {
            Writer exception = new StringWriter();
            PrintWriter printWriter = new PrintWriter(exception);
            e.printStackTrace(printWriter);
            String pExceptionString = exception.toString();

            Log.v(LOG_TAG, e.getMessage());
            Log.v(LOG_TAG, pExceptionString);
        } catch (IllegalArgumentException e) {
            Writer exception = new StringWriter();
            PrintWriter printWriter = new PrintWriter(exception);
            e.printStackTrace(printWriter);
            String pExceptionString = exception.toString();

            Log.v(LOG_TAG, e.getMessage());
            Log.v(LOG_TAG, pExceptionString);
        } catch (NoSuchMethodException e) {
            Writer exception = new StringWriter();
            PrintWriter printWriter = new PrintWriter(exception);
            e.printStackTrace(printWriter);
            String pExceptionString = exception.toString();

            Log.v(LOG_TAG, e.getMessage());
            Log.v(LOG_TAG, pExceptionString);
        } catch (InvocationTargetException e) {
            Writer exception = new StringWriter();
            PrintWriter printWriter = new PrintWriter(exception);
            e.printStackTrace(printWriter);
            String pExceptionString = exception.toString();

            // String.valueOf turns a null message into the text "null".
            Log.v(LOG_TAG, String.valueOf(e.getMessage()));
            Log.v(LOG_TAG, pExceptionString);
        }
        return false;
    }

    /**
     * Makes the field accessible, reads it and puts the previous accessibility flag back.
     * Field.get throws NullPointerException for an instance field when classInstance is null,
     * which is how a broken link in the callers' chains ends up in their catch blocks.
     */
    private static Object getFieldValueSafely(Field field, Object classInstance) throws
            IllegalArgumentException, IllegalAccessException {
        boolean oldAccessibleValue = field.isAccessible();
        field.setAccessible(true);
        Object result = field.get(classInstance);
        field.setAccessible(oldAccessibleValue);
        return result;
    }

}
