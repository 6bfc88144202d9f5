/*
 * Fills a list with read-only red envelope rows whose badge and title colour depend on how each
 * envelope is sent. getView reuses a recycled row when one is given and looks up its eight child
 * views through ViewHolderUtils. It then writes every field of the ListBean at that position into
 * those views. The list is kept by reference, so items the caller adds or removes show up after
 * notifyDataSetChanged.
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

public class EndAdapter extends BaseAdapter {

    /**
     * The caller's list itself, not a copy; it must be non-null because getCount calls size on it.
     */
    private List<RedEnvelopesBean.ListBean> list;
    private Context context;

    public EndAdapter(Context context, List<RedEnvelopesBean.ListBean> list) {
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
        // The row position doubles as its id, so an item's id changes when rows before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RedEnvelopesBean.ListBean listBean = list.get(position);
        if (convertView == null) {
            // A new row is inflated only when there is nothing to recycle; with a null root the
            // inflater does not apply the layout root's layout parameters.
            convertView = LayoutInflater.from(context).inflate(R.layout.redenvelopes_disable_item, null);
        }
        TextView redenvelopes_disable_title = ViewHolderUtils.get(convertView, R.id.redenvelopes_disable_title);
        TextView redenvelopes_disable_cycle = ViewHolderUtils.get(convertView, R.id.redenvelopes_disable_cycle);
        TextView redenvelopes_disable_money = ViewHolderUtils.get(convertView, R.id.redenvelopes_disable_money);
        TextView redenvelopes_disable_restmoney = ViewHolderUtils.get(convertView, R.id.redenvelopes_disable_restmoney);
        TextView redenvelopes_disable_sendcount = ViewHolderUtils.get(convertView, R.id.redenvelopes_disable_sendcount);
        TextView redenvelopes_disable_totalcount = ViewHolderUtils.get(convertView, R.id.redenvelopes_disable_totalcount);
        TextView redenvelopes_disable_luckymoney = ViewHolderUtils.get(convertView, R.id.redenvelopes_disable_luckymoney);
        ImageView redenvelopes_disable_img = ViewHolderUtils.get(convertView, R.id.redenvelopes_disable_img);
        // A send type of 1 picks the text_ding badge and yellow title; any other value, including
        // 0, takes the text_sui badge and red title. Both branches set the image and the colour,
        // so a recycled row never keeps the previous item's style.
        if (listBean.getSendtype() == 1) {
            redenvelopes_disable_img.setBackground(UIUtils.getDrawable(R.drawable.text_ding));
            redenvelopes_disable_title.setTextColor(UIUtils.getColor(R.color.yellowText2));
        } else {
            redenvelopes_disable_img.setBackground(UIUtils.getDrawable(R.drawable.text_sui));
            redenvelopes_disable_title.setTextColor(UIUtils.getColor(R.color.redText));
        }


        // Every text field is rewritten on each call, which also replaces any values left over
        // from a recycled row.
        redenvelopes_disable_title.setText(listBean.getTitle());
        redenvelopes_disable_cycle.setText(listBean.getCycle());
        redenvelopes_disable_money.setText(listBean.getMoney());
        redenvelopes_disable_restmoney.setText(listBean.getRestmoney());
        redenvelopes_disable_sendcount.setText(listBean.getSendcount());
        redenvelopes_disable_totalcount.setText(listBean.getTotalcount());
        redenvelopes_disable_luckymoney.setText(listBean.getLuckymoney());

        return convertView;
    }


}
