/*
 * Shows a server-hosted application guide in a WebView with a progress bar. init sets the title
 * and then calls setWebView. setWebView enables JavaScript, zoom and a wide viewport, turns
 * caching off, attaches both clients and loads the page. The WebViewClient keeps every link
 * navigation inside this WebView and shows the bar, while the WebChromeClient advances the bar and
 * hides and resets it when loading reaches its maximum.
 */
package com.draderel.busines.setting;

import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;

public class WeachatApplyAct extends BaseActivity {

    /**
     * Path appended to the base address in setWebView's loadUrl.
     */
    private String action="Services/WeixinApply";
    private ProgressBar progressBar;
    private WebView webView;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_service_protocol;
    }

    @Override
    protected void findViews() {
        webView= (WebView) findViewById(R.id.service_webview);
        progressBar= (ProgressBar) findViewById(R.id.service_progressbar);
    }

    @Override
    protected void initGetData() {

    }
    public void setWebView(){

        WebSettings setting=webView.getSettings();
        // An initial scale of 0 leaves the scale to the WebView default, which works with the
        // overview-mode and wide-viewport settings below.
        webView.setInitialScale(0);
        setting.setJavaScriptEnabled(true);
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        setting.setSupportZoom(true);
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);
        // LOAD_NO_CACHE makes every load come from the network, so the guide always shows the
        // server's current version.
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Both clients are attached before loadUrl so the first page load already drives the
        // progress bar.
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);
        webView.loadUrl("http://app.service.example/"+action);
        // Registered only from API 17 onward, where only methods marked @JavascriptInterface are
        // visible to page scripts; the object is exposed under the name "test".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.addJavascriptInterface(new Object() {
                @JavascriptInterface
                public String takePhotoByAndroid(String name) {
                    return "";
                }
            }, "test");
        }
    }

    @Override
    protected void init() {
        topbar.setTitle("申请教程", "");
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

    /**
     * Field initializers run when the activity is constructed, so both clients exist before init
     * calls setWebView.
     */
    WebViewClient webViewClient =new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view,String url){
            view.loadUrl(url);
            progressBar.setVisibility(View.VISIBLE);
            return true;
        }
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view,url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view,url,favicon);

        }

        @Override
        public void onReceivedError(WebView view,int errorCode, String description, String failingUrl) {
        }
    };
    WebChromeClient webChromeClient =new WebChromeClient(){
        @Override
        public void onProgressChanged(WebView view,int newProgress){
            progressBar.setProgress(newProgress);
            if(newProgress==progressBar.getMax()){
                progressBar.setVisibility(View.GONE);
                progressBar.setProgress(0);
            }
        }

    };
}
