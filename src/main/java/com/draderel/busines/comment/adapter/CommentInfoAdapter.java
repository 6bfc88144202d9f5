package com.draderel.busines.comment.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.draderel.busines.comment.bean.CommentInfo;
import com.draderel.easystore.R;

import java.util.List;

/**
 * 评论列表: one row a review (member, stars, text, time, bill and the merchant's reply). A tap on
 * the member or the bill goes to DetailClickLisener.click (state 1 or 2), the reply button to
 * DetailClickLisener.reply with the review's guid.
 */
public class CommentInfoAdapter extends BaseAdapter {

    public interface DetailClickLisener {
        /** state 1: the member was tapped, 2: the bill. */
        void click(int position, short state);

        void reply(String guid);
    }

    private final Context context;
    private final List<CommentInfo.CommentnoteListBean> list;
    private DetailClickLisener detailClickLisener;

    public CommentInfoAdapter(Context context, List<CommentInfo.CommentnoteListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setDetailClickLisen(DetailClickLisener detailClickLisener) {
        this.detailClickLisener = detailClickLisener;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.comment_info_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CommentInfo.CommentnoteListBean bean = list.get(position);
        holder.tvName.setText(bean.getMemberName());
        holder.rbStar.setRating(bean.getLevel());
        holder.tvContent.setText(bean.getContent());
        holder.tvTime.setText(bean.getCommentTime());
        holder.tvBill.setText(bean.getBillNumber());
        boolean replied = !TextUtils.isEmpty(bean.getReplay());
        holder.tvReply.setVisibility(replied ? View.VISIBLE : View.GONE);
        holder.tvReply.setText(replied ? "商家回复：" + bean.getReplay() : "");
        holder.tvReplyBtn.setVisibility(replied ? View.GONE : View.VISIBLE);
        holder.tvName.setOnClickListener(v -> {
            if (detailClickLisener != null && !TextUtils.isEmpty(bean.getMemberGuid())) {
                detailClickLisener.click(position, (short) 1);
            }
        });
        holder.tvBill.setOnClickListener(v -> {
            if (detailClickLisener != null && !TextUtils.isEmpty(bean.getBillNumber())) {
                detailClickLisener.click(position, (short) 2);
            }
        });
        holder.tvReplyBtn.setOnClickListener(v -> {
            if (detailClickLisener != null) {
                detailClickLisener.reply(bean.getGuid());
            }
        });
        return convertView;
    }

    static class ViewHolder {
        final TextView tvName;
        final RatingBar rbStar;
        final TextView tvContent;
        final TextView tvTime;
        final TextView tvBill;
        final TextView tvReply;
        final TextView tvReplyBtn;

        ViewHolder(View view) {
            tvName = view.findViewById(R.id.comment_item_tv_name);
            rbStar = view.findViewById(R.id.comment_item_rb_star);
            tvContent = view.findViewById(R.id.comment_item_tv_content);
            tvTime = view.findViewById(R.id.comment_item_tv_time);
            tvBill = view.findViewById(R.id.comment_item_tv_bill);
            tvReply = view.findViewById(R.id.comment_item_tv_reply);
            tvReplyBtn = view.findViewById(R.id.comment_item_tv_replybtn);
        }
    }
}
