/*
 * Lets the user edit an existing count coupon and send the changes to the server. The coupon
 * arrives as a serialized CouponEntity in the "intent_bundle" extra, and init fills the form from
 * it, so initGetData must already have run. Tapping the picture opens a gallery/camera/cancel
 * dialog. Either picker, once its permissions are granted, leads to an 8:5 crop into
 * couponImagePath, and the cropped file is uploaded. The returned URL is kept in aliFilePath.
 * Saving, from the top bar or the leave prompt, validates the fields, posts them as JSON to
 * CouponPackage/EditCountCoupon, and on success finishes with RESULT_OK.
 */
package com.draderel.busines.countcoupon;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.soundcloud.android.crop.Crop;
import com.draderel.busines.coupon.bean.CouponEntity;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.bean.Constant;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.communication.bean.JsonParse;
import com.draderel.commonmodule.fileupload.UploadFileUtils;
import com.draderel.commonmodule.utils.PermissionUtils;
import com.draderel.commonmodule.utils.PicUtils;
import com.draderel.commonmodule.utils.StringUtils;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.utils.WeightUtils;
import com.draderel.commonmodule.view.AlertDialog;
import com.draderel.commonmodule.view.PopDialoge;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class CountCouponEditAct extends BaseActivity implements OnClickListener {

    private ImageView imgCoupon;
    private EditText edtMoney;
    private EditText edtName;
    private EditText edtDay;

    private EditText remarkEdit;
    private TextView lengthText;
    /**
     * Only used to work out the remaining-characters count shown under the remark field.
     */
    private int MaxLen = 100;

    private PopDialoge popDialoge;
    private TextView galleryText;
    private TextView cameraText;
    private TextView cancleText;
    private View popview;

    private CouponEntity couponEntity;

    /**
     * One fixed file serves as both the camera output and the crop target, so each new pick
     * overwrites the previous crop.
     */
    private String couponImagePath = Utils.GetDir("/dianjia/" + Constant.couponImage);
    /**
     * Records which picker was asked for last, so the permission callbacks and the case 14 result
     * can re-run that same picker.
     */
    boolean isStorage = false;
    /**
     * URL returned by the upload of a new crop. It stays null until an upload succeeds, and when
     * set it replaces the entity's image in the save request.
     */
    private String aliFilePath;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_countcoupon_edit;
    }

    @Override
    protected void findViews() {
        imgCoupon = (ImageView) $(R.id.countcouponedit_image_pic);
        edtMoney = (EditText) $(R.id.countcouponedit_edit_money);
        edtName = (EditText) $(R.id.countcouponedit_edit_name);
        edtDay = (EditText) $(R.id.countcouponedit_edit_day);

        remarkEdit = (EditText) $(R.id.remarklayout_edit);
        lengthText = (TextView) $(R.id.remarklayout_text_length);

    }

    @Override
    protected void initGetData() {
        Bundle bundle = getIntent().getBundleExtra("intent_bundle");
        // init dereferences couponEntity right away, so the caller must always put a CouponEntity
        // under this key.
        couponEntity = (CouponEntity) bundle.getSerializable("CouponEntity");
    }

    @Override
    protected void init() {
        topbar.setTitle("计次券编辑", "完成");
        edtMoney.setText(couponEntity.getPrice());
        edtName.setText(couponEntity.getTitle());
        edtDay.setText(couponEntity.getDurationtime());

        remarkEdit.setText(couponEntity.getContent());

        imageLoader.displayImage(couponEntity.getImage(), imgCoupon);

        initpopDialoge();

    }

    @Override
    protected void widgetListener() {
        imgCoupon.setOnClickListener(this);
        // The right button ("完成") saves at once, while back asks first whether to save.
        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {

            @Override
            public void onrightClick() {
                EditCountCoupon();
            }

            @Override
            public void onleftClick() {
                showAlertDialoge();
            }
        });

        remarkEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows how many characters are left, for example 30 typed characters show 70.
                // Text beyond 100 would show a negative number, because nothing here limits the
                // length.
                lengthText.setText(String.valueOf(MaxLen - remarkEdit.getText().length()));
            }
        });

        WeightUtils.checkEditTextInput(context, edtMoney, 8);

    }

    @Override
    public void onClick(View v) {
        if (v == imgCoupon) {
            popDialoge.show();
        }

    }

    /**
     * Builds the save request from the current form, using a newly uploaded picture if there is
     * one and otherwise the entity's existing image URL. An empty title or a missing picture stops
     * it with a toast before any request is sent.
     */
    private void EditCountCoupon() {
        String CouponTitle = edtName.getText().toString();
        String CouponContent = remarkEdit.getText().toString();
        if (StringUtils.isEmpty(CouponTitle)) {
            ShowToast("请输入优惠券名称");
            return;
        }

        // Passes when the coupon already had an image or a crop has since been uploaded. Only a
        // coupon with no image and no new upload is rejected.
        if (couponEntity.getImage() == null && StringUtils.isEmpty(aliFilePath)) {
            ShowToast("请编辑优惠券图片");
            return;
        }

        Map<String, String> map = new HashMap<String, String>();
        map.put("guid", couponEntity.getGuid());
        map.put("content", CouponContent);

        // Both image keys always carry the same value, which is the new URL if one exists,
        // otherwise the old one.
        if (StringUtils.isEmpty(aliFilePath)) {
            map.put("couponimage", couponEntity.getImage());
            map.put("uploadpath", couponEntity.getImage());
        } else {
            map.put("couponimage", aliFilePath);
            map.put("uploadpath", aliFilePath);
        }

        map.put("coupontitle", CouponTitle);
        // Price and duration are sent as the raw field text. Apart from the input check on
        // edtMoney, they are not validated here.
        map.put("price", edtMoney.getText().toString());
        map.put("durationtime", edtDay.getText().toString());
        String json = JsonParse.toJsonString(map);
        System.out.println("EditCountCoupon : " + json);

        OkHttpClientManager.getInstance().postAsync("CouponPackage/EditCountCoupon", json, new ActResultCallback<JsonMessage<String>>() {
            @Override
            public void onSuccess(JsonMessage<String> response) {
                // The launching intent is handed back unchanged with RESULT_OK, so the caller gets
                // its own extras back. On a server-side rejection the screen stays open with the
                // message.
                if (response.isSuccess()) {
                    ShowToast(response.getMessage());
                    Intent intent = getIntent();
                    CountCouponEditAct.this.setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ShowToast(response.getMessage());
                }
            }

            @Override
            public void onFailure(JsonMessage<String> response) {
            }
        }, new AsyncNoticeBean(true, "", context), "");

    }

    // 是否保存提示框
    private void showAlertDialoge() {
        // "保存" runs the same save path as the top-bar button, so a validation failure keeps the
        // screen open. "不保存" closes without setting a result.
        new AlertDialog(context).builder().setTitle("提示").setMsg("是否保存这次编辑?").setPositiveButton("保存", new OnClickListener() {
            @Override
            public void onClick(View v) {
                EditCountCoupon();
            }
        }).setNegativeButton("不保存", new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).show();
    }

    /**
     * Builds the picture-source dialog once from init. Its gallery and camera items start the two
     * pick flows, and cancel just dismisses it.
     */
    private void initpopDialoge() {
        popDialoge = new PopDialoge(CountCouponEditAct.this, R.layout.memberedit_pic_dialoge, R.style.PopDialoge);
        popview = popDialoge.getView();
        galleryText = (TextView) popview.findViewById(R.id.memberedit_text_ablun);
        galleryText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImgGalleryCrop();
            }
        });

        cameraText = (TextView) popview.findViewById(R.id.memberedit_text_phototgrap);
        cameraText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImgCameraCrop();
            }
        });

        cancleText = (TextView) popview.findViewById(R.id.memberdet_text_cancel);
        cancleText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popDialoge.dismiss();
            }
        });
    }

    /**
     * If storage permission is missing, this either shows an explanation or asks for the
     * permission. onRequestPermissionsResult then calls this method again after a grant. The
     * dialog is dismissed only once the gallery is actually opened.
     */
    private void pickImgGalleryCrop() {
        // Set before the permission check, so that a retry after the permission flow goes back to
        // the gallery.
        isStorage = true;
        if (PermissionUtils.hasNoPermission(CountCouponEditAct.this, PermissionUtils.perms_storage)) {
            if (PermissionUtils.shouldShowExplanation(CountCouponEditAct.this, PermissionUtils.perms_storage)) {
                PermissionUtils.showExplain(CountCouponEditAct.this, PermissionUtils.perms_storage,
                        PermissionUtils.ACCESS_AND_CHANGE_FILES_ON_INTERNAL_STORAGE);
            } else {
                ActivityCompat.requestPermissions(CountCouponEditAct.this, PermissionUtils.perms_storage,
                        PermissionUtils.ACCESS_AND_CHANGE_FILES_ON_INTERNAL_STORAGE);
            }
        } else {
            Crop.pickImage(CountCouponEditAct.this);
            popDialoge.dismiss();
        }
    }



    /**
     * Works the same way as the gallery flow, but needs camera and storage permissions. The
     * capture is written toward couponImagePath and comes back as requestCode 1.
     */
    private void pickImgCameraCrop() {
        isStorage = false;
        if (PermissionUtils.hasNoPermission(CountCouponEditAct.this, PermissionUtils.perms_camera_storage)) {
            if (PermissionUtils.shouldShowExplanation(CountCouponEditAct.this, PermissionUtils.perms_camera_storage)) {
                PermissionUtils.showExplain(CountCouponEditAct.this, PermissionUtils.perms_camera_storage,
                        PermissionUtils.PERMISSION_CAMERA_STORAGE);
            } else {
                ActivityCompat.requestPermissions(CountCouponEditAct.this, PermissionUtils.perms_camera_storage,
                        PermissionUtils.PERMISSION_CAMERA_STORAGE);
            }
        } else {
            //拍照
            PicUtils.transferCamera(CountCouponEditAct.this, couponImagePath);
            popDialoge.dismiss();
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picking and capturing both end in beginCrop. Only a successful crop triggers an upload,
        // and the preview is updated only after the upload succeeds.
        switch (requestCode) {
            case Crop.REQUEST_PICK:
                if (resultCode == RESULT_OK) {
                    // The picked image's URI is cropped into couponImagePath at 640x400, which
                    // matches the 8:5 ratio.
                    PicUtils.beginCrop(CountCouponEditAct.this, data.getData(), couponImagePath, 8, 5, 640, 400);
                }
                break;

            case Crop.REQUEST_CROP:
                if (resultCode == RESULT_OK) {
                    // Uploads the crop file. A failed upload leaves aliFilePath at its earlier
                    // value, so saving would reuse the previous image.
                    uploadFile(couponImagePath, new UploadFileUtils.UploadListener() {
                        @Override
                        public void onSuccess(String url) {
                            // aliFilePath is set before the preview refresh, so a save made right
                            // after the upload already uses the new URL.
                            aliFilePath = url;
                            // The preview refresh is posted to the UI thread because the upload
                            // callback is not assumed to run on it.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    PicUtils.handleCrop(CountCouponEditAct.this, imgCoupon, couponImagePath, resultCode, data, false);
                                }
                            });
                        }

                        @Override
                        public void onFail(String error) {
                            ShowToast(error);
                        }
                    });
                }
                break;

            // Re-runs whichever picker isStorage says was requested last.
            case 14:
                if (isStorage) {
                    pickImgGalleryCrop();
                } else {
                    pickImgCameraCrop();
                }
                break;

            // Camera return: a completed capture is handed to the same 8:5 crop.
            case 1:
                if (resultCode == RESULT_OK) {
                    // The capture file is taken from PicUtils rather than from the returned
                    // Intent.
                    String mPicPath = PicUtils.getTakeImageFile().getAbsolutePath();
                    Uri uri = Uri.fromFile(new File(mPicPath));
                    PicUtils.beginCrop(CountCouponEditAct.this, uri, couponImagePath, 8, 5, 640, 400);
                }
                break;
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PermissionUtils.ACCESS_AND_CHANGE_FILES_ON_INTERNAL_STORAGE:
                if (PermissionUtils.allPermissionGranted(grantResults)) {
                    pickImgGalleryCrop();
                } else if (!PermissionUtils.shouldShowExplanation(CountCouponEditAct.this, permissions)) {
                    PermissionUtils.goSetting(CountCouponEditAct.this);
                } else {
                    Toast.makeText(CountCouponEditAct.this, "相应权限被拒绝", Toast.LENGTH_SHORT).show();
                }
                break;
            case PermissionUtils.PERMISSION_CAMERA_STORAGE:
                if (PermissionUtils.allPermissionGranted(grantResults)) {
                    pickImgCameraCrop();
                } else if (!PermissionUtils.shouldShowExplanation(CountCouponEditAct.this, permissions)) {
                    PermissionUtils.goSetting(CountCouponEditAct.this);
                } else {
                    Toast.makeText(CountCouponEditAct.this, "相应权限被拒绝", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }


}
