/*
 * Shows news notices as one flat list built from groups of sources, where each group has one send
 * time. transfer flattens the groups into data. setList replaces data and addList appends to it,
 * and both refresh the view. getView draws items from data only. A row tap passes the item's url
 * and guid to the callback. Calling setClickedItem later marks the matching items read, which
 * hides their unread badge.
 */
package com.draderel.busines.main.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.draderel.busines.main.bean.NewsBean;
import com.draderel.commonmodule.holder.ViewHolderUtils;
import com.draderel.easystore.R;

import java.util.ArrayList;
import java.util.List;

public class NewsListAdapter extends BaseAdapter {

    /**
     * Set only in the constructor; setList and addList update data, not this field.
     */
    private List<NewsBean.SourceBeanX> list;
    private Context context;
    private OnClickItemCallback callback;
    private List<NewsBean.SourceBeanX.SourceBean> data;
    /**
     * Picks the single avatar icon used for every row.
     */
    private boolean isBoss;

    public NewsListAdapter(Context context, List<NewsBean.SourceBeanX> list, OnClickItemCallback callback, boolean isBoss) {
        this.context = context;
        this.list = list;
        this.callback = callback;
        this.data = transfer(list);
        this.isBoss = isBoss;

    }

    public void setList(List<NewsBean.SourceBeanX> list) {
        this.data = transfer(list);
        notifyDataSetChanged();
    }

    public void addList(List<NewsBean.SourceBeanX> list) {
        this.data.addAll(transfer(list));
        notifyDataSetChanged();
    }

    /**
     * The list must not be null. Groups with a null or empty source list add nothing. Within a
     * group, only the first source gets the group's send time as its date; the others get an empty
     * string, so the date appears once per group. For example, groups with send times t1 (3
     * sources) and t2 (1 source) give dates t1, "", "", t2. The source beans are changed in place
     * and added as they are, not copied.
     */
    private List<NewsBean.SourceBeanX.SourceBean> transfer(List<NewsBean.SourceBeanX> list) {
        List<NewsBean.SourceBeanX.SourceBean> mList = new ArrayList<>();
        for (NewsBean.SourceBeanX listBean : list) {
            List<NewsBean.SourceBeanX.SourceBean> sourceBeans = listBean.getSource();
            if (sourceBeans != null && sourceBeans.size() > 0) {
                for (int i = 0; i < sourceBeans.size(); i++) {
                    sourceBeans.get(i).setDate(i == 0 ? listBean.getSend_time() : "");
                    mList.add(sourceBeans.get(i));
                }
            }
        }
        return mList;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public NewsBean.SourceBeanX.SourceBean getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View v, ViewGroup viewGroup) {
        // Reuses the recycled row when one is given and inflates the item layout otherwise.
        v = v == null ? LayoutInflater.from(context).inflate(R.layout.main_news_item, null) : v;
        View lay = ViewHolderUtils.get(v, R.id.lay);
        TextView tvDate = ViewHolderUtils.get(v, R.id.tvDate);
        final ImageView ivUnRead = ViewHolderUtils.get(v, R.id.ivUnread);
        TextView tvName = ViewHolderUtils.get(v, R.id.tvTitle);
        ImageView ivAvatar = ViewHolderUtils.get(v, R.id.iv);
        final NewsBean.SourceBeanX.SourceBean bean = getItem(i);
        tvDate.setText(bean.getDate());
        if (bean.isIs_read()) {
            ivUnRead.setVisibility(View.GONE);
        } else {
            ivUnRead.setVisibility(View.VISIBLE);
        }
        tvName.setText(bean.getTitle());
        // An empty date, which every item except the first of a group has, hides the date label.
        tvDate.setVisibility(!TextUtils.isEmpty(bean.getDate()) ? View.VISIBLE : View.GONE);
        Drawable drawable = null;
        if (isBoss) {
            drawable = context.getResources().getDrawable(R.drawable.statistical_translation);
        } else {
            drawable = context.getResources().getDrawable(R.drawable.news_notice);
        }
        ivAvatar.setImageDrawable(drawable);
        lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("milo", "onClick: " + bean.getGuid());
                // The callback is called without a null check, so the constructor must receive
                // one.
                callback.click(bean.getUrl(), bean.getGuid());
            }
        });
        return v;
    }

    /**
     * A null or empty guid does nothing. Otherwise every item with an equal guid is marked read,
     * duplicates included, and then the list redraws.
     */
    public void setClickedItem(String guid) {
        if (TextUtils.isEmpty(guid))
            return;
        for (NewsBean.SourceBeanX.SourceBean sourceBean : data) {
            if (sourceBean.getGuid().equals(guid)) {
                sourceBean.setIs_read(true);
            }
        }
        notifyDataSetChanged();
    }


    public interface OnClickItemCallback {

        void click(String url, String guid);
    }


}
