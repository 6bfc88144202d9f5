/*
 * List adapter for dated consumption rows. Each row shows the date and three amounts: original,
 * preferential and paid. Each amount is passed with 2 to ArithHelper.round and prefixed with ¥,
 * over alternating row backgrounds. It reads straight from the list passed in, so changes the
 * owner makes to that list show after notifyDataSetChanged.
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
 *消费与会员卡 列表Adapter
 */

public class StatisticConsumeListAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied, and must not be null, since getCount and getView read it
     * directly.
     */
    private List<StatisDateBean.ConsumeBean.GroupbyDateBean> list ;
    private Context context ;

    public  StatisticConsumeListAdapter(Context context, List<StatisDateBean.ConsumeBean.GroupbyDateBean> list){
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
        StatisDateBean.ConsumeBean.GroupbyDateBean bean = list.get(position);

        // Recycled rows are reused as they are; every text field and the background are set again
        // below, so nothing from an earlier row remains.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_statistic_consume_item, null);
        }
        TextView text_date = ViewHolderUtils.get(convertView, R.id.statistic_list_item_date);
        TextView text_money1 = ViewHolderUtils.get(convertView, R.id.statistic_list_item_money1);
        TextView text_money2 = ViewHolderUtils.get(convertView, R.id.statistic_list_item_money2);
        TextView text_money3 = ViewHolderUtils.get(convertView, R.id.statistic_list_item_money3);

        text_date.setText(bean.getDate());
        text_money1.setText("¥"+ArithHelper.round(bean.getOriginalmoney(),2));
        text_money2.setText("¥"+ArithHelper.round(bean.getPrefermoney(),2));
        text_money3.setText("¥"+ArithHelper.round(bean.getPaidmoney(),2));

        // Both branches set a color because a recycled view keeps its old background: even
        // positions are white and odd ones statistics_darak, so row 3 is dark.
        if (position %2 == 0){
            convertView.setBackgroundColor(context.getResources().getColor(cn.udesk.R.color.white));
        }else {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.statistics_darak));
        }
        return convertView;
    }
}
