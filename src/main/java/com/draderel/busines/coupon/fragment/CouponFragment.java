/*
 * Shows the coupons in a list fragment and lets the user open one or add a new one. The host
 * pushes data in through onUpdateView, which refills the fragment's own list and switches between
 * the list and an empty-state view. initData binds the adapter and listeners, and hides the add
 * button when the "Coupon"/"MakeCoupon" permission is not granted. The detail and add screens are
 * started for a result, and a RESULT_OK reply makes the host activity, which must be a CouponAct,
 * reload the data.
 */
package com.draderel.busines.coupon.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.draderel.busines.coupon.AddCouponAct;
import com.draderel.busines.coupon.CouponAct;
import com.draderel.busines.coupon.CouponDetail;
import com.draderel.busines.coupon.adapter.CouponAdapter;
import com.draderel.busines.coupon.bean.CouponInfoBean;
import com.draderel.commonmodule.activity.App;
import com.draderel.commonmodule.fragment.BaseFragment;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.easystore.R;

import java.util.ArrayList;
import java.util.List;

public class CouponFragment extends BaseFragment implements AdapterView.OnItemClickListener, View.OnClickListener {

    private ListView listView;
    private TextView tvAdd;
    /**
     * Created once and only ever cleared and refilled, never reassigned, so the same object handed
     * to the adapter in initData is the one onUpdateView updates.
     */
    private List<CouponInfoBean.CouponlistBean> list = new ArrayList<>();
    private CouponAdapter adapter;
    /**
     * Request codes that tell the add screen (1) apart from the detail screen (2) when
     * onActivityResult routes a returned result.
     */
    public static final int ADDCOUPON = 1;
    public static final int COUPONDETAIL = 2;
    private LinearLayout llEmpty;
    public static CouponFragment newInstance() {

        CouponFragment fragment = new CouponFragment();
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_coupon, container, false);
        tvAdd = (TextView) rootView.findViewById(R.id.coupon_tv_add);
        listView = (ListView) rootView.findViewById(R.id.coupon_listview);
        llEmpty = (LinearLayout) rootView.findViewById(R.id.coupon_empty);
        return rootView;
    }

    @Override
    protected void initData() {
        super.initData();
        adapter = new CouponAdapter(mActivity,list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        tvAdd.setOnClickListener(this);

        /**
         * 按钮权限加载
         */
        Boolean MakeCoupon = Boolean.valueOf(Utils.GetSubPermition(App.getInstance().getmPermition(), "Coupon", "MakeCoupon"));
        // When the permission is not granted, the add button is set to GONE, so users without the
        // right never get a click from tvAdd in onClick.
        if(!MakeCoupon){
            tvAdd.setVisibility(View.GONE);
        }
    }

    /**
     * Copies the incoming items into the field list in place. If this runs before initData has
     * created the adapter, the items are kept but no view is touched and visibility stays as the
     * layout defines it.
     */
    public void onUpdateView(List<CouponInfoBean.CouponlistBean> list) {
        if(this.list.size()>0)
            this.list.clear();
        for(int i=0;i<list.size();i++){
            this.list.add(list.get(i));
        }
        if (adapter == null)
            return;
        // With items, for example three coupons, the empty view becomes INVISIBLE (it still takes
        // space) and the list shows. With zero items the list is GONE and the empty view shows.
        if(this.list.size()>0){
            llEmpty.setVisibility(View.INVISIBLE);
            listView.setVisibility(View.VISIBLE);
        }else{
            llEmpty.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);

        }

        adapter.notifyDataSetChanged();

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        /**
         * 按钮权限加载
         */
        Boolean CouponInfo = Boolean.valueOf(Utils.GetSubPermition(App.getInstance().getmPermition(), "Coupon", "CouponInfo"));
        // Opening a detail needs the "Coupon"/"CouponInfo" permission; without it a toast appears
        // and nothing starts.
        if(!CouponInfo){
            ShowToast("您没有操作权限");
            return;
        }
        Bundle bundle = new Bundle();
        // The detail screen gets the keys "Guid", "Title" and "position", all taken from the
        // tapped row of the field list.
        bundle.putString("Guid",list.get(position).getGuid());
        bundle.putString("Title", list.get(position).getTitle());
        bundle.putInt("position", position);
        switchToActivityForResult(CouponDetail.class,bundle,COUPONDETAIL);
    }
    @Override
    public void onClick(View v) {
        if (v == tvAdd) {
            switchToActivityForResult(AddCouponAct.class, new Bundle(), ADDCOUPON);
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes lead to the same reload, and only when the started screen returned
        // RESULT_OK. The cast throws ClassCastException if the host is not a CouponAct.
        if (requestCode == ADDCOUPON) {
            if (resultCode == mActivity.RESULT_OK) {
                ((CouponAct) mActivity).getCouponPackageInfo();//获取优惠券
            }
        } else if (requestCode == COUPONDETAIL) {
            if (resultCode == mActivity.RESULT_OK) {
                ((CouponAct) mActivity).getCouponPackageInfo();//获取优惠券
            }
        }
    }
}
