/*
 * Shows the consumption detail of one count-coupon sale. The total paid and the bill number come
 * from the "intent_bundle" extra. The total is displayed at once with a "¥" prefix, while the line
 * items are fetched from CouponPackage/CouponPackageSellNoteExtends/{billnumber} and bound to the
 * auto-sizing list through CouponConsumeDetailAdapter.
 */
package com.draderel.busines.countcoupon;

import android.os.Bundle;
import android.widget.TextView;

import com.draderel.busines.countcoupon.adapter.CouponConsumeDetailAdapter;
import com.draderel.busines.countcoupon.bean.CouponConsumeBean;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.utils.LogUtils;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.commonmodule.weidget.AutoSizeListView;
import com.draderel.easystore.R;

public class CouponConsumeDetailAct extends BaseActivity {
    private TextView tvTotalPaid;
    private AutoSizeListView lvContent;
    /**
     * Kept as a field because init reads from it after initGetData has stored it.
     */
    private Bundle bundle;
    private CouponConsumeDetailAdapter adapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_coupon_consumedetail;
    }

    @Override
    protected void findViews() {
        tvTotalPaid = (TextView) $(R.id.coupon_consumedetail_totalpaid);
        lvContent = (AutoSizeListView) $(R.id.coupon_consumedetail_content);
    }

    @Override
    protected void initGetData() {
        bundle = getIntent().getBundleExtra("intent_bundle");

    }

    @Override
    protected void init() {
        topbar.setTitle("消费详情", "");
        String totalpaid = bundle.getString("totalpaid");
        String billnumber = bundle.getString("billnumber");

        // If the caller omits "totalpaid", Java string concatenation makes this show "¥null".
        tvTotalPaid.setText("¥" + totalpaid);
        getCouponPackageSellNote(billnumber);
    }

    @Override
    protected void widgetListener() {
        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {
            @Override
            public void onrightClick() {

            }

            @Override
            public void onleftClick() {
                finish();
            }
        });
    }

    private void getCouponPackageSellNote(String billnumber) {
        // The bill number is appended to the path as it is, with no encoding.
        String Url = "CouponPackage/CouponPackageSellNoteExtends/" + billnumber;
        OkHttpClientManager.getInstance().getAsyn(Url, new ActResultCallback<JsonMessage<CouponConsumeBean>>() {
            @Override
            public void onSuccess(JsonMessage<CouponConsumeBean> response) {
                // A successful response replaces the list adapter with the returned data. A
                // failure shows the server's message and leaves the list empty.
                if (response.isSuccess()) {
                    LogUtils.i("计次券消费详情 : " + response.getData());
                    adapter = new CouponConsumeDetailAdapter(CouponConsumeDetailAct.this, response.getData(), false, false);
                    lvContent.setAdapter(adapter);
                } else {
                    ShowToast(response.getMessage());
                }
            }

            @Override
            public void onFailure(JsonMessage<CouponConsumeBean> response) {

            }
        }, new AsyncNoticeBean(true, "", this), this);
    }


}
