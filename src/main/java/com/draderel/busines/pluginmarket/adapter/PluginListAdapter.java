package com.draderel.busines.pluginmarket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draderel.busines.pluginmarket.bean.PluginBean;
import com.draderel.commonmodule.holder.ViewHolderUtils;
import com.draderel.easystore.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 插件列表: one row per plugin, with its logo, title, price and whether the store has subscribed.
 */
public class PluginListAdapter extends BaseAdapter {

    private Context context;
    private List<PluginBean.ListBean> list;

    public PluginListAdapter(Context context, List<PluginBean.ListBean> list) {
        this.context = context;
        this.list = list == null ? new ArrayList<PluginBean.ListBean>() : list;
    }

    /** Replaces the rows (first page again). */
    public void setList(List<PluginBean.ListBean> list) {
        this.list.clear();
        addList(list);
    }

    /** Appends the rows of a further page. */
    public void addList(List<PluginBean.ListBean> list) {
        if (list != null) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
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
            convertView = LayoutInflater.from(context).inflate(R.layout.list_plugin_item, null);
        }
        PluginBean.ListBean bean = list.get(position);
        SimpleDraweeView logo = ViewHolderUtils.get(convertView, R.id.plugin_item_logo);
        TextView title = ViewHolderUtils.get(convertView, R.id.plugin_item_title);
        TextView price = ViewHolderUtils.get(convertView, R.id.plugin_item_price);
        TextView state = ViewHolderUtils.get(convertView, R.id.plugin_item_state);
        if (bean.getLogopath() != null) {
            logo.setImageURI(bean.getLogopath());
        }
        title.setText(bean.getTitle());
        price.setText(bean.getPrice() == null || bean.getPrice().isEmpty() ? "免费" : "¥ " + bean.getPrice());
        state.setText(Boolean.TRUE.equals(bean.getSubscribe()) ? "已订阅" : "");
        return convertView;
    }
}
