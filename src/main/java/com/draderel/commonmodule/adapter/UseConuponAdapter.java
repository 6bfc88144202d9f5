/*
 * Fills each row of a coupon ListView from a CouponEntity list that is held by reference. getView
 * reuses a recycled row or inflates a new one, then finds its child views through
 * ViewHolderUtils.get and sets the title, value and duration text. It then calls init, which picks
 * the background, header and visibility by coupon type and builds the spending-threshold remark.
 * Last, it sets the checkbox from the entity's check state. Every bind resets each visibility and
 * the checked state, so nothing left over from the coupon a recycled row last showed can leak
 * through.
 */
package com.draderel.commonmodule.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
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
import com.draderel.commonmodule.utils.UIUtils;
import com.draderel.easystore.R;

import java.util.List;

public class UseConuponAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<CouponEntity> couponList;
    private Context context;
    /**
     * This static table is shared by all instances and filled once by the static block. init uses
     * index 2 for coupon type 2 and index 1 for every other type.
     */
    private static int[] resIds = new int[3];

    static {
        resIds[0] = R.drawable.voucher_blue_long;
        resIds[1] = R.drawable.voucher_green_long;
        resIds[2] = R.drawable.voucher_red_long;
    }

    public UseConuponAdapter(Context context, List<CouponEntity> couponList) {
        this.context = context;
        this.couponList = couponList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return couponList.size();
    }

    @Override
    public Object getItem(int position) {
        return couponList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever the list is reordered or items
        // are removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.fragment_memcoupon_item, null);
        }
        CouponEntity singleCoupob = couponList.get(position);
        //为view中的控件赋值
        LinearLayout linear_front_color = (LinearLayout) ViewHolderUtils.get(convertView, R.id.linera_front_color);
        LinearLayout coupon_liner_chbox = (LinearLayout) ViewHolderUtils.get(convertView, R.id.coupon_liner_chbox);
        ImageView coupon_image_timeout = (ImageView) ViewHolderUtils.get(convertView, R.id.coupon_iamge_timeout);
        TextView tvTitle = (TextView) ViewHolderUtils.get(convertView, R.id.tvTitle);
        TextView coupon_text_money_c = (TextView) ViewHolderUtils.get(convertView, R.id.coupon_text_money_c);
        TextView coupon_text_canusedmoney = (TextView) ViewHolderUtils.get(convertView, R.id.coupon_text_canusedmoney);
        TextView coupon_text_dateused = (TextView) ViewHolderUtils.get(convertView, R.id.coupon_text_dateused);
        TextView coupon_text_title = (TextView) ViewHolderUtils.get(convertView, R.id.coupon_text_title);
        ImageView iv = (ImageView) ViewHolderUtils.get(convertView, R.id.iv);
        coupon_text_title.setText(singleCoupob.getTitle());
        // The value goes through ArithHelper.show as a string. A null getCouponvalue() would make
        // toString() throw here.
        coupon_text_money_c.setText(ArithHelper.show(singleCoupob.getCouponvalue().toString()));
        coupon_text_dateused.setText(singleCoupob.getDurationdesc());
        // This must run on every bind, not only on inflation. Recycled rows keep the visibility
        // and background of the coupon they showed before.
        init(tvTitle, coupon_liner_chbox, linear_front_color, coupon_image_timeout, iv, coupon_text_money_c, coupon_text_canusedmoney, singleCoupob);
        CheckBox cb = (CheckBox) ViewHolderUtils.get(convertView, R.id.coupon_chbox_choose);
        // Both branches set the state explicitly, because a reused CheckBox keeps whatever checked
        // state it had before.
        if (couponList.get(position).isCheckStates()) {
            cb.setChecked(true);
        } else {
            cb.setChecked(false);
        }
        return convertView;
    }

    /**
     * 按券类型设置背景、标题和使用门槛说明
     */
    private void init(TextView titleIv, LinearLayout coupon_liner_chbox,
                      LinearLayout linera_front_color, ImageView coupon_image_timeout, ImageView iv_reduceLogo, TextView tvReduceValue,
                      TextView tvReduceRemark, CouponEntity singleCoupob) {
        // These two views are reset on every call, since the branches below never touch them.
        coupon_liner_chbox.setVisibility(View.VISIBLE);
        coupon_image_timeout.setVisibility(View.GONE);
        // Type 2 gets the third drawable, shows the value text and the remark, hides the logo and
        // uses the "代金券" header. Any other type, including unknown ones, gets the second drawable,
        // shows the logo and hides the value and the remark.
        if (singleCoupob.getCoupontype() == 2) {
            linera_front_color.setBackground(context.getResources().getDrawable(resIds[2]));
            iv_reduceLogo.setVisibility(View.GONE);
            tvReduceValue.setVisibility(View.VISIBLE);
            titleIv.setText("代金券");
            tvReduceRemark.setVisibility(View.VISIBLE);
        } else {
            linera_front_color.setBackground(context.getResources().getDrawable(resIds[1]));
            iv_reduceLogo.setVisibility(View.VISIBLE);
            tvReduceValue.setVisibility(View.GONE);
            tvReduceRemark.setVisibility(View.GONE);
            titleIv.setText("普通券");
        }

        int _type = singleCoupob.getMinconsumetype();//1=实付，2=原价，3=数量
        String _FullReduce = ArithHelper.show(singleCoupob.getMinconsumevalue().toString());
        String maxvalue = ArithHelper.show(singleCoupob.getMaxdeductvalue().toString());
        // "No threshold" is chosen only when the formatted string is exactly "0". Any other output
        // of ArithHelper.show goes on to build the threshold sentence.
        if (_FullReduce.equals("0")) {
            tvReduceRemark.setText("无门槛使用");
        } else {
            String _typename = "";
            // Values 1 to 3 pick a prefix. Any other value leaves the prefix empty, so type 4 with
            // threshold "100" yields "满100可用".
            if (1 == _type) {
                _typename = "实付";
            } else if (2 == _type) {
                _typename = "原价";
            } else if (3 == _type) {
                _typename = "数量";
            }
            // For example, type 1 with threshold "100" gives "实付满100可用".
            _typename = _typename + "满" + _FullReduce + "可用";
            if ("0".equals(maxvalue)) {
                tvReduceRemark.setText(_typename);
            } else {
                _typename = _typename + "，最高减" + maxvalue;
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(_typename);
                // The span covers only the trailing cap value. With maxvalue "20", the text
                // "实付满100可用，最高减20" has 14 chars, so start = 12 and end = 14.
                // SPAN_EXCLUSIVE_INCLUSIVE means text appended at the end would also take the
                // colour.
                int start = _typename.length() - maxvalue.length();
                int end = _typename.length();
                spannableStringBuilder.setSpan(new ForegroundColorSpan(UIUtils.getColor(R.color.payment_yellow_color)), start,
                        end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                tvReduceRemark.setText(spannableStringBuilder);

            }
        }
    }
}
