/*
 * Builds a single-selection list of device names in which one row is highlighted. selectPos
 * decides which row that is. A tap only reports its index to ItemClickBacklIS, so the highlight
 * moves only after the caller passes a new index to setSelectPos and the list is redrawn.
 */
package com.draderel.mvp.ui._34_cloud_print_broadcast.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draderel.easystore.R;
import com.draderel.mvp.ui._34_cloud_print_broadcast.bean.DeviceField;

import java.util.List;

public class LeftAdapter extends BaseAdapter {
    private List<DeviceField> dataList;
    LayoutInflater layoutInflater;

    /**
     * Starts at 0, so the first row is highlighted until setSelectPos changes it. A value outside
     * 0 to count minus 1 highlights no row.
     */
    private int selectPos = 0;
    ItemClickBacklIS listener;

    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
    }

    public LeftAdapter(Context context, List<DeviceField> dataList, ItemClickBacklIS listener) {
        layoutInflater = LayoutInflater.from(context);
        this.dataList = dataList;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call; viewGroup supplies layout params only, and the row
        // is not attached to it.
        view = layoutInflater.inflate(R.layout.list_left_select_item, viewGroup, false);
        View leftView = view.findViewById(R.id.leftView);
        TextView tv = view.findViewById(R.id.tv);
        tv.setText(dataList.get(i).getDevice_name());

        // The selected row shows the left marker and uses the selected text and background
        // colours. Other rows remove the marker with GONE.
        boolean isSelect = selectPos == i;
        leftView.setVisibility(isSelect ? View.VISIBLE : View.GONE);
        tv.setTextColor(Color.parseColor(isSelect ? "#FFB257" : "#242526"));
        view.setBackgroundColor(Color.parseColor(isSelect ? "#F9F9F9" : "#FFFFFF"));

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // i is final so the click handler can capture it. With a null listener the tap
                // does nothing.
                if (listener != null) listener.onBack(i);
            }
        });
        return view;
    }

    public interface ItemClickBacklIS {
        void onBack(int pos);
    }
}
