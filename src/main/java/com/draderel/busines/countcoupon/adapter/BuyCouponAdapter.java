package com.draderel.busines.countcoupon.adapter;

import android.app.Activity;

import com.draderel.busines.countcoupon.bean.BuyCouponBean;
import com.draderel.commonmodule.baseadapter.CommonAdapter;
import com.draderel.commonmodule.baseadapter.ViewHolder;
import com.draderel.easystore.R;

import java.util.List;

/**
 * Rows of the coupon-package sale records: package, bill number, amount paid and time.
 */
public class BuyCouponAdapter extends CommonAdapter<BuyCouponBean.ListBean> {

    public BuyCouponAdapter(Activity context, List<BuyCouponBean.ListBean> list) {
        super(context, list, R.layout.buycoupon_listview_item);
    }

    @Override
    public void convert(ViewHolder helper, BuyCouponBean.ListBean bean) {
        helper.setText(R.id.buycoupon_item_name, bean.getName());
        helper.setText(R.id.buycoupon_item_billnumber, bean.getBillnumber());
        helper.setText(R.id.buycoupon_item_totalpaid, bean.getTotalpaid());
        helper.setText(R.id.buycoupon_item_time, bean.getSubmittime());
    }

    /** Replaces the rows, as for the first page. */
    public void setList(List<BuyCouponBean.ListBean> list) {
        mDatas.clear();
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    /** Appends the next page's rows. */
    public void addList(List<BuyCouponBean.ListBean> list) {
        mDatas.addAll(list);
        notifyDataSetChanged();
    }
}
