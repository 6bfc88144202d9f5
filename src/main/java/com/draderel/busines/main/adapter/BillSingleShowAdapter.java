/*
 * Backs a list of selectable query-condition rows. Each row is a checkbox plus a chain-store name,
 * and the row layout depends on whether the item is a child. A tap on the row or on its checkbox
 * goes to one optional ItemListener, with the row's position. The adapter never changes an item's
 * selected flag itself. The listener is expected to update the shared list, which getList exposes,
 * and then refresh.
 */
package com.draderel.busines.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.draderel.busines.main.bean.QueryConditionNewBean;
import com.draderel.easystore.R;

import java.util.List;

public class BillSingleShowAdapter extends BaseAdapter {

    LayoutInflater layoutInflater;
    private List<QueryConditionNewBean.UserQueryListBean> list;
    private ItemListener listener;


    public BillSingleShowAdapter(Context context, List<QueryConditionNewBean.UserQueryListBean> list) {
        this.layoutInflater = LayoutInflater.from(context);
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The layout depends on isChild: child items use the child layout and the rest use the
        // plain condition layout, so two kinds of rows share one list.
        QueryConditionNewBean.UserQueryListBean userCheckoutWayListBean = list.get(position);
        String name = userCheckoutWayListBean.getChainStoreName();
        View conertview = layoutInflater.inflate(userCheckoutWayListBean.isChild() ? R.layout.list_item_condition_child : R.layout.list_item_condition, parent, false);
        TextView tvTitle = (TextView) conertview.findViewById(R.id.tvTitle);
        CheckBox cb = (CheckBox) conertview.findViewById(R.id.cb);
        // The checked state always comes from the item's isSelect. A tap changes the box only on
        // screen until the row is rebuilt; after that the row shows whatever the list holds.
        cb.setChecked(list.get(position).isSelect());
        cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }

            }
        });
        // A tap anywhere on the row reports the same position as a tap on the checkbox, so the
        // listener has a single entry point.
        conertview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }

            }
        });
        tvTitle.setText(name);
        return conertview;
    }

    /**
     * Returns the adapter's own list field, so changes made through it show once
     * notifyDataSetChanged is called.
     */
    public List<QueryConditionNewBean.UserQueryListBean> getList() {
        return list;
    }

    public void setItemListener(ItemListener listener) {
        this.listener = listener;
    }

    public interface ItemListener {
        void onItemClick(int position);
    }

}
