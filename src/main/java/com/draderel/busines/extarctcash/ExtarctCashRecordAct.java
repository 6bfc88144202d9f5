/*
 * Shows a paged list of cash-withdrawal records in a pull-to-refresh list that loads more only on
 * pull-up. init wires the refresh listener and an adapter over the shared list field, then calls
 * loadDate(true) for the first page. Each pull-up starts a GetDataTask that calls loadDate(false)
 * for the next page. loadDate posts the request, and on a successful reply updateDate appends the
 * returned items to list and notifies the adapter, while the isfirst flag decides whether
 * updateDate or GetDataTask ends the refresh spinner.
 */
package com.draderel.busines.extarctcash;

import android.os.AsyncTask;
import android.text.format.DateUtils;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draderel.busines.extarctcash.bean.CashRecordAdapter;
import com.draderel.busines.extarctcash.bean.CashRecordItemBean;
import com.draderel.busines.extarctcash.bean.CashRecordList;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;

import java.util.ArrayList;

public class ExtarctCashRecordAct extends BaseActivity {
    private PullToRefreshListView mPullRefreshListView;
    private CashRecordAdapter mAdapter;
    private TextView nullText;
    /**
     * Backing list shared by reference with the adapter; its size also drives the paging offsets
     * in loadDate, so clearing it would make the next request start again at the first record.
     */
    private ArrayList<CashRecordItemBean> list = new ArrayList<>();
    private ListView actualListView;
    /**
     * Payload of the last successful response; updateDate reads it, so it has to be assigned
     * before that call.
     */
    private CashRecordList cashRecordList;


    /**
     * Pull-down does nothing here, which matches the PULL_UP_TO_REFRESH mode that init sets.
     */
    private PullToRefreshBase.OnRefreshListener2<ListView> listener2 = new PullToRefreshBase.OnRefreshListener2<ListView>() {
        //下拉
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        }

        //上拉
        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            ShowToast("----------------->>> 上拉刷新");
            // Formats the current time as an abbreviated date plus time for the loading layout's
            // last-updated label.
            String label = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
            // Update the LastUpdatedLabel
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            // Do work to refresh the list here.
            new GetDataTask().execute();
        }
    };


    @Override
    protected void findViews() {
        nullText = (TextView) findViewById(R.id.cashrecord_list_text);
        mPullRefreshListView = findViewById(R.id.pull_refresh_list);
    }

    @Override
    protected void initGetData() {

    }

    @Override
    protected void init() {
        topbar.setTitle("提现记录", "");
        // 刷新监听
        mPullRefreshListView.setOnRefreshListener(listener2);

        // The adapter and the context-menu registration below operate on this inner ListView, not
        // on the pull-to-refresh wrapper.
        actualListView = mPullRefreshListView.getRefreshableView();
        // 注册listview的ContextMenu
        registerForContextMenu(actualListView);

        // The adapter receives the same list instance, so items that updateDate appends show up
        // after notifyDataSetChanged without handing the adapter a new list.
        mAdapter = new CashRecordAdapter(this, list);
        actualListView.setAdapter(mAdapter);
        // 只允许上拉加载更多
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
        // First page load; isbar is true here and false for pull-up pages, and it is passed into
        // the AsyncNoticeBean for the request.
        loadDate(true);

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_extarctcash_record;
    }


    @Override
    protected void widgetListener() {
        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {
            @Override
            public void onleftClick() {
                ExtarctCashRecordAct.this.finish();
            }

            @Override
            public void onrightClick() {

            }
        });
    }

    /**
     * Runs a paging load for pull-up. onPostExecute refreshes the adapter and ends the refresh
     * spinner, because updateDate() ends it only for the first load.
     */
    private class GetDataTask extends AsyncTask<Void, Void, String[]> {


        @Override
        protected String[] doInBackground(Void... params) {
            loadDate(false);
            System.out.println("-------------->>> after ");
            return null;
        }

        @Override
        protected void onPostExecute(String[] result) {
            System.out.println("------------->>>> onPostExecute");
            mAdapter.notifyDataSetChanged();
            mPullRefreshListView.onRefreshComplete();
            super.onPostExecute(result);
        }
    }

    /**
     * True until the first response has been handled. Only that first load ends the refresh state
     * itself; later loads rely on GetDataTask.
     */
    boolean isfirst = true;


    private void loadDate(boolean isbar) {
        // Offsets come from how many items are already held: with 0 items startNum is 1 and
        // itemNum is 21, and after 21 items startNum is 22 and itemNum is 42.
        int start = list.size() + 1;
        int end = start + 20;
        String url = ("CashDraw/GetDetailList?startNum=" + start + "&itemNum=" + end);
        // Only a reply whose isSuccess is true reaches updateDate; a reply with isSuccess false
        // shows its message as a toast, and onFailure does nothing, so neither case changes list.
        OkHttpClientManager.getInstance().postAsync(url, "", new BaseActivity.ActResultCallback<JsonMessage<CashRecordList>>() {
            @Override
            public void onSuccess(JsonMessage<CashRecordList> jsonMessage) {
                if (jsonMessage.isSuccess()) {
                    cashRecordList = jsonMessage.getData();
                    updateDate();
                } else {
                    ShowToast(jsonMessage.getMessage());
                }
            }

            @Override
            public void onFailure(JsonMessage<CashRecordList> jsonMessage) {

            }

            @Override
            public void onAfter() {
                super.onAfter();
            }
        }, new AsyncNoticeBean(isbar, "", context), this);
    }

    private void updateDate() {
        // A null or empty page adds nothing, but the adapter is still notified and, on the first
        // load, isfirst is still cleared and the spinner ended.
        ArrayList<CashRecordItemBean> itemBeans = cashRecordList.getList();
        System.out.println("---------->>> itemBeans size  = " + (itemBeans == null ? 0 : itemBeans.size()));
        if (itemBeans != null && itemBeans.size() > 0) {
            for (CashRecordItemBean itembean : itemBeans) {
                list.add(itembean);
            }
        }
        mAdapter.notifyDataSetChanged();
        // Only the first load ends the refresh state here. Later pages get this from
        // GetDataTask.onPostExecute.
        if (isfirst) {
            isfirst = false;
            mPullRefreshListView.onRefreshComplete();
        }

    }
}
