/*
 * Shows oil guns in a grid, one cell per gun. Each cell holds a normal layout and an order layout,
 * and getView always shows the normal one and hides the order one. A gun without a name shows only
 * its gas name, written in the gun-name slot. A named gun shows its name cut after the first 号,
 * with that character sized apart, and the gas name below it.
 */
package com.draderel.busines.licenseplatepayment.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draderel.busines.licenseplatepayment.bean.OilGunBean;
import com.draderel.commonmodule.holder.ViewHolderUtils;
import com.draderel.commonmodule.utils.UIUtils;
import com.draderel.commonmodule.weidget.marqueen.SimpleMarqueeView;
import com.draderel.easystore.R;

import java.util.List;

public class GvOilGunAdapter extends BaseAdapter {
    private Context context;
    private List<OilGunBean> list;
    private OnMarqueeItemClickListener listener;

    public GvOilGunAdapter(Context context, List<OilGunBean> list) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Recycled cells are reused. Visibility and text are set again below on every call, so a
        // reused cell does not keep the state of an earlier gun.
        if (convertView == null)
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.oilgun_gridview_item, null);

        OilGunBean data = list.get(position);

        LinearLayout layoutNormal = ViewHolderUtils.get(convertView, R.id.oil_gun_ll_normal);
        TextView tvGunNameNormal = ViewHolderUtils.get(convertView, R.id.oil_gun_tv_gun_normal);
        TextView tvGasNameNormal = ViewHolderUtils.get(convertView, R.id.oil_gun_tv_gas_normal);

        LinearLayout layoutOrder = ViewHolderUtils.get(convertView, R.id.oil_gun_ll_order);
        TextView tvGunName = ViewHolderUtils.get(convertView, R.id.oil_gun_tv_gun_order);
        TextView tvGasName = ViewHolderUtils.get(convertView, R.id.oil_gun_tv_gas_order);
        SimpleMarqueeView marqueeOrderInfo = ViewHolderUtils.get(convertView, R.id.oil_gun_marquee_order);

        // Both layouts are set on every call so that a recycled cell always starts from the normal
        // state.
        layoutNormal.setVisibility(View.VISIBLE);
        layoutOrder.setVisibility(View.GONE);
        // 根据油抢是否为空来用不同control展示
        if (TextUtils.isEmpty(data.getGunName())) {
            // Only the first 号 becomes #, so 92号 shows as 92#. The gas name must not be null here.
            tvGunNameNormal.setText(data.getGasName().replaceFirst("号", "#"));
            tvGasNameNormal.setVisibility(View.GONE);
        } else {
            String gunName;
            // Names without 号 are shown whole.
            if (data.getGunName().contains("号")) {
                // This keeps the text up to and including the first 号, so 3号枪 becomes 3号. The
                // range length-1 to length covers only that last 号 and is passed to
                // UIUtils.zoomText with 12.
                gunName = data.getGunName().substring(0, data.getGunName().indexOf("号") + 1);
                UIUtils.zoomText(tvGunNameNormal, gunName, gunName.length() - 1, gunName.length(), 12);
            } else {
                tvGunNameNormal.setText(data.getGunName());
            }
            tvGasNameNormal.setText(data.getGasName().replaceFirst("号", "#"));
            // This must be made visible again because the empty-name branch hides it, and a
            // recycled cell may come from that branch.
            tvGasNameNormal.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    public void setOnMarqueeItemClickListener(OnMarqueeItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnMarqueeItemClickListener {
        void onClick(int position);
    }
}
