/*
 * Flattens paid detail entries into one key/value list where each entry is followed by child rows
 * made from the entries of its getT() list, then binds every row as plain key and value text.
 */
package com.draderel.busines.billmangement.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draderel.busines.countcoupon.bean.CouponConsumeBean;
import com.draderel.commonmodule.holder.ViewHolderUtils;
import com.draderel.easystore.R;

import java.util.ArrayList;
import java.util.List;

public class BillDetailPaidAdapter extends BaseAdapter {
    private Context context;
    private List<CouponConsumeBean.PaidDetailBean> list;

    public BillDetailPaidAdapter(Context context, List<CouponConsumeBean.PaidDetailBean> list) {
        this.context = context;
        this.list = new ArrayList<>();
        for (CouponConsumeBean.PaidDetailBean paidDetailBean : list) {
            this.list.add(paidDetailBean);
            // getT() is dereferenced here and below, so each paid detail must carry a non-null
            // list; the debug log records its size.
            Log.d("billpaid", "-----size of T------" + paidDetailBean.getT().size());
            if (paidDetailBean.getT().size() > 0) {
                for (CouponConsumeBean.BasicBean basicBean : paidDetailBean.getT()) {
                    // Each child is a new PaidDetailBean holding only the key, value and child
                    // mark, so two paid entries, the first with two items and the second with
                    // none, yield four rows.
                    CouponConsumeBean.PaidDetailBean bean = new CouponConsumeBean.PaidDetailBean();
                    bean.setKeyName(basicBean.getKeyName());
                    bean.setValue(basicBean.getValue());
                    bean.setChild(true);
                    this.list.add(bean);
                }
            }
        }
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
        CouponConsumeBean.PaidDetailBean bean = list.get(position);
        // A new view is inflated on every call, since parent and child rows use different layouts
        // and a recycled view could be of the other kind.
        convertView = LayoutInflater.from(context).inflate(bean.isChild() ? R.layout.billdetail_list_paid_item_child : R.layout.billdetail_list_paid_item, null);
        TextView tv_key = (TextView) ViewHolderUtils.get(convertView, R.id.billdetail_item_key);
        TextView tv_value = (TextView) ViewHolderUtils.get(convertView, R.id.billdetail_item_value);
        tv_key.setText(bean.getKeyName());
        tv_value.setText(bean.getValue());
        return convertView;
    }
}
