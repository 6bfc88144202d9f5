/*
 * Shows the shift history as rows of start-to-end time, user account and total paid amount, one
 * per ShiftHistoryBean. setList replaces the held list while addList appends to it, both followed
 * by notifyDataSetChanged, and getList hands back the same list object the adapter reads.
 */
package com.draderel.busines.setting.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draderel.busines.setting.bean.ShiftNoteListBean;
import com.draderel.commonmodule.holder.ViewHolderUtils;
import com.draderel.easystore.R;

import java.util.List;

/**
 * 班次记录适配器
 */

public class HandOverListAdapter extends BaseAdapter {
    private Context context;
    private List<ShiftNoteListBean.ShiftHistoryBean> list;


    public HandOverListAdapter(Context context, List<ShiftNoteListBean.ShiftHistoryBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int posi) {
        return list.get(posi);
    }

    @Override
    public long getItemId(int posi) {
        return posi;
    }

    @Override
    public View getView(int posi, View view, ViewGroup viewGroup) {

        if(view==null){
            view = View.inflate(context, R.layout.handoverlist_item,null);
        }

        TextView tvTime = ViewHolderUtils.get(view,R.id.handoverlist_item_tv_time);
        TextView tvUserAccount = ViewHolderUtils.get(view,R.id.handoverlist_item_tv_userAccount);
        TextView tvMoney = ViewHolderUtils.get(view,R.id.handoverlist_item_tv_money);

        // The two times are joined with " 至 ", giving for example "08:00 至 16:00".
        tvTime.setText(list.get(posi).getStartTime()+" 至 "+list.get(posi).getEndTime());
        tvUserAccount.setText(list.get(posi).getUserAccount());
        tvMoney.setText("¥ "+list.get(posi).getTotalPaid());

        return view;
    }

    public void setList(List<ShiftNoteListBean.ShiftHistoryBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so changes made through it show after the next redraw.
     */
    public List<ShiftNoteListBean.ShiftHistoryBean> getList() {
        return list;
    }

    public void addList(List<ShiftNoteListBean.ShiftHistoryBean> list) {
        // Appends in place to the list the adapter holds, which is the caller's own list from the
        // constructor or setList, so that list must support addAll.
        this.list.addAll(list);
        notifyDataSetChanged();
    }
}
