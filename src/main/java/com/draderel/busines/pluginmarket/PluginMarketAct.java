/*
 * Lists plugins in a pull-to-refresh list, one page per request, and opens PluginDetailAct with
 * the guid of a tapped item. init makes the first load, which stores the response as pluginBean
 * and builds the adapter. Pull down reloads page 0, and pull up fetches the next page and appends
 * it. pageIndex is the shared cursor: the listeners move it before a request, and the failure
 * paths move it back. The pull listeners are only attached by initList, so paging works only after
 * a first load that returned at least one page.
 */
package com.draderel.busines.pluginmarket;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draderel.busines.pluginmarket.adapter.PluginListAdapter;
import com.draderel.busines.pluginmarket.bean.PluginBean;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.squareup.okhttp.Request;
import com.draderel.commonmodule.utils.LogUtils;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;

/**
 * @Description: 服务市场
 */

public class PluginMarketAct extends BaseActivity implements AdapterView.OnItemClickListener {

    private PullToRefreshListView lvContent;
    private RelativeLayout rlContent;
    private RelativeLayout rlEmpty;

    private PluginListAdapter adapter;
    private PluginBean pluginBean;
    /**
     * Zero-based page number appended to the request path; onSuccess also reads it to decide
     * whether to replace or append rows.
     */
    private int pageIndex = 0;


    @Override
    protected int getContentViewId() {
        return R.layout.acitivity_pluginmarket;
    }

    @Override
    protected void findViews() {
        lvContent = (PullToRefreshListView) $(R.id.pluginmarket_lv_content);
        rlContent = (RelativeLayout) $(R.id.pluginmarket_rl_content);
        rlEmpty = (RelativeLayout) $(R.id.pluginmarket_rl_empty);

    }

    @Override
    protected void initGetData() {

    }

    @Override
    protected void init() {

        topbar.setTitle("服务市场", "");


        // First load: isRefresh false sends the result to the pluginBean and initList branch, and
        // showDialog true shows the loading dialog.
        GetPluginsList(false, true);


    }

    /**
     * Only used to end a pull up when there is no next page: it notifies the adapter and stops the
     * refreshing state. The message code is never read.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            adapter.notifyDataSetChanged();
            lvContent.onRefreshComplete();
        }
    };

//    新建下拉列表的回调监听器
    private PullToRefreshBase.OnRefreshListener2<ListView> listener2 = new PullToRefreshBase.OnRefreshListener2<ListView>() {

        // 下拉刷新

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            String label = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            // Reset before the request so the success branch replaces the rows instead of
            // appending them.
            pageIndex = 0;
            GetPluginsList(true, false);
        }

        // 上拉加载更多
        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            String label = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

            // pluginBean keeps the page count from the first load only. The index stops at the
            // last page, pagecount - 1, as page numbers run from 0.
            if (pageIndex == pluginBean.getPagecount() - 1) {
                ShowToast("没有更多插件了");
                // The pull is ended through mHandler rather than by a direct call; the 1 carries
                // no meaning for handleMessage.
                mHandler.sendEmptyMessage(1);
            } else {
                pageIndex++;
                GetPluginsList(true, false);
            }

        }
    };

    @Override
    protected void widgetListener() {


        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {
            @Override
            public void onleftClick() {
                finish();
            }

            @Override
            public void onrightClick() {

            }
        });


    }


    /**
     * @param isRefresh 是否刷新
     * @param showDialog 是否显示dialog
     */
    private void GetPluginsList(final Boolean isRefresh, final Boolean showDialog) {

        // Example: pageIndex 2 requests Plugins/GetPluginsList/2.
        final String url = "Plugins/GetPluginsList/" + pageIndex;
        OkHttpClientManager.getInstance().getAsyn(url, new ActResultCallback<JsonMessage<PluginBean>>() {
            @Override
            public void onSuccess(JsonMessage<PluginBean> response) {
                if (response.isSuccess()) {

                    LogUtils.i("插件列表 : " + response.getData());
                    // Reads pageIndex when the response arrives: page 0 replaces every row and any
                    // later page appends.
                    if (isRefresh) {
                        if (pageIndex == 0) {
                            dissMissDialoge();
                            adapter.setList(response.getData().getList());
                        } else {
                            adapter.addList(response.getData().getList());
                        }
                        lvContent.onRefreshComplete();
                    } else {
                        dissMissDialoge();
                        // Only the first load keeps the whole response; later pages just add rows
                        // to the adapter.
                        pluginBean = response.getData();
                        // Zero pages shows the empty layout and skips initList, so no adapter or
                        // pull listeners get attached.
                        if (pluginBean.getPagecount() == 0) {
                            rlContent.setVisibility(View.GONE);
                            rlEmpty.setVisibility(View.VISIBLE);
                        } else {
                            rlContent.setVisibility(View.VISIBLE);
                            rlEmpty.setVisibility(View.GONE);
                            initList();
                        }


                    }

                } else {
                    ShowToast(response.getMessage());
                    if (isRefresh) {
                        // Undoes the step taken by onPullUpToRefresh so the next pull up retries
                        // the same page; the guard keeps a failed pull down from taking the index
                        // below 0.
                        if (pageIndex > 0) {
                            pageIndex--;
                        }
                        lvContent.onRefreshComplete();
                    }
                }
            }

            @Override
            public void onFailure(JsonMessage<PluginBean> response) {

            }

            // Transport errors get the same rollback as a failed response, after the base class's
            // own handling. A failed first load rolls nothing back and leaves the list unbuilt.
            @Override
            public void onError(Request request, Exception e, AsyncNoticeBean bean) {
                super.onError(request, e, bean);
                if (isRefresh) {
                    if (pageIndex > 0) {
                        pageIndex--;
                    }
                    lvContent.onRefreshComplete();
                }
            }
        }, new AsyncNoticeBean(showDialog, "", this), this);

    }


    /**
     * 初始化List数据
     */
    private void initList() {

        // Builds a new adapter from the first load's rows each time it is called.
        adapter = new PluginListAdapter(this, pluginBean.getList());
        lvContent.setAdapter(adapter);

        //为ListView设置监听器
        lvContent.setOnItemClickListener(this);
        //为PulLToRefreshListView设置监听器
        lvContent.setOnRefreshListener(listener2);
        //我们需要告诉系统ListView需要注册上下文
        registerForContextMenu(lvContent.getRefreshableView());
        //设置刷新方式
        if (pluginBean.getPagecount() == 0) {
            lvContent.setMode(PullToRefreshBase.Mode.DISABLED);
        } else if (pluginBean.getPagecount() == 1) {
            lvContent.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            lvContent.setMode(PullToRefreshBase.Mode.BOTH);
        }

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Going through parent.getAdapter() keeps the same position space as the click, including
        // any header rows the list adds.
        PluginBean.ListBean listBean = (PluginBean.ListBean) parent.getAdapter().getItem(position);
        Bundle bundle = new Bundle();
        bundle.putString("guid", listBean.getGuid());

        switchToActivity(this, PluginDetailAct.class, bundle);


    }
}
