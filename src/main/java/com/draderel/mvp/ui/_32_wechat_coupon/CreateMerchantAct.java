package com.draderel.mvp.ui._32_wechat_coupon;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draderel.commonmodule.communication.bean.JsonParse;
import com.draderel.commonmodule.sortlistview.ClearEditText;
import com.draderel.commonmodule.utils.PhotoZoomUtils;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;
import com.draderel.mvp.base.RxBaseAct;
import com.draderel.mvp.ui._32_wechat_coupon.bean.CardCategory;
import com.draderel.mvp.ui._32_wechat_coupon.bean.Submerchant;
import com.draderel.mvp.ui._32_wechat_coupon.contract.MerchantContract;
import com.draderel.mvp.ui._32_wechat_coupon.presenter.MerchantPresenter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 创建子商户: the WeChat card sub-merchant form (brand, logo, industry, protocol end date, the signed
 * protocol, agreement and operator pictures). Status "1" (ThresholdAct.EXAMINE) shows the review
 * state and the reason the server gives.
 */
public class CreateMerchantAct extends RxBaseAct<MerchantPresenter> implements MerchantContract.View {
    @BindView(R.id.layMain)
    View layMain;
    @BindView(R.id.layWaiting)
    View layWaiting;
    @BindView(R.id.tvReason)
    TextView tvReason;
    @BindView(R.id.ivLogo)
    ImageView ivLogo;
    @BindView(R.id.layLogo)
    RelativeLayout layLogo;
    @BindView(R.id.etName)
    ClearEditText etName;
    @BindView(R.id.tvIndustry)
    TextView tvIndustry;
    @BindView(R.id.layIndustry)
    LinearLayout layIndustry;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.layTime)
    LinearLayout layTime;
    @BindView(R.id.tvTemplate)
    TextView tvTemplate;
    @BindView(R.id.btnDownload)
    TextView btnDownload;
    @BindView(R.id.iv1)
    SimpleDraweeView iv1;
    @BindView(R.id.frame_01)
    FrameLayout frame01;
    @BindView(R.id.tbtn)
    ToggleButton tbtn;
    @BindView(R.id.iv2)
    SimpleDraweeView iv2;
    @BindView(R.id.frame_02)
    FrameLayout frame02;
    @BindView(R.id.iv3)
    SimpleDraweeView iv3;
    @BindView(R.id.frame_03)
    FrameLayout frame03;
    @BindView(R.id.btnSave)
    Button btnSave;

    private static final int REQ_LOGO = 10;
    private final Submerchant merchant = new Submerchant();
    private List<CardCategory> categories;
    private String protocol;
    // the picture being uploaded as media: 1 protocol, 2 agreement, 3 operator
    private int mediaIndex;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_wechat_coupon_create_merchant;
    }

    @Override
    protected void initInject() {
        getActComponent().injectAct(this);
    }

    @Override
    protected void initGetData() {
        Bundle bundle = getIntent().getBundleExtra("intent_bundle");
        String status = bundle != null ? bundle.getString("status") : ThresholdAct.NOTEXIST;
        boolean examine = ThresholdAct.EXAMINE.equals(status);
        layWaiting.setVisibility(examine ? View.VISIBLE : View.GONE);
        layMain.setVisibility(examine ? View.GONE : View.VISIBLE);
        if (examine) {
            mPresenter.GetSubmerchant();
        } else {
            mPresenter.getapplyprotocol();
            mPresenter.GetProtocol();
        }
    }

    @OnClick({R.id.layLogo, R.id.layIndustry, R.id.layTime, R.id.btnDownload, R.id.iv1, R.id.iv2, R.id.iv3, R.id.btnSave})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layLogo:
                pickPicture(REQ_LOGO);
                break;
            case R.id.iv1:
                pickPicture(1);
                break;
            case R.id.iv2:
                pickPicture(2);
                break;
            case R.id.iv3:
                pickPicture(3);
                break;
            case R.id.layIndustry:
                showIndustry();
                break;
            case R.id.layTime:
                Calendar c = Calendar.getInstance();
                new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker v, int year, int month, int day) {
                        tvTime.setText(String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, day));
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.btnDownload:
                if (!TextUtils.isEmpty(protocol)) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(protocol)));
                }
                break;
            case R.id.btnSave:
                save();
                break;
        }
    }

    private void pickPicture(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        String path = PhotoZoomUtils.getPath(this, data.getData());
        if (path == null) {
            return;
        }
        if (requestCode == REQ_LOGO) {
            mPresenter.UploadImage(path);
        } else {
            mediaIndex = requestCode;
            (requestCode == 1 ? iv1 : requestCode == 2 ? iv2 : iv3).setImageURI(data.getData());
            mPresenter.UploadImageMedia(path);
        }
    }

    private void showIndustry() {
        if (categories == null || categories.isEmpty()) {
            return;
        }
        final List<int[]> ids = new ArrayList<>();
        final List<String> names = new ArrayList<>();
        for (CardCategory category : categories) {
            if (category.getSecondary_category() == null) {
                continue;
            }
            for (CardCategory.SecondaryCategoryBean child : category.getSecondary_category()) {
                ids.add(new int[]{category.getPrimary_category_id(), child.getSecondary_category_id()});
                names.add(category.getCategory_name() + "/" + child.getCategory_name());
            }
        }
        new AlertDialog.Builder(this).setItems(names.toArray(new String[0]), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                merchant.setPrimary_category_id(ids.get(which)[0]);
                merchant.setSecondary_category_id(ids.get(which)[1]);
                tvIndustry.setText(names.get(which));
            }
        }).show();
    }

    private void save() {
        String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showMsg("请输入商户名称");
            return;
        }
        if (merchant.getPrimary_category_id() == 0) {
            showMsg("请选择行业");
            return;
        }
        if (TextUtils.isEmpty(tvTime.getText().toString())) {
            showMsg("请选择授权截止时间");
            return;
        }
        if (TextUtils.isEmpty(merchant.getProtocol_media_id())) {
            showMsg("请上传授权函");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("brand_name", name);
        map.put("logo_url", merchant.getLogo_url());
        map.put("primary_category_id", merchant.getPrimary_category_id());
        map.put("secondary_category_id", merchant.getSecondary_category_id());
        map.put("end_time", tvTime.getText().toString());
        map.put("protocol_media_id", merchant.getProtocol_media_id());
        map.put("agreement_media_id", merchant.getAgreement_media_id());
        map.put("operator_media_id", merchant.getOperator_media_id());
        map.put("has_seal", tbtn.isChecked());
        mPresenter.EditSubmerchant(JsonParse.toJsonString(map));
    }

    @Override
    public void aftergetProtocol(String protocol) {
        this.protocol = protocol;
        tvTemplate.setText(protocol);
    }

    @Override
    public void afterfetchApplyProtol(List<CardCategory> list) {
        categories = list;
    }

    @Override
    public void afterEditSubmerchant(String returnmessage) {
        showMsg(TextUtils.isEmpty(returnmessage) ? "提交成功" : returnmessage);
        layMain.setVisibility(View.GONE);
        layWaiting.setVisibility(View.VISIBLE);
        mPresenter.GetSubmerchant();
    }

    @Override
    public void afterUploadImage(String url) {
        merchant.setLogo_url(url);
        ivLogo.setImageURI(Uri.parse(url));
    }

    @Override
    public void afterUploadImageMedia(String mediaid) {
        if (mediaIndex == 1) {
            merchant.setProtocol_media_id(mediaid);
        } else if (mediaIndex == 2) {
            merchant.setAgreement_media_id(mediaid);
        } else if (mediaIndex == 3) {
            merchant.setOperator_media_id(mediaid);
        }
    }

    @Override
    public void showMerchant(Submerchant submerchant) {
        if (submerchant != null) {
            tvReason.setText(TextUtils.isEmpty(submerchant.getReason()) ? submerchant.getBrand_name() + " 审核中" : submerchant.getReason());
        }
    }

    @Override
    protected void widgetListener() {
        topbar.setTitle("创建子商户", "");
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
}
