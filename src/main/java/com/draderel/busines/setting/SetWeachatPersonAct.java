/*
 * Lets the user view and replace a personal payment QR image whose location is stored on the
 * server as the parameter PersonalWeixinQrPath. init builds the local file path and image options,
 * then loadParameter fetches the current value and shows the image and edit controls only when a
 * non-empty value comes back. Tapping the image opens a content picker (request 2), and the picked
 * path goes to SetCutviewAct (request 3). The returned bitmap bytes are shown, written as JPEG to
 * filePath and uploaded, and the upload's returned data is then saved through
 * Settings/EditParameter, so the two posts run strictly in sequence. MyResultCallback shows a
 * progress dialog before each request and dismisses it after.
 */
package com.draderel.busines.setting;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.squareup.okhttp.Request;
import com.draderel.busines.gethering.bean.ParameterEntity;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.ResultBack;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.communication.bean.JsonParse;
import com.draderel.commonmodule.communication.bean.UploadBean;
import com.draderel.commonmodule.utils.CacheUtils;
import com.draderel.commonmodule.utils.PhotoZoomUtils;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;

import java.io.File;
import java.io.FileOutputStream;

public class SetWeachatPersonAct extends BaseActivity implements View.OnClickListener {

    private TextView teachText;
    private ImageView rimImage;
    private ImageView qrcodeImage;
    private LinearLayout line_layout;
    private RelativeLayout relatPen;
    private PopupWindow popupWindow;
    private ImageView imageView;


