package com.draderel.busines.countcoupon.adapter;

import android.app.Activity;

import com.draderel.busines.countcoupon.bean.CouponPackageDetailBean;
import com.draderel.commonmodule.baseadapter.CommonAdapter;
import com.draderel.commonmodule.baseadapter.ViewHolder;
import com.draderel.easystore.R;

import java.util.List;

/**
 * Rows of the count coupons a package holds: title, number and validity.
 */
public class CouponPackageDetailAdapter extends CommonAdapter<CouponPackageDetailBean.IteminfoBean> {

    public CouponPackageDetailAdapter(Activity context, List<CouponPackageDetailBean.IteminfoBean> list) {
        super(context, list, R.layout.couponpackage_detail_item);
    }

    @Override
    public void convert(ViewHolder helper, CouponPackageDetailBean.IteminfoBean bean) {
        helper.setText(R.id.couponpackage_item_title, bean.getTitle());
        helper.setText(R.id.couponpackage_item_number, "x" + bean.getNumber());
        helper.setText(R.id.couponpackage_item_time, bean.getDurationtime());
    }
}
