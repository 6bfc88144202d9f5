/*
 * Binds red-envelope entries from the in-progress list to rows, copying each entry's title, cycle,
 * amounts and counts into text views. The send type decides the row's icon and title colour. Rows
 * are recycled through convertView, with ViewHolderUtils used to look up each child view.
 */
package com.draderel.busines.marking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.draderel.busines.marking.bean.RedEnvelopesBean;
import com.draderel.commonmodule.holder.ViewHolderUtils;
import com.draderel.commonmodule.utils.UIUtils;
import com.draderel.easystore.R;

import java.util.List;

/**
 * 红包管理中的进行中的adapter
 */
public class UnderWayAdapter extends BaseAdapter {
    private Context context;
    private List<RedEnvelopesBean.ListBean> list;

    public UnderWayAdapter(Context context, List<RedEnvelopesBean.ListBean> list) {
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
        // The entry is read before the view is inflated because the whole row is rebound from it
        // on every call.
        final RedEnvelopesBean.ListBean bean = list.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.redenvelopes_enable_item, null);
        }
        TextView tvTitle = ViewHolderUtils.get(convertView, R.id.redenvelopes_enable_title);
        TextView tvCycle = ViewHolderUtils.get(convertView, R.id.redenvelopes_enable_cycle);
        TextView tvMoney = ViewHolderUtils.get(convertView, R.id.redenvelopes_enable_money);
        TextView tvRestMoney = ViewHolderUtils.get(convertView, R.id.redenvelopes_enable_restmoney);
        TextView tvSendCount = ViewHolderUtils.get(convertView, R.id.redenvelopes_enable_sendcount);
        TextView tvTotalCount = ViewHolderUtils.get(convertView, R.id.redenvelopes_enable_totalcount);
        TextView tvLuckyMoney = ViewHolderUtils.get(convertView, R.id.redenvelopes_enable_luckymoney);
        ImageView ivImg = ViewHolderUtils.get(convertView, R.id.redenvelopes_enable_img);
        // Send type 1 gets one icon and the yellow title colour; every other value gets the second
        // icon and red. Both branches set both properties, so a recycled row never keeps the
        // previous entry's style.
        if (bean.getSendtype() == 1) {//定向红包
            ivImg.setBackground(UIUtils.getDrawable(R.drawable.text_ding));
            tvTitle.setTextColor(UIUtils.getColor(R.color.yellowText2));
        } else {//手气红包
            ivImg.setBackground(UIUtils.getDrawable(R.drawable.text_sui));
            tvTitle.setTextColor(UIUtils.getColor(R.color.redText));
        }
        // Every text field is set again on each bind, which matters because convertView may still
        // show another entry's values.
        tvTitle.setText(bean.getTitle());
        tvCycle.setText(bean.getCycle());
        tvMoney.setText(bean.getMoney());
        tvRestMoney.setText(bean.getRestmoney());
        tvSendCount.setText(bean.getSendcount());
        tvTotalCount.setText(bean.getTotalcount());
        tvLuckyMoney.setText(bean.getLuckymoney());
        return convertView;
    }
}
