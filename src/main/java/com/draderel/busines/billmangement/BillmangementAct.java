/*
 * Shows a paged, filterable list of bills and opens a bill's detail screen when a row is tapped.
 * On start it fetches the filter options, builds a three-tab drop-down (date period, business
 * type, store or cashier account), and optionally restores filters passed in the launching intent
 * before loading page one. Every filter change, search, scan result or return from a detail screen
 * funnels into getBillManagementList, which copies the current UI state into billSearchBean and
 * requests one page. Pages are appended to the shared list, de-duplicated, and shown through the
 * adapter together with a red-highlighted summary line. The paging state lives in pageIndex and
 * pageCount.
 */
package com.draderel.busines.billmangement;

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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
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
import com.draderel.busines.login.WelcomeAct;
import com.draderel.busines.main.ReadCardScanAct;
import com.draderel.busines.main.adapter.BillMangerAdapter;
import com.draderel.busines.main.adapter.BillSingleShowAdapter;
import com.draderel.busines.main.adapter.ListDropDownAdapter;
import com.draderel.busines.main.bean.BillBean;
import com.draderel.busines.main.bean.BillSearchNewBean;
import com.draderel.busines.main.bean.Condition;
import com.draderel.busines.main.bean.QueryConditionNewBean;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.utils.PermissionUtils;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.view.DropDownMenu;
import com.draderel.commonmodule.view.PickShiftNoteDialog;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.commonmodule.weidget.picktime.OnSureLisener;
import com.draderel.commonmodule.weidget.picktime.PickDateUtils;
import com.draderel.commonmodule.weidget.spinerwindow.AbstractSpinerAdapter;
import com.draderel.commonmodule.weidget.spinerwindow.CustemObject;
import com.draderel.commonmodule.weidget.spinerwindow.CustemSpinerAdapter;
import com.draderel.commonmodule.weidget.spinerwindow.SpinerPopWindow;
import com.draderel.easystore.R;
import com.draderel.mvp.utils.LogUtil;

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
 * 单据管理
 */
