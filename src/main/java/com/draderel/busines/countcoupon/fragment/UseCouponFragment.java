/*
 * Shows a paged list of used-coupon records fetched from the server and lets each row be printed.
 * The first load, from initData, fetches page 0 with a dialog and stores the result in
 * useCouponBean. It then either shows the empty layout or builds the adapter and pull-to-refresh
 * listener in initList. Pull-down resets pageIndex to 0 and replaces the adapter's rows, while
 * pull-up advances pageIndex and appends rows until the page count from that first load is
 * reached. pageIndex, useCouponBean and adapter are shared by the network callback, the refresh
 * listener and mHandler.
 */
package com.draderel.busines.countcoupon.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.okhttp.Request;
import com.draderel.busines.countcoupon.adapter.UseCouponAdapter;
import com.draderel.busines.countcoupon.bean.UseCouponBean;
import com.draderel.commonmodule.activity.App;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.fragment.BaseFragment;
import com.draderel.commonmodule.utils.LogUtils;
import com.draderel.easystore.R;

public class UseCouponFragment extends BaseFragment implements UseCouponAdapter.OnPrintClickListener {
    /**
     * Created only in initList, so it exists only after a first load that reported at least one
     * page; the refresh paths and mHandler use it.
     */
    private UseCouponAdapter adapter;
    /**
     * Zero-based page to request next; the refresh listener sets it before each call, and onError
     * steps it back when a pull-up fails.
     */
    private int pageIndex = 0;
    private LinearLayout llEmpty;
    private PullToRefreshListView lvContent;
    /**
     * Result of the first, non-refresh load; its page count drives the end-of-list test and the
     * pull mode, and later refreshes do not replace it.
     */
    private UseCouponBean useCouponBean;

    public UseCouponFragment() {
    }

    public static UseCouponFragment newInstance() {
        UseCouponFragment fragment = new UseCouponFragment();
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_usecoupon, container, false);
        lvContent = (PullToRefreshListView)view.findViewById(R.id.usecoupon_listview);
        llEmpty = (LinearLayout)view.findViewById(R.id.usecoupon_empty);
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        // isRefresh false routes the reply to the empty-or-initList branch, and showDialog true
        // shows a dialog during this load.
        getCouponPackageUsedNoteList(false, true);
    }

    private void getCouponPackageUsedNoteList(final Boolean isRefresh, final Boolean showDialog) {
        // The page number is read when the request is built, so callers set pageIndex first; a
        // pull-up from page 1 moves it to 2 and requests ".../2".
        String path = "CouponPackage/CouponPackageUsedNoteList/" + pageIndex;
        OkHttpClientManager.getInstance().getAsyn(path, new BaseFragment.ActResultCallback<JsonMessage<UseCouponBean>>() {

            @Override
            public void onSuccess(JsonMessage<UseCouponBean> response) {
                if (response.isSuccess()) {
                    LogUtils.i("用券记录列表 : " + response.getData());
                    // Refreshes only change the adapter: page 0 replaces its rows on pull-down,
                    // any later page appends them on pull-up, and then the list's spinner is
                    // stopped.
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
                        useCouponBean = response.getData();
                        // A page count of 0 shows llEmpty instead of the list and skips initList.
                        if (useCouponBean.getPagecount() == 0) {
                            lvContent.setVisibility(View.GONE);
                            llEmpty.setVisibility(View.VISIBLE);
                        } else {
                            lvContent.setVisibility(View.VISIBLE);
                            llEmpty.setVisibility(View.GONE);
                            initList();
                        }
                    }
                } else {
                    ShowToast(response.getMessage());
                    // On a refused reply the message is toasted, and only a pull needs its
                    // indicator ended; pageIndex is not stepped back here.
                    if (isRefresh) {
                        lvContent.onRefreshComplete();
                    }
                }
            }

            @Override
            public void onFailure(JsonMessage<UseCouponBean> response) {
            }

            // A failed pull ends the list's refresh indicator and steps a pull-up page back.
            @Override
            public void onError(Request request, Exception e, AsyncNoticeBean bean) {
                super.onError(request, e, bean);
                if (isRefresh) {
                    if (pageIndex > 0) {
                        pageIndex -= 1;
                    }
                    lvContent.onRefreshComplete();
                }
            }
        }, new AsyncNoticeBean(showDialog, "", mActivity), mActivity);
    }

    /**
     * Attached in initList; both callbacks stamp the loading header with the current date and time
     * before loading.
     */
    private PullToRefreshBase.OnRefreshListener2<ListView> listener2 = new PullToRefreshBase.OnRefreshListener2<ListView>() {

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            // 下拉刷新
            String label = DateUtils.formatDateTime(
                    mActivity.getApplicationContext(), System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                            | DateUtils.FORMAT_ABBREV_ALL);
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            // 开始执行异步任务，进行数据更新
            pageIndex = 0;
            getCouponPackageUsedNoteList(true, false);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            String label = DateUtils.formatDateTime(
                    mActivity.getApplicationContext(), System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                            | DateUtils.FORMAT_ABBREV_ALL);
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

            // pageIndex starts at 0 and grows by one per pull-up, so with a page count of 3 the
            // loads are pages 0, 1, 2 before this test stops further requests; it reads
            // useCouponBean, which is set only by the first non-refresh load.
            if (pageIndex == useCouponBean.getPagecount() - 1) {
                ShowToast("没有更多记录");
                // Nothing is loaded on this path, so the refresh is ended through mHandler, which
                // runs the completion on a later message-loop turn rather than inside this pull
                // callback.
                mHandler.sendEmptyMessage(1);
            } else {
                // 翻页
                pageIndex += 1;
                getCouponPackageUsedNoteList(true, false);
            }

        }
    };

    /**
     * Created without an explicit looper, so messages run on the thread that built the fragment;
     * handleMessage ignores msg.what, refreshes the list and ends the pull indicator.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            adapter.notifyDataSetChanged();
            lvContent.onRefreshComplete();
        };
    };

    private void initList() {
        adapter = new UseCouponAdapter(mActivity,useCouponBean.getList(),this);
        lvContent.setAdapter(adapter);
        lvContent.setOnRefreshListener(listener2);
        registerForContextMenu(lvContent.getRefreshableView());
        // Pull mode follows the page count: one page allows only pull-down, and more pages allow
        // both pull-down and pull-up.
        if (useCouponBean.getPagecount() == 0) {
            lvContent.setMode(PullToRefreshBase.Mode.DISABLED);
        } else if (useCouponBean.getPagecount() == 1) {
            lvContent.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            lvContent.setMode(PullToRefreshBase.Mode.BOTH);
        }
    }

    /**
     * Print callback from a row: it prints only when App reports a nonzero machine model, and any
     * exception, including a failed cast when the host activity is not a BaseActivity, is printed
     * and swallowed.
     */
    @Override
    public void OnClick(String content) {
        try{
            int pactId = App.getInstance().getMachineModel();
            if (pactId != 0) {
                ((BaseActivity)mActivity).print(content);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
