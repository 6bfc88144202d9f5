package com.draderel.busines.setting.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.draderel.busines.setting.bean.CloudPrintBean;

import java.util.List;

/**
 * Cloud printers on the print settings screen: one checkable row per device; a tap is handed to
 * the ItemListener, which toggles the device's selection.
 */
public class CloudPrintAdapter extends BaseAdapter {

    private Context context;
    private List<CloudPrintBean.DevicesBean> list;
    private ItemListener itemListener;

    public CloudPrintAdapter(Context context, List<CloudPrintBean.DevicesBean> list) {
        this.context = context;
        this.list = list;
    }

    public List<CloudPrintBean.DevicesBean> getList() {
        return list;
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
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
    public View getView(final int position, View view, ViewGroup parent) {
        if (view == null) {
            view = View.inflate(context, android.R.layout.simple_list_item_multiple_choice, null);
        }
        CheckedTextView tv = (CheckedTextView) view.findViewById(android.R.id.text1);
        CloudPrintBean.DevicesBean bean = list.get(position);
        tv.setText(bean.getTermIdentity());
        tv.setChecked(bean.isSelect());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onItemClick(position);
                }
            }
        });
        return view;
    }

    public interface ItemListener {
        void onItemClick(int position);
    }
}
