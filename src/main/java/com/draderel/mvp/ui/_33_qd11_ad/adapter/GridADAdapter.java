package com.draderel.mvp.ui._33_qd11_ad.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draderel.easystore.R;
import com.draderel.mvp.ui._33_qd11_ad.bean.ADPicBean;

import java.util.List;

/**
 * Ad pictures in a grid; the first cell (the "add" tile) shows the word 添加 and no check box.
 */
public class GridADAdapter extends BaseAdapter {
    private List<ADPicBean> data;
    private LayoutInflater inflater;

    public GridADAdapter(Context context, List<ADPicBean> data) {
        this.data = data;
        inflater = LayoutInflater.from(context);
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
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = inflater.inflate(R.layout.grid_ad_item, parent, false);
        }
        ADPicBean bean = data.get(position);
        SimpleDraweeView iv = (SimpleDraweeView) view.findViewById(R.id.iv);
        CheckBox cb = (CheckBox) view.findViewById(R.id.cb);
        TextView tv = (TextView) view.findViewById(R.id.tv);
        if (position == 0) {
            tv.setText("添加");
            cb.setVisibility(View.GONE);
            iv.setImageURI((String) null);
        } else {
            tv.setText(bean.getTitle());
            cb.setVisibility(View.VISIBLE);
            cb.setChecked(bean.isHasCheck());
            iv.setImageURI(bean.getImagePath());
        }
        return view;
    }
}
