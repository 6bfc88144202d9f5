/*
 * Binds consume records to detail rows showing a payment-type icon, bill number, operate time,
 * amount and a consume or recharge tag. getView reuses or inflates fragment_detial_listitem and
 * maps the record's checkout type code to an icon drawable. It maps the way code to a tag text,
 * and shows a status image only when the record is marked undone.
 */
package com.draderel.commonmodule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.draderel.busines.statistic.bean.ConsumeRecord;
import com.draderel.commonmodule.holder.ViewHolderUtils;
import com.draderel.easystore.R;

import java.util.List;

public class DetialFragmentAdapter extends BaseAdapter {

	private Context context;
	private List<ConsumeRecord> list;

	public DetialFragmentAdapter(Context context, List<ConsumeRecord> list) {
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ConsumeRecord record = list.get(position);

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.fragment_detial_listitem, null);
		}
		ImageView img_paytype = ViewHolderUtils.get(convertView,
				R.id.detialitem_imag_paytype);
		TextView text_order = ViewHolderUtils.get(convertView,
				R.id.detialitem_text_order);
		TextView text_date = ViewHolderUtils.get(convertView,
				R.id.detialitem_text_date);
		TextView text_money = ViewHolderUtils.get(convertView,
				R.id.detialitem_text_money);
		TextView text_tag = ViewHolderUtils.get(convertView,
				R.id.detialitem_text_tag);
		ImageView imag_backmoney = ViewHolderUtils.get(convertView,
				R.id.detialitem_imag_status);

		// Checkout type is a numeric code held as a string and compared with equals. For example,
		// "1" selects accounts_btn_cash, "10" selects accounts_btn_wechat and "29" selects
		// quick_pass. A null code, or any code not listed in this chain, leaves img_paytype's
		// background unchanged.
		if (record.getCheckouttype() != null) {

			if (record.getCheckouttype().equals("1")) {
				img_paytype.setBackground(context.getResources().getDrawable(
						R.drawable.accounts_btn_cash));
			} else if (record.getCheckouttype().equals("3")) {
				img_paytype.setBackground(context.getResources().getDrawable(
						R.drawable.accounts_btn_valuecard));
			} else if (record.getCheckouttype().equals("4")) {
				img_paytype.setBackground(context.getResources().getDrawable(
						R.drawable.accounts_btn_bankcard));
			} else if (record.getCheckouttype().equals("7")) {
				img_paytype.setBackground(context.getResources().getDrawable(
						R.drawable.accounts_btn_alipay));
			} else if (record.getCheckouttype().equals("10")) {
				img_paytype.setBackground(context.getResources().getDrawable(
						R.drawable.accounts_btn_wechat));
			} else if (record.getCheckouttype().equals("102")) {
				img_paytype.setBackground(context.getResources().getDrawable(
						R.drawable.accounts_btn_mix));
			} else if (record.getCheckouttype().equals("101")) {
				img_paytype.setBackground(context.getResources().getDrawable(
						R.drawable.accounts_btn_hui));
			} else if (record.getCheckouttype().equals("6")) {
				img_paytype.setBackground(context.getResources().getDrawable(
						R.drawable.accounts_btn_other));
			} else if (record.getCheckouttype().equals("14")) {
				img_paytype.setBackground(context.getResources().getDrawable(
						R.drawable.order_unionpay));
			} else if (record.getCheckouttype().equals("15")) {
				img_paytype.setBackground(context.getResources().getDrawable(
						R.drawable.order_wing_payment));
			} else if (record.getCheckouttype().equals("16")) {
				img_paytype.setBackground(context.getResources().getDrawable(
						R.drawable.order_by_stages));
			} else if (record.getCheckouttype().equals("17")) {
				img_paytype.setBackground(context.getResources().getDrawable(
						R.drawable.security));
			} else if (record.getCheckouttype().equals("18")) {
				img_paytype.setBackground(context.getResources().getDrawable(
						R.drawable.health));
			} else if (record.getCheckouttype().equals("29")) {
				img_paytype.setBackground(context.getResources().getDrawable(
						R.drawable.quick_pass));
			}
		}

		// Way "3" sets the tag text to 消费 (consume) and "4" sets it to 充值 (recharge). A null way
		// or any other code leaves the text unchanged.
		String tag = record.getWay();
		System.out.println(" ---------->> payway = " + tag);
		if (tag != null) {
			if (tag.equals("3")) {
				text_tag.setText("消费");
			} else if (tag.equals("4")) {
				text_tag.setText("充值");
			}
		}
		text_order.setText(record.getBillnumber());
		text_date.setText(record.getOperatetime());
		// The amount gets a ¥ prefix, so a realpay of "12.50" shows as "¥12.50".
		String money = "¥" + record.getRealpay();
		text_money.setText(money);

		// The status image is set in both branches, so a recycled row does not carry it over from
		// the previous record.
		if (record.isundo()) {
			imag_backmoney.setVisibility(View.VISIBLE);
		} else {
			imag_backmoney.setVisibility(View.GONE);
		}

		return convertView;
	}

}