    /**
     * Rebuilt on every saveParameter call, so it only ever holds the last entity sent.
     */
    private ParameterEntity parameterEntity;
    /**
     * Passed as the request tag by loadParameter and saveParameter; uploadFile passes an empty tag
     * instead.
     */
    private String Tag=SetWeachatPersonAct.class.getSimpleName();
    /**
     * Built by initImageOptions and read in loadParameter's callback, so init must build it before
     * calling loadParameter.
     */
    private DisplayImageOptions options;
    /**
     * Initialised in init, once the activity is attached and can serve as context for the
     * preference read; the local copy is named per account so accounts do not
     * overwrite each other's image.
     */
    private String filePath;
    /**
     * Set only when loadParameter receives a non-empty value; it stays null otherwise.
     */
    private String Url;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_set_payparamter;
    }

    @Override
    protected void findViews() {
        line_layout= (LinearLayout) findViewById(R.id.qr_paramete_layout);
        rimImage= (ImageView) findViewById(R.id.weachat_image_rim);
        qrcodeImage= (ImageView) findViewById(R.id.weachat_image_add);
        relatPen= (RelativeLayout) findViewById(R.id.weachat_rela_pen);
        teachText= (TextView) findViewById(R.id.weachat_text_teach);
    }

    @Override
    protected void initGetData() {

    }
    /**
     * Creates a new full-screen, focusable popup on every tap of the tutorial text and anchors it
     * at topbar, which must already exist. Tapping anywhere on the inflated content dismisses it.
     */
    private void initpopWindows(){
        View windowview= LayoutInflater.from(this).inflate(R.layout.popwindw_teachset,null);
        popupWindow=new PopupWindow(windowview,ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT,true);
        popupWindow.showAtLocation(topbar, Gravity.NO_GRAVITY,0,0);
        imageView= (ImageView) windowview.findViewById(R.id.paytyep_image);
        imageView.setBackground(getResources().getDrawable(R.drawable.teachset_wechat));
        windowview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    @Override
    protected void init() {
        // Depends on the "account" preference, so each account writes its own JPEG; saveZoomPhoto
        // and uploadFile both rely on this path being set here first.
        filePath= Utils.GetDir("/dianjia/"+CacheUtils.getStringpreferenceValue(this, "account")+"_Weixin.jpg");
        topbar.setTitle("微信支付", "");
        initImageOptions();
        // Runs after initImageOptions because its success callback displays the image with
        // options.
        loadParameter();
    }

    /**
     * The loading and empty-URI states share one placeholder, while a failed load gets its own
     * image; results are cached in memory and on disk, so a replaced image at the same URL may
     * still come from cache.
     */
    private void initImageOptions() {
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.basic_normal_img)
                .showImageForEmptyUri(R.drawable.basic_normal_img)
                .showImageOnFail(R.drawable.basic_normal_img_fail)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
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
        teachText.setOnClickListener(this);
        qrcodeImage.setOnClickListener(this);
        rimImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the tutorial text and the QR image have cases; any other clicked view falls through
        // with no action.
        switch (v.getId()){
            case R.id.weachat_text_teach:
                initpopWindows();
                break;
            case R.id.weachat_image_add:

                transferGallery();
                break;
        }
    }
    public void transferGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
        intent.setType("image/*");
        switchToActivityForResult(intent, 2);
    }
    /**
     * SetCutviewAct receives a filesystem path under the key "Path", not a content Uri, and
     * answers on request code 3.
     */
    private void cutPictrue(String picUri){
        Bundle bundle=new Bundle();
        bundle.putString("Path", picUri);
        switchToActivityForResult(context, SetCutviewAct.class, bundle, 3);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 2: image picked from the gallery, 3: image cropped
        switch (requestCode) {
            case 2:
                if (resultCode == RESULT_OK) {
                    // PhotoZoomUtils turns the picked content Uri into a path string, because
                    // cutPictrue passes a path rather than the Uri.
                    cutPictrue(PhotoZoomUtils.getPath(SetWeachatPersonAct.this, data.getData()));
                }
                break;
            case 3:
                if (resultCode == RESULT_OK){
                    Log.d("luobin"," 剪切完成 -------------。。》 ");
                    // The crop result must carry the image as a "bitmap" byte-array extra, which
                    // saveZoomPhoto reads.
                    saveZoomPhoto(data);
                }
        }
    }
    private void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 250);
        intent.putExtra("outputY", 250);
        intent.putExtra("outputFormat", "jpg");
        intent.putExtra("return-data", true);
        intent.putExtra("noFaceDetection", true);
        switchToActivityForResult(intent, 3);
    }

    /**
     * Decodes the cropped bytes, shows them at once, writes them as a JPEG at quality 100 to
     * filePath and only then uploads, because uploadFile reads the image back from that file.
     */
    private void saveZoomPhoto(Intent picdata) {
        byte[] bitmapByte = picdata.getByteArrayExtra("bitmap");
        final Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapByte, 0, bitmapByte.length);
        // decodeByteArray returns null for bytes it cannot decode; then nothing is shown, written
        // or uploaded.
        if (bitmap != null) {

            qrcodeImage.setImageBitmap(bitmap);
            File file = new File(filePath);
            try {
                // A missing file is created first; an existing one is overwritten, because
                // FileOutputStream truncates it on open.
                if (!file.exists()) {
                    file.createNewFile();
                }
                FileOutputStream bos = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.close();
                // Called after close so the whole JPEG is on disk before UploadBean reads it.
                uploadFile();
            } catch (Exception e) {

            }
        }
    }

    /**
     * GETs the PersonalWeixinQrPath value. A null or empty value hides rimImage and relatPen; any
     * other value is loaded into qrcodeImage and relatPen is shown. line_layout is made visible
     * only when isSuccess is true, so a failed call leaves every view as the layout defines it.
     */
    private void loadParameter() {

        OkHttpClientManager.getInstance().getAsyn("Settings/GetParameterValue/" + "PersonalWeixinQrPath",
                new MyResultCallback<JsonMessage<String>>() {
                    @Override
                    public void onSuccess(JsonMessage<String> response) {
                        if (response.isSuccess()) {
                            if (response.getData() == null || response.getData().equals("")) {
                                rimImage.setVisibility(View.GONE);
                                relatPen.setVisibility(View.GONE);
                            } else {
                                Url = response.getData();
                                imageLoader.displayImage(Url, qrcodeImage, options);
                                relatPen.setVisibility(View.VISIBLE);

                            }
                            line_layout.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(JsonMessage<String> errorMsg) {

                    }
                }, new AsyncNoticeBean(true, "", context), Tag);

    }

    private void uploadFile() {

        // A null result from imageToString ends the upload here, before any request is sent or any
        // dialog is shown.
        String photoBeen = UploadBean.imageToString(filePath);
        if (photoBeen == null) return;
        OkHttpClientManager.getInstance().postAsync("Settings/UpLoad",
                photoBeen, new MyResultCallback<JsonMessage<String>>() {
                    @Override
                    public void onSuccess(JsonMessage<String> response) {

                        // On success the returned data becomes the new parameter value through
                        // saveParameter, and both edit controls are made visible.
                        if (response.isSuccess()) {
                            rimImage.setVisibility(View.VISIBLE);
                            saveParameter(response.getData());
                            relatPen.setVisibility(View.VISIBLE);
                        } else {
                            ShowToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(JsonMessage<String> errorMsg) {

                    }
                }, new AsyncNoticeBean(true, "正在上传",context),"");
    }

    /**
     * Wraps the value in a ParameterEntity under the key PersonalWeixinQrPath, serialises it with
     * JsonParse and posts it; only a response whose isSuccess is false is reported, as a toast of
     * its data.
     */
    private void saveParameter(String url) {

        parameterEntity =new ParameterEntity();
        parameterEntity.setKeyname("PersonalWeixinQrPath");
        parameterEntity.setValue(url);
        String data= JsonParse.toJsonString(parameterEntity);
        OkHttpClientManager.getInstance().postAsync("Settings/EditParameter", data, new MyResultCallback<JsonMessage<String>>() {
            @Override
            public void onSuccess(JsonMessage<String> response) {

            if (!response.isSuccess()){
                ShowToast(response.getData());
            }
            }

            @Override
            public void onFailure(JsonMessage<String> errorMsg) {

            }
        }, new AsyncNoticeBean(true,"",context), Tag);
    }

    /**
     * Abstract so that each request site supplies its own onSuccess and onFailure; every request
     * in this activity passes an AsyncNoticeBean whose first argument is true, so each one shows
     * the dialog.
     */
    public abstract class MyResultCallback<T> extends ResultBack<T> {

        @Override
        public void onBefore(Request request, AsyncNoticeBean notice) {
            super.onBefore(request, notice);
                if (notice.isShow()) {
                    showDialoge(notice.getMessage());
                }
        }


        @Override
        public void onAfter() {
            super.onAfter();
            dissMissDialoge();
        }
    }
}
