/*
 * Binds a list of day groups to rows, one row per day. Each row shows the date with its weekday,
 * the day's total after a yuan sign, and a nested list of that day's statements. Every row builds
 * a fresh StreamRecordItemAdapter for its nested list and hands it the click callback given here.
 * A tap in any nested row of any day therefore reaches that one callback.
 */
package com.draderel.busines.extarctcash.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draderel.busines.extarctcash.bean.StreamRecordsBean;
import com.draderel.commonmodule.holder.ViewHolderUtils;
import com.draderel.commonmodule.view.NoScrollListview;
import com.draderel.easystore.R;

import java.util.List;

public class StreamRecordAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference and not copied, so changes to it show after notifyDataSetChanged. It must
     * not be null, because getCount reads its size.
     */
    private List<StreamRecordsBean.ListBean> list;
    private StreamRecordItemAdapter.OnItemClickLisen onItemClickLisen;


    public StreamRecordAdapter(Context context, List<StreamRecordsBean.ListBean> list, StreamRecordItemAdapter.OnItemClickLisen onItemClickLisen) {
        this.context = context;
        this.list = list;
        this.onItemClickLisen=onItemClickLisen;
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
        // Positions double as ids, so an id changes whenever items before it are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final StreamRecordsBean.ListBean bean = list.get(position);
        View v = convertView;
        if (v == null) {
            // Inflating with a null parent drops the root layout params from the layout file. A
            // recycled convertView is reused as it is and only rebound below.
            v = LayoutInflater.from(context).inflate(R.layout.list_stream_record, null);
        }

        TextView tvDayWeek = ViewHolderUtils.get(v, R.id.tvDayWeek);
        TextView tvAmountMoney = ViewHolderUtils.get(v, R.id.tvAmountMoney);
        NoScrollListview listview = ViewHolderUtils.get(v, R.id.stream_autolv);

        tvDayWeek.setText(bean.getTradDate() + " " + bean.getTradeWeek());
        tvAmountMoney.setText("¥" + bean.getTotalAmountMoney());

        // A new inner adapter is made on every bind, recycled rows included, so the nested list
        // always shows this day's statements and not those of the row's earlier use.
        StreamRecordItemAdapter adapter = new StreamRecordItemAdapter(context, bean.getDailyStatementDtos(), onItemClickLisen);
        listview.setAdapter(adapter);

        return v;
    }
}
