/*
 * Same save-on-long-press flow as the platform WebView variant, built on an X5WebView and using
 * the Tencent SDK's WebSettings and HitTestResult. It sets numeric values where the platform
 * variant uses named constants. Long-pressing an image shows a save sheet. DownPicUtil downloads
 * the image, and the handler writes the result into the MediaStore and requests a media scan.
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
import android.widget.Toast;

import com.draderel.commonmodule.utils.DownPicUtil;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.ycbjie.webviewlib.X5WebView;

import java.io.File;

public class SaveImageX5WebView extends X5WebView {

    /**
     * Needed after construction for the sheet, toasts and the gallery insert.
     */
    private Context context;

    public SaveImageX5WebView(Context context) {
        super(context);
        init(context);
    }

    public SaveImageX5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    private void init(Context context) {
        this.context = context;
        WebSettings webSettingsSettings = getSettings();

        // Zero keeps the engine's default initial zoom.
        setInitialScale(0);

        /** Settings the elements required to load the web page */
        webSettingsSettings.setJavaScriptEnabled(true);         // Support js
        webSettingsSettings.setBuiltInZoomControls(true);

        webSettingsSettings.setSavePassword(false);             // Whether to remember account password
        webSettingsSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettingsSettings.setSupportZoom(true);               // Support zoom
        // Pages are laid out at their viewport width and, with overview mode, scaled down to the
        // screen width.
        webSettingsSettings.setUseWideViewPort(true);
        webSettingsSettings.setLoadWithOverviewMode(true);

        // caching
        webSettingsSettings.setCacheMode(2);        // Set the cache mode (no cache)
        webSettingsSettings.setDomStorageEnabled(true);         // Local storage DOM
        webSettingsSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            // Guarded by API 21 to mirror the platform WebView variant's version check.
            webSettingsSettings.setMixedContentMode(2);        // Mixed content compatibility mode
        }
        // The engine's own user agent is replaced with this fixed string for every request.
        webSettingsSettings.setUserAgentString("Mozilla/5.0 (Linux; Android 10; Mi9 Pro 5G Build/QKQ1.190825.002; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/77.0.3865.120 MQQBrowser/6.2 TBS/045317 Mobile Safari/537.36 MMWEBID/7733 MicroMessenger/7.0.17.1720(0x2700113B) Process/tools WeChat/arm64 NetType/WIFI Language/zh_CN ABI/arm64");
        webSettingsSettings.setDefaultTextEncodingName("utf-8");        // Set the encoding
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                WebView.HitTestResult result = getHitTestResult();
                // Image and linked-image hits both carry the image URL in getExtra; other hit
                // types do nothing.
                if (result.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                        result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {

                    String picurl = result.getExtra();
                    downloadImg(picurl);
                }
                // The long press is always consumed, whether or not it landed on an image.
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
                                // The callback only posts the path; inserting into the gallery is
                                // left to the handler.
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
     * Bound at construction time to the looper of the thread creating the view.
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
                // The title is the final path segment, for example a.jpg for a path ending in
                // /Download/a.jpg; the description is null.
                MediaStore.Images.Media.insertImage(context.getContentResolver(),
                        s, split[split.length-1], null);
                // Asks the media scanner to index the downloaded file at its own location.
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
