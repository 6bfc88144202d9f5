/*
 * Lets the user pick one available coupon and returns the choice to the screen that started it.
 * initGetData reads the preselected coupon guid from the incoming bundle and starts an
 * asynchronous fetch of the account's coupons. The success callback filters the coupons into data,
 * which is the list the adapter built in init also holds, and marks the preselected one. Tapping a
 * row hands selection to the adapter, and the topbar's right button returns the adapter's chosen
 * guid and name with RESULT_OK.
 */
package com.draderel.busines.marking;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.draderel.busines.coupon.bean.CouponEntity;
import com.draderel.busines.marking.adapter.SingleCouponChooseAdapter;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;

import java.util.ArrayList;
import java.util.List;

public class SingleSelectCouponAct extends BaseActivity {

    private Bundle bundle;
    /**
     * Guid of the coupon shown as selected on entry; it is null when the bundle lacks the
     * SendCouponGuid key.
     */
    private String guid;

    private ListView lv;
    //优惠券列表
    private List<CouponEntity> data = new ArrayList<>();
    /**
     * Built in init around the same data list the callback refills in place, so clearing and
     * adding to data changes what the adapter shows.
     */
    private SingleCouponChooseAdapter adapter;

    private View couponlist_null;//优惠券列表为空

    @Override
    protected void findViews() {
        lv = (ListView) $(R.id.lv);
        couponlist_null = $(R.id.couponlist_null);
        topbar.setTitle("选择优惠券", "保存");
    }

    @Override
    protected void initGetData() {
        // The caller must supply a bundle under intent_bundle; without one getBundleExtra returns
        // null and the next line cannot read the guid.
        bundle = getIntent().getBundleExtra("intent_bundle");
        guid = bundle.getString("SendCouponGuid");
        // The request completes later on a callback that uses adapter and lv, so init and
        // findViews must have set them before the response arrives.
        loadCouponInfo(true);
    }

    @Override
    protected void init() {
        adapter = new SingleCouponChooseAdapter(this, data);
        lv.setAdapter(adapter);
    }

    @Override
    protected void widgetListener() {
        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {
            @Override
            public void onrightClick() {
                // The result rides back in the launching intent itself, under the keys guid and
                // name.
                Intent intent = getIntent();
                intent.putExtra("guid", adapter.getGuid());
                intent.putExtra("name", adapter.getName());
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onleftClick() {
                // Closing without setResult leaves Android's default RESULT_CANCELED, so the
                // caller receives no selection.
                finish();
            }
        });
    }

    /**
     * 加载优惠券
     *
     * @param isshow
     */
    private void loadCouponInfo(boolean isshow) {
        showDialoge("获取优惠券信息...", true);
        // The account from Utils.getAccount is appended as the last path segment of the query URL.
        String url = "Comment/QueryCouponList/" + Utils.getAccount(this);
        OkHttpClientManager.getInstance().getAsyn(url, new ActResultCallback<JsonMessage<List<CouponEntity>>>() {
            @Override
            public void onFailure(JsonMessage<List<CouponEntity>> entity) {
                dissMissDialoge();
                showMsg(entity.getMessage());
            }

            @Override
            public void onSuccess(JsonMessage<List<CouponEntity>> entity) {
                // When isSuccess is false, neither the list nor the empty view changes.
                if (entity.isSuccess()) {
                    data.clear();
                    for (CouponEntity bean : entity.getData()) {
                        // Only coupons whose availability flag equals 1 are kept; for example,
                        // flags 1, 0, 1 give two rows.
                        if (bean.getCouponisavailable() == 1) {
                            data.add(bean);
                        }
                    }
                    //有默认值
                    adapter.setGuid(guid);
                    // The refresh comes after setGuid so the preselected row is drawn as checked.
                    adapter.notifyDataSetChanged();
                    // The empty view goes by the rows shown, so it appears when every coupon is
                    // unavailable.
                    if (data.size() <= 0) {
                        couponlist_null.setVisibility(View.VISIBLE);
                    } else {
                        couponlist_null.setVisibility(View.INVISIBLE);
                        // The click listener is attached only when rows exist and is replaced on
                        // each successful load; each tap lets the adapter update its own
                        // selection.
                        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position,
                                                    long id) {
                                adapter.click(position);
                            }
                        });
                    }
                }
            }


        }, new AsyncNoticeBean(isshow, "优惠券列表", context), "");
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_single_select_coupon;
    }
}
