/*
 * Shows a sales statistics screen whose filters come from the server before any figures are
 * requested. Once "BillManage/GetUnifyQueryCondition" succeeds, the period and checkout-type lists
 * are built into drop-down tabs, the content view is wired up, and
 * "Statistics/GetUnifyStatisticsV1" is queried with the filter held in billSearchBean. Each
 * statistics response refills four map lists shared with SimpleAdapters and ten total fields.
 * Pickers, the store/account popup and grid taps all write into the same billSearchBean, which is
 * also passed whole to BillmangementAct. The order initConditionListView, then initList, then the
 * first query is required because each step uses what the previous one built.
 */
package com.draderel.busines.statistic;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draderel.busines.billmangement.BillmangementAct;
import com.draderel.busines.main.adapter.BillSingleShowAdapter;
import com.draderel.busines.main.adapter.ListDropDownAdapter;
import com.draderel.busines.main.bean.BillSearchNewBean;
import com.draderel.busines.main.bean.Condition;
import com.draderel.busines.main.bean.QueryConditionNewBean;
import com.draderel.busines.statistic.bean.StatisticBean;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.view.DescMsgDialog;
import com.draderel.commonmodule.view.DropDownMenu;
import com.draderel.commonmodule.view.PickShiftNoteDialog;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.commonmodule.weidget.picktime.OnSureLisener;
import com.draderel.commonmodule.weidget.picktime.PickDateUtils;
import com.draderel.easystore.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen state lives in fields set up by the server callbacks rather than in onCreate, so most
 * fields stay null until initMenu succeeds.
 */
public class NewStatisticAct2 extends BaseActivity {

    private TextView tvTypeStatistic;
    /**
     * gvTypeStatistic lists the per-checkout-way totals; all four grids are found in initList and
     * each is backed by one of the map lists below.
     */
    private GridView gvMemberPay,gvMobilePay,gvOtherPay,gvTypeStatistic; //会员支付、移动支付、其他支付

    /**
     * Each adapter keeps a reference to one of the map lists declared below, so those lists are
     * cleared and refilled in place; assigning new list objects would leave the adapters showing
     * stale rows.
     */
    private SimpleAdapter typeStatisticAdapter, memberPayAdapter, mobilePayAdapter,
            otherPayAdapter;

    // 订单金额
    private TextView tvOrderMoney, tvRevenue, tvActivityDiscount,
            tvCouponDiscount, tvPointDiscount, tvPayDiscount, tvThirdPay,
            tvServiceFee, tvIncome,tvTotalReceipt;

    /**
     * Tabs follow the headers order: index 0 is the period, 1 the checkout type, and 2 the
     * store/account popup.
     */
    private DropDownMenu mDropDownMenu;

    /**
     * Stays null until the condition request succeeds; getBillManagementList returns early while
     * it is null.
     */
    private QueryConditionNewBean queryConditionBean;
    /**
     * Rebuilt each time tab 2 is tapped; an item click dismisses it after starting a new query.
     */
    private PopupWindow popupWindow;
    private ListDropDownAdapter periodAdapter, operatorAdapter;
    private BillSingleShowAdapter billSingleShowAdapter;
    /**
     * Holds the whole current filter (period, dates, checkout way, store or account); listeners
     * change it and then re-query, and it is passed as a Parcelable to the bill list screen.
     */
    private BillSearchNewBean billSearchBean;
    /**
     * Latest non-null statistics response, read later by the refund dialog and by grid taps to
     * look up the tapped checkout way.
     */
    private StatisticBean statisticBean;
    /**
     * Order must match headers: period list, checkout-type list, then a placeholder for the popup
     * tab.
     */
    private List<View> popupViews = new ArrayList<>();
    /**
     * Default tab texts; entries 0 and 1 are shown again whenever the first item of the matching
     * list is picked.
     */
    private String headers[] = {"今日", "全部业务", "全部"};
    private View layEmpty;

