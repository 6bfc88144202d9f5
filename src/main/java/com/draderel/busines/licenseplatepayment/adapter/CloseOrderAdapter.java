/*
 * Shows a gun's unpaid orders as a single-choice list and keeps the chosen row in checkPosition,
 * where -1 means none. Changes go through setCheckPosition, which toggles: choosing the selected
 * row again clears the choice, and every change redraws the list. getView paints the chosen row
 * green and the rest gray. When the list holds exactly one order, getView forces that order to be
 * selected.
 */
package com.draderel.busines.licenseplatepayment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draderel.busines.licenseplatepayment.bean.OilGunBean;
import com.draderel.commonmodule.holder.ViewHolderUtils;
import com.draderel.commonmodule.utils.UIUtils;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.easystore.R;

import java.util.List;

public class CloseOrderAdapter extends BaseAdapter {
    private final Context context;
    private final List<OilGunBean.OilGunNoPayOrdersBean> list;
    /**
     * This is the index of the selected order, or -1 when nothing is selected, and the list starts
     * with no selection.
     */
    private int checkPosition = -1;

    public CloseOrderAdapter(Context context, List<OilGunBean.OilGunNoPayOrdersBean> list) {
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
        // A new row is inflated on every call, so colors never carry over from a recycled view.
        View view = LayoutInflater.from(context).inflate(R.layout.close_orders_item, null);
        // ==================初始化UI==================
        RelativeLayout rl_item = (RelativeLayout) ViewHolderUtils.get(view, R.id.close_order_rl);
        TextView tvMoney = (TextView) ViewHolderUtils.get(view, R.id.close_order_tv_key);
        TextView tvTime = (TextView) ViewHolderUtils.get(view, R.id.close_order_tv_value);
        ImageView img_check = (ImageView) ViewHolderUtils.get(view, R.id.close_order_img_check);
        // ==================================================
        OilGunBean.OilGunNoPayOrdersBean oilGunNoPayOrdersBean = list.get(position);
        tvMoney.setText(String.format("¥%s", Utils.deductZeroAndPoint(oilGunNoPayOrdersBean.getMoney())));
        tvTime.setText(oilGunNoPayOrdersBean.getTime());
        // 根据不同情况显示不同颜色 当前只有一条数据时选中，有多条数据时，未点击的选中状态默认没有被点击的
        if (position != checkPosition && getCount() != 1) {
            img_check.setBackgroundResource(R.drawable.unselected);
            tvMoney.setTextColor(UIUtils.getColor(R.color.blackText2));
            tvTime.setTextColor(UIUtils.getColor(R.color.blackText2));
            rl_item.setBackgroundResource(R.drawable.shape_oil_order_item_gray);
        } else {
            // setCheckPosition(0) calls notifyDataSetChanged and causes one more redraw. The
            // checkPosition != 0 test keeps that redraw from toggling the choice back to -1 and
            // looping.
            if (getCount() == 1 && checkPosition != 0) {
                setCheckPosition(0);
            }
            img_check.setBackgroundResource(R.drawable.selected);
            tvMoney.setTextColor(UIUtils.getColor(R.color.text_green3));
            tvTime.setTextColor(UIUtils.getColor(R.color.text_green3));
            rl_item.setBackgroundResource(R.drawable.shape_oil_order_item_green);
        }

        return view;
    }

    public int getCheckPosition() {
        return checkPosition;
    }

    public void setCheckPosition(int position) {
        // This is the toggle: with checkPosition 2, calling setCheckPosition(2) stores -1, and
        // calling setCheckPosition(0) stores 0.
        if (checkPosition == position) {
            position = -1;
        }
        this.checkPosition = position;
        // Redraws every row so the old choice turns gray and the new one green.
        notifyDataSetChanged();
    }
}
