/*
 * Lists ActivityBean items and starts StopAct for the tapped row with its Guid and request code
 * 102. newInstance stores the given list in a static field shared by every instance; initData must
 * follow it, since it wraps that list in the adapter and indexes it on clicks. onUpdateView copies
 * new items into the same list, shows either the list or an empty-state layout, and notifies the
 * adapter.
 */
package com.draderel.busines.dsp.ado.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.draderel.busines.dsp.ado.actdetail.StopAct;
import com.draderel.busines.dsp.ado.adapter.ExtensionFragAdapter;
import com.draderel.busines.dsp.ado.bean.ActivityBean;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.fragment.BaseFragment;
import com.draderel.easystore.R;

import java.util.List;

/**
 * 推广已结束活动fragment
 */
public class ExtensionStopFrag extends BaseFragment{

	public static final int STOP = 102;
	private ListView listView;
	private ExtensionFragAdapter adapter;
	private static List<ActivityBean> list;
	private LinearLayout nullLine;
	
	public static ExtensionStopFrag newInstance(List<ActivityBean> aList){
		ExtensionStopFrag stopFrag = new ExtensionStopFrag();
		list = aList;
		return stopFrag;
	}

	@Override
	protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_extension_stop, container, false);
	}

	@Override
	protected void initData() {
		super.initData();
		
		listView = (ListView) mActivity.findViewById(R.id.fragment_list_stop);
		adapter = new ExtensionFragAdapter(mActivity, list, 2);
		listView.setAdapter(adapter);
		// Found on the host activity, like the ListView; it is shown only when onUpdateView leaves
		// the list empty.
		nullLine = (LinearLayout) mActivity.findViewById(R.id.activity_line1);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String guid = list.get(position).getGuid();
				Bundle data = new Bundle();
				data.putString("Guid", guid);
				((BaseActivity) mActivity).switchToActivityForResult(mActivity, StopAct.class, data, STOP);
			}
		});
	}
	

	public void onUpdateView(List<ActivityBean> mList) {
		if(list.size() > 0){
			list.clear();
		}
		for (int i = 0; i < mList.size(); i++) {
			list.add(mList.get(i));
		}
		
		// If initData has not yet built the adapter, the copied items stay in the shared list for
		// it to use later and no views are changed; with zero items the ListView becomes GONE.
		if (adapter == null) {
			return;
		}
		System.out.println("-------->>> stop list" +list.size());
		if(list.size() <= 0){
			nullLine.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}else{
			nullLine.setVisibility(View.INVISIBLE);
			listView.setVisibility(View.VISIBLE);
		}
		adapter.notifyDataSetChanged();
	}
	
}