    /**
     * Backing list of BillSingleShowAdapter; cleared and refilled so the adapter sees each search
     * result.
     */
    private List<QueryConditionNewBean.UserQueryListBean> userQueryListBeans = new ArrayList<>();

    /**
     * Maps use the keys "payWayDesc" and "payWayValue"; the three lists below use "payTypeDesc"
     * and "payWayValue", matching keyArr and keyArr2 in initList.
     */
    private List<Map<String, Object>> checkOutWayList = new ArrayList<>();
    private List<Map<String, Object>> normalPayDetailsList = new ArrayList<>();
    private List<Map<String, Object>> thirdPayDetailsList = new ArrayList<>();
    private List<Map<String, Object>> otherPayDetailsList = new ArrayList<>();

    @Override
    protected void findViews() {
        // The content stays hidden until the first successful statistics response, so empty or
        // zero values are not shown before a response arrives.
        mcontentView.setVisibility(View.INVISIBLE);
        mDropDownMenu = (DropDownMenu) $(R.id.new_statistic_act_dropdownmenu);
    }

    @Override
    protected void init() {

        topbar.setTitle("统计","");
        // The left button closes the screen; the right button has no action.
        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {
            @Override
            public void onleftClick() {
                finish();
            }

            @Override
            public void onrightClick() {

            }
        });

