/*
 * Binds one day's statements to rows that show the channel name, merchant id, amount after a yuan
 * sign and the clearing status text, with the text colored by that status. Tapping a row's choose
 * area sends the statement's guid to the OnItemClickLisen passed in. StreamRecordAdapter shares
 * one such callback across all its day groups. The last row is styled as the bottom of a rounded
 * card, so a row's look depends on its position in the list.
 */
package com.draderel.busines.extarctcash.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draderel.busines.extarctcash.bean.StreamRecordsBean;
import com.draderel.commonmodule.holder.ViewHolderUtils;
import com.draderel.easystore.R;

import java.util.List;

public class StreamRecordItemAdapter extends BaseAdapter {
    private Context context;
    private List<StreamRecordsBean.ListBean.DailyStatementDtosBean> list;
    private OnItemClickLisen onItemClickLisen;

    /**
     * Called on a tap on a statement row. It receives the row's int guid, not its position.
     */
    public interface OnItemClickLisen{
     void onItemClick(int guid);
    }


    public StreamRecordItemAdapter(Context context, List<StreamRecordsBean.ListBean.DailyStatementDtosBean> list, OnItemClickLisen onItemClickLisen) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Declared final so the click listener below can capture it. Each bind sets a new
        // listener, which replaces the one from the row's earlier use.
        final StreamRecordsBean.ListBean.DailyStatementDtosBean bean = list.get(position);
        View v = convertView;
        if (v == null) {
            v = LayoutInflater.from(context).inflate(R.layout.list_stream_record_item_new, null);
        }

        View view0 = ViewHolderUtils.get(v, R.id.view0);
        TextView tvChannelName = ViewHolderUtils.get(v, R.id.tvChannelName);
        TextView tvMerchantId = ViewHolderUtils.get(v, R.id.tvMerchantId);
        TextView tvAmountMoney = ViewHolderUtils.get(v, R.id.tvAmountMoney);
        TextView tvStatus = ViewHolderUtils.get(v, R.id.tvStatus);
        LinearLayout layParent = ViewHolderUtils.get(v, R.id.layParent);
        LinearLayout layChoose = ViewHolderUtils.get(v, R.id.layChoose);

        tvChannelName.setText(bean.getChannelName());
        tvMerchantId.setText(bean.getMerchantId());
        tvAmountMoney.setText("¥" + bean.getAmountMoney());
        tvStatus.setText(bean.getCleanStatus());

        //跳转详情
        layChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is not null-checked here, so a null callback passed to the
                // constructor fails only when a row is tapped.
                onItemClickLisen.onItemClick(bean.getGuid());
            }
        });


        // Only the last row hides the divider view0 and takes the rounded white background. For
        // example, with 3 statements, position 2 gets the rounded look, while positions 0 and 1
        // keep the divider on a plain white background. Both branches set both properties, so a
        // recycled row never keeps the other look.
        if (position == list.size() - 1) {
            view0.setVisibility(View.GONE);
            layParent.setBackground(context.getResources().getDrawable(R.drawable.bg_white_radius_6));
        } else {
            view0.setVisibility(View.VISIBLE);
            layParent.setBackground(context.getResources().getDrawable(R.drawable.bg_full_white));
        }


        // A switch on a String throws on null, so cleanStatus must be non-null here. The two
        // in-progress texts share the orange color. Any other text leaves the current text color
        // as it is.
        switch (bean.getCleanStatus()) {
            case "清分成功":    //清分成功
                tvStatus.setTextColor(context.getResources().getColor(R.color.greenText_2));
                break;
            case "清分失败":    //清分失败
                tvStatus.setTextColor(context.getResources().getColor(R.color.redText_2));
                break;
            case "清分中":    //清分中
            case "等待清分":
                tvStatus.setTextColor(context.getResources().getColor(R.color.orangeText_2));
                break;
            case "未知"://未知
                tvStatus.setTextColor(context.getResources().getColor(R.color.unknow));
                break;
            default:

                break;
        }

        return v;
    }
}
