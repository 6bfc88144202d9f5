/*
 * List adapter for dated account rows showing operatetime and realpay with a ¥ prefix, over
 * alternating row backgrounds. Rows come straight from the list given to the constructor, and
 * views handed back by the list are reused and refilled.
 */
package com.draderel.busines.statistic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draderel.busines.statistic.bean.StatisDateBean;
import com.draderel.commonmodule.holder.ViewHolderUtils;
import com.draderel.commonmodule.utils.ArithHelper;
import com.draderel.easystore.R;

import java.util.List;

/**
 * 账目Adapter
 */

public class StatisticFianceListAdapter extends  BaseAdapter {

   /**
    * Must be non-null; it is read live, not copied.
    */
   private List<StatisDateBean.GroupbydateBean> list ;
   private  Context context ;

    public  StatisticFianceListAdapter(Context context , List<StatisDateBean.GroupbydateBean> list ){
        this.context = context ;
        this.list = list ;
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
        StatisDateBean.GroupbydateBean bean = list.get(position);

        // A reused view is refilled completely below, text and background, so no stale data
        // carries over.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_statistic_fiance_item, null);
        }
        TextView text_date = ViewHolderUtils.get(convertView, R.id.statistic_list_item_date);
        TextView text_money = ViewHolderUtils.get(convertView, R.id.statistic_list_item_money1);
        text_date.setText(bean.getOperatetime());
        text_money.setText("¥"+ ArithHelper.round(bean.getRealpay(), 2));
        // The else branch matters: without it, a recycled row would keep whichever background its
        // earlier position gave it.
        if (position %2 == 0){
            convertView.setBackgroundColor(context.getResources().getColor(cn.udesk.R.color.white));
        }else {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.statistics_darak));
        }
        return convertView;

    }
}
