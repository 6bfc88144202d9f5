/*
 * List adapter for payment methods. Each row shows a color swatch, the method name, its percentage
 * labelled 占比 and its total with ￥. The swatch color is taken from NewStatisticAct.MATERIAL_COLORS
 * by row position, and views handed back by the list are reused.
 */
package com.draderel.busines.statistic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draderel.busines.statistic.NewStatisticAct;
import com.draderel.busines.statistic.bean.StatisDateBean;
import com.draderel.commonmodule.holder.ViewHolderUtils;
import com.draderel.easystore.R;

import java.util.List;

/**
 *支付方式数据展示ListviewAdapter
 */

public class StatisticPayMethodListAdapter extends BaseAdapter {
    /**
     * Held by reference and read live; must be non-null.
     */
    private List<StatisDateBean.BardataBean> list;
    private Context context;

    public StatisticPayMethodListAdapter(Context context, List<StatisDateBean.BardataBean> list) {
        this.context = context;
        this.list = list;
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
        StatisDateBean.BardataBean bean = list.get(position);

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_statistic_pay_method, null);
        }
        View color = ViewHolderUtils.get(convertView, R.id.color);
        TextView tvPayName = ViewHolderUtils.get(convertView, R.id.tvPayName);
        TextView tvPercentage = ViewHolderUtils.get(convertView, R.id.tvPercentage);
        TextView tvTotal = ViewHolderUtils.get(convertView, R.id.tvTotal);

        // The color index wraps every 8 rows, so position 9 uses index 1, the same as position 1.
        // This expects NewStatisticAct.MATERIAL_COLORS to hold at least 8 entries.
        color.setBackgroundColor(NewStatisticAct.MATERIAL_COLORS[position % 8] );
        tvPayName.setText(bean.getKeyName());
        // Percent and value are shown exactly as the bean returns them, with no rounding or
        // formatting here.
        tvPercentage.setText("占比 "+bean.getPercent());
        tvTotal.setText("￥ "+bean.getValue());

        return convertView;
    }
}
