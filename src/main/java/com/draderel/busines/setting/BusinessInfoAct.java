/*
 * Shows a chain store's business profile from a parcelable bean passed in the launching intent's
 * bundle. When the user's permission string allows editing, it also lets them edit the text fields
 * in a separate editor activity or replace the logo and the store photo. An image change runs a
 * gallery pick or a camera capture through a crop step, uploads the cropped file, then posts the
 * new URL to the server as a key/value pair. The isStroeImage flag is set when one of the two
 * images is tapped, and every later step reads it to choose the target file, crop shape and server
 * key. So the flag must not change between the tap and the upload callback. Network requests carry
 * a tag so they can be cancelled when the screen is destroyed.
 */
package com.draderel.busines.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.soundcloud.android.crop.Crop;
import com.squareup.okhttp.Request;
import com.draderel.busines.main.bean.MainBean;
import com.draderel.commonmodule.activity.App;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.bean.Constant;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.ResultBack;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.communication.bean.JsonParse;
import com.draderel.commonmodule.fileupload.UploadFileUtils;
import com.draderel.commonmodule.utils.CacheUtils;
import com.draderel.commonmodule.utils.PermissionUtils;
import com.draderel.commonmodule.utils.PicUtils;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.view.PopDialoge;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class BusinessInfoAct extends BaseActivity implements View.OnClickListener {

    /**
     * Passed as the request tag to postAsync and cancelled in onDestroy; a request posted without
     * this tag would keep running after the screen closes.
     */
    private String Tag = "BusinessInfoAct";

    ImageView ivStore;
    SimpleDraweeView ivHead;
    ImageView ivCamera;
    TextView tvName;
    TextView tvDescription;
    TextView tvContact;
    TextView tvTel;
    TextView tvAddress;
    LinearLayout layName;
    LinearLayout layDescription;
    LinearLayout layContact;
    LinearLayout layTel;
    LinearLayout layAddress;
    RelativeLayout layPic;
    private View popview;

    private PopDialoge popDialoge;
    private TextView galleryText;
    private TextView cameraText;
    private TextView cancleText;

    private Bundle bundle;
    private MainBean.NewInfoBean newInfo;
    private DisplayImageOptions options;

    /**
     * Crop output file for the logo; the store-photo path below uses the same directory and
     * account, differing only by the Constant.StoreImage suffix.
     */
    private String logoImagePath = Utils.GetDir("/dianjia/" + Utils.getAccount(this) + ".jpg");
    private String storeImagePath = Utils.GetDir("/dianjia/" + Utils.getAccount(this) + Constant.StoreImage);

    //当前请求类型
    private int currentRequestType = 0;
    /**
     * Request code for the field editor; its result is read in the REQ_CODE branch of
     * onActivityResult.
     */
    public static final int REQ_CODE = 666;
    /**
     * Sent to the editor as the "type" extra to pick which field it edits; the value 5 is skipped
     * in this set.
     */
    public static final int TYPE_STORE_NAME = 1;//商家名称
    public static final int TYPE_STORE_CONTACT = 2;//联系人
    public static final int TYPE_STORE_TEL = 3;//联系人电话
    public static final int TYPE_STORE_ADDRESS = 4;//商家地址
    public static final int TYPE_STORE_REMARK = 6;//商家描述
    //门店或商家头像
    private boolean isStroeImage = false;
    private ScrollView scrollView;

    @Override
    protected void findViews() {
        ivStore = (ImageView) $(R.id.ivStore);
        ivHead = (SimpleDraweeView) $(R.id.ivHead);
        ivCamera = (ImageView) $(R.id.ivCamera);
        tvName = (TextView) $(R.id.tvName);
        tvDescription = (TextView) $(R.id.tvDescription);
        tvContact = (TextView) $(R.id.tvContact);
        tvTel = (TextView) $(R.id.tvTel);
        tvAddress = (TextView) $(R.id.tvAddress);
        layPic = (RelativeLayout) $(R.id.layPic);
        layName = (LinearLayout) $(R.id.layName);
        layDescription = (LinearLayout) $(R.id.layDescription);
        layContact = (LinearLayout) $(R.id.layContact);
        layTel = (LinearLayout) $(R.id.layTel);
        layAddress = (LinearLayout) $(R.id.layAddress);
        scrollView = (ScrollView) $(R.id.busniess_scroll);
        // The chooser dialog must exist before initpopDialoge reads its view to wire the three
        // buttons.
        popDialoge = new PopDialoge(this, R.layout.memberedit_pic_dialoge, R.style.PopDialoge);
    }

    @Override
    protected void initGetData() {
        // The launcher must supply a bundle under "intent_bundle"; without it the next line throws
        // a NullPointerException.
        bundle = getIntent().getBundleExtra("intent_bundle");
        newInfo = bundle.getParcelable("NewInfoBean");
    }

    @Override
    protected void init() {

        // The permission lookup returns a string parsed by Boolean.valueOf, so only a
        // case-insensitive "true" enables editing; anything else, null included, leaves every row
        // and image without a click listener, giving a read-only view.
        if(Boolean.valueOf(Utils.GetSubPermition(App.getInstance().getmPermition(),"ChainStore","EditChainStore"))){
            topbar.setTitle("编辑资料", "");
            ivHead.setOnClickListener(this);
            layPic.setOnClickListener(this);
            layName.setOnClickListener(this);
            layDescription.setOnClickListener(this);
            layContact.setOnClickListener(this);
            layTel.setOnClickListener(this);
            layAddress.setOnClickListener(this);
        }else{
            topbar.setTitle("商家信息", "");
        }

        initImageOptions();
        initdate();
        initpopDialoge();
    }

    private void initdate() {
        // With no bean, the views keep their layout defaults.
        if (newInfo == null)
            return;
        if (!TextUtils.isEmpty(newInfo.getBusinesslogo())) {
            // The logo goes through the Fresco view by URI, while the store photo below uses the
            // universal image loader.
            ivHead.setImageURI(newInfo.getBusinesslogo());
        }
        tvName.setText(newInfo.getBusinessname());
        tvDescription.setText(newInfo.getChainstoredescription());
        tvContact.setText(newInfo.getChainstorecontact());
        tvTel.setText(newInfo.getChainstoretel());
        // Province, city and county ids and the street address are joined with no separator; any
        // getter returning null shows up as the text "null" in the joined string.
        tvAddress.setText(newInfo.getChainstoreprovinceid() + newInfo.getChainstorecityid() + newInfo.getChainstorecountyid()
                + newInfo.getChainstoreaddress());
        if (!TextUtils.isEmpty(newInfo.getChainstoreimage())) {
            imageLoader.displayImage(newInfo.getChainstoreimage(), ivStore);
        }
    }

    private void initImageOptions() {
        // One circle placeholder serves for loading, empty URI and failure; the corner radius is
        // 64dp converted to pixels for this screen's density.
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.basic_logo_circle)
                .showImageForEmptyUri(R.drawable.basic_logo_circle)
                .showImageOnFail(R.drawable.basic_logo_circle)
                .displayer(new RoundedBitmapDisplayer(Utils.dp2px(BusinessInfoAct.this, 64))) //设置图片切圆角度
                .build();
    }

    @Override
    protected void widgetListener() {
        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {
            @Override
            public void onleftClick() {
                // The back button closes the screen without setting a result.
                finish();
            }

            @Override
            public void onrightClick() {

            }
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_busniess;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending requests carrying Tag, so their callbacks do not try to update a
        // destroyed screen.
        OkHttpClientManager.getInstance().cancelTag(Tag);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivHead:
                // The target is recorded before the chooser opens, because the camera, pick and
                // crop results all read it later to choose the path, crop ratio and server key.
                isStroeImage = false;
                chooseImg();
                break;
            case R.id.layPic:
                isStroeImage = true;
                chooseImg();
                break;
            case R.id.layName:
                goEdit(TYPE_STORE_NAME);
                break;
            case R.id.layDescription:
                goEdit(TYPE_STORE_REMARK);
                break;
            case R.id.layContact:
                goEdit(TYPE_STORE_CONTACT);
                break;
            case R.id.layTel:
                goEdit(TYPE_STORE_TEL);
                break;
            case R.id.layAddress:
                goEdit(TYPE_STORE_ADDRESS);
                break;
        }
    }


    private void goEdit(int type) {
        // This local bundle shadows the field; the editor receives the current bean and field
        // type, and returns the edited bean under "NewInfoBeanResult".
        Bundle bundle = new Bundle();
        bundle.putParcelable("NewInfoBean", newInfo);
        bundle.putInt("type", type);
        switchToActivityForResult(this, BusinessInfoEditAct.class, bundle, REQ_CODE);
    }


    private void chooseImg() {
        // Marks the chooser as the pending action, so a return with request code 14 replays it.
        // Without storage permission it shows an explanation or asks the system, and
        // onRequestPermissionsResult calls back here once the permission is granted.
        currentRequestType = 0;
        if (PermissionUtils.hasNoPermission(this, PermissionUtils.perms_storage)) {
            if (PermissionUtils.shouldShowExplanation(this, PermissionUtils.perms_storage)) {
                PermissionUtils.showExplain(this, PermissionUtils.perms_storage,
                        PermissionUtils.ACCESS_AND_CHANGE_FILES_ON_INTERNAL_STORAGE);
            } else {
                ActivityCompat.requestPermissions(this,
                        PermissionUtils.perms_storage,
                        PermissionUtils.ACCESS_AND_CHANGE_FILES_ON_INTERNAL_STORAGE);
            }
        } else {
            popDialoge.show();
        }
    }

    private void pickImgCameraCrop() {
        // Marks the camera as the pending action. Camera and storage are both required, and the
        // dialog is dismissed only on the permitted branch, so it stays open while the request is
        // pending.
        currentRequestType = 2;
        if (PermissionUtils.hasNoPermission(this, PermissionUtils.perms_camera_storage)) {
            if (PermissionUtils.shouldShowExplanation(this, PermissionUtils.perms_camera_storage)) {
                PermissionUtils.showExplain(this, PermissionUtils.perms_camera_storage,
                        PermissionUtils.PERMISSION_CAMERA_STORAGE);
            } else {
                ActivityCompat.requestPermissions(this,
                        PermissionUtils.perms_camera_storage,
                        PermissionUtils.PERMISSION_CAMERA_STORAGE);
            }
        } else {
            if (isStroeImage) {
                // The capture is directed at the file the crop will later overwrite for the chosen
                // target.
                PicUtils.transferCamera(this, storeImagePath);
            } else {
                PicUtils.transferCamera(this, logoImagePath);
            }
            popDialoge.dismiss();
        }
    }

    private void initpopDialoge() {
        popview = popDialoge.getView();
        galleryText = (TextView) popview.findViewById(R.id.memberedit_text_ablun);
        galleryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gallery branch checks no further permission here; its result comes back as
                // Crop.REQUEST_PICK.
                Crop.pickImage(BusinessInfoAct.this);
                popDialoge.dismiss();
            }
        });
        cameraText = (TextView) popview.findViewById(R.id.memberedit_text_phototgrap);
        cameraText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImgCameraCrop();
            }
        });
        cancleText = (TextView) popview.findViewById(R.id.memberdet_text_cancel);
        cancleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popDialoge.dismiss();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.d("jack", "requestCode:" + requestCode + "  resultCode:" + resultCode);
        switch (requestCode) {
            // Request code 1 is taken as the camera return; a cancelled shot starts no crop.
            case 1://返回拍照
                if (resultCode != RESULT_OK) {
                    break;
                }
                if (isStroeImage) {
                    // The captured file is read back from PicUtils. The store photo is cropped to
                    // 9:5 and output at 720x400 (720/400 = 1.8 = 9/5), while the logo below is
                    // cropped square at 250x250.
                    String picpath = PicUtils.getTakeImageFile().getAbsolutePath();
                    PicUtils.beginCrop(this, Uri.fromFile(new File(picpath)), storeImagePath, 9, 5, 720, 400);
                } else {
                    String picpath = PicUtils.getTakeImageFile().getAbsolutePath();
                    PicUtils.beginCrop(this, Uri.fromFile(new File(picpath)), logoImagePath, 1, 1, 250, 250);
                }
                break;
            case Crop.REQUEST_PICK:
                if (resultCode == RESULT_OK) {
                    if (isStroeImage) {
                        // The picked image's URI comes from the result intent and goes through the
                        // same crop settings as the camera branch.
                        PicUtils.beginCrop(this, data.getData(), storeImagePath, 9, 5, 720, 400);
                    } else {
                        PicUtils.beginCrop(this, data.getData(), logoImagePath, 1, 1, 250, 250);
                    }
                }
                break;
            case Crop.REQUEST_CROP:
                if (resultCode == RESULT_OK) {
                    // The crop wrote into the target path, so that same path is uploaded; the
                    // upload listener returns either an error message or the hosted URL.
                    uploadFile(isStroeImage ? storeImagePath : logoImagePath, new UploadFileUtils.UploadListener() {
                        @Override
                        public void onFail(String msg) {
                            ShowToast(msg);
                        }

                        @Override
                        public void onSuccess(final String url) {
                            // runOnUiThread posts the bean update and the save to the main thread,
                            // where saveUserinfo shows its progress dialog.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The server expects one field per call, for example
                                    // {"key":"businesslogo","value":url}. The bean is updated
                                    // before the server answers, so a failed save still leaves the
                                    // new URL on screen. The logo URL is also stored in
                                    // preferences under Constant.LOGOPAHT.
                                    Map<String, Object> params = new HashMap<>();
                                    if (isStroeImage) {
                                        newInfo.setChainstoreimage(url);
                                        params.put("key", "chainstoreimage");
                                        params.put("value", url);
                                    } else {
                                        newInfo.setBusinesslogo(url);
                                        params.put("key", "businesslogo");
                                        params.put("value", url);
                                        //存本地
                                        CacheUtils.setPreferenceValue(BusinessInfoAct.this, Constant.LOGOPAHT, url);
                                    }
                                    saveUserinfo(params);
                                }
                            });

                        }
                    });
                }
                break;
            // Code 14 is handled as the return from the permission settings screen and replays the
            // last guarded action: 0 reopens the chooser, 2 retries the camera, and any other
            // value does nothing.
            case 14://重新申请了权限
                if (currentRequestType != 0) {
                    if (currentRequestType == 2) {
                        pickImgCameraCrop();
                    }
                } else {
                    chooseImg();
                }
                break;
            case REQ_CODE://编辑资料
                if (resultCode == RESULT_OK) {
                    // The editor's copy replaces the bean entirely, and the views are redrawn from
                    // it.
                    newInfo = data.getParcelableExtra("NewInfoBeanResult");
                    initdate();
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PermissionUtils.ACCESS_AND_CHANGE_FILES_ON_INTERNAL_STORAGE://存储
                // If every permission is granted, the chooser is retried. If a permission was
                // refused and no explanation may be shown, which is the "don't ask again" case,
                // the app settings page opens; otherwise a short denial toast appears.
                if (PermissionUtils.allPermissionGranted(grantResults)) {
                    chooseImg();
                } else {
                    if (!PermissionUtils.shouldShowExplanation(this, permissions)) {
                        PermissionUtils.goSetting(BusinessInfoAct.this);

                    } else {
                        Toast.makeText(BusinessInfoAct.this, "相应权限被拒绝", Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            case PermissionUtils.PERMISSION_CAMERA_STORAGE://拍照
                if (PermissionUtils.allPermissionGranted(grantResults)) {
                    // Same handling as the storage case, but a grant retries the camera capture.
                    pickImgCameraCrop();
                } else {
                    if (!PermissionUtils.shouldShowExplanation(this, permissions)) {
                        PermissionUtils.goSetting(BusinessInfoAct.this);
                    } else {
                        Toast.makeText(BusinessInfoAct.this, "相应权限被拒绝", Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            default:
                // Other request codes go to BaseActivity's handling.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void saveUserinfo(Map<String, Object> params) {
        // Despite its name, filePath holds the JSON request body built from the key/value map.
        String filePath = JsonParse.toJsonString(params);
        OkHttpClientManager.getInstance().postAsync("UserManage/SetChainStoreInfo", filePath, new MyResultCallback<JsonMessage<String>>() {

            @Override
            public void onSuccess(JsonMessage<String> value) {
                // A successful save redraws from the bean, which the upload callback already
                // updated; a rejected save shows the server's message carried in the data field.
                if (value.isSuccess()) {
                    ShowToast("修改成功");
                    initdate();
                } else {
                    ShowToast(value.getData());
                }


            }

            @Override
            public void onFailure(JsonMessage<String> value) {
            }

        }, new AsyncNoticeBean(true, "保存中...", context), Tag);
    }


    /**
     * A non-static inner class, so it can reach the activity's dialog methods. onBefore shows a
     * progress dialog only when the AsyncNoticeBean asks for one, as saveUserinfo does with
     * "保存中...", and onAfter always dismisses it.
     */
    public abstract class MyResultCallback<T> extends ResultBack<T> {

        @Override
        public void onBefore(Request request, AsyncNoticeBean msg) {
            super.onBefore(request, msg);
            if (msg.isShow()) {
                showDialoge(msg.getMessage());
            }
        }

        @Override
        public void onAfter() {
            super.onAfter();
            dissMissDialoge();
        }
    }
}
