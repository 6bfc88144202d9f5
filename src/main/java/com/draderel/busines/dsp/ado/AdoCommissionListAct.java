/*
 * Lists advertising payout records page by page from payout-note/list, with pull-down reset and
 * pull-up paging. papgerFlag holds the next page to request. Pull-down sets it to 1 so the next
 * success clears the list, and each success sets it to one past the page just loaded. Rows are
 * added to list, which the adapter shares, and a tap opens the detail screen for that row's GUID.
 */
package com.draderel.busines.dsp.ado;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draderel.busines.dsp.adapter.CommissionDetAdater;
import com.draderel.busines.dsp.ado.commissiondet.CommissionAddvalueDetAct;
import com.draderel.busines.dsp.bean.CommissionBean;
import com.draderel.busines.dsp.bean.CommissionDetListBean;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告佣金明细
 */
public class AdoCommissionListAct extends BaseActivity {
	/**
	 * The adapter holds this same list, so it is changed in place and never reassigned.
	 */
	private ArrayList<CommissionDetListBean> list = new ArrayList<CommissionDetListBean>();

	private PullToRefreshListView listView;
	private ListView actualListView;
	private CommissionDetAdater adapter;
	/**
	 * Last page response; its total is the paging limit, and it stays null until the first
	 * success.
	 */
	private CommissionBean commissionBean;
	/**
	 * Next page number to request; starts at 1.
	 */
	private int papgerFlag = 1;

	@Override
	protected void findViews() {
		listView = (PullToRefreshListView) $(R.id.commission_listview);
		adapter = new CommissionDetAdater(context, list);
		listView.setAdapter(adapter);
	}

	@Override
	protected void init() {
		topbar.setTitle("营销资金明细", "");
		listView.setOnRefreshListener(listener2);
		actualListView = listView.getRefreshableView();
		registerForContextMenu(actualListView);
		// BOTH enables the pull-down and pull-up callbacks of listener2.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		// First load requests page 1 with fromCache true.
		loadDate(papgerFlag, true);
	}
	/**
	 * 营销佣金明细
	 * 
	 * @param papgerFlag
	 */ 
	private void loadDate(final int papgerFlag, final boolean fromCache) { 
		// The parameter shadows the field, so the page requested is the one passed in, not the
		// field's current value.
		String url = "payout-note/list?page="+papgerFlag;

		OkHttpClientManager.getInstance().mGetDelegate.getAsyn(url,
				new ActResultCallback<JsonMessage<CommissionBean>>() {
					@Override
					public void onFailure(
							JsonMessage<CommissionBean> jsonMessage) {

					}

					@Override
					public void onSuccess(
							JsonMessage<CommissionBean> jsonMessage) {
						if (jsonMessage.isSuccess()) {
							commissionBean = jsonMessage
									.getData();
							List<CommissionDetListBean> datas = commissionBean
									.getDatas();
							// Only page 1 clears the list; later pages append.
							if (papgerFlag == 1) {
								list.clear();
							}
							list.addAll(datas);
							
							System.out.println("---------------->> setview size ");
							// An empty list after a load shows the empty-status view; otherwise
							// the content view is shown.
							if(list.size()==0){
								setview(false);
							}else{
								setview(true);
							}
							adapter.notifyDataSetChanged();
	
							// Example: a successful load of page 2 sets the field to 3, so the
							// next pull-up asks for page 3.
							AdoCommissionListAct.this.papgerFlag = papgerFlag +1;

						} else {
							ShowToast(jsonMessage
									.getMessage());
						}
					}
				}, new AsyncNoticeBean(fromCache, "加载资金明细",
						context), this, 2);

	}

	private PullToRefreshBase.OnRefreshListener2<ListView> listener2 = new PullToRefreshBase.OnRefreshListener2<ListView>() {
		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

			String label = DateUtils.formatDateTime(getApplicationContext(),
					System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
							| DateUtils.FORMAT_SHOW_DATE
							| DateUtils.FORMAT_ABBREV_ALL);
			refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

			// Reset so the reload fetches page 1 and replaces the list.
			papgerFlag = 1;

			new GetDataTask(papgerFlag).execute();

		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			String label = DateUtils.formatDateTime(getApplicationContext(),
					System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
							| DateUtils.FORMAT_SHOW_DATE
							| DateUtils.FORMAT_ABBREV_ALL);
			refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

			// Stops paging when the next page number is past the total; before a successful
			// load commissionBean is null and the next page is requested.
			if (commissionBean != null && papgerFlag > commissionBean.getTotal()) {
				listView.onRefreshComplete();
			} else {
				new GetDataTask(papgerFlag).execute();
			}
		}
	};

	private class GetDataTask extends AsyncTask<Void, Void, String[]> {
		/**
		 * Page is fixed when the task is created, so later changes to papgerFlag do not affect it.
		 */
		private int page;

		public GetDataTask(int p) {
			page = p;
		}

		protected String[] doInBackground(Void... params) {
			loadDate(page, false);
			return null;
		}

		@Override
		protected void onPostExecute(String[] result) {
			System.out.println("------------->>>> onPostExecute");
			super.onPostExecute(result);
			// Runs right after the request is started, not after its response arrives.
			adapter.notifyDataSetChanged();
			listView.onRefreshComplete();
		}
	}

	private void setview(boolean isShow) {
		if (isShow) {
			System.out.println(" ------>>> what happen");
			mcontentView.setVisibility(View.VISIBLE);
		} else {
			emptyStatusView.setVisibility(View.VISIBLE);
			emptyStatusView.setviewImageAndText(R.drawable.gold, "暂无资金明细", "去认证", false);
		}

	}

	@Override
	protected void widgetListener() {

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The row is read at position - 1, so position 1 maps to the first record.
				CommissionDetListBean commissionDetListBean = list
						.get(position - 1);
				Bundle bundle = new Bundle();
				// Passes the record GUID and a fixed COMEFROM value to the detail screen.
				bundle.putString("GUID", commissionDetListBean.getGuid());
				bundle.putString("COMEFROM","adocommission");
				switchToActivity(context,
						CommissionAddvalueDetAct.class, bundle);
			}
		});

		topbar.setTopbarClickListen(new Topbar.topbarClickListen() {

			@Override
			public void onrightClick() {
			}

			@Override
			public void onleftClick() {
				finish();
			}
		});
	}

	@Override
	protected int getContentViewId() {
		return R.layout.activity_commission_detial;
	}

	@Override
	protected void initGetData() {
	}
}
