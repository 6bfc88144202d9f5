/*
 * Shows one coupon package, looked up by the guid passed in "intent_bundle", with its name, total
 * price, HTML description, picture and item list, all from CouponPackage/GetCouponPackage/{guid}.
 * The top bar offers "更多" only when the Coupon/EditCoupon sub-permission is granted. That button
 * opens a popup with edit, delete and cancel. Edit opens AddCouponPackageAct with the loaded bean,
 * and a RESULT_OK return reloads the package and sets isEdit, so leaving later reports RESULT_OK
 * to the caller. Delete asks for confirmation, posts the guid to
 * CouponPackage/DeleteCouponPackage, and finishes with RESULT_OK on success.
 */
package com.draderel.busines.countcoupon;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draderel.busines.countcoupon.adapter.CouponPackageDetailAdapter;
import com.draderel.busines.countcoupon.bean.CouponPackageDetailBean;
import com.draderel.commonmodule.activity.App;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.communication.bean.JsonParse;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.view.NoScrollListview;
import com.draderel.commonmodule.view.PopDialoge;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;

import java.util.HashMap;
import java.util.Map;

public class CouponPackageDetailAct extends BaseActivity {
    /**
     * Request code for the edit screen, matched in onActivityResult.
     */
    private final static int EDITCOUPON = 1;

    private NoScrollListview lvCoupon;
    private TextView tvName;
    private TextView tvMoney;
    private WebView wvDescription;
    private SimpleDraweeView imgPic;

    private String guid;
    private String Title;
    private PopDialoge popDialoge;
    private View popView;

