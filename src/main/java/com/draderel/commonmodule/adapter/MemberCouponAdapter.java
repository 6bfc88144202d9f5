/*
 * Binds a member's coupons to rows of fragment_member_conupon_item, drawing each by its coupon
 * type and by one status shared by the whole list. getView reuses or inflates the row, and
 * initView fills the value, title and validity dates. initView also sets a used or overdue badge
 * chosen by status and a type label with a matching background. Finally it builds a
 * usage-condition line from the minimum consume value, its type and the maximum deduction.
 */
package com.draderel.commonmodule.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draderel.busines.coupon.bean.CouponEntity;
import com.draderel.commonmodule.holder.ViewHolderUtils;
import com.draderel.commonmodule.utils.ArithHelper;
import com.draderel.commonmodule.utils.UIUtils;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.easystore.R;

import java.util.List;

public class MemberCouponAdapter extends BaseAdapter {
	private List<CouponEntity> list;
	private Context context;
	/**
	 * The same status applies to every row. 1 selects the used badge, 2 the overdue badge, and any
	 * other value leaves the badge background as it was.
	 */
	private int status;

	public MemberCouponAdapter(List<CouponEntity> list, Context context, int status) {
		this.list = list;
		this.context = context;
		this.status = status;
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
			convertView = LayoutInflater.from(context).inflate(R.layout.fragment_member_conupon_item, null);
		}

		initView(convertView, position);

