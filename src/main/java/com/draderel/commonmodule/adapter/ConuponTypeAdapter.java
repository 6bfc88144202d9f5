/*
 * Shows the coupons held in a CouponAtypeBean as rows of fragment_memcoupon_item. getView takes
 * the entity at the position and calls init, which sets the checkbox area from the bean's isShow
 * flag and marks unavailable coupons with a timeout image. It then fills the title, value,
 * minimum-consume and duration texts and the checkbox state. The bean is held by reference, so
 * changes to its entity list appear once the adapter is notified.
 */
package com.draderel.commonmodule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draderel.busines.coupon.bean.CouponAtypeBean;
import com.draderel.busines.coupon.bean.CouponEntity;
import com.draderel.busines.login.WelcomeAct;
import com.draderel.commonmodule.holder.ViewHolderUtils;
import com.draderel.easystore.R;

public class ConuponTypeAdapter extends BaseAdapter {

	private Context context;
	private CouponAtypeBean atypeBean;
	private LayoutInflater inflater;
	/**
	 * Holds three long voucher backgrounds: blue, green and red. init indexes them by position %
	 * 3, and getView picks one directly by coupon type.
	 */
	private static int[] resIds = new int[3];
	static {
		resIds[0] = R.drawable.voucher_blue_long;
		resIds[1] = R.drawable.voucher_green_long;
		resIds[2] = R.drawable.voucher_red_long;
	}

	public ConuponTypeAdapter(Context context, CouponAtypeBean atypeBean) {
		WelcomeAct.myLog(" bean ------??? come in");
		this.context = context;
		this.atypeBean = atypeBean;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return atypeBean.getEntities().size();
	}

	@Override
	public Object getItem(int position) {
		return atypeBean.getEntities().get(position);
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
		CouponEntity entity = (CouponEntity) atypeBean.getEntities().get(position);
		LinearLayout line = ViewHolderUtils.get(convertView,
				R.id.linera_front_color);
		LinearLayout linera_chbox = ViewHolderUtils.get(convertView,
				R.id.coupon_liner_chbox);
		// init runs before the coupon-type branch below, and that branch sets line's background
		// again. As a result line ends up red for type 2 and green for every other type. The
		// visibility that init gives the checkbox area and the timeout image stays as set.
		init(linera_chbox, line, position, (ImageView) ViewHolderUtils.get(convertView,R.id.coupon_iamge_timeout), entity);

		TextView name = ViewHolderUtils.get(convertView, R.id.tvTitle);
		TextView money_c = ViewHolderUtils.get(convertView,
				R.id.coupon_text_money_c);
		TextView canusedmoney = ViewHolderUtils.get(convertView,
				R.id.coupon_text_canusedmoney);
		TextView dateused = ViewHolderUtils.get(convertView,
				R.id.coupon_text_dateused);
		TextView coupon_text_title = ViewHolderUtils.get(convertView,
				R.id.coupon_text_title);
		ImageView imgeMoneyorIamge = ViewHolderUtils.get(convertView, R.id.iv);

		// Coupon type 2 is labelled 代金券 and shows the money text with the image hidden. Every
		// other type is labelled 普通券 and shows the image instead of the money.
		if (entity.getCoupontype() == 2) {
			line.setBackground(context.getResources().getDrawable(resIds[2]));
			imgeMoneyorIamge.setVisibility(View.GONE);

			money_c.setVisibility(View.VISIBLE);
			name.setText("代金券");
		} else {
			line.setBackground(context.getResources().getDrawable(resIds[1]));
			imgeMoneyorIamge.setVisibility(View.VISIBLE);

			money_c.setVisibility(View.GONE);
			name.setText("普通券");
		}
		coupon_text_title.setText(entity.getTitle());
		money_c.setText(entity.getCouponvalue().toString());
		// consume_used is a format string that is filled with the entity's minimum consume value.
		canusedmoney.setText(String.format(context.getResources().getString(
				R.string.consume_used), entity.getMinconsumevalue()));
		dateused.setText(entity.getDurationdesc());

		CheckBox box_choos_isable = ViewHolderUtils.get(convertView,
				R.id.coupon_chbox_choose);
		// Both branches set the checkbox because a recycled row otherwise keeps the previous
		// coupon's checked state.
		if (entity.isCheckStates()) {
			box_choos_isable.setChecked(true);
		} else {
			box_choos_isable.setChecked(false);
		}

		return convertView;
	}

	/**
	 * position is used only to pick a background from resIds. checkbox is the container whose
	 * visibility follows the bean's isShow flag, not the CheckBox itself.
	 */
	private void init(LinearLayout checkbox, LinearLayout linera_front_color,
			int position, ImageView img, CouponEntity entity) {

		if (atypeBean.isShow()) {
			checkbox.setVisibility(View.VISIBLE);
		} else {
			checkbox.setVisibility(View.GONE);
		}

		// 判断是否过期
		if (entity.getCouponisavailable() != 1) {
			WelcomeAct.myLog("------->>> Couponisavailable "
					+ entity.getCouponisavailable() + " position = " + position);
		}
		// Only couponisavailable == 1 counts as usable. It hides the timeout image and cycles the
		// background by position, so position 4 gives 4 % 3 = 1, which is green. Any other value
		// shows the timeout image over the white background.
		if (entity.getCouponisavailable() == 1) {
			img.setVisibility(View.GONE);
			linera_front_color.setBackground(context.getResources()
					.getDrawable(resIds[position % 3]));
		} else {
			img.setVisibility(View.VISIBLE);
			linera_front_color.setBackground(context.getResources()
					.getDrawable(R.drawable.voucher_white_long));
		}

	}
}
