/*
 * A RelativeLayout that shows a paged news list fetched over HTTP, where pulling down reloads page
 * 0 and pulling up appends the next page. The constructors inflate nothing, so init must run
 * first: it stores the activity and base url, inflates the layout and sends the first request.
 * Every request goes through GetBulletinList, whose callback either builds the list through
 * initList on the first load or replaces or appends adapter data on a refresh. pageIndex is shared
 * by the refresh listener and that callback: it is advanced before a pull-up request and stepped
 * back when a refresh fails.
 */
package com.draderel.busines.main.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.okhttp.Request;
import com.draderel.busines.main.LoadH5Act;
import com.draderel.busines.main.adapter.NewsListAdapter;
import com.draderel.busines.main.bean.NewsBean;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.ResultBack;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.easystore.R;

/**
 * 新闻主界面
 */
public class NewsWidget extends RelativeLayout implements NewsListAdapter.OnClickItemCallback{

    /**
     * Both views stay null until init has inflated the layout.
     */
    private PullToRefreshListView lvContent;
    private RelativeLayout rlEmpty;

    private NewsListAdapter adapter;

    /**
     * Set only by a first-load response; its page_count later sets the pull mode and stops pull-up
     * paging.
     */
    private NewsBean newsBean;
    private String url;//获取列表链接
    private Activity mActivity;

    /**
     * Zero-based page number that is appended to url for each request.
     */
    private int pageIndex = 0;
    /**
     * Read when the adapter is built and again on every item click, so setBoss only reaches the
     * adapter if it is called before the first load succeeds.
     */
    private boolean isBoss = false;

    public NewsWidget(Context context) {
        super(context);
    }

    public NewsWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(Activity mActivity, String url) {
        this.mActivity = mActivity;
        this.url = url;
        // Inflating with this widget as the root makes the layout's views its children, so the
        // findViewById calls below can find them.
        LayoutInflater.from(mActivity).inflate(R.layout.pager_news_item, this);
        lvContent = (PullToRefreshListView) findViewById(R.id.main_news_lv_content);
        rlEmpty = (RelativeLayout) findViewById(R.id.main_news_rl_empty);

        // First load with type false: on success it creates the adapter instead of refreshing one.
        GetBulletinList(false,true);
    }

    /**
     * 获取消息列表
     *
     * @param type 是否刷新     true只刷新   false 初始化
     * @param flag 为false时显示加载提示
     */
    private void GetBulletinList(final Boolean type, Boolean flag) {
        // The page number is appended as text, so page 2 requests url + "2".
        String requestUrl = url + pageIndex;
        ActResultCallback<JsonMessage<NewsBean>> callback = new ActResultCallback<JsonMessage<NewsBean>>() {
            @Override
            public void onSuccess(JsonMessage<NewsBean> message) {
                if (message.isSuccess()){
                    if (type) {
                        // Page 0 comes from a pull-down and replaces the list; any later page
                        // comes from a pull-up and is appended.
                        if (pageIndex == 0) {
                            adapter.setList(message.getData().getSource());
                        } else {
                            adapter.addList(message.getData().getSource());
                        }

                        lvContent.onRefreshComplete();
                    } else {
                        newsBean = message.getData();
                        // With zero pages the empty view is shown and no adapter is created.
                        if (newsBean.getPage_count() == 0) {// 没有记录
                            rlEmpty.setVisibility(View.VISIBLE);
                        } else {
                            rlEmpty.setVisibility(View.GONE);
                            initList();
                        }
                    }
                }else {
                    Toast.makeText(mActivity,message.getMessage(),Toast.LENGTH_SHORT).show();
                    if (type) {
                        // Steps back the page that was just advanced, so the next pull-up asks for
                        // the same page again; for example, pageIndex 2 returns to 1, and 0 stays
                        // 0.
                        if (pageIndex > 0) {
                            pageIndex--;
                        }
                        lvContent.onRefreshComplete();
                    }
                }
            }

            @Override
            public void onFailure(JsonMessage<NewsBean> message) {
                // A transport failure rolls back the page and stops the spinner in the same way as
                // a rejected response.
                if (type) {
                    if (pageIndex > 0) {
                        pageIndex--;
                    }
                    lvContent.onRefreshComplete();
                }
            }

            // A failed request reaches onError (which shows its toast), never onFailure.
            @Override
            public void onError(Request request, Exception e, AsyncNoticeBean bean) {
                super.onError(request, e, bean);
                // After the base handling, the error is routed to onFailure; the null message is
                // never read there.
                onFailure(null);
            }
        };
        // Init passes flag true and refreshes pass false, so the first argument is false on the
        // first load and true on every refresh.
        AsyncNoticeBean asyncNoticeBean = new AsyncNoticeBean(!flag,"",mActivity);
        OkHttpClientManager.getInstance().getAsyn(requestUrl, callback,asyncNoticeBean,mActivity);
    }

