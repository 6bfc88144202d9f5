package com.draderel.busines.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draderel.busines.main.bean.BillDetailGoodsItem;
import com.draderel.commonmodule.holder.ViewHolderUtils;
import com.draderel.easystore.R;

import java.util.List;

/**
 * Goods section of a bill: one key/value row per goods line, "name x number" against the money paid.
 */
public class BillDetailGoodsListAdapter extends BaseAdapter {
    private Context context;
    private List<BillDetailGoodsItem> list;

    public BillDetailGoodsListAdapter(Context context, List<BillDetailGoodsItem> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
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
        BillDetailGoodsItem item = list.get(position);
        TextView tvKey = (TextView) ViewHolderUtils.get(convertView, R.id.billdetail_item_key);
        TextView tvValue = (TextView) ViewHolderUtils.get(convertView, R.id.billdetail_item_value);
        tvKey.setText(item.getGoodsItemName() + " x" + item.getNumber());
        tvValue.setText(item.getPaidMoney());
        ViewHolderUtils.get(convertView, R.id.divider).setVisibility(View.GONE);
        return convertView;
    }
}
