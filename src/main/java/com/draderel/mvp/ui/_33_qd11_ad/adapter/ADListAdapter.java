/*
 * Feeds a list of device ad entries to a list view in two modes, a full list and a select mode
 * that shows only entries with at least one spot. Both lists hold the same ADBean objects, so
 * selection flags set through the subset are also seen through the full list. getCount, getItem
 * and getView all switch on `isSelectMode`, and seletMode flips it and redraws. selectAll and
 * getSelectedCount work only on the selectable subset.
 */
package com.draderel.mvp.ui._33_qd11_ad.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draderel.easystore.R;
import com.draderel.mvp.ui._33_qd11_ad.bean.ADBean;

import java.util.ArrayList;
import java.util.List;

public class ADListAdapter extends BaseAdapter {

    private List<ADBean> couponList;
    private LayoutInflater inflater;
    private Context context;
    // only items with at least one ad spot can be selected
    private List<ADBean> canSelectList;
    /**
     * Chooses which list backs the view. Set it through seletMode so the list is redrawn.
     */
    public boolean isSelectMode = false;

    public ADListAdapter(Context context, List<ADBean> couponList) {
        this.context = context;
        this.couponList = couponList;
        canSelectList = new ArrayList<>();
        // The subset is filled once here, so later changes to couponList are not reflected in it.
        for (int i = 0; i < couponList.size(); i++) {
            ADBean temp = couponList.get(i);
            if (temp.getSpotCount() > 0) {
                canSelectList.add(temp);
            }
        }

        inflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return isSelectMode ? canSelectList.size() : couponList.size();
    }

    public ADBean getItem(int i) {
        return isSelectMode ? canSelectList.get(i) : couponList.get(i);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View view, ViewGroup parent) {


        if (view == null) {
            view = inflater.inflate(R.layout.qd11_ad_item, null);
        }

        ADBean bean = isSelectMode ? canSelectList.get(position) : couponList.get(position);
        // A holder is bound on every call, including when a recycled row is reused.
        ViewHolder holder = new ViewHolder(view);
        // The checkbox column is visible only in select mode.
        holder.layLeft.setVisibility(isSelectMode ? View.VISIBLE : View.GONE);
        holder.cb.setChecked(bean.isSelect());
        holder.iv.setImageURI(bean.getImagePath());
        holder.tvTitle.setText(bean.getSnCode());
        holder.tvNums.setText("" + bean.getSpotCount() + "个广告位");
        holder.tvStoreName.setText("店面: " + bean.getStoreName());

        return view;
    }

    /**
     * Entries with no spots are never changed here, since they are absent from canSelectList.
     */
    public void selectAll(boolean isSelect) {
        for (ADBean temp : canSelectList) {
            temp.setSelect(isSelect);
        }
        notifyDataSetChanged();
    }

    public void seletMode(boolean seletMode) {
        isSelectMode = seletMode;
        notifyDataSetChanged();
    }

    /**
     * Returns the count as text. For example, three selectable entries with two checked give "2".
     */
    public String getSelectedCount() {
        int count = 0;
        for (ADBean temp : canSelectList) {
            if (temp.isSelect()) {
                count++;
            }
        }
        return "" + count;
    }


    static class ViewHolder {
        @BindView(R.id.cb)
        CheckBox cb;
        @BindView(R.id.layLeft)
        LinearLayout layLeft;
        @BindView(R.id.iv)
        SimpleDraweeView iv;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvNums)
        TextView tvNums;

        @BindView(R.id.tvStoreName)
        TextView tvStoreName;
        @BindView(R.id.layRight)
        LinearLayout layRight;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
