/*
 * Shows a paged, pull-to-refresh list of activity rules from activity/GetActivityList, filtered by
 * flag and activityType. initData runs a first load that refills list and reads the page count,
 * and builds the adapter if rows came back. Pull gestures then call GetData in refresh mode, where
 * page 0 replaces the adapter's rows and later pages append to them. activityType 3 selects
 * AddValueFreeAdapter and any other value selects AddValueAdapter, and initList, the refresh path,
 * the handler and clicks each check it the same way. Tapping a row opens the detail screen, and an
 * OK result reloads from page 0.
 */
package com.draderel.busines.marking.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draderel.busines.marking.AddValueDetailAct;
import com.draderel.busines.marking.adapter.AddValueAdapter;
import com.draderel.busines.marking.adapter.AddValueFreeAdapter;
import com.draderel.busines.marking.bean.ChargeValueGiftRules;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.fragment.BaseFragment;
import com.draderel.easystore.R;

import java.util.ArrayList;
import java.util.List;

public class AddValueFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    /**
     * Sent as the flag query parameter and passed to the adapters and the detail screen; setFlag
     * must run before initData for the first request to use it.
     */
    private int flag;

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    /**
     * Defaults to 0, and 3 switches the fragment to the free-gift adapter; like flag, set it
     * before the first load.
     */
    private int activityType = 0;
    /**
     * Zero-based page to request; pull-down resets it to 0 and pull-up advances it by one.
     */
    private int pageIndex = 0;
    private int pageSize = 20;
    /**
     * The number of pages the last first-page load reported; initList sets the pull mode from it,
     * and pull-up compares pageIndex against it.
     */
    private int pageCount = 0;
    private PullToRefreshListView lv;
    /**
     * Rows behind whichever adapter initList builds; only the first-load path clears and refills
     * it.
     */
    private List<ChargeValueGiftRules> list = new ArrayList<>();
    private AddValueAdapter adapter;
    private AddValueFreeAdapter freeAdapter;
    private TextView empty;
    public static final int DETAIL = 1;


    @Override
    protected View initView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_fresh_temple, viewGroup, false);
        lv = inflate.findViewById(R.id.lv);
        empty = inflate.findViewById(R.id.empty);
        return inflate;
    }

    @Override
    protected void initData() {
        super.initData();
        GetData(false, true);
    }

    /**
     * @param isRefresh   刷新列表
     * @param showLoading 展示加载弹窗
     */
    private void GetData(final Boolean isRefresh, final Boolean showLoading) {
        // For example, flag 1, activityType 3 and page 0 give
        // activity/GetActivityList?flag=1&activityType=3&pageIndex=0&pageSize=20.
        String url = "activity/GetActivityList?flag=" + flag + "&activityType=" + activityType + "&pageIndex=" + pageIndex + "&pageSize=" + pageSize;

        OkHttpClientManager.getInstance()
                .getAsyn(url, new ActResultCallback<JsonMessage<List<ChargeValueGiftRules>>>() {
                    @Override
                    public void onSuccess(JsonMessage<List<ChargeValueGiftRules>> message) {
                        if (message.isSuccess()) {
                            // Refresh mode hands the page to the adapter initList built: page 0
                            // goes through setList and later pages through addList.
                            if (isRefresh) {
                                if (pageIndex == 0) {
                                    dissMissDialoge();
                                    if (activityType == 3) {
                                        freeAdapter.setList(message.getData());
                                    } else {
                                        adapter.setList(message.getData());
                                    }
                                } else {
                                    if (activityType == 3) {
                                        freeAdapter.addList(message.getData());
                                    } else {
                                        adapter.addList(message.getData());
                                    }
                                }
                                lv.onRefreshComplete();
                            } else {
                                // First-load mode replaces list, then records the page count that
                                // sets the pull mode and the point where pull-up stops.
                                dissMissDialoge();
                                list.clear();
                                list.addAll(message.getData());
                                // Integer.parseInt throws NumberFormatException if the page count
                                // is null or not a number.
                                pageCount = Integer.parseInt(message.getPageCount());
                                // An empty first page swaps in the empty view and skips initList,
                                // so after an initial empty load no adapter or pull listener is
                                // attached.
                                if (list.size() == 0) {
                                    lv.setVisibility(View.GONE);
                                    empty.setVisibility(View.VISIBLE);
                                } else {
                                    lv.setVisibility(View.VISIBLE);
                                    empty.setVisibility(View.GONE);
                                    initList();
                                }
                            }
                        } else {
                            ShowToast(message.getMessage());
                        }

                    }

                    @Override
                    public void onFailure(JsonMessage<List<ChargeValueGiftRules>> message) {

                    }
                }, new AsyncNoticeBean(showLoading, "", getContext()), this);

    }


    /**
     * Builds a new adapter for the current activityType over list and wires the click and pull
     * listeners, then picks the pull mode from pageCount; each call replaces the previous adapter.
     */
    private void initList() {
        if (activityType == 3) {
            freeAdapter = new AddValueFreeAdapter(getContext(), list, flag);
            lv.setAdapter(freeAdapter);
        } else {
            adapter = new AddValueAdapter(getContext(), list, flag);
            lv.setAdapter(adapter);
        }

        lv.setOnItemClickListener(this);
        lv.setOnRefreshListener(listener2);
        registerForContextMenu(lv.getRefreshableView());
        // pageCount 0 disables pulling, 1 allows only pull-down refresh, and 2 or more also allows
        // pull-up paging.
        if (pageCount == 0) {
            lv.setMode(PullToRefreshBase.Mode.DISABLED);
        } else {
            if (pageCount == 1) {
                lv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                lv.setMode(PullToRefreshBase.Mode.BOTH);
            }
        }

    }

    private PullToRefreshBase.OnRefreshListener2<ListView> listener2 = new PullToRefreshBase.OnRefreshListener2<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            String label = DateUtils.formatDateTime(getContext(),
                    System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                            | DateUtils.FORMAT_ABBREV_ALL);

            // Update the LastUpdatedLabel
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            // Pull-down always restarts at page 0, which the success path applies with setList.
            pageIndex = 0;
            GetData(true, false);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            String label = DateUtils.formatDateTime(getContext(),
                    System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                            | DateUtils.FORMAT_ABBREV_ALL);

            // Update the LastUpdatedLabel
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            // Paging stops once pageIndex has been advanced up to pageCount: with pageCount 2, two
            // pull-ups request pages 1 and 2, and the third shows the toast.
            if (pageIndex == pageCount) {
                ShowToast("没有更多插件了");
                // The stop path still ends the pull animation, but through mHandler, so it runs on
                // a later pass of the handler's looper rather than inside this callback.
                mHandler.sendEmptyMessage(1);
            } else {
                pageIndex++;
                GetData(true, false);
            }
        }
    };

    /**
     * Ignores the message's what; any message refreshes the adapter for the current activityType
     * and closes the refresh indicator.
     */
    private Handler mHandler = new Handler() {

        public void handleMessage(Message msg) {
            if (activityType == 3) {
                freeAdapter.notifyDataSetChanged();
            } else {
                adapter.notifyDataSetChanged();
            }

            lv.onRefreshComplete();
        }
    };

    /**
     * The position is shifted down by one before indexing the adapter, treating row 0 as the
     * pull-to-refresh view's header. The chosen rule's guid, flag and activityType go to the
     * detail screen.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        String id_str;
        if (activityType == 3) {
            id_str = freeAdapter.getItem(position - 1).getGuid();
        } else {
            id_str = adapter.getItem(position - 1).getGuid();
        }

        bundle.putString("id", id_str);
        bundle.putInt("flag", flag);
        bundle.putInt("type", activityType);
        Log.e("jack", "----1------  onItemClick: " + (position - 1));
        Log.e("jack", "----1------  onItemClick: " + id_str);
        switchToActivityForResult(AddValueDetailAct.class, bundle, DETAIL);
    }

    /**
     * Only an OK result for the DETAIL request reloads the list; other results and request codes
     * leave it as it is.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == DETAIL) {
            if (resultCode == mActivity.RESULT_OK) {
                fresh();
            }
        }
    }

    /**
     * Reloads from the first page through the first-load path, which builds the list even when
     * the first load found nothing.
     */
    public void fresh() {
        Log.e("jack", "fresh: ");
        pageIndex = 0;
        GetData(false, false);
    }


}
