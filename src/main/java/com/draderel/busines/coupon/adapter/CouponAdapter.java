/*
 * Turns a list of coupon records into rows for an AdapterView. For each row, getView fills in the
 * title and validity text. It then branches on the numeric coupon type (1 to 7) to set a type
 * label, a styled value text and a background. Next it builds the usage-threshold line from the
 * minimum-consumption and maximum-deduction fields. Last it applies the availability flag, which
 * can replace the background. Rows are recycled through convertView, so each branch sets the
 * visibility of the views it uses.
 */
package com.draderel.busines.coupon.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draderel.busines.coupon.bean.CouponInfoBean;
import com.draderel.commonmodule.holder.ViewHolderUtils;
import com.draderel.commonmodule.utils.ArithHelper;
import com.draderel.commonmodule.utils.StringUtils;
import com.draderel.commonmodule.utils.UIUtils;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.easystore.R;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CouponAdapter extends BaseAdapter {
	private Context context;
	private List<CouponInfoBean.CouponlistBean> list;
	/**
	 * Backgrounds for types 2 to 7, cycled by row index: position 4 gives 4 % 3 = 1, the blue
	 * drawable. Type 1 rows always use green, and unavailable rows are switched to white later.
	 */
	private static int[] resIds = new int[] { R.drawable.voucher_red_long, R.drawable.voucher_blue_long,
			R.drawable.voucher_green_long };

	/**
	 * The list is stored as given, not copied. getCount, getItem and getView read it on each call,
	 * so it must be non-null, and its current contents decide what the rows show.
	 */
	public CouponAdapter(Context context, List<CouponInfoBean.CouponlistBean> list) {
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
		// The row index doubles as the id, so an item's id changes if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated only when no recycled view is passed in; otherwise the old row is
		// reused and the fields below are set on it again.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.coupon_listview_item, null);
		}
		CouponInfoBean.CouponlistBean info = list.get(position);
		LinearLayout llmain = ViewHolderUtils.get(convertView, R.id.coupon_ll_left);
		TextView tvcoupontype = ViewHolderUtils.get(convertView, R.id.coupon_tv_type);
		TextView tvcouponmoney = ViewHolderUtils.get(convertView, R.id.coupon_tv_money);
		ImageView imgcoupontype = ViewHolderUtils.get(convertView, R.id.coupon_img);
		ImageView imgtimeout = ViewHolderUtils.get(convertView, R.id.coupon_img_timeout);
		TextView tvcoupontitle = ViewHolderUtils.get(convertView, R.id.coupon_tv_title);
		TextView tvcouponused = ViewHolderUtils.get(convertView, R.id.coupon_tv_canusedmoney);
		TextView tvcouponusedtime = ViewHolderUtils.get(convertView, R.id.coupon_tv_useddate);
		tvcoupontitle.setText(info.getTitle());
		tvcouponusedtime.setText(info.getDurationtime());
		// Type 1 shows the image instead of an amount and hides the threshold line, though that
		// line's text is still set further down.
		if (info.getCouponType() == 1) {// 普通券
			tvcoupontype.setText("普通券");
			imgcoupontype.setVisibility(View.VISIBLE);
			tvcouponmoney.setVisibility(View.GONE);
			tvcouponused.setVisibility(View.GONE);
			llmain.setBackground(context.getResources().getDrawable(R.drawable.voucher_green_long));
		} else if (info.getCouponType() == 2) {// 代金券
			tvcoupontype.setText("代金券");
			imgcoupontype.setVisibility(View.GONE);
			tvcouponmoney.setVisibility(View.VISIBLE);
			String coupontype = ArithHelper.show(info.getCouponvalue());
			// The amount is bolded and enlarged from index 1, skipping the currency sign: a value
			// shown as 50 gives ￥50 with spans over [1, 3).
			SpannableStringBuilder ssb = new SpannableStringBuilder("￥" + coupontype);
			ssb.setSpan(new StyleSpan(Typeface.BOLD), 1, coupontype.length() + 1, 0);
			ssb.setSpan(new AbsoluteSizeSpan(21, true), 1, coupontype.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			tvcouponmoney.setText(ssb);
			tvcouponused.setVisibility(View.VISIBLE);
			llmain.setBackground(context.getResources().getDrawable(resIds[position % 3]));
		} else if (info.getCouponType() == 3) {// 折扣券
			tvcoupontype.setText("折扣券");
			imgcoupontype.setVisibility(View.GONE);
			tvcouponmoney.setVisibility(View.VISIBLE);
			// The stored value is scaled by 10 for the 折 display, e.g. 0.85 × 10 = 8.5. The spans
			// then cover only the number, not the suffix.
			String discount = Utils.deductZeroAndPoint(ArithHelper.mul(info.getCouponvalue(), "10").toString());
			SpannableStringBuilder ssb = new SpannableStringBuilder(discount + "折");
			ssb.setSpan(new StyleSpan(Typeface.BOLD), 0, discount.length(), 0);
			ssb.setSpan(new AbsoluteSizeSpan(21, true), 0, discount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			tvcouponmoney.setText(ssb);
			tvcouponused.setVisibility(View.VISIBLE);
			llmain.setBackground(context.getResources().getDrawable(resIds[position % 3]));
		} else if (info.getCouponType() == 4) {// 直降券
			tvcoupontype.setText("直降券");
			imgcoupontype.setVisibility(View.GONE);
			tvcouponmoney.setVisibility(View.VISIBLE);
			String minusCount = ArithHelper.show(info.getCouponvalue());
			// The four-character prefix puts the number at index 4, so for 5 the text is 每件立减5元
			// and the spans cover [4, 5).
			SpannableStringBuilder ssb = new SpannableStringBuilder("每件立减" + minusCount + "元");
			ssb.setSpan(new StyleSpan(Typeface.BOLD), 4, 4 + minusCount.length(), 0);
			ssb.setSpan(new AbsoluteSizeSpan(21, true), 4, minusCount.length() + 4,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			tvcouponmoney.setText(ssb);
			tvcouponused.setVisibility(View.VISIBLE);
			llmain.setBackground(context.getResources().getDrawable(resIds[position % 3]));
		} else if (info.getCouponType() == 5) {// 抵扣券
			tvcoupontype.setText("抵扣券");
			imgcoupontype.setVisibility(View.GONE);
			tvcouponmoney.setVisibility(View.VISIBLE);
			// Unlike types 2, 4 and 6, this value is formatted with deductZeroAndPoint rather than
			// ArithHelper.show, and it is labelled in litres (升).
			String deductionCount = Utils.deductZeroAndPoint(info.getCouponvalue());
			SpannableStringBuilder ssb = new SpannableStringBuilder(deductionCount + "升");
			ssb.setSpan(new StyleSpan(Typeface.BOLD), 0, deductionCount.length(), 0);
			ssb.setSpan(new AbsoluteSizeSpan(21, true), 0, deductionCount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			tvcouponmoney.setText(ssb);
			tvcouponused.setVisibility(View.VISIBLE);
			llmain.setBackground(context.getResources().getDrawable(resIds[position % 3]));
		} else if (info.getCouponType() == 6) {// 锁价券
			tvcoupontype.setText("锁价券");
			imgcoupontype.setVisibility(View.GONE);
			tvcouponmoney.setVisibility(View.VISIBLE);
			String lockpriceCount = ArithHelper.show(info.getCouponvalue());
			SpannableStringBuilder ssb = new SpannableStringBuilder(lockpriceCount + "元/升");
			ssb.setSpan(new StyleSpan(Typeface.BOLD), 0, lockpriceCount.length(), 0);
			ssb.setSpan(new AbsoluteSizeSpan(21, true), 0, lockpriceCount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			tvcouponmoney.setText(ssb);
			tvcouponused.setVisibility(View.VISIBLE);
			llmain.setBackground(context.getResources().getDrawable(resIds[position % 3]));
		} else if (info.getCouponType() == 7) {// 随机券
			tvcoupontype.setText("随机券");
			imgcoupontype.setVisibility(View.GONE);
			tvcouponmoney.setVisibility(View.VISIBLE);
			String deductDetail = info.getDeductdetail();
			String maxValue = "0";
			// The detail is parsed only when present; otherwise the row shows 最高减¥0.
			if (!StringUtils.isEmpty(deductDetail)) {
				try {
					JSONObject obj = new JSONObject(deductDetail);
					JSONArray array = obj.getJSONArray("ValueSections");
					// Keeps the largest SubValueMax across ValueSections as an int: sections with
					// 5 and 20 give 20. Starting at 0 means an empty array, or only non-positive
					// values, leaves 0.
					int temp = 0;
					for (int i = 0; i < array.length(); i++) {
						JSONObject obj1 = (JSONObject) array.get(i);
						if (obj1.getInt("SubValueMax") > temp) {
							temp = obj1.getInt("SubValueMax");
						}
					}
					maxValue = temp + "";
				} catch (Exception e) {
					// malformed detail: show 0
					maxValue = "0";
				}
			}

			// The prefix 最高减¥ is four characters, so the number starts at index 4, as in type 4.
			SpannableStringBuilder ssb = new SpannableStringBuilder("最高减\u00A5" + maxValue);
			ssb.setSpan(new StyleSpan(Typeface.BOLD), 4, maxValue.length() + 4, 0);
			ssb.setSpan(new AbsoluteSizeSpan(21, true), 4, maxValue.length() + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			tvcouponmoney.setText(ssb);
			tvcouponused.setVisibility(View.VISIBLE);
			llmain.setBackground(context.getResources().getDrawable(resIds[position % 3]));
		}
		String minConsumevalue = Utils.deductZeroAndPoint(info.getMinconsumevalue());
		int minConsumeType = info.getMinConsumteType();
		String maxDeductValue = Utils.deductZeroAndPoint(info.getMaxDeductValue());
		// A zero minimum is detected on the formatted text, so it must come out as exactly "0" for
		// 无门槛使用 to be shown.
		if ("0".equals(minConsumevalue)) {
			tvcouponused.setText("无门槛使用");
		} else {
			String minConsumeTypeString = "";
			// Type 1 counts the amount actually paid, 2 the original price and 3 the item count;
			// any other type leaves the prefix empty.
			if (minConsumeType == 1) {
				minConsumeTypeString = "实付";
			} else if (minConsumeType == 2) {
				minConsumeTypeString = "原价";
			} else if (minConsumeType == 3) {
				minConsumeTypeString = "数量";
			}
			// For type 3 the unit is 件, otherwise 元: type 2 with minimum 100 gives 原价满100元可用.
			String consumeText = minConsumeTypeString + "满" + minConsumevalue + (minConsumeType == 3 ? "件" : "元")
					+ "可用";
			String maxDeductValueText = "";
			// A zero maximum deduction shows the threshold alone. Otherwise the cap is appended
			// after four spaces, worded as a lock-price cap in 件 for type 6.
			if ("0".equals(maxDeductValue)) {
				tvcouponused.setText(consumeText);

			} else {
				maxDeductValueText = "    最高减" + maxDeductValue + "元";
				if (info.getCouponType() == 6) {
					maxDeductValueText = "    最高锁价" + maxDeductValue + "件";
				}
				// Two color spans split the text at consumeText.length(): the threshold part in
				// payment yellow, the cap part in red.
				SpannableStringBuilder builder = new SpannableStringBuilder(consumeText + maxDeductValueText);
				builder.setSpan(new ForegroundColorSpan(UIUtils.getColor(R.color.payment_yellow_color)), 0,
						consumeText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
				builder.setSpan(new ForegroundColorSpan(UIUtils.getColor(R.color.red_color)), consumeText.length(),
						consumeText.length() + maxDeductValueText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
				tvcouponused.setText(builder);
			}

		}
		// Runs after the type branches, so an unavailable coupon's white background replaces the
		// one set above. Only a value of 1 hides the expired marker.
		if (info.getCouponisavailable() == 1) {
			imgtimeout.setVisibility(View.GONE);
		} else {
			imgtimeout.setVisibility(View.VISIBLE);
			llmain.setBackground(context.getResources().getDrawable(R.drawable.voucher_white_long));
		}
		return convertView;
	}

}
