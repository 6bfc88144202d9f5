package com.draderel.busines.countcoupon.adapter;

import android.app.Activity;

import com.draderel.busines.countcoupon.bean.CountCouponBean;
import com.draderel.commonmodule.baseadapter.CommonAdapter;
import com.draderel.commonmodule.baseadapter.ViewHolder;
import com.draderel.easystore.R;

import java.util.List;

/**
 * Rows of the count-coupon tab: each count coupon's title and validity.
 */
public class CountCouponAdapter extends CommonAdapter<CountCouponBean.CouponlistBean> {

    public CountCouponAdapter(Activity context, List<CountCouponBean.CouponlistBean> list) {
        super(context, list, R.layout.countcoupon_listview_item);
    }

    @Override
    public void convert(ViewHolder helper, CountCouponBean.CouponlistBean bean) {
        helper.setText(R.id.countcoupon_item_title, bean.getTitle());
        helper.setText(R.id.countcoupon_item_time, bean.getDurationtime());
    }
}