    private TextView popeditText;
    private TextView popdeleateText;
    private TextView popcancelText;
    private CouponPackageDetailAdapter adpter;
    /**
     * Null until the first successful load. The "more" button and delete both depend on it being
     * set.
     */
    private CouponPackageDetailBean couponPackageDetailBean;
    /**
     * Becomes true after any edit that returned RESULT_OK, so the back button can tell the caller
     * to refresh.
     */
    private Boolean isEdit = false;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_couponpackage_detail;
    }

    @Override
    protected void findViews() {
        lvCoupon = (NoScrollListview) $(R.id.couponpackage_detail_lv_coupon);
        tvName = (TextView) $(R.id.couponpackage_detail_tv_name);
        tvMoney = (TextView) $(R.id.couponpackage_detail_tv_money);
        wvDescription = (WebView) $(R.id.couponpackage_detail_wv_description);
        imgPic = (SimpleDraweeView) $(R.id.couponpackage_detail_img);

    }

    @Override
    protected void initGetData() {
        Bundle bundle = getIntent().getBundleExtra("intent_bundle");
        guid = bundle.getString("guid");
        Title = bundle.getString("Title");
    }

    @Override
    protected void init() {
        // Boolean.valueOf(String) yields true only for "true", ignoring case, so a missing or any
        // other permission value hides the "更多" label.
        boolean Permittion = Boolean.valueOf(Utils.GetSubPermition(App.getInstance().getmPermition(), "Coupon", "EditCoupon"));
        // Falls back to "券包详情" when no title was passed or it is empty.
        topbar.setTitle(TextUtils.isEmpty(Title) ? "券包详情" : Title, Permittion ? "更多" : "");
        getCouponPackage();
        initPopDialoge();
    }

    private void getCouponPackage() {
        String Url = "CouponPackage/GetCouponPackage/" + guid;
        OkHttpClientManager.getInstance().getAsyn(Url, new ActResultCallback<JsonMessage<CouponPackageDetailBean>>() {
            @Override
            public void onSuccess(JsonMessage<CouponPackageDetailBean> response) {
                if (response.isSuccess()) {
                    couponPackageDetailBean = response.getData();
                    tvName.setText(couponPackageDetailBean.getName());

                    tvMoney.setText("¥" + couponPackageDetailBean.getTotalprice());

                    // The description is wrapped by getHtmlData and loaded with a null base URL,
                    // so relative links inside it have no base to resolve against.
                    wvDescription.getSettings().setJavaScriptEnabled(true);
                    wvDescription.loadDataWithBaseURL(null, getHtmlData(couponPackageDetailBean.getDescription()), "text/html", "utf-8", null);

                    imgPic.setImageURI(couponPackageDetailBean.getImagepath());

                    // A new adapter is built on each load, so reloading after an edit replaces the
                    // whole item list.
                    adpter = new CouponPackageDetailAdapter(CouponPackageDetailAct.this, couponPackageDetailBean.getIteminfo());
                    lvCoupon.setAdapter(adpter);
                } else {
                    ShowToast(response.getMessage());
                }
            }

            @Override
            public void onFailure(JsonMessage<CouponPackageDetailBean> response) {

            }
        }, new AsyncNoticeBean(true, "", context));

    }

    @Override
    protected void widgetListener() {
        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {
            @Override
            public void onrightClick() {
                // Ignores the button until the package has loaded, because the popup's actions
                // need couponPackageDetailBean.
                if (couponPackageDetailBean == null) {
                    return;
                }
                popDialoge.show();
            }

            @Override
            public void onleftClick() {
                // A result is set only if an edit succeeded. Otherwise the caller gets the default
                // cancelled result.
                if (isEdit) {
                    CouponPackageDetailAct.this.setResult(RESULT_OK);
                }
                finish();
            }
        });
    }

    private void initPopDialoge() {
        popDialoge = new PopDialoge(CouponPackageDetailAct.this, R.layout.dialoge_countcoupon_detail, R.style.PopDialoge);
        popView = popDialoge.getView();

        popeditText = (TextView) popView.findViewById(R.id.countcoupon_detail_edit);
        popdeleateText = (TextView) popView.findViewById(R.id.countcoupon_detail_deleate);
        popcancelText = (TextView) popView.findViewById(R.id.countcoupon_detail_cancel);

        popeditText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popDialoge.dismiss();
                editCoupon();
            }
        });
        popdeleateText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popDialoge.dismiss();
                showAlertDialoge();
            }
        });
        popcancelText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popDialoge.dismiss();
            }
        });
    }

    private void showAlertDialoge() {
        // The package is deleted only if the confirm button of this message dialog is pressed.
        showMsgO("提示", "确认删除该券包?", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteCouponPackage();
            }
        });
    }

    private void deleteCouponPackage() {
        Map<String, String> params = new HashMap<String, String>();
        // Uses the guid from the loaded bean rather than the one passed in the intent.
        params.put("guid", couponPackageDetailBean.getGuid());
        String json = JsonParse.toJsonString(params);
        OkHttpClientManager.getInstance().postAsync("CouponPackage/DeleteCouponPackage", json, new ActResultCallback<JsonMessage<String>>() {
            @Override
            public void onSuccess(JsonMessage<String> response) {
                if (response.isSuccess()) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ShowToast(response.getMessage());
                }
            }

            @Override
            public void onFailure(JsonMessage<String> response) {
            }
        }, new AsyncNoticeBean(true, "删除中", context), "");
    }

    /**
     * Wraps the description in a page with a device-width viewport and images capped at 100%
     * width, so wide pictures scale to fit the WebView. For example, "<p>hi</p>" becomes head +
     * "<p>hi</p>" + "</body></html>". A null body would insert the text "null".
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto!important;}</style></head><body>";
        String end = "</body></html>";
        return head + bodyHTML + end;
    }

    private void editCoupon() {
        Bundle bundle = new Bundle();
        // The whole loaded bean is passed as a Parcelable, so the edit screen starts from the
        // values currently shown.
        bundle.putParcelable("CountCouponPackage", couponPackageDetailBean);
        switchToActivityForResult(CouponPackageDetailAct.this, AddCouponPackageAct.class, bundle, EDITCOUPON);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from the edit screen triggers a reload. All other results are
        // ignored.
        if (requestCode == EDITCOUPON && resultCode == RESULT_OK) {
            getCouponPackage();
            isEdit = true;
        }
    }

}
