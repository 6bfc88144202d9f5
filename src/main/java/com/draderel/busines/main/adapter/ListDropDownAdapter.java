package com.draderel.busines.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draderel.busines.main.bean.Condition;
import com.draderel.easystore.R;

import java.util.List;

/**
 * One filter list of a drop-down menu. One item is checked (the first at the start); its name and
 * value are what the list stands for.
 */
public class ListDropDownAdapter extends BaseAdapter {

    private Context context;
    private List<Condition> list;
    private int checkItemPosition = 0;

    public ListDropDownAdapter(Context context, List<Condition> list) {
        this.context = context;
        this.list = list;
    }

    public void setCheckItem(int position) {
        checkItemPosition = position;
        notifyDataSetChanged();
    }

    public String getConditionName() {
        return list.get(checkItemPosition).getKeyName();
    }

    public String getConditionValue() {
        return list.get(checkItemPosition).getValue();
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_drop_down, null);
        }
        TextView text = convertView.findViewById(R.id.drop_down_text);
        text.setText(list.get(position).getKeyName());
        boolean checked = position == checkItemPosition;
        text.setTextColor(context.getResources().getColor(checked ? R.color.payment_yellow_color : R.color.blackText));
        convertView.setBackgroundResource(checked ? R.color.back_normal : android.R.color.white);
        return convertView;
    }
}
