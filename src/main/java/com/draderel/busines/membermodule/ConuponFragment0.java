/*
 * Shows one page of coupons (the class comment says not yet verified) in a list backed by a copy
 * the fragment owns. initData binds a MemberCouponAdapter to that same list object, so
 * onUpdateView only refills it in place and notifies the adapter. Data that arrives before
 * initData stays in the list and appears once the adapter exists.
 */
package com.draderel.busines.membermodule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.draderel.busines.coupon.bean.CouponEntity;
import com.draderel.busines.login.WelcomeAct;
import com.draderel.commonmodule.adapter.MemberCouponAdapter;
import com.draderel.commonmodule.fragment.BaseFragment;
import com.draderel.easystore.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @功能描述：未核销优惠券
 */
public class ConuponFragment0 extends BaseFragment {
    private ListView listView;
    private MemberCouponAdapter adapter;
    private LinearLayout notCoupon;
    /**
     * Must stay the same object after initData, because the adapter holds it; only its contents
     * get replaced.
     */
    public List<CouponEntity> list;
    public ConuponFragment0(){
        super();
        this.list = new ArrayList<>();
    }

    /**
     * Copies the entries into a new ArrayList, so later changes to the caller's list do not reach
     * this fragment.
     */
    public ConuponFragment0(List<CouponEntity> list){
        this.list = new ArrayList<>();
        this.list.clear();
        this.list.addAll(list);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_membercoupon0, container, false);
    }

    @Override
    protected void initData() {
        super.initData();
        WelcomeAct.myLog(" fuck  create fragment ------------>>>>");
        // Found through the activity rather than this fragment's own view.
        listView = (ListView) mActivity.findViewById(R.id.fragment_list_coupon0);
        adapter = new MemberCouponAdapter(list,this.mActivity,0);
        notCoupon = (LinearLayout) mActivity.findViewById(R.id.membercoupon_line0) ;
        // The footer has alpha 0, so it takes space under the last coupon but cannot be seen.
        View footerView = LayoutInflater.from(mActivity).inflate(R.layout.coupon_null_layout, null);
        footerView.setAlpha(0);
        listView.addFooterView(footerView);
        listView.setAdapter(adapter);
    }

    public void onUpdateView(List<CouponEntity> list){
        if (this.list.size() > 0){
            this.list.clear();
        }
        for (int i = 0; i < list.size(); i++) {
            this.list.add(list.get(i));
        }
        // Before initData both adapter and notCoupon are null, so only the data is stored; this
        // check must come before notCoupon is touched.
        if (adapter == null) return;
        if (this.list.size() <= 0){
            notCoupon.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }
}
