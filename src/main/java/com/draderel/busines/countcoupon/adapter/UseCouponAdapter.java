/*
 * Binds each coupon-usage record to a list row, filling in the title, the time and three
 * highlighted values: coupon code, used count and operator account. A print button is shown only
 * when the app's machine model is non-zero, and tapping it passes that row's print URL to the
 * supplied listener. The adapter reads directly from the list it holds. setList swaps that list
 * for another, addList appends to it, and both then redraw the rows.
 */
package com.draderel.busines.countcoupon.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draderel.busines.countcoupon.bean.UseCouponBean;
import com.draderel.commonmodule.activity.App;
import com.draderel.commonmodule.holder.ViewHolderUtils;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.easystore.R;

import java.util.List;

/**
 * 标题：用券记录的adapter
 */
public class UseCouponAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference and appended to by addList, so the list passed in must accept additions.
     */
    private List<UseCouponBean.ListBean> list;
    private OnPrintClickListener listener;

    public UseCouponAdapter(Context context, List<UseCouponBean.ListBean> list, OnPrintClickListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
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
        final UseCouponBean.ListBean bean = list.get(position);

        // A recycled row is reused as is, and ViewHolderUtils.get looks up its child views each
        // time.
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.usecoupon_listview_item, null);
        TextView tvName = ViewHolderUtils.get(convertView, R.id.usecoupon_item_name);
        TextView tvTime = ViewHolderUtils.get(convertView, R.id.usecoupon_item_time);
        TextView tvCouponCode = ViewHolderUtils.get(convertView, R.id.usecoupon_item_couponcode);
        TextView tvCount = ViewHolderUtils.get(convertView, R.id.usecoupon_item_count);
        TextView tvPrint = ViewHolderUtils.get(convertView, R.id.usecoupon_item_print);
        TextView tvUserAccount = ViewHolderUtils.get(convertView, R.id.usecoupon_item_useracount);

        // Only the non-zero case touches the print button, so otherwise its visibility stays as
        // the layout or a recycled row left it.
        if (App.getInstance().getMachineModel() != 0) {
            tvPrint.setVisibility(View.VISIBLE);
            tvPrint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.OnClick(bean.getPrinturl());
                }
            });
        }

        tvName.setText(bean.getTitle());
        tvTime.setText(bean.getOperatetime());
        // The start offset 4 is the length of the prefix "券号: ", so only the code itself is
        // coloured. For code "A123" the text is 8 characters and characters 4 to 7 are coloured.
        Utils.setColor(tvCouponCode, "券号: " + bean.getCouponcode(),4,bean.getCouponcode().length(),R.color.yellowText2);
        // Offset 1 skips the single character "共", so only the count string is coloured; usedcount
        // is a String and must be non-null here.
        Utils.setColor(tvCount,"共"+ bean.getUsedcount()+"张",1,bean.getUsedcount().length(),R.color.yellowText2);
        // Offset 7 is the length of "操作员工号: " (five characters, a colon and a space).
        Utils.setColor(tvUserAccount,"操作员工号: "+ bean.getUseraccount(),7,bean.getUseraccount().length(),R.color.yellowText2);
        return convertView;
    }

    public void setList(List<UseCouponBean.ListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void addList(List<UseCouponBean.ListBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public interface OnPrintClickListener{
        void OnClick(String path);
    }
}
