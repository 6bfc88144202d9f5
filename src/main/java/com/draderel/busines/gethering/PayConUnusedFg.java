/*
 * Lists the coupons that cannot be used for the current payment; PayChooseConuponAct pushes the
 * data in through onUpdateView. The fragment hands the list it was constructed with to the
 * adapter, so a refresh rewrites that same list in place.
 */
package com.draderel.busines.gethering;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.draderel.busines.coupon.bean.CouponEntity;
import com.draderel.commonmodule.adapter.PayUnusedConAdapter;
import com.draderel.commonmodule.fragment.BaseFragment;
import com.draderel.easystore.R;

import java.util.List;

/**
 * 不可用优惠券
 */
public class PayConUnusedFg extends BaseFragment {
    public List<CouponEntity> list;
    private ListView listView;
    private PayUnusedConAdapter adapter;

    public PayConUnusedFg(List<CouponEntity> list) {
        this.list = list;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container,
                            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pay_unconuponlist, container, false);
    }

    @Override
    protected void initData() {
        super.initData();
        // Looked up through the activity, not the inflated view, so the id must already be in the
        // activity's view hierarchy at this point.
        listView = (ListView) mActivity.findViewById(R.id.pay_uncoupon_list);
        adapter = new PayUnusedConAdapter(mActivity, list);
        listView.setAdapter(adapter);
    }

    /**
     * 更新视图
     */
    public void onUpdateView(List<CouponEntity> listex) {
        // Clearing and refilling keeps the list instance the adapter holds, so
        // notifyDataSetChanged sees the new contents.
        if (list.size() > 0) {
            list.clear();
        }
        for (int i = 0; i < listex.size(); i++) {
            list.add(listex.get(i));
        }
        // If data arrives before initData, the list is already filled, and the adapter built later
        // shows it.
        if(adapter==null){
            return;
        }
        adapter.notifyDataSetChanged();
    }
}
