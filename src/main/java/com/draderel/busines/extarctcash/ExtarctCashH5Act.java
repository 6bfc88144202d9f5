/*
 * Shows the withdrawal flow as a web page whose address comes from the server. init posts to
 * CashDraw/GetCashDrawH5Page; on success the content is revealed and setWebView configures the
 * WebView and loads the returned URL, while data "false" instead shows a certification prompt.
 * After each page finishes, injected script hides the page's back control, waits 2.5 seconds and
 * calls back through JsObject, which makes the WebView visible on the UI thread.
 */
package com.draderel.busines.extarctcash;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.draderel.busines.setting.CertificationAct;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.view.EmptyStatusView;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;

public class ExtarctCashH5Act extends BaseActivity implements EmptyStatusView.TextGoClick {

	private WebView webView;
	private ProgressBar progressBar;
	private String url = "";

	/**
	 * Drives the progress bar; once progress reaches the bar's maximum the bar is hidden and reset
	 * to 0 for the next load.
	 */
	WebChromeClient webChromeClient = new WebChromeClient() {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			progressBar.setProgress(newProgress);
			if (newProgress == progressBar.getMax()) {
				progressBar.setVisibility(View.GONE);
				progressBar.setProgress(0);
			}
		}
	};

	WebViewClient webViewClient = new WebViewClient() {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			progressBar.setVisibility(View.VISIBLE);
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// Defines a jQuery Deferred that hides the first element with class nav_back, resolves
			// after 2500 ms, then calls setVisible through the CallToAnAndroidFunction bridge; the
			// page must provide $ and the bridge name must match the one given to
			// addJavascriptInterface.
			view.loadUrl("javascript:" + "var FunctionOne = function () {"
					+ "  var r = $.Deferred();" + "  try{document.getElementsByClassName('nav_back')[0].style.display='none';}catch(e){}"
					+ "  setTimeout(function () {" + "    r.resolve();" + "  }, 2500);"
					+ "  return r;" + "};" + "var FunctionTwo = function () {"
					+ "  window.CallToAnAndroidFunction.setVisible();" + "};"
					+ "FunctionOne().done(FunctionTwo);");
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon); 
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			
		}
	};
	
	@Override
	protected int getContentViewId() {
		return R.layout.activity_extractcash_h5;
	}

	@Override
	protected void initGetData() {
	}

	@Override
	protected void findViews() {
		// Hidden until loadUrl's request succeeds and setview(true) runs.
		mcontentView.setVisibility(View.INVISIBLE);
		
		webView = (WebView) findViewById(R.id.extractCash_webview);
		progressBar = (ProgressBar) findViewById(R.id.extractCash_progressbar);
	}

	@Override
	protected void init() {
		topbar.setTitle("提现", "");

		loadUrl();
	}
	
	private void loadUrl(){
		String url = "CashDraw/GetCashDrawH5Page";
		OkHttpClientManager.getInstance().postAsync(url, "", new ActResultCallback<JsonMessage<String>>() {

			@Override
			public void onFailure(JsonMessage<String> mJsonMessage) {
			}

			@Override
			public void onSuccess(JsonMessage<String> mJsonMessage) {
				
				if (mJsonMessage.isSuccess()) {
					
					setview(true);
					setWebView(mJsonMessage.getData());
				} else {//判断是否是实名认证失败
					String checkData = mJsonMessage.getData(); 
					// Data "false" marks the account as not verified; any other failure just shows
					// the message. A null data value counts as any other failure.
					if("false".equals(checkData)){
						setview(false);
					}else{
						ShowToast(mJsonMessage.getMessage());
					}
				}

			}
		}, new AsyncNoticeBean(true, "", context), this);
	}
	
	private void setview(boolean flag){
		if(flag){
			mcontentView.setVisibility(View.VISIBLE);
		}else{
			emptyStatusView.setVisibility(View.VISIBLE);
			emptyStatusView.setEmptyClick(this);
			emptyStatusView.setviewImageAndText(R.drawable.warning, "需实名认证完，才可提现", "去认证" , true);
		}
	}

	@Override
	protected void widgetListener() {
		topbar.setTopbarClickListen(new Topbar.topbarClickListen() {
			
			@Override
			public void onrightClick() {
			}
			
			@Override
			public void onleftClick() {
				finish();
			}
		});
	}

	public void setWebView(String url) {
		WebSettings webSettings = webView.getSettings();
		// A scale of 0 leaves the initial zoom to the WebView default, while wide viewport and
		// overview mode fit the page to the screen width.
		webView.setInitialScale(0);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webSettings.setSupportZoom(true); // 支持缩放
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);

		// Pages always come from the network, never from the cache.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		// 设置setWebChromeClient对象
		webView.setWebChromeClient(webChromeClient);
		// 设置setWebViewClient对象
		webView.setWebViewClient(webViewClient);
		// Registered before the page load so the script injected in onPageFinished can reach
		// setVisible on the first page.
		webView.addJavascriptInterface(new JsObject(webView),"CallToAnAndroidFunction");
		
		webView.loadUrl(url);
	}

	public class JsObject {
		private View view;
		
		JsObject(View view){
			this.view = view;
		}
		
		@JavascriptInterface
		public void setVisible(){
			// Bridge methods are called off the UI thread, so the visibility change is posted with
			// runOnUiThread.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					view.setVisibility(View.VISIBLE);
				}
			});
		}
	}
	
	@Override
	public void textClick() {
		switchToActivity(context, CertificationAct.class);
	}
}
