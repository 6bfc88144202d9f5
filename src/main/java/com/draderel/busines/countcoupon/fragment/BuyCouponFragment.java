/*
 * Shows the coupon purchase history as a paged pull-to-refresh list and opens a detail screen for
 * the record that is tapped. initData loads page 0 once. When that response arrives, either the
 * empty view is shown or initList builds the adapter and picks the pull mode from the page count.
 * Later pulls call the same request method in refresh mode. Pulling down resets pageIndex to 0 and
 * replaces the rows; pulling up advances pageIndex and appends the next page. pageIndex is moved
 * before each request and stepped back when a refresh request fails, so it keeps pointing at the
 * last page actually loaded.
 */
package com.draderel.busines.countcoupon.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.okhttp.Request;
import com.draderel.busines.countcoupon.CouponConsumeDetailAct;
import com.draderel.busines.countcoupon.adapter.BuyCouponAdapter;
import com.draderel.busines.countcoupon.bean.BuyCouponBean;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.fragment.BaseFragment;
import com.draderel.commonmodule.utils.LogUtils;
import com.draderel.easystore.R;

/**
 * 标题：优惠卷购卷记录
 */
public class BuyCouponFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    private PullToRefreshListView lvContent;
    private BuyCouponAdapter adapter;
    private LinearLayout llEmpty;

    /**
     * Response from the first load; its page count limits how far pull-up paging may go.
     */
    private BuyCouponBean buyCouponBean;
    /**
     * Zero-based page number sent in the request path.
     */
    private int pageIndex = 0;

    public static BuyCouponFragment newInstance() {
        return new BuyCouponFragment();
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_buycoupon, container, false);

        lvContent = (PullToRefreshListView) view.findViewById(R.id.buycoupon_listview);
        llEmpty = (LinearLayout) view.findViewById(R.id.buycoupon_empty);

        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        getCouponPackageSellNoteList(false, true);
    }

    /**
     * 优惠券购买记录列表
     */
    private void getCouponPackageSellNoteList(final Boolean isRefresh, Boolean showNotice) {
        String baseURL = "CouponPackage/CouponPackageSellNoteList/" + pageIndex;
        OkHttpClientManager.getInstance()
                .getAsyn(baseURL, new ActResultCallback<JsonMessage<BuyCouponBean>>() {

                    @Override
                    public void onSuccess(JsonMessage<BuyCouponBean> despatchJsonBeen) {
                        if (despatchJsonBeen.isSuccess()) {
                            LogUtils.i("购券记录列表 : " + despatchJsonBeen.getData());

                            // The refresh branch uses adapter, which exists by then because the
                            // refresh listener is registered only inside initList.
                            if (isRefresh) {
                                // Page 0 comes from a pull-down and replaces all rows; any later
                                // page comes from a pull-up and is appended.
                                if (pageIndex == 0) {
                                    dissMissDialoge();
                                    adapter.setList(despatchJsonBeen.getData().getList());
                                } else {
                                    adapter.addList(despatchJsonBeen.getData().getList());
                                }
                                lvContent.onRefreshComplete();
                            } else {
                                dissMissDialoge();
                                buyCouponBean = despatchJsonBeen.getData();
                                // With zero pages initList is not called, so no adapter or refresh
                                // listener is set up and the empty layout is shown instead.
                                if (buyCouponBean.getPagecount() == 0) {
                                    lvContent.setVisibility(View.GONE);
                                    llEmpty.setVisibility(View.VISIBLE);
                                } else {
                                    lvContent.setVisibility(View.VISIBLE);
                                    llEmpty.setVisibility(View.GONE);
                                    initList();
                                }
                            }
                        } else {
                            ShowToast(despatchJsonBeen.getMessage());
                            // On a refused refresh the page index is rolled back so the next
                            // pull-up asks for the same page again. For example, a failed move
                            // from page 2 to page 3 leaves pageIndex at 2.
                            if (isRefresh) {
                                if (pageIndex > 0) {
                                    pageIndex--;
                                }
                                lvContent.onRefreshComplete();
                            }
                        }
                    }

                    @Override
                    public void onFailure(JsonMessage<BuyCouponBean> jsonMessage) {

                    }

                    @Override
                    public void onError(Request request, Exception e, AsyncNoticeBean bean) {
                        super.onError(request, e, bean);
                        // Same rollback on a transport error, and the pull indicator is closed so
                        // the list can be pulled again.
                        if (isRefresh) {
                            if (pageIndex > 0) {
                                pageIndex--;
                            }
                            lvContent.onRefreshComplete();
                        }
                    }
                }, new AsyncNoticeBean(showNotice, "", mActivity), mActivity);
    }

    /**
     * 初始化list
     */
    private void initList() {
        // Builds the adapter over the first page's list and wires click, refresh and context-menu
        // handling; it runs only after the first load succeeded.
        adapter = new BuyCouponAdapter(mActivity, buyCouponBean.getList());
        lvContent.setAdapter(adapter);
        lvContent.setOnItemClickListener(this);
        lvContent.setOnRefreshListener(listener2);
        // The context menu is registered on the inner ListView, which the pull-to-refresh wrapper
        // contains.
        registerForContextMenu(lvContent.getRefreshableView());
        // With one page only pull-down is offered since there is nothing to append; with several
        // pages both directions are enabled.
        if (buyCouponBean.getPagecount() == 0) {
            lvContent.setMode(PullToRefreshBase.Mode.DISABLED);
        } else if (buyCouponBean.getPagecount() == 1) {
            lvContent.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            lvContent.setMode(PullToRefreshBase.Mode.BOTH);
        }
    }

    private PullToRefreshBase.OnRefreshListener2<ListView> listener2 = new PullToRefreshBase.OnRefreshListener2<ListView>() {

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            String label = DateUtils.formatDateTime(mActivity.getApplicationContext(), System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            // A pull-down always restarts from the first page.
            pageIndex = 0;
            getCouponPackageSellNoteList(true, false);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            String label = DateUtils.formatDateTime(mActivity.getApplicationContext(), System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            // When the index is already the last page (pages run from 0 to the page count less
            // one) there is nothing more to fetch; the refresh indicator is still closed through
            // the handler.
            if (pageIndex == buyCouponBean.getPagecount() - 1) {
                ShowToast("没有更多记录");
                // Closing the indicator is posted through the handler rather than done directly,
                // which defers it until this callback has returned.
                mHandler.sendEmptyMessage(1);
            } else {
                pageIndex++;
                getCouponPackageSellNoteList(true, false);

            }
        }
    };

    /**
     * Handles every message the same way: it redraws the rows and closes the pull indicator.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            adapter.notifyDataSetChanged();
            lvContent.onRefreshComplete();
        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is taken from the parent's adapter, so the position lines up even if the
        // pull-to-refresh list has added header rows.
        BuyCouponBean.ListBean bean = (BuyCouponBean.ListBean) parent.getAdapter().getItem(position);
        Bundle bundle = new Bundle();
        // Passes the bill number and total paid to the detail screen under these keys.
        bundle.putString("billnumber", bean.getBillnumber());
        bundle.putString("totalpaid", bean.getTotalpaid());
        switchToActivity(CouponConsumeDetailAct.class , bundle);

    }
}
