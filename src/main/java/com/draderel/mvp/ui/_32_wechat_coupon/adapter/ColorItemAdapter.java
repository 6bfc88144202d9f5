package com.draderel.mvp.ui._32_wechat_coupon.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.draderel.easystore.R;
import com.draderel.mvp.ui._32_wechat_coupon.bean.CardBg;

import java.util.List;

/**
 * Colour swatches of the card background; the row at selectPos shows its check mark.
 */
public class ColorItemAdapter extends BaseAdapter {
    private List<CardBg> list;
    private LayoutInflater inflater;
    private int selectPos = -1;

    public ColorItemAdapter(Context context, List<CardBg> list) {
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    public int getSelectPos() {
        return selectPos;
    }

    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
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
    public View getView(final int position, View view, ViewGroup parent) {
        if (view == null) {
            view = inflater.inflate(R.layout.list_color_item, parent, false);
        }
        try {
            view.findViewById(R.id.iv).setBackgroundColor(Color.parseColor(list.get(position).getValue()));
        } catch (IllegalArgumentException e) {
            view.findViewById(R.id.iv).setBackgroundColor(Color.GRAY);
        }
        ((CheckBox) view.findViewById(R.id.cb)).setChecked(position == selectPos);
        // a tap on the swatch or its box selects that colour (one at a time)
        View.OnClickListener select = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPos = position;
                notifyDataSetChanged();
            }
        };
        view.setOnClickListener(select);
        view.findViewById(R.id.cb).setOnClickListener(select);
        return view;
    }
}
