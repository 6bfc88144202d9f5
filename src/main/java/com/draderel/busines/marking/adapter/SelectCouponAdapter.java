/*
 * Shows a list of coupons where each row has a checkbox and plus/minus controls for how many of
 * that coupon to use. The row handlers write the chosen count and the selected flag straight into
 * the list's beans, so the caller reads the result from the same list it passed in. After each
 * change that goes through, a handler calls the CountChange listener. Those handlers call it
 * without a null check, so setCountChange must be called before any row can be clicked.
 */
package com.draderel.busines.marking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draderel.busines.marking.bean.NewPeopleRuleBean;
import com.draderel.commonmodule.utils.ArithHelper;
import com.draderel.easystore.R;

import java.util.List;

public class SelectCouponAdapter extends BaseAdapter {
    private Context context;
    /**
     * Three backgrounds shared by all instances, indexed by position % 3 or chosen directly by
     * coupon type in init.
     */
    private static int[] resIds = new int[3];

    static {
        resIds[0] = R.drawable.voucher_blue_long;
        resIds[1] = R.drawable.voucher_green_long;
        resIds[2] = R.drawable.voucher_red_long;
    }

    private List<NewPeopleRuleBean.CouponlistBean> mList;
    private CountChange countChange;

    public void setCountChange(CountChange countChange) {
        this.countChange = countChange;
    }

    public SelectCouponAdapter(Context context, List<NewPeopleRuleBean.CouponlistBean> mList) {
        this.context = context;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public NewPeopleRuleBean.CouponlistBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflating and looking up the views happens only for a new row; a recycled row gets
            // its holder back from the tag.
            convertView = LayoutInflater.from(context).inflate(R.layout.list_selectcoupon_item, null);
            viewHolder.lay = (LinearLayout) convertView.findViewById(R.id.lay);
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            viewHolder.tvValue = (TextView) convertView.findViewById(R.id.tvValue);
            viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            viewHolder.iv = (ImageView) convertView.findViewById(R.id.iv);
            viewHolder.tvMinConsume = (TextView) convertView.findViewById(R.id.tvMinConsume);
            viewHolder.tvAvaliable = (TextView) convertView.findViewById(R.id.tvAvaliable);
            viewHolder.tvDate = (TextView) convertView.findViewById(R.id.tvDate);
            viewHolder.tvAdd = (TextView) convertView.findViewById(R.id.tvAdd);
            viewHolder.tvCount = (TextView) convertView.findViewById(R.id.tvCount);
            viewHolder.tvMinus = (TextView) convertView.findViewById(R.id.tvMinus);
            viewHolder.cb = (CheckBox) convertView.findViewById(R.id.cb);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The click listeners below are set again on every bind, so a recycled row's handlers
        // always act on the bean now at this position and not the one it showed before.
        final NewPeopleRuleBean.CouponlistBean bean = getItem(position);
        final ViewHolder finalViewHolder = viewHolder;
        viewHolder.tvName.setText(bean.getCoupontypename());
        viewHolder.tvValue.setText(ArithHelper.show(bean.getCouponvalue()));
        viewHolder.tvTitle.setText(bean.getTitle());
        viewHolder.tvMinConsume.setText("满" + ArithHelper.show(bean.getMinconsumevalue()) + "元可用");
        viewHolder.tvAvaliable.setText("共" + bean.getCanusecount() + "张");
        viewHolder.tvDate.setText(bean.getDurationdesc());
        viewHolder.tvCount.setText(String.valueOf(bean.getCount()));
        // Cycles by position, so position 4 gets resIds[1]; init on the next line then sets the
        // background again based on coupon type.
        viewHolder.lay.setBackground(context.getResources().getDrawable(resIds[position % 3]));
        init(viewHolder.tvName, viewHolder.lay, viewHolder.iv, viewHolder.tvValue, bean);
        viewHolder.tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = bean.getCount();
                // A zero canusecount blocks adding, and a positive one caps the count at that
                // value. For example, with canusecount 3, a count of 2 becomes 3, and a count of 3
                // stays as it is. A negative canusecount passes both tests, so the count rises
                // with no cap.
                if ((bean.getCanusecount() > 0 && count >= bean.getCanusecount()) || bean.getCanusecount() == 0) {
                    return;
                } else {
                    count += 1;
                }
                bean.setCount(count);
                finalViewHolder.tvCount.setText(String.valueOf(count));
                countChange.count();
            }
        });
        viewHolder.tvMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = bean.getCount();
                // The count never drops below zero, and the listener is not called when nothing
                // changed.
                if (count <= 0) return;
                count -= 1;
                bean.setCount(count);
                finalViewHolder.tvCount.setText(String.valueOf(count));
                countChange.count();
            }
        });
        // This is set before the click listener is attached, and it is a click listener rather
        // than a change listener, so binding a row does not fire the handler.
        viewHolder.cb.setChecked(bean.isSelect());
        viewHolder.cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checked state is saved first, so it is kept even when the cap check below
                // returns before the listener is called.
                bean.setSelect(finalViewHolder.cb.isChecked());
                int count = bean.getCount();
                if ((bean.getCanusecount() > 0 && count >= bean.getCanusecount()) || bean.getCanusecount() == 0) {
                    return;
                } else {
                    // Turns a count of 0 into 1 and leaves larger counts alone. This happens
                    // whether the box was just checked or unchecked.
                    if (count <= 0) count = 1;
                }
                bean.setCount(count);
                finalViewHolder.tvCount.setText(String.valueOf(count));
                countChange.count();
            }
        });
        return convertView;
    }

    /**
     * Caches the row's views in the convertView tag so findViewById runs once per inflated row.
     */
    public class ViewHolder {
        private LinearLayout lay;
        public TextView tvName;
        public TextView tvValue;
        public TextView tvTitle;
        public ImageView iv;
        public TextView tvMinConsume;
        public TextView tvAvaliable;
        public TextView tvDate;
        public TextView tvAdd;
        public TextView tvCount;
        public TextView tvMinus;
        public CheckBox cb;
    }

    /**
     * Type 2 shows the value text on the red background. Any other type hides the value, shows the
     * image, and uses the green background. The name text set in getView is replaced here by a
     * fixed label.
     */
    private void init(TextView tvName, LinearLayout layout, ImageView iv, TextView tvValue, NewPeopleRuleBean.CouponlistBean bean) {
        if (bean.getCoupontype() == 2) { //代金券
            layout.setBackground(context.getResources().getDrawable(resIds[2]));
            iv.setVisibility(View.GONE);
            tvValue.setVisibility(View.VISIBLE);
            tvName.setText("代金券");
        } else {
            layout.setBackground(context.getResources().getDrawable(resIds[1]));
            iv.setVisibility(View.VISIBLE);
            tvValue.setVisibility(View.GONE);
            tvName.setText("普通券");
        }
    }

    /**
     * Callback telling the owner that some coupon's count changed, so it can recompute from the
     * shared list.
     */
    public interface CountChange {
        void count();
    }
}
