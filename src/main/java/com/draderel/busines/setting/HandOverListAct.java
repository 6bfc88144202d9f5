/*
 * Lists past shift handovers with two drop-down filters, period and operator, and loads them page
 * by page with pull-to-refresh; tapping a row opens HandOverDetailAct for that handover's guid.
 * Setup waits on the network: init only requests the filter options. When they arrive, initMenu
 * builds the two option lists, initList builds the refreshable list and installs everything in
 * mDropDownMenu, and the first page is fetched. getShiftNoteList is the single loading path for
 * filter changes, the custom date dialog and both pull directions. It reads the checked values
 * from the two adapters and shares pageIndex, which resets to 1 for a fresh query and advances
 * after each loaded page.
 */
package com.draderel.busines.setting;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draderel.busines.main.adapter.ListDropDownAdapter;
import com.draderel.busines.main.bean.Condition;
import com.draderel.busines.setting.adapter.HandOverListAdapter;
import com.draderel.busines.setting.bean.ShiftNoteConditionBean;
import com.draderel.busines.setting.bean.ShiftNoteListBean;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.view.DropDownMenu;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.commonmodule.weidget.picktime.OnSureLisener;
import com.draderel.commonmodule.weidget.picktime.PickDateUtils;
import com.draderel.easystore.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HandOverListAct extends BaseActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.handover_list_dropdownmenu)
    DropDownMenu mDropDownMenu;
    // 时间，工号选项
    private ListDropDownAdapter timeAdapter,accountAdapter;
    /**
     * Filled in initMenu with the period list first and the operator list second, so index i pairs
     * with headers[i] when both go to mDropDownMenu.
     */
    private List<View> popupViews = new ArrayList<>();
    /**
     * Tab titles; an entry is overwritten with the first option's key name whenever an item in
     * that menu is chosen.
     */
    private String[] headers = {"交班时间", "交班工号"};
    /**
     * One-based number of the next page to request; after pages 1 and 2 have loaded it holds 3.
     */
    private int pageIndex = 1;

    private PullToRefreshListView lv;
    private HandOverListAdapter adapter;

    private ShiftNoteConditionBean shiftNoteConditionBean;
    /**
     * Last page response, kept so that pulling up can read its page count.
     */
    private ShiftNoteListBean shiftNoteListBean;

    /**
     * Custom range bounds as yyyyMMddHHmmss strings; they are sent only while the custom period is
     * checked, and empty strings are sent otherwise.
     */
    private String startDate = "", endData = "";
    /**
     * Given to the adapter when it is created; later pages reach it through adapter.setList and
     * addList.
     */
    private List<ShiftNoteListBean.ShiftHistoryBean> list = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_handover_list;
    }

    @Override
    protected void findViews() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initGetData() {
    }

    @Override
    protected void init() {
        topbar.setTitle("交班记录", "");
        // The list and the menus are built only after this request succeeds; if it fails, no list
        // is shown.
        queryShiftNoteCondition();
    }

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

    private void queryShiftNoteCondition() {
        String url = "ShiftLogin/QueryShiftNoteCondition";
        OkHttpClientManager.getInstance().getAsyn(url, new ActResultCallback<JsonMessage<ShiftNoteConditionBean>>() {
            @Override
            public void onSuccess(JsonMessage<ShiftNoteConditionBean> msg) {
                if (msg.isSuccess()) {
                    // Order matters: initMenu creates the adapters and popup views that initList
                    // hands to the drop-down menu, and getShiftNoteList reads both adapters.
                    shiftNoteConditionBean = msg.getData();
                    initMenu();
                    initList();
                    getShiftNoteList(false, true);
                } else {
                    ShowToast(msg.getMessage());
                }
            }

            @Override
            public void onFailure(JsonMessage<ShiftNoteConditionBean> msg) {

            }
        }, new AsyncNoticeBean(true, "", context));
    }

    private void initMenu() {
        // init dropdownview
        final ListView userView = new ListView(this);
        userView.setDividerHeight(0);
        // userView holds the period options and backs the first tab, and timeView holds the
        // operators and backs the second.
        timeAdapter = new ListDropDownAdapter(this, shiftNoteConditionBean.getPeriodList());
        userView.setAdapter(timeAdapter);

        final ListView timeView = new ListView(this);
        timeView.setDividerHeight(0);
        accountAdapter = new ListDropDownAdapter(this, shiftNoteConditionBean.getOperatorList());
        timeView.setAdapter(accountAdapter);

        //add data
        popupViews.add(userView);
        popupViews.add(timeView);

        userView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                timeAdapter.setCheckItem(position);
                // The tab shows the first option's key name for position 0 and the chosen option's
                // key name for any other position; headers[0] is refreshed from the first option
                // in either case.
                headers[0] = ((Condition) shiftNoteConditionBean.getPeriodList().get(0)).getKeyName();
                // 把tab上的text设置为选中的text
                mDropDownMenu.setTabText(position == 0 ? headers[0] : ((Condition) shiftNoteConditionBean.getPeriodList().get(position)).getKeyName());
                mDropDownMenu.closeMenu();

                // Choosing the custom period defers loading until dates are picked in
                // showCustomView; any other period reloads page 1 at once with a loading notice.
                if (((Condition) shiftNoteConditionBean.getPeriodList().get(position)).getKeyName().equals("自定义")) {
                    showCustomView();
                } else {
                    getShiftNoteList(true, true);
                }
            }
        });

        timeView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                accountAdapter.setCheckItem(position);
                // Same tab-text rule as the period menu; every operator choice reloads page 1.
                headers[1] = ((Condition) shiftNoteConditionBean.getOperatorList().get(0)).getKeyName();
                mDropDownMenu.setTabText(position == 0 ? headers[1] : ((Condition) shiftNoteConditionBean.getOperatorList().get(position)).getKeyName());
                mDropDownMenu.closeMenu();
                getShiftNoteList(true, true);
            }
        });
    }

    private void initList() {
        // The list is created in code with both pull directions enabled and becomes the content
        // view beneath the drop-down menu.
        lv = new PullToRefreshListView(context, PullToRefreshBase.Mode.BOTH);
        lv.setOnItemClickListener(this);
        adapter = new HandOverListAdapter(this, list);
        lv.setAdapter(adapter);
        lv.setOnRefreshListener(listener2);

        ListView actualListView = lv.getRefreshableView();
        actualListView.setDivider(null);
        this.registerForContextMenu(actualListView);
        lv.setMode(PullToRefreshBase.Mode.BOTH);
        mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, lv);

        // Fixes each popup list at 320 dp tall; this runs after setDropDownMenu and needs every
        // popup view to have layout params by then.
        for (int i = 0; i < popupViews.size(); i++) {
            View view = popupViews.get(i);
            ViewGroup.LayoutParams linearParams = view.getLayoutParams();
            linearParams.height = Utils.dp2px(context, 320);
            view.setLayoutParams(linearParams);
        }
    }

    /**
     * Pulling down reloads from page 1; pulling up loads pageIndex unless every page has already
     * been shown.
     */
    private PullToRefreshBase.OnRefreshListener2<ListView> listener2 = new PullToRefreshBase.OnRefreshListener2<ListView>() {

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            String label = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            pageIndex = 1;
            getShiftNoteList(false, true);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            String label = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

            // pageIndex points one past the last loaded page, so pageIndex - 1 equal to the page
            // count means all pages are loaded. With 3 pages, pageIndex is 4 after page 3 loads,
            // and the pull stops with a toast. Before any response, shiftNoteListBean is null and
            // the next page is requested anyway.
            if (shiftNoteListBean != null && pageIndex - 1 == shiftNoteListBean.getPageCount()) {
                ShowToast("没有更多了...");
                // Ending the refresh is posted to the main loop, so it runs after this pull
                // callback has returned.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        lv.onRefreshComplete();
                    }
                });
            } else {
                getShiftNoteList(false, false);
            }
        }
    };

    private void getShiftNoteList(Boolean showLoading, Boolean resetPage) {
        // The page is reset before the condition check, so even a call made before the conditions
        // load sets pageIndex to 1.
        if (resetPage) {
            pageIndex = 1;
        }
        if (shiftNoteConditionBean == null) {
            return;
        }

        String sd = "", ed = "";
        // Date bounds are sent only while the checked period is the custom one; otherwise
        // startTime and endTime go out empty.
        if (TextUtils.equals(timeAdapter.getConditionName(), "自定义")) {
            sd = startDate;
            ed = endData;
        }

        // The operator and period values come from the checked adapter items, so both menus must
        // exist before this runs.
        String url = "ShiftLogin/GetUnifyShiftNotePaged?userAccount=" + accountAdapter.getConditionValue()
                + "&datePeriod=" + timeAdapter.getConditionValue() + "&startTime=" + sd
                + "&endTime=" + ed + "&pageIndex=" + pageIndex + "&pageSize=";
        OkHttpClientManager.getInstance().getAsyn(url, new ActResultCallback<JsonMessage<ShiftNoteListBean>>() {
            @Override
            public void onSuccess(JsonMessage<ShiftNoteListBean> msg) {
                // The refresh indicator is stopped on every outcome: success, server-reported
                // error, or failure.
                lv.onRefreshComplete();
                if (!msg.isSuccess()) {
                    ShowToast(msg.getMessage());
                    return;
                }
                shiftNoteListBean = msg.getData();
                // Page 1 replaces the adapter's rows and later pages are appended, so a new filter
                // clears the old results.
                if (pageIndex == 1) {
                    adapter.setList(shiftNoteListBean.getShiftHistory());
                } else {
                    adapter.addList(shiftNoteListBean.getShiftHistory());
                }

                // Advanced only after a successful page, so a failed pull-up asks for the same
                // page the next time.
                pageIndex++;
            }

            @Override
            public void onFailure(JsonMessage<ShiftNoteListBean> jsonMessage) {
                lv.onRefreshComplete();
            }
        }, new AsyncNoticeBean(showLoading, "", context));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // position is one higher than the adapter index, so the first handover is at position 1
        // and reads index 0.
        bundle.putString("guid", ((ShiftNoteListBean.ShiftHistoryBean) adapter.getList().get(position - 1)).getGuid());
        switchToActivity(context, HandOverDetailAct.class, bundle);
    }

    private void showCustomView() {
        // The picker's default range is today, from 00:00:00 to 23:59:59 in the device's time
        // zone.
        Date start = new Date();
        start.setHours(0);
        start.setMinutes(0);
        start.setSeconds(0);
        Date end = new Date();
        end.setHours(23);
        end.setMinutes(59);
        end.setSeconds(59);

        PickDateUtils.showDatePickDialogSetDateInfo(HandOverListAct.this, new OnSureLisener() {
            @Override
            public void onSure(Date startDate, Date endDate) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(startDate);
                // Both bounds use yyyyMMddHHmmss, so a start of 08:30:05 on the chosen day yields
                // a string ending in 083005.
                DateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
                String start = format.format(calendar.getTime());

                calendar = Calendar.getInstance();
                calendar.setTime(endDate);
                String end = format.format(calendar.getTime());
                Log.d("devlog", "onSure1: start:" + start + " --end:" + end);

                // The picked range is kept on the activity, so later reloads, such as pulls, keep
                // sending it while the custom period stays checked.
                HandOverListAct.this.startDate = start;
                HandOverListAct.this.endData = end;
                getShiftNoteList(true, true);
            }
        }, start, end);
    }

}