public class BillmangementAct extends BaseActivity implements OnItemClickListener, OnClickListener,
        AbstractSpinerAdapter.IOnItemSelectListener {


    private EditText edtSearch;
    private TextView tvSpinner, tvBillSearch;
    private PopupWindow popupWindow;
    /**
     * Search-type labels shown in the spinner. getBillManagementList maps the spinner's current
     * text back to a server search type by comparing against these exact strings, so the two must
     * stay in sync.
     */
    private String[] searchStr = {"单据号", "卡号/手机号", "实付金额","交易单号"};
    /**
     * Request codes for startActivityForResult: ReadCard_SCAN for the scanner, and BACKORDER for
     * the bill detail screen. Both are dispatched in onActivityResult.
     */
    private final static int ReadCard_SCAN = 1;
    private final static int BACKORDER = 3;
    private RotateAnimation animation;
    private RotateAnimation reverseAnimation;
    private LinearLayout llSearch;
    private ImageView imgScan, imageArrow;


    /**
     * 1-based page number sent with the next request. Reset to 1 for any fresh query and
     * incremented only by a pull-up.
     */
    private int pageIndex = 1;
    /**
     * Total page count reported by the last successful response. It stays 0 until one arrives.
     */
    private int pageCount = 0;


    private DropDownMenu mDropDownMenu;
    private List<View> popupViews = new ArrayList<>();
    /**
     * Default tab titles in tab order: date, business type, store/account. Tabs 0 and 1 fall back
     * to these when their first list item is picked.
     */
    private String[] headers = {"今日", "所有类型", "全部"};
    //popWindow以及数据、适配器
    private SpinerPopWindow mSpinerPopWindow;
    /**
     * Backing list handed to BillMangerAdapter in initList. It is only cleared and refilled in
     * place, never reassigned, so notifyDataSetChanged keeps working on the same instance.
     */
    private List<BillBean.BillListBean> list = new ArrayList<>();
    private BillMangerAdapter listAdapter;
    private BillSingleShowAdapter billSingleShowAdapter;
    /**
     * Entries shown in the store/account popup, shared with billSingleShowAdapter and likewise
     * refilled in place.
     */
    private List<QueryConditionNewBean.UserQueryListBean> userQueryListBeans = new ArrayList<>();
    private AbstractSpinerAdapter mAdapter;
    private List<CustemObject> nameList = new ArrayList<>();
    private PullToRefreshListView lvBillManagement;
    private View layEmpty;
    private TextView textDetial; //底部详情文本
    private QueryConditionNewBean queryConditionBean; //查询接口数据
    private ListDropDownAdapter operatorAdapter;
    private ListDropDownAdapter periodAdapter;
    private LinearLayout linearLayout;
    /**
     * billSearchBean holds the query currently in effect and is serialized into the request URL.
     * billSearchData is an optional preset read from the launching intent.
     */
    private BillSearchNewBean billSearchBean, billSearchData;


    /**
     * Pull-to-refresh callbacks. A pull-down reloads from page 1. A pull-up fetches the next page
     * until the last one reported by the server.
     */
    private PullToRefreshBase.OnRefreshListener2<ListView> listener2 = new PullToRefreshBase.OnRefreshListener2<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            String label = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
            // 更新上次获取数据的时间
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            pageIndex = 1;
            // isshowdiloag is false here, so getBillManagementList opens its own "loading" dialog.
            // isResetPage is true, so it also sets pageIndex back to 1.
            getBillManagementList(false, true);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            String label = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
            // 更新上次获取数据的时间
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            // Only equality is tested. When pageCount is still 0 or differs from pageIndex, the
            // request proceeds with pageIndex + 1. Example: pageCount 3 and pageIndex 3 shows the
            // toast, while pageIndex 2 loads page 3.
            if (pageIndex == pageCount) {
                ShowToast("没有更多明细了...");
                // No request is made on this branch, so the refresh indicator has to be stopped
                // explicitly. It is posted to mHandler and runs after this callback returns.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (lvBillManagement != null) {
                            lvBillManagement.onRefreshComplete();
                        }
                    }
                });
            } else {
                // isResetPage is false, so the incremented pageIndex is kept. The response is
                // appended to the current list rather than replacing it.
                pageIndex++;
                getBillManagementList(false, false);
            }

        }

    };
    /**
     * Created while the activity is constructed, so posted runnables run on that thread's looper.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void findViews() {

        mDropDownMenu = (DropDownMenu) $(R.id.stream_record_act_dropdownmenu);
        tvSpinner = (TextView) $(R.id.billmanagment_tv_spinner);
        edtSearch = (EditText) $(R.id.billmanagment_edt_search);
        tvBillSearch = (TextView) $(R.id.billmanagments_tv_search);
        llSearch = (LinearLayout) $(R.id.billmanagment_ll_search);
        imgScan = (ImageView) $(R.id.billmanagment_img_scan);
        imageArrow = (ImageView) $(R.id.billmanagment_img_spinner);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_billmangement;
    }

    @Override
    protected void initGetData() {
        Intent intent = getIntent();
        // The preset filter is optional. With no bundle, billSearchData stays null and initMenu
        // loads with default conditions.
        Bundle bundle = intent.getBundleExtra("intent_bundle");
        if (bundle != null) {
            billSearchData = bundle.getParcelable("billSearchData");
        }

    }

    @Override
    protected void init() {
        topbar.setTitle("单据", "");
        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {
            @Override
            public void onleftClick() {
                finish();
            }

            @Override
            public void onrightClick() {
            }
        });

        // A fresh, empty query object. initMenu is asynchronous, so the menu and list views are
        // built later in its success callback, while initSpinner runs right away.
        billSearchBean = new BillSearchNewBean();

        initMenu();
        initSpinner();
    }

    /**
     * Moves the drop-down tabs and adapter check marks to match billSearchBean. It reads the
     * field, not the parameter; initMenu passes the same object. It must run before
     * getBillManagementList, which re-reads date period and business type from the adapters'
     * checked items.
     */
    private void setBillSearch(BillSearchNewBean billSearch) { //设置筛选条件
        // Tab 0: find the period whose key value equals the stored period. If none matches, the
        // tab text and check mark keep their defaults.
        int index = 0;
        //日期
        for (int i = 0; i < queryConditionBean.getShiftLoginPeriodList().size(); i++) {
            QueryConditionNewBean.PeriodListBean periodListBean = queryConditionBean.getShiftLoginPeriodList().get(i);
            if (periodListBean.getKeyValue().equals(billSearchBean.getDatePeriod())) {
                mDropDownMenu.setTabText(periodListBean.getKeyName(), index);
                periodAdapter.setCheckItem(i);
                break;
            }
        }

        //业务类型
        if (!TextUtils.isEmpty(billSearchBean.getCheckoutWay())) {
            // Tab 1: an empty checkout way means "all", shown as item 0. Otherwise the matching
            // type is checked; with no match the tab is left unchanged.
            for (int i = 0; i < queryConditionBean.getCheckOutTypeList().size(); i++) {
                QueryConditionNewBean.CheckOutTypeListBean checkOutTypeListBean = queryConditionBean.getCheckOutTypeList().get(i);
                if (checkOutTypeListBean.getKeyValue().equals(billSearchBean.getCheckoutWay())) {
                    mDropDownMenu.setTabText(checkOutTypeListBean.getKeyName(), 1);
                    operatorAdapter.setCheckItem(i);
                    break;
                }
            }
        } else {
            mDropDownMenu.setTabText("全部业务", 1);
            operatorAdapter.setCheckItem(0);
        }

        //小店或收银工号
        if (!TextUtils.isEmpty(billSearchBean.getChainStoreGuid()) || !TextUtils.isEmpty(billSearchBean.getUserAccount())) {


            // Tab 2: the flattened store/account list is rebuilt. The first entry whose guid
            // equals either the stored user account or the stored store guid supplies the tab
            // text. Account entries carry their account as guid, so both cases match here.
            userQueryListBeans.clear();
            userQueryListBeans.addAll(getUserQueryList(false, "", queryConditionBean.getUserQueryList()));
            for (int i = 0; i < userQueryListBeans.size(); i++) {
                QueryConditionNewBean.UserQueryListBean userQueryListBean = userQueryListBeans.get(i);
                if (!TextUtils.isEmpty(userQueryListBean.getChainStoreGuid()) &&
                        (userQueryListBean.getChainStoreGuid().equals(billSearchBean.getUserAccount()) ||
                                userQueryListBean.getChainStoreGuid().equals(billSearchBean.getChainStoreGuid()))) {
                    mDropDownMenu.setTabText(userQueryListBean.getChainStoreName(), 2);
                    break;
                }
            }

        } else {
            mDropDownMenu.setTabText("全部", 2);
        }

    }


    /**
     * Loads the filter options once. Views that depend on them (adapters, list, drop-down) are
     * created only on success. A failure leaves queryConditionBean null, which makes
     * getBillManagementList return early.
     */
    private void initMenu() {
        Log.d("jack", "--------" + "BillManage/GetUnifyQueryCondition");
        OkHttpClientManager.getInstance().getAsyn("BillManage/GetUnifyQueryCondition", new ActResultCallback<JsonMessage<QueryConditionNewBean>>() {
                    @Override
                    public void onFailure(JsonMessage<QueryConditionNewBean> e) {
                        ShowToast(e.getMessage());

                    }

                    @Override
                    public void onSuccess(JsonMessage<QueryConditionNewBean> response) {
                        if (response.isSuccess()) {

                            // Order matters here. The condition lists and adapters must exist
                            // before initList sizes the popups and before setBillSearch sets check
                            // marks on them. The preset, if any, replaces billSearchBean before
                            // the first page is requested.
                            queryConditionBean = response.getData();
                            initConditionListView();
                            initList();

                            if (billSearchData != null) {
                                billSearchBean = billSearchData;
                                setBillSearch(billSearchBean);
                            }
                            getBillManagementList(true, true);
                        } else {
                            ShowToast(response.getMessage());
                        }
                    }
                },

                new AsyncNoticeBean(true, "", context));


    }

    /**
     * Converts the check-out types and the shift/login periods into Condition items for two
     * ListDropDownAdapters. It then creates one ListView per tab.
     */
    private void initConditionListView() { //生成数据列表
        List<Condition> businessConditions = new ArrayList<>();
        for (QueryConditionNewBean.CheckOutTypeListBean checkOutTypeListBean : queryConditionBean.getCheckOutTypeList()) {
            Condition condition = new Condition();
            condition.setKeyName(checkOutTypeListBean.getKeyName());
            condition.setValue(checkOutTypeListBean.getKeyValue());
            businessConditions.add(condition);
        }

        List<Condition> businessCal = new ArrayList<>();
        for (QueryConditionNewBean.PeriodListBean periodListBean : queryConditionBean.getShiftLoginPeriodList()) {
            Condition condition = new Condition();
            condition.setKeyName(periodListBean.getKeyName());
            condition.setValue(periodListBean.getKeyValue());
            businessCal.add(condition);
        }


        // Tab 2's view has no adapter or listener. Tapping that tab opens the separate
        // store/account popup instead (see initList).
        final ListView view3 = new ListView(this);
        view3.setDividerHeight(0);


        final ListView view2 = new ListView(this);

        view2.setDividerHeight(0);

        operatorAdapter = new ListDropDownAdapter(this, businessConditions);

        view2.setAdapter(operatorAdapter);

        final ListView view = new ListView(this);
        view.setDividerHeight(0);

        periodAdapter = new ListDropDownAdapter(this, businessCal);
        view.setAdapter(periodAdapter);


         // Added in the same order as headers: period, business type, store/account. The tab index
         // passed to setTabText elsewhere relies on this order.
         popupViews.add(view);
        popupViews.add(view2);
        popupViews.add(view3);


        view.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                periodAdapter.setCheckItem(position);

                // Item 0 shows the default header text; any other item shows its own key name.
                mDropDownMenu.setTabText(position == 0 ? headers[0] : queryConditionBean.getShiftLoginPeriodList().get(position).getKeyName());
                mDropDownMenu.closeMenu();

                // The two special periods need a date range first. Their dialogs request data only
                // after the user confirms. Any other period reloads page 1 at once.
                if (queryConditionBean.getShiftLoginPeriodList().get(position).getKeyName().equals("交班班次")) {
                    showShiftRecordView();
                } else if (queryConditionBean.getShiftLoginPeriodList().get(position).getKeyName().equals("自定义")) {
                    showCustomView();
                } else {
                    getBillManagementList(true, true);
                }

            }
        });

        view2.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                operatorAdapter.setCheckItem(position);

                // The checked value is written to billSearchBean here and again inside
                // getBillManagementList. An empty value for item 0 is what setBillSearch treats as
                // "all".
                mDropDownMenu.setTabText(position == 0 ? headers[1] : queryConditionBean.getCheckOutTypeList().get(position).getKeyName());
                mDropDownMenu.closeMenu();

                billSearchBean.setCheckoutWay(operatorAdapter.getConditionValue());
                getBillManagementList(true, true);


            }
        });




    }

    /**
     * 获取单据数据列表
     *
     * @param isshowdiloag
     * @param isResetPage
     */
    public void getBillManagementList(Boolean isshowdiloag, Boolean isResetPage) {

        // When the flag is false, a local loading dialog is shown. The flag is also passed on to
        // AsyncNoticeBean for the request itself.
        if (!isshowdiloag) {
            showDialoge("正在加载...", true);
        }
        // The page is reset before the null check below, so a call made before the conditions load
        // still leaves pageIndex at 1.
        if (isResetPage) {
            pageIndex = 1;
        }
        // queryConditionBean is set only by a successful initMenu. Until then the adapters used
        // below do not exist yet.
        if (queryConditionBean == null) {
            return;
        }
        //保存查询条件
        String conditionName = periodAdapter.getConditionName(); //日期
        // The date period and checkout way always come from the adapters' checked items,
        // overriding anything stored earlier in billSearchBean.
        billSearchBean.setDatePeriod(periodAdapter.getConditionValue());
        // Only the custom and shift-record periods keep the start/end dates chosen in their
        // dialogs. Every other period clears them so the server uses the period key alone.
        if (conditionName.equals("自定义") || conditionName.equals("交班班次")) {

        } else {
            billSearchBean.setStartDate("");
            billSearchBean.setEndDate("");
        }
        billSearchBean.setCheckoutWay(operatorAdapter.getConditionValue()); //支付方式


        // Maps the spinner label to the server's search type. If the text matches none of the four
        // labels, the previous search type in billSearchBean is left as is.
        if (tvSpinner.getText().equals("卡号/手机号")) {
            billSearchBean.setSearchType("MobileOrCardId");
        } else if (tvSpinner.getText().equals("单据号")) {
            billSearchBean.setSearchType("BillNumber");
        } else if (tvSpinner.getText().equals("实付金额")) {
            billSearchBean.setSearchType("TotalPaid");
        }  else if (tvSpinner.getText().equals("交易单号")) {
            billSearchBean.setSearchType("ThirdTradeNo");
        }

        // An empty search box sends an empty search value. Surrounding whitespace is trimmed.
        billSearchBean.setSearchValue(edtSearch.getText().toString().trim());
        billSearchBean.setPageIndex(pageIndex);
        // The query string is produced by billSearchBean from all the fields set above, including
        // pageIndex.
        String url = "BillManage/GetUnifyBillPagedList/?" + billSearchBean.getBillConditionStr();
        Log.d("jack", "--------" + url);
        OkHttpClientManager.getInstance().getAsyn(url, new ActResultCallback<JsonMessage<BillBean>>() {
                    @Override
                    public void onFailure(JsonMessage<BillBean> e) {
                        // Only the pull-to-refresh indicator is stopped on failure. The list and
                        // the paging state keep their previous values.
                        lvBillManagement.onRefreshComplete();
                    }

                    @Override
                    public void onSuccess(JsonMessage<BillBean> response) {
                        if (response.isSuccess()) {
                            lvBillManagement.onRefreshComplete();

                            BillBean billBean = response.getData();
                            // A success with no data is shown as the empty layout. pageCount and
                            // the summary line are left unchanged.
                            if (billBean == null) {
                                linearLayout.setVisibility(View.GONE);
                                layEmpty.setVisibility(View.VISIBLE);
                                return;
                            }

                                // On page 1 the old rows are dropped before appending. For later
                                // pages the new rows are added after the existing ones.
                                if (pageIndex == 1) {
                                    list.clear();
                                }
                                list.addAll(billBean.getBillList());
                            // De-duplication runs over the whole accumulated list, so a bill
                            // returned again on a later page is not shown twice. The result
                            // replaces the list contents in place.
                            List<BillBean.BillListBean> removeList = removeDuplicateOutputField(list);

                            list.clear();
                            list.addAll(removeList);



                                // The summary container and the empty layout are toggled as a
                                // pair: one is visible exactly when the other is gone.
                                listAdapter.notifyDataSetChanged();
                                if (list.size() > 0) {
                                    linearLayout.setVisibility(View.VISIBLE);
                                    layEmpty.setVisibility(View.GONE);
                                } else {
                                    linearLayout.setVisibility(View.GONE);
                                    layEmpty.setVisibility(View.VISIBLE);
                                }
                                // The server sends the page count as a string, and it has to parse
                                // as an int. The pull-up handler compares pageIndex against this
                                // value.
                                pageCount = Integer.parseInt(billBean.getPageCount()); //总页数
                            setShowTextDetial(billBean);
                        } else {
                            showMsg(response.getMessage());
                        }
                    }
                },
                new AsyncNoticeBean(isshowdiloag, "", context));
    }

    /**
     * 账单列表去重
     * @param list
     * @return
     */
    private List<BillBean.BillListBean> removeDuplicateOutputField(List<BillBean.BillListBean> list) {
        // 构造TreeSet集合，通过TreeSet去重
        Set<BillBean.BillListBean> set = new TreeSet<>(new Comparator<BillBean.BillListBean>() {
            @Override
            public int compare(BillBean.BillListBean o1, BillBean.BillListBean o2) {
                // Two nulls compare as equal, so bills lacking both fields
                // compare as 0 and collapse into one entry.
                int c = compareNullable(o1.getCheckOutNoteGuid(), o2.getCheckOutNoteGuid());
                return c != 0 ? c : compareNullable(o1.getBillNumber(), o2.getBillNumber());
            }
        });

        // 重复元素就在此处被过滤掉了
        // 把TreeSet集合添加到List集合中
        List<BillBean.BillListBean> result = new ArrayList<>();
        // set.add returns false for a bill equal to one already kept (same guid and bill number),
        // so only the first occurrence survives and the original order is kept. Example: rows A1,
        // B2, A1 become A1, B2.
        for (BillBean.BillListBean bean : list) {
            if (set.add(bean)) {
                result.add(bean);
            }
        }

        return result;
    }

    /**
     * Null-safe string ordering. Two nulls are equal and a null sorts before any non-null value.
     * Otherwise it uses String.compareTo.
     */
    private static int compareNullable(String a, String b) {
        if (a == null) {
            return b == null ? 0 : -1;
        }
        if (b == null) {
            return 1;
        }
        return a.compareTo(b);
    }

    /**
     * 底部详情文本
     *
     * @param billBean
     */
    private void setShowTextDetial(BillBean billBean) {
        // Builds the summary "period, 共N笔M元". For the two date-range periods the period text is
        // the start and end dates joined by " ~ ". The end date is cut to the start date's length,
        // so it must be at least that long.
        String conditonPeriod = "";
        if (periodAdapter.getConditionName().equals("自定义") || periodAdapter.getConditionName().equals("交班班次")) {
            int startLens = billSearchBean.getStartDate().length();
            String startDate = billSearchBean.getStartDate().substring(0, startLens);
            String endDate = billSearchBean.getEndDate().substring(0, startLens);
            conditonPeriod = startDate + " ~ " + endDate;
        } else {
            conditonPeriod = periodAdapter.getConditionName();
        }
        // Span offsets are derived from string lengths. ", 共" is 3 chars and "笔" is 1. Example:
        // "今日" with 15 orders and 120.5 gives "今日, 共15笔120.5元". The count spans 5 to 7 ("15") and
        // the money spans 8 to 13 ("120.5"); both are coloured red.
        int pupleLength = conditonPeriod.length(); //封装显示文本
        int ordersLength = pupleLength + 3;
        int ordersCountLength = String.valueOf(billBean.getTotalOrderCount()).length();
        int s = pupleLength + 3 + ordersCountLength;
        int moneyLength = String.valueOf(billBean.getTotalMoney()).length();
        int moneylengthres = pupleLength + 3 + ordersCountLength + 1 + moneyLength;
        String show = conditonPeriod + ", 共" + billBean.getTotalOrderCount() + "笔" + billBean.getTotalMoney() + "元";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(show);

        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.RED), ordersLength, s, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.RED), pupleLength + 3 + ordersCountLength + 1, moneylengthres, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        textDetial.setText(spannableStringBuilder);
    }

    /**
     * 筛选列表 流量数据列表
     */
    private void initList() {
        // Inflates the list page that becomes the drop-down's content view. It wires up the
        // pull-to-refresh list, the row-click handler and the empty-layout retry. It then installs
        // the tabs and sizes their popup lists.
        View view = LayoutInflater.from(this).inflate(R.layout.billmange_listview, null);
        textDetial = (TextView) view.findViewById(R.id.bllmanger_text_chooseMoney); //底部筛选文本
        layEmpty = view.findViewById(R.id.layEmpty); //空白布局
        lvBillManagement = (PullToRefreshListView) view.findViewById(R.id.bllmanger_list_detial);
        linearLayout = (LinearLayout) view.findViewById(R.id.bllmanger_line);
        // BOTH enables pull-down to refresh page 1 and pull-up to load the next page through
        // listener2.
        lvBillManagement.setMode(PullToRefreshBase.Mode.BOTH);
        lvBillManagement.setOnItemClickListener(this);
        listAdapter = new BillMangerAdapter(this, list);
        lvBillManagement.setAdapter(listAdapter);
        lvBillManagement.setOnRefreshListener(listener2);
        registerForContextMenu(lvBillManagement.getRefreshableView());
        lvBillManagement.setMode(PullToRefreshBase.Mode.BOTH);

        // Tapping the empty layout retries the query from page 1.
        layEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBillManagementList(true, true);
            }
        });
        //处理点击事件
        mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, view, new DropDownMenu.DropDownCallBack() {
            @Override
            public void onClick(int position) { //显示筛选弹窗
                // Tab 2 (store/account) opens the side popup built in initPopupWindow, since its
                // own ListView is empty.
                if (position == 2) {
                    initPopupWindow();
                }
            }
        });

        // The item count of the period list sets the height of all three popup views, at 40dp per
        // item. Example: 5 periods give 200dp for every tab.
        int count = ((ListView) popupViews.get(0)).getAdapter().getCount();
        for (int i = 0; i < popupViews.size(); i++) {
            View popposites = popupViews.get(i);
            // 获取popview的LayoutParams对象
            ViewGroup.LayoutParams layoutParams = popposites.getLayoutParams();
            layoutParams.height = Utils.dp2px(this, count * 40);
            popposites.setLayoutParams(layoutParams);
        }

    }


    /**
     * 现实弹出筛选列表
     */
    private void initPopupWindow() {
        // 利用layoutInflater获得View
        View popupView = getLayoutInflater().inflate(R.layout.pop_bill_condition, null);
        // Focusable and full-height, so it takes input until dismissed. A new window and list are
        // built each time the tab is tapped.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT,
                true);

        popupWindow.setAnimationStyle(R.style.AnimationRightFade);
        ColorDrawable dw = new ColorDrawable(Color.WHITE);
        popupWindow.setBackgroundDrawable(dw);
        //显示PopupWindow
        View rootView = getLayoutInflater().inflate(R.layout.activity_billmangement, null);
        // Anchored at the right edge with a 500px vertical offset. The window is dimmed to 0.5
        // alpha, and popupDismissListener restores it.
        popupWindow.showAtLocation(rootView, Gravity.RIGHT, 0, 500);
        backgroundAlpha(0.5f);
        popupWindow.setOnDismissListener(new popupDismissListener());  //背景透明度回复，列表数据回复筛选
        // Returning false leaves touches inside the popup to its own children.
        popupView.setOnTouchListener(new View.OnTouchListener() {   //popup窗口背景 屏蔽事件
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        TextView tvSearch = (TextView) popupView.findViewById(R.id.tvSearch); //搜索按钮
        final EditText etSearch = (EditText) popupView.findViewById(R.id.etSearch); //搜索内容
        PullToRefreshListView lvSingle = (PullToRefreshListView) popupView.findViewById(R.id.lvSingle); //单独抽取视图为listview


        registerForContextMenu(lvSingle.getRefreshableView());
        lvSingle.setMode(PullToRefreshBase.Mode.DISABLED);


        // The popup always opens with the full, unfiltered list, led by the "全部工号" entry.
        userQueryListBeans.clear();
        userQueryListBeans.addAll(getUserQueryList(false, "", queryConditionBean.getUserQueryList()));

        billSingleShowAdapter = new BillSingleShowAdapter(this, userQueryListBeans);
        billSingleShowAdapter.setItemListener(new BillSingleShowAdapter.ItemListener() {
            @Override
            public void onItemClick(int position) {                 //点击事件
                QueryConditionNewBean.UserQueryListBean item = (QueryConditionNewBean.UserQueryListBean) billSingleShowAdapter.getItem(position);
                mDropDownMenu.setTabText(item.getChainStoreName());
                mDropDownMenu.closeMenu();
                // Child entries are cashier accounts and set only userAccount. Store entries set
                // only chainStoreGuid. Example: the "全部工号" entry is not a child and has an empty
                // guid, so both filters end up empty.
                if (item.isChild()){
                    billSearchBean.setUserAccount(item.getChainStoreGuid());
                    billSearchBean.setChainStoreGuid("");
                }else {
                    billSearchBean.setUserAccount("");
                    billSearchBean.setChainStoreGuid(item.getChainStoreGuid());
                }

                // getBillManagementList resets pageIndex itself because isResetPage is true, so
                // this assignment only repeats it. The popup is dismissed after the request is
                // sent, which also closes the drop-down menu.
                pageIndex = 1;
                getBillManagementList(true, true);
                popupWindow.dismiss();
            }
        });

        lvSingle.setAdapter(billSingleShowAdapter);


        tvSearch.setOnClickListener(new View.OnClickListener() { //点击搜索按钮
            @Override
            public void onClick(View view) {
                // Filters the shared list in place against the search box and redraws the adapter.
                // An empty search restores the full list.
                userQueryListBeans.clear();
                userQueryListBeans.addAll(getUserQueryList(true, etSearch.getText().toString().trim(),
                        queryConditionBean.getUserQueryList()));
                billSingleShowAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * 获取列表
     * @param isSearch
     * @param search
     * @param userAccountList
     * @return
     */
    private List<QueryConditionNewBean.UserQueryListBean> getUserQueryList(boolean isSearch,
                                                                           String search,
                                                                           List<QueryConditionNewBean.UserQueryListBean> userAccountList) {
        // Flattens stores and their cashier accounts into one list. Each account becomes a child
        // entry named "name (account)", with the account as its guid, placed right after its
        // store.
        List<QueryConditionNewBean.UserQueryListBean> userQueryListBeans = new ArrayList<>();
        // With no search text (or when not searching), the full list is returned with a leading
        // "全部工号" entry whose guid is empty.
        if (isSearch && !TextUtils.isEmpty(search)){
            for (QueryConditionNewBean.UserQueryListBean userQueryListBean: userAccountList
            ) {
                // A store whose name contains the text is included with all of its accounts.
                // Example: a search for "A" matching store "A店" adds the store and every account
                // under it.
                if (userQueryListBean.getChainStoreName().contains(search)) {
                    userQueryListBeans.add(userQueryListBean);
                    if (userQueryListBean.getUserAccountList()!=null&&
                            userQueryListBean.getUserAccountList().size()>0){
                        for (QueryConditionNewBean.UserQueryListBean.UserAccountListBean userAccount: userQueryListBean.getUserAccountList()
                        ){
                            QueryConditionNewBean.UserQueryListBean newBelesBean = new QueryConditionNewBean.UserQueryListBean();
                            newBelesBean.setChainStoreName(userAccount.getUserName() + " (" + userAccount.getUserAccount() + ")");
                            newBelesBean.setChainStoreGuid(userAccount.getUserAccount());
                            newBelesBean.setChild(true);
                            userQueryListBeans.add(newBelesBean);
                        }
                    }
                } else {
                    // For stores whose name does not match, only the accounts whose name or
                    // account contains the text are added, and the store itself is left out.
                    if (userQueryListBean.getUserAccountList()!=null&&
                            userQueryListBean.getUserAccountList().size()!=0){
                        for (QueryConditionNewBean.UserQueryListBean.UserAccountListBean userAccount: userQueryListBean.getUserAccountList()
                        ){
                            if (userAccount.getUserName().contains(search) ||
                                    userAccount.getUserAccount().contains(search)) {

                                QueryConditionNewBean.UserQueryListBean newBelesBean = new QueryConditionNewBean.UserQueryListBean();
                                newBelesBean.setChainStoreName(userAccount.getUserName() + " (" + userAccount.getUserAccount() + ")");
                                newBelesBean.setChainStoreGuid(userAccount.getUserAccount());
                                newBelesBean.setChild(true);
                                userQueryListBeans.add(newBelesBean);
                            }

                        }
                    }


                }
            }
        } else {

            QueryConditionNewBean.UserQueryListBean all = new QueryConditionNewBean.UserQueryListBean();
            all.setChainStoreName("全部工号");
            all.setChainStoreGuid("");
            userQueryListBeans.add(all);
            for (QueryConditionNewBean.UserQueryListBean userQueryListBean:
                    userAccountList) {

                userQueryListBeans.add(userQueryListBean);
                if (userQueryListBean.getUserAccountList()!=null&&
                        userQueryListBean.getUserAccountList().size()>0){
                    for (QueryConditionNewBean.UserQueryListBean.UserAccountListBean userAccount: userQueryListBean.getUserAccountList()
                    ){
                        QueryConditionNewBean.UserQueryListBean newBelesBean = new QueryConditionNewBean.UserQueryListBean();
                        newBelesBean.setChainStoreName(userAccount.getUserName() + " (" + userAccount.getUserAccount() + ")");
                        newBelesBean.setChainStoreGuid(userAccount.getUserAccount());
                        newBelesBean.setChild(true);
                        userQueryListBeans.add(newBelesBean);
                    }
                }
            }

        }


        return userQueryListBeans;

    }


    /**
     * 筛选的spinner列表
     */
    private void initSpinner() {

        // Fills the spinner with the four search types. Index 0, the bill number, is the one
        // selected at first.
        for (int i = 0; i < searchStr.length; i++) {
            CustemObject object = new CustemObject();
            object.data = searchStr[i];
            nameList.add(object);
        }

        //很关键的一句话  初始化为0 的时候 可以设置默认显示字段；
        mAdapter = new CustemSpinerAdapter(this);
        mAdapter.refreshData(nameList, 0);
        mSpinerPopWindow = new SpinerPopWindow(this);
        mSpinerPopWindow.setAdatper(mAdapter);
        mSpinerPopWindow.setItemListener(this);
        mSpinerPopWindow.setOutsideTouchable(false);
        // Whenever the spinner popup closes, the arrow rotates back down, matching the upward
        // rotation started in onClick.
        mSpinerPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                arrowAnimation(false);
            }
        });
    }

    /**
     * 背景透明度设置
     */
    private class popupDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            // Closes the drop-down menu and restores full opacity after the store/account popup
            // goes away.
            mDropDownMenu.closeMenu();
            backgroundAlpha(1f);
        }

    }

    /**
     * 单据列表点击事件
     *
     * @param parent
     * @param view
     * @param position
     * @param id
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The item comes from parent's adapter because the pull-to-refresh list view may report a
        // position offset by its header. Guid, bill number, payment way and paid amount are passed
        // to the detail screen.
        BillBean.BillListBean billListBean = (BillBean.BillListBean) parent.getAdapter().getItem(position); //点击某项跳转详情
        String guid = billListBean.getCheckOutNoteGuid();
        Bundle bundle = new Bundle();
        bundle.putString("Guid", guid);
        bundle.putString("BillNumber", billListBean.getBillNumber());
        bundle.putString("PayWay", billListBean.getCheckOutWay());
        bundle.putString("totalpaid", billListBean.getTotalPaid());
        // A RESULT_OK from the detail screen makes onActivityResult reload from page 1.
        switchToActivityForResult(context, BillDetailNewAct.class, bundle, BACKORDER);
    }


    @Override
    public void onClick(View view) {
        // The spinner label opens the search-type popup under the search row. The scan icon starts
        // the camera flow. The search button runs the query from page 1.
        if (view == tvSpinner) {
            arrowAnimation(true);
            mSpinerPopWindow.showAsDropDown(llSearch);
        } else if (view == imgScan) {
            goScanAct();

        } else if (view == tvBillSearch) {
            pageIndex = 1;
            getBillManagementList(true, true);
        }
    }


    @Override
    protected void widgetListener() {
        tvSpinner.setOnClickListener(this);
        imgScan.setOnClickListener(this);
        tvBillSearch.setOnClickListener(this);
    }

    @Override
    public void onItemClick(int pos) {
        // Called by the spinner popup. The label, selected index, keyboard type and hint are
        // updated together, and then the keyboard is shown.
        if (pos >= 0 && pos <= nameList.size()) {
            CustemObject value = nameList.get(pos);
            tvSpinner.setText(value.toString());
            mAdapter.setSelectIndex(pos);
            if (pos == 0) {
                // Bill numbers use a plain text keyboard. The other three types use the phone
                // keypad.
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
            Utils.showSoftInputFromWindow(this, edtSearch);
        }
    }

    /**
     * 扫码事件
     */
    public void goScanAct() {
        // Without the camera permission it either shows an explanation or asks directly. The
        // scanner opens only if the permission is already held, so after granting the user has to
        // tap again.
        if (PermissionUtils.hasNoPermission(BillmangementAct.this, PermissionUtils.perms_camera)) {
            if (PermissionUtils.shouldShowExplanation(BillmangementAct.this, PermissionUtils.perms_camera)) {
                PermissionUtils.showExplain(BillmangementAct.this, PermissionUtils.perms_camera, PermissionUtils.ACCESS_CAMERA);
            } else {
                ActivityCompat.requestPermissions(BillmangementAct.this, PermissionUtils.perms_camera, PermissionUtils.ACCESS_CAMERA);
            }
        } else {
            Bundle bundle = new Bundle();
            switchToActivityForResult(context, ReadCardScanAct.class, bundle, ReadCard_SCAN);
        }
    }

    //下拉图片动画
    private void arrowAnimation(boolean isShow) {//false 下 true 上
        // Rotates the arrow to point up (250ms) when the spinner opens and back down (200ms) when
        // it closes. fillAfter keeps the final angle after the animation ends.
        if (isShow) {
            animation = new RotateAnimation(0f, -180f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setInterpolator(new LinearInterpolator());
            animation.setDuration(250);//设置动画持续时间
            animation.setFillAfter(true);
            // Clearing first stops any running rotation, so a quick open and close does not stack
            // two animations.
            imageArrow.clearAnimation();
            imageArrow.startAnimation(animation);
        } else {
            reverseAnimation = new RotateAnimation(-180f, 0f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            reverseAnimation.setInterpolator(new LinearInterpolator());
            reverseAnimation.setDuration(200);//设置动画持续时间
            reverseAnimation.setFillAfter(true);
            imageArrow.clearAnimation();
            imageArrow.startAnimation(reverseAnimation);
        }
    }

    /**
     * 交班日期记录选择窗口
     */
    private void showShiftRecordView() {
        // Shows the shift records from the loaded conditions. The chosen shift's begin and end
        // times become the query range.
        PickShiftNoteDialog pickShiftNoteDialog = new PickShiftNoteDialog(context,
                queryConditionBean.getShiftDateRecode());
        pickShiftNoteDialog.setOnSureLisener(new PickShiftNoteDialog.OnChooseListener() {
            @Override
            public void sure(String searchValue, String datetimeBegin, String datetimeEnd) { //选择之后的回复
                // Removing spaces, colons and hyphens turns the "yyyy-MM-dd HH:mm:ss" form into
                // compact digits, the same layout the custom picker formats with "yyyyMMddHHmmss".
                // The separated form is kept for display.
                String startChooseDate = datetimeBegin.replace(" ", "").replace(":", "").replace("-", "");
                String endChooseDate = datetimeEnd.replace(" ", "").replace(":", "").replace("-", "");
                billSearchBean.setShowStartDate(datetimeBegin);
                billSearchBean.setShowEndDate(datetimeEnd);
                billSearchBean.setStartDate(startChooseDate);
                billSearchBean.setEndDate(endChooseDate);
                getBillManagementList(true, true);
            }

        });

        pickShiftNoteDialog.show();
    }


    /**
     * 时间区间选择窗口
     */
    private void showCustomView() {


        // The picker starts at today 00:00:00 to 23:59:59 in local time.
        Date date2 = new Date();
        date2.setHours(0);
        date2.setMinutes(0);
        date2.setSeconds(0);
        //开始时间
        Date dateBegin = date2;
        // 可以对日期进行一些设置
        Date date = new Date();
        date.setHours(23);
        date.setMinutes(59);
        date.setSeconds(59);
        //结束时间
        Date dateEnd = date;
        //设置日期选择控件
        PickDateUtils.showDatePickDialogSetDateInfo(this, new OnSureLisener() {
            @Override
            public void onSure(Date datetimeBegin, Date datetimeEnd) {
                LogUtil.d("1111111");
                Calendar calendarBegin = Calendar.getInstance();
                calendarBegin.setTime(datetimeBegin);
                // The query dates use the compact 14-digit form. The display dates further down
                // use the separated form.
                SimpleDateFormat formatterBegin = new SimpleDateFormat("yyyyMMddHHmmss");
                String startChooseDate = formatterBegin.format(calendarBegin.getTime());
                calendarBegin.setTime(datetimeEnd);
                String endChooseDate = formatterBegin.format(calendarBegin.getTime());
                Log.d("zlj", "onSure1: start:" + startChooseDate + " --end:" + endChooseDate);
                billSearchBean.setStartDate(startChooseDate);
                billSearchBean.setEndDate(endChooseDate);

                Calendar calendarShowBegin = Calendar.getInstance();
                calendarShowBegin.setTime(datetimeBegin);
                SimpleDateFormat formatterShow = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String showStartChooseDate = formatterShow.format(calendarShowBegin.getTime());
                calendarShowBegin.setTime(datetimeEnd);
                String showEndChooseDate = formatterShow.format(calendarShowBegin.getTime());
                billSearchBean.setShowStartDate(showStartChooseDate);
                billSearchBean.setShowEndDate(showEndChooseDate);

                getBillManagementList(true, true);
            }
        }, dateBegin, dateEnd);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        WelcomeAct.myLog("  detailFragment requestCode == " + requestCode);
        // Both handled results reload from page 1. Any other result code or request code is
        // ignored.
        switch (requestCode) {
            case BACKORDER:
                if (resultCode == RESULT_OK) {
                    getBillManagementList(true, true);
                }
                break;
            case ReadCard_SCAN:
                if (resultCode == RESULT_OK) {
                    // The scanned text goes into the search box and is searched under whatever
                    // search type is currently selected.
                    String scanText = data.getStringExtra("scanInfo");
                    edtSearch.setText(scanText);
                    getBillManagementList(true, true);
                }
                break;

        }
    }

}
