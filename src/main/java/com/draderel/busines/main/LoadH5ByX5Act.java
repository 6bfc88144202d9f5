/*
 * Hosts a web page in a Tencent X5 WebView and answers the page's script bridge with native work:
 * picking, cropping and returning images, saving images, printing, scanning codes, copying and
 * dialing. Bridge calls arrive through the WebCallback methods and post their work through
 * mHandler; results go back to the page as javascript: URLs that call a function named by the
 * page. Images flow along one of two paths chosen by photoWithCrop: PictureSelector with UCrop, or
 * a permission check followed by Crop and onActivityResult. Shared fields carry state between the
 * calls: callback names, the aspect ratio, isStorage, host and the amap header map.
 */
package com.draderel.busines.main;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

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
import com.draderel.commonmodule.utils.LogUtils;
import com.draderel.commonmodule.utils.PermissionUtils;
import com.draderel.commonmodule.utils.PicUtils;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.view.PopDialoge;
import com.draderel.commonmodule.view.SaveImageX5WebView;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropImageEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * 描述 :H5 x5内核加载：图片保存、cookie同步
 */
public class LoadH5ByX5Act extends BaseActivity implements WebCallback {

    /**
     * Created while the activity is built, so posted work runs on the main thread, where the
     * WebView and the dialog may be touched.
     */
    private final Handler mHandler = new Handler();
    private SaveImageX5WebView web;
    private ProgressBar progress;
    private static final String TAG = "LoadH5ByX5Act";
    /**
     * Read from the intent in initGetData; when true, setWebView copies the HTTP client's cookies
     * into the WebView before the first load.
     */
    private boolean cookie = false;
    //true：相册选图，false：拍照
    boolean isStorage = false;
    private JSObject jsobject;
    /**
     * Name of the page function that receives the image from the Crop path, used by
     * media_camera_result.
     */
    private String media_camera_callback;
    /**
     * Name of the page function that receives the image from the PictureSelector crop path, used
     * by media_camera_withAspectRatio_result.
     */
    private String media_camera_aspect_ratio_callback;
    /**
     * Shared by scanQrCode and media_saveImageWithBase64String, so callbackUrl always answers the
     * function named by whichever of them ran last.
     */
    private String callbackH5;
    /**
     * Stays -1 until media_camera_withAspectRatio sets both values; buildOptions passes them to
     * UCrop as the frame ratio.
     */
    private int aspect_ratio_x = -1;
    private int aspect_ratio_y = -1;
    /**
     * Decides which path the dialog's gallery and camera entries take; media_camera clears it and
     * media_camera_withAspectRatio sets it.
     */
    private boolean photoWithCrop = false;
    private double rate;
    private TextView cancleText;
    private PopDialoge popDialoge;
    private TextView galleryText;
    private TextView cameraText;
    /**
     * Holds extra headers; the HUIKE_Pay_H5 action fills it with a Referer, and the V2 link
     * handler passes it again on later in-view loads.
     */
    private Map amap = new HashMap();
    private String host;//本页所在站点，只有它的链接在此页内打开

    //临时保存优惠券图片
    private final String couponImagePath = Utils.GetDir("/dianjia/" + Constant.webselectImg);

    /**
     * The camera path hands this directory to PicUtils.transferCamera.
     */
    private final String tempImagePath = Utils.GetDir("/dianjia/" + Constant.tempImage);

    /**
     * Builds the picture-source dialog once, from findViews, so it already exists before any
     * bridge call posts show().
     */
    private void initPopDialog() {
        popDialoge = new PopDialoge(this, R.layout.memberedit_pic_dialoge, R.style.PopDialoge);
        View picSelectDialogView = popDialoge.getView();
        galleryText = picSelectDialogView.findViewById(R.id.memberedit_text_ablun);
        galleryText.setOnClickListener(v -> pickImgGalleryCrop());
        cameraText = picSelectDialogView.findViewById(R.id.memberedit_text_phototgrap);
        cameraText.setOnClickListener(v -> pickImgCameraCrop());
        cancleText = picSelectDialogView.findViewById(R.id.memberdet_text_cancel);
        cancleText.setOnClickListener(v -> popDialoge.dismiss());
    }

