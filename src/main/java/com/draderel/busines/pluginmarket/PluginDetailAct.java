/*
 * Shows one plugin's details and lets the user subscribe to it or unsubscribe. The guid comes from
 * the "intent_bundle" extra. A successful response fills the title, provider, price and logo, and
 * renders an HTML description in the WebView. The loaded PluginDetailBean is the shared state: its
 * subscribe flag sets both the button label and the endpoint onClick posts to. After a successful
 * toggle the activity starts a reload of the user's permission XML, then returns to MainAct and
 * finishes.
 */
package com.draderel.busines.pluginmarket;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draderel.busines.login.bean.UserPermissionEntity;
import com.draderel.busines.main.MainAct;
import com.draderel.busines.pluginmarket.bean.PluginDetailBean;
import com.draderel.commonmodule.activity.App;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.communication.bean.JsonParse;
import com.draderel.commonmodule.utils.CacheUtils;
import com.draderel.commonmodule.utils.LogUtils;
import com.draderel.commonmodule.utils.StringUtils;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

/**
 * @Description: 服务详情
 */

public class PluginDetailAct extends BaseActivity implements View.OnClickListener {

    private SimpleDraweeView imgLogo;
    private TextView tvTitle;
    private TextView tvFacilitator;
    private TextView tvPrice;
    private Button btnSubmit;
    private WebView web;

