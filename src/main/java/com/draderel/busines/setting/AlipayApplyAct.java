/*
 * Shows the Alipay application tutorial as a web page inside the app. init sets the title and
 * calls setWebView, which sets up the WebView and loads a fixed base URL plus the action path. The
 * two client objects keep a progress bar in step with page loading.
 */
package com.draderel.busines.setting;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;

/**
 * 业务说明 :支付宝申请教程
 */
public class AlipayApplyAct extends BaseActivity {
    private ProgressBar progressBar;
    private WebView webView;
    private String action = "Services/AlipayApply";

    @Override
    protected void findViews() {
        webView = (WebView) findViewById(R.id.service_webview);
        progressBar = (ProgressBar) findViewById(R.id.service_progressbar);
    }

    public void setWebView() {
        WebSettings settings = webView.getSettings();
        // A scale of 0 leaves the initial zoom to the WebView's default, which works together with
        // the wide viewport and overview mode.
        webView.setInitialScale(0);
        settings.setJavaScriptEnabled(true);// 支持js
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(true);
        settings.setUseWideViewPort(true);// 使用宽视口
        settings.setLoadWithOverviewMode(true);// 缩放模式
        // LOAD_NO_CACHE fetches the page from the network on every load.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebChromeClient(wcc);
        webView.setWebViewClient(wvc);
        webView.loadUrl("http://app.storeapp.example/" + action);
        // An object exposed to page scripts under the name "test", whose method always returns an
        // empty string.
        webView.addJavascriptInterface(new Object() {
            public String takePhotoByAndroid(String preventWordTest) {
                return "";
            }
        }, "test");//定义一个空的js
    }

    @Override
    protected void initGetData() {
    }

    @Override
    protected void init() {
        topbar.setTitle("申请教程","");
        setWebView();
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

    @Override
    protected int getContentViewId() {
        return R.layout.activity_service_protocol;
    }

    WebChromeClient wcc = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            progressBar.setProgress(newProgress);
            // When progress reaches the bar's maximum, the bar is hidden and reset to 0, so the
            // next load starts from empty.
            if (newProgress == progressBar.getMax()) {
                progressBar.setVisibility(View.GONE);
                progressBar.setProgress(0);
            }
        }

    };

    WebViewClient wvc = new WebViewClient() {
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link opens in this same WebView, and the bar is shown again; returning true
            // tells the WebView the load has been handled here.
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
}
