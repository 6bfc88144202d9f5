/*
 * Renders a list of strings for one option type, where at most one row is marked by a visible
 * CheckBox and highlighted text. Tapping a row sends its index, the adapter's typeName and the
 * row's string to ItemClickBacklIS. The adapter never changes selectPos itself, so the caller sets
 * it through setSelectPos and refreshes the list.
 */
package com.draderel.mvp.ui._34_cloud_print_broadcast.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.draderel.easystore.R;

import java.util.List;

public class RightAdapter extends BaseAdapter {
    private List<String> dataList;
    LayoutInflater layoutInflater;
    /**
     * Fixed at construction and sent back with every click.
     */
    String typeName;

    /**
     * -1 matches no index, so no row is marked until setSelectPos is called. For example, after
     * setSelectPos(2) only the third row shows its CheckBox.
     */
    private int selectPos = -1;

    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
    }

    ItemClickBacklIS listener;

    public RightAdapter(Context context, String typeName, List<String> dataList, ItemClickBacklIS listener) {
        this.typeName = typeName;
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
        view = layoutInflater.inflate(R.layout.list_right_select_item, viewGroup, false);
        TextView tv = view.findViewById(R.id.tv);
        tv.setText(dataList.get(i));
        CheckBox cb = view.findViewById(R.id.cb);
        boolean isSelect = selectPos == i;
        // The CheckBox's checked state is never set here; only its visibility marks the selected
        // row, and it is GONE on every other row.
        cb.setVisibility(isSelect ? View.VISIBLE : View.GONE);
        tv.setTextColor(Color.parseColor(isSelect ? "#FFB257" : "#242526"));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dataList.get(i) is read when the tap happens, so it reflects the list at that
                // moment rather than when the row was drawn.
                if (listener != null) listener.onBack(i, typeName, dataList.get(i));
            }
        });
        return view;
    }

    public interface ItemClickBacklIS {
        void onBack(int pos, String typeName, String item);
    }
}
