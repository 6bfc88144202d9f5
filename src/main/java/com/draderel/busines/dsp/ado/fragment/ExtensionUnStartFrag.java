/*
 * Lists ActivityBean items and opens UnstartAct for a tapped row, handing over its Guid under the
 * key "Guid" with request code 100. The items sit in a static list assigned by newInstance and
 * shared across instances; the adapter and the click handler both use that one list, so
 * newInstance has to precede initData. onUpdateView clears and refills it, picks the list or the
 * empty-state view, and refreshes the adapter.
 */
package com.draderel.busines.dsp.ado.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.draderel.busines.dsp.ado.actdetail.UnstartAct;
import com.draderel.busines.dsp.ado.adapter.ExtensionFragAdapter;
import com.draderel.busines.dsp.ado.bean.ActivityBean;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.fragment.BaseFragment;
import com.draderel.easystore.R;

import java.util.List;

/**
 * 推广未开始活动fragment
 */
public class ExtensionUnStartFrag extends BaseFragment{

	private ListView listView;
	public static final int UNSTART = 100;
	private ExtensionFragAdapter adapter;
	private static List<ActivityBean> list;
	private LinearLayout nullLine;
	
	public static ExtensionUnStartFrag newInstance(List<ActivityBean> aList){
		ExtensionUnStartFrag unStartFrag = new ExtensionUnStartFrag();
		list = aList;
		return unStartFrag;
	}

	@Override
	protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_extension_start, container, false);
	}

	@Override
	protected void initData() {
		super.initData();

		// Looked up through mActivity, so this id and the empty-state id must be reachable from
		// the activity's views once initData runs.
		listView = (ListView) mActivity.findViewById(R.id.fragment_list_unstart);
		adapter = new ExtensionFragAdapter(mActivity, list, 0);
		listView.setAdapter(adapter);
		nullLine = (LinearLayout) mActivity.findViewById(R.id.activity_line2);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String guid = list.get(position).getGuid();
				Bundle data = new Bundle();
				data.putString("Guid", guid);
				((BaseActivity) mActivity).switchToActivityForResult(mActivity, UnstartAct.class, data, UNSTART);
				
			}
		});
 	}
	
	/**
	 * Works in place on the shared list rather than replacing it; an empty mList hides the
	 * ListView (GONE) and shows the empty layout, while any items reverse that.
	 */
	public void onUpdateView(List<ActivityBean> mList) {
		if(list.size() > 0){
			list.clear();
		}
		for (int i = 0; i < mList.size(); i++) {
			list.add(mList.get(i));
		}
		if (adapter == null) {
			return;
		}
		System.out.println("-------->>> unstart list" +list.size());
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
