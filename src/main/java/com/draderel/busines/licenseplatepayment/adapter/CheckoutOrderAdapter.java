/*
 * Lists the unpaid orders of one oil gun, one row per order. The constructor takes the order list
 * from the gun bean, so every row repeats the same gun and gas names and only the amount and time
 * differ. Each getView call builds a fresh row and ignores convertView.
 */
package com.draderel.busines.licenseplatepayment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draderel.busines.licenseplatepayment.bean.OilGunBean;
import com.draderel.commonmodule.holder.ViewHolderUtils;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.easystore.R;

import java.util.List;

public class CheckoutOrderAdapter extends BaseAdapter {
    private final Context context;
    private final List<OilGunBean.OilGunNoPayOrdersBean> list;
    private final OilGunBean oilGunBean;

    public CheckoutOrderAdapter(Context context, OilGunBean oilGunBean) {
        this.context = context;
        this.oilGunBean = oilGunBean;
        // Precondition: the gun bean must return a non-null order list, because getCount and
        // getView use it without a check.
        this.list = oilGunBean.getOilGunNoPayOrders();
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
        // The row is inflated with a null parent, so the root's layout params are dropped and no
        // view is recycled.
        View view = LayoutInflater.from(context).inflate(R.layout.checkout_order_item, null);
        // ==================初始化UI==================
        TextView tvOilGunName = (TextView) ViewHolderUtils.get(view, R.id.checkout_order_tv_gun);
        TextView tvOilGasAmount = (TextView) ViewHolderUtils.get(view, R.id.checkout_order_tv_money);
        TextView tvOilGasName = (TextView) ViewHolderUtils.get(view, R.id.checkout_order_tv_gas);
        TextView tvDate = (TextView) ViewHolderUtils.get(view, R.id.checkout_order_tv_time);
        // ==================================================
        OilGunBean.OilGunNoPayOrdersBean oilGunNoPayOrdersBean = list.get(position);
        // Gun and gas names come from the shared gun bean, not from the order, so they are the
        // same on every row.
        tvOilGunName.setText(oilGunBean.getGunName());
        tvOilGasName.setText(oilGunBean.getGasName());
        // The amount passes through Utils.deductZeroAndPoint, and the format pattern then puts the
        // ¥ sign in front of it.
        tvOilGasAmount.setText(String.format("¥%s", Utils.deductZeroAndPoint(oilGunNoPayOrdersBean.getMoney())));
        tvDate.setText(oilGunNoPayOrdersBean.getTime());
        return view;
    }
}
