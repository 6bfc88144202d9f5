package com.draderel.mvp.ui._33_qd11_ad.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draderel.easystore.R;
import com.draderel.mvp.ui._33_qd11_ad.bean.ADDetailBean;

import java.util.List;

/**
 * The ad spots of one customer display: spot name and the picture it shows.
 */
public class GridSendADAdapter extends BaseAdapter {
    private List<ADDetailBean> data;
    private LayoutInflater inflater;

    public GridSendADAdapter(Context context, List<ADDetailBean> data) {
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
        ADDetailBean bean = data.get(position);
        view.findViewById(R.id.cb).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.tv)).setText(bean.getSpotName());
        ((SimpleDraweeView) view.findViewById(R.id.iv)).setImageURI(bean.getImagePath());
        return view;
    }
}
