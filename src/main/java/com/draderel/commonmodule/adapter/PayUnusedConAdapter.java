/*
 * Shows coupons as rows of fragment_member_conupon_item, all drawn on the same
 * coupons_template_unable background whatever the coupon. getView reuses or inflates the row, and
 * initView writes the coupon value, the consume_used text and the coupon_date_used validity text.
 */
package com.draderel.commonmodule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draderel.busines.coupon.bean.CouponEntity;
import com.draderel.commonmodule.holder.ViewHolderUtils;
import com.draderel.easystore.R;

import java.util.List;

/**
 * 未使用的优惠券
 */
public class PayUnusedConAdapter extends BaseAdapter {

	private List<CouponEntity> list;
	private Context context;

	public PayUnusedConAdapter(Context context, List<CouponEntity> list) {
		super();
		this.list = list;
		this.context = context;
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

	private void initView(View convertView, int position) {

		CouponEntity entity = list.get(position);

		TextView money_c = ViewHolderUtils.get(convertView, R.id.coupon_text_money);
		TextView canusedmoney = ViewHolderUtils.get(convertView, R.id.coupon_text_canusedmoney);
		TextView dateused = ViewHolderUtils.get(convertView, R.id.coupon_text_dateused);
		ImageView Info = ViewHolderUtils.get(convertView, R.id.coupon_image_info);
		money_c.setText(entity.getCouponvalue().toString());
		// consume_used and coupon_date_used are format strings. The minimum consume value and the
		// start and end dates are inserted exactly as the entity returns them.
		canusedmoney.setText(String.format(context.getResources().getString(R.string.consume_used),entity.getMinconsumevalue()));
		
		dateused.setText(String.format(context.getResources().getString(R.string.coupon_date_used),entity.getStartdate(), entity.getEnddate()));
		
		// The colour block always gets the unable background, and no coupon field changes it.
		LinearLayout line = ViewHolderUtils.get(convertView, R.id.coupon_line_color);
		line.setBackground(context.getResources().getDrawable(R.drawable.coupons_template_unable));
	}
}
