/*
 * Lists coupon details, one row per coupon. Each row shows the value with a ¥ sign, the coupon
 * name and the count after an X. Row backgrounds cycle through three drawables by position so
 * neighboring rows differ. Every getView call inflates a new row and ignores the recycled view
 * passed in.
 */
package com.draderel.busines.licenseplatepayment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draderel.busines.licenseplatepayment.bean.CouponDetailBean;
import com.draderel.commonmodule.holder.ViewHolderUtils;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.easystore.R;

import java.util.List;

public class CouponDetailListAdapter extends BaseAdapter
{
	private List<CouponDetailBean> list;
    private Context context;
	public CouponDetailListAdapter(Context context,List<CouponDetailBean> list){
        this.context=context;
        this.list=list;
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
		convertView = LayoutInflater.from(context).inflate(R.layout.coupondetail_item, null);
		//================初始化控件=======================
		RelativeLayout item = ViewHolderUtils.get(convertView, R.id.coupondetail_ll_item);
		TextView item_number = ViewHolderUtils.get(convertView, R.id.coupondetail_tv_key);
		TextView item_detail = ViewHolderUtils.get(convertView, R.id.coupondetail_tv_value);
		TextView item_value = ViewHolderUtils.get(convertView, R.id.coupondetail_tv_number);
		//===========================================
		CouponDetailBean detail = list.get(position);
		// position % 3 cycles through 0, 1 and 2. For example, position 4 gives 1 and the blue
		// background, and position 6 gives 0 and yellow. Since a position is never negative,
		// exactly one of the three branches runs.
		int i = position%3;
		if (i ==0){//判断条目背景颜色
			item.setBackground(context.getResources().getDrawable(R.drawable.coupondetail_yellow));
		}else if (i ==1){
			item.setBackground(context.getResources().getDrawable(R.drawable.coupondetail_blue));
		}else if (i ==2){
			item.setBackground(context.getResources().getDrawable(R.drawable.coupondetail_green));
		}
		// The value goes through Utils.deductZeroAndPoint before the ¥ sign is added.
		item_number.setText("¥" + Utils.deductZeroAndPoint(detail.getValue()));
		item_detail.setText(detail.getCouponName());
		// The count is appended as it is, so a count of 3 shows as X3.
		item_value.setText("X" + detail.getNumber());
		return convertView;
	}

}
