/*
 * Adapter that shows stored-value records from a list it shares with the caller, so changes made
 * to that list show after notifyDataSetChanged. Each row reuses convertView when one is given,
 * looks up its four text views through ViewHolderUtils, then fills the title, date, store and a
 * signed, coloured amount.
 */
package com.draderel.busines.membermodule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draderel.busines.membermodule.bean.AddvalueRecordListBean;
import com.draderel.commonmodule.holder.ViewHolderUtils;
import com.draderel.easystore.R;

import java.util.List;

public class AddvalueRecordAdapter extends BaseAdapter {

	private List<AddvalueRecordListBean> list;
	private Context context;

	public AddvalueRecordAdapter(Context context,
			List<AddvalueRecordListBean> list) {
		super();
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
	public long getItemId(int i) {
		// The row id is just the position.
		return i;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View mView = null;
		AddvalueRecordListBean item = list.get(position);
		// Recycled rows are reused; a view is inflated only when none is passed in.
		if (convertView == null) {
			mView = LayoutInflater.from(context).inflate(
					R.layout.list_addvlauerecord_item, null);
		} else {
			mView = convertView;
		}
		TextView textTitle = (TextView) ViewHolderUtils.get(mView, R.id.addvaluelist_text_title);
		TextView textDate = (TextView) ViewHolderUtils.get(mView, R.id.addvaluelist_text_date);
		TextView textMoney = (TextView) ViewHolderUtils.get(mView, R.id.addvaluelist_text_money);
		TextView textStore = (TextView) ViewHolderUtils.get(mView, R.id.addvaluelist_text_store);
		textTitle.setText(item.getTypeName());
		// 日期
		textDate.setText(item.getSubmitTime());
		// 使用门店
		textStore.setText(item.getStoreName());
		// Type 1 is shown as an addition with a plus sign in text_blue_color; every other type is
		// shown as a deduction with a minus sign, e.g. value 50 with type 2 reads "-50".
		if (item.getType() == 1) {
			textMoney.setText("+" + item.getValue());
			textMoney.setTextColor(context.getResources().getColor(R.color.text_blue_color));
		} else {
			textMoney.setText("-" + item.getValue());
			textMoney.setTextColor(context.getResources().getColor(R.color.main_text_color));
		}
		return mView;
	}

}
