/*
 * Shows one paged list of promotion rows, either the blocked set (TYPE_ED) or the promoting set
 * (TYPE_ING), chosen by the type field. The type field also picks the endpoints, the swipe-button
 * look and the messages. initView finds the views, and initData wires the adapter, swipe menu and
 * pull-to-refresh, then loads page 1. Every load goes through getDataList, which posts to the
 * server and, on success, fills the shared listData, advances pagerFlag and toggles the empty
 * view. Swiping a row and tapping its button calls shield, which changes that advertiser's block
 * state, reloads page 1 and notifies the hosting StoreSpreadAct.
 */
package com.draderel.busines.dsp.adf.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.squareup.okhttp.Request;
import com.draderel.busines.dsp.adf.StoreSpreadAct;
import com.draderel.busines.dsp.adf.adapter.SelectSpreadAdapter;
import com.draderel.busines.dsp.adf.bean.AdPromote;
import com.draderel.busines.login.WelcomeAct;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.ResultBack;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.fragment.BaseFragment;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.weidget.swipemenulistview.PullToRefreshSwipeMenuListView;
import com.draderel.commonmodule.weidget.swipemenulistview.SwipeMenu;
import com.draderel.commonmodule.weidget.swipemenulistview.SwipeMenuCreator;
import com.draderel.commonmodule.weidget.swipemenulistview.SwipeMenuItem;
import com.draderel.commonmodule.weidget.swipemenulistview.SwipeMenuListView;
import com.draderel.easystore.R;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public class PromoteListFragment extends BaseFragment {
    private LinearLayout llEmpty;
    private PullToRefreshSwipeMenuListView swipeMenuListView;
    public static final int TYPE_ED = 0;// 已屏蔽
    public static final int TYPE_ING = 1;// 推广中

    /**
     * Selects which list is shown; it is saved in onSaveInstanceState and read back in initView.
     */
    private int type;
    private SelectSpreadAdapter adapter;
    /**
     * Next 1-based page to request; a successful load sets it to the loaded page plus one, and
     * freshData, pull-down and shield reset it to 1.
     */
    private int pagerFlag = 1;
    /**
     * Page count from the last successful response; it starts at 1, so a pull-up before any
     * response still requests page 1.
     */
    private int totalPager = 1;
    /**
     * Rows handed to the adapter; page 1 replaces the contents and later pages are appended, each
     * change followed by notifyDataSetChanged.
     */
    private List<AdPromote.DataBean> listData = new ArrayList<>();

    /**
     * Pull-down starts over through freshData, and pull-up asks for pagerFlag; initData later
     * installs a second listener with the same steps.
     */
    private PullToRefreshBase.OnRefreshListener2<ListView> listener2 = new PullToRefreshBase.OnRefreshListener2<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            // Do work to refresh the list here.
            String label = DateUtils.formatDateTime(getContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                    | DateUtils.FORMAT_ABBREV_ALL);

            // Update the LastUpdatedLabel
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            freshData();

        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            // Do work to refresh the list here.
            String label = DateUtils.formatDateTime(getContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                    | DateUtils.FORMAT_ABBREV_ALL);
            // Update the LastUpdatedLabel
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            // Example: with totalPager 3, loading page 3 makes pagerFlag 4, so 4 > 3 and
            // GetDataTask(-1) only stops the refresh animation instead of requesting a page past
            // the end.
            if (pagerFlag > totalPager) {
                new GetDataTask(-1).execute();
            } else {
                new GetDataTask(pagerFlag).execute();
            }

        }
    };

    /**
     * type must be TYPE_ED or TYPE_ING; it is kept in a plain field and saved in
     * onSaveInstanceState, so it is restored if the system recreates the fragment.
     */
    public static PromoteListFragment newInstance(int type) {
        PromoteListFragment fragment = new PromoteListFragment();
        fragment.setType(type);
        return fragment;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("type", type);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Restores type when the system recreates the fragment without going through newInstance;
        // the current value is the fallback if the key is absent.
        if (savedInstanceState != null) {
            type = savedInstanceState.getInt("type", type);
        }
        View view = inflater.inflate(R.layout.fragment_selectspread, container, false);
        swipeMenuListView = (PullToRefreshSwipeMenuListView) view.findViewById(R.id.selectspread_listview);
        llEmpty = (LinearLayout) view.findViewById(R.id.selectspread_empty);
        return view;
    }

    /**
     * Uses swipeMenuListView and llEmpty found in initView, so initView must have run first.
     */
    @Override
    protected void initData() {
        super.initData();
        adapter = new SelectSpreadAdapter(mActivity, imageLoader, listData);
        swipeMenuListView.setAdapter(adapter);
        swipeMenuListView.setOnRefreshListener(listener2);
        swipeMenuListView.setMode(PullToRefreshBase.Mode.BOTH);
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem openItem = new SwipeMenuItem(mActivity);
                // The single swipe button is red with a block label on the promoting list and
                // green with a restore label otherwise, matching the endpoint shield picks.
                openItem.setBackground(new ColorDrawable(type == TYPE_ING ? Color.rgb(0xF7, 0x39, 0x36) : Color.rgb(0x59, 0xbe, 0x65)));
                openItem.setWidth(Utils.dp2px(mActivity, 72));
                openItem.setTitleSize(16);
                openItem.setTitle((type == TYPE_ING ? "屏蔽" : "恢复") + "\n推广");
                openItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(openItem);
            }
        };
        ((SwipeMenuListView) swipeMenuListView.getRefreshableView()).setMenuCreator(creator);
        ((SwipeMenuListView) swipeMenuListView.getRefreshableView()).setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                // shield reads the row at this position from listData to find the advertiser.
                shield(position);
            }
        });
        // Installed after listener2; its pull-down resets pagerFlag and requests page 1, the same
        // work freshData does.
        swipeMenuListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Do work to refresh the list here.
                String label = DateUtils.formatDateTime(getContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);

                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                pagerFlag = 1;
                new GetDataTask(pagerFlag).execute();

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Do work to refresh the list here.
                String label = DateUtils.formatDateTime(getContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                if (pagerFlag > totalPager) {
                    new GetDataTask(-1).execute();
                } else {
                    new GetDataTask(pagerFlag).execute();
                }

            }
        });
        // The first load passes load=true so onBefore shows the progress dialog; loads started by
        // GetDataTask pass false.
        getDataList(true, pagerFlag);

    }

    /**
     * Requests page 1; because the page is 1, the success handler clears listData before adding
     * rows.
     */
    public void freshData() {
        pagerFlag = 1;
        new GetDataTask(pagerFlag).execute();
    }

    /**
     * The pagerFlag parameter shadows the field; it is the page being requested. The field
     * advances only when a successful response arrives, so after a failure the next pull-up
     * requests the same page again.
     */
    private void getDataList(boolean load, final int pagerFlag) {
        String url = "publisher/getPublisherCommissionStatistics?pageNo=" + pagerFlag;
        if (type == TYPE_ED) {
            url = "publisher/getBlackPublisherCommissionStatistics?pageNo=" + pagerFlag;
        }
        OkHttpClientManager.getInstance().postAsync(url, "",
                new MyResultCallback<JsonMessage<AdPromote>>() {

                    @Override
                    public void onFailure(JsonMessage<AdPromote> JsonMessage) {
                        ShowToast(JsonMessage.getMessage());
                        swipeMenuListView.onRefreshComplete();
                    }

                    @Override
                    public void onSuccess(JsonMessage<AdPromote> JsonMessage) {
                        if (JsonMessage.isSuccess()) {
                            AdPromote adPromoteData = JsonMessage.getData();
                            // Page 1 replaces the list, so a pull-down or a refresh after shield
                            // does not duplicate rows.
                            if (pagerFlag == 1) {
                                listData.clear();
                            }
                            // Kept so the pull-up handlers know when no further page exists.
                            totalPager = JsonMessage.getData().getTotalPage();
                            listData.addAll(adPromoteData.getData());
                            Log.d("jack", "totalSize:" + listData.size());
                            adapter.notifyDataSetChanged();
                            // Example: after page 2 loads, the field becomes 3, the page the next
                            // pull-up asks for.
                            PromoteListFragment.this.pagerFlag = pagerFlag + 1;
                            // An empty result hides the list and shows the empty layout instead.
                            if (listData.size() > 0) {
                                llEmpty.setVisibility(View.GONE);
                                swipeMenuListView.setVisibility(View.VISIBLE);
                            } else {
                                llEmpty.setVisibility(View.VISIBLE);
                                swipeMenuListView.setVisibility(View.GONE);
                            }
                            // Only a StoreSpreadAct host receives the total count, keyed by this
                            // list's type.
                            if (getActivity() instanceof StoreSpreadAct) {
                                ((StoreSpreadAct) getActivity()).freshTotalCount(type, adPromoteData.getTotalCount());
                            }
                        } else {
                            ShowToast(JsonMessage.getMessage());
                        }
                    }
                }, new AsyncNoticeBean(load, "获取已" + (type == 1 ? "推广" : "屏蔽") + "广告列表", getContext()), getContext(), 2);
    }

    /**
     * doInBackground only starts the asynchronous post, so the results arrive through the
     * callbacks and the null return carries nothing. A page of -1 requests nothing, so
     * onPostExecute must end the refresh itself; for real pages, MyResultCallback's onAfter and
     * onFailure call onRefreshComplete.
     */
    private class GetDataTask extends AsyncTask<Void, Void, String[]> {
        private int page;

        public GetDataTask(int page) {
            this.page = page;
        }

        @Override
        protected String[] doInBackground(Void... params) {
            if (page != -1) {
                getDataList(false, page);
            }
            return null;
        }

        @Override
        protected void onPostExecute(String[] result) {
            super.onPostExecute(result);
            if (page == -1) {
                swipeMenuListView.onRefreshComplete();
            }
        }
    }

    /**
     * Adds this fragment's UI handling to ResultBack: a progress dialog when the notice bean asks
     * for one, and an error toast plus the empty view on errors. Afterwards it ends the refresh
     * and dismisses the dialog.
     */
    public abstract class MyResultCallback<T> extends ResultBack<T> {

        @Override
        public void onBefore(Request request, AsyncNoticeBean asyncNoticeBean) {
            super.onBefore(request, asyncNoticeBean);
            if (asyncNoticeBean.isShow()) {
                showDialoge(asyncNoticeBean.getMessage());
            }
        }

        @Override
        public void onError(Request request, Exception e, AsyncNoticeBean asyncNoticeBean) {
            WelcomeAct.myLog("------------------->>> member error");
            // Only an unknown host gets a toast; any other exception just reveals the empty view.
            if (e instanceof UnknownHostException) {
                ShowToast("当前网络不可用");
            }
            // Shows the empty layout but leaves the list's own visibility unchanged.
            if (llEmpty.getVisibility() == View.GONE) {
                llEmpty.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onAfter() {
            super.onAfter();
            swipeMenuListView.onRefreshComplete();

            dissMissDialoge();
        }
    }

    /**
     * position must be a valid index into listData, or ArrayList.get throws. On the promoting
     * list, the row's advertiser is blacklisted, and on TYPE_ED the blacklist is lifted.
     */
    private void shield(final int position) {


        String url = "advertiser/setAdvertiserBlackList?advertiserGuid=" + listData.get(position).getAdvertiserGuid();

        if (type == TYPE_ED) {
            url = "advertiser/relieveAdvertiserBlackList?advertiserGuid=" + listData.get(position).getAdvertiserGuid();
        }

        OkHttpClientManager.getInstance().postAsync(url, "", new ActResultCallback<JsonMessage<String>>() {

            @Override
            public void onFailure(JsonMessage<String> JsonMessage) {

            }

            @Override
            public void onSuccess(JsonMessage<String> JsonMessage) {
                if (JsonMessage.isSuccess()) {
                    ShowToast((type == TYPE_ING ? "屏蔽" : "恢复") + "推广成功");
                    // Reloads this list from page 1, then passes type to the host StoreSpreadAct
                    // through freshAllData.
                    pagerFlag = 1;
                    freshData();
                    if (getActivity() instanceof StoreSpreadAct) {
                        ((StoreSpreadAct) getActivity()).freshAllData(type);
                    }
                } else {
                    // When the server reports failure, its message is toasted and the list is left
                    // as it is.
                    Toast.makeText(mActivity, JsonMessage.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }, new AsyncNoticeBean(true, "", mActivity), mActivity, 2);
    }

}
