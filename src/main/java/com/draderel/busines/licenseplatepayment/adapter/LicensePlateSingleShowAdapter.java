/*
 * Lists license plates with a checkbox on each row, and each checkbox state is read from its
 * bean's select flag. Clicks on the checkbox or anywhere on the row are passed to an ItemListener
 * with the row position. The adapter does not change the selection on click, so the listener must
 * update the beans and refresh the list. When there is only one plate, it is marked selected in
 * both the view and the bean.
 */
package com.draderel.busines.licenseplatepayment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.draderel.busines.licenseplatepayment.bean.LicensePlateBean;
import com.draderel.easystore.R;

import java.util.List;

public class LicensePlateSingleShowAdapter extends BaseAdapter {
    private List<LicensePlateBean> list;
    private ItemListener listener;
    LayoutInflater layoutInflater;

    public interface ItemListener {
        void onItemClick(int position);
    }

    public LicensePlateSingleShowAdapter(Context context, List<LicensePlateBean> list) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        LicensePlateBean licensePlateBean = list.get(position);
        String plateNo = licensePlateBean.getLicensePlateNo();
        // A new row is inflated on every call, with the parent given but not attached so the row's
        // layout params apply.
        convertView = layoutInflater.inflate(R.layout.list_item_licenseplate, parent, false);
        TextView tvPlateNo = (TextView) convertView.findViewById(R.id.tvPlateNo);
        CheckBox cb = (CheckBox) convertView.findViewById(R.id.cb);
        cb.setChecked(list.get(position).isSelect());
        // 如果当前只有一条数据，默认选中
        if (list.size() == 1) {
            cb.setChecked(true);
            // This writes to the bean as well, so callers reading getList see the single plate as
            // selected.
            list.get(0).setSelect(true);
        }
        // A click on the checkbox also toggles the box by itself. What it shows matches the bean
        // again only after the listener updates the beans and the list is redrawn.
        cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both click paths do nothing until setItemListener has been called.
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
        tvPlateNo.setText(plateNo);
        return convertView;
    }

    /**
     * Returns the adapter's own list, so callers read and change the same select flags the rows
     * are drawn from.
     */
    public List<LicensePlateBean> getList() {
        return list;
    }

    public void setItemListener(ItemListener listener) {
        this.listener = listener;
    }


}
