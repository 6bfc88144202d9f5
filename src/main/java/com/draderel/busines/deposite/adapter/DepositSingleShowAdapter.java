/*
 * Shows DepositPayListBean entries as rows of list_deposit_single_item, with the voucher number,
 * time, total money and memo on each row. Each getView call inflates a fresh row against the
 * parent without attaching it, so convertView is not reused. getCount and getItem read the
 * constructor's list by reference.
 */
package com.draderel.busines.deposite.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draderel.busines.deposite.bean.DepositPayListBean;
import com.draderel.easystore.R;

import java.util.List;

/**
 * 押金账单明细(单店)
 */

public class DepositSingleShowAdapter extends BaseAdapter {

    private List<DepositPayListBean> list;
    /**
     * Created once from the constructor's context and used for every row.
     */
    LayoutInflater layoutInflater;

    public DepositSingleShowAdapter(Context context,List<DepositPayListBean> list) {
        layoutInflater = LayoutInflater.from(context);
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
        DepositPayListBean   item=     list.get(position);
        convertView = layoutInflater.inflate(
                R.layout.list_deposit_single_item, parent, false);
        TextView order=  (TextView) convertView.findViewById(R.id.detialitem_text_order);
        TextView dated=  (TextView) convertView.findViewById(R.id.detialitem_text_date);
        TextView moneyd=  (TextView) convertView.findViewById(R.id.detialitem_text_money);
        TextView memod=   (TextView) convertView.findViewById(R.id.detialitem_text_meno);

        order.setText(item.getBillNumber());
        dated.setText(item.getOperateTime());
        moneyd.setText(item.getTotalMoney());
        memod.setText(item.getMemo());
        return  convertView;
    }
}
