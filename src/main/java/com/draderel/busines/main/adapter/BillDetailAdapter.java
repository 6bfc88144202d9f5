/*
 * Builds the bill detail screen as a list of sections whose count and items come from
 * BillDetailBean and whose titles come from titles by position. Section 0 shows a stamp with a
 * shrink animation when isundo is 1, section 2 gets a nested NoScrollListview filled with the
 * goods items, and section 1 only shows its title. Rows are inflated once and reused through
 * convertView.
 */
package com.draderel.busines.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.draderel.busines.main.bean.BillDetailBean;
import com.draderel.commonmodule.holder.ViewHolderUtils;
import com.draderel.commonmodule.view.NoScrollListview;
import com.draderel.easystore.R;

public class BillDetailAdapter extends BaseAdapter {
    /**
     * Indexed by row position, so getsize must not exceed three or getView throws
     * ArrayIndexOutOfBoundsException.
     */
    private String[] titles = {"单据详情", "支付明细", "消费明细"};

    private Context context;
    private BillDetailBean billDetailBean;
    private int isundo;

    public BillDetailAdapter(Context context, BillDetailBean billDetailBean, int isundo) {
        this.context = context;
        this.billDetailBean = billDetailBean;
        this.isundo = isundo;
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
        View view = convertView;
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.billdetail_list, null);


        }
        TextView title = (TextView) ViewHolderUtils.get(view, R.id.billdetail_item_title);
        // Looked up for every row but only given an adapter at position 2.
        NoScrollListview autolv = (NoScrollListview) ViewHolderUtils.get(view, R.id.billdetail_item_autolv);
        title.setText(titles[position]);
        switch (position) {
            case 0:
                ImageView imageView = (ImageView) ViewHolderUtils.get(view, R.id.billdetail_item_isundo);
                if (isundo == 1) {
                    imageView.setVisibility(View.VISIBLE);
                    imageAnimal(imageView);
                }
                break;
            case 1:
                break;
            case 2:
                autolv.setAdapter(new BillDetailGoodsListAdapter(context, billDetailBean.getGoodsItemList()));
                break;
        }

        return view;
    }

    private void imageAnimal(ImageView imageView) {
        // Scales both axes from three times the size down to normal, pivoting on the top-left
        // corner; it runs once for 600 ms, speeding up, and fillAfter keeps the final normal size.
        final ScaleAnimation scaleAnimation = new ScaleAnimation(3, 1, 3, 1);
        scaleAnimation.setInterpolator(new AccelerateInterpolator());
        scaleAnimation.setRepeatCount(0);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setDuration(600);
        imageView.startAnimation(scaleAnimation);
    }
}