    /**
     * With photoWithCrop set, the crop runs inside PictureSelector; otherwise storage permission
     * is checked and Crop's picker is used, its result arriving in onActivityResult.
     */
    private void pickImgGalleryCrop() {
        if (photoWithCrop) {
            // Single selection with direct return, so one pick goes straight to ImageCropEngine
            // and the cropped file comes back in onResult.
            PictureSelector.create(LoadH5ByX5Act.this)
                    .openGallery(SelectMimeType.ofImage())
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setSelectionMode(SelectModeConfig.SINGLE)
                    .isDirectReturnSingle(true)
                    .setCropEngine(new ImageCropEngine())
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            // An empty result sends nothing; only the first item is read because
                            // selection is single.
                            if (!result.isEmpty()) {
                                LocalMedia media = result.get(0);
                                // getCutPath is the cropped file; it is turned into a string by
                                // UploadBean.imageToString, and a null result throws here, so the
                                // page then gets no callback.
                                media_camera_withAspectRatio_result(Objects.requireNonNull(UploadBean.imageToString(media.getCutPath())));
                            }
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
            // Closes the dialog as soon as the picker opens, not when a result arrives.
            popDialoge.dismiss();
        } else {
            //相册选取照片
            isStorage = true;
            // When hasNoPermission reports true the branch requests the permission; the answer
            // re-enters this method through onRequestPermissionsResult, and isStorage tells
            // request code 14 which picker to re-run.
            boolean isStorageGranted = PermissionUtils.hasNoPermission(LoadH5ByX5Act.this, PermissionUtils.perms_storage);
            if (isStorageGranted) {//没有存储权限
                boolean should = PermissionUtils.shouldShowExplanation(LoadH5ByX5Act.this, PermissionUtils.perms_storage);
                if (should) {
                    // Shows an explanation instead of the system prompt when shouldShowExplanation
                    // says the user needs one.
                    PermissionUtils.showExplain(LoadH5ByX5Act.this, PermissionUtils.perms_storage, PermissionUtils.ACCESS_AND_CHANGE_FILES_ON_INTERNAL_STORAGE);
                } else {
                    ActivityCompat.requestPermissions(LoadH5ByX5Act.this, PermissionUtils.perms_storage, PermissionUtils.ACCESS_AND_CHANGE_FILES_ON_INTERNAL_STORAGE);
                }
            } else {//已经有存储权限
                // The picked image comes back as Crop.REQUEST_PICK in onActivityResult and is
                // cropped from there.
                Crop.pickImage(LoadH5ByX5Act.this);

                // The dialog stays open while permission is pending and closes only once the
                // picker has started.
                popDialoge.dismiss();
            }
        }
    }

