/*
 * Lists the coupons that can go into a package and lets the user toggle each one and adjust its
 * count, then returns the whole list to the caller. The list comes from the caller's bundle when
 * present; otherwise it is fetched from "CouponPackage/GetCouponList". The adapter reports count
 * changes through CountChange and row taps through ItemListener, and each report recomputes the
 * selected total shown in tvUsed. The add button returns the list with RESULT_OK.
 */
package com.draderel.busines.countcoupon;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.draderel.busines.countcoupon.adapter.ChooseCountCouponAdapter;
import com.draderel.busines.countcoupon.bean.ChooseCouponBean;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.utils.LogUtils;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;

import java.util.ArrayList;
import java.util.List;

public class ChooseCountCouponAct extends BaseActivity implements ChooseCountCouponAdapter.CountChange, View.OnClickListener, ChooseCountCouponAdapter.ItemListener {

    private ListView lvContent;
    private TextView tvUsed;
    private Button btnAdd;
    private List<ChooseCouponBean> list;
    private ChooseCountCouponAdapter adapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_choosecountcoupon;
    }

    @Override
    protected void findViews() {
        lvContent = (ListView) $(R.id.choosecountcoupon_lv_content);
        tvUsed = (TextView) $(R.id.choosecountcoupon_tv_used);
        btnAdd = (Button) $(R.id.choosecountcoupon_btn_add);
    }

    @Override
    protected void initGetData() {
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("intent_bundle");
        // This is null when the caller sent no list, as on the first open, and init then fetches
        // the list instead.
        list = bundle.getParcelableArrayList("countcoupon");
    }

    @Override
    protected void init() {
        topbar.setTitle("选择券包", "");

        if (list != null) {
            initListView();
        } else {
            getCountCouponList();
        }

    }

    private void getCountCouponList() {
        OkHttpClientManager.getInstance()
                .getAsyn("CouponPackage/GetCouponList", new ActResultCallback<JsonMessage<List<ChooseCouponBean>>>() {

                    @Override
                    public void onSuccess(final JsonMessage<List<ChooseCouponBean>> result) {
                        if (result.isSuccess()) {
                            LogUtils.i("券包列表 : " + result.getData());
                            // The server list replaces the field before the adapter is built on
                            // it.
                            list = result.getData();
                            initListView();
                        } else {
                            ShowToast(result.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(JsonMessage<List<ChooseCouponBean>> result) {

                    }
                }, new AsyncNoticeBean(true, "获取券包", context), "");
    }

    private void initListView() {
        adapter = new ChooseCountCouponAdapter(this, list);
        // Both listeners are set before the first count so every later change updates the total.
        adapter.setCountChange(this);
        adapter.setItemListener(this);
        lvContent.setAdapter(adapter);
        changeChooseNumber();
    }

    @Override
    protected void widgetListener() {
        btnAdd.setOnClickListener(this);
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

    @Override
    public void addCount() {
        changeChooseNumber();
    }

    @Override
    public void delCount() {
        changeChooseNumber();
    }

    /**
     * Sums the counts of selected beans only and highlights the number. For example, A selected
     * with 2, B selected with 3 and C unselected with 5 give "已选5张券", with the span starting at
     * index 2 right after "已选" and one character long.
     */
    private void changeChooseNumber() {
        List<ChooseCouponBean> couponBeans = adapter.getList();
        if (couponBeans == null) {
            return;
        }
        int number = 0;
        for (ChooseCouponBean bean : couponBeans
                ) {
            if (bean.isSelect()) {
                number += bean.getCount();
            }
        }
        Utils.setColor(tvUsed, "已选" + number + "张券", 2, (number + "").length(), R.color.yellowText2);

    }

    @Override
    public void onClick(View v) {
        // The whole list is returned, unselected entries included; the caller keeps only the beans
        // whose isSelect is true. An empty list shows a toast and keeps the screen open.
        if (v == btnAdd) {
            if (adapter == null) {
                ShowToast("数据获取异常，请重新操作");
                return;
            }
            Intent intent = new Intent();
            List<ChooseCouponBean> couponBeans = adapter.getList();
            if (couponBeans != null && couponBeans.size() != 0) {
                intent.putParcelableArrayListExtra("countcoupon", (ArrayList<? extends Parcelable>) couponBeans);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                ShowToast("请选择券包");
            }
        }
    }

    @Override
    public void onItemClick(int position) {
        List<ChooseCouponBean> couponBeans = adapter.getList();
        for (int i = 0; i < couponBeans.size(); i++) {
            if (position == i) {
                ChooseCouponBean bean = couponBeans.get(position);
                bean.setSelect(!bean.isSelect());
            }
        }
        adapter.notifyDataSetChanged();
        changeChooseNumber();
    }
}
