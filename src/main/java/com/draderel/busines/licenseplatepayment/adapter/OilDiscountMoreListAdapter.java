/*
 * Shows a read-only list of discount options, each with a title, an optional subtitle and a
 * highlight driven by the bean's select flag. The adapter sets no click handler. For the highlight
 * to move, the select flags must be changed on the beans and the list redrawn, through setList or
 * a notify call. getList returns the live list for that purpose.
 */
package com.draderel.busines.licenseplatepayment.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draderel.busines.licenseplatepayment.bean.OilDiscountBean;
import com.draderel.easystore.R;
import com.draderel.video.utils.UIUtils;

import java.util.List;

public class OilDiscountMoreListAdapter extends RecyclerView.Adapter<OilDiscountMoreListAdapter.ViewHolder> {
    private final Context context;
    private final List<OilDiscountBean> list;

    public OilDiscountMoreListAdapter(Context context, List<OilDiscountBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.oil_discount_more_item,null));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        OilDiscountBean oilDiscountBean = list.get(position);
        holder.tvMessage.setText(oilDiscountBean.getTitle());
        // Selected rows use blackText2 for the title and the shape_orange_stroke_light background;
        // other rows use color_tag_text_normal and back_normal.
        holder.tvMessage.setTextColor(UIUtils.getColor(oilDiscountBean.isSelect() ?R.color.blackText2:R.color.color_tag_text_normal));
        // TextUtils.isEmpty treats null and "" alike, so a missing subtitle hides the line. The
        // else branch makes the line visible again when a recycled holder had it hidden.
        if(TextUtils.isEmpty(oilDiscountBean.getSubTitle())){
            holder.tvMessageSub.setVisibility(View.GONE);
        }else{
            holder.tvMessageSub.setVisibility(View.VISIBLE);
            holder.tvMessageSub.setText(oilDiscountBean.getSubTitle());
        }
        holder.llback.setBackgroundResource(oilDiscountBean.isSelect()? R.drawable.shape_orange_stroke_light:R.color.back_normal);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Clears and refills the constructor's list in place; passing the result of getList() would
     * leave it empty.
     */
    public void setList(List<OilDiscountBean> items) {
        this.list.clear();
        this.list.addAll(items);
        notifyDataSetChanged();
    }
    public List<OilDiscountBean> getList() {
        return this.list;
    }
    static class ViewHolder extends RecyclerView.ViewHolder{
        LinearLayout llback;
        TextView tvMessage,tvMessageSub;
        public ViewHolder(View itemView) {
            super(itemView);
            llback = itemView.findViewById(R.id.oil_discount_more_item_ll_back);
            tvMessage = itemView.findViewById(R.id.oil_discount_more_item_tv_message);
            tvMessageSub = itemView.findViewById(R.id.oil_discount_more_item_tv_message_sub);
        }
    }
}
