/*
 * Adapts a list of strings into text rows, inflating a fresh row for every call to getView. The
 * type value set at construction decides which date suffix (year, month or day) is added to each
 * entry, and id switches the day suffix on or off.
 */
package com.draderel.commonmodule.weidget.celendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draderel.easystore.R;

import java.util.ArrayList;

public class CalandarApter extends BaseAdapter{
    private LayoutInflater inflater;
    private ArrayList<String> list;
    private int type;
    private  int   id;

    public CalandarApter(Context c, ArrayList<String> list, int type, int id) {
        this.list = list;
        inflater = LayoutInflater.from(c);
        this.type = type;
        this.id = id;

    }

    @Override
    public int getCount() {
        // The list must be non-null, since its size is read directly.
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
        View view = inflater.inflate(R.layout.calandar_sp_item, null);
        TextView tv = (TextView) view.findViewById(R.id.calandar_sp_item_tv);
        // Any type other than 1, 2 or 3 leaves the text view as the layout inflates it.
        if (type == 1) {
            tv.setText(list.get(position) + "年");
        } else if (type == 2) {

            tv.setText(list.get(position) + "月");
        } else if (type == 3) {
            // For type 3, only id 0 adds the day suffix; with any other id an entry such as "15"
            // is shown unchanged.
            if (id == 0) {
                tv.setText(list.get(position) + "日");
            } else {
                tv.setText(list.get(position));
            }

        }
        return view;
    }
}
