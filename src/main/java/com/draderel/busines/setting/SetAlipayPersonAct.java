/*
 * Lets the user set a personal Alipay payment image. loadParameter fetches the stored image URL.
 * Tapping the image starts a chain: pick a gallery picture, crop it in SetCutviewAct, write the
 * crop as a JPEG to filePath, upload that file, then save the returned server path as the
 * PersonalAlipayQrPath parameter. Request codes 2 and 3 link the gallery and crop steps through
 * onActivityResult, so they must match the codes used when launching. saveZoomPhoto writes
 * filePath and uploadFile reads it, and MyResultCallback shows and hides the progress dialog
 * around each request.
 */
package com.draderel.busines.setting;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import com.draderel.busines.login.WelcomeAct;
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

public class SetAlipayPersonAct extends BaseActivity implements View.OnClickListener {

    private LinearLayout line_layout ;
    private RelativeLayout relatPen;
    private ImageView rimImage,qrcodeImage;
    private TextView teachText;
    private PopupWindow popupWindow;
    private ImageView imageView;
    /**
     * Holds the loaded remote image URL; set only when the server returns a non-empty value.
     */
    private String Url;
    private DisplayImageOptions options;
    private ParameterEntity parameterEntity;
    /**
     * Used as the request tag for the load and parameter-save calls.
     */
    private String Tag="SetAlipayPersonAct";
    /**
     * Assigned in init(), once the context is attached, by reading preferences through this;
     * the file name is built from the cached account.
     */
    private String filePath;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_set_payparamter;
    }

    private void initImageOptions(){
        // Loading and empty URLs show the normal placeholder and failures show the fail image; the
        // image loader keeps results in memory and on disk.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.basic_normal_img)
                .showImageForEmptyUri(R.drawable.basic_normal_img)
                .showImageOnFail(R.drawable.basic_normal_img_fail)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    private void loadParameter(){
        String url="Settings/GetParameterValue/PersonalAlipayQrPath";
        OkHttpClientManager.getInstance().getAsyn(url, new MyResultCallback<JsonMessage<String>>() {
            @Override
            public void onSuccess(JsonMessage<String> response) {
                if (response.isSuccess()){
                    // A null or empty value means no image has been saved yet, so the frame and
                    // the edit overlay are hidden.
                    if (response.getData()==null||response.getData().equals("")){
                        rimImage.setVisibility(View.GONE);
                        relatPen.setVisibility(View.GONE);
                    }else {
                        Url=response.getData();
                        imageLoader.displayImage(Url,qrcodeImage,options);
                        relatPen.setVisibility(View.VISIBLE);
                    }
                    // The content layout is made visible only here, after a successful response;
                    // an error response leaves it as the layout defines it.
                    line_layout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(JsonMessage<String> response) {

            }
        },new AsyncNoticeBean(true,"",context),Tag);
    }

    @Override
    protected void initGetData() {

    }

    @Override
    protected void findViews() {
        line_layout=(LinearLayout)findViewById(R.id.qr_paramete_layout);
        rimImage=(ImageView)findViewById(R.id.weachat_image_rim);
        qrcodeImage=(ImageView)findViewById(R.id.weachat_image_add);
        relatPen = (RelativeLayout)findViewById(R.id.weachat_rela_pen);
        teachText =(TextView)findViewById(R.id.weachat_text_teach);
    }

    private void initpopWindows(){
        View view = LayoutInflater.from(SetAlipayPersonAct.this).inflate(R.layout.popwindw_teachset, null);
        // Full-screen and focusable; a new popup is built and shown on every tap of the tutorial
        // text.
        popupWindow = new PopupWindow(view,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,true);
        popupWindow.showAtLocation(topbar, Gravity.NO_GRAVITY,0,0);
        imageView =(ImageView)view.findViewById(R.id.paytyep_image);
        imageView.setBackground(getResources().getDrawable(R.drawable.teachset_alipay));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    @Override
    protected void init() {
        topbar.setTitle("支付宝","");
        // Built after the context is attached, from the cached account name, so each account
        // writes its own file name.
        filePath = Utils.GetDir("/dianjia/"+CacheUtils.getStringpreferenceValue(this, "account")+"_Alipay.jpg");
        initImageOptions();
        // The options must exist before loadParameter, because its success callback passes them to
        // the image loader.
        loadParameter();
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
        // Only the tutorial text and the add image have cases; clicks from any other view do
        // nothing.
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
        intent.setType("image/*"); // 从所有图片中进行选择
        switchToActivityForResult(intent, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both steps act only on RESULT_OK, so a cancelled picker or crop leaves the current image
        // untouched.
        switch (requestCode){
         case 2:
          if (resultCode == RESULT_OK) {
           WelcomeAct.myLog("---------->> getPath = "+data.getData());
           // The content URI is resolved to a file path because SetCutviewAct decodes its picture
           // from a path.
           String imgPath = PhotoZoomUtils.getPath(SetAlipayPersonAct.this, data.getData());
           WelcomeAct.myLog("path ------->>> "+imgPath);
           cutPictrue(imgPath);
          }
          break;
         case 3:
          if (resultCode == RESULT_OK) {
           Log.d("qrdebug"," 剪切完成 -------------。。》 ");
           // The crop screen returns JPEG bytes under the bitmap extra, which saveZoomPhoto
           // decodes.
           saveZoomPhoto(data);
          }
          break;
        }
    }
    /**
     * 调用剪切界面
     */
    private void cutPictrue(String picPaht){
        Bundle bundle=new Bundle();
        // The Path key must match the key SetCutviewAct reads in initGetData.
        bundle.putString("Path", picPaht);
        switchToActivityForResult(context, SetCutviewAct.class, bundle, 3);
    }
    /**
     * 将bitmap保持成图片保存到本地
     *
     * @param picdata
     */
    private void saveZoomPhoto(Intent picdata) {
     byte[] bis = picdata.getByteArrayExtra("bitmap");
        // decodeByteArray returns null for bytes it cannot decode, in which case nothing is shown,
        // written or uploaded.
        Bitmap bitmap = BitmapFactory.decodeByteArray(bis, 0, bis.length);
     if (bitmap!=null) {
         // The image is shown before the write, so the user sees the crop even if saving fails.
         qrcodeImage.setImageBitmap(bitmap);
         File file = new File(filePath);
         try {
          if (!file.exists()) {
           file.createNewFile();
          }
          FileOutputStream fileOutputStream = null;
          // FileOutputStream overwrites an existing file, so a new crop replaces the previous one
          // for this account.
          fileOutputStream = new FileOutputStream(file);
          bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
          fileOutputStream.close();
          // Upload starts only after the stream is closed and the file is complete; an exception
          // anywhere above is caught silently and skips the upload.
          uploadFile();
         } catch (Exception e) {

         }
     }
    }
    private void uploadFile(){
        // UploadBean.imageToString builds the request body from the saved file; a null result ends
        // the upload with no message.
        String filePicJson = UploadBean.imageToString(filePath);
        if (filePicJson==null){
            return;
        }
        String url = "Settings/UpLoad";
        // The upload shows its own progress message and uses an empty tag.
        OkHttpClientManager.getInstance().postAsync(url, filePicJson, new MyResultCallback<JsonMessage<String>>() {
            @Override
            public void onSuccess(JsonMessage<String> response) {
                if (response.isSuccess()){
                    rimImage.setVisibility(View.VISIBLE);
                 // The path returned by the server is stored as the parameter, so the next
                 // loadParameter shows the uploaded image.
                 saveParameter(response.getData());
                    relatPen.setVisibility(View.VISIBLE);
                }else {
                 ShowToast(response.getMessage());
                }
            }

            @Override
            public void onFailure(JsonMessage<String> response) {

            }
        }, new AsyncNoticeBean(true, "正在上传", context), "");
    }

    private void saveParameter(String parameters){
     parameterEntity = new ParameterEntity();
     parameterEntity.setKeyname("PersonalAlipayQrPath");
     parameterEntity.setValue(parameters);
     // The entity is serialized to JSON and posted; only an unsuccessful response produces a
     // toast.
     String jsonParam = JsonParse.toJsonString(parameterEntity);
     String url = "Settings/EditParameter";
     OkHttpClientManager.getInstance().postAsync(url, jsonParam, new MyResultCallback<JsonMessage<String>>() {
      @Override
      public void onSuccess(JsonMessage<String> response) {
       if (!response.isSuccess()){
        ShowToast(response.getData());
       }
      }

      @Override
      public void onFailure(JsonMessage<String> response) {

      }
     },new AsyncNoticeBean(true,"",context),Tag);

    }
    /**
     * 网络回调的封装（自定义）
     * @param <T>
     */
    public abstract class MyResultCallback<T> extends ResultBack<T> {

        /**
         * Shows the activity's progress dialog before a request when its notice bean asks for one,
         * using the bean's message.
         */
        @Override
        public void onBefore(Request request, AsyncNoticeBean asyncNoticeBean) {
            super.onBefore(request, asyncNoticeBean);
            if (asyncNoticeBean.isShow()) {
                showDialoge(asyncNoticeBean.getMessage());
            }
        }

        /**
         * Dismisses the dialog after every request, whether or not one was shown.
         */
        @Override
        public void onAfter() {
            super.onAfter();
             dissMissDialoge();
        }
    }
}