    private void initList() {

        // The adapter is created only here, from the first page's items.
        adapter = new NewsListAdapter(mActivity,newsBean.getSource(),this,isBoss);
        lvContent.setAdapter(adapter);
        // 下拉刷新事件
        lvContent.setOnRefreshListener(listener2);
        ListView actualListView = lvContent.getRefreshableView();

        // 注册一个contextMenu
        mActivity.registerForContextMenu(actualListView);
        // One page only allows pull-down; more than one page also allows pull-up paging.
        if (newsBean.getPage_count() == 0) {
            // 不显示
            lvContent.setMode(PullToRefreshBase.Mode.DISABLED);
        } else if (newsBean.getPage_count() == 1) {
            // 显示刷新
            lvContent.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            // 下拉和上啦显示
            lvContent.setMode(PullToRefreshBase.Mode.BOTH);
        }
    }

    private PullToRefreshBase.OnRefreshListener2<ListView> listener2 = new PullToRefreshBase.OnRefreshListener2<ListView>() {

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            String label = DateUtils.formatDateTime(mActivity.getApplicationContext(), System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

            // A pull-down always restarts from page 0, which makes the callback replace the list.
            pageIndex = 0;
            GetBulletinList(true,false);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            String label = DateUtils.formatDateTime(mActivity.getApplicationContext(), System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            // Paging stops once the index equals page_count; with page_count 3, pull-ups request
            // pages 1, 2 and 3, and the next one only shows the toast.
            if (pageIndex == newsBean.getPage_count()) {
                Toast.makeText(mActivity, "没有更多了", Toast.LENGTH_SHORT).show();
                // Posting through the handler runs onRefreshComplete after this listener returns
                // rather than inside it; the message code is not read.
                mHandler.sendEmptyMessage(1);
            } else {
                pageIndex++;

                GetBulletinList(true,false);
            }
        }

    };

    /**
     * Created while the widget is constructed, so it posts to that thread's looper.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            adapter.notifyDataSetChanged();
            lvContent.onRefreshComplete();
        }

    };

    /**
     * Remembers the last opened item until fresh consumes it.
     */
    private String clickedguid = null;
    @Override
    public void click(String data, String guid) {

        clickedguid = guid;
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        bundle.putString("title", "消息详情");
        bundle.putString("guid", guid);
        if (isBoss){
            // Boss users pass an extra cookie flag to the detail page.
            bundle.putBoolean("cookie", true);
        }
        ((BaseActivity) mActivity).switchToActivity(mActivity, LoadH5Act.class, bundle);
    }

    /**
     * Marks the remembered item on the adapter once, then clears it, so a second call does
     * nothing.
     */
    public void fresh(){
        if (adapter != null && clickedguid != null){
            adapter.setClickedItem(clickedguid);
        }
        clickedguid = null;
    }

    public void setBoss(boolean boss) {
        isBoss = boss;
    }

    /**
     * 自定义http处理
     */
    private abstract class ActResultCallback<T> extends ResultBack<T> {

        /**
         * Both overrides only forward to ResultBack, so every request keeps its default before and
         * after handling.
         */
        @Override
        public void onBefore(Request request, AsyncNoticeBean asyncNoticeBean) {
            super.onBefore(request,asyncNoticeBean);
        }

        @Override
        public void onAfter() {
            super.onAfter();
        }
    }
}
