/*
 * Paged list of a member's stored-value records with recharged and used totals, driven by
 * pull-to-refresh in both directions. The member guid comes from the "GUID" bundle extra. loadDate
 * fetches one page, clears the shared list when the page is 1, appends the page's records and
 * refreshes the adapter. pagerflag holds the next page to fetch and totalpager the server's page
 * count, so pulling down restarts at page 1 and pulling up fetches the next page, or only ends the
 * refresh once all pages are loaded. Content stays hidden until the first successful page.
 */
package com.draderel.busines.membermodule;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draderel.busines.login.WelcomeAct;
import com.draderel.busines.membermodule.bean.AddvalueRecordBean;
import com.draderel.busines.membermodule.bean.AddvalueRecordListBean;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;

import java.util.ArrayList;
import java.util.List;

/*
 * 储值记录列表
 */
public class AddValueRecordAct extends BaseActivity {

    private PullToRefreshListView listView;
    /**
     * Shared with the adapter, which reads this same list, so it is cleared and appended in place
     * rather than replaced.
     */
    private List<AddvalueRecordListBean> list = new ArrayList<AddvalueRecordListBean>();
    private AddvalueRecordAdapter adapter;
    private AddvalueRecordBean addvalueRecordBean;
    private TextView textAddvalue;
    private TextView textUsedValue;
    private String Guid;
    /**
     * Next page to request; advanced after each successful load.
     */
    private int pagerflag = 1;
    private ListView actualListView;
    /**
     * Page count from the latest response; it starts at 1 so the first pull-up before any response
     * can still load.
     */
    private int totalpager = 1;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_addvalue_record;
    }

    @Override
    protected void findViews() {
        // 内容隐藏
        mcontentView.setVisibility(View.INVISIBLE);
        listView = (PullToRefreshListView) $(R.id.addvalue_listview);
        textAddvalue = (TextView) $(R.id.addvaluerecord_text_money);
        textUsedValue = (TextView) $(R.id.addvaluerecord_text_conut);
    }

    @Override
    protected void initGetData() {
        Bundle extras = getIntent().getBundleExtra("intent_bundle");
        if (extras != null) {
            Guid = extras.getString("GUID");
        }
    }

    /**
     * 分页加载储值记录
     */
    private void loadDate(final int pager, boolean flag) {
        String url = String.format("Statistics/ValueRecord?memberGuid=%s&page=%s", Guid, pager);
        // e.g. guid g and page 3 request Statistics/ValueRecord?memberGuid=g&page=3; flag decides
        // whether a progress notice is shown, and only the first load from init passes true.
        OkHttpClientManager.getInstance().getAsyn(url,
                new ActResultCallback<JsonMessage<AddvalueRecordBean>>() {
                    @Override
                    public void onSuccess(JsonMessage<AddvalueRecordBean> response) {
                        if (response.isSuccess()) {
                            mcontentView.setVisibility(View.VISIBLE);
                            addvalueRecordBean = response.getData();
                            // Page 1 replaces the list contents, and later pages append to it.
                            if (pager == 1) {
                                list.clear();
                            }
                            // Advances from the current counter, not from pager, so after a
                            // pull-down reset to 1 a successful load sets it to 2.
                            pagerflag++;
                            totalpager = addvalueRecordBean.getTotalPager();
                            UpdateView();
                        } else {
                            ShowToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(JsonMessage<AddvalueRecordBean> response) {
                    }
                    @Override
                    public void onAfter() {
                        super.onAfter();
                        // Ends the pull animation after the request, whether it succeeded or
                        // failed.
                        listView.onRefreshComplete();
                    }
                }, new AsyncNoticeBean(flag, "", context), context);
    }

    private void UpdateView() {
        // 更新显示
        list.addAll(addvalueRecordBean.getDetailList());
        // Totals come from the latest page only and overwrite the previous values.
        textAddvalue.setText(addvalueRecordBean.getRechagedValue());
        textUsedValue.setText(addvalueRecordBean.getUsedValue());
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void init() {
        topbar.setTitle("储值记录", "");
        adapter = new AddvalueRecordAdapter(context, list);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(listener2);
        // 注册上下文
        actualListView = listView.getRefreshableView();
        // The inner ListView, not the pull-to-refresh wrapper, is registered for context menus.
        registerForContextMenu(actualListView);
        // 设置刷新方式
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        // 加载网络
        loadDate(pagerflag, true);

    }

    @Override
    protected void widgetListener() {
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

    private PullToRefreshBase.OnRefreshListener2<ListView> listener2 = new PullToRefreshBase.OnRefreshListener2<ListView>() {

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            String label = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
            // 设置最近更新显示
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            // Pull-down always restarts from the first page.
            pagerflag = 1;
            // 执行异步任务
            new GetDataTask(pagerflag).execute();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            String label = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

            // Update the LastUpdatedLabel
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            WelcomeAct.myLog("------>> papgerFlag = " + pagerflag + "totalPager = " + totalpager);
            // Once the counter passes totalpager, e.g. 4 after loading 3 of 3 pages, a page of -1
            // makes the task skip the request and only end the refresh.
            if (pagerflag > totalpager) {
                new GetDataTask(-1).execute();
            } else {
                new GetDataTask(pagerflag).execute();
            }
        }
    };

    /**
     * Wraps a page load for the refresh listener; a page of -1 means there is nothing left to
     * load.
     */
    private class GetDataTask extends AsyncTask<Void, Void, String[]> {
        private int page;

        public GetDataTask(int page) {
            this.page = page;
        }

        @Override
        protected String[] doInBackground(Void... params) {
            // loadDate only posts an asynchronous request, so this returns before the page
            // arrives; for real pages, loadDate's onAfter ends the refresh.
            if (page != -1) {
                loadDate(page, false);
            }
            return null;
        }

        @Override
        protected void onPostExecute(String[] result) {
            System.out.println("------------->>>> onPostExecute");
            super.onPostExecute(result);
            // Only the no-more-pages case completes the refresh here, since loadDate's onAfter
            // does it otherwise.
            if (page == -1) {
                listView.onRefreshComplete();
            }
        }
    }
}
