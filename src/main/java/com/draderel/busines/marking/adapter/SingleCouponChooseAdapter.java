/*
 * Shows coupons for single selection: at most one coupon guid is held as selected, and its row's
 * checkbox is drawn checked. The owner calls click with a tapped position to toggle the selection,
 * which also stores that coupon's title, and then reads the result through getGuid and getName.
 * Each row's style depends on whether the coupon is available and on its type: 1, 2 or 3.
 */
package com.draderel.busines.marking.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draderel.busines.coupon.bean.CouponEntity;
import com.draderel.commonmodule.holder.ViewHolderUtils;
import com.draderel.commonmodule.utils.ArithHelper;
import com.draderel.easystore.R;

import java.math.BigDecimal;
import java.util.List;

/**
 * 优惠券 ----选择列表
 */
public class SingleCouponChooseAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private static int[] resIds = new int[3];

    static {
        resIds[0] = R.drawable.voucher_blue_long;
        resIds[1] = R.drawable.voucher_green_long;
        resIds[2] = R.drawable.voucher_red_long;
    }

    private List<CouponEntity> list;

    public SingleCouponChooseAdapter(Context context, List<CouponEntity> list) {
        this.context = context;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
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
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.fragment_memcoupon_item, null);
        }
        final CouponEntity entity = list.get(position);
        final LinearLayout layout = ViewHolderUtils.get(convertView, R.id.linera_front_color);
        ImageView ivTimeout = ViewHolderUtils.get(convertView, R.id.coupon_iamge_timeout);
        ImageView iv = ViewHolderUtils.get(convertView, R.id.iv);
        // Runs before the type branch, which for types 1 and 2 sets the background again, so only
        // type 3 and unknown types keep the background chosen by init.
        init(layout, position, ivTimeout, entity);
        TextView tvMoney = ViewHolderUtils.get(convertView,
                R.id.coupon_text_money_c);
        TextView tvMoney2 = ViewHolderUtils.get(convertView,
                R.id.coupon_text_money_c2);
        TextView tvCanUsedMoney = ViewHolderUtils.get(convertView,
                R.id.coupon_text_canusedmoney);
        TextView tvDateUsed = ViewHolderUtils.get(convertView,
                R.id.coupon_text_dateused);
        TextView tvCouponTitle = ViewHolderUtils.get(convertView,
                R.id.coupon_text_title);
        TextView tvTitle = ViewHolderUtils.get(convertView, R.id.tvTitle);

        // Resets the image to hidden so a recycled row does not keep it visible; only type 1 shows
        // it again.
        iv.setVisibility(View.GONE);
        if (entity.getCoupontype() == 1) {//普通券
            tvTitle.setText("普通券");
            tvMoney.setVisibility(View.GONE);
            tvMoney2.setVisibility(View.GONE);
            iv.setVisibility(View.VISIBLE);
            layout.setBackground(context.getResources().getDrawable(resIds[1]));
        } else if (entity.getCoupontype() == 2) {//代金券
            tvTitle.setText("代金券");
            tvMoney.setVisibility(View.VISIBLE);
            tvMoney2.setVisibility(View.GONE);
            tvMoney.setText(ArithHelper.show(entity.getCouponvalue().toString()));
            layout.setBackground(context.getResources().getDrawable(resIds[2]));
        } else if (entity.getCoupontype() == 3) {//折扣券
            tvTitle.setText("折扣券");
            tvMoney.setVisibility(View.GONE);
            tvMoney2.setVisibility(View.VISIBLE);
            // Stored as a fraction and shown in tenths, so 0.85 × 10 gives 8.50 before
            // ArithHelper.show formats it and "折" is appended.
            tvMoney2.setText(ArithHelper.show(entity.getCouponvalue().multiply(new BigDecimal(10)).toString()) + "折");
        }

        tvCouponTitle.setText(entity.getTitle());
        // Fills the consume_used format string with the formatted minimum spend.
        tvCanUsedMoney.setText(String.format(context.getResources().getString(
                R.string.consume_used),
                ArithHelper.show(entity.getMinconsumevalue().toString())));
        tvDateUsed.setText(entity.getDurationdesc());

        CheckBox box = ViewHolderUtils.get(convertView, R.id.coupon_chbox_choose);
        // The empty check keeps the initial "" guid from matching any row.
        if (!TextUtils.isEmpty(guid) && guid.equals(list.get(position).getGuid())) {
            box.setChecked(true);
        } else {
            box.setChecked(false);
        }
        return convertView;
    }

    /**
     * An available coupon (couponisavailable 1) hides the timeout image and gets a background by
     * position % 3. Any other value shows that image on the white background.
     */
    private void init(LinearLayout layout, int position, ImageView ivTimeout, CouponEntity entity) {
        if (entity.getCouponisavailable() == 1) {
            ivTimeout.setVisibility(View.GONE);
            layout.setBackground(context.getResources().getDrawable(resIds[position % 3]));
        } else {
            ivTimeout.setVisibility(View.VISIBLE);
            layout.setBackground(context.getResources().getDrawable(R.drawable.voucher_white_long));
        }
    }

    /**
     * Holds the selected coupon's guid, or "" when nothing is selected; getView compares each row
     * against it.
     */
    private String guid = "";
    public void click(int position) {
        final String guid = list.get(position).getGuid();
        // Tapping the selected coupon again clears the selection and its name; tapping another one
        // replaces both. notifyDataSetChanged then redraws every checkbox.
        if (guid.equals(this.guid)) {
            this.guid = "";
            name = "";
        } else {
            this.guid = guid;
            name = list.get(position).getTitle();
        }
        notifyDataSetChanged();
    }
    /**
     * Changes only the guid: name stays as it was, and rows are not redrawn until the adapter is
     * next notified.
     */
    public void setGuid(String guid) {
        this.guid = guid;
    }
    public String getGuid() {
        return guid;
    }

    private String name = "";

    public String getName() {
        return name;
    }
}
