/*
 * Lists the coupons passed in at creation and lets the user open one or add a new one. When either
 * screen returns RESULT_OK, it asks the host CountCouponAct to reload. The list is a static field
 * shared by every instance. newInstance points it at the caller's list, initData binds the adapter
 * to it, and onUpdateView refills it in place so the same adapter shows the new rows.
 */
package com.draderel.busines.countcoupon.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.draderel.busines.countcoupon.AddCountCouponAct;
import com.draderel.busines.countcoupon.CountCouponAct;
import com.draderel.busines.countcoupon.CountCouponDetailAct;
import com.draderel.busines.countcoupon.adapter.CountCouponAdapter;
import com.draderel.busines.countcoupon.bean.CountCouponBean;
import com.draderel.commonmodule.fragment.BaseFragment;
import com.draderel.easystore.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 标题：优惠卷管理--券
 */
public class CountCouponFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    private TextView tvAdd;
    private ListView listView;
    private LinearLayout llEmpty;

    private CountCouponAdapter adapter;
    /**
     * Static, so every instance of this fragment and the caller of newInstance share one list
     * object.
     */
    private static List<CountCouponBean.CouponlistBean> list = new ArrayList<>();

    public static final int ADDCOUPON = 1;//新增优惠券
    public static final int COUPONDETAIL = 2;//优惠卷详情


    public static CountCouponFragment newInstance(List<CountCouponBean.CouponlistBean> lists) {
        CountCouponFragment fragment = new CountCouponFragment();
        // Stores the caller's list reference itself; later edits on either side are seen by both.
        list = lists;
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_countcoupon, container, false);

        tvAdd = (TextView) view.findViewById(R.id.countcoupon_tv_add);
        listView = (ListView) view.findViewById(R.id.countcoupon_listview);
        llEmpty = (LinearLayout) view.findViewById(R.id.countcoupon_empty);
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        // The adapter keeps this exact list object, which is why onUpdateView changes its contents
        // instead of assigning a new list.
        adapter = new CountCouponAdapter(mActivity, list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        tvAdd.setOnClickListener(this);
    }


    /**
     * Replaces the shared list's contents with mlist's items one by one, then updates the views if
     * they exist yet.
     */
    public void onUpdateView(List<CountCouponBean.CouponlistBean> mlist) {
        if (list.size() > 0) {
            list.clear();
        }
        for (int i = 0; i < mlist.size(); i++) {
            list.add(mlist.get(i));
        }

        // Before initData the adapter is null, so only the data is updated. The adapter later
        // picks up the refilled list when it is created.
        if (adapter == null) {
            return;
        }
        if (list.size() <= 0) {
            llEmpty.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            llEmpty.setVisibility(View.INVISIBLE);
            listView.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (v == tvAdd) {
            Bundle bundle = new Bundle();
            switchToActivityForResult(AddCountCouponAct.class, bundle, ADDCOUPON);

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes lead to the same reload on RESULT_OK, and a cancelled screen changes
        // nothing. The host activity must be a CountCouponAct for the cast to work.
        if (requestCode == ADDCOUPON && resultCode == mActivity.RESULT_OK) {
            ((CountCouponAct) mActivity).getCouponPackageInfo();
        } else if (requestCode == COUPONDETAIL && resultCode == mActivity.RESULT_OK) {
            ((CountCouponAct) mActivity).getCouponPackageInfo();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // The position is used directly as an index into the shared list, because this plain
        // ListView has no header rows.
        bundle.putString("guid", list.get(position).getGuid());
        switchToActivityForResult(CountCouponDetailAct.class, bundle, COUPONDETAIL);
    }


}
