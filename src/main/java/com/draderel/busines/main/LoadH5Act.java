/*
 * Hosts a web page in a WebView and lets that page call native features through a JSObject bridge
 * whose calls arrive here as WebCallback methods: photo capture and cropping, image saving,
 * printing, QR scanning and a set of named actions. Each bridge method posts its work to mHandler,
 * and results go back to the page by loading a "javascript:" URL that calls a function name the
 * page passed in earlier and that is kept in a field. Photo requests take one of two paths chosen
 * by photoWithCrop: PictureSelector with the UCrop-based ImageCropEngine, which returns through a
 * listener, or the Crop library behind runtime permission checks, which returns through
 * onActivityResult. Links on the page's own host stay in the WebView, while links to other hosts
 * open outside the app.
 */
package com.draderel.busines.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.CropEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.utils.DateUtils;
import com.soundcloud.android.crop.Crop;
import com.draderel.busines.billmangement.BillDetailNewAct;
import com.draderel.busines.hardwarefactory.PrintAct;
import com.draderel.busines.main.bean.UnreadMsg;
import com.draderel.busines.main.standard.JSObject;
import com.draderel.busines.main.standard.WebCallback;
import com.draderel.busines.marking.MemAddvalueAct;
import com.draderel.busines.setting.MyCustomeServiceAct;
import com.draderel.commonmodule.activity.App;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.bean.Constant;
import com.draderel.commonmodule.bean.H5CallbackMessage;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.communication.bean.UploadBean;
import com.draderel.commonmodule.utils.GlideEngine;
import com.draderel.commonmodule.utils.ImageLoaderUtils;
import com.draderel.commonmodule.utils.PermissionUtils;
import com.draderel.commonmodule.utils.PicUtils;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.view.PopDialoge;
import com.draderel.commonmodule.view.SaveImageWebView;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropImageEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class LoadH5Act extends BaseActivity implements WebCallback {
    private static final String TAG = "LoadH5Act";
    private SaveImageWebView web;
    private ProgressBar progress;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity,
     * which is the main thread. Bridge calls run on a WebView background thread, so every view or
     * WebView access from them is posted through this handler.
     */
    private Handler mHandler = new Handler();
    /**
     * Shared by scanQrCode and media_saveImageWithBase64String, so whichever ran last decides
     * which page function callbackUrl calls.
     */
    private String callbackH5;
    /**
     * Read from the launching bundle. When true, synCookies copies the app's HTTP cookies into the
     * WebView before the first load.
     */
    private boolean cookie = false;
    /**
     * Stays null when the start URL is null. TextUtils.equals then treats every http link as
     * another site, because real hosts are non-null.
     */
    private String host;//本页所在站点，只有它的链接在此页内打开

    @Override
    protected int getContentViewId() {
        return R.layout.activity_h5;
    }

    @Override
    protected void findViews() {
        $(R.id.basic_title_line).setVisibility(View.GONE);
        web = (SaveImageWebView) $(R.id.news_detail_web);
        progress = (ProgressBar) $(R.id.progress);
        initpopDialoge();
    }

    @Override
    protected void init() {
    }

    /**
     * The launching intent must carry an "intent_bundle" extra. Its "data" key holds the start
     * URL, "title" optionally replaces the default title, "guid" optionally names a message to
     * report as clicked, and "cookie" defaults to false.
     */
    @Override
    protected void initGetData() {
        Intent intent = this.getIntent();
        Bundle bundle = intent.getBundleExtra("intent_bundle");
        String url = bundle.getString("data");
        String title = bundle.getString("title");
        String messageId = bundle.getString("guid");
        cookie = bundle.getBoolean("cookie", false);
        topbar.setTitle("惠油吧营销版", "");
        Log.d(TAG, "---2---url:" + url);
        if (!(TextUtils.isEmpty(title))) {
            topbar.setTitle(title, "");
        }
        // The page load starts before the message click is reported. The report is a separate
        // request whose outcome is ignored.
        setWebView(url);
        if (!TextUtils.isEmpty(messageId)) {
            clickMessage(messageId);
        }
    }

    /**
     * Clearing photoWithCrop sends either dialog choice down the Crop-library path, whose result
     * reaches media_camera_result through Crop.REQUEST_CROP. The rate is stored but only logged in
     * onActivityResult.
     */
    @Override
    public void media_camera(double rate, String callback) {
        this.rate = rate;
        this.media_camera_callback = callback;
        this.photoWithCrop = false;
        mHandler.post(() -> popDialoge.show());
    }

    /**
     * The x and y values are read later by buildOptions as the UCrop aspect ratio. Setting
     * photoWithCrop routes both dialog choices through PictureSelector, whose listener calls
     * media_camera_withAspectRatio_result.
     */
    @Override
    public void media_camera_withAspectRatio(int x, int y, String callback) {
        this.aspect_ratio_x = x;
        this.aspect_ratio_y = y;
        this.media_camera_aspect_ratio_callback = callback;
        this.photoWithCrop = true;
        mHandler.post(() -> popDialoge.show());
    }

    /**
     * The encoded image is wrapped in single quotes as the single argument of the stored callback.
     * For example, callback "onPhoto" and image "abc" produce javascript:onPhoto('abc').
     */
    private void media_camera_result(String image) {
        Log.d(TAG, "media_camera_result: " + image.length());
        mHandler.post(() -> web.loadUrl("javascript:" + media_camera_callback + "('" + image + "')"));
    }

    /**
     * Same as media_camera_result, but it uses the callback name stored by
     * media_camera_withAspectRatio.
     */
    private void media_camera_withAspectRatio_result(String image) {
        Log.d(TAG, "media_camera_withAspectRatio_result: " + image.length());
        mHandler.post(() -> web.loadUrl("javascript:" + media_camera_aspect_ratio_callback + "('" + image + "')"));
    }

    @Override
    public void media_saveImage(String url) {
        mHandler.post(() -> web.downloadImg(url));
    }

    /**
     * PrintAct receives the text under the "text" key. printer_printUrl uses the "url" key
     * instead, so PrintAct can tell the two requests apart.
     */
    @Override
    public void printer_printText(String text) {
        mHandler.post(() -> {
            Bundle bundle = new Bundle();
            bundle.putString("text", text);
            switchToActivity(this, PrintAct.class, bundle);
        });
    }

    @Override
    public void printer_printUrl(String url) {
        mHandler.post(() -> {
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            switchToActivity(this, PrintAct.class, bundle);
        });
    }

    /**
     * The meaning of data depends on the action: a bill number, a PDF reference, a rule guid,
     * clipboard text, a JSON object, or a dial URI. An empty action does nothing, and an unknown
     * action shows the upgrade message.
     */
    @Override
    public void action(String action, String data, String callback) {
        mHandler.post(() -> {
            Log.d("jack", "action=" + action + "\t params=" + data);
            if (TextUtils.isEmpty(action)) return;
            if (action.equals("callService")) {
                switchToActivity(LoadH5Act.this, MyCustomeServiceAct.class);
            } else if (action.equals("orderDetail")) {
                Bundle bundle = new Bundle();
                // PayWay is always "0" for orders opened from the page.
                bundle.putString("PayWay", "0");
                bundle.putString("BillNumber", data);
                switchToActivity(context, BillDetailNewAct.class, bundle);
            } else if (action.equals("showPDF")) {
                PicUtils.openPdf(context, data);
            } else if (action.equals("setAddValueRule")) {
                // An empty guid is ignored instead of opening the rule screen with no target.
                if (!TextUtils.isEmpty(data)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("guid", data);
                    bundle.putInt("Type", 1);
                    switchToActivity(LoadH5Act.this.context, MemAddvalueAct.class, bundle);
                }
            } else if (action.equals("copyToClipboard")) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(data);
                Toast.makeText(getApplicationContext(), "复制成功", Toast.LENGTH_LONG).show();
            } else if (action.equals("HUIKE_Pay_H5")) {
                // data must be JSON with "referer" and "url" keys. The shared amap map is cleared
                // and refilled, so the V2 link handler also sends this Referer on later same-site
                // loads until amap is changed again.
                HK_BEAN hh = new Gson().fromJson(data, HK_BEAN.class);
                amap.clear();
                amap.put("Referer", hh.referer);
                web.loadUrl(hh.url, amap);
            } else if (action.equals("HUIKE_Phone_Call")) {
                // ACTION_DIAL only opens the dialer with the number filled in, so no permission is
                // needed to place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(data));
                startActivity(intent);
            } else if (action.equals("appForcedOffline")) {
                popNotice("您的账号在其他地方登陆，请重新登陆", true);
            } else {
                showMsg("当前版本不支持此功能，请升级到最新版本");
            }
        });
    }

    /**
     * Target type for Gson. Its field names must match the JSON keys sent with HUIKE_Pay_H5.
     */
    class HK_BEAN {
        String referer;
        String url;
    }

    /**
     * Decodes the string into a PNG named by the current millisecond time, so later saves do not
     * overwrite earlier ones. On success it broadcasts a media scan so gallery apps see the file.
     * If decoding fails, no message is shown.
     */
    @Override
    public void media_saveImageWithBase64String(String base64String, String callback) {
        this.callbackH5 = callback;
        mHandler.post(() -> {
            String fileName = System.currentTimeMillis() + ".png";
            boolean result = Utils.base64ToFile(base64String, Utils.GetDir("/dianjia/") + "/" + fileName);
            if (result) {
                try {
                    // Rebuilds the same directory and file name used for the write, so the scan
                    // broadcast points at the file just created.
                    File dir = new File(Utils.GetDir("/dianjia/"), fileName);
                    Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                    intent.setData(Uri.fromFile(dir));
                    sendBroadcast(intent);
                    ShowToast("保存成功");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Request code 4 routes the scanner's result to the case 4 branch of onActivityResult, which
     * reports it to the page through callbackUrl.
     */
    @Override
    public void scanQrCode(String callback) {
        this.callbackH5 = callback;
        mHandler.post(() -> {
            Intent intent = new Intent();
            intent.setClass(LoadH5Act.this, ReadCardScanAct.class);
            switchToActivityForResult(intent, 4);
        });
    }

    @Override
    protected void widgetListener() {
        // The close button finishes the whole activity, while the back key first walks back
        // through the WebView history (see onKeyDown).
        topbar.getLeftTextView().setText("关闭");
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
     * The order matters: cookies are synced and host is recorded before the first load, so the
     * first page has its cookies and the link handlers can compare hosts. The session id is also
     * sent as request headers.
     */
    private void setWebView(String url) {
        if (cookie) {
            synCookies(url);
        }
        host = url == null ? null : Uri.parse(url).getHost();
        Log.d("jack", "loadWeb: model" + App.DNSTYPE);
        String session_id = "";
        // The session id stays an empty string when the cookie map is null, so the headers are
        // still sent, just empty.
        if (OkHttpClientManager.cookMap != null) {
            session_id = OkHttpClientManager.cookMap.get("ASP.NET_SessionId");
        }
        Log.e(TAG, "ASP.NET_SessionId===》 " + session_id);
        // This local map shadows the amap field. These session headers go only with the first
        // load, while later in-page navigations use the field instead.
        Map<String, String> amap = new HashMap<>();
        amap.put("dsprequestid", session_id);
        amap.put("ASP.NET_SessionId", session_id);
        web.loadUrl(url, amap);
        web.setWebViewClient(wvc);
        web.setWebChromeClient(wcc);
        jsobject = new JSObject(this, this);

        // 设置web的字体大小
        web.getSettings().setTextZoom(100);
        // Software rendering forces the view to draw without hardware acceleration.
        web.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // 设置通信接口
        web.addJavascriptInterface(jsobject, "draderel");
    }

    /**
     * WebView reports progress from 0 to 100. When the value reaches the bar's max, the bar is
     * hidden and reset to 0. The link handlers make it visible again on the next navigation.
     */
    WebChromeClient wcc = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            progress.setProgress(newProgress);
            if (newProgress == progress.getMax()) {
                progress.setVisibility(View.GONE);
                progress.setProgress(0);
            }
        }
    };

    /**
     * Set by media_camera and only logged in onActivityResult.
     */
    private double rate = 0.0;
    private String media_camera_callback;
    private String media_camera_aspect_ratio_callback;

    /**
     * Stays at -1 until media_camera_withAspectRatio supplies a ratio. buildOptions passes the
     * values to UCrop as they are.
     */
    private int aspect_ratio_x = -1;
    private int aspect_ratio_y = -1;

    /**
     * Removes the WebView's session cookies, then writes each cookMap entry as "key=value" for the
     * URL's host. For example, key "ASP.NET_SessionId" with value "abc" becomes
     * "ASP.NET_SessionId=abc". The two 200 ms sleeps give the removal and the sync time to finish,
     * and they block the caller for about 400 ms. Any exception is only printed, so the page still
     * loads, just without the copied cookies.
     */
    public void synCookies(String url) {
        try {
            Uri unl = Uri.parse(url);
            CookieSyncManager.createInstance(this);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.removeSessionCookie();     //移除
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            if (OkHttpClientManager.cookMap != null) {
                for (String key : OkHttpClientManager.cookMap.keySet()) {

                    String value = OkHttpClientManager.cookMap.get(key);
                    String str = key + "=" + value;
                    System.out.println("synCookies----->" + str);
                    cookieManager.setCookie(unl.getHost(), str);
                }

            }
            CookieSyncManager.getInstance().sync();
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both overloads return true, so the WebView never navigates on its own. Each allowed
     * navigation is issued again by an explicit loadUrl call, which also shows the progress bar.
     */
    WebViewClient wvc = new WebViewClient() {

        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.e("xxx", "----V1----shouldOverrideUrlLoading: " + url);

            // Only tel:, http:, https: and weixin: links do anything here. Any other scheme is
            // consumed without effect.
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri
                        .parse(url));
                startActivity(intent);
            } else if (url.startsWith("http:") || url.startsWith("https:")) {
                // The hosts must match exactly. For example, with host "site" a link to "m.site"
                // counts as another site and opens outside.
                if (!TextUtils.equals(Uri.parse(url).getHost(), host)) {//其他站点的链接用浏览器打开
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return true;
                }
                // This path reloads same-site links without extra headers, unlike the
                // request-based overload, which sends amap.
                view.loadUrl(url);
                progress.setVisibility(View.VISIBLE);
            } else if (url.startsWith("weixin:")) {
                toWeChat(url);
            }
            return true;
        }

        // The "http" prefix also matches https. Schemes other than tel:, weixin: and http(s) are
        // not consumed here and are loaded in the WebView with the amap headers.
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Log.e("xxx", "---V2---shouldOverrideUrlLoading: " + request.getUrl().toString());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                String url = request.getUrl().toString();
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri
                            .parse(url));
                    startActivity(intent);
                    return true;
                } else if (url.startsWith("weixin:")) {
                    toWeChat(url);
                    return true;
                } else if (url.startsWith("http") && !TextUtils.equals(request.getUrl().getHost(), host)) {//其他站点的链接用浏览器打开
                    startActivity(new Intent(Intent.ACTION_VIEW, request.getUrl()));
                    return true;
                }
                progress.setVisibility(View.VISIBLE);
                view.loadUrl(url, amap);
            } else {
                progress.setVisibility(View.VISIBLE);
                view.loadUrl(request.toString(), amap);
            }
            return true;
        }

        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
        }
    };

    /**
     * Opens the link through ACTION_VIEW with FLAG_ACTIVITY_CLEAR_TOP. If no installed app handles
     * the scheme, startActivity throws ActivityNotFoundException, which nothing here catches.
     */
    private void toWeChat(String url) {//打开指定的微信
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(url);//url为你要链接的地址
        intent.setData(content_url);
        startActivity(intent);
    }

    /**
     * The Crop library writes its cropped output to this file, and the REQUEST_CROP case reads it
     * back to encode it.
     */
    private String couponImagePath = Utils.GetDir("/dianjia/" + Constant.webselectImg);
    private String tempImagePath = Utils.GetDir("/dianjia/" + Constant.tempImage);

    private boolean photoWithCrop = false;//是否裁剪
    /**
     * Raw-typed header map shared by the HUIKE_Pay_H5 action and the request-based link handler.
     * It starts empty.
     */
    private Map amap = new HashMap<>();
    private JSObject jsobject;


    //剪切
    private PopDialoge popDialoge;
    private View popview;
    private TextView galleryText, cameraText, cancleText;


    /**
     * Built once from findViews. The gallery and camera entries both read photoWithCrop when they
     * are tapped, so they follow whichever bridge method ran last.
     */
    private void initpopDialoge() {
        popDialoge = new PopDialoge(this, R.layout.memberedit_pic_dialoge,
                R.style.PopDialoge);
        popview = popDialoge.getView();
        galleryText = (TextView) popview
                .findViewById(R.id.memberedit_text_ablun);
        galleryText.setOnClickListener(v -> {
            pickImgGalleryCrop();
        });
        cameraText = (TextView) popview
                .findViewById(R.id.memberedit_text_phototgrap);
        cameraText.setOnClickListener(v -> {
            pickImgCameraCrop();
        });
        cancleText = (TextView) popview
                .findViewById(R.id.memberdet_text_cancel);
        cancleText.setOnClickListener(v -> {
            popDialoge.dismiss();
        });
    }


    /**
     * The crop path lets the user pick a single image that returns at once, passes it through
     * ImageCropEngine, and sends the cropped file as a string to the aspect-ratio callback. The
     * other path picks through the Crop library, then REQUEST_PICK, beginCrop, REQUEST_CROP and
     * finally media_camera_result. The dialog stays open while permission is being requested.
     */
    private void pickImgGalleryCrop() {
        if (photoWithCrop) {
            PictureSelector.create(this)
                    .openGallery(SelectMimeType.ofImage())
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setSelectionMode(SelectModeConfig.SINGLE)
                    .isDirectReturnSingle(true)
                    .setCropEngine(new ImageCropEngine())
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            // An empty result is ignored. requireNonNull throws if the cropped
                            // file cannot be turned into a string, instead of passing null to the
                            // page.
                            if (!result.isEmpty()) {
                                LocalMedia localMedia = result.get(0);
                                media_camera_withAspectRatio_result(Objects.requireNonNull(
                                        UploadBean.imageToString(localMedia.getCutPath())));
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
            popDialoge.dismiss();
        } else {
            // Records that the gallery was chosen, so the request-code-14 branch of
            // onActivityResult reruns the same picker.
            isStorage = true;
            if (PermissionUtils.hasNoPermission(this, PermissionUtils.perms_storage)) {
                if (PermissionUtils.shouldShowExplanation(this, PermissionUtils.perms_storage)) {
                    PermissionUtils.showExplain(this, PermissionUtils.perms_storage,
                            REQUEST_CODE_STORAGE);
                } else {
                    ActivityCompat.requestPermissions(this, PermissionUtils.perms_storage,
                            REQUEST_CODE_STORAGE);
                }
            } else {
                Crop.pickImage(this);
                popDialoge.dismiss();
            }
        }

    }

    /**
     * This mirrors the gallery flow with the camera. Without cropping it needs both camera and
     * storage permissions before PicUtils.transferCamera is given tempImagePath.
     */
    private void pickImgCameraCrop() {
        if (photoWithCrop) {
            PictureSelector.create(this)
                    .openCamera(SelectMimeType.ofImage())
                    .setCropEngine(new ImageCropEngine())
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            if (!result.isEmpty()) {
                                LocalMedia localMedia = result.get(0);
                                media_camera_withAspectRatio_result(Objects.requireNonNull(
                                        UploadBean.imageToString(localMedia.getCutPath())));
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
            popDialoge.dismiss();
        } else {
            // Records the camera choice for the request-code-14 branch of onActivityResult.
            isStorage = false;
            if (PermissionUtils.hasNoPermission(this, PermissionUtils.perms_camera_storage)) {
                if (PermissionUtils.shouldShowExplanation(this, PermissionUtils.perms_camera_storage)) {
                    PermissionUtils.showExplain(this, PermissionUtils.perms_camera_storage,
                            REQUEST_CODE_CAMERA_STORAGE);
                } else {
                    ActivityCompat.requestPermissions(this, PermissionUtils.perms_camera_storage,
                            REQUEST_CODE_CAMERA_STORAGE);
                }
            } else {
                PicUtils.transferCamera(this, tempImagePath);
                popDialoge.dismiss();
            }

        }
    }

    /**
     * Connects PictureSelector to UCrop. It works out the input URI, names a destination in the
     * sandbox folder, and passes every selected path so UCrop can crop several images. Thumbnails
     * load through Glide at 180x180.
     */
    private class ImageCropEngine implements CropEngine {

        @Override
        public void onStartCrop(Fragment fragment, LocalMedia currentLocalMedia,
                                ArrayList<LocalMedia> dataSource, int requestCode) {
            String currentCropPath = currentLocalMedia.getAvailablePath();
            Uri inputUri;
            // Content and http paths are already URIs and are parsed as they are. A plain path
            // such as /storage/a.jpg is wrapped as a file URI.
            if (PictureMimeType.isContent(currentCropPath) || PictureMimeType.isHasHttp(currentCropPath)) {
                inputUri = Uri.parse(currentCropPath);
            } else {
                inputUri = Uri.fromFile(new File(currentCropPath));
            }
            // The "CROP_" prefix plus a generated name gives each crop its own .jpg in the sandbox
            // folder.
            String fileName = DateUtils.getCreateFileName("CROP_") + ".jpg";
            Uri destinationUri = Uri.fromFile(new File(getSandboxPath(), fileName));
            UCrop.Options options = buildOptions();
            ArrayList<String> dataCropSource = new ArrayList<>();
            for (int i = 0; i < dataSource.size(); i++) {
                LocalMedia media = dataSource.get(i);
                dataCropSource.add(media.getAvailablePath());
            }
            UCrop uCrop = UCrop.of(inputUri, destinationUri, dataCropSource);
            uCrop.withOptions(options);
            uCrop.setImageEngine(new UCropImageEngine() {
                @Override
                public void loadImage(Context context, String url, ImageView imageView) {
                    // Skips loading when ImageLoaderUtils.assertValidRequest rejects the context.
                    if (!ImageLoaderUtils.assertValidRequest(context)) {
                        return;
                    }
                    Glide.with(context).load(url).override(180, 180).into(imageView);
                }

                @Override
                public void loadImage(Context context, Uri url, int maxWidth, int maxHeight,
                                      OnCallbackListener<Bitmap> call) {

                }
            });
            uCrop.start(fragment.requireActivity(), fragment, requestCode);
        }
    }

    /**
     * Free-style cropping is off, so the frame stays at the ratio from
     * media_camera_withAspectRatio. GIF and WebP images skip cropping, and the zoom limit is
     * raised to 100x.
     */
    private UCrop.Options buildOptions() {
        UCrop.Options options = new UCrop.Options();
        options.setHideBottomControls(true);//隐藏底部控制菜单
        options.setFreeStyleCropEnabled(false);
        options.setShowCropFrame(true);//显示裁剪边框
        options.setShowCropGrid(true);//显示裁剪网格
        options.setCircleDimmedLayer(false);//裁剪图层类型
        options.withAspectRatio(aspect_ratio_x, aspect_ratio_y);
        options.setCropOutputPathDir(getSandboxPath());
        options.isCropDragSmoothToCenter(false);//拖动滑块平滑移动
        options.setSkipCropMimeType(PictureMimeType.ofGIF(), PictureMimeType.ofWEBP());//跳过此类图片的裁剪
        options.isForbidCropGifWebp(true);//禁止裁剪Gif和webp
        options.isForbidSkipMultipleCrop(true);
        options.setMaxScaleMultiplier(100);
        return options;
    }

    /**
     * Creates a "Sandbox" subfolder in the app's external files directory when it is missing. The
     * returned path ends in a separator, so callers can append a file name to it.
     */
    private String getSandboxPath() {
        File externalFilesDir = context.getExternalFilesDir("");
        File customFile = new File(externalFilesDir.getAbsolutePath(), "Sandbox");
        if (!customFile.exists()) {
            customFile.mkdirs();
        }
        return customFile.getAbsolutePath() + File.separator;
    }

    /**
     * These two codes tell the storage-only request (gallery) apart from the camera-plus-storage
     * request in onRequestPermissionsResult.
     */
    private final static int REQUEST_CODE_STORAGE = 16068;
    boolean isStorage = false;
    private final static int REQUEST_CODE_CAMERA_STORAGE = 16072;

    /**
     * When the permissions are granted, the same picker runs again, and this time it passes its
     * permission check and launches. When they are denied, a toast appears if
     * shouldShowExplanation is still true. Otherwise the user is sent to the settings screen.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_STORAGE:
                if (PermissionUtils.allPermissionGranted(grantResults)) {
                    pickImgGalleryCrop();
                } else {
                    if (PermissionUtils.shouldShowExplanation(this, permissions)) {
                        Toast.makeText(this, "相应权限被拒绝", Toast.LENGTH_SHORT).show();
                    } else {
                        PermissionUtils.goSetting(this);

                    }
                }
                break;
            case REQUEST_CODE_CAMERA_STORAGE:
                if (PermissionUtils.allPermissionGranted(grantResults)) {
                    pickImgCameraCrop();
                } else {
                    if (PermissionUtils.shouldShowExplanation(this, permissions)) {
                        Toast.makeText(this, "相应权限被拒绝", Toast.LENGTH_SHORT).show();
                    } else {
                        PermissionUtils.goSetting(this);

                    }
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only logged; rate does not affect any of the branches below.
        LogUtils.a("rate：" + rate);
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    // A RESULT_OK capture is read back from PicUtils.getTakeImageFile and cropped
                    // at 8:5 to 640x400 (640/400 = 8/5 = 1.6) into couponImagePath.
                    String takeImgPath = PicUtils.getTakeImageFile().getAbsolutePath();
                    PicUtils.beginCrop(this, Uri.fromFile(new File(takeImgPath)),
                            couponImagePath, 8, 5, 640, 400);
                }
                break;
            // Reruns the picker recorded in isStorage, whatever the result code.
            case 14:
                if (isStorage) {
                    pickImgGalleryCrop();
                } else {
                    pickImgCameraCrop();
                }
                break;
            case Crop.REQUEST_CROP:
                if (resultCode == Activity.RESULT_OK) {
                    // The cropped file at couponImagePath is encoded and sent to the callback
                    // stored by media_camera.
                    media_camera_result(UploadBean.imageToString(couponImagePath));
                }
                break;
            case Crop.REQUEST_PICK:
                if (resultCode == Activity.RESULT_OK) {
                    // data.getData() is the URI of the picked image. It is cropped with the same
                    // 8:5, 640x400 settings as the camera capture.
                    PicUtils.beginCrop(this, data.getData(), couponImagePath, 8, 5, 640, 400);
                }
                break;
            case 4://扫码结果
                // Any result other than RESULT_OK, including cancel, is reported to the page as a
                // failure without data. On success, the scanned text from "scanInfo" is the data.
                H5CallbackMessage message = new H5CallbackMessage();
                if (resultCode == Activity.RESULT_OK) {
                    String scanCallback = data.getStringExtra("scanInfo");
                    message.setSuccess(true);
                    message.setMessage("扫码成功");
                    message.setData(scanCallback);
                } else {
                    message.setSuccess(false);
                    message.setMessage("扫码失败");
                }
                callbackUrl(new Gson().toJson(message));
                break;
        }
    }

    /**
     * The Gson JSON is wrapped in single quotes and passed to the function named in callbackH5.
     */
    private void callbackUrl(String msg) {
        Log.d(TAG, "callbackH5: " + msg);
        mHandler.post(() -> web.loadUrl("javascript:" + callbackH5 + "('" + msg + "')"));
    }

    /**
     * Sends a GET to "MessageCenter/ClickMessage/" plus the id. Both outcomes are ignored.
     */
    private void clickMessage(String messageId) {
        String url = "MessageCenter/ClickMessage/" + messageId;
        OkHttpClientManager.getInstance().getAsyn(url, new ActResultCallback<JsonMessage<UnreadMsg>>() {
            @Override
            public void onFailure(JsonMessage<UnreadMsg> data) {

            }

            @Override
            public void onSuccess(JsonMessage<UnreadMsg> data) {

            }
        }, new AsyncNoticeBean(false, "", this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes one page back in the WebView history when there is one. Otherwise the default
        // handling runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && web.canGoBack()) {
            web.goBack(); //goBack()表示返回WebView的上一页面

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