		return convertView;
	}

	/**
	 * 会员优惠券item
	 *
	 * @param convertView
	 * @param position
	 */
	private void initView(View convertView, int position) {
		CouponEntity entity = list.get(position);
		TextView coupon_text_money = ViewHolderUtils.get(convertView, R.id.coupon_text_money);
		TextView coupon_text_reduce = ViewHolderUtils.get(convertView, R.id.coupon_text_reduce);
		TextView coupon_text_discount = ViewHolderUtils.get(convertView, R.id.coupon_text_discount);
		TextView coupon_text_canusedmoney = ViewHolderUtils.get(convertView, R.id.coupon_text_canusedmoney);
		TextView coupon_text_dateused = ViewHolderUtils.get(convertView, R.id.coupon_text_dateused);
		TextView coupon_text_count = ViewHolderUtils.get(convertView, R.id.coupon_text_count);
		ImageView coupon_image_info = ViewHolderUtils.get(convertView, R.id.coupon_image_info);
		TextView tvType = ViewHolderUtils.get(convertView, R.id.tvType);
		ImageView iv = ViewHolderUtils.get(convertView, R.id.coupon_img);

		coupon_text_money.setText(entity.getCouponvalue().toString());
		coupon_text_canusedmoney.setText(entity.getTitle());

		// The validity text is set only when both the start and end dates are non-empty. Otherwise
		// the view keeps whatever text it already had.
		if (!TextUtils.isEmpty(entity.getStartdate()) && !TextUtils.isEmpty(entity.getEnddate())) {
			coupon_text_dateused.setText(String.format(context.getResources().getString(R.string.coupon_date_used), entity.getStartdate(), entity.getEnddate()));
		}
		
		if (status == 1) {
			coupon_image_info.setBackground(context.getResources().getDrawable(R.drawable.coupons_used));
		} else if (status == 2) {
			// 过期的
			coupon_image_info.setBackground(context.getResources().getDrawable(R.drawable.coupons_overdue));
		}
		LinearLayout line = ViewHolderUtils.get(convertView, R.id.coupon_line_color);
		// Types 1 to 4 each get their own label, visible views and background. Type 1 shows an
		// image instead of an amount and hides the condition line. Any other type is labelled 未知券
		// and drawn like a voucher on the blue background.
		if (entity.getCoupontype() == 1) {
			tvType.setText("普通券");
			iv.setVisibility(View.VISIBLE);
			coupon_text_money.setVisibility(View.GONE);
			coupon_text_reduce.setVisibility(View.GONE);
			coupon_text_discount.setVisibility(View.GONE);
			coupon_text_count.setVisibility(View.GONE);
			line.setBackground(context.getResources().getDrawable(R.drawable.voucher_green_long));
		} else if (entity.getCoupontype() == 2) {
			tvType.setText("代金券");
			iv.setVisibility(View.GONE);
			coupon_text_money.setVisibility(View.VISIBLE);
			coupon_text_reduce.setVisibility(View.GONE);
			coupon_text_discount.setVisibility(View.GONE);
			// The value is passed through ArithHelper.show, replacing the raw value written to the
			// same view above.
			String money = ArithHelper.show(entity.getCouponvalue().toString());
			coupon_text_money.setText(money);
			coupon_text_count.setVisibility(View.VISIBLE);
			line.setBackground(context.getResources().getDrawable(R.drawable.coupons_template_front_blue));
		} else if (entity.getCoupontype() == 3) {
			tvType.setText("折扣券");
			iv.setVisibility(View.GONE);
			coupon_text_money.setVisibility(View.GONE);
			coupon_text_reduce.setVisibility(View.GONE);
			coupon_text_discount.setVisibility(View.VISIBLE);
			// The value is multiplied by ten with ArithHelper.mul, so a stored 0.85 becomes 8.5.
			// That result goes through Utils.deductZeroAndPoint and is shown with the 折 suffix.
			String money = ArithHelper.mul(entity.getCouponvalue().toString(), "10").toString();
			money = Utils.deductZeroAndPoint(money);
			coupon_text_discount.setText(String.format("%s折", money));
			coupon_text_count.setVisibility(View.VISIBLE);
			line.setBackground(context.getResources().getDrawable(R.drawable.coupons_template_front_red));
		} else if (entity.getCoupontype() == 4) {
			tvType.setText("直降券");
			iv.setVisibility(View.GONE);
			coupon_text_money.setVisibility(View.VISIBLE);
			coupon_text_reduce.setVisibility(View.VISIBLE);
			coupon_text_discount.setVisibility(View.GONE);
			String text = entity.getCouponvalue().toString();
			String numberCouponValue = ArithHelper.show(text);
			coupon_text_money.setText(numberCouponValue);
			coupon_text_count.setVisibility(View.VISIBLE);
			line.setBackground(context.getResources().getDrawable(R.drawable.coupons_template_front_yellow));
		} else {
			tvType.setText("未知券");
			iv.setVisibility(View.GONE);
			coupon_text_money.setVisibility(View.VISIBLE);

			coupon_text_reduce.setVisibility(View.GONE);
			coupon_text_discount.setVisibility(View.GONE);
			String text = entity.getCouponvalue().toString();
			String numberCouponValue = ArithHelper.show(text);
			coupon_text_money.setText(numberCouponValue);
			coupon_text_count.setVisibility(View.VISIBLE);
			line.setBackground(context.getResources().getDrawable(R.drawable.coupons_template_front_blue));
		}
		// Both the minimum consume and the maximum deduction go through Utils.deductZeroAndPoint
		// before being compared with the plain string "0". Only that exact string counts as zero.
		String minConsumer = entity.getMinconsumevalue().toString();
		minConsumer = Utils.deductZeroAndPoint(minConsumer);
		int type = entity.getMinconsumetype();
		String maxDeductText = entity.getMaxdeductvalue().toString();
		maxDeductText = Utils.deductZeroAndPoint(maxDeductText);
		// A minimum of "0" means no threshold, so the line reads 无门槛使用. The maximum deduction is
		// then never shown.
		if ("0".equals(minConsumer)){
			coupon_text_count.setText("无门槛使用");
			return;
		}
		String minConsumeStr = "";
		// Minimum consume type 1 prefixes 实付, 2 prefixes 原价 and 3 prefixes 数量. Any other type adds
		// no prefix, giving text such as "满100元可用".
		if (type == 1) {
			minConsumeStr += "实付";
		} else if (type == 2) {
			minConsumeStr += "原价";
		} else if (type == 3) {
			minConsumeStr += "数量";
		}
		// 最低消费
		minConsumeStr += "满" + minConsumer + "元可用";

		// With a non-zero maximum deduction the text becomes, for example, "实付满100元可用，最高减20元", and
		// only the deduction digits are coloured.
		if ("0".equals(maxDeductText)) {
			coupon_text_count.setText(minConsumeStr);
		} else {
			// 最高减免
			minConsumeStr += "，最高减" + maxDeductText + "元";

			SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(minConsumeStr);
			ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(UIUtils.getColor(R.color.payment_yellow_color));
			int endIndex = minConsumeStr.length();
			// The string ends with the deduction digits followed by the single character 元. For
			// "…最高减20元" of length L, beginIndex is L - 3 and endIndex is L - 1, so the span covers
			// exactly "20".
			int beginIndex = endIndex - maxDeductText.length() - 1;
			endIndex = beginIndex + maxDeductText.length();
			spannableStringBuilder.setSpan(foregroundColorSpan, beginIndex, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			coupon_text_count.setText(spannableStringBuilder);
		}
	}
}
