/*
 * Prints a web page or supplied text by rendering it in a PrintView WebView. Cookies from
 * OkHttpClientManager are copied into the WebView before the URL loads. After loading, machine
 * model 12 sends the page HTML through the "vpos" JavaScript bridge to showSource, which parses it
 * into a PrintBean and prints the first copy. Other models ask the bridge for the first cell's
 * size, wait for PrintView's display-finished callback, and post Print_Begin to draw the view into
 * a bitmap scaled to the printer width. mHandler, also given to HardwareManager, reprints every
 * two seconds on Print_Success until printCount is used up and closes on Print_Fail.
 */
package com.draderel.busines.hardwarefactory;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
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

import com.draderel.commonmodule.activity.App;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.bean.ProxyUtils;
import com.draderel.commonmodule.utils.CacheUtils;
import com.draderel.commonmodule.utils.LogUtils;
import com.draderel.commonmodule.utils.StringUtils;
import com.draderel.commonmodule.utils.UIUtils;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.view.PrintView;
import com.draderel.easystore.R;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class PrintAct extends Activity {
    /**
     * Message codes handled by mHandler; Print_Success and Print_Fail are results, and Print_Begin
     * starts one copy.
     */
    public static final int Print_Begin = 1;
    public static final int Print_Fail = 0;
    public static final int Print_Success = -1;
    private String url;// 打印的地址
    private Bundle bundle;

    private PrintView mWeb;
    private int mWidth;//加载打印网页的宽
    private int mHeight;//加载打印网页的高
    private LinearLayout mLoad;
    /**
     * Preference key for the copy count, built per business.
     */
    private String printCountStr;
    private int printCount = 1;
    private String webError = "";
    private PrintBean printBean=new PrintBean();//解析打印的
    private static final String TAG="PrintAct";
    private Handler mHandler = new Handler() {
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // With printCount 3, each Print_Begin lowers it, so copies print at 3 to 2, 2 to 1
                // and 1 to 0. Each later copy comes 2000 ms after the previous success, and the
                // success seen at 0 finishes.
                case Print_Success:// 打印成功，还有剩余次数时再次打印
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
                case Print_Fail:// 打印失败
                    // msg.obj must carry the failure text, or this line throws.
                    Toast.makeText(PrintAct.this, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    finish();
                    break;
                case Print_Begin:        //开始打印
                    // Model 12 reprints the PrintBean that showSource already parsed and printed
                    // once.
                    if (App.getInstance().getMachineModel() == 12) {
                        HardwareManager.getInstance().analysisPrint(printBean);
                        printCount--;
                    }  else{
                        int printWidth = HardwareManager.getInstance().getPrintWidth();                //打印宽度
                        int webviewWidth = mWidth;               //所加载的内容宽度
                        int webviewHeight = mHeight;             //所加载的内容高度
                        // Scales the measured cell height to the printer width; a 400x1000 cell
                        // and width 384 give 960. With no size reported, mWidth stays 0, as with
                        // text content, and the WebView's own content height is used as is.
                        if (webviewWidth > 0)   webviewHeight = webviewHeight * printWidth / webviewWidth;
                        else                    webviewHeight = mWeb.getContentHeight();
                        Log.d(TAG, "handleMessage: printWidth : " + printWidth + "\t webviewheight:" + webviewHeight);
                        // Scrolls back to the top so the capture starts at the beginning of the
                        // page.
                        mWeb.scrollTo(0,0);
                        Bitmap bitmap = loadBitmapFromView(mWeb, printWidth, webviewHeight);
                        Log.d(TAG, "handleMessage: bitmap:" + bitmap.getHeight() + "\t" + bitmap.getWidth() + "\t" + bitmap.getByteCount());
                        HardwareManager.getInstance().htmlPrint(bitmap);
                        printCount--;
                        // printCount is lowered once per copy on both paths.
                        mWeb.setVisibility(View.INVISIBLE);
                    }
                    break;

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (App.getInstance().getMachineModel() == 0) {
            finish();
        }
        setContentView(R.layout.activity_webprint);
        HardwareManager.getInstance().initPrint(mHandler,PrintAct.this);
        setStatusBar();
        initView();
        initWebView();
        loadWeb();
    }

    //将控件转换成为bitmap 数据
    private Bitmap loadBitmapFromView(View v, int width, int height) {
        // Lays the view out 8 px wider than the target and draws it into an RGB_565 bitmap (no
        // alpha, 2 bytes per pixel); anything outside width by height is clipped.
        LogUtils.d("loadBitmapFromView width = " + width + " --- height = " + height);
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas c = new Canvas(b);
        v.layout(0, 0, width+8, height);
        v.draw(c);
        return b;
    }

    private void loadWeb() {
        // The URL wins. The text is used only when no URL is given, wrapped in a 200 px wide page.
        // With neither, nothing loads and nothing prints.
        bundle = getIntent().getBundleExtra("intent_bundle");
        url = bundle.getString("url");
        String text = bundle.getString("text");

        if (!TextUtils.isEmpty(url)) {
            Log.d(TAG, "loadWeb: url:" + url);
            // Cookies are set before loading, so the page request carries the app's session.
            synCookies(url);
            int proxyModel = App.DNSTYPE;
            Log.d(TAG, "loadWeb: model" + proxyModel);
            // App.DNSTYPE 2, 3 or 4 route the WebView through a fixed proxy on port 80; any other
            // value loads directly.
            if (proxyModel == 2)
                ProxyUtils.setProxy(mWeb, "203.0.113.10", 80, App.class.getCanonicalName());
            else if (proxyModel == 3)
                ProxyUtils.setProxy(mWeb, "203.0.113.11", 80, App.class.getCanonicalName());
            else if (proxyModel == 4)
                ProxyUtils.setProxy(mWeb, "192.168.2.201", 80, App.class.getCanonicalName());
            mWeb.loadUrl(url);
        } else if (!TextUtils.isEmpty(text)) {
            String data = "<html><style type=\"text/css\"> body{ font-size:14px; width:200px; height:100%;}</style><body>" + text + "<br/>" + "</body></html>";
            mWeb.loadData(data, "text/html; charset=UTF-8", null);
        }
    }

    private void initView() {
        mWeb = (PrintView) findViewById(R.id.webviewPrint_web);
        mLoad = (LinearLayout) findViewById(R.id.webviewPrint_loading);

        printCountStr = Utils.getBussinessStr(this, "_printCount");
        printCount = CacheUtils.getIntpreferenceValue(this, printCountStr);
        printCount = printCount <= 0 ? 1 : printCount;
    }


    private void initWebView() {
        // JavaScript must stay enabled for the vpos calls made in onPageFinished. The wide
        // viewport and initial scale 170 decide how the page is laid out before capture.
        mWeb.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        mWeb.getSettings().setUseWideViewPort(true);
        mWeb.getSettings().setJavaScriptEnabled(true);
        mWeb.getSettings().setDefaultTextEncodingName("UTF-8");
        // Exposed to page scripts as window.vpos; setSize and showSource are its two callable
        // methods.
        mWeb.addJavascriptInterface(new webPrintJavaScriptInterface(PrintAct.this), "vpos");
        mWeb.getSettings().setUseWideViewPort(true);
        mWeb.setInitialScale(170);
        mWeb.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

        mWeb.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // The replacement error page loads through this same client, so onPageFinished
                // runs for it too.
                view.loadData("<html><style type=\"text/css\"> body{ font-size:14px; width:200px;}</style><body>"
                        + (!Utils.isNetworkConnected(PrintAct.this) ? "本地网络问题" : "") + "<br/>" + webError + "<br/>" + description + "<br/>" + errorCode + "</body></html>", "text/html; charset=UTF-8", null);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.d(TAG, "----------- onPageFinished -----------");
                if (App.getInstance().getMachineModel() == 12) {
                    // Wraps the html element's inner HTML in a head tag and hands it to
                    // showSource, which parses and prints it on the bridge thread.
                    view.loadUrl("javascript:window.vpos.showSource('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");

                } else {
                    if (!TextUtils.isEmpty(PrintAct.this.url)) {
                        // Reports the size of the first td cell through the "vpos" bridge into
                        // mWidth and mHeight.
                        view.loadUrl("javascript:" + "vpos.setSize(window.document.getElementsByTagName('td')[0].offsetWidth,window.document.getElementsByTagName('td')[0].offsetHeight);");
                    }
                    // Printing waits until PrintView signals it has displayed, then 500 ms more on
                    // a worker thread. The message itself is handled on the main thread.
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
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Pages with certificate errors are not loaded.
                handler.cancel();
            }

            //拦截加载网页的请求,在SDK-21以上的，使用这个方法
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                if (request != null) {
                    if (request.getUrl() != null && request.getMethod().equalsIgnoreCase("get")) {
                        request.getUrl().getScheme().trim();
                        request.getRequestHeaders();
                        Log.d(TAG, "shouldInterceptRequest: " + request.getUrl().toString());
                    }
                }
                // Both overrides only log the request; returning null lets the WebView load it
                // normally.
                return null;
            }

            //拦截加载网页的请求,在SDK小于21的，使用这个方法
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                if (!TextUtils.isEmpty(url)) {
                    if (Uri.parse(url).getScheme() != null) {
                        Uri.parse(url).getScheme().trim();
                        Log.d(TAG, "shouldInterceptRequest: " + url);
                    }

                }
                return null;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HardwareManager.getInstance().destroyPrint();
        App.getInstance().checkPrintList(url);
    }

    /**
     * 同步cookies。防止网页打印进行模拟登录
     *
     * @param targetUrl
     */
    public void synCookies(String targetUrl) {
        // All copied cookies are set for this host only.
        String domain = Uri.parse(targetUrl).getHost();//获得url中的主机名
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Session cookies are cleared first; 200 ms sleeps on the calling thread surround the
        // cookie change.
        cookieManager.removeSessionCookie();// 移除
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // Each cookMap entry becomes a name=value cookie for the page's host, so the page shares
        // the HTTP client's cookies.
        if (OkHttpClientManager.cookMap != null) {
            Set<String> set = OkHttpClientManager.cookMap.keySet();
            for (String key : set) {
                String value = OkHttpClientManager.cookMap.get(key);

                String keys = key + "=" + value;
                System.out.println("synCookies----->" + key);
                cookieManager.setCookie(domain, keys);
            }

        }
        CookieSyncManager.getInstance().sync();// 保存cookie
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * js回调通知打印
     */
    private class webPrintJavaScriptInterface {
        Context mContxt;

        /**
         * Instantiate the interface and set the context
         */
        public webPrintJavaScriptInterface(Context c) {
            mContxt = c;
        }

        @JavascriptInterface
        public void setSize(int width, int height) {
            LogUtils.d("JavascriptInterface返回的宽 ：" + width + " --- 高 ：" + height);
            // Called from page JavaScript on the bridge thread; Print_Begin reads these values
            // later on the main thread.
            mHeight = height;
            mWidth = width;
        }

        @JavascriptInterface
        public void showSource(String html) {
            // The bundled print_logo stays as the logo when no row has an image or its download
            // throws.
            String logourl = "";
            StringBuffer str = new StringBuffer();
            //默认使用本地Logo，获取的Logo为空或者异常时保留
            Bitmap logobmp = ((BitmapDrawable) UIUtils.getDrawable(R.drawable.print_logo)).getBitmap();
            printBean.setLogoBitmap(logobmp);
            // Reads the fourth table; a page with fewer tables fails the print.
            Elements tables = Jsoup.parse(html).getElementsByTag("table");
            if (tables.size() < 4) {
                mHandler.obtainMessage(Print_Fail, "打印内容解析失败").sendToTarget();
                return;
            }
            Elements elements = tables.get(3).getElementsByTag("tr");
            // 只尝试第一张图片作为Logo
            for (int i = 0; i < elements.size(); i++) {
                Element element = elements.get(i);
                // The loop stops after the first row that has an img src, whether or not its
                // download worked.
                logourl = element.select("img").attr("src");
                if (StringUtils.isEmpty(logourl))
                    continue;
                try {
                    Bitmap bitmap = UIUtils.getImage(logourl);
                    printBean.setLogoBitmap(bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            List<String> list=new ArrayList<>();
            // Every row of the fourth table adds its non-empty text, image rows included; the
            // two-byte sequence decoded as UTF-8 becomes a dashed line.
            for (int i = 0; i < elements.size(); i++) {
                Element element = elements.get(i);
                try {
                    byte[] b = {(byte) 0xc2, (byte) 0xa0};
                    String BLANK = new String(b, "UTF-8");
                    String msg = element.text().replace(BLANK, "------------------------------");
                    Log.d(TAG, i + " : " + msg);
                    if (!StringUtils.isEmpty(msg)) {
                        list.add(msg);
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            printBean.setPrintMessage(list);
            // Runs on the JavaScript bridge thread rather than the main thread, and lowers
            // printCount for the first copy.
            HardwareManager.getInstance().analysisPrint(printBean);
            printCount--;
        }
    }


    /**
     * 设置状态栏颜色
     */
    private void setStatusBar() {
        // From API 21 the status bar takes the toolbar_bg colour; older versions keep the default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(UIUtils.getColor(R.color.toolbar_bg));
            ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
            content.getChildAt(0);
        }
    }
}