    /**
     * Camera counterpart of pickImgGalleryCrop, with the same two paths chosen by photoWithCrop
     * and the same hand-off of the result.
     */
    private void pickImgCameraCrop() {
        if (photoWithCrop) {
            // Opens the camera directly; the photo passes through ImageCropEngine and onResult as
            // in the gallery path.
            PictureSelector.create(LoadH5ByX5Act.this)
                    .openCamera(SelectMimeType.ofImage())
                    .setCropEngine(new ImageCropEngine())
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            if (!result.isEmpty()) {
                                LocalMedia media = result.get(0);
                                media_camera_withAspectRatio_result(Objects.requireNonNull(UploadBean.imageToString(media.getCutPath())));
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
            popDialoge.dismiss();
        } else {
            //拍照获取
            isStorage = false;
            //判断权限
            boolean isSDCardGranted = PermissionUtils.hasNoPermission(LoadH5ByX5Act.this, PermissionUtils.perms_camera_storage);
            // Camera and storage permissions are requested together under
            // PERMISSION_CAMERA_STORAGE, which onRequestPermissionsResult maps back to this
            // method.
            if (isSDCardGranted) {//没有sd卡权限
                boolean should = PermissionUtils.shouldShowExplanation(LoadH5ByX5Act.this, PermissionUtils.perms_camera_storage);
                if (should) {
                    PermissionUtils.showExplain(LoadH5ByX5Act.this, PermissionUtils.perms_camera_storage, PermissionUtils.PERMISSION_CAMERA_STORAGE);
                } else {
                    ActivityCompat.requestPermissions(LoadH5ByX5Act.this, PermissionUtils.perms_camera_storage, PermissionUtils.PERMISSION_CAMERA_STORAGE);
                }
            } else {//已经获得sd卡权限
                // onActivityResult handles request code 1 as the capture result and reads the
                // photo through PicUtils.getTakeImageFile.
                PicUtils.transferCamera(LoadH5ByX5Act.this, tempImagePath);
                popDialoge.dismiss();
            }
        }
    }

    /**
     * Builds a UCrop setup with a fixed frame ratio (freestyle cropping off, bottom controls
     * hidden), output in the sandbox directory, and GIF and WEBP left uncropped.
     */
    private UCrop.Options buildOptions() {
        UCrop.Options options = new UCrop.Options();
        options.setHideBottomControls(true);
        options.setFreeStyleCropEnabled(false);
        options.setShowCropFrame(true);
        options.setShowCropGrid(true);
        options.setCircleDimmedLayer(false);
        // Uses the ratio from the latest media_camera_withAspectRatio call.
        options.withAspectRatio(aspect_ratio_x, aspect_ratio_y);
        options.setCropOutputPathDir(getSandboxPath()); // 自定义裁剪保存路径
        options.isCropDragSmoothToCenter(false);
        options.setSkipCropMimeType(new String[]{PictureMimeType.ofGIF(), PictureMimeType.ofWEBP()}); // 不裁剪的类型
        options.isForbidCropGifWebp(true);
        options.isForbidSkipMultipleCrop(true);
        options.setMaxScaleMultiplier(100);
        return options;
    }

    /**
     * initPopDialog runs here, so the dialog is ready before setWebView attaches the script bridge
     * in initGetData.
     */
    @Override
    protected void findViews() {
        $(R.id.basic_title_line).setVisibility(View.GONE);
        web = (SaveImageX5WebView) $(R.id.news_detail_web);
        progress = (ProgressBar) $(R.id.progress);
        initPopDialog();
    }

    @Override
    protected void init() {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_h5_x5;
    }

    /**
     * Reads the launch bundle under "intent_bundle": "data" is the page URL, "title" the optional
     * title, "guid" an optional message id and "cookie" the sync flag.
     */
    @Override
    protected void initGetData() {
        Bundle bundle = getIntent().getBundleExtra("intent_bundle");
        String url = bundle.getString("data");
        String title = bundle.getString("title");
        String messageGuid = bundle.getString("guid");//消息同样可以用
        cookie = bundle.getBoolean("cookie", false);

        // A fixed title is set first and replaced only when the bundle carries a non-empty title.
        topbar.setTitle("示例应用", "");
        Log.d(TAG, "---2---url:" + url);
        //1.获取网页url地址

        if (!TextUtils.isEmpty(title)) topbar.setTitle(title, "");
        // The page load starts first; the message click is reported afterwards and does not wait
        // for it.
        setWebView(url);
        if (!TextUtils.isEmpty(messageGuid)) {
            clickMessage(messageGuid);
        }
    }

    //-------------------------------------------------------------------WebCallback-----------------------------------------------------------------
    @Override
    public void media_camera(double rate, String callbackH5) {
        // Clears photoWithCrop so the dialog's choices take the permission and Crop path, which
        // answers media_camera_callback.
        this.rate = rate;
        photoWithCrop = false;
        media_camera_callback = callbackH5;
        // Posted, so the dialog is shown on the main thread whatever thread the page's call came
        // in on.
        mHandler.post(() -> popDialoge.show());
    }

    /**
     * Lets PictureSelector's crop step run UCrop: it builds input and output URIs, applies
     * buildOptions and supplies Glide for previews.
     */
    private class ImageCropEngine implements CropEngine {
        @Override
        public void onStartCrop(Fragment fragment, LocalMedia currentLocalMedia, ArrayList<LocalMedia> dataSource, int requestCode) {
            // content: and http paths are parsed as URIs; a plain path such as /sdcard/a.jpg
            // becomes a file: URI through fromFile.
            String currentCropPath = currentLocalMedia.getAvailablePath();
            Uri inputUri;
            if (PictureMimeType.isContent(currentCropPath) || PictureMimeType.isHasHttp(currentCropPath)) {
                inputUri = Uri.parse(currentCropPath);
            } else {
                inputUri = Uri.fromFile(new File(currentCropPath));
            }
            // Output name is "CROP_" plus a generated name and ".jpg", placed in the Sandbox
            // directory.
            String fileName = DateUtils.getCreateFileName("CROP_") + ".jpg";
            Uri destinationUri = Uri.fromFile(new File(getSandboxPath(), fileName));
            UCrop.Options options = buildOptions();
            // Passes the paths of every selected item to UCrop; with single selection this list
            // has one entry.
            ArrayList<String> dataCropSource = new ArrayList<>();
            for (int i = 0; i < dataSource.size(); i++) {
                dataCropSource.add(dataSource.get(i).getAvailablePath());
            }
            UCrop uCrop = UCrop.of(inputUri, destinationUri, dataCropSource);
            uCrop.withOptions(options);
            // Thumbnails load through Glide at 180 by 180 and are skipped when ImageLoaderUtils
            // rejects the context.
            uCrop.setImageEngine(new UCropImageEngine() {
                @Override
                public void loadImage(Context context, String url, ImageView imageView) {
                    if (!ImageLoaderUtils.assertValidRequest(context)) {
                        return;
                    }
                    Glide.with(context).load(url).override(180, 180).into(imageView);
                }

                @Override
                public void loadImage(Context context, Uri url, int maxWidth, int maxHeight, OnCallbackListener<Bitmap> call) {
                }
            });
            // Started from the fragment with its request code, so the crop result returns to
            // PictureSelector, which then hands the cropped media to onResult.
            uCrop.start(fragment.requireActivity(), fragment, requestCode);

        }
    }

    //裁剪
    @Override
    public void media_camera_withAspectRatio(int aspect_ratio_x, int aspect_ratio_y, String callbackH5) {
        // Sets the crop path and ratio before the dialog opens, so buildOptions reads these values
        // when cropping starts.
        photoWithCrop = true;
        this.aspect_ratio_x = aspect_ratio_x;
        this.aspect_ratio_y = aspect_ratio_y;
        media_camera_aspect_ratio_callback = callbackH5;
        mHandler.post(() -> popDialoge.show());
    }

    /**
     * Calls the page function with the image string as one quoted argument; callback "onPic" with
     * "abc" loads javascript:onPic('abc'). Only the length is logged.
     */
    private void media_camera_result(String picstr) {
        Log.d(TAG, "media_camera_result: " + picstr.length());
        mHandler.post(() -> web.loadUrl("javascript:" + media_camera_callback + "('" + picstr + "')"));
    }

    /**
     * Same call form as media_camera_result, but answers the function saved by
     * media_camera_withAspectRatio.
     */
    private void media_camera_withAspectRatio_result(String picstr) {
        Log.d(TAG, "media_camera_withAspectRatio_result: " + picstr.length());
        mHandler.post(() -> web.loadUrl("javascript:" + media_camera_aspect_ratio_callback + "('" + picstr + "')"));
    }

    @Override
    public void media_saveImage(final String urlstr) {
        // Hands the URL to the view's downloadImg on the main thread.
        mHandler.post(() -> web.downloadImg(urlstr));
    }

    /**
     * Opens PrintAct with the content under "text"; printer_printUrl below uses the key "url"
     * instead.
     */
    @Override
    public void printer_printText(String content) {
        mHandler.post(() -> {
            Bundle bundle = new Bundle();
            bundle.putString("text", content);
            switchToActivity(LoadH5ByX5Act.this, PrintAct.class, bundle);
        });
    }

    @Override
    public void printer_printUrl(String content) {
        mHandler.post(() -> {
            Bundle bundle = new Bundle();
            bundle.putString("url", content);
            switchToActivity(LoadH5ByX5Act.this, PrintAct.class, bundle);
        });
    }

    /**
     * Dispatches by action name on the main thread; an empty name does nothing and an unknown one
     * shows the upgrade message.
     */
    @Override
    public void action(final String action, final String params, String callbackH5) {
        mHandler.post(() -> {
            Log.d("jack", "action=" + action + "\t params=" + params);
            Bundle bundle;
            if (TextUtils.isEmpty(action)) return;
            if (action.equals("callService")) {
                //打开客服
                switchToActivity(LoadH5ByX5Act.this, MyCustomeServiceAct.class);
            } else if (action.equals("orderDetail")) {
                // H5 H5ToNative  帐单详情
                bundle = new Bundle();
                // The bill screen gets PayWay "0" and the bill number taken from params.
                bundle.putString("PayWay", "0");
                bundle.putString("BillNumber", params);
                switchToActivity(context, BillDetailNewAct.class, bundle);
            } else if (action.equals("showPDF")) {
                //用pdf阅读器打开pdf格式的文件
                PicUtils.openPdf(context, params);
            } else if (action.equals("setAddValueRule")) {
                // The add-value screen opens only when params is non-empty, which it gets as
                // "guid" together with Type 1.
                bundle = new Bundle();
                if (!TextUtils.isEmpty(params)) {
                    bundle.putString("guid", params);
                    bundle.putInt("Type", 1);
                    switchToActivity(context, MemAddvalueAct.class, bundle);
                }
            } else if (action.equals("copyToClipboard")) {
                // Puts params on the clipboard and confirms with a long toast.
                ClipboardManager mClipboardManager = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
                mClipboardManager.setText(params);
                Toast.makeText(getApplicationContext(), "复制成功", Toast.LENGTH_LONG).show();
            } else if (action.equals("HUIKE_Pay_H5")) {
                HK_BEAN bean = new Gson().fromJson(params, HK_BEAN.class);
                // Clearing first leaves Referer as the only entry, and the V2 link handler keeps
                // sending it on later loads.
                amap.clear();
                amap.put("Referer", bean.referer);
                web.loadUrl(bean.url, amap);

            } else if (action.equals("HUIKE_Phone_Call")) {
                // params is used as a dial URI; ACTION_DIAL opens the dialer without placing the
                // call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(params));
                startActivity(intent);

            } else if (action.equals("appForcedOffline")) {//强制下线
                popNotice("您的账号在其他地方登陆，请重新登陆", true);
            } else {
                showMsg("当前版本不支持此功能，请升级到最新版本");
            }
        });
    }

    /**
     * Same javascript: form as media_camera_result, answering callbackH5; onActivityResult uses it
     * for the scan result.
     */
    private void callbackUrl(String uri) {
        Log.d(TAG, "callbackH5: " + uri);
        mHandler.post(() -> web.loadUrl("javascript:" + callbackH5 + "('" + uri + "')"));
    }

    //H5保存图片
    @Override
    public void media_saveImageWithBase64String(final String base64, final String callbackH5) {
        // The save reports through a toast; the stored name only matters to a later callbackUrl.
        this.callbackH5 = callbackH5;
        mHandler.post(() -> {
            // The file is named from the current time in milliseconds plus ".png", under the same
            // directory that the base64 data is written to.
            String fileName = System.currentTimeMillis() + ".png";
            // Only a successful write leads to the media scan and the toast; a failed one ends
            // quietly.
            if (Utils.base64ToFile(base64, Utils.GetDir("/dianjia/") + "/" + fileName)) {
                try {
                    File file = new File(Utils.GetDir("/dianjia/"), fileName);
                    // The scan broadcast makes the new file visible to gallery apps.
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(Uri.fromFile(file));
                    sendBroadcast(intent);
                    ShowToast("保存成功");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void scanQrCode(String callbackH5) {
        // The scanner result comes back as request code 4 in onActivityResult, which answers this
        // callback.
        this.callbackH5 = callbackH5;
        mHandler.post(() -> {
            final Intent intent = new Intent();
            intent.setClass(LoadH5ByX5Act.this, ReadCardScanAct.class);
            switchToActivityForResult(intent, 4);
        });
    }

    /**
     * Gson target for the HUIKE_Pay_H5 params, filled by the JSON keys "url" and "referer".
     */
    class HK_BEAN {
        String url;
        String referer;
    }

    @Override
    protected void widgetListener() {
        // The left button closes the activity at once, while the back key first steps back through
        // the page history.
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
     * Steps in order: optional cookie sync, host capture, first load with session headers, then
     * the clients, settings and bridge.
     */
    private void setWebView(String url) {
        if (cookie) {
            synCookies(url);
        }
        // Links are kept in the view only when their host equals this one; a null URL leaves host
        // null.
        host = url == null ? null : Uri.parse(url).getHost();
        Log.d("jack", "loadWeb: model" + App.DNSTYPE);
        String sessionId = "";
        // sessionId stays "" when the client has no cookie map; both headers carry the same value.
        if (OkHttpClientManager.cookMap != null)
            sessionId = OkHttpClientManager.cookMap.get("ASP.NET_SessionId");//从服务器获取sessionid
        Log.e(TAG, "ASP.NET_SessionId===》 " + sessionId);
        Map<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("dsprequestid", sessionId);
        extraHeaders.put("ASP.NET_SessionId", sessionId);
        web.loadUrl(url, extraHeaders);

        web.setWebViewClient(wvc);
        web.setWebChromeClient(wcc);
        // The bridge is built around this activity and exposed to page script as "draderel".
        jsobject = new JSObject(this, this);
        web.getSettings().setTextZoom(100);
        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setDomStorageEnabled(true);//设置 H5 localStorage
        web.addJavascriptInterface(jsobject, "draderel");//h5与java交互
    }

    /**
     * 同步cookie
     */
    public void synCookies(String url) {
        try {
            Uri uri = Uri.parse(url);
            // Must run before CookieSyncManager.getInstance below.
            CookieSyncManager.createInstance(LoadH5ByX5Act.this);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            // The 200 ms pauses follow the removal and the sync, putting a gap before the cookies
            // are set and before the page loads.
            cookieManager.removeSessionCookie();
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (OkHttpClientManager.cookMap != null) {
                for (String key : OkHttpClientManager.cookMap.keySet()) {
                    String value = OkHttpClientManager.cookMap.get(key);
                    String cook = key + "=" + value;
                    System.out.println("synCookies----->" + cook);
                    // Each entry is written as key=value for the host, e.g. ASP.NET_SessionId=xyz.
                    cookieManager.setCookie(uri.getHost(), cook);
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
     * Drives the progress bar; at its maximum the bar is hidden and reset to 0 until a link
     * handler shows it again.
     */
    WebChromeClient wcc = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView webView, int progress) {
            LoadH5ByX5Act.this.progress.setProgress(progress);
            if (progress == LoadH5ByX5Act.this.progress.getMax()) {
                LoadH5ByX5Act.this.progress.setVisibility(View.GONE);
                LoadH5ByX5Act.this.progress.setProgress(0);
            }
        }
    };

    /**
     * Both overloads return true, so this client decides every navigation itself: it opens the
     * dialer, the browser or the weixin handler, or loads the page in this view.
     */
    WebViewClient wvc = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {// 使当前应用的webView打开链接
            Log.e("xxx", "----V1----shouldOverrideUrlLoading: " + url);
            if (url.startsWith("tel:")) {//用来拨号
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                startActivity(intent);
            } else if (url.startsWith("http:") || url.startsWith("https:")) {
                if (!TextUtils.equals(Uri.parse(url).getHost(), host)) {//其他站点的链接用浏览器打开
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return true;
                }
                view.loadUrl(url);
                progress.setVisibility(View.VISIBLE);
            } else if (url.startsWith("weixin:")) {
                toWeChat(url);
            }
            // Schemes other than tel, http(s) and weixin are consumed here without any action.
            return true;
        }

        //V2
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Log.e("xxx", "---V2---shouldOverrideUrlLoading: " + request.getUrl().toString());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                String url = request.getUrl().toString();

                if (url.startsWith("tel:")) {//用来拨号
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(intent);
                    return true;
                } else if (url.startsWith("weixin:")) {
                    toWeChat(url);
                    return true;
                } else if (url.startsWith("http") && !TextUtils.equals(request.getUrl().getHost(), host)) {//其他站点的链接用浏览器打开
                    startActivity(new Intent(Intent.ACTION_VIEW, request.getUrl()));
                    return true;
                } else {
                    progress.setVisibility(View.VISIBLE);
                    view.loadUrl(url, amap);
                }
            } else {
                // Below Lollipop the request's toString() is used as the URL.
                progress.setVisibility(View.VISIBLE);
                view.loadUrl(request.toString(), amap);
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {//页面加载完毕
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {//页面开始加载
            super.onPageStarted(view, url, favicon);
        }

        // Load errors are ignored, so a failed page just stays as the view shows it.
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {//页面加载失败
        }
    };

    /**
     * Hands the weixin: URL to whichever app handles it through ACTION_VIEW with
     * FLAG_ACTIVITY_CLEAR_TOP.
     */
    private void toWeChat(String url) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    //---权限返回-----------------------------------------------------------------------------------------------
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PermissionUtils.ACCESS_AND_CHANGE_FILES_ON_INTERNAL_STORAGE://读写权限
                if (PermissionUtils.allPermissionGranted(grantResults)) {
                    //读写权限允许了
                    pickImgGalleryCrop();
                } else {
                    if (!PermissionUtils.shouldShowExplanation(this, permissions)) {
                        PermissionUtils.goSetting(this);
                    } else {
                        Toast.makeText(this, "相应权限被拒绝", Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            case PermissionUtils.PERMISSION_CAMERA_STORAGE://相机权限
                if (PermissionUtils.allPermissionGranted(grantResults)) {
                    //摄像头权限允许了
                    pickImgCameraCrop();
                } else {
                    if (!PermissionUtils.shouldShowExplanation(this, permissions)) {
                        PermissionUtils.goSetting(this);
                    } else {
                        Toast.makeText(this, "相应权限被拒绝", Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }

    }

    /**
     * Creates a "Sandbox" folder under the app's external files directory if needed; the trailing
     * separator lets file names be appended directly.
     */
    private String getSandboxPath() {
        File externalFilesDir = context.getExternalFilesDir("");
        File customFile = new File(externalFilesDir.getAbsolutePath(), "Sandbox");
        if (!customFile.exists()) {
            customFile.mkdirs();
        }
        return customFile.getAbsolutePath() + File.separator;
    }


    //---数据返回----------------------------------------------------------------------------------------------
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first so the base class sees every result before the cases below.
        LogUtils.d(" onActivityResul requestCode：" + requestCode);
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1://拍照
                //发送到截图Activity
                if (resultCode == RESULT_OK) {
                    // Camera result: the photo file goes to PicUtils.beginCrop with
                    // couponImagePath as the output, and the crop returns as Crop.REQUEST_CROP.
                    String path = PicUtils.getTakeImageFile().getAbsolutePath();
                    Uri imageUri = Uri.fromFile(new File(path));
                    PicUtils.beginCrop(this, imageUri, couponImagePath, 8, 5, 640, 400);
                }
                break;
            // The cropped file at couponImagePath is turned into a string and sent to
            // media_camera_callback.
            case Crop.REQUEST_CROP:
                if (resultCode == RESULT_OK) {
                    //裁剪保存完毕
                    media_camera_result(Objects.requireNonNull(UploadBean.imageToString(couponImagePath)));
                }
                break;
            //相册
            case Crop.REQUEST_PICK:
                // Gallery result: the chosen URI is cropped to couponImagePath the same way as a
                // camera photo.
                if (resultCode == RESULT_OK) {
                    //发送到截图Activity
                    Uri selectedImageUri = data.getData();
                    PicUtils.beginCrop(this, selectedImageUri, couponImagePath, 8, 5, 640, 400);
                }
                break;
            // Re-runs the picker that isStorage records: true for the gallery, false for the
            // camera.
            case 14:
                if (isStorage) pickImgGalleryCrop(); //相册
                else pickImgCameraCrop();// 相机

                break;
            // Answers the page in every case: success with scanInfo as data, or failure, sent as
            // JSON through callbackUrl.
            case 4:
                H5CallbackMessage h5CallbackMessage = new H5CallbackMessage();
                if (resultCode == RESULT_OK) {
                    String scanInfo = data.getStringExtra("scanInfo");
                    h5CallbackMessage.setSuccess(true);
                    h5CallbackMessage.setMessage("扫码成功");
                    h5CallbackMessage.setData(scanInfo);
                } else {
                    h5CallbackMessage.setSuccess(false);
                    h5CallbackMessage.setMessage("扫码失败");
                }
                callbackUrl(new Gson().toJson(h5CallbackMessage));
                break;
        }
    }

    /**
     * 点击消息，告诉服务器
     *
     * @param messageGuid
     */
    private void clickMessage(String messageGuid) {
        // Sends a GET to MessageCenter/ClickMessage/ with the guid appended; both callbacks are
        // empty, so the reply changes nothing here.
        String url____ = "MessageCenter/ClickMessage/" + messageGuid;
        OkHttpClientManager.getInstance().getAsyn(url____, new ActResultCallback<JsonMessage<UnreadMsg>>() {
            @Override
            public void onFailure(JsonMessage<UnreadMsg> response) {
            }

            @Override
            public void onSuccess(JsonMessage<UnreadMsg> response) {
            }
        }, new AsyncNoticeBean(false, "", LoadH5ByX5Act.this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the page history; only when there is none does the key reach the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && web.canGoBack()) {
            web.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
