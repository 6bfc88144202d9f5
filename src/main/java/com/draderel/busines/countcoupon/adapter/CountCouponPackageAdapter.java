/*
 * Lists purchasable count-coupon packages in a ListView. Each row shows the package's coupon
 * count, total price and name over a voucher background whose colour is chosen by row position,
 * not by the package data.
 */
package com.draderel.busines.countcoupon.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draderel.busines.countcoupon.bean.CountCouponBean;
import com.draderel.commonmodule.holder.ViewHolderUtils;
import com.draderel.commonmodule.utils.ArithHelper;
import com.draderel.commonmodule.utils.UIUtils;
import com.draderel.easystore.R;

import java.util.List;

/**
 * 功能或类的作用:选择购买计次券套餐
 */

public class CountCouponPackageAdapter extends BaseAdapter {

    private Context context;
    /**
     * The caller's list backs the adapter directly, so rows reflect whatever that list holds when
     * the view is refreshed.
     */
    private List<CountCouponBean.CouponpackagelistBean> list;

    public CountCouponPackageAdapter(Context context, List<CountCouponBean.CouponpackagelistBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CountCouponBean.CouponpackagelistBean bean = list.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.countcouponpackage_listview_item, null);
        }
        TextView count = (TextView) ViewHolderUtils.get(convertView,
                R.id.countcouponpackage_item_count);
        TextView tvMoney = (TextView) ViewHolderUtils.get(convertView,
                R.id.countcouponpackage_item_money);
        TextView tvTitle = (TextView) ViewHolderUtils.get(convertView,
                R.id.countcouponpackage_item_title);
        LinearLayout llType = (LinearLayout) ViewHolderUtils.get(convertView, R.id.countcouponpackage_ll_type);
        // The count is a number, so it is joined to the label text before it is set.
        count.setText(bean.getCount() + "张计次券");
        tvMoney.setText(bean.getTotalprice());
        tvTitle.setText(bean.getName());
        // strRemainder2Str is given the position, 3 and a scale of 0. Its result picks the
        // background: "0" gives green, "1" gives red, and any other result gives blue.
        String type = ArithHelper.strRemainder2Str(position + "", "3", 0);
        if (type.equals("0"))
            UIUtils.setBackground(llType, UIUtils.getDrawable(R.drawable.voucher_green));
        else if (type.equals("1"))
            UIUtils.setBackground(llType, UIUtils.getDrawable(R.drawable.voucher_red));
        else
            UIUtils.setBackground(llType, UIUtils.getDrawable(R.drawable.voucher_blue));
        return convertView;
    }

}
