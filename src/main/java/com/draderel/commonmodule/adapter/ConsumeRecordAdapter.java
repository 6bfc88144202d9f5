/*
 * Binds a list of consume records to ListView rows, each showing the record's date, time, paid
 * amount and tags. getView reuses the recycled row when one is passed in, otherwise inflates
 * consume_record_listitem, then fills every field from the record at that position.
 */
package com.draderel.commonmodule.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draderel.busines.login.WelcomeAct;
import com.draderel.busines.statistic.bean.ConsumeRecord;
import com.draderel.commonmodule.holder.ViewHolderUtils;
import com.draderel.easystore.R;

import java.util.List;

public class ConsumeRecordAdapter extends BaseAdapter {

	private Context context;
	private List<ConsumeRecord> list;

	public ConsumeRecordAdapter(Context context, List<ConsumeRecord> list) {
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
			convertView = View.inflate(context, R.layout.consume_record_listitem,
					null);
		}
		TextView date = ViewHolderUtils.get(convertView, R.id.recorditem_date);
		TextView time = ViewHolderUtils.get(convertView, R.id.recorditem_time);
		TextView money = ViewHolderUtils.get(convertView, R.id.recorditem_money);
		TextView tags = ViewHolderUtils.get(convertView, R.id.recorditem_label);
		// Splits operatetime at index 10. The first ten characters go to the date view. Everything
		// from index 10 to the end, including whatever character sits at index 10, goes to the
		// time view. operatetime must be at least ten characters long.
		String dateStr = record.getOperatetime().substring(0, 10);
		String timeStr = record.getOperatetime().substring(10, record.getOperatetime().length());
		date.setText(dateStr);
		time.setText(timeStr);
		money.setText(record.getRealpay());

		WelcomeAct.myLog("------------------record tags = " + record.getTags());
		String tag = record.getTags();
		// Tags arrive comma-separated and are shown space-separated, so "a,b" becomes "a b". An
		// empty string hides the tag view, and getTags must not return null.
		if (tag.length()>0) {
			tag = tag.replaceAll(",", " ");
			tags.setText(tag);
			tags.setVisibility(View.VISIBLE);
		}else{
			tags.setVisibility(View.GONE);

		}
			return convertView;
	}

}
