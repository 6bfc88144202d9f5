/*
 * Builds the bill detail screen as an outer list of section rows, each holding a NoScrollListview
 * whose inner adapter is picked by row position: 0 shows the bill section plus a refund stamp, 1
 * the order section, 2 the first business section. The bean and refund state come in through the
 * constructor and are only read afterwards, and each getView call for positions 0 to 2 builds a
 * fresh inner adapter for that row.
 */
package com.draderel.busines.billmangement.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.draderel.busines.billmangement.bean.BillDetailBean;
import com.draderel.commonmodule.holder.ViewHolderUtils;
import com.draderel.commonmodule.view.NoScrollListview;
import com.draderel.easystore.R;

public class BillDetailAdapter extends BaseAdapter {

    private Context context;
    private BillDetailBean billDetailBean;
    /**
     * Row titles indexed by position, so getView expects positions 0 to 2 only; a larger count
     * from the bean would index past this array.
     */
    private String[] titles = {"单据详情", "支付明细", "消费明细"};
    private int refundState;

    public BillDetailAdapter(Context context, BillDetailBean billDetailBean, int refundState) {
        this.context = context;
        this.billDetailBean = billDetailBean;
        this.refundState = refundState;
    }

    @Override
    public int getCount() {
        return billDetailBean.getsize();
    }

    @Override
    public Object getItem(int position) {
        return billDetailBean.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.billdetail_list, null);
        }
        TextView tv_item_title = (TextView) ViewHolderUtils.get(convertView, R.id.billdetail_item_title);
        NoScrollListview laurl_paid = (NoScrollListview) ViewHolderUtils.get(convertView, R.id.billdetail_item_autolv);
        tv_item_title.setText(titles[position]);
        if (position == 0) {
            ImageView item_isundo = (ImageView) ViewHolderUtils.get(convertView, R.id.billdetail_item_isundo);
            //退款状态：0未退款 ，1部分退款，2全退款
            switch (refundState) {
                case 0:
                    item_isundo.setVisibility(View.GONE);
                    break;
            }
            if (refundState == 2) {
                item_isundo.setImageDrawable(context.getResources().getDrawable(R.drawable.accounts_chargeback_all_dtail));
            }
            if (refundState == 1) {
                item_isundo.setImageDrawable(context.getResources().getDrawable(R.drawable.accounts_chargeback_some_dtail));
            }
            // Any non-zero state shows the stamp and plays the scale-in, so state 1 ends with the
            // partial-refund image visible and state 2 with the full-refund one; state 0 was
            // hidden above and skips the animation.
            if (refundState != 0) {
                item_isundo.setVisibility(View.VISIBLE);
                imageAnimal(item_isundo);
            }
            laurl_paid.setAdapter(new BillDetailBillSectionAdapter(context, billDetailBean.getBillSection(), billDetailBean.getMemberGuid()));
        } else if (position == 1) {
            laurl_paid.setAdapter(new BillDetailOrderSectionAdapter(context, billDetailBean.getOrderSection()));
        } else if (position == 2) {
            // Only the first business section entry is passed on, so the list returned by
            // getBusinessSection must hold at least one item.
            laurl_paid.setAdapter(new BillDetailBusinessSectionAdapter(context, billDetailBean.getBusinessSection().get(0)));
        }

        return convertView;
    }


    /**
     * Plays the stamp's entrance once: it shrinks from three times its size to normal over 600 ms,
     * speeding up as it goes, and fillAfter keeps it at the final scale. The four-argument
     * ScaleAnimation pivots on the view's top-left corner.
     */
    private void imageAnimal(ImageView imageView) {
        ScaleAnimation scaleAnimation = new ScaleAnimation(3.0f, 1.0f, 3.0f, 1.0f);
        scaleAnimation.setInterpolator(new AccelerateInterpolator());
        scaleAnimation.setRepeatCount(0);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setDuration(600);
        imageView.startAnimation(scaleAnimation);
    }

}
