/*
 * Shows the paged commission fund history in a pull-to-refresh list that can be pulled both down
 * and up. loadDate requests one page from income-note/list and adds its items to the shared list
 * that backs the adapter; page 1 replaces the list, later pages append. It then advances
 * papgerFlag to the next page number. Pulling down restarts from page 1, and pulling up asks for
 * papgerFlag until it passes the total from the last reply; both go through GetDataTask, which
 * ends the refresh indicator. Tapping a row opens the withdrawal or the added-value detail screen
 * for that entry's GUID.
 */
package com.draderel.busines.dsp.ado.commissiondet;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draderel.busines.dsp.adapter.CommissionDetAdater;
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
 * 佣金资金明细
 */
public class CommissionDetialListAct extends BaseActivity {
    private ListView actualListView;
    private PullToRefreshListView listView;
    private ArrayList<CommissionDetListBean> list = new ArrayList<>();
    private CommissionDetAdater adapter;
    /**
     * Next page to request, starting at 1. loadDate sets it to page + 1 after each successful
     * reply, so after loading page 2 it holds 3.
     */
    private int papgerFlag = 1;
    /**
     * Latest page reply, kept so a pull-up can compare papgerFlag with its total; null until the
     * first reply arrives.
     */
    private CommissionBean commissionBean;

    private PullToRefreshBase.OnRefreshListener2<ListView> listener2 = new PullToRefreshBase.OnRefreshListener2<ListView>() {
        @Override
        public void onPullDownToRefresh(
                PullToRefreshBase<ListView> refreshView) {
            String label = DateUtils.formatDateTime(

                    getApplicationContext(),

                    System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME
                            | DateUtils.FORMAT_SHOW_DATE
                            | DateUtils.FORMAT_ABBREV_ALL);

            // Update the LastUpdatedLabel
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

            // Do work to refresh the list here.
            papgerFlag = 1;
            // Resetting to page 1 makes loadDate clear the list before adding the fresh items, so
            // the old items are replaced rather than followed by a second copy.
            new GetDataTask(papgerFlag).execute();
        }

        @Override
        public void onPullUpToRefresh(
                PullToRefreshBase<ListView> refreshView) {
            String label = DateUtils.formatDateTime(

                    getApplicationContext(),

                    System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME
                            | DateUtils.FORMAT_SHOW_DATE
                            | DateUtils.FORMAT_ABBREV_ALL);

            // Update the LastUpdatedLabel
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

            // Do work to refresh the list here.
            if (commissionBean != null && papgerFlag > commissionBean.getTotal()) {
                // The next page exceeds the reported total, so the pull-up finishes without a
                // request. For example, with total 3, loading page 3 leaves papgerFlag at 4, and 4
                // > 3 stops here. Before any reply has arrived the check is skipped.
                listView.onRefreshComplete();
                return;
            }
            new GetDataTask(papgerFlag).execute();
        }
    };

    @Override
    protected void initGetData() {

    }

    @Override
    protected void findViews() {

        listView = (PullToRefreshListView) $(R.id.commission_listview);
        adapter = new CommissionDetAdater(context, list);
        listView.setAdapter(adapter);
    }

    @Override
    protected void init() {
        topbar.setTitle("佣金资金明细", "");
        listView.setOnRefreshListener(listener2);
        actualListView = listView.getRefreshableView();
        registerForContextMenu(actualListView);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        loadDate(papgerFlag, true);
    }

    @Override
    protected void widgetListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long arg3) {
                // Click positions run one ahead of the list index, so position 1 is list entry 0.
                CommissionDetListBean bean = list.get(position - 1);
                Bundle bundle = new Bundle();
                bundle.putString("GUID", bean.getGuid());
                // COMEFROM is "adfcommission", which CommissionAddvalueDetAct treats as an income
                // entry.
                bundle.putString("COMEFROM", "adfcommission");

                // Withdrawals open the cash-withdrawal detail; every other entry opens the
                // added-value detail.
                if (bean.getIsWithdraw()) {
                    switchToActivity(context,
                            CommissionExtractCashDetAct.class, bundle);
                } else {
                    switchToActivity(context,
                            CommissionAddvalueDetAct.class, bundle);
                }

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

    /**
     * Runs one page load for a pull gesture, then refreshes the adapter and ends the pull
     * indicator in onPostExecute. The items themselves are added in loadDate's success callback,
     * which also refreshes the adapter.
     */
    private class GetDataTask extends AsyncTask<Void, Void, String[]> {


        private int page;

        public GetDataTask(int page) {

            this.page = page;
        }

        @Override
        protected String[] doInBackground(Void... params) {


            loadDate(page, false);
            return null;
        }

        @Override
        protected void onPostExecute(String[] result) {
            System.out.println("------------->>>> onPostExecute");
            super.onPostExecute(result);
            adapter.notifyDataSetChanged();
            listView.onRefreshComplete();
        }
    }


    // 网络获取 资金明细列表
    private void loadDate(final int page, boolean showLoading) {
        String path = "income-note/list?page=" + page;
        // showLoading is true only for the first load from init. Pulls pass false, since the
        // pull-to-refresh list shows its own indicator.
        OkHttpClientManager.getInstance().mGetDelegate.getAsyn(path, new ActResultCallback<JsonMessage<CommissionBean>>() {

            @Override
            public void onSuccess(JsonMessage<CommissionBean> result) {
                if (result.isSuccess()) {
                    commissionBean = result.getData();
                    List<CommissionDetListBean> datas = commissionBean.getDatas();
                    // Page 1 replaces the list; later pages append to it.
                    if (page == 1) {
                        list.clear();
                    }
                    list.addAll(datas);
                    // An empty list after merging switches to the empty-state view; at least one
                    // item shows the list instead.
                    if (list.size() == 0) {
                        setview(false);

                    } else {
                        setview(true);
                    }
                    adapter.notifyDataSetChanged();
                    // Only a successful reply advances the page, so an unsuccessful pull-up
                    // requests the same page again on the next pull.
                    papgerFlag = page + 1;
                } else {
                    ShowToast(result.getMessage());
                }
            }

            @Override
            public void onFailure(JsonMessage<CommissionBean> result) {

            }
        }, new AsyncNoticeBean(showLoading, "加载资金明细", context), this, 2);
    }


    /**
     * Toggles between the list content and emptyStatusView. Passing false also sets the empty
     * view's image and its "no fund details yet" message.
     */
    private void setview(boolean isSucess) {
        if (isSucess) {
            System.out.println(" ------>>> what happen");
            mcontentView.setVisibility(View.VISIBLE);
            emptyStatusView.setVisibility(View.INVISIBLE);
        } else {
            mcontentView.setVisibility(View.INVISIBLE);
            emptyStatusView.setVisibility(View.VISIBLE);
            emptyStatusView.setviewImageAndText(R.drawable.gold, "暂无资金明细", "", false);
        }
    }
}
