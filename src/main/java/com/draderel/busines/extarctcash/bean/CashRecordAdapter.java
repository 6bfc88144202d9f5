package com.draderel.busines.extarctcash.bean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draderel.commonmodule.holder.ViewHolderUtils;
import com.draderel.easystore.R;

import java.util.List;

/**
 * Withdrawal records: one row per withdrawal, its time against its amount.
 */
public class CashRecordAdapter extends BaseAdapter {
    private Context context;
    private List<CashRecordItemBean> list;

    public CashRecordAdapter(Context context, List<CashRecordItemBean> list) {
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.billdetail_list_item, null);
        }
        CashRecordItemBean bean = list.get(position);
        TextView tvTime = ViewHolderUtils.get(convertView, R.id.billdetail_item_key);
        TextView tvAmount = ViewHolderUtils.get(convertView, R.id.billdetail_item_value);
        tvTime.setText(bean.getTrsTime());
        tvAmount.setText("¥" + bean.getAmount());
        ViewHolderUtils.get(convertView, R.id.divider).setVisibility(View.GONE);
        return convertView;
    }
}
