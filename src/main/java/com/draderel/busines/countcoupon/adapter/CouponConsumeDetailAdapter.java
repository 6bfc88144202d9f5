/*
 * Shows the details of a consumed coupon as a short list of sections. Each row is a title plus a
 * nested non-scrolling list with its own adapter. Row 0 holds the bill detail and, when the bill
 * was fully or partly reversed, an animated stamp; row 1 holds the payment detail and row 2 the
 * consumed goods. The number of rows comes from the bean's getsize, while titles are looked up by
 * position in a fixed three-entry array.
 */
package com.draderel.busines.countcoupon.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.draderel.busines.billmangement.adapter.BillDetailGoodsListAdapter;
import com.draderel.busines.billmangement.adapter.BillDetailListAdapter;
import com.draderel.busines.billmangement.adapter.BillDetailPaidAdapter;
import com.draderel.busines.countcoupon.bean.CouponConsumeBean;
import com.draderel.commonmodule.holder.ViewHolderUtils;
import com.draderel.commonmodule.view.NoScrollListview;
import com.draderel.easystore.R;

/**
 * 功能或类的作用:普通券消费码详情
 */

public class CouponConsumeDetailAdapter extends BaseAdapter {

    private Context context;
    private CouponConsumeBean couponConsumeBean;
    /**
     * Section titles indexed by row position; getView reads titles[position], so the array covers
     * positions 0 to 2.
     */
    private String[] titles = new String[]{"单据详情", "支付明细", "消费明细"};
    /**
     * isUndo marks a fully reversed bill and ispartrevoke a partly reversed one; both affect only
     * the stamp on row 0.
     */
    private boolean isUndo;//是否撤销
    private boolean ispartrevoke;
    public CouponConsumeDetailAdapter(Context context, CouponConsumeBean couponConsumeBean, boolean isUndo, boolean ispartrevoke) {
        this.context = context;
        this.couponConsumeBean = couponConsumeBean;
        this.isUndo = isUndo;
        this.ispartrevoke = ispartrevoke;
    }

    @Override
    public int getCount() {
        return couponConsumeBean.getsize();
    }

    @Override
    public Object getItem(int position) {
        return couponConsumeBean.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.billdetail_list, null);
        }
        TextView title = (TextView) ViewHolderUtils.get(convertView,
                R.id.billdetail_item_title);
        NoScrollListview menu = (NoScrollListview) ViewHolderUtils.get(convertView,
                R.id.billdetail_item_autolv);
        title.setText(titles[position]);
        if (position == 0) {
            ImageView iv = (ImageView) ViewHolderUtils.get(convertView,
                    R.id.billdetail_item_isundo);
            // When both flags are set, the part-reversal image is set last and is the one shown.
            if (isUndo || ispartrevoke) {
                if (isUndo)
                    iv.setImageDrawable(context.getResources().getDrawable(R.drawable.accounts_chargeback_all_dtail));
                if (ispartrevoke)
                    iv.setImageDrawable(context.getResources().getDrawable(R.drawable.accounts_chargeback_some_dtail));
                iv.setVisibility(View.VISIBLE);
                imageAnimal(iv);
            } else {
                iv.setVisibility(View.GONE);
            }
            // Each getView call sets a new nested adapter, so a recycled row always shows the
            // section for its current position.
            menu.setAdapter(new BillDetailListAdapter(context, couponConsumeBean.getBillDetail()));
        } else if (position == 1) {
            menu.setAdapter(new BillDetailPaidAdapter(context, couponConsumeBean.getPaidDetail()));
        } else if (position == 2) {
            menu.setAdapter(new BillDetailGoodsListAdapter(context, couponConsumeBean.getGoodsItemList()));
        }
        return convertView;
    }

    private void imageAnimal(ImageView iv) {
        // Scales from three times the size down to normal size, pivoting at the view's top-left
        // corner by default. setFillAfter keeps the final state.
        ScaleAnimation scaleAnimation = new ScaleAnimation(3, 1, 3, 1);
        scaleAnimation.setInterpolator(new AccelerateInterpolator());
        scaleAnimation.setRepeatCount(0);
        scaleAnimation.setFillAfter(true);
        // Runs once for 600 ms with an accelerating interpolator, so the motion is fastest at the
        // end.
        scaleAnimation.setDuration(600);
        iv.startAnimation(scaleAnimation);
    }
}
