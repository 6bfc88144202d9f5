/*
 * Loads a bill page in a web view, renders it to a bitmap and hands it to the hardware printer,
 * repeating for a stored number of copies. The page reports its size through the vpos JavaScript
 * bridge, onPageFinished arms a display callback that posts Print_Begin after 500 ms, and the
 * handler scales the page height to the printer width, captures and prints. The handler passed to
 * initPrint also receives Print_Success and Print_Fail: success schedules another Print_Begin two
 * seconds later while copies remain, otherwise the screen closes. Session cookies from the HTTP
 * client are copied into the web view before the page is requested.
 */
package com.draderel.busines.hardwarefactory;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.utils.CacheUtils;
import com.draderel.commonmodule.utils.LogUtils;
import com.draderel.commonmodule.utils.UIUtils;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.view.PrintView;
import com.draderel.easystore.R;

public class WebViewPrintAct extends Activity {

	private PrintView mWeb;
	/**
	 * Message codes for mHandler; they are public so code outside this class can post them.
	 */
	public static final int Print_Success = -1;
	public static final int Print_Fail = 0;
	public static final int Print_Begin = 1;
	/**
	 * Page size sent by the page script through setSize; mWidth stays 0 until then, which switches
	 * the height calculation to the web view's content height.
	 */
	private int mHeight, mWidth;
	private String webError = "";
	private Bundle bundle;
	//计数
	private int printCount = 1;
	/**
	 * Preference key under which initView reads the copy count.
	 */
	private String printCountStr;

