/*
 * Shows the expired-coupon page with the same scheme as the verified page. The coupons sit in a
 * static list that newInstance sets and every instance shares. initData wraps that list in an
 * adapter, and onUpdateView copies new entries into it and refreshes the view.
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

import java.util.List;

/**
 * @功能描述：已过期优惠券
 */
public class ConuponFragment2 extends BaseFragment {
    private ListView listView;
    /**
     * Shared by all instances; each newInstance call swaps it for every later use.
     */
    public static List<CouponEntity> list;
    private MemberCouponAdapter adapter;
    private LinearLayout notCoupon;
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_membercoupon2, container, false);
    }

    @Override
    protected void initData() {
        super.initData();
        WelcomeAct.myLog(" fuck  create fragment2 ------------>>>>");
        listView = (ListView) mActivity.findViewById(R.id.fragment_list_coupon2);
        adapter = new MemberCouponAdapter(list,this.mActivity,2);
        notCoupon = (LinearLayout) mActivity.findViewById(R.id.membercoupon_line2) ;
        // The footer is inflated with no parent and made fully transparent, so it adds blank space
        // below the list.
        View footerView = LayoutInflater.from(mActivity).inflate(R.layout.coupon_null_layout, null);
        footerView.setAlpha(0);
        listView.addFooterView(footerView);
        listView.setAdapter(adapter);
    }

    public static ConuponFragment2 newInstance(List<CouponEntity> mlist) {
        ConuponFragment2.list = mlist;
        return new ConuponFragment2();
    }

    public void onUpdateView(List<CouponEntity> list){
        // A null static list makes this call a no-op.
        if (this.list != null){
            this.list.clear();
            for (CouponEntity data:list){
                this.list.add(data);
            }
            // notCoupon is also null until initData, so returning here keeps the empty check from
            // failing.
            if (adapter == null) return;
            if (this.list.size() <= 0){
                notCoupon.setVisibility(View.VISIBLE);
            }
            adapter.notifyDataSetChanged();
        }

    }
}
