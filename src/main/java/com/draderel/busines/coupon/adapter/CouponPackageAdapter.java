package com.draderel.busines.coupon.adapter;

import android.app.Activity;

import com.draderel.busines.coupon.bean.CouponInfoBean;
import com.draderel.commonmodule.baseadapter.CommonAdapter;
import com.draderel.commonmodule.baseadapter.ViewHolder;
import com.draderel.easystore.R;

import java.util.List;

/**
 * Rows of the coupon home's package tab: name, price and how many coupons each package holds.
 */
public class CouponPackageAdapter extends CommonAdapter<CouponInfoBean.CouponpackagelistBean> {

    public CouponPackageAdapter(Activity context, List<CouponInfoBean.CouponpackagelistBean> list) {
        super(context, list, R.layout.countcouponpackage_listview_item);
    }

    @Override
    public void convert(ViewHolder helper, CouponInfoBean.CouponpackagelistBean bean) {
        helper.setText(R.id.countcouponpackage_item_title, bean.getName());
        helper.setText(R.id.countcouponpackage_item_money, bean.getTotalprice());
        helper.setText(R.id.countcouponpackage_item_count, bean.getCount() + "张优惠券");
    }
}