	private LinearLayout mLoad;
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case Print_Success:
					// printCount is decremented when each copy is sent, so with a count of 2 the
					// first success leaves 1 and schedules a second print, and the second success
					// sees 0 and finishes.
					if (printCount > 0) {
						mHandler.postDelayed(new Runnable() {
							@Override
							public void run() {
								mHandler.sendEmptyMessage(Print_Begin);
							}
						}, 2000);
					} else {
						finish();
					}
					break;
				case Print_Fail:
					// msg.obj must be non-null here, since its text is shown before the screen
					// closes.
					Toast.makeText(WebViewPrintAct.this, msg.obj.toString(), Toast.LENGTH_SHORT).show();
					finish();
					break;
				case Print_Begin:
					int printWidth = HardwareManager.getInstance().getPrintWidth();
					LogUtils.d("printWidth : " + printWidth);
					// 按打印宽度等比换算网页高度
					int mWebViewH = mWidth > 0 ? mHeight * printWidth / mWidth : mWeb.getContentHeight();
					// Scrolls to the top so the capture starts at the page's origin.
					mWeb.scrollTo(0, 0);
					Bitmap bitmap = loadBitmapFromView(mWeb, printWidth, mWebViewH);
					HardwareManager.getInstance().htmlPrint(bitmap);
					printCount--;
					mWeb.setVisibility(View.INVISIBLE);
					break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_webprint);
		// The printer is set up with mHandler before the page loads so its result messages reach
		// this handler.
		HardwareManager.getInstance().initPrint(mHandler, this);
		setStatusBar();
		initView();
		initWebView();
		loadWeb();
	}

	private void loadWeb() {
		Intent intent = getIntent();
		// Expects an intent_bundle extra holding billNumber and billType; a missing bundle throws
		// here.
		bundle = intent.getBundleExtra("intent_bundle");
		final String billNumber = bundle.getString("billNumber");
		String url = "https://app.shop.example/Print/Print/?billTypeId="+bundle.getString("billType")+"&billnumber="+billNumber;

		LogUtils.d("WebViewPrint url : "+url);
		// Cookies are synced before loadUrl so the first page request carries the session.
		synCookies(url);
		mWeb.loadUrl(url);
	}

	private void initView() {
		mWeb = (PrintView) findViewById(R.id.webviewPrint_web);
		mLoad = (LinearLayout) findViewById(R.id.webviewPrint_loading);
		printCountStr = Utils.getBussinessStr(this, "_printCount");
		printCount = CacheUtils.getIntpreferenceValue(this, printCountStr);
		// A missing or non-positive stored count falls back to one copy.
		printCount = printCount <= 0 ? 1 : printCount;
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView() {
		mWeb.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS); // 排版适应屏幕
		mWeb.getSettings().setUseWideViewPort(true);
		mWeb.getSettings().setJavaScriptEnabled(true);
		mWeb.getSettings().setDefaultTextEncodingName("UTF-8");
		// setSize is reachable from page script as vpos and is called on a web view background
		// thread, not the UI thread.
		mWeb.addJavascriptInterface(new webPrintJavaScriptInterface(WebViewPrintAct.this), "vpos");

		mWeb.getSettings().setUseWideViewPort(true);
		mWeb.setInitialScale(170);
		mWeb.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

		mWeb.setWebViewClient(new WebViewClient() {
			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				// Replaces the failed page with a small error page showing a local network notice
				// when offline, then webError, the description and the error code.
				String htmlData =
						"<html><style type=\"text/css\"> body{ font-size:14px; width:200px;}</style><body>" + (!Utils.isNetworkConnected(WebViewPrintAct.this) ? "本地网络问题" : "") + "<br/>" + webError + "<br/>" + description + "<br/>" + errorCode + "</body></html>";
				view.loadData(htmlData, "text/html; charset=UTF-8", null);
			}


			@Override
			public void onPageFinished(WebView view, String url) {

				super.onPageFinished(view, url);

				// The worker thread waits 500 ms without blocking the UI thread, then posts
				// Print_Begin to mHandler, which was created on the UI thread and so captures the
				// view there.
				mWeb.setDf(new PrintView.DisplayFinish() {
					@Override
					public void After() {
						new Thread(new Runnable() {
							@Override
							public void run() {
								try {
									Thread.sleep(500);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								mHandler.sendEmptyMessage(Print_Begin);
							}
						}).start();
					}
				});


			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				// Any certificate error cancels the load instead of proceeding.
				handler.cancel();
			}

			@Override
			public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest request) {

				// Both overloads only log the URL and return null, so the web view fetches every
				// resource itself.
				if (request == null || request.getUrl() == null) {
					return null;
				}
				//如果是get请求
				if (request.getMethod().equalsIgnoreCase("get")) {
					request.getUrl().getScheme().trim();
					request.getRequestHeaders();
					String url = request.getUrl().toString();
					System.out.println("webview shouldInterceptRequest-------------->" + url);
				}
				return null;
			}

			@Override
			public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
				if (TextUtils.isEmpty(url)) {
					return null;
				}
				Uri uri = Uri.parse(url);
				if (uri.getScheme() == null) {
					return null;
				}
				uri.getScheme().trim();

				System.out.println("webview shouldInterceptRequest-------------->" + url);
				return null;
			}


		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the printer set up in onCreate.
		HardwareManager.getInstance().destroyPrint();
	}

	private class webPrintJavaScriptInterface {
		Context mContxt;

		public webPrintJavaScriptInterface(Context c) {
			mContxt = c;
		}

		@JavascriptInterface
		public void setSize(int width, int height) {
			LogUtils.d("JavascriptInterface返回的宽 ：" + width + " --- 高 ：" + height);
			// Written from the bridge thread and read in handleMessage on the UI thread.
			mHeight = height;
			mWidth = width;
		}
	}


	/**
	 * Clears session cookies, then copies each cookMap entry as a name=value cookie for the URL's
	 * host and syncs; the two 200 ms pauses bracket the removal and the sync.
	 */
	public void synCookies(String url) {
		Uri uri = Uri.parse(url);
		CookieSyncManager.createInstance(this);  //createInstance
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true); // accept
		cookieManager.removeSessionCookie();
		try {
			Thread.sleep(200);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		if (null != OkHttpClientManager.cookMap) {
			for (String key : OkHttpClientManager.cookMap.keySet()) {
				String _value = OkHttpClientManager.cookMap.get(key);
				String sCookieValue = key + "=" + _value;
				System.out.println("synCookies----->" + sCookieValue);
				cookieManager.setCookie(uri.getHost(), sCookieValue);
			}
		}
		CookieSyncManager.getInstance().sync();
		try {
			Thread.sleep(200);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * View生成图片
	 */
	private Bitmap loadBitmapFromView(View v, int width, int height) {
		// Lays the view out at the target size and draws it into a new RGB_565 bitmap; width and
		// height must be positive or createBitmap throws.
		LogUtils.d("loadBitmapFromView width = " + width + " --- height = " + height);

		//创建一个RGB_565的bitmap
		Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
		//创建一个bitmap 画布
		Canvas canvas = new Canvas(bmp);
		v.layout(0, 0, width + 8, height);

		v.draw(canvas);
		return bmp;
	}

	/**
	 * 状态栏颜色控制
	 */
	private void setStatusBar() {
		// Setting the status bar color needs Lollipop or later; older versions keep the default
		// bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = this.getWindow();
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(UIUtils.getColor(R.color.toolbar_bg));
			ViewGroup mContentView = (ViewGroup) findViewById(Window.ID_ANDROID_CONTENT);
			View mChildView = mContentView.getChildAt(0);
		}
	}
}
