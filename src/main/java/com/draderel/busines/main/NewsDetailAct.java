/*
 * Shows one message's web page and tells the server the message was opened. initGetData reads
 * "url" and "guid" from the "intent_bundle" extra, configures and loads the page through
 * setWebView, then calls clickMessage for the guid. setWebView uses the web field that findViews
 * assigns, so findViews must have run before initGetData. When the click request succeeds, a
 * ConnectEventBean with data type 101 is posted on the default EventBus so other screens can
 * react; a failed request is ignored.
 */
package com.draderel.busines.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.draderel.busines.cashierassistant.bean.ConnectEventBean;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.view.SaveImageWebView;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;

import org.greenrobot.eventbus.EventBus;

public class NewsDetailAct extends BaseActivity {

	private SaveImageWebView web;

	WebChromeClient wcc = new WebChromeClient() {

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);

		}

	};
	/**
	 * Returning true after loading the url here keeps every tapped link inside this WebView
	 * instead of letting the system handle it.
	 */
	WebViewClient wvc = new WebViewClient() {
		// 点击网页上的链接的时候调用的方法
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			view.loadUrl(url);
			return true;

		}

		// 当load结束的时候执行
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);

		}

		// 当开始load的时候执行
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		}


	};
	@Override
	protected void findViews() {

		web = (SaveImageWebView) $(R.id.news_detail_web);
	}

	@Override
	protected void initGetData() {
		Intent intent = getIntent();
		// getBundleExtra returns null when the launcher did not put "intent_bundle", and the next
		// line then throws NullPointerException.
		Bundle bundle =intent.getBundleExtra("intent_bundle");
		String url=bundle.getString("url");
		String id=bundle.getString("guid");
		setWebView(url);
		clickMessage(id);
	}

	@Override
	protected void init() {
		topbar.setTitle("消息详情","");

	}

	@Override
	protected void widgetListener() {

		topbar.setTopbarClickListen(new Topbar.topbarClickListen() {
			@Override
			public void onleftClick() {
				NewsDetailAct.this.finish();
			}

			@Override
			public void onrightClick() {

			}
		});
	}

	@Override
	protected int getContentViewId() {
		return R.layout.activity_news_detail;
	}


	private void clickMessage(String id){
		// The guid is appended as the last path segment, so a guid of "abc" requests
		// MessageCenter/ClickMessage/abc.
		String url = "MessageCenter/ClickMessage/" + id;

		OkHttpClientManager.getInstance().getAsyn(url, new ActResultCallback<JsonMessage<String>>() {

			@Override
			public void onFailure(JsonMessage<String> baseResultEntity) {
			}

			@Override
			public void onSuccess(JsonMessage<String> baseResultEntity) {
				ConnectEventBean bean=new ConnectEventBean();
				bean.setDateType(101);
				EventBus.getDefault().post(bean);
			}
		}, new AsyncNoticeBean(false, "", NewsDetailAct.this));
	}
	private void setWebView(String url) {
		// JavaScript is enabled, and pinch zoom works while the on-screen zoom buttons stay
		// hidden.
		web.getSettings().setJavaScriptEnabled(true);
		web.getSettings().setBuiltInZoomControls(true);
		web.getSettings().setDisplayZoomControls(false);
		web.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		web.setWebChromeClient(wcc);
		web.setWebViewClient(wvc);// 在本Activity的WebView内打开链接
		web.getSettings().setDefaultTextEncodingName("UTF-8");
		// Network images are allowed to load together with the page.
		web.getSettings().setBlockNetworkImage(false);
		web.loadUrl(url);// 这里填入要显示的url地址

	}
}
