/*
 * Shows a web page inside the app with a progress bar and a back button. initGetData reads the
 * title and a relative path from the "intent_bundle" extra. init sets the title and calls
 * setWebView, which configures the WebView and loads that path appended to a fixed base address.
 * init depends on the values read in initGetData, so initGetData must run first.
 */
package com.draderel.busines.setting;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;

public class ServicesprotocolAct extends BaseActivity{

    private String mUrl;
    private String mTitle;
    private WebView webView;

    private ProgressBar progressBar;//进度条
    /**
     * Drives the bar from page progress; at the maximum it hides the bar and resets it to 0, so
     * the next navigation starts from empty.
     */
    WebChromeClient wcc=new WebChromeClient(){
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            //设置进度
            progressBar.setProgress(newProgress);
            if (newProgress==progressBar.getMax()){//加载完毕进度条消失
                progressBar.setVisibility(View.GONE);
                progressBar.setProgress(0);
            }
        }
    };
    WebViewClient wvc=new WebViewClient(){
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Load errors are ignored
        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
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
    };

    @Override
    protected int getContentViewId() {
        return R.layout.activity_service_protocol;
    }

    @Override
    protected void findViews() {
        webView= (WebView) findViewById(R.id.service_webview);
        progressBar= (ProgressBar) findViewById(R.id.service_progressbar);
    }
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public void setWebView(){
        WebSettings settings = webView.getSettings();
        // An initial scale of 0 leaves zoom to the WebView default, which together with the wide
        // viewport and overview mode fits the page width to the screen.
        webView.setInitialScale(0);
        settings.setJavaScriptEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(true);//支持缩放
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置无缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebChromeClient(wcc);
        webView.setWebViewClient(wvc);
        webView.loadUrl("http://app.storefront.example/"+mUrl);
        webView.addJavascriptInterface(new Object(){
            public String takePhotoByAndroid(String str){
                return "";
            }
        }, "test");
    }

    @Override
    protected void initGetData() {
        Intent i=getIntent();
        // The bundle and both keys must be supplied by the caller, since bundle is read without a
        // null check.
        Bundle bundle=i.getBundleExtra("intent_bundle");
        mTitle=bundle.getString("title");
        mUrl=bundle.getString("url");
    }

    @Override
    protected void init() {
        topbar.setTitle(mTitle,"");
        setWebView();
    }

    @Override
    protected void widgetListener() {
        // Only the left button acts; the title was set with empty right text and the right handler
        // does nothing.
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
}
