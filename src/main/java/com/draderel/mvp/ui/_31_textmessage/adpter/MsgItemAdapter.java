package com.draderel.mvp.ui._31_textmessage.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draderel.easystore.R;
import com.draderel.mvp.ui._31_textmessage.bean.SendRecordBean;

import java.util.List;

/**
 * Rows of the sent (received == true: mobile and count) and waiting (task time and content) SMS lists.
 */
public class MsgItemAdapter extends BaseAdapter {
    private List<SendRecordBean.ListBean> list;
    private LayoutInflater inflater;
    private boolean received;

    public MsgItemAdapter(Context context, List<SendRecordBean.ListBean> list, boolean received) {
        this.list = list;
        this.received = received;
        inflater = LayoutInflater.from(context);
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
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = inflater.inflate(R.layout.list_msg_record_item, parent, false);
        }
        SendRecordBean.ListBean bean = list.get(position);
        ((TextView) view.findViewById(R.id.tvTitle)).setText(received ? bean.getMobile() : bean.getSendTime());
        ((TextView) view.findViewById(R.id.tvContent)).setText(bean.getContent());
        ((TextView) view.findViewById(R.id.tvCount)).setText(received ? bean.getSmsCount() : bean.getUserAccount());
        return view;
    }
}
