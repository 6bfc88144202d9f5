/*
 * Lists menu entries, with each row showing a MenuBean's item name and icon. getView reuses or
 * inflates fragment_menu_listitem and shows the divider view only under the entry named 帮助中心.
 */
package com.draderel.commonmodule.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.draderel.busines.mainact.bean.MenuBean;
import com.draderel.commonmodule.holder.ViewHolderUtils;
import com.draderel.easystore.R;

import java.util.List;

public class MenuListAdapter extends BaseAdapter {

	private Context context;
	private List<MenuBean> mList;

	/**
	 * Leaves mList unassigned. Only the two-argument constructor supplies the list that getCount,
	 * getItem and getView read.
	 */
	public MenuListAdapter(Context context) {
		this.context = context;
	}

	public MenuListAdapter(Context context, List<MenuBean> mList) {
		super();
		this.context = context;
		this.mList = mList;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {

		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = View.inflate(context, R.layout.fragment_menu_listitem,
					null);
		}

		TextView tv = ViewHolderUtils.get(convertView, R.id.tv_menu);
		ImageView img = ViewHolderUtils.get(convertView, R.id.muen_left_img);
		TextView tvStatus = ViewHolderUtils.get(convertView, R.id.tvStatus);
		// The divider's id comes from the com.draderel.scan R class, not from this module's R.
		View line = ViewHolderUtils.get(convertView, com.draderel.scan.R.id.line);
		tv.setText(mList.get(position).getItemName());
		// The item name is matched exactly. Every other row hides the divider, which also clears
		// it on recycled rows.
		if(mList.get(position).getItemName().equals("帮助中心")){
			line.setVisibility(View.VISIBLE);
		}else{
			line.setVisibility(View.GONE);
		}
		img.setImageResource(mList.get(position).getIconId());
		return convertView;
	}

}
