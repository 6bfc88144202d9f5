package com.draderel.busines.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.draderel.busines.main.bean.Condition;
import com.draderel.easystore.R;

import java.util.List;

/**
 * One list of a drop-down filter menu: shows the conditions' names, marks the checked one and
 * hands out its name and value. The first row is checked until another is chosen.
 */
public class ListDropDownAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<Condition> list;
    private int checkItemPosition = 0;

    public ListDropDownAdapter(Context context, List<Condition> list) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    public void setCheckItem(int position) {
        checkItemPosition = position;
        notifyDataSetChanged();
    }

    /** The name of the checked condition, "" when the list is empty. */
    public String getConditionName() {
        return list.isEmpty() ? "" : list.get(checkItemPosition).getKeyName();
    }

    /** The value of the checked condition, "" when the list is empty. */
    public String getConditionValue() {
        return list.isEmpty() ? "" : list.get(checkItemPosition).getValue();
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
            convertView = inflater.inflate(R.layout.list_item_condition, parent, false);
        }
        TextView tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
        CheckBox cb = (CheckBox) convertView.findViewById(R.id.cb);
        // The row, not the box, takes the click, so the list's item click listener fires.
        cb.setClickable(false);
        cb.setFocusable(false);
        tvTitle.setText(list.get(position).getKeyName());
        cb.setChecked(position == checkItemPosition);
        return convertView;
    }
}
