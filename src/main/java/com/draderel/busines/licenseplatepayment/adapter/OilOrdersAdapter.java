package com.draderel.busines.licenseplatepayment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draderel.busines.licenseplatepayment.bean.OilGunBean;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.easystore.R;

import java.util.List;

/**
 * 油枪未支付订单列表：每行金额和加油时间
 */
public class OilOrdersAdapter extends BaseAdapter {
    private final Context context;
    private final List<OilGunBean.OilGunNoPayOrdersBean> list;

    public OilOrdersAdapter(Context context, List<OilGunBean.OilGunNoPayOrdersBean> list) {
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
        View view = LayoutInflater.from(context).inflate(R.layout.close_orders_item, null);
        OilGunBean.OilGunNoPayOrdersBean order = list.get(position);
        ((TextView) view.findViewById(R.id.close_order_tv_key)).setText(String.format("¥%s", Utils.deductZeroAndPoint(order.getMoney())));
        ((TextView) view.findViewById(R.id.close_order_tv_value)).setText(order.getTime());
        view.findViewById(R.id.close_order_img_check).setVisibility(View.GONE);
        return view;
    }
}
