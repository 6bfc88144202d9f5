/*
 * Shows a paged, filterable list of bills and the total count and amount for the current filters.
 * The filter options are fetched first from BillManage/GetUnifyQueryCondition; their success
 * callback builds the period and checkout-way dropdowns, the list view and the dropdown menu, then
 * loads page one. Every later trigger funnels into getBillManagementList, which copies the
 * adapters, search label and search box into billSearchBean and requests
 * BillManage/GetUnifyBillPagedList. Those triggers are filter taps, the store/operator side popup,
 * the date and shift dialogs, the search button, a scan result, pull-to-refresh and a return from
 * the bill detail screen. The state they share is billSearchBean, pageIndex, pageCount and the
 * bill list.
 */
package com.draderel.busines.main.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.blankj.utilcode.util.StringUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.okhttp.Request;
import com.draderel.busines.billmangement.BillDetailNewAct;
import com.draderel.busines.login.WelcomeAct;
import com.draderel.busines.main.ReadCardScanAct;
import com.draderel.busines.main.adapter.BillMangerAdapter;
import com.draderel.busines.main.adapter.BillSingleShowAdapter;
import com.draderel.busines.main.adapter.ListDropDownAdapter;
import com.draderel.busines.main.bean.BillBean;
import com.draderel.busines.main.bean.BillSearchNewBean;
import com.draderel.busines.main.bean.Condition;
import com.draderel.busines.main.bean.MainBean;
import com.draderel.busines.main.bean.QueryConditionNewBean;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.fragment.BaseFragment;
import com.draderel.commonmodule.utils.LogUtils;
import com.draderel.commonmodule.utils.PermissionUtils;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.view.DropDownMenu;
import com.draderel.commonmodule.view.PickShiftNoteDialog;
import com.draderel.commonmodule.weidget.picktime.OnSureLisener;
import com.draderel.commonmodule.weidget.picktime.PickDateUtils;
import com.draderel.commonmodule.weidget.spinerwindow.AbstractSpinerAdapter;
import com.draderel.commonmodule.weidget.spinerwindow.CustemObject;
import com.draderel.commonmodule.weidget.spinerwindow.CustemSpinerAdapter;
import com.draderel.commonmodule.weidget.spinerwindow.SpinerPopWindow;
import com.draderel.easystore.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Serves as its own listener for three kinds of event: picks in the search-type spinner
 * (onItemClick(int)), clicks on the spinner label, scan icon and search button (onClick), and taps
 * on bill rows (onItemClick with an AdapterView).
 */
public class BillFragment extends BaseFragment implements AbstractSpinerAdapter.IOnItemSelectListener, View.OnClickListener, AdapterView.OnItemClickListener {
    private LinearLayout llSearch;
    private EditText edtSearch;
    private TextView tvSpinner;
    private TextView tvBillSearch;
    private ImageView imgScan;
    private ImageView imageArrow;
    private DropDownMenu mDropDownMenu;

    /**
     * Order and exact text both matter. Each label's position is the pos handled in
     * onItemClick(int), and getBillManagementList compares the same text against tvSpinner to
     * choose the search type, so an entry changed here must also change in those two places.
     */
    private String[] searchStr = {"单据号", "卡号/手机号", "实付金额", "交易单号"};

    private SpinerPopWindow mSpinerPopWindow;
    private AbstractSpinerAdapter mAdapter;
    private RotateAnimation animation;
    private RotateAnimation reverseAnimation;
    private PopupWindow popupWindow;
    private BillSingleShowAdapter billSingleShowAdapter;
    private TextView textDetial;
    private PullToRefreshListView lvBillManagement;
    private BillMangerAdapter listAdapter;
    private LinearLayout linearLayout;
    private View layEmpty;
    /**
     * Holds every filter sent with the list request. The dropdowns, search box, store popup and
     * date dialogs all write into this one object, and getBillConditionStr turns it into the query
     * string.
     */
    private BillSearchNewBean billSearchBean;

    private List<MainBean.UseraccountlistBean> userAccountList;
    /**
     * Stays null until the condition request succeeds; while it is null, setBillSearch and
     * getBillManagementList return without doing anything.
     */
    private QueryConditionNewBean queryConditionBean;
    private ListDropDownAdapter periodAdapter;
    private ListDropDownAdapter operatorAdapter;

