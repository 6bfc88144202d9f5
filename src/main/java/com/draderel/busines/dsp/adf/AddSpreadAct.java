/*
 * Lists the advertisements available to one store, filters them by business name and lets the user
 * select one per row. The store GUID comes from the launching intent, and loadDate replaces the
 * whole list on every search or pull-down refresh. The adapter reports row taps through the
 * SpreadActivity callback, which posts the selection and marks the row. isselect records whether
 * any selection succeeded, and both the top-bar back and the hardware back key turn it into
 * RESULT_OK.
 */
package com.draderel.busines.dsp.adf;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.okhttp.Request;
import com.draderel.busines.dsp.adf.adapter.AddSpreadAdapter;
import com.draderel.busines.dsp.adf.bean.AddSpreadBean;
import com.draderel.busines.dsp.adf.bean.SpreadActBean;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.ResultBack;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.communication.bean.JsonParse;
import com.draderel.commonmodule.sortlistview.ClearEditText;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * @Description: 新增推广界面
 */
public class AddSpreadAct extends BaseActivity implements AddSpreadAdapter.SpreadActivity{
	private TextView tvSearch;
	private ClearEditText clearEditText;
	private PullToRefreshListView listView;
	private ListView actualListView;

	private List<AddSpreadBean> list;
	private AddSpreadAdapter adapter;

	/**
	 * Read from the "GUID" entry of the "intent_bundle" extra; it goes into the list URL and into
	 * each selection body.
	 */
	private String Guid;
    private AddSpreadBean addSpreadBean;
	/**
	 * Becomes true after the first successful selection and is never reset.
	 */
	private boolean isselect=false;
	@Override
	protected int getContentViewId() {
		return R.layout.activity_add_spread;
	}

	@Override
	protected void findViews() {
		listView = (PullToRefreshListView) $(R.id.addspread_listview);
		clearEditText=(ClearEditText)$(R.id.member_edit_search);
		tvSearch=(TextView)$(R.id.tvSearch);
	}

	@Override
	protected void initGetData() {
		Bundle bundle = getIntent().getBundleExtra("intent_bundle");
		if (bundle != null) {
			Guid = bundle.getString("GUID");			
		}

	}

	@Override
	protected void init() {
		topbar.setTitle("新增推广", "");
		clearEditText.setHint("请输入商家名称");
		list = new ArrayList<AddSpreadBean>();
		adapter = new AddSpreadAdapter(context, imageLoader, list);
		adapter.setSpreadAct(this);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(listener2);
		actualListView = listView.getRefreshableView();

		registerForContextMenu(actualListView);
		// With only pull-down enabled, the pull-up handler only updates its label and loads
		// nothing.
		listView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
		loadDate(true);
	}

	private PullToRefreshBase.OnRefreshListener2<ListView> listener2 = new PullToRefreshBase.OnRefreshListener2<ListView>() {

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

			String label = DateUtils.formatDateTime(getApplicationContext(),
					System.currentTimeMillis(),
					DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
			refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
			// The task only starts an async request, and MyResultCallback.onAfter ends the refresh
			// animation, not onPostExecute.
			new GetDataTask().execute();

		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			String label = DateUtils.formatDateTime(getApplicationContext(),
					System.currentTimeMillis(),
					DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
			refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		}

	};
	
	/**
	 * doInBackground returns as soon as loadDate has queued the request, so onPostExecute runs
	 * before the data arrives.
	 */
	private class GetDataTask extends AsyncTask<Void, Void, String[]> {

		private int page;

		@Override
		protected String[] doInBackground(Void... params) {
			loadDate(false);
			return null;
		}

		@Override
		protected void onPostExecute(String[] result) {
			System.out.println("------------->>>> onPostExecute");
			super.onPostExecute(result);
		}

	}
	
	/**
	 * Shows a dialog only when the notice asks for one. onAfter runs on success and failure alike,
	 * dismissing the dialog and always stopping the pull indicator.
	 */
	public abstract class MyResultCallback<T> extends ResultBack<T> {
		@Override
		public void onBefore(Request request, AsyncNoticeBean noticeBean) {
			super.onBefore(request, noticeBean);
			if (noticeBean.isShow()) {
				showDialoge(noticeBean.getMessage());
			}
		}

		@Override
		public void onAfter() {
			super.onAfter();
			dissMissDialoge();
			listView.onRefreshComplete();
		}
	}

	private void loadDate(boolean isShowNotice) {
		// The trimmed search text is formatted straight into the query; with Guid "g1" and search
		// "abc" the URL ends "chainstoreGuid=g1&businessName=abc", and an empty search sends an
		// empty businessName.
		String url = String.format("nearby-advertise/list-available?chainstoreGuid=%s&businessName=%s", Guid,clearEditText.getText().toString().trim());
		OkHttpClientManager
				.getInstance()
				.mGetDelegate
				.getAsyn(
						url,
						new MyResultCallback<JsonMessage<List<AddSpreadBean>>>() {							

							@Override
							public void onSuccess(JsonMessage<List<AddSpreadBean>> response) {
								if (response.isSuccess()) {
									// Clears first so each response fully replaces the rows rather
									// than appending to them.
									list.clear();
									list.addAll(response.getData());
									adapter.notifyDataSetChanged();
								} else {
									ShowToast(response.getMessage());
								}
							}

							@Override
							public void onFailure(
									JsonMessage<List<AddSpreadBean>> response) {
							}
						}, new AsyncNoticeBean(isShowNotice, "", context),
						context, 2);

	}

	@Override
	protected void widgetListener() {
		tvSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				loadDate(true);
			}
		});

		topbar.setTopbarClickListen(new Topbar.topbarClickListen() {

			@Override
			public void onrightClick() {

			}

			@Override
			public void onleftClick() {
				if(isselect) AddSpreadAct.this.setResult(RESULT_OK);
				finish();
			}
		});
	}
	@Override
	public void SpreadAct(final int position) {
		System.out.println("-------------------->>> 推广活动点击。。。。");
		spreadAct(position);
	}
	private void spreadAct(final int position) {
		SpreadActBean spreadActBean=new SpreadActBean();
		// Guards against a position that no longer exists after the list has been replaced.
		if(position>=list.size())
			return;
		spreadActBean.setAdvertiseGuid(list.get(position).getAdvertiseGuid());
		spreadActBean.setChainstoreGuid(Guid);
		// The body carries the advertisement GUID, this store's Guid and the GUID of the store
		// that sent the advertisement.
		spreadActBean.setAdvertiseSendoutChainstoreGuid(list.get(position).getChainstoreGuid());
		String parm = JsonParse.toJsonString(spreadActBean);
		OkHttpClientManager
		.getInstance()
		.postAsync(
				"nearby-advertise/select",
				parm,
				new ActResultCallback<JsonMessage<String>>() {
					@Override
					public void onSuccess(JsonMessage<String> response) {
						if (response.isSuccess()) {
							// Only a successful response marks the row selected and arms RESULT_OK
							// for leaving the screen.
							isselect=true;
							list.get(position).setSelected(true);
							adapter.notifyDataSetChanged();
						} else {
							ShowToast(response.getMessage());
						}
					}

					@Override
					public void onFailure(JsonMessage<String> response) {
					}
				}, new AsyncNoticeBean(true, "",
						context), context,
				2);
		
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Sets the result and finishes only once something has been selected, and still passes the
		// key to super.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN && isselect) {
			setResult(RESULT_OK);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}


}
