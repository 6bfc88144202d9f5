/*
 * Loads a web page given under "url" in the launch bundle and lets that page ask the app to print.
 * Page scripts call gotoPrint on the object registered as "qkd". When the launcher passed isPrint
 * true and the machine model is non-zero, the activity opens, one second later, the print activity
 * class returned by HardwareManager and passes it the URL the page supplied. The top bar title
 * follows each loaded page's title, and progress and link handling work as a simple in-app
 * browser.
 */
package com.draderel.busines.applicationmarket;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.draderel.busines.hardwarefactory.HardwareManager;
import com.draderel.commonmodule.activity.App;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;

public class PluginOrderAct extends BaseActivity {
    private WebView webView;
    private ProgressBar progressBar;
    private Bundle bundle;
    /**
     * Boxed value read in init, defaulting to false when the key is absent; gotoPrint unboxes it.
     */
    private Boolean isPrint;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_plugin_order;
    }

    @Override
    protected void findViews() {
        webView = (WebView) findViewById(R.id.plugin_order_web);
        progressBar = (ProgressBar) findViewById(R.id.plugin_order_progressbar);
    }

    @Override
    protected void initGetData() {
        bundle = getIntent().getBundleExtra("intent_bundle");
    }

    @Override
    protected void init() {
        // initGetData must run first so that bundle is set.
        isPrint = bundle.getBoolean("isPrint", false);
        setWebView(bundle.getString("url"));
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

    public void setWebView(String url) {
        WebSettings webSettings = webView.getSettings();
        webView.setInitialScale(0);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        // Registered before loadUrl so the interface already exists when the first page's scripts
        // run.
        webView.addJavascriptInterface(new webPrintJavaScriptInterface(this), "qkd");
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        //禁止缓存，清除缓存，重新加载
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebChromeClient(wcc);
        webView.setWebViewClient(wvc);
        System.out.println("加载url----->" + url);
        webView.loadUrl(url);
    }

    WebChromeClient wcc = new WebChromeClient() {
        // 设置网页加载的进度条
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Hides the bar and resets it to 0 once progress reaches the bar's maximum.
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
            // Keeps navigation inside this WebView and shows the progress bar again for the new
            // load.
            view.loadUrl(url);
            progressBar.setVisibility(View.VISIBLE);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The title is refreshed after every finished page, including pages reached through
            // links handled above.
            topbar.setTitle(view.getTitle(),"");
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        //网页加载失败时回调
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        }
    };

    /**
     * 内部类作为页面上调用打印的js回调
     */
    private class webPrintJavaScriptInterface {
        Context mContxt;

        public webPrintJavaScriptInterface(Context c) {
            mContxt = c;
        }

        /**
         * Page JavaScript calls this off the main thread, so starting the activity is posted to
         * handler, which was created on the main thread together with the activity.
         */
        @JavascriptInterface
        public void gotoPrint(final String url) {
            System.out.println("JavascriptInterface返回的url ："+url);
            // Does nothing unless the launch bundle set isPrint and getMachineModel returns a
            // non-zero value.
            if (isPrint && App.getInstance().getMachineModel() != 0) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = null;
                        Bundle bundle = new Bundle();
                        bundle.putString("url", url);
                        // Which print screen opens depends on what getPrintMode returns. The page
                        // URL goes in a bundle under "url" inside "intent_bundle", the same
                        // convention used to launch this activity.
                        Class mPrintClass = HardwareManager.getInstance().getPrintMode();
                        intent = new Intent(PluginOrderAct.this, mPrintClass);
                        intent.putExtra("intent_bundle", bundle);
                        startActivity(intent);
                    }
                }, 1000);
            }
        }
    }

    /**
     * Created while the activity is constructed, so it posts to the main thread; the shown code
     * uses it only for postDelayed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
}
