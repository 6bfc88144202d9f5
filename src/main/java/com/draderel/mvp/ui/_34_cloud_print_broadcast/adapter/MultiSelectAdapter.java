package com.draderel.mvp.ui._34_cloud_print_broadcast.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.draderel.busines.main.bean.UserAccountSerizable;
import com.draderel.easystore.R;

import java.util.List;

/**
 * Multi-select list of accounts, staff or business types bound to a cloud device; the selection
 * lives in the beans.
 */
public class MultiSelectAdapter extends BaseAdapter {
    LayoutInflater layoutInflater;
    private List<UserAccountSerizable.UseraccountlistBean> data;
    ItemClickBacklIS listener;

    public MultiSelectAdapter(Context context, List<UserAccountSerizable.UseraccountlistBean> data, ItemClickBacklIS listener) {
        layoutInflater = LayoutInflater.from(context);
        this.data = data;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = layoutInflater.inflate(R.layout.list_device_multi_select_item, parent, false);
        TextView textView = (TextView) view.findViewById(R.id.tv);
        final CheckBox cb = (CheckBox) view.findViewById(R.id.cb);
        final UserAccountSerizable.UseraccountlistBean bean = data.get(position);
        cb.setChecked(bean.isSelect());
        textView.setText(bean.getName());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bean.setSelect(!bean.isSelect());
                cb.setChecked(bean.isSelect());
                if (listener != null) {
                    listener.onBack();
                }
            }
        });
        return view;
    }

    public void selectAll(boolean issell) {
        for (UserAccountSerizable.UseraccountlistBean bean : data) {
            bean.setSelect(issell);
        }
        notifyDataSetChanged();
        if (listener != null) {
            listener.onBack();
        }
    }

    public boolean isAll() {
        return getSelectCount() == data.size();
    }

    public int getSelectCount() {
        int count = 0;
        for (UserAccountSerizable.UseraccountlistBean bean : data) {
            if (bean.isSelect()) {
                count++;
            }
        }
        return count;
    }

    public interface ItemClickBacklIS {
        void onBack();
    }
}
