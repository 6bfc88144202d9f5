/*
 * WebView that is configured for scripts, zoom, wide viewports, no caching and a fixed user agent,
 * and that offers to save an image the user long-presses. The long press opens an action sheet,
 * and its save item starts a DownPicUtil download. The download callback passes the local path to
 * the handler. The handler then inserts the file into the MediaStore image collection and
 * broadcasts a media-scan request for it.
 */
package com.draderel.commonmodule.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.draderel.commonmodule.utils.DownPicUtil;

import java.io.File;

/**
 * 长按保存图片
 */
public class SaveImageWebView extends WebView {
    /**
     * Kept for the action sheet, toasts, content resolver and broadcast used after construction.
     */
    private Context context;
    public SaveImageWebView(Context context) {
        super(context);
        init(context);
    }

    public SaveImageWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SaveImageWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        WebSettings webSettingsSettings = getSettings();

        // A scale of 0 leaves the initial zoom to the WebView's default behaviour.
        setInitialScale(0);

        /** Settings the elements required to load the web page */
        webSettingsSettings.setJavaScriptEnabled(true);         // Support js
        webSettingsSettings.setBuiltInZoomControls(true);

        webSettingsSettings.setSavePassword(false);             // Whether to remember account password
        webSettingsSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettingsSettings.setSupportZoom(true);               // Support zoom
        // Together with overview mode, this lays pages out at their declared viewport width and
        // then zooms out to fit the screen.
        webSettingsSettings.setUseWideViewPort(true);
        webSettingsSettings.setLoadWithOverviewMode(true);

        // caching
        webSettingsSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);        // Set the cache mode
        webSettingsSettings.setDomStorageEnabled(true);         // Local storage DOM
        webSettingsSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            // This setter only exists from API 21, hence the version check; compatibility mode
            // lets some HTTP subresources load inside HTTPS pages.
            webSettingsSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Every request carries this fixed user agent instead of the WebView's own.
        webSettingsSettings.setUserAgentString("Mozilla/5.0 (Linux; Android 10; Mi9 Pro 5G Build/QKQ1.190825.002; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/77.0.3865.120 MQQBrowser/6.2 TBS/045317 Mobile Safari/537.36 MMWEBID/7733 MicroMessenger/7.0.17.1720(0x2700113B) Process/tools WeChat/arm64 NetType/WIFI Language/zh_CN ABI/arm64");
        webSettingsSettings.setDefaultTextEncodingName("utf-8");        // Set the encoding
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                HitTestResult result = getHitTestResult();
                // Only plain images and images inside links trigger the save sheet; for both types
                // getExtra returns the image URL.
                if (result.getType() == HitTestResult.IMAGE_TYPE ||
                        result.getType() == HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {

                    String picurl = result.getExtra();
                    downloadImg(picurl);
                }
                // Returning true consumes every long press, including those not on images, so the
                // default long-press handling never starts.
                return true;
            }
        });
    }

    public void downloadImg(final String url) {
        new ActionSheetDialog(context)
                .builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("保存到相册",
                        ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // The downloaded file's path is handed to the handler instead of
                                // being used directly, so the gallery work runs on the handler's
                                // looper.
                                DownPicUtil.downPic(url, new DownPicUtil.DownFinishListener() {
                                    @Override
                                    public void getDownPath(final String s) {
                                        Toast.makeText(context, "下载完成", Toast.LENGTH_LONG).show();
                                        Message msg=Message.obtain();
                                        msg.obj=s;
                                        handler.sendMessage(msg);


                                    }


                                });


                            }
                        }).show();
    }

    /**
     * Created during field initialisation, so it is bound to the looper of the thread that
     * constructs this view.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String s= (String) msg.obj;
            // s is the absolute path of the downloaded image; its last segment is used as the title
            String[] split = s.split("/");
            // 存入图库并通知图库更新
            try {
                File file = new File(s);
                // Copies the file into the image collection, titled with the last path segment and
                // with no description; a path ending in /Pictures/a.jpg gets the title a.jpg.
                MediaStore.Images.Media.insertImage(context.getContentResolver(),
                        s, split[split.length-1], null);
                // The scan broadcast also makes the original downloaded file itself show up in
                // media listings.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(file);
                intent.setData(uri);
                context.sendBroadcast(intent);
                Toast.makeText(context,"图片保存图库成功",Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

}
