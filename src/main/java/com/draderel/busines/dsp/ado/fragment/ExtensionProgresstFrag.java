/*
 * Shows ActivityBean items in a ListView and opens ProgressAct for a tapped row, passing its Guid
 * with request code 101. The list lives in a static field set by newInstance, so all instances
 * share it and the adapter is built on that same object; newInstance must therefore run before
 * initData. onUpdateView refills that list in place, then switches between the list and an
 * empty-state layout and refreshes the adapter.
 */
package com.draderel.busines.dsp.ado.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.draderel.busines.dsp.ado.actdetail.ProgressAct;
import com.draderel.busines.dsp.ado.adapter.ExtensionFragAdapter;
import com.draderel.busines.dsp.ado.bean.ActivityBean;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.fragment.BaseFragment;
import com.draderel.easystore.R;

import java.util.List;

/**
 * 推广进行中活动fragment
 */
public class ExtensionProgresstFrag extends BaseFragment{

	public static final int PROGRESS = 101;
	private ListView listView;
	private ExtensionFragAdapter adapter;
	private static List<ActivityBean> list;
	private LinearLayout nullLine;
	
	public static ExtensionProgresstFrag newInstance(List<ActivityBean> mlist){
		ExtensionProgresstFrag proFrag = new ExtensionProgresstFrag();
		list = mlist;
		return proFrag;
	}

	@Override
	protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_extension_progress, container, false);
	}

	@Override
	protected void initData() {
		super.initData();
		
		// Both views are looked up on the host activity rather than the inflated layout, so their
		// ids must already be in the activity's hierarchy when initData runs.
		listView = (ListView) mActivity.findViewById(R.id.fragment_list_progress);
		nullLine = (LinearLayout) mActivity.findViewById(R.id.activity_line0);
		adapter = new ExtensionFragAdapter(mActivity, list, 1);
		listView.setAdapter(adapter);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String guid = list.get(position).getGuid();
				Bundle data = new Bundle();
				data.putString("Guid", guid);
				((BaseActivity) mActivity).switchToActivityForResult(mActivity, ProgressAct.class, data, PROGRESS);
			}
		});
	}
	
	/**
	 * Refills the shared list in place because the adapter holds that object; e.g. three incoming
	 * items leave three rows, the ListView visible and the empty layout INVISIBLE.
	 */
	public void onUpdateView(List<ActivityBean> mlist) {
		if(list.size() > 0){
			list.clear();
		}
		for (int i = 0; i < mlist.size(); i++) {
			list.add(mlist.get(i));
		}
		

		if (adapter == null) {
			return;
		}
		System.out.println("-------->>> progress list" +list.size());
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
