package com.draderel.commonmodule.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draderel.busines.coupon.bean.CouponEffectionDetails;

import java.util.List;

/**
 * 优惠券效果分析的明细：每行 日期 / 发放张数 / 使用张数。
 */
public class CouponEffectAnalysisAdapter extends BaseAdapter {
    private final Context context;
    private final List<CouponEffectionDetails> list;

    public CouponEffectAnalysisAdapter(Context context, List<CouponEffectionDetails> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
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
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
            row.setPadding(0, pad, 0, pad);
            for (int i = 0; i < 3; i++) {
                TextView cell = new TextView(context);
                cell.setGravity(Gravity.CENTER);
                row.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
        }
        CouponEffectionDetails item = list.get(position);
        ((TextView) row.getChildAt(0)).setText(item.getOperatetime());
        ((TextView) row.getChildAt(1)).setText(String.valueOf(item.getSendcount()));
        ((TextView) row.getChildAt(2)).setText(String.valueOf(item.getUsedcount()));
        return row;
    }
}
