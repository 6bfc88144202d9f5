/*
 * Opens a web page whose address arrives in the launch bundle under "ACTURL". Before loading, it
 * copies the app's HTTP session cookies into the WebView cookie store, so the page runs with the
 * same session as the app. init relies on initGetData having already set actUrl. Page progress
 * drives a progress bar through the chrome client, and links tapped in the page are reloaded
 * inside the same WebView.
 */
package com.draderel.busines.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;

public class ActiveAct extends BaseActivity {
    private WebView webView;
    private ProgressBar progressBar;
    /**
     * A null or empty value skips the cookie sync, but setWebView still passes it to loadUrl.
     */
    public String actUrl;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_service_protocol;
    }

    @Override
    protected void findViews() {
        webView = (WebView) findViewById(R.id.service_webview);
        progressBar = (ProgressBar) findViewById(R.id.service_progressbar);
    }

    public void setWebView() {
        WebSettings webSettings = webView.getSettings();
        // Scale 0 leaves the initial zoom to the WebView default, which together with wide
        // viewport and overview mode fits the page width to the screen.
        webView.setInitialScale(0);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        //禁止缓存，清除缓存，重新加载
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebChromeClient(wcc);
        webView.setWebViewClient(wvc);
        webView.loadUrl(actUrl);
        webView.addJavascriptInterface(new Object() {
            public String takePhotoByAndroid(String json) {
                return "";
            }
        }, "test");
    }

    @Override
    protected void initGetData() {
        // Expects the launcher to put a bundle under "intent_bundle" holding the page address
        // under "ACTURL".
        Bundle bundle = getIntent().getBundleExtra("intent_bundle");
        actUrl = bundle.getString("ACTURL");
    }

    @Override
    protected void init() {
        topbar.setTitle("活动", "");
        if (actUrl != null && !actUrl.equals("")) {
            synCookies(actUrl);
        }
        setWebView();
    }

    /**
     * Writes every entry of OkHttpClientManager.cookMap as a "key=value" cookie for the URL's
     * host; for example key "token" with value "abc" becomes "token=abc". Old session cookies are
     * removed first. The 200 ms pauses around the removal and the sync leave time for those calls
     * to take effect before loadUrl runs.
     */
    public void synCookies(String url) {
        Uri parse = Uri.parse(url);
        // The instance has to exist before CookieSyncManager.getInstance is called for the sync
        // below.
        CookieSyncManager.createInstance(this);

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie(); // 移除旧的
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (OkHttpClientManager.cookMap != null) {
            for (String key : OkHttpClientManager.cookMap.keySet()) {
                String cookieString = key + "=" + OkHttpClientManager.cookMap.get(key);
                cookieManager.setCookie(parse.getHost(), cookieString);
                System.out.println("synCookies----->" + key);
            }
        }
        CookieSyncManager.getInstance().sync(); // To get instant sync instead of waiting for the timer to trigger, it is
        // possible to use the
        // CookieSyncManager
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void widgetListener() {
        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {
            @Override
            public void onleftClick() {
                finish();
            }

            @Override
            public void onrightClick() {

            }
        });
    }

    /**
     * When progress reaches the bar's maximum, the bar is hidden and reset to 0, so the next
     * navigation starts from an empty bar.
     */
    WebChromeClient wcc = new WebChromeClient() {
        // 设置网页加载的进度条
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            progressBar.setProgress(newProgress);
            if (newProgress == progressBar.getMax()) {
                progressBar.setVisibility(View.GONE);
                progressBar.setProgress(0);
            }
        }
    };
    WebViewClient wvc = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true after loading the URL here keeps navigation inside this WebView. It
            // also shows the progress bar again, since the chrome client hid it at 100.
            view.loadUrl(url);
            progressBar.setVisibility(View.VISIBLE);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        //网页加载失败时回调
        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
        }
    };
}