        // Must exist before initMenu, because its success callback ends in getBillManagementList,
        // which writes into this bean.
        billSearchBean = new BillSearchNewBean();
        initMenu();
    }

    private void initMenu() {
        String url = "BillManage/GetUnifyQueryCondition";
        Log.d("dana", "--------" + url);
        OkHttpClientManager.getInstance().getAsyn(url, new ActResultCallback<JsonMessage<QueryConditionNewBean>>() {
            @Override
            public void onFailure(JsonMessage<QueryConditionNewBean> bean) {
                // A failed request leaves the screen with no menu and no figures; only the message
                // is shown.
                ShowToast(bean.getMessage());
            }

            @Override
            public void onSuccess(JsonMessage<QueryConditionNewBean> bean) {
                // Order matters: initConditionListView creates the adapters and popupViews that
                // initList hands to the DropDownMenu, and getBillManagementList reads the checked
                // items of those adapters.
                if (bean.isSuccess()) {
                    queryConditionBean = bean.getData();
                    initConditionListView();
                    initList();
                    getBillManagementList(true);
                } else {
                    ShowToast(bean.getMessage());
                }
            }
        }, new AsyncNoticeBean(true, "", context));
    }

    // 条件选择
    private void initConditionListView() {
        List<Condition> operatorDatas = new ArrayList<Condition>();
        // Each checkout type becomes a Condition whose keyName is shown and whose value is sent;
        // ListDropDownAdapter later reports the checked item's name and value.
        for (QueryConditionNewBean.CheckOutTypeListBean checkOutTypeListBean : queryConditionBean
                .getCheckOutTypeList()) {
            Condition condition = new Condition();
            condition.setKeyName(checkOutTypeListBean.getKeyName());
            condition.setValue(checkOutTypeListBean.getKeyValue());
            operatorDatas.add(condition);
        }

        List<Condition> periodDatas = new ArrayList<Condition>();
        for (QueryConditionNewBean.PeriodListBean periodListBean : queryConditionBean.getShiftLoginPeriodList()) {
            Condition condition = new Condition();
            condition.setKeyName(periodListBean.getKeyName());
            condition.setValue(periodListBean.getKeyValue());
            periodDatas.add(condition);
        }

        // Placeholder for the third tab, whose content is the popup opened from the DropDownMenu
        // callback instead.
        final ListView emptyView = new ListView(this);
        emptyView.setDividerHeight(0);

        ListView operatorView = new ListView(this);
        operatorView.setDividerHeight(0);
        operatorAdapter = new ListDropDownAdapter(this, operatorDatas);
        operatorView.setAdapter(operatorAdapter);

        ListView periodView = new ListView(this);
        periodView.setDividerHeight(0);
        periodAdapter = new ListDropDownAdapter(this, periodDatas);
        periodView.setAdapter(periodAdapter);

        // init popupViews
        popupViews.add(periodView);
        popupViews.add(operatorView);
        popupViews.add(emptyView);

        periodView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                periodAdapter.setCheckItem(position);
                // Position 0 restores the default "今日" text; for example, picking position 2 shows
                // that period's own keyName.
                mDropDownMenu.setTabText(position == 0 ? headers[0] : queryConditionBean.getShiftLoginPeriodList().get(position).getKeyName());
                mDropDownMenu.closeMenu();
                // "交班班次" and "自定义" open pickers that run the query themselves once confirmed;
                // every other period queries at once. The tab text changes even if a picker is
                // cancelled.
                if (queryConditionBean.getShiftLoginPeriodList().get(position).getKeyName().equals("交班班次")) {
                    showShiftRecordView();
                } else if (queryConditionBean.getShiftLoginPeriodList().get(position).getKeyName().equals("自定义")) {
                    showCustomView();
                } else {
                    getBillManagementList(true);
                }
            }
        });

        operatorView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                operatorAdapter.setCheckItem(position);
                // Position 0 shows the default "全部业务" text instead of the item's name.
                mDropDownMenu.setTabText(position == 0 ? headers[1] : queryConditionBean.getCheckOutTypeList().get(position).getKeyName());
                mDropDownMenu.closeMenu();
                getBillManagementList(true);
            }
        });
    }

    // 获取统计列表
    public void getBillManagementList(Boolean isDialog) {
        if (queryConditionBean == null) {
            return;
        }
        // The period name decides whether the start and end dates set by the pickers are kept or
        // cleared.
        String period = periodAdapter.getConditionName();
        billSearchBean.setDatePeriod(periodAdapter.getConditionValue());
        // For preset periods the dates are blanked so a range from an earlier custom or shift
        // choice is not sent along with them.
        if (!period.equals("自定义") && !period.equals("交班班次")) {
            billSearchBean.setStartDate("");
            billSearchBean.setEndDate("");
        }
        // This overwrites any checkout way left in the bean by a grid tap, so the drop-down choice
        // always rules the statistics query.
        billSearchBean.setCheckoutWay(operatorAdapter.getConditionValue());
        // The query string comes from billSearchBean as filled above.
        final String url = "Statistics/GetUnifyStatisticsV1/?"
                + billSearchBean.getStatisticConditionStr();

        Log.d("dana", "--------" + url);
        OkHttpClientManager.getInstance().getAsyn(url, new ActResultCallback<JsonMessage<StatisticBean>>() {
            @Override
            public void onFailure(JsonMessage<StatisticBean> bean) {
            }

            @Override
            public void onSuccess(JsonMessage<StatisticBean> bean) {

                if (bean.isSuccess()) {
                    // A successful reply with no data shows the empty layout, but the lists and
                    // statisticBean keep their previous contents.
                    if (bean.getData() == null) {
                        mcontentView.setVisibility(View.VISIBLE);
                        layEmpty.setVisibility(View.VISIBLE);
                        return;
                    }
                    NewStatisticAct2.this.statisticBean = bean.getData();
                    layEmpty.setVisibility(View.GONE);
                    mcontentView.setVisibility(View.VISIBLE);

                    // Cleared in place because the adapters hold these exact list objects.
                    checkOutWayList.clear();
                    normalPayDetailsList.clear();
                    thirdPayDetailsList.clear();
                    otherPayDetailsList.clear();

                    // With no checkout ways, the title and grid for that section are hidden rather
                    // than shown empty.
                    if (NewStatisticAct2.this.statisticBean.getCheckOutWayList()
                            .size() == 0) {
                        tvTypeStatistic.setVisibility(View.GONE);
                        gvTypeStatistic.setVisibility(View.GONE);
                    } else {
                        tvTypeStatistic.setVisibility(View.VISIBLE);
                        gvTypeStatistic.setVisibility(View.VISIBLE);
                    }

                    // Each checkout way becomes one grid cell: description for tvName, amount for
                    // tvValue.
                    for (int i = 0; i < NewStatisticAct2.this.statisticBean.getCheckOutWayList().size(); i++) {
                        Map<String, Object> map = new HashMap<String, Object>();
                        map.put("payWayDesc",
                                NewStatisticAct2.this.statisticBean.getCheckOutWayList()
                                        .get(i).getPayWayDesc());
                        map.put("payWayValue",
                                NewStatisticAct2.this.statisticBean
                                        .getCheckOutWayList().get(i)
                                        .getPayWayValue());
                        checkOutWayList.add(map);
                    }

                    // Normal, third-party and other payment details fill the member, mobile and
                    // other grids the same way.
                    for (int i = 0; i < NewStatisticAct2.this.statisticBean
                            .getCheckOutTypeList().getNormalPayDetails()
                            .size(); i++) {
                        Map<String, Object> map = new HashMap<String, Object>();
                        map.put("payTypeDesc", NewStatisticAct2.this.statisticBean
                                .getCheckOutTypeList().getNormalPayDetails()
                                .get(i).getPayTypeDesc());
                        map.put("payWayValue", NewStatisticAct2.this.statisticBean
                                .getCheckOutTypeList().getNormalPayDetails()
                                .get(i).getPayWayValue());
                        normalPayDetailsList.add(map);
                    }

                    for (int i = 0; i < NewStatisticAct2.this.statisticBean.getCheckOutTypeList().getThirdPayDetails().size(); i++) {
                        Map<String, Object> map = new HashMap<String, Object>();
                        map.put("payTypeDesc", NewStatisticAct2.this.statisticBean.getCheckOutTypeList().getThirdPayDetails().get(i).getPayTypeDesc());
                        map.put("payWayValue", NewStatisticAct2.this.statisticBean.getCheckOutTypeList().getThirdPayDetails().get(i).getPayWayValue());
                        thirdPayDetailsList.add(map);
                    }

                    for (int i = 0; i < NewStatisticAct2.this.statisticBean.getCheckOutTypeList().getOtherPayDetails().size(); i++) {
                        Map<String, Object> map = new HashMap<String, Object>();
                        map.put("payTypeDesc", NewStatisticAct2.this.statisticBean.getCheckOutTypeList().getOtherPayDetails().get(i).getPayTypeDesc());
                        map.put("payWayValue", NewStatisticAct2.this.statisticBean.getCheckOutTypeList().getOtherPayDetails().get(i).getPayWayValue());
                        otherPayDetailsList.add(map);
                    }
                    // Adapters are told to refresh only after all four lists are rebuilt.
                    typeStatisticAdapter.notifyDataSetChanged();
                    memberPayAdapter.notifyDataSetChanged();
                    mobilePayAdapter.notifyDataSetChanged();
                    otherPayAdapter.notifyDataSetChanged();
                    // statisticBean is the field just set from bean.getData(), so this is the same
                    // response.
                    setTotalText(statisticBean);
                } else {
                    showMsg(bean.getMessage());
                }
            }
        }, new AsyncNoticeBean(isDialog, "", context));
    }

    /**
     * Copies the ten totals from the response directly into their text views with no formatting.
     */
    private void setTotalText(StatisticBean bean) {
        tvOrderMoney.setText(bean.getOrderTotalMoney());
        tvRevenue.setText(bean.getOrderTotalPaid());
        tvActivityDiscount.setText(bean.getActivityPreferential());
        tvCouponDiscount.setText(bean.getCouponPreferential());
        tvPointDiscount.setText(bean.getPointPreferential());
        tvPayDiscount.setText(bean.getPayMentPreferential());
        tvThirdPay.setText(bean.getTotalThirdPay());
        tvServiceFee.setText(bean.getTotalServiceCharge());
        tvIncome.setText(bean.getTotalReceived());
        tvTotalReceipt.setText(bean.getTotalReceipt());
    }

    /**
     * Builds the content view handed to the DropDownMenu, binds its text views and grids, and sets
     * popup heights; popupViews must already be filled when this runs.
     */
    private void initList() {
        View view = LayoutInflater.from(this).inflate(
                R.layout.new_statistic_listview, null);
        layEmpty = view.findViewById(R.id.layEmpty);

        RelativeLayout layOrderMoney = (RelativeLayout) view
                .findViewById(R.id.layOrderMoney);
        LinearLayout layOrderDetail = (LinearLayout) view
                .findViewById(R.id.layOrderDetail);

        tvOrderMoney = (TextView) view.findViewById(R.id.tvOrderMoney);
        tvRevenue = (TextView) view.findViewById(R.id.tvRevenue);
        tvActivityDiscount = (TextView) view
                .findViewById(R.id.tvActivityDiscount);
        tvCouponDiscount = (TextView) view.findViewById(R.id.tvCouponDiscount);
        tvPointDiscount = (TextView) view.findViewById(R.id.tvPointDiscount);
        tvPayDiscount = (TextView) view.findViewById(R.id.tvPayDiscount);
        tvThirdPay = (TextView) view.findViewById(R.id.tvThirdPay);
        tvServiceFee = (TextView) view.findViewById(R.id.tvServiceFee);
        tvIncome = (TextView) view.findViewById(R.id.tvIncome);
        tvTotalReceipt = (TextView) view.findViewById(R.id.tvTotalReceipt);

        tvTypeStatistic = (TextView) view.findViewById(R.id.tvTypeStatistic);

        gvTypeStatistic = (GridView) view.findViewById(R.id.gvTypeStatistic);

        gvMemberPay = (GridView) view.findViewById(R.id.gvMemberPay);
        gvMobilePay = (GridView) view.findViewById(R.id.gvMobilePay);
        gvOtherPay = (GridView) view.findViewById(R.id.gvOtherPay);

        // Tapping the order-money area explains how the totals are derived and shows the refund
        // total.
        layOrderMoney.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                List<String> desc = new ArrayList<>();
                desc.add("优惠金额:");
                desc.add("活动优惠+券优惠+积分优惠+收款优惠");
                desc.add("1.原价总额 = 实付金额+优惠金额");
                desc.add("2.手续费 = 单笔订单金额×交易费率");
                desc.add("3.实收净额 = 移动支付收款-手续费");
                // The refund figure comes from the last response stored in statisticBean.
                desc.add("4.退款金额："+statisticBean.getTotalRevoke()+"元");
                new DescMsgDialog(context).builder().setTitle("")
                        .setContent(desc)
                        .setButton("我知道了", new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                            }
                        }).show();
            }
        });
        // Opens the bill list filtered by the current billSearchBean.
        layOrderDetail.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Bundle b = new Bundle();
                b.putParcelable("billSearchData", billSearchBean);
                switchToActivity(NewStatisticAct2.this,
                        BillmangementAct.class, b);
            }
        });

        // keyArr serves the checkout-way grid and keyArr2 the three payment grids; both map to
        // tvName and tvValue in order.
        String[] keyArr = new String[]{"payWayDesc", "payWayValue"};
        String[] keyArr2 = new String[]{"payTypeDesc", "payWayValue"};
        int[] valueId = new int[]{R.id.tvName, R.id.tvValue};
        // The checkout-way grid uses its own item layout; the three payment grids share
        // payway_gridview_item.
        typeStatisticAdapter = new SimpleAdapter(context, checkOutWayList,
                R.layout.typestatistic_gridview_item, keyArr, new int[]{
                R.id.tvName, R.id.tvValue});
        memberPayAdapter = new SimpleAdapter(context, normalPayDetailsList,
                R.layout.payway_gridview_item, keyArr2, valueId);
        mobilePayAdapter = new SimpleAdapter(context, thirdPayDetailsList,
                R.layout.payway_gridview_item, keyArr2, valueId);
        otherPayAdapter = new SimpleAdapter(context, otherPayDetailsList,
                R.layout.payway_gridview_item, keyArr2, valueId);

        gvTypeStatistic.setAdapter(typeStatisticAdapter);
        gvTypeStatistic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Rapid repeat taps are dropped so the bill list is not opened twice.
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                // The tapped way's code is turned into a string and stored in the shared bean
                // before it is sent; the next statistics query replaces it with the drop-down
                // value.
                billSearchBean
                        .setCheckoutWay(""
                                + NewStatisticAct2.this.statisticBean
                                .getCheckOutWayList().get(position)
                                .getCheckOutWay());
                Bundle b = new Bundle();
                b.putParcelable("billSearchData", billSearchBean);
                switchToActivity(NewStatisticAct2.this,
                        BillmangementAct.class, b);
            }
        });

        gvMemberPay.setAdapter(memberPayAdapter);
        gvMobilePay.setAdapter(mobilePayAdapter);
        gvOtherPay.setAdapter(otherPayAdapter);

        // Tapping the empty layout repeats the query with the current filter.
        layEmpty.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getBillManagementList(true);
            }
        });

        // The callback gets the tapped tab index; only index 2 opens the store/account popup.
        mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, view, new DropDownMenu.DropDownCallBack() {
            @Override
            public void onClick(int data) {
                if (data == 2) {
                    initPopupWindow();
                }
            }
        });
        // All three popup lists get the same height of 40dp per period item, so five periods give
        // 200dp each, the checkout-type list included, whatever its own count.
        ListView periodView = (ListView) popupViews.get(0);
        ListAdapter adapter = periodView.getAdapter();
        int count = adapter.getCount();
        for (int i = 0; i < popupViews.size(); i++) {
            View tempView = popupViews.get(i);
            ViewGroup.LayoutParams layoutParams = tempView.getLayoutParams();
            layoutParams.height = Utils.dp2px(this, 40 * count);
            tempView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Builds a new right-side popup each time, listing stores and their accounts with a text
     * search.
     */
    private void initPopupWindow() {
        View pop_root = getLayoutInflater().inflate(R.layout.pop_bill_condition, null);

        // Focusable, content width and full height, so it takes focus and can be dismissed by
        // touching outside.
        popupWindow = new PopupWindow(pop_root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setAnimationStyle(R.style.AnimationRightFade);
        ColorDrawable dw = new ColorDrawable(0xffffffff);
        popupWindow.setBackgroundDrawable(dw);
        // A fresh copy of the activity layout is used only as the anchor for showAtLocation.
        View rootView = getLayoutInflater().inflate(R.layout.activity_new_statistic2, null);
        popupWindow.showAtLocation(rootView, Gravity.RIGHT, 0, 500);
        // Dims the window behind the popup; popupDismissListener restores full opacity.
        backgroundAlpha(0.5f);
        popupWindow.setOnDismissListener(new popupDismissListener());

        // Returning false lets touches continue to the popup's child views.
        pop_root.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return false;
            }
        });

        TextView tvSearch = (TextView) pop_root.findViewById(R.id.tvSearch);
        final EditText etSearch = (EditText) pop_root.findViewById(R.id.etSearch);
        PullToRefreshListView lvSingle = (PullToRefreshListView) pop_root.findViewById(R.id.lvSingle);
        ListView listView = lvSingle.getRefreshableView();
        registerForContextMenu(listView);

        // Pull-to-refresh is turned off; the list is filled only from the local condition data.
        lvSingle.setMode(PullToRefreshBase.Mode.DISABLED);

        userQueryListBeans.clear();
        // The initial list is unfiltered and starts with the "全部工号" row.
        userQueryListBeans.addAll(getUserQueryList(false,"",queryConditionBean.getUserQueryList()));

        billSingleShowAdapter = new BillSingleShowAdapter(this, userQueryListBeans);
        billSingleShowAdapter.setItemListener(new BillSingleShowAdapter.ItemListener() {
            @Override
            public void onItemClick(int data) {
                QueryConditionNewBean.UserQueryListBean listBean = (QueryConditionNewBean.UserQueryListBean) billSingleShowAdapter.getItem(data);
                mDropDownMenu.setTabText(listBean.getChainStoreName());
                mDropDownMenu.closeMenu();
                // Account rows carry the account in chainStoreGuid, so it is sent as userAccount
                // with the store cleared; store rows send the store guid with the account cleared.
                if (listBean.isChild()) {
                    billSearchBean.setUserAccount(listBean.getChainStoreGuid());
                    billSearchBean.setChainStoreGuid("");
                } else {
                    billSearchBean.setUserAccount("");
                    billSearchBean.setChainStoreGuid(listBean.getChainStoreGuid());
                }
                getBillManagementList(true);
                popupWindow.dismiss();
            }
        });
        lvSingle.setAdapter(billSingleShowAdapter);

        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                userQueryListBeans.clear();
                // Each search filters the full list from queryConditionBean, not the rows shown
                // now, so a new search is never narrowed by the last one.
                userQueryListBeans.addAll(getUserQueryList(true,etSearch.getText().toString().trim(),queryConditionBean.getUserQueryList()));
                billSingleShowAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Flattens stores and their accounts into one list of rows; account rows are new beans marked
     * as child with the name "userName (account)" and the account in chainStoreGuid.
     */
    private List<QueryConditionNewBean.UserQueryListBean> getUserQueryList(boolean isSearch,String contact,List<QueryConditionNewBean.UserQueryListBean> userQueryList){
        List<QueryConditionNewBean.UserQueryListBean> resultList = new ArrayList<>();

        // Empty search text takes the unfiltered branch, so a cleared search brings back the full
        // list with the "全部工号" row.
        if (isSearch && !TextUtils.isEmpty(contact)){
            for (QueryConditionNewBean.UserQueryListBean parent:userQueryList){
                // A store whose name contains the text is shown with all its accounts; otherwise
                // only its matching accounts are added. For example, text "01" skips store "A" but
                // adds account "Li (1001)" because "1001" contains "01". Matching is
                // case-sensitive.
                if (parent.getChainStoreName().contains(contact)){
                    resultList.add(parent);
                    if (parent.getUserAccountList()!=null && parent.getUserAccountList().size()>0){
                        for (QueryConditionNewBean.UserQueryListBean.UserAccountListBean child:parent.getUserAccountList()){
                            QueryConditionNewBean.UserQueryListBean item = new QueryConditionNewBean.UserQueryListBean();
                            item.setChainStoreName(child.getUserName()+" ("+child.getUserAccount()+")");
                            item.setChainStoreGuid(child.getUserAccount());
                            item.setChild(true);
                            resultList.add(item);
                        }
                    }
                } else {
                    if (parent.getUserAccountList()!=null && parent.getUserAccountList().size()!=0){
                        for (QueryConditionNewBean.UserQueryListBean.UserAccountListBean child:parent.getUserAccountList()){
                            if (child.getUserName().contains(contact) || child.getUserAccount().contains(contact)){
                                QueryConditionNewBean.UserQueryListBean item = new QueryConditionNewBean.UserQueryListBean();
                                item.setChainStoreName(child.getUserName()+" ("+child.getUserAccount()+")");
                                item.setChainStoreGuid(child.getUserAccount());
                                item.setChild(true);
                                resultList.add(item);
                            }
                        }
                    }
                }
            }
        } else {
            // Unfiltered rows start with "全部工号" and an empty guid, then each store followed by its
            // accounts.
            QueryConditionNewBean.UserQueryListBean item = new QueryConditionNewBean.UserQueryListBean();
            item.setChainStoreName("全部工号");
            item.setChainStoreGuid("");
            resultList.add(item);
            for (QueryConditionNewBean.UserQueryListBean parent:userQueryList){
                resultList.add(parent);
                if (parent.getUserAccountList()!=null && parent.getUserAccountList().size()>0){
                    for (QueryConditionNewBean.UserQueryListBean.UserAccountListBean child:parent.getUserAccountList()){
                        QueryConditionNewBean.UserQueryListBean item1 = new QueryConditionNewBean.UserQueryListBean();
                        item1.setChainStoreName(child.getUserName()+" ("+child.getUserAccount()+")");
                        item1.setChainStoreGuid(child.getUserAccount());
                        item1.setChild(true);
                        resultList.add(item1);
                    }
                }
            }
        }
        return resultList;
    }

    // 交班班次选择
    private void showShiftRecordView() {
        // The picker is filled with the shift records from the condition response.
        PickShiftNoteDialog pickShiftNoteDialog = new PickShiftNoteDialog(context, queryConditionBean
                .getShiftDateRecode());
        pickShiftNoteDialog.setOnSureLisener(new PickShiftNoteDialog.OnChooseListener() {
            @Override
            public void sure(String shiftTimeNote, String startDate,
                             String endDate) {
                // Spaces, colons and hyphens are removed, so a value shaped like "YYYY-MM-DD
                // hh:mm:ss" becomes "YYYYMMDDhhmmss", the same form the custom picker produces.
                String shortStar = startDate.replace(" ", "").replace(":", "")
                        .replace("-", "");
                String shortEnd = endDate.replace(" ", "").replace(":", "")
                        .replace("-", "");
                billSearchBean.setStartDate(shortStar);
                billSearchBean.setEndDate(shortEnd);
                getBillManagementList(true);
            }
        });
        pickShiftNoteDialog.show();

    }

    private void showCustomView() {
        // The default range is today from 00:00:00 to 23:59:59 in local time; the leftover
        // milliseconds do not matter because the output format stops at seconds.
        Date start = new Date();
        start.setHours(0);
        start.setMinutes(0);
        start.setSeconds(0);

        Date end = new Date();
        end.setHours(23);
        end.setMinutes(59);
        end.setSeconds(59);

        PickDateUtils.showDatePickDialogSetDateInfo(NewStatisticAct2.this,
                new OnSureLisener() {
                    @Override
                    public void onSure(Date startDate, Date endDate) {
                        // Each chosen date is formatted as 14 digits, yyyyMMddHHmmss, before being
                        // stored in the bean.
                        Calendar c = Calendar.getInstance();
                        c.setTime(startDate);
                        SimpleDateFormat formatter = new SimpleDateFormat(
                                "yyyyMMddHHmmss");
                        String startTime = formatter.format(c.getTime());

                        c = Calendar.getInstance();
                        c.setTime(endDate);
                        formatter = new SimpleDateFormat("yyyyMMddHHmmss");
                        String endTime = formatter.format(c.getTime());

                        Log.d("kmr", "onSure1: start:" + startTime + " --end:" + endTime);
                        billSearchBean.setStartDate(startTime);
                        billSearchBean.setEndDate(endTime);
                        getBillManagementList(true);
                    }
                }, start, end);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_new_statistic2;
    }

    @Override
    protected void initGetData() {

    }

    @Override
    protected void widgetListener() {

    }

    /**
     * Runs on every dismiss, whether after a selection or an outside tap: closes the drop-down and
     * removes the dimming.
     */
    private class popupDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            mDropDownMenu.closeMenu();
            backgroundAlpha(1f);
        }
    }
}
