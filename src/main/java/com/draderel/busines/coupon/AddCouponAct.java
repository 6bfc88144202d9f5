/*
 * Builds a new coupon, or shows an existing one with only its remark and picture changeable, then
 * posts the coupon as JSON to the server. The launching bundle decides the mode. A passed
 * CouponEntity fills and locks the form through initEdit, while the "Tag" value alone picks the
 * edit or add branch in save(). Expiry settings come back from ExpiryTimeAct. The coupon picture
 * goes through a permission check, gallery or camera, crop and upload, and save() needs the
 * uploaded path before it posts. Choices for coupon type and minimum-consumption basis come from a
 * bottom LevelView list.
 */
package com.draderel.busines.coupon;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soundcloud.android.crop.Crop;
import com.draderel.busines.coupon.bean.CouponEntity;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.bean.Constant;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.communication.bean.JsonParse;
import com.draderel.commonmodule.fileupload.UploadFileUtils;
import com.draderel.commonmodule.utils.ArithHelper;
import com.draderel.commonmodule.utils.PermissionUtils;
import com.draderel.commonmodule.utils.PicUtils;
import com.draderel.commonmodule.utils.UIUtils;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.view.LevelView;
import com.draderel.commonmodule.view.PopDialoge;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;
import com.draderel.mvp.base.RxBaseAct;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class AddCouponAct extends RxBaseAct {
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etAmt)
    EditText etAmt;
    @BindView(R.id.etLowAmt)
    EditText etLowAmt;
    @BindView(R.id.etPriceOnline)
    EditText etPriceOnline;
    @BindView(R.id.etPeopleNums)
    EditText etPeopleNums;
    @BindView(R.id.remarklayout_edit)
    EditText remarklayoutEdit;
    @BindView(R.id.remarklayout_text_length)
    TextView remarklayoutTextLength;
    @BindView(R.id.iv)
    SimpleDraweeView iv;
    @BindView(R.id.lay1)
    LinearLayout lay1;
    @BindView(R.id.lay2)
    View lay2;
    @BindView(R.id.lay3)
    View lay3;
    @BindView(R.id.layLower)
    View layLower;
    @BindView(R.id.layLowerChild)
    View layLowerChild;
    @BindView(R.id.layAmt)
    View layAmt;
    @BindView(R.id.tvExpiryTime)
    TextView tvExpiryTime;
    @BindView(R.id.tvSharePeople)
    TextView tvSharePeople;
    @BindView(R.id.cbOnline)
    CheckBox cbOnline;
    @BindView(R.id.cbShare)
    CheckBox cbShare;
    @BindView(com.draderel.scan.R.id.line)
    View line;
    @BindView(R.id.tvTypeName)
    TextView tvTypeName;
    @BindView(R.id.tvMinConsumeTypeTitle)
    TextView tvMinConsumeTypeTitle;
    @BindView(R.id.tvMinConsumeType)
    TextView tvMinConsumeType;

    @BindView(R.id.addcouponpackage_line_notice)
    LinearLayout addcouponpackageLineNotice;
    @BindView(R.id.addcouponpackage_line_pic)
    LinearLayout addcouponpackageLinePic;

    private PopDialoge popDialoge;
    private TextView galleryText;
    private TextView cameraText;
    private TextView cancleText;
    private View popview;
    /**
     * Null when adding until save() builds a fresh one; when editing it holds the entity from the
     * launching bundle and is changed in place.
     */
    private CouponEntity couponEntity;
    /**
     * Remark text; re-read from the edit box in save() and again in the success callback before it
     * is returned as the "remark" extra.
     */
    private String remarkStr;
    /**
     * Expiry values as returned by ExpiryTimeAct; empty strings until a result arrives, and sent
     * back to it on each open so the picker starts from the last choice.
     */
    private String expiry_day = "";
    private String expiry_start = "";
    private String expiry_end = "";
    /**
     * Remote path from the last successful image upload; save() refuses to post while it is empty,
     * in both add and edit mode.
     */
    private String aliFilePath;

    /**
     * Expiry mode from ExpiryTimeAct: -1 means none chosen yet, while 1 to 3 select the checks in
     * save() and the label in onActivityResult.
     */
    private int type = -1;
    @BindView(R.id.frame_01)
    FrameLayout frame01;
    @BindView(R.id.rela_01)
    RelativeLayout rela01;
    @BindView(R.id.addcoupon_tv1)
    TextView addcouponTv1;
    @BindView(R.id.addcoupon_img1)
    ImageView addcouponImg1;
    @BindView(R.id.addcoupon_tv21)
    TextView addcouponTv21;
    @BindView(R.id.addcoupon_tv22)
    TextView addcouponTv22;
    @BindView(R.id.addcoupon_img2)
    ImageView addcouponImg2;
    @BindView(R.id.addcoupon_tv2)
    TextView addcouponTv2;
    @BindView(R.id.addcoupon_tv3)
    TextView addcouponTv3;
    @BindView(cn.udesk.R.id.line1)
    View line1;
    @BindView(R.id.line2)
    View line2;
    @BindView(cn.udesk.R.id.line3)
    View line3;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_addcoupon;
    }

    @Override
    protected void initInject() {

    }

    @Override
    protected void initGetData() {
        // Both extras are optional; without the bundle couponEntity and fromActivity stay null and
        // the screen opens in add mode.
        Bundle bundle = getIntent().getBundleExtra("intent_bundle");
        if (bundle != null) {
            couponEntity = (CouponEntity) bundle.getSerializable("CouponEntity");
            fromActivity = bundle.getString("Tag");
        }
    }

    /**
     * Only called when couponEntity is non-null. Fills the form from the entity, shows only the
     * rows that match its sale way and coupon type, then disables the core inputs so that only the
     * remark and the picture can change.
     */
    private void initEdit() {
        etName.setText(couponEntity.getTitle());
        etName.setTextColor(getResources().getColor(R.color.assist_text_color));
        etAmt.setTextColor(getResources().getColor(R.color.assist_text_color));
        etLowAmt.setText(ArithHelper.show(couponEntity.getMinconsumevalue().toString()));
        etLowAmt.setTextColor(getResources().getColor(R.color.assist_text_color));
        tvExpiryTime.setTextColor(getResources().getColor(R.color.assist_text_color));
        tvExpiryTime.setText(couponEntity.getDurationdesc());
        String price = couponEntity.getPrice();
        int count = couponEntity.getFissioncount();
        String count_s = "" + count;

        cbOnline.setVisibility(View.GONE);
        cbShare.setVisibility(View.GONE);

        line.setVisibility(View.GONE);
        lay2.setVisibility(View.GONE);
        lay3.setVisibility(View.GONE);

        // Onlinegetway 1 shows the price row and 0 shows the share-count row; any other value
        // leaves both rows hidden. The checkboxes are hidden again afterwards, so the visible row
        // alone shows the sale way.
        if (couponEntity.getOnlinegetway() == 1) {
            etPriceOnline.setText(ArithHelper.show(price));
            cbOnline.setVisibility(View.VISIBLE);
            cbOnline.setChecked(true);
            lay2.setVisibility(View.VISIBLE);
        } else {
            lay2.setVisibility(View.GONE);
        }
        if (couponEntity.getOnlinegetway() == 0) {
            tvSharePeople.setText("分享人数");
            etPeopleNums.setText(count_s);
            cbShare.setVisibility(View.VISIBLE);
            lay3.setVisibility(View.VISIBLE);
            cbShare.setChecked(true);
        } else {
            lay3.setVisibility(View.GONE);
        }
        cbOnline.setVisibility(View.GONE);
        cbShare.setVisibility(View.GONE);

        // The image is only requested for a non-empty URL; otherwise iv keeps its layout default.
        if (couponEntity.getCouponimage() != null && !couponEntity.getCouponimage().equals("")) {
            imageLoader.displayImage(couponEntity.getCouponimage(), iv);
        }
        remarkStr = couponEntity.getContent();
        remarklayoutEdit.setText(remarkStr);
        // Remaining remark characters out of 100, e.g. a 30-character remark shows 70; the watcher
        // in widgetListener keeps it current.
        remarklayoutTextLength.setText(String.valueOf(100 - remarklayoutEdit.getText().length()));

        tvTypeName.setTextColor(getResources().getColor(R.color.assist_text_color));
        // Type 1 hides the amount and lower-limit rows; types 2 to 4 show them with the value in 元
        // or 折, and an unknown type shows the rows without setting a type name.
        if (couponEntity.getCoupontype() == 1) {
            UIUtils.setUnVisible(layLower, layLowerChild, layAmt, line1, line2, line3);
            tvTypeName.setText("普通券");
        } else {
            UIUtils.setVisible(layLower, layLowerChild, layAmt, line1, line2, line3);
            if (couponEntity.getCoupontype() == 2) {
                tvTypeName.setText("代金券");
                etAmt.setText(ArithHelper.show(couponEntity.getCouponvalue().toString()));
                addcouponTv2.setText("元");
            } else if (couponEntity.getCoupontype() == 3) {
                tvTypeName.setText("折扣券");
                // The stored value and "10" go through ArithHelper.mul and then
                // Utils.deductZeroAndPoint, and the text is shown with the 折 unit.
                String discount = Utils.deductZeroAndPoint(ArithHelper.mul(couponEntity.getCouponvalue().toString(), "10").toString());
                etAmt.setText(discount);
                addcouponTv2.setText("折");
            } else if (couponEntity.getCoupontype() == 4) {
                tvTypeName.setText("直降券");
                String prefix = couponEntity.getCoupontype() == 4 ? "单价减" : "";
                etAmt.setText(prefix + ArithHelper.show(couponEntity.getCouponvalue().toString()));
                addcouponTv2.setText("元");
            }
        }
        // Basis 3 switches the lower limit to a count in 件; bases 1 and 2 differ only in their
        // label.
        if (couponEntity.getMinConsumeType() == 1) {
            tvMinConsumeTypeTitle.setText("最低消费金额");
            tvMinConsumeType.setText("按实付");
            addcouponTv3.setText("元");
        } else if (couponEntity.getMinConsumeType() == 2) {
            tvMinConsumeTypeTitle.setText("最低消费金额");
            tvMinConsumeType.setText("按原价");
            addcouponTv3.setText("元");
        } else if (couponEntity.getMinConsumeType() == 3) {
            tvMinConsumeTypeTitle.setText("最低消费数量");
            tvMinConsumeType.setText("按数量");
            addcouponTv3.setText("件");
        }

        // The remark box is left enabled, matching save(), which in edit mode copies only the
        // remark into the entity. Disabled views also stop their clicks from reaching
        // onViewClicked.
        etName.setEnabled(false);
        etAmt.setEnabled(false);
        etLowAmt.setEnabled(false);
        tvExpiryTime.setEnabled(false);
        etPriceOnline.setEnabled(false);
        etPeopleNums.setEnabled(false);
        tvTypeName.setEnabled(false);
    }

    @Override
    protected void widgetListener() {
        // The title depends on whether an entity was passed; the right-hand 保存 action runs save().
        topbar.setTitle(couponEntity == null ? "添加优惠券" : "编辑优惠券", "保存");
        if (couponEntity != null) {
            initEdit();
        }
        initpopDialoge();
        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {
            @Override
            public void onleftClick() {
                finish();
            }

            @Override
            public void onrightClick() {
                save();
            }
        });
        remarklayoutEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputed after every edit, e.g. 37 characters leave 63.
                remarklayoutTextLength.setText(String.valueOf(100 - remarklayoutEdit.getText().length()));
            }
        });
    }

    /**
     * 保存
     */
    private void save() {
        // Reads every field first. The edit branch uses only the remark, while the add branch
        // checks the rest in order and stops at the first missing value with a toast, posting
        // nothing.
        String en = etName.getText().toString().trim();//名称
        String tn = tvTypeName.getText().toString().trim();//优惠券类型
        String mctn = tvMinConsumeType.getText().toString().trim();//最低消费类型
        String ea = etAmt.getText().toString();//面额
        String el = etLowAmt.getText().toString();//最小消费金额
        String ep = etPriceOnline.getText().toString().trim();//售价
        String ef = etPeopleNums.getText().toString();//分享人数
        remarkStr = remarklayoutEdit.getText().toString();

        String description;
        // Branch and endpoint depend only on the "Tag" extra; edit mode posts the passed entity to
        // its guid path with the new remark.
        if (fromActivity != null && fromActivity.equals("CouponDetail")) {//编辑
            description = "ECoupon/Edit/" + couponEntity.getGuid();
            couponEntity.setContent(remarkStr);
        } else {//新增
            // Add mode always starts from a new entity, so no values from an earlier refused
            // attempt carry over.
            couponEntity = new CouponEntity();
            if (TextUtils.isEmpty(en)) {
                ShowToast("优惠券名称不能为空");
                return;
            }
            couponEntity.setCoupontitle(en);
            // Anything other than 代金券 is sent as type 1, and anything other than 按原价 as basis 1,
            // including text never changed by a picker.
            couponEntity.setCoupontype(tn.equals("代金券") ? 2 : 1);//1、普通优惠券，2、代金券 3、折扣券 4、直减券
            couponEntity.setMinconsumetype(mctn.equals("按原价") ? 2 : 1);

            // Only a voucher needs an amount and a lower limit; new BigDecimal throws
            // NumberFormatException on text that is not a decimal number.
            if (tn.equals("代金券")) {
                if (TextUtils.isEmpty(ea)) {
                    ShowToast("请输入优惠券面额");
                    return;
                }
                if (TextUtils.isEmpty(el)) {
                    ShowToast("请输入最低消费金额");
                    return;
                }
                couponEntity.setCouponvalue(new BigDecimal(ea));
                couponEntity.setMinconsumevalue(new BigDecimal(el));
            }

            // An expiry must have come back from ExpiryTimeAct at least once before its values are
            // checked.
            if (type == -1) {
                ShowToast("请确认电子券使用有效期");
                return;
            }

            // Mode 1 needs a day count or both dates. Mode 2 needs a day count or
            // Utils.compare_date(start, end) to return true, and otherwise reports an end before
            // the start. Mode 3 clears all three values, so the entity gets empty dates and day
            // count. Any other mode passes unchecked.
            switch (type) {
                case 1:
                    if ((!TextUtils.isEmpty(expiry_start) && !TextUtils.isEmpty(expiry_end)) || !TextUtils.isEmpty(expiry_day)) {

                    } else {
                        ShowToast("请确认电子券使用有效期");
                        return;
                    }
                    break;
                case 2:
                    if (!TextUtils.isEmpty(expiry_day) || (Utils.compare_date(expiry_start, expiry_end))) {

                    } else {
                        ShowToast("结束时间不能早于开始时间");
                        return;
                    }
                    break;
                case 3:
                    expiry_start = "";
                    expiry_end = "";
                    expiry_day = "";
                    couponEntity.setDurationdays("");
                    break;
            }
            couponEntity.setStartdate(expiry_start);
            couponEntity.setEnddate(expiry_end);
            // Integer.valueOf normalises the count, e.g. "07" becomes "7", and throws
            // NumberFormatException on text that is not an integer.
            if (expiry_day != null && !expiry_day.equals("")) {
                couponEntity.setDurationdays("" + Integer.valueOf(expiry_day));
            }

            // Sale way 1 needs a price. Otherwise a checked share box needs a share count, which
            // Integer.valueOf parses and rejects if it is not an integer. With neither box
            // checked, no price or count is set.
            couponEntity.setOnlineGetWay(cbOnline.isChecked() ? 1 : 0);
            if (cbOnline.isChecked()) {
                if (TextUtils.isEmpty(ep)) {
                    ShowToast("请输入售价");
                    return;
                }
                couponEntity.setPrice(ep);
            } else if (cbShare.isChecked()) {
                if (ef == null || ef.equals("")) {
                    ShowToast("请输入分享人数");
                    return;
                }
                couponEntity.setFissioncount(Integer.valueOf(ef));
            }
            couponEntity.setContent(remarkStr);
            description = "CouponPackage/AddCoupon";
        }
        // Both modes need an image path uploaded on this screen; the entity, image path included,
        // is serialised by JsonParse and posted to the chosen endpoint.
        if (!TextUtils.isEmpty(aliFilePath)) {
            couponEntity.setUploadpath(aliFilePath);
            String jsonStr = JsonParse.toJsonString(couponEntity);
            OkHttpClientManager.getInstance().postAsync(description, jsonStr, new BaseActivity.ActResultCallback<JsonMessage<String>>() {
                @Override
                public void onSuccess(JsonMessage<String> response) {
                    // On success the launching intent is returned as the result, carrying the new
                    // remark in edit mode, and the screen closes; the server message is toasted
                    // whether or not it reported success.
                    if (response.isSuccess()) {
                        Intent intent = getIntent();
                        if (fromActivity != null && fromActivity.equals("CouponDetail")) {
                            remarkStr = remarklayoutEdit.getText().toString();
                            intent.putExtra("remark", remarkStr);
                        }
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    ShowToast(response.getMessage());
                }

                @Override
                public void onFailure(JsonMessage<String> response) {

                }
            }, new AsyncNoticeBean(true, "", context), "");
        } else {
            ShowToast("请编辑优惠券图片或图片上传异常");
        }

    }

    /**
     * One handler serves the type and basis pickers, the expiry screen, the two sale-way boxes and
     * the picture frame.
     */
    @OnClick({R.id.tvTypeName, R.id.tvMinConsumeType, R.id.tvExpiryTime, R.id.cbShare, R.id.cbOnline, R.id.frame_01})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvTypeName:
                // levelList is shared by both pickers, so it is cleared and refilled right before
                // each dialog. Only 代金券 and 普通券 are offered, the two types save() can send.
                levelList.clear();
                levelList.add("代金券");
                levelList.add("普通券");
                showLevelDialoge(tvTypeName, new LevelCallback() {
                    @Override
                    public void onLevelDismiss() {
                        // Runs after the dialog closes and reads the text left in tvTypeName; 普通券
                        // hides the amount and lower-limit rows.
                        if (tvTypeName.getText().toString().equals("普通券")) {
                            UIUtils.setUnVisible(layLower, layLowerChild, layAmt, line1, line2, line3);
                        } else {
                            UIUtils.setVisible(layLower, layLowerChild, layAmt, line1, line2, line3);
                        }
                    }
                });
                break;
            case R.id.tvMinConsumeType:
                // The minimum-consumption basis can only be chosen when adding a coupon. Like save(),
                // adding is told by the edit tag: a refused 保存 leaves couponEntity set.
                if (fromActivity == null || !fromActivity.equals("CouponDetail")) {
                    levelList.clear();
                    levelList.add("按实付");
                    levelList.add("按原价");
                    showLevelDialoge(tvMinConsumeType, null);
                }
                break;
            case R.id.tvExpiryTime:
                // Passes the current expiry values and mode so ExpiryTimeAct can start from them;
                // its result comes back under REQ_EXPIRY.
                Bundle bundle = new Bundle();
                bundle.putString("expiry_day", expiry_day);
                bundle.putString("expiry_start", expiry_start);
                bundle.putString("expiry_end", expiry_end);
                bundle.putInt("type", type);
                switchToActivityForResult(context, ExpiryTimeAct.class, bundle, REQ_EXPIRY);
                break;
            // Makes the two boxes act as a radio pair: the clicked box ends checked even when the
            // click itself had just unchecked it, and the other is cleared.
            case R.id.cbOnline:
                cbOnline.setChecked(true);
                cbShare.setChecked(false);
                break;
            case R.id.cbShare:
                cbOnline.setChecked(false);
                cbShare.setChecked(true);
                break;
            case R.id.frame_01:
                popDialoge.show();
                break;
        }
    }

    /**
     * Request code for ExpiryTimeAct. It and the literal codes 1 and 14 below must differ from
     * Crop's request codes, since duplicate case labels do not compile.
     */
    private static final int REQ_EXPIRY = 0x03;

    /**
     * Handles the expiry result and the image chain. A gallery pick or camera capture starts a
     * crop into couponImagePath, and a finished crop is uploaded before it is shown.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("AddCouponAct", "图片的   onActivityResult: " + resultCode);
        switch (requestCode) {
            case REQ_EXPIRY://发券有效期
                // Extras missing from the result become null strings and mode -1, which save()
                // treats as no expiry chosen.
                if (resultCode == RESULT_OK) {
                    expiry_day = data.getStringExtra("expiry_day_back");
                    expiry_start = data.getStringExtra("expiry_start_back");
                    expiry_end = data.getStringExtra("expiry_end_back");
                    type = data.getIntExtra("type", -1);
                    // The label only changes when the mode's values are present, e.g. mode 1 with
                    // "7" shows 发券后7天有效, and mode 2 shows the start, 至, then the end.
                    switch (type) {
                        case 1:
                            if (!TextUtils.isEmpty(expiry_day)) {
                                tvExpiryTime.setText("发券后" + expiry_day + "天有效");
                            }
                            break;
                        case 2:
                            if (!TextUtils.isEmpty(expiry_start) && !TextUtils.isEmpty(expiry_end)) {
                                tvExpiryTime.setText(expiry_start + "至" + expiry_end);
                            }
                            break;
                        case 3:
                            tvExpiryTime.setText("永久有效");
                            break;
                    }
                }
                break;
            case Crop.REQUEST_PICK://系统相册
                if (resultCode == RESULT_OK) {
                    // Crops the picked image into couponImagePath; the camera branch uses the same
                    // arguments, so both sources end in the same output file.
                    PicUtils.beginCrop(this, data.getData(), couponImagePath, 8, 5, 640, 400);
                }
                break;
            // Only a completed capture starts the crop from the capture file.
            case 1://拍照
                if (resultCode == RESULT_OK) {
                    String picPath = PicUtils.getTakeImageFile().getAbsolutePath();
                    PicUtils.beginCrop(this, Uri.fromFile(new File(picPath)), couponImagePath, 8, 5, 640, 400);
                }
                break;
            // The cropped file is uploaded first. Only a successful upload stores the remote path
            // and then, on the UI thread, shows the crop in iv. A failed upload leaves both the
            // old path and the old picture.
            case Crop.REQUEST_CROP://裁剪完成后上传
                if (resultCode == RESULT_OK) {
                    uploadFile(couponImagePath, new UploadFileUtils.UploadListener() {
                        @Override
                        public void onSuccess(String aliFilePath) {
                            AddCouponAct.this.aliFilePath = aliFilePath;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    PicUtils.handleCrop(AddCouponAct.this, iv, couponImagePath, resultCode, data, false);
                                }
                            });
                        }

                        @Override
                        public void onFail(String resultStr) {
                            ShowToast(resultStr);
                        }
                    });
                }
                break;
            // Repeats the last chosen source, told by isStorage; the pick methods check permission
            // again, so a permission still missing is requested again.
            case 14://从设置页返回后重新取图
                if (isStorage) {
                    pickImgGalleryCrop();
                } else {
                    pickImgCameraCrop();
                }
                break;
        }
    }

    //显示层级框（类型）
    private interface LevelCallback {
        void onLevelDismiss();
    }

    /**
     * Options for the next LevelView; filled by onViewClicked just before showLevelDialoge.
     */
    private final List<String> levelList = new ArrayList<>();

    /**
     * Shows the list at the bottom of the content view's first child and dims the window to 0.7
     * while it is open. On dismiss it restores full opacity, then calls the optional callback.
     */
    private void showLevelDialoge(TextView view, LevelCallback callback) {
        LevelView levelView = new LevelView(this, levelList, view);
        levelView.showAtLocation(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        levelView.setFocusable(true);
        backgroundAlpha((float) 0.7);
        levelView.setOnDismissListener(() -> {
            backgroundAlpha((float) 1);
            if (callback != null) {
                callback.onLevelDismiss();
            }
        });
    }

    /**
     * One local file is passed to the camera call, used as the crop output and read as the upload
     * source; it is set when the activity object is created.
     */
    private String couponImagePath = Utils.GetDir("/dianjia/" + Constant.couponImage2);
    //添加图片
    private void initpopDialoge() {
        //自定义弹框
        popDialoge = new PopDialoge(this, R.layout.memberedit_pic_dialoge, R.style.PopDialoge);
        popview = popDialoge.getView();
        galleryText = (TextView) popview.findViewById(R.id.memberedit_text_ablun);
        // A source click only closes the dialog after its permission check passes, so a permission
        // request leaves the dialog open.
        galleryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                pickImgGalleryCrop();
            }
        });
        cameraText = (TextView) popview.findViewById(R.id.memberedit_text_phototgrap);
        cameraText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImgCameraCrop();
            }
        });
        cancleText = (TextView) popview.findViewById(R.id.memberdet_text_cancel);//取消
        cancleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                popDialoge.dismiss();
            }
        });
    }

    /**
     * Which source was chosen last: true for gallery, false for camera; read on return with
     * request code 14.
     */
    boolean isStorage = false;

    /**
     * 从相册取图片并裁剪
     */
    private void pickImgGalleryCrop() {
        // The flag is set before the permission check so that a return through code 14 retries
        // this source. A missing storage permission either shows an explanation or asks directly,
        // and only with permission is the picker opened and the dialog closed.
        isStorage = true;
        if (PermissionUtils.hasNoPermission(this, PermissionUtils.perms_storage)) {
            if (PermissionUtils.shouldShowExplanation(this, PermissionUtils.perms_storage)) {
                PermissionUtils.showExplain(this, PermissionUtils.perms_storage, PermissionUtils.ACCESS_AND_CHANGE_FILES_ON_INTERNAL_STORAGE);
            } else {
                ActivityCompat.requestPermissions(this, PermissionUtils.perms_storage, PermissionUtils.ACCESS_AND_CHANGE_FILES_ON_INTERNAL_STORAGE);
            }
        } else {
            Crop.pickImage(this);
            popDialoge.dismiss();
        }
    }

    /**
     * 拍照取图片并裁剪
     */
    private void pickImgCameraCrop() {
        // Same flow as the gallery pick, but it needs camera and storage permission and then opens
        // the camera with couponImagePath.
        isStorage = false;
        if (PermissionUtils.hasNoPermission(this, PermissionUtils.perms_camera_storage)) {
            if (PermissionUtils.shouldShowExplanation(this, PermissionUtils.perms_camera_storage)) {
                PermissionUtils.showExplain(this, PermissionUtils.perms_camera_storage, PermissionUtils.PERMISSION_CAMERA_STORAGE);
            } else {
                ActivityCompat.requestPermissions(this, PermissionUtils.perms_camera_storage, PermissionUtils.PERMISSION_CAMERA_STORAGE);
            }
        } else {
            PicUtils.transferCamera(this, couponImagePath);
            popDialoge.dismiss();
        }
    }

    /**
     * A grant re-calls the same pick method, which now passes its check. A refusal with no
     * rationale left sends the user to settings, and otherwise only a toast is shown. Other codes
     * go to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PermissionUtils.ACCESS_AND_CHANGE_FILES_ON_INTERNAL_STORAGE://存储权限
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
            case PermissionUtils.PERMISSION_CAMERA_STORAGE://相机与存储权限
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
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }
}
