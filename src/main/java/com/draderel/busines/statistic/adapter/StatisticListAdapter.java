/*
 * Backs the list under the statistics charts: one row per LineChartdata, with the date and realpay
 * with ¥, and rows alternating white and statistics_darak. StatisticFragment passes its own
 * dateList, clears and refills it in place, then calls notifyDataSetChanged, so this adapter never
 * needs a new list.
 */
package com.draderel.busines.statistic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draderel.busines.statistic.bean.LineChartdata;
import com.draderel.commonmodule.holder.ViewHolderUtils;
import com.draderel.commonmodule.utils.ArithHelper;
import com.draderel.easystore.R;

import java.util.List;

public class StatisticListAdapter extends  BaseAdapter {

    /**
     * Same list object as StatisticFragment.dateList, so it must stay non-null.
     */
    private List<LineChartdata> list ;
    private Context context ;

    public  StatisticListAdapter(Context context ,List<LineChartdata> list){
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
        LineChartdata bean = list.get(position);

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_statistic_item, null);
        }
        TextView text_date = ViewHolderUtils.get(convertView, R.id.statistic_list_item_date);
        TextView text_money = ViewHolderUtils.get(convertView, R.id.statistic_list_item_money);
        text_date.setText(bean.getOperatetime());
        text_money.setText("¥"+ArithHelper.round(bean.getRealpay(),2).toString());
        // Even positions are white and odd ones dark. Both branches are set so that recycled rows
        // get the right color.
        if (position %2 == 0){
            convertView.setBackgroundColor(context.getResources().getColor(cn.udesk.R.color.white));
        }else {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.statistics_darak));
        }
        return convertView;
    }
}
