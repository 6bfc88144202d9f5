/*
 * Shows the verified-coupon page, whose data lives in a static list shared by every instance of
 * the class. newInstance stores the caller's list in that field before it builds the fragment.
 * initData gives that same list to the adapter, so onUpdateView refills it in place and notifies.
 */
package com.draderel.busines.membermodule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.draderel.busines.coupon.bean.CouponEntity;
import com.draderel.commonmodule.adapter.MemberCouponAdapter;
import com.draderel.commonmodule.fragment.BaseFragment;
import com.draderel.easystore.R;

import java.util.List;

/**
 * @功能描述：已核销优惠券
 */
public class ConuponFragment1 extends BaseFragment {
    private ListView listView;
    /**
     * Static: each newInstance call replaces the list that any instance's later initData and
     * onUpdateView use.
     */
    public static List<CouponEntity> list;
    private MemberCouponAdapter adapter;
    private LinearLayout notCoupon;
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_membercoupon1, container, false);
    }

    @Override
    protected void initData() {
        super.initData();
        listView = (ListView) mActivity.findViewById(R.id.fragment_list_coupon1);
        // The three fragments pass 0, 1 and 2 here, matching their page position.
        adapter = new MemberCouponAdapter(list,this.mActivity,1);
        View footerView = LayoutInflater.from(mActivity).inflate(R.layout.coupon_null_layout, null);
        footerView.setAlpha(0);
        listView.addFooterView(footerView);
        listView.setAdapter(adapter);
        notCoupon = (LinearLayout) mActivity.findViewById(R.id.membercoupon_line1) ;
    }

    public static ConuponFragment1 newInstance(List<CouponEntity> mlist) {
         ConuponFragment1.list = mlist;
        return new ConuponFragment1();
    }

    public void onUpdateView(List<CouponEntity> list){
        // If newInstance was never called or was given null, the update is dropped.
        if (this.list != null){
            this.list.clear();
            for (CouponEntity data: list){
                this.list.add(data);
            }
            // Before initData the data is only stored; the adapter built later shows it, since it
            // wraps this same list.
            if (adapter == null) return;
            if (this.list.size() <= 0){
                notCoupon.setVisibility(View.VISIBLE);
            }
            adapter.notifyDataSetChanged();
        }

    }
}