    /**
     * Set from the detail response; onClick reads its key name and subscribe flag.
     */
    private PluginDetailBean bean;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_plugindetail;
    }

    @Override
    protected void findViews() {
        imgLogo = (SimpleDraweeView) $(R.id.plugin_detail_img_logo);
        tvTitle = (TextView) $(R.id.plugin_detail_tv_title);
        tvFacilitator = (TextView) $(R.id.plugin_detail_tv_facilitator);
        tvPrice = (TextView) $(R.id.plugin_detail_tv_price);
        btnSubmit = (Button) $(R.id.plugin_detail_btn_submit);
        web = (WebView) $(R.id.plugin_detail_web);

    }

    @Override
    protected void initGetData() {
        // Throws NullPointerException if the activity starts without the "intent_bundle" extra. A
        // missing guid key gives null, which the URL then carries as the text "null".
        Bundle bundle = getIntent().getBundleExtra("intent_bundle");
        String guid = bundle.getString("guid");
        getPlugins(guid);

    }

    @Override
    protected void init() {

        topbar.setTitle("服务详情", "");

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


        btnSubmit.setOnClickListener(this);


    }


    /**
     * @param guid
     */
    private void getPlugins(String guid) {

        // Example: a guid of abc requests Plugins/GetPlugins/abc.
        final String url = "Plugins/GetPlugins/" + guid;
        OkHttpClientManager.getInstance().getAsyn(url, new ActResultCallback<JsonMessage<PluginDetailBean>>() {
            @Override
            public void onSuccess(JsonMessage<PluginDetailBean> response) {
                // onFailure below is empty, so in that case the widgets stay unfilled and bean
                // stays null.
                if (response.isSuccess()) {

                    LogUtils.i("插件详情 : " + response.getData());
                    bean = response.getData();
                    // The label offers the opposite of the current state: 取消订阅 (unsubscribe) when
                    // already subscribed, 立即订阅 (subscribe now) otherwise.
                    if (bean.getSubscribe()) {
                        btnSubmit.setText("取消订阅");
                    } else {
                        btnSubmit.setText("立即订阅");
                    }

                    tvTitle.setText(bean.getTitle());
                    tvFacilitator.setText(bean.getFacilitator());
                    // An empty price leaves the price view with its layout text and no ¥ prefix.
                    if (!StringUtils.isEmpty(bean.getPrice())) {
                        tvPrice.setText("¥ " + bean.getPrice());
                    }
                    // The memo text is rendered as HTML by setWebView.
                    setWebView(bean.getMeno());
                    imgLogo.setImageURI(bean.getLogopath());


                } else {
                    ShowToast(response.getMessage());
                }
            }

            @Override
            public void onFailure(JsonMessage<PluginDetailBean> response) {

            }
        }, new AsyncNoticeBean(true, "", this), this);

    }


    @Override
    public void onClick(View v) {

        // bean is only assigned after the detail request succeeds, so a tap that comes before that
        // is ignored.
        if (bean == null) {
            return;
        }
        // The request body is a JSON object with the single key keyname, built by JsonParse.
        Map params = new HashMap();
        params.put("keyname", bean.getKeyname());
        final String url;

        // The same flag that set the button label picks the endpoint, so a tap reverses the state
        // the button shows.
        if (bean.getSubscribe()) {
            url = "Plugins/UnsubscribePlugins";
        } else {
            url = "Plugins/SubscribePlugins";
        }


        OkHttpClientManager.getInstance().postAsync(url, JsonParse.toJsonString(params), new ActResultCallback<JsonMessage<String>>() {
            @Override
            public void onSuccess(JsonMessage<String> response) {
                if (response.isSuccess()) {
                    // This only starts the permission reload; backMainAct and finish run straight
                    // after without waiting for it to complete.
                    GetUserPermission();
                    ShowToast(response.getMessage());
                    backMainAct(context, MainAct.class);
                    finish();

                } else {
                    ShowToast(response.getMessage());
                }
            }

            @Override
            public void onFailure(JsonMessage<String> response) {

            }
        }, new AsyncNoticeBean(true, "", context), context);


    }


    /**
     * Only calls through to super, so it behaves like the default client.
     */
    WebChromeClient wcc = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {

            super.onProgressChanged(view, newProgress);
        }
    };
    /**
     * Links clicked in the description load inside this same WebView and are not passed to another
     * app.
     */
    WebViewClient wvc = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            view.loadUrl(url);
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

        // Load errors are swallowed: super is not called and the user sees nothing.
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

        }
    };


    /**
     * Runs on each successful detail load and reapplies every setting and client each time.
     */
    private void setWebView(String webString) {

        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setBuiltInZoomControls(true);    //设置支持缩放
        web.getSettings().setDisplayZoomControls(false); //隐藏webview缩放按钮
        web.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        web.setWebChromeClient(wcc);
        web.setWebViewClient(wvc);
        web.getSettings().setDefaultTextEncodingName("UTF-8");//设置编码
        web.getSettings().setBlockNetworkImage(false); //允许加载网络图片
        // With a null base URL, relative links and image paths in the HTML have no site to resolve
        // against.
        web.loadDataWithBaseURL(null, webString, "text/html", "UTF-8", null);


    }

    /**
     * 刷新权限
     */
    private void GetUserPermission() {
        ActResultCallback<JsonMessage<UserPermissionEntity>> callback = new ActResultCallback<JsonMessage<UserPermissionEntity>>() {

            @Override
            public void onSuccess(JsonMessage<UserPermissionEntity> response) {
                if (response.isSuccess()) {
                    try {
                        DocumentBuilderFactory docbf = DocumentBuilderFactory.newInstance();
                        // Entity references in the server's XML are left unexpanded when the
                        // document is parsed.
                        docbf.setExpandEntityReferences(false);
                        DocumentBuilder docBuilder = docbf.newDocumentBuilder();
                        // getBytes uses the platform default charset, which is UTF-8 on Android.
                        InputStream put = new ByteArrayInputStream(response.getData().getPermission().getBytes());
                        // The Document and the cached string are written only if this parse
                        // succeeds; any exception, including a null permission, skips both and is
                        // only printed.
                        Document m_Permition = docBuilder.parse(put);
                        App.getInstance().setmPermition(m_Permition);
                        CacheUtils.setPreferenceValue(context, "permition", response.getData().getPermission());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ShowToast(response.getMessage());
                }
            }

            @Override
            public void onFailure(JsonMessage<UserPermissionEntity> response) {

            }
        };

        OkHttpClientManager.getInstance().getAsyn("Plugins/GetUserPermission", callback, new AsyncNoticeBean(true, "", context), context);
    }


}
