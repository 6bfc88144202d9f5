/*
 * Lets the user create a coupon package, or edit an existing one, from a name, selling price, line
 * price, remark, image and a list of coupons. initGetData picks the mode. A package in the intent
 * bundle fills the form, locks the price, hides the add-coupon row and sets type to 1. Otherwise
 * an empty bean is used and type is 0. Images go from the popup through a permission check, the
 * gallery or camera, cropping and upload, and the returned path is kept in aliFilePath. Coupons
 * chosen in ChooseCountCouponAct come back through onActivityResult and rebuild the bean's item
 * list. Saving validates the form and posts JSON to the edit or add endpoint.
 */
package com.draderel.busines.countcoupon;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soundcloud.android.crop.Crop;
import com.draderel.busines.countcoupon.adapter.CouponPackageDetailAdapter;
import com.draderel.busines.countcoupon.bean.ChooseCouponBean;
import com.draderel.busines.countcoupon.bean.CouponPackageDetailBean;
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
import com.draderel.commonmodule.utils.UIUtils;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.utils.WeightUtils;
import com.draderel.commonmodule.view.AlertDialog;
import com.draderel.commonmodule.view.NoScrollListview;
import com.draderel.commonmodule.view.PopDialoge;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddCouponPackageAct extends BaseActivity implements View.OnClickListener {

    private EditText edtMoney, edtName, etHintMoney;
    private SimpleDraweeView imgCoupon;
    private LinearLayout llAdd;
    private PopDialoge popDialoge;
    private View popview;
    private TextView galleryText, cameraText, cancleText;
    private NoScrollListview lvCoupon;
    /**
     * Last list returned by the chooser, including unselected entries; it is passed back on the
     * next open so the chooser shows the earlier selections and counts.
     */
    private List<ChooseCouponBean> chooseCouponList;
    private CouponPackageDetailAdapter adpter;
    /**
     * Request code for the chooser; onActivityResult matches it to rebuild the coupon items.
     */
    public static final int ADDCOUNTCOUPON = 4; //选择优惠券
    /**
     * Either the package being edited or a fresh bean; its item list is what the save checks, and
     * in add mode the whole bean is what gets serialized.
     */
    private CouponPackageDetailBean couponPackageDetailBean;
    /**
     * Stays null until an upload succeeds; when set, it wins over the bean's existing image path
     * when saving an edit.
     */
    private String aliFilePath;//上传后返回的文件路径
    private EditText remarkEdit;//备注
    private TextView lengthText;
    /**
     * Only used to compute the remaining-character count shown in lengthText.
     */
    private int MaxLen = 100;
    /**
     * One local file reused as both the camera output and the crop target, so each new pick
     * overwrites the previous image.
     */
    private String couponImagePath = Utils.GetDir("/dianjia/" + Constant.CouponPackageImage);

    private int type = 0;//0 新增  1是编辑

    @Override
    protected int getContentViewId() {
        return R.layout.activity_addcouponpackage;
    }

    @Override
    protected void findViews() {
        edtMoney = (EditText) $(R.id.addcouponpackage_edit_money);
        etHintMoney = (EditText) $(R.id.addcouponpackage_hint_money);
        edtName = (EditText) $(R.id.addcouponpackage_edit_name);
        imgCoupon = (SimpleDraweeView) $(R.id.addcouponpackage_image_pic);
        llAdd = (LinearLayout) $(R.id.addcouponpackage_ll_add);
        lvCoupon = (NoScrollListview) $(R.id.addcouponpackage_lv_coupon);
        remarkEdit = ((EditText) $(R.id.remarklayout_edit));
        lengthText = ((TextView) $(R.id.remarklayout_text_length));
    }

    @Override
    protected void initGetData() {
        Intent intent = getIntent();
        // The caller's bundle decides the mode: a "CountCouponPackage" parcelable means edit, its
        // absence means add.
        Bundle bundle = intent.getBundleExtra("intent_bundle");
        couponPackageDetailBean = bundle.getParcelable("CountCouponPackage");
        if (couponPackageDetailBean != null) {
            topbar.setTitle("编辑券包", "保存");
            edtName.setText(couponPackageDetailBean.getName());
            edtMoney.setText(couponPackageDetailBean.getTotalprice());
            remarkEdit.setText(couponPackageDetailBean.getDescription());
            imgCoupon.setImageURI(couponPackageDetailBean.getImagepath());
            adpter = new CouponPackageDetailAdapter(this, couponPackageDetailBean.getIteminfo());
            lvCoupon.setAdapter(adpter);
            // In edit mode the price is greyed and disabled and the add row is hidden, so neither
            // the price nor the coupon list can change while editing.
            edtMoney.setTextColor(UIUtils.getColor(R.color.grayText2));
            edtMoney.setEnabled(false);
            llAdd.setVisibility(View.GONE);
            type = 1;
        } else {
            topbar.setTitle("添加券包", "保存");
            // A new bean is created so that later calls such as getIteminfo and the setters in the
            // add branch have an object to work on.
            couponPackageDetailBean = new CouponPackageDetailBean();
            type = 0;
        }
    }

    @Override
    protected void init() {
        // The popup is built here so it exists before any tap on the image can call
        // popDialoge.show().
        initpopDialoge();
    }

    @Override
    protected void widgetListener() {
        imgCoupon.setOnClickListener(this);
        llAdd.setOnClickListener(this);
        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {
            @Override
            public void onrightClick() {
                addCouponPackage();
            }

            @Override
            public void onleftClick() {
                showAlertDialoge();
            }
        });
        remarkEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows characters left rather than characters typed; for example, 30 characters
                // of remark shows 70.
                lengthText.setText(String.valueOf(MaxLen - remarkEdit.getText().length()));
            }
        });
        WeightUtils.checkEditTextInput(context, edtMoney, 8);
    }

    /**
     * Records which picker was tried last (true for gallery, false for camera), so request code 14
     * in onActivityResult can repeat the same one.
     */
    boolean isStorage = false;

    /**
     * Shown from the topbar's left button: "保存" runs the same validation and request as the right
     * button, and "不保存" finishes without saving.
     */
    private void showAlertDialoge() {
        new AlertDialog(context).builder().setTitle("提示")
                .setMsg("是否保存这次编辑?").setPositiveButton("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addCouponPackage();
            }
        }).setNegativeButton("不保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).show();
    }

    /**
     * Checks run in a fixed order, and the first failure shows its toast and returns before any
     * request is built.
     */
    private void addCouponPackage() {
        String name = edtName.getText().toString();
        String money = edtMoney.getText().toString();
        String needDelTimesMsg = etHintMoney.getText().toString();
        String remark = remarkEdit.getText().toString();
        if (StringUtils.isEmpty(name)) {
            ShowToast("请输入券包名称");
            return;
        }
        // The line price is required only when adding; edit mode never reads that field.
        if (type == 0) {
            if (StringUtils.isEmpty(needDelTimesMsg)) {
                ShowToast("请输入划线价");
                return;
            }
        }
        if (StringUtils.isEmpty(money)) {
            ShowToast("请输入券包售价");
            return;
        }
        // Passes if either the loaded package already has an image or a new upload has succeeded.
        if (StringUtils.isEmpty(couponPackageDetailBean.getImagepath()) && StringUtils.isEmpty(aliFilePath)) {
            ShowToast("请编辑图片");
            return;
        }
        // The items come either from the loaded package or from the last chooser result.
        if (couponPackageDetailBean.getIteminfo().size() == 0) {
            ShowToast("请添加优惠券");
            return;
        }
        String url = "";
        String json = "";
        // An edit sends only name, description, image and guid; prices and coupon items are not
        // part of this request. Both imagepath and uploadpath carry the same value, with the new
        // upload preferred over the existing path.
        if (type == 1) {//编辑
            url = "CouponPackage/EditCouponPackage";
            Map<String, Object> data = new HashMap<>();
            data.put("name", name);
            data.put("description", remark);
            if (StringUtils.isEmpty(aliFilePath)) {
                data.put("imagepath", couponPackageDetailBean.getImagepath());
                data.put("uploadpath", couponPackageDetailBean.getImagepath());
            } else {
                data.put("imagepath", aliFilePath);
                data.put("uploadpath", aliFilePath);
            }
            data.put("guid", couponPackageDetailBean.getGuid());
            json = JsonParse.toJsonString(data);
        } else {
            // An add copies the form values into the bean and serializes the whole bean, including
            // the item list built from the chooser.
            url = "CouponPackage/AddCouponPackage_New";
            couponPackageDetailBean.setName(name);
            couponPackageDetailBean.setTotalprice(money);
            couponPackageDetailBean.setDescription(remark);
            couponPackageDetailBean.setLineprice(needDelTimesMsg);
            couponPackageDetailBean.setUploadpath(aliFilePath);
            json = JsonParse.toJsonString(couponPackageDetailBean);
        }
        System.out.println("AddCouponPackage : " + json);
        OkHttpClientManager.getInstance().postAsync(url, json, new ActResultCallback<JsonMessage<String>>() {

                            @Override
                            public void onSuccess(JsonMessage<String> result) {
                                // On success the original intent is returned with RESULT_OK so the
                                // caller can react; on a server-side failure only the message is
                                // shown and the screen stays open.
                                if (result.isSuccess()) {
                                    ShowToast(result.getMessage());
                                    setResult(RESULT_OK, getIntent());
                                    finish();
                                } else {
                                    ShowToast(result.getMessage());
                                }
                            }

                            @Override
                            public void onFailure(JsonMessage<String> result) {

                            }
                        }, new AsyncNoticeBean(true, "", context), "");
    }

    @Override
    public void onClick(View v) {
        if (v == imgCoupon) {
            popDialoge.show();
        } else if (v == llAdd) {
            Bundle bundle = new Bundle();
            // With nothing chosen yet the bundle stays empty, and the chooser then loads its list
            // from the server; later opens pass the previous list back.
            if (chooseCouponList == null || chooseCouponList.size() == 0) {
            } else {
                bundle.putParcelableArrayList("countcoupon", (ArrayList<? extends Parcelable>) chooseCouponList);
            }
            switchToActivityForResult(this, ChooseCountCouponAct.class, bundle, ADDCOUNTCOUPON);
        }
    }

    private void initpopDialoge() {
        popDialoge = new PopDialoge(this, R.layout.memberedit_pic_dialoge, R.style.PopDialoge);
        popview = popDialoge.getView();
        galleryText = popview.findViewById(R.id.memberedit_text_ablun);
        galleryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImgGalleryCrop();
            }
        });
        cameraText = popview.findViewById(R.id.memberedit_text_phototgrap);
        cameraText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImgCameraCrop();
            }
        });
        cancleText = popview.findViewById(R.id.memberdet_text_cancel);
        cancleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popDialoge.dismiss();
            }
        });
    }

    private void pickImgGalleryCrop() {
        isStorage = true;
        // Without permission the picker is not opened; either an explanation is shown or a request
        // is made, and onRequestPermissionsResult calls this method again once permission is
        // granted. The popup is dismissed only when the picker actually launches.
        if (PermissionUtils.hasNoPermission(this, PermissionUtils.perms_storage)) {
            if (PermissionUtils.shouldShowExplanation(this, PermissionUtils.perms_storage)) {
                PermissionUtils.showExplain(this, PermissionUtils.perms_storage, PermissionUtils.ACCESS_AND_CHANGE_FILES_ON_INTERNAL_STORAGE);
            } else
                ActivityCompat.requestPermissions(this, PermissionUtils.perms_storage, PermissionUtils.ACCESS_AND_CHANGE_FILES_ON_INTERNAL_STORAGE);
        } else {
            Crop.pickImage(this);
            popDialoge.dismiss();
        }
    }

    private void pickImgCameraCrop() {
        isStorage = false;
        if (PermissionUtils.hasNoPermission(this, PermissionUtils.perms_camera_storage)) {
            if (PermissionUtils.shouldShowExplanation(this, PermissionUtils.perms_camera_storage)) {
                PermissionUtils.showExplain(this, PermissionUtils.perms_camera_storage, PermissionUtils.PERMISSION_CAMERA_STORAGE);
            } else
                ActivityCompat.requestPermissions(this, PermissionUtils.perms_camera_storage, PermissionUtils.PERMISSION_CAMERA_STORAGE);
        } else {
            // The camera writes to couponImagePath, and the request code-1 branch below reads the
            // taken file back from PicUtils.
            PicUtils.transferCamera(this, couponImagePath);
            popDialoge.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // A completed capture is cropped to a 5:3 aspect and 320x200 output.
            case 1:// 拍照返回
                if (resultCode == RESULT_OK) {
                    final String filePath = PicUtils.getTakeImageFile().getAbsolutePath();
                    PicUtils.beginCrop(AddCouponPackageAct.this, Uri.fromFile(new File(filePath)), couponImagePath, 5, 3, 320, 200);
                }
                break;
            // Data is read only on RESULT_OK.
            case Crop.REQUEST_PICK:// 相册选图返回
                if (resultCode == RESULT_OK)
                    PicUtils.beginCrop(this, data.getData(), couponImagePath, 5, 3, 320, 200);
                break;
            // The cropped file is uploaded first,
            // and the preview is set only after the upload succeeds.
            case Crop.REQUEST_CROP:// 显示剪切后的图像
                if (resultCode == RESULT_OK) {
                    //上传图片
                    uploadFile(couponImagePath, new UploadFileUtils.UploadListener() {
                        @Override
                        public void onSuccess(String filePath) {
                            // The path is stored right away, but the preview update is posted with
                            // runOnUiThread because it touches imgCoupon.
                            aliFilePath = filePath;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    PicUtils.handleCrop(AddCouponPackageAct.this, imgCoupon, couponImagePath, resultCode, data, false);
                                }
                            });
                        }

                        @Override
                        public void onFail(String failMsg) {
                            // On failure aliFilePath keeps its previous value and the preview is
                            // left unchanged.
                            ShowToast(failMsg);
                        }
                    });

                }
                break;
            case 14:// 重新尝试上次的选图方式
                // Repeats whichever picker isStorage last recorded.
                if (isStorage) {
                    pickImgGalleryCrop();
                } else {
                    pickImgCameraCrop();
                }
                break;
            case ADDCOUNTCOUPON:
                if (resultCode == RESULT_OK) {
                    // The existing item list is cleared in place and refilled only from selected
                    // beans, with the count turned into a string. For example, coupon A selected
                    // with count 2 and coupon B unselected give a single item whose number is "2".
                    chooseCouponList = data.getParcelableArrayListExtra("countcoupon");
                    List<CouponPackageDetailBean.IteminfoBean> iteminfo = couponPackageDetailBean.getIteminfo();
                    iteminfo.clear();
                    for (ChooseCouponBean bean : chooseCouponList) {
                        if (bean.isSelect()) {
                            CouponPackageDetailBean.IteminfoBean couponPackageItemBean = new CouponPackageDetailBean.IteminfoBean();
                            couponPackageItemBean.setCouponguid(bean.getGuid());
                            couponPackageItemBean.setNumber(bean.getCount() + "");
                            couponPackageItemBean.setDurationtime(bean.getDurationtime());
                            couponPackageItemBean.setTitle(bean.getTitle());
                            iteminfo.add(couponPackageItemBean);
                        }
                    }
                    couponPackageDetailBean.setIteminfo(iteminfo);
                    // A new adapter is set over the rebuilt list so the list view shows the new
                    // items.
                    adpter = new CouponPackageDetailAdapter(this, iteminfo);
                    lvCoupon.setAdapter(adpter);
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PermissionUtils.ACCESS_AND_CHANGE_FILES_ON_INTERNAL_STORAGE:
                // On a grant the picker is entered again. On a denial where the system no longer
                // offers a rationale, the user is sent to settings; otherwise a toast reports the
                // denial.
                if (PermissionUtils.allPermissionGranted(grantResults)) {
                    pickImgGalleryCrop();
                } else {
                    if (!PermissionUtils.shouldShowExplanation(this, permissions)) {
                        PermissionUtils.goSetting(this);
                    } else {
                        Toast.makeText(this, "相应权限被拒绝", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case PermissionUtils.PERMISSION_CAMERA_STORAGE:
                if (PermissionUtils.allPermissionGranted(grantResults)) {
                    pickImgCameraCrop();
                } else {
                    if (!PermissionUtils.shouldShowExplanation(this, permissions)) {
                        PermissionUtils.goSetting(this);
                    } else {
                        Toast.makeText(this, "相应权限被拒绝", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            // Request codes not handled here go to the base class.
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }


}
