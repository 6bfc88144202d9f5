/*
 * Shows coupons that can be used for payment, as rows of fragment_memcoupon_item. getView reuses
 * or inflates a row, and initView fills the value, minimum consume text, validity dates and
 * checkbox from the entity at that position. Last, it colours the left block by position.
 */
package com.draderel.commonmodule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draderel.busines.coupon.bean.CouponEntity;
import com.draderel.commonmodule.holder.ViewHolderUtils;
import com.draderel.easystore.R;

import java.util.List;

/**
 * 使用优惠券adapter
 * 
 */
public class PayConuponAdapter extends BaseAdapter {

	private Context context;
	private List<CouponEntity> list;
	/**
	 * Created once in the constructor from the given context and reused for every row inflation.
	 */
	private LayoutInflater inflater;

	public PayConuponAdapter(Context context, List<CouponEntity> list) {
		super();
		this.context = context;
		inflater = LayoutInflater.from(context);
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.fragment_memcoupon_item,
					null);
		}
		initView(convertView, position);

		return convertView;
	}

	private void initView(View convertView, int position) {

		CouponEntity entity = list.get(position);
		// 左边的整块竖区域
		LinearLayout line = ViewHolderUtils.get(convertView, R.id.linera_front_color);
		TextView money_c = ViewHolderUtils.get(convertView, R.id.coupon_text_money_c);
		TextView canusedmoney = ViewHolderUtils.get(convertView, R.id.coupon_text_canusedmoney);
		TextView dateused = ViewHolderUtils.get(convertView, R.id.coupon_text_dateused);
		money_c.setText(entity.getCouponvalue().toString());
		canusedmoney.setText(String.format(
				context.getResources().getString(R.string.consume_used),
				entity.getMinconsumevalue()));
		
		// The start and end dates are inserted into the coupon_date_used format string as given,
		// with no emptiness check.
		dateused.setText(String.format(// 有效时间
				context.getResources().getString(R.string.coupon_date_used),
				entity.getStartdate(), entity.getEnddate()));
		
		CheckBox box_choos_isuse = ViewHolderUtils.get(convertView, R.id.coupon_chbox_choose);
		// The checkbox is set in both branches because a recycled row keeps the checked state of
		// the coupon it showed before.
		if(entity.isCheckStates()){
			box_choos_isuse.setChecked(true);
		}else{
			box_choos_isuse.setChecked(false);
		}
		
		
		// 按位置分配背景颜色
		if (position % 3 == 0) {
			line.setBackground(context.getResources().getDrawable(R.drawable.coupons_template_front_green));
		} else if (position % 2 == 0) {
			line.setBackground(context.getResources().getDrawable(R.drawable.coupons_template_front_blue));
		} else {
			line.setBackground(context.getResources().getDrawable(R.drawable.coupons_template_front_red));
		}

		
	}

}
