/*
 * Shows a paged, pull-to-refresh list of new-member gift rules from
 * Activity/GetNewPeopleRuleActivityList, filtered by flag. initData runs a first load that refills
 * list and reads the page count, and builds NewMemberAdapter through initList when there is at
 * least one page. Later pulls call GetData in refresh mode, where page 0 replaces the adapter's
 * rows and later pages append. Rejected or failed refreshes close the pull indicator, and a failed
 * page-up rolls pageIndex back. Tapping a row opens NewMemberDetailAct, and an OK result reloads
 * from page 0.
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
import com.squareup.okhttp.Request;
import com.draderel.busines.marking.NewMemberDetailAct;
import com.draderel.busines.marking.adapter.NewMemberAdapter;
import com.draderel.busines.marking.bean.NewMemberGiftRules;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.fragment.BaseFragment;
import com.draderel.easystore.R;

import java.util.ArrayList;
import java.util.List;

public class NewMemberFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    /**
     * Sent as the flag query parameter and passed to the adapter and detail screen; call setFlag
     * before initData.
     */
    private int flag;

    public void setFlag(int flag) {
        this.flag = flag;
    }

    /**
     * Zero-based page to request; pull-down sets it to 0, pull-up adds one, and a failed refresh
     * takes one back.
     */
    private int pageIndex = 0;
    private int pageSize = 20;
    /**
     * Page count from the last first load; it chooses the empty view, the pull mode and where
     * pull-up stops.
     */
    private int pageCount = 0;
    private PullToRefreshListView lv;
    private List<NewMemberGiftRules> list = new ArrayList<>();
    private NewMemberAdapter newMemberAdapter;
    private TextView empty;
    public static final int DETAIL = 1;


    @Override
    protected View initView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_fresh_newmember, viewGroup, false);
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
        // With flag 2 on page 0 this requests
        // Activity/GetNewPeopleRuleActivityList?flag=2&pageIndex=0&pageSize=20.
        String url = "Activity/GetNewPeopleRuleActivityList?flag=" + flag + "&pageIndex=" + pageIndex + "&pageSize=" + pageSize;

        OkHttpClientManager.getInstance()
                .getAsyn(url, new ActResultCallback<JsonMessage<List<NewMemberGiftRules>>>() {
                    @Override
                    public void onSuccess(JsonMessage<List<NewMemberGiftRules>> message) {
                        if (message.isSuccess()) {
                            // Refresh mode gives the page to the adapter initList built: setList
                            // on page 0 and addList after that.
                            if (isRefresh) {
                                if (pageIndex == 0) {
                                    dissMissDialoge();
                                    newMemberAdapter.setList(message.getData());
                                } else {
                                    newMemberAdapter.addList(message.getData());
                                }
                                lv.onRefreshComplete();
                            } else {
                                // First load refills list and reads the page count;
                                // Integer.parseInt throws NumberFormatException if the count is
                                // not numeric.
                                dissMissDialoge();
                                list.clear();
                                list.addAll(message.getData());
                                pageCount = Integer.parseInt(message.getPageCount());
                                // The empty view is chosen by page count, not by row count. Zero
                                // pages shows it and skips initList, so after an initial empty
                                // load no adapter or pull listener is attached.
                                if (pageCount == 0) {
                                    lv.setVisibility(View.GONE);
                                    empty.setVisibility(View.VISIBLE);
                                } else {
                                    lv.setVisibility(View.VISIBLE);
                                    empty.setVisibility(View.GONE);
                                    initList();
                                }
                            }
                        } else {
                            // A rejected refresh still closes the pull indicator before the server
                            // message is shown.
                            if (isRefresh) {
                                lv.onRefreshComplete();
                            }
                            ShowToast(message.getMessage());
                        }

                    }

                    // Reads nothing from message, so onError can pass null. In refresh mode it
                    // undoes the pull-up increment: if page 3 fails, pageIndex goes back to 2 and
                    // the next pull-up asks for page 3 again.
                    @Override
                    public void onFailure(JsonMessage<List<NewMemberGiftRules>> message) {
                        if (isRefresh) {
                            if (pageIndex > 0) {
                                pageIndex--;
                            }
                            lv.onRefreshComplete();
                        }
                    }

                    // A failed request reaches onError (which shows its toast), never onFailure;
                    // onAfter takes the loading dialog down.
                    @Override
                    public void onError(Request request, Exception e, AsyncNoticeBean bean) {
                        super.onError(request, e, bean);
                        onFailure(null);
                    }
                }, new AsyncNoticeBean(showLoading, "", getContext()), this);

    }

    /**
     * Builds a new NewMemberAdapter over list and wires the click and pull listeners. It then sets
     * the pull mode: pageCount 0 disables pulling, 1 allows pull-down only, and 2 or more adds
     * pull-up paging.
     */
    private void initList() {
        newMemberAdapter = new NewMemberAdapter(getContext(), list, flag);
        lv.setAdapter(newMemberAdapter);
        lv.setOnItemClickListener(this);
        lv.setOnRefreshListener(listener2);
        registerForContextMenu(lv.getRefreshableView());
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
            // Pull-down restarts at page 0, which the success path applies with setList.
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
            // Stops paging once pageIndex has reached pageCount. Otherwise it requests the next
            // page, and onFailure rolls that back if the request fails.
            if (pageIndex == pageCount) {
                ShowToast("没有更多插件了");
                // Ends the pull animation through mHandler, on a later pass of its looper, rather
                // than inside this callback.
                mHandler.sendEmptyMessage(1);
            } else {
                pageIndex++;
                GetData(true, false);
            }
        }
    };

    /**
     * Any message refreshes newMemberAdapter and closes the refresh indicator; the message's what
     * is ignored.
     */
    private Handler mHandler = new Handler() {

        public void handleMessage(Message msg) {
            newMemberAdapter.notifyDataSetChanged();
            lv.onRefreshComplete();
        }
    };

    /**
     * position - 1 skips row 0, treated as the pull-to-refresh header, to index the adapter; the
     * rule's guid and flag go to the detail screen.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        String id_str = newMemberAdapter.getItem(position - 1).getGuid();
        bundle.putString("id", id_str);
        bundle.putInt("flag", flag);
        Log.e("jack", "----1------  onItemClick: " + (position - 1));
        Log.e("jack", "----1------  onItemClick: " + id_str);
        switchToActivityForResult(NewMemberDetailAct.class, bundle, DETAIL);
    }


    /**
     * Only an OK result for the DETAIL request triggers fresh.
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
     * Resets to page 0 and reloads through the first-load path, which builds the list even when
     * the first load found nothing.
     */
    public void fresh() {
        Log.e("jack", "fresh: ");
        pageIndex = 0;
        GetData(false, false);
    }
}