    private static final int ReadCard_SCAN = 1;
    private static final int BACKORDER = 3;
    /**
     * The 1-based page requested next. It is reset to 1 for any fresh search and raised by one for
     * each pull-up that still has pages left.
     */
    private int pageIndex = 1;
    /**
     * Total pages from the last successful response. It is zero until then, so a pull-up before
     * the first load never equals pageIndex and simply asks for page 2.
     */
    private int pageCount = 0;
    /**
     * Filled once in initSpinner from searchStr, in the same order.
     */
    private List<CustemObject> nameList = new ArrayList<>();

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.fragment_main_bill, null);
        LogUtils.d("initView BillFragment");
        mDropDownMenu = (DropDownMenu) view.findViewById(R.id.stream_record_act_dropdownmenu);
        tvSpinner = view.findViewById(R.id.billmanagment_tv_spinner);
        edtSearch = view.findViewById(R.id.billmanagment_edt_search);
        tvBillSearch = view.findViewById(R.id.billmanagments_tv_search);
        llSearch = view.findViewById(R.id.billmanagment_ll_search);
        imgScan = view.findViewById(R.id.billmanagment_img_scan);
        imageArrow = (ImageView) view.findViewById(R.id.billmanagment_img_spinner);
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        billSearchBean = new BillSearchNewBean();
        // initMenu only starts an asynchronous request. The dropdown adapters, list view and first
        // load are all created in its success callback, so nothing here may touch periodAdapter,
        // operatorAdapter or lvBillManagement.
        initMenu();
        initSpinner();
        tvSpinner.setOnClickListener(this);
        imgScan.setOnClickListener(this);
        tvBillSearch.setOnClickListener(this);
    }

    /**
     * Applies a search prepared by a caller and replaces billSearchBean outright. If the
     * conditions have not loaded yet, the passed search is ignored rather than kept for later.
     */
    public void setBillSearch(BillSearchNewBean _billSearchBean) {
        if (_billSearchBean == null || queryConditionBean == null)
            return;
        this.billSearchBean = _billSearchBean;
        // Finds the row whose key value equals the search's date period and checks that row index
        // in periodAdapter. If nothing matches, the tab keeps its current text and selection.
        for (int i = 0, all = queryConditionBean.getPeriodList().size(); i < all; ++i) {
            QueryConditionNewBean.PeriodListBean childBean = queryConditionBean.getPeriodList().get(i);
            if (childBean.getKeyValue().equals(billSearchBean.getDatePeriod())) {
                mDropDownMenu.setTabText(childBean.getKeyName(), 0);
                periodAdapter.setCheckItem(i);
                break;
            }
        }
        // An empty checkout way means no filter: the tab shows headers[1] and row 0 is checked.
        if (!TextUtils.isEmpty(billSearchBean.getCheckoutWay())) {
            for (int i = 0, all = queryConditionBean.getCheckOutTypeList().size(); i < all; ++i) {
                QueryConditionNewBean.CheckOutTypeListBean childBean = queryConditionBean.getCheckOutTypeList().get(i);
                if (childBean.getKeyValue().equals(billSearchBean.getCheckoutWay())) {
                    mDropDownMenu.setTabText(childBean.getKeyName(), 1);
                    operatorAdapter.setCheckItem(i);
                    break;
                }
            }
        } else {
            mDropDownMenu.setTabText(headers[1], 1);
            operatorAdapter.setCheckItem(0);
        }
        // Rebuilds the flattened store/account list and takes the first row whose guid equals
        // either the user account or the chain store guid. Account rows keep the account number in
        // their guid field, so one comparison covers both kinds of row.
        if (!TextUtils.isEmpty(billSearchBean.getChainStoreGuid()) || !TextUtils.isEmpty(billSearchBean.getUserAccount())) {
            userQueryListBeans.clear();
            userQueryListBeans.addAll(getUserQueryList(false, "", queryConditionBean.getUserQueryList()));
            for (int i = 0; i < userQueryListBeans.size(); ++i) {
                QueryConditionNewBean.UserQueryListBean itemBean = userQueryListBeans.get(i);
                if (!TextUtils.isEmpty((itemBean.getChainStoreGuid())) && (itemBean.getChainStoreGuid().equals(billSearchBean.getUserAccount()) || itemBean.getChainStoreGuid().equals(billSearchBean.getChainStoreGuid()))) {
                    mDropDownMenu.setTabText(itemBean.getChainStoreName(), 2);
                    break;
                }
            }
        } else {
            mDropDownMenu.setTabText("全部", 2);
        }
        // getBillManagementList reads the period and checkout way back from the adapters, so the
        // setCheckItem calls above decide what is actually sent.
        getBillManagementList(true, true);
    }

    private void initMenu() {
        Log.d("jack", "--------" + "BillManage/GetUnifyQueryCondition");
        // Runs once per initData. On a successful reply the steps run in a fixed order:
        // initConditionListView creates the adapters and popupViews, initList reads
        // popupViews.get(0) to size the menus, and only then can the first page be loaded.
        OkHttpClientManager.getInstance().getAsyn("BillManage/GetUnifyQueryCondition"
                , new ActResultCallback<JsonMessage<QueryConditionNewBean>>() {
                    @Override
                    public void onFailure(JsonMessage<QueryConditionNewBean> msg) {
                        ShowToast(msg.getMessage());
                    }

                    @Override
                    public void onSuccess(JsonMessage<QueryConditionNewBean> msg) {
                        if (msg.isSuccess()) {
                            queryConditionBean = msg.getData();
                            initConditionListView();
                            initList();
                            getBillManagementList(true, true);
                        } else {
                            ShowToast(msg.getMessage());
                        }
                    }
                }, new AsyncNoticeBean(true, "", mActivity));
    }

    /**
     * Turns checkout types and shift-login periods into Condition rows for two
     * ListDropDownAdapters. The period click handler indexes getShiftLoginPeriodList with the same
     * position, so adapter rows and list entries line up.
     */
    private void initConditionListView() {
        List<Condition> opeList = new ArrayList<>();
        for (QueryConditionNewBean.CheckOutTypeListBean opeList1 : queryConditionBean.getCheckOutTypeList()) {
            Condition condition = new Condition();
            condition.setKeyName(opeList1.getKeyName());
            condition.setValue(opeList1.getKeyValue());
            opeList.add(condition);
        }

        List<Condition> periodList = new ArrayList<>();
        for (QueryConditionNewBean.PeriodListBean periodListBean : queryConditionBean.getShiftLoginPeriodList()) {
            Condition condition = new Condition();
            condition.setKeyName(periodListBean.getKeyName());
            condition.setValue(periodListBean.getKeyValue());
            periodList.add(condition);
        }


        // popupViews ends up as period, checkout way, then this empty list, which matches headers
        // and tab indexes 0, 1 and 2. Slot 2 stays empty because tapping that tab opens the side
        // popup from initPopupWindow instead.
        ListView cityView = new ListView(mActivity);
        cityView.setDividerHeight(0);
        ListView ageView = new ListView(mActivity);
        ageView.setDividerHeight(0);
        ageView.setAdapter(operatorAdapter = new ListDropDownAdapter(mActivity, opeList));
        ListView sexView = new ListView(mActivity);
        sexView.setDividerHeight(0);
        sexView.setAdapter(periodAdapter = new ListDropDownAdapter(mActivity, periodList));

        //init popupViews 显示到dropdownView的列表
        popupViews.add(sexView);
        popupViews.add(ageView);
        popupViews.add(cityView);

        //add item click event
        sexView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                periodAdapter.setCheckItem(position);
                // Row 0 puts back the default caption headers[0] rather than that row's own name.
                mDropDownMenu.setTabText(position == 0 ? headers[0] : queryConditionBean.getShiftLoginPeriodList().get(position).getKeyName());
                mDropDownMenu.closeMenu();
                // Two named periods open a dialog instead of loading at once; those dialogs store
                // start and end dates and reload when confirmed. Any other period loads now, and
                // getBillManagementList then clears the stored dates.
                if (queryConditionBean.getShiftLoginPeriodList().get(position).getKeyName().equals("交班班次")) {
                    showShiftRecordView();
                } else if (queryConditionBean.getShiftLoginPeriodList().get(position).getKeyName().equals("自定义")) {
                    showCustomView();
                } else {
                    getBillManagementList(true, true);
                }
            }
        });

        ageView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                operatorAdapter.setCheckItem(position);
                mDropDownMenu.setTabText(position == 0 ? headers[1] : queryConditionBean.getCheckOutTypeList().get(position).getKeyName());
                mDropDownMenu.closeMenu();
                billSearchBean.setCheckoutWay(operatorAdapter.getConditionValue());
                getBillManagementList(true, true);
            }
        });
    }

    /**
     * Sends one page request built from the current UI state. resetList restarts at page 1.
     * resetText is passed on as the first flag of AsyncNoticeBean: pull-to-refresh passes false,
     * and every tap-driven reload passes true.
     */
    public void getBillManagementList(Boolean resetText, Boolean resetList) {
        // The reset happens before the null check, so a search tapped while conditions are still
        // loading still leaves pageIndex at 1.
        if (resetList)
            pageIndex = 1;
        // This check also guards periodAdapter and operatorAdapter, which only exist once
        // queryConditionBean has been set.
        if (queryConditionBean == null)
            return;
        String conditionName = periodAdapter.getConditionName();
        billSearchBean.setDatePeriod(periodAdapter.getConditionValue());
        // Start and end dates are kept only for the custom range and the shift period. Any other
        // period sends both as empty strings.
        if (!conditionName.equals("自定义") && !conditionName.equals("交班班次")) {
            billSearchBean.setStartDate("");
            billSearchBean.setEndDate("");
        }
        billSearchBean.setCheckoutWay(operatorAdapter.getConditionValue());
        // Maps the visible search-type label to the field name the server expects. A label that
        // matches none of the four leaves the previous search type in place.
        if (tvSpinner.getText().equals("卡号/手机号"))
            billSearchBean.setSearchType("MobileOrCardId");
        else if (tvSpinner.getText().equals("单据号"))
            billSearchBean.setSearchType("BillNumber");
        else if (tvSpinner.getText().equals("实付金额"))
            billSearchBean.setSearchType("TotalPaid");
        else if (tvSpinner.getText().equals("交易单号"))
            billSearchBean.setSearchType("ThirdTradeNo");
        billSearchBean.setSearchValue(edtSearch.getText().toString().trim());
        billSearchBean.setPageIndex(pageIndex);
        String interfaceName = "BillManage/GetUnifyBillPagedList/?" + billSearchBean.getBillConditionStr();
        Log.d("jack", "--------" + interfaceName);
        OkHttpClientManager.getInstance().getAsyn(interfaceName, new ActResultCallback<JsonMessage<BillBean>>() {
            @Override
            public void onFailure(JsonMessage<BillBean> msg) {
                lvBillManagement.onRefreshComplete();
            }

            // A failed request reaches onError (which shows its toast), never onFailure.
            @Override
            public void onError(Request request, Exception e, AsyncNoticeBean bean) {
                super.onError(request, e, bean);
                onFailure(null);
            }

            @Override
            public void onSuccess(JsonMessage<BillBean> msg) {
                if (msg.isSuccess()) {
                    lvBillManagement.onRefreshComplete();
                    BillBean billBean;
                    billBean = msg.getData();
                    // A missing data block shows the empty view but leaves the rows, pageCount and
                    // summary line as they were.
                    if (null == billBean) {
                        linearLayout.setVisibility(View.GONE);
                        layEmpty.setVisibility(View.VISIBLE);
                        return;
                    }

                    // Page 1 replaces the rows and later pages append. The merged list is then
                    // deduplicated and written back into the same list object, so a bill already
                    // shown is not listed twice if it comes back on a later page.
                    if (pageIndex == 1)
                        list.clear();
                    list.addAll(billBean.getBillList());
                    List<BillBean.BillListBean> uniqueList = removeDuplicateOutputField(list);
                    list.clear();
                    list.addAll(uniqueList);
                    listAdapter.notifyDataSetChanged();
                    if (list.size() > 0) {
                        linearLayout.setVisibility(View.VISIBLE);
                        layEmpty.setVisibility(View.GONE);
                    } else {
                        linearLayout.setVisibility(View.GONE);
                        layEmpty.setVisibility(View.VISIBLE);
                    }
                    // Integer.parseInt throws NumberFormatException if the page count is null or
                    // not a whole number.
                    pageCount = Integer.parseInt(billBean.getPageCount());

                    setShowTextDetial(billBean);
                } else {
                    lvBillManagement.onRefreshComplete();
                    showMsg(msg.getMessage());
                }
            }
        }, new AsyncNoticeBean(resetText, "", mActivity));
    }

    /**
     * Keeps the first occurrence of each bill in its original position. For example, rows A(g1,
     * 1001), B(g2, 1002) and A2(g1, 1001) yield A then B, because adding A2 to the set returns
     * false.
     */
    private List<BillBean.BillListBean> removeDuplicateOutputField(List<BillBean.BillListBean> list) {
        Set<BillBean.BillListBean> set = new TreeSet<BillBean.BillListBean>(new Comparator<BillBean.BillListBean>() {
            // Two rows count as the same bill only when both the checkout note guid and the bill
            // number match, and a match makes the comparator return 0, which the TreeSet treats as
            // a duplicate. Other pairs are ordered by guid and then bill number, and the result
            // list is built in arrival order from the rows the set accepts.
            @Override
            public int compare(BillBean.BillListBean o1, BillBean.BillListBean o2) {
                int c = compareNullable(o1.getCheckOutNoteGuid(), o2.getCheckOutNoteGuid());
                return c != 0 ? c : compareNullable(o1.getBillNumber(), o2.getBillNumber());
            }
        });
        List<BillBean.BillListBean> result = new ArrayList<BillBean.BillListBean>();
        for (BillBean.BillListBean item : list) {
            if (set.add(item))
                result.add(item);
        }
        return result;
    }

    /**
     * Orders null before any string and treats two nulls as equal. As a result, rows whose guid
     * and bill number are both null count as one bill.
     */
    private static int compareNullable(String a, String b) {
        if (a == null)
            return b == null ? 0 : -1;
        if (b == null)
            return 1;
        return a.compareTo(b);
    }

    /**
     * Builds the summary line "<period>, 共<count>笔<money>元" and colours the count and the money
     * red.
     */
    private void setShowTextDetial(BillBean billBean) {
        String firString = "";
        // For the custom and shift periods the line shows the stored start and end strings joined
        // by " ~ ", with the end string cut to the start string's length. Every other period shows
        // the row's name.
        if (periodAdapter.getConditionName().equals("自定义") || periodAdapter.getConditionName().equals("交班班次")) {
            int len = billSearchBean.getStartDate().length();
            String startdate = billSearchBean.getStartDate().substring(0, len);
            String enddate = billSearchBean.getEndDate().substring(0, len);
            firString = startdate + " ~ " + enddate;
        } else
            firString = periodAdapter.getConditionName();
        String text1 = "共" + billBean.getTotalOrderCount();
        String text2 = "笔";
        String text3 = billBean.getTotalMoney() + "元";
        // The offsets are derived from the text, since ", " plus "共" add 3 characters after the
        // period. For example, "今日" with count 12 and money 350.5 gives "今日, 共12笔350.5元": tLength
        // is 5, tt2 is 7 (red "12"), and the second span runs from 8 to tt4 = 13 (red "350.5").
        int tLength = firString.length() + 3;
        int tt2 = tLength + String.valueOf(billBean.getTotalOrderCount()).length();
        int tt4 = tt2 + 1 + String.valueOf(billBean.getTotalMoney()).length();
        String text = firString + ", " + text1 + text2 + text3;
        SpannableStringBuilder spannableString = new SpannableStringBuilder(text);
        spannableString.setSpan(new ForegroundColorSpan(Color.RED), tLength, tt2,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.RED), tt2 + 1, tt4,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        textDetial.setText(spannableString);
    }

    /**
     * Inflates the list page that DropDownMenu shows under its tabs. Pulling works in both
     * directions through listener2: down reloads page 1 and up loads the next page. Tapping the
     * empty view retries page 1.
     */
    private void initList() {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.billmange_listview, null);
        textDetial = (TextView) view.findViewById(R.id.bllmanger_text_chooseMoney);
        layEmpty = view.findViewById(R.id.layEmpty);
        lvBillManagement = (PullToRefreshListView) view.findViewById(R.id.bllmanger_list_detial);
        linearLayout = (LinearLayout) view.findViewById(R.id.bllmanger_line);
        lvBillManagement.setMode(PullToRefreshBase.Mode.BOTH);
        lvBillManagement.setOnItemClickListener(this);
        listAdapter = new BillMangerAdapter(mActivity, list);
        lvBillManagement.setAdapter(listAdapter);
        lvBillManagement.setOnRefreshListener(listener2);
        registerForContextMenu((ListView) lvBillManagement.getRefreshableView());
        lvBillManagement.setMode(PullToRefreshBase.Mode.BOTH);
        layEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBillManagementList(true, true);
            }
        });

        // Tab index 2 has no list of its own; each tap on it builds and shows a new side popup.
        mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, view, new DropDownMenu.DropDownCallBack() {
            @Override
            public void onClick(int index) {
                if (index == 2) {
                    initPopupWindow();
                }
            }
        });

        // 下拉列表高度按第一个列表的条目数计算
        int totalAge = ((ListView) popupViews.get(0)).getAdapter().getCount();
        // Every popup view gets the same height, totalAge × 40 dp. For example, 6 period rows give
        // 240 dp for the period, checkout-way and empty store slots alike. The layout params are
        // read only after setDropDownMenu has been given the views.
        for (int i = 0; i < popupViews.size(); i++) {
            View child = popupViews.get(i);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            params.height = Utils.dp2px(mActivity, totalAge * 40);
            child.setLayoutParams(params);
        }

    }

    //设置Pop
    private void initPopupWindow() {

        // 一个自定义的布局，作为显示的内容
        View contentView = getLayoutInflater().inflate(R.layout.pop_bill_condition, null);

        // A new focusable popup is created on every opening. It wraps its width, fills the height
        // and is anchored to the right edge, 500 pixels down.
        popupWindow = new PopupWindow(contentView,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.MATCH_PARENT, true);

        popupWindow.setAnimationStyle(R.style.AnimationRightFade);

        // 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
        ColorDrawable dw = new ColorDrawable(0xFFFFFFFF);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.showAtLocation(mDropDownMenu,
                Gravity.RIGHT, 0, 500);

        // Dims the whole activity window. popupDismissListener undoes this and closes the dropdown
        // however the popup is dismissed.
        backgroundAlpha(0.5f);

        popupWindow.setOnDismissListener(new popupDismissListener());

        // Returning false lets touches reach the content's own views unchanged.
        contentView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        TextView tvSearch = contentView.findViewById(R.id.tvSearch);
        EditText etSearch = contentView.findViewById(R.id.etSearch);
        PullToRefreshListView mListView = (PullToRefreshListView) contentView.findViewById(R.id.lvSingle);
        registerForContextMenu((ListView) mListView.getRefreshableView());
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        // Every opening starts from the full, unfiltered list rather than the last search in the
        // popup.
        userQueryListBeans.clear();
        userQueryListBeans.addAll(getUserQueryList(false, "", queryConditionBean.getUserQueryList()));
        billSingleShowAdapter = new BillSingleShowAdapter(mActivity, userQueryListBeans);
        billSingleShowAdapter.setItemListener(new BillSingleShowAdapter.ItemListener() {
            @Override
            public void onItemClick(int position) {
                QueryConditionNewBean.UserQueryListBean temp = (QueryConditionNewBean.UserQueryListBean) billSingleShowAdapter.getItem(position);
                mDropDownMenu.setTabText(temp.getChainStoreName());
                mDropDownMenu.closeMenu();
                // Account rows filter by user account and clear the store guid. Store rows do the
                // opposite. The leading "全部工号" row is not a child and has an empty guid, so
                // picking it leaves both filters empty.
                if (temp.isChild()) {
                    billSearchBean.setUserAccount(temp.getChainStoreGuid());
                    billSearchBean.setChainStoreGuid("");
                } else {
                    billSearchBean.setUserAccount("");
                    billSearchBean.setChainStoreGuid(temp.getChainStoreGuid());
                }
                pageIndex = 1;
                getBillManagementList(true, true);
                popupWindow.dismiss();
            }
        });
        mListView.setAdapter(billSingleShowAdapter);
        // Refilters the same list object in place. Blank search text falls through to the full
        // list, including the "全部工号" row.
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                userQueryListBeans.clear();
                userQueryListBeans.addAll(getUserQueryList(true, etSearch.getText().toString().trim(), queryConditionBean.getUserQueryList()));
                billSingleShowAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Flattens stores and their accounts into one list: each store row is followed by child rows
     * labelled "name (account)", whose guid holds the account number. With no search, "全部工号" comes
     * first and everything is included. A search keeps a store and all its accounts when the store
     * name contains the text; otherwise it keeps only the accounts whose name or number contains
     * it, without their store row. For example, searching "01" under a store whose name lacks it
     * returns just the matching accounts.
     */
    private List<QueryConditionNewBean.UserQueryListBean> getUserQueryList(boolean isSearch, String searchValue, List<QueryConditionNewBean.UserQueryListBean> _list) {
        List<QueryConditionNewBean.UserQueryListBean> list = new ArrayList<>();
        if (isSearch && !TextUtils.isEmpty(searchValue)) {
            for (QueryConditionNewBean.UserQueryListBean parentBean : _list) {
                if (parentBean.getChainStoreName().contains(searchValue)) {
                    list.add(parentBean);
                    if (parentBean.getUserAccountList() != null && parentBean.getUserAccountList().size() > 0) {
                        for (QueryConditionNewBean.UserQueryListBean.UserAccountListBean userAccountListBean : parentBean.getUserAccountList()) {
                            QueryConditionNewBean.UserQueryListBean childBean = new QueryConditionNewBean.UserQueryListBean();
                            childBean.setChainStoreName(userAccountListBean.getUserName() + " (" + userAccountListBean.getUserAccount() + ")");
                            childBean.setChainStoreGuid(userAccountListBean.getUserAccount());
                            childBean.setChild(true);
                            list.add(childBean);
                        }
                    }
                } else {
                    if (parentBean.getUserAccountList() == null || parentBean.getUserAccountList().size() == 0)
                        continue;
                    for (QueryConditionNewBean.UserQueryListBean.UserAccountListBean userAccountListBean : parentBean.getUserAccountList()) {
                        if (userAccountListBean.getUserName().contains(searchValue) || userAccountListBean.getUserAccount().contains(searchValue)) {
                            QueryConditionNewBean.UserQueryListBean childBean = new QueryConditionNewBean.UserQueryListBean();
                            childBean.setChainStoreName(userAccountListBean.getUserName() + " (" + userAccountListBean.getUserAccount() + ")");
                            childBean.setChainStoreGuid(userAccountListBean.getUserAccount());
                            childBean.setChild(true);
                            list.add(childBean);
                        }
                    }
                }
            }
        } else {
            //第一个设置为全部账户
            QueryConditionNewBean.UserQueryListBean allBean = new QueryConditionNewBean.UserQueryListBean();
            allBean.setChainStoreName("全部工号");
            allBean.setChainStoreGuid("");
            list.add(allBean);
            for (QueryConditionNewBean.UserQueryListBean parentBean : _list) {
                list.add(parentBean);
                if (parentBean.getUserAccountList() != null && parentBean.getUserAccountList().size() > 0) {
                    for (QueryConditionNewBean.UserQueryListBean.UserAccountListBean userAccountListBean : parentBean.getUserAccountList()) {
                        QueryConditionNewBean.UserQueryListBean childBean = new QueryConditionNewBean.UserQueryListBean();
                        childBean.setChainStoreName(userAccountListBean.getUserName() + " (" + userAccountListBean.getUserAccount() + ")");
                        childBean.setChainStoreGuid(userAccountListBean.getUserAccount());
                        childBean.setChild(true);
                        list.add(childBean);
                    }
                }
            }
        }
        return list;
    }

    /**
     * Changes the alpha of the activity's whole window, not only the fragment.
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        mActivity.getWindow().setAttributes(lp);
    }


    /**
     * Pull-down stamps the time and reloads page 1; the rows on screen are replaced only when that
     * response arrives. Pull-up loads the next page unless the last one is already shown.
     */
    private PullToRefreshBase.OnRefreshListener2<ListView> listener2 = new PullToRefreshBase.OnRefreshListener2<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            String label = DateUtils.formatDateTime(mActivity.getApplicationContext(),
                    System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                            | DateUtils.FORMAT_ABBREV_ALL);
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            pageIndex = 1;
            WelcomeAct.myLog("---------->>>>　下拉刷新");
            getBillManagementList(false, true);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            String label = DateUtils.formatDateTime(mActivity.getApplicationContext(),
                    System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                            | DateUtils.FORMAT_ABBREV_ALL);
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

            WelcomeAct.myLog("---------->>>>　上拉刷新" + "pageIndex = "
                    + pageIndex + " pageCount = " + pageCount);
            // For example, with pageCount 3 and page 3 already loaded, pageIndex is 3, so the
            // pull-up only shows the toast.
            if ((pageIndex) == (pageCount)) {
                ShowToast("没有更多明细了...");
                // Posted to mHandler so that onRefreshComplete runs after this refresh callback
                // has returned, not inside it.
                mHandler.post(new Runnable() {
                    public void run() {
                        if (lvBillManagement != null)
                            lvBillManagement.onRefreshComplete();
                    }
                });
            } else {
                // The page number is raised before the request and resetList is false, so
                // onSuccess sees a page other than 1 and appends.
                pageIndex++;
                getBillManagementList(false, false);
            }
        }
    };
    private Handler mHandler = new Handler();

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long mylng) {
        // The row is looked up through the parent's adapter, so position follows the list view's
        // own row numbering.
        BillBean.BillListBean bean = (BillBean.BillListBean) parent.getAdapter().getItem(position);
        String guid = bean.getCheckOutNoteGuid();
        Bundle bundle = new Bundle();
        bundle.putString("Guid", guid);
        bundle.putString("BillNumber", bean.getBillNumber());
        bundle.putString("PayWay", bean.getCheckOutWay());
        bundle.putString("totalpaid", bean.getTotalPaid());
        // The detail screen is opened with BACKORDER; returning with RESULT_OK reloads page 1 in
        // onActivityResult.
        switchToActivityForResult(BillDetailNewAct.class, bundle, BACKORDER);
    }

    @Override
    public void onClick(View view) {
        // Rotates the arrow open and drops the type list under the whole search row. The popup's
        // dismiss listener rotates it back.
        if (view == tvSpinner) {
            arrowAnimation(true);
            mSpinerPopWindow.showAsDropDown(llSearch);
        } else if (view == imgScan) {
            goScanAct();
        } else if (view == tvBillSearch) {
            // Starts a new search from page 1 with the current text and search type.
            pageIndex = 1;
            getBillManagementList(true, true);
        }
    }

    /**
     * Fills nameList from searchStr and preselects index 0, which matches the first label.
     */
    private void initSpinner() {
        for (int i = 0; i < searchStr.length; i++) {
            CustemObject searchObj = new CustemObject();
            searchObj.data = searchStr[i];
            nameList.add(searchObj);
        }
        mAdapter = new CustemSpinerAdapter(mActivity);
        mAdapter.refreshData(nameList, 0);
        mSpinerPopWindow = new SpinerPopWindow(mActivity);
        mSpinerPopWindow.setAdatper(mAdapter);
        mSpinerPopWindow.setItemListener(this);
        mSpinerPopWindow.setOutsideTouchable(false);
        mSpinerPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                arrowAnimation(false);
            }
        });
    }

    /**
     * The label set here is what getBillManagementList later maps to a search type. Bill numbers
     * get a plain text keyboard; the other three types use the phone keypad.
     */
    @Override
    public void onItemClick(int pos) {
        if (pos >= 0 && pos <= nameList.size()) {
            CustemObject value = nameList.get(pos);
            tvSpinner.setText(value.toString());
            mAdapter.setSelectIndex(pos);
            if (pos == 0) {
                edtSearch.setInputType(InputType.TYPE_CLASS_TEXT);
                edtSearch.setHint("请输入单据号");
            } else if (pos == 1) {
                edtSearch.setInputType(InputType.TYPE_CLASS_PHONE);
                edtSearch.setHint("请输入卡号/手机号");
            } else if (pos == 2) {
                edtSearch.setInputType(InputType.TYPE_CLASS_PHONE);
                edtSearch.setHint("请输入实付金额");
            } else if (pos == 3) {
                edtSearch.setInputType(InputType.TYPE_CLASS_PHONE);
                edtSearch.setHint("请输入交易单号");
            }
            // Opens the keyboard on the search field so the user can type the chosen kind of value
            // at once.
            Utils.showSoftInputFromWindow(mActivity, edtSearch);
        }
    }

    /**
     * Without camera permission, this call shows an explanation or requests the permission and
     * does not open the scanner. Only a later call made with permission granted starts
     * ReadCardScanAct.
     */
    public void goScanAct() {
        if ((PermissionUtils.hasNoPermission(mActivity,
                PermissionUtils.perms_camera)))
            // 若没有相机权限，则去获取权限
            if (PermissionUtils.shouldShowExplanation(mActivity,
                    PermissionUtils.perms_camera))
                // 显示获取权限提示
                PermissionUtils.showExplain(mActivity,
                        PermissionUtils.perms_camera, PermissionUtils.ACCESS_CAMERA);
            else
                // 获取相机权限
                ActivityCompat.requestPermissions(mActivity,
                        PermissionUtils.perms_camera, PermissionUtils.ACCESS_CAMERA);
        else
            switchToActivityForResult(ReadCardScanAct.class, new Bundle(), ReadCard_SCAN);
    }


    /**
     * fillAfter keeps the arrow at its final angle: -180° while the type list is open and 0° after
     * it closes. clearAnimation stops a rotation still running before the new one starts.
     */
    private void arrowAnimation(boolean expend) {
        if (expend) {
            animation = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF,
                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setInterpolator(new LinearInterpolator());
            animation.setDuration(250);
            animation.setFillAfter(true);
            imageArrow.clearAnimation();
            imageArrow.startAnimation(animation);
        } else {
            reverseAnimation = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF,
                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            reverseAnimation.setInterpolator(new LinearInterpolator());
            reverseAnimation.setDuration(200);
            reverseAnimation.setFillAfter(true);
            imageArrow.clearAnimation();
            imageArrow.startAnimation(reverseAnimation);
        }
    }

    /**
     * Handles every dismissal of the side popup: it closes the dropdown and restores full window
     * opacity.
     */
    private class popupDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            mDropDownMenu.closeMenu();
            backgroundAlpha(1f);
        }
    }

    /**
     * Removes spaces, colons and hyphens from the chosen shift's start and end, so values written
     * with those separators become plain digit runs, the same shape the custom picker writes with
     * yyyyMMddHHmmss.
     */
    private void showShiftRecordView() {
        PickShiftNoteDialog customView = new PickShiftNoteDialog(getContext(), queryConditionBean.getShiftDateRecode());
        customView.setOnSureLisener(new PickShiftNoteDialog.OnChooseListener() {
            @Override
            public void sure(String shfitID, String startDate, String endDate) {
                String startText = startDate.replace(" ", "").replace(":", "").replace("-", "");
                String endText = endDate.replace(" ", "").replace(":", "").replace("-", "");
                billSearchBean.setStartDate(startText);
                billSearchBean.setEndDate(endText);
                getBillManagementList(true, true);
            }
        });
        customView.show();
    }

    /**
     * Offers the whole current day as the default range, from 00:00:00 to 23:59:59, set with the
     * Date setters in local time.
     */
    private void showCustomView() {
        Date startTime = new Date();
        startTime.setHours(0);
        startTime.setMinutes(0);
        startTime.setSeconds(0);
        Date endTime = new Date();
        endTime.setHours(23);
        endTime.setMinutes(59);
        endTime.setSeconds(59);
        PickDateUtils.showDatePickDialogSetDateInfo(getActivity(), new OnSureLisener() {
            @Override
            public void onSure(Date startTime, Date endTime) {
                String startText, endText;
                Calendar cal = Calendar.getInstance();
                cal.setTime(startTime);
                // Both ends are written as 14-digit yyyyMMddHHmmss strings. setShowTextDetial
                // shows these strings unchanged in the summary line.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                startText = sdf.format(cal.getTime());
                cal = Calendar.getInstance();
                cal.setTime(endTime);
                endText = sdf.format(cal.getTime());
                Log.d("zlj", "onSure1: start:" + startText + " --end:" + endText);
                billSearchBean.setStartDate(startText);
                billSearchBean.setEndDate(endText);
                getBillManagementList(true, true);
            }
        }, startTime, endTime);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        WelcomeAct.myLog("  detailFragment requestCode == " + requestCode);
        // A detail screen that returns RESULT_OK causes a reload from page 1.
        if (requestCode == BACKORDER) {
            if (resultCode == Activity.RESULT_OK) {
                getBillManagementList(true, true);
            }
        } else if (requestCode == ReadCard_SCAN) {
            if (resultCode == Activity.RESULT_OK) {
                // The scanned text replaces the search box, and the search runs with whatever type
                // the spinner currently shows.
                String text = data.getStringExtra("scanInfo");
                edtSearch.setText(text);
                getBillManagementList(true, true);
            }
        }
    }

    /**
     * Default tab captions, in slot order: period, checkout way, store/operator. Row 0 of the
     * first two lists maps back to these captions.
     */
    private String[] headers = {"今日", "全部业务", "全部"};
    /**
     * Dropdown list views by tab index, filled in initConditionListView and handed to DropDownMenu
     * in initList.
     */
    private List<View> popupViews = new ArrayList<>();
    /**
     * The bill rows, passed to BillMangerAdapter in initList. The list is always cleared and
     * refilled in place and never reassigned.
     */
    private List<BillBean.BillListBean> list = new ArrayList<>();
    /**
     * Backing list for the side popup, rebuilt by setBillSearch, by each popup opening and by each
     * popup search.
     */
    private List<QueryConditionNewBean.UserQueryListBean> userQueryListBeans = new ArrayList<>();

    /**
     * Stores the account list; size() is called on it directly, so it must not be null.
     */
    public void setUserAccountList(List<MainBean.UseraccountlistBean> _userAccountList) {
        this.userAccountList = _userAccountList;
        List<Condition> itemList = new ArrayList<>(userAccountList.size());
        for (MainBean.UseraccountlistBean childBean : this.userAccountList) {
            Condition condition = new Condition(childBean.getKeyName(), childBean.getValue());
            itemList.add(condition);
        }
    }
}
