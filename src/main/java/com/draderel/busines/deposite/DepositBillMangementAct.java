/*
 * Shows a paged, filterable list of deposit bills with a summary line of bill count, deposited
 * total and refunded total. Three drop-down menus (period, status, user account), a chooser for
 * bill number or memo, and a search box all feed getBillManagementList. That method fills
 * depositBillSearchBean, sends an async GET and, on success, replaces or extends the row list.
 * Choosing a filter or searching resets paging to page 0 and raises requestGen, so late replies to
 * older searches are dropped. Pulling down reloads page 0; pulling up fetches the next page while
 * pageIndex differs from pageCount.
 */
package com.draderel.busines.deposite;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draderel.busines.deposite.adapter.DepositBillMangerDetailAdapter;
import com.draderel.busines.deposite.adapter.DepositListDropDownAdapter;
import com.draderel.busines.deposite.bean.DepositBillListBean;
import com.draderel.busines.deposite.bean.DepositBillSearchBean;
import com.draderel.busines.deposite.bean.DepositConsumeRecord;
import com.draderel.busines.deposite.bean.QueryDepositConditionBean;
import com.draderel.busines.login.WelcomeAct;
import com.draderel.busines.main.bean.Condition;
import com.draderel.busines.main.bean.MainBean;
import com.draderel.commonmodule.activity.App;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.view.DropDownMenu;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.commonmodule.weidget.picktime.OnSureLisener;
import com.draderel.commonmodule.weidget.picktime.PickDateUtils;
import com.draderel.commonmodule.weidget.spinerwindow.AbstractSpinerAdapter;
import com.draderel.commonmodule.weidget.spinerwindow.CustemObject;
import com.draderel.commonmodule.weidget.spinerwindow.CustemSpinerAdapter;
import com.draderel.commonmodule.weidget.spinerwindow.SpinerPopWindow;
import com.draderel.easystore.R;

import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DepositBillMangementAct extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener, AbstractSpinerAdapter.IOnItemSelectListener {
    /**
     * Request code that onActivityResult matches; it is checked together with result code 2.
     */
    private static final int BACKORDER = 3;
    private PullToRefreshListView lvBillManagement;

    /**
     * Zero-based index of the next page to request; set to one past the last page that loaded
     * successfully.
     */
    private int pageIndex = 0;
    /**
     * Page total reported by the last successful response; GetDataTask compares it with pageIndex
     * to stop paging.
     */
    private int pageCount = 0;
    /**
     * Search generation; it is raised on every first load, and each response is kept only if it
     * was sent under the current generation.
     */
    private int requestGen = 0;


    //下拉列表
    private DropDownMenu mDropDownMenu;
    /**
     * Holds the list and summary; it is shown when rows exist and swapped with layEmpty otherwise.
     */
    private LinearLayout linearLayout;
    private DepositListDropDownAdapter billtypeAdapter;
    private DepositListDropDownAdapter numberAdapter;

    private DepositBillMangerDetailAdapter listAdapter;
    private TextView textDetial;

    /**
     * Supplies the option lists for the three drop-down menus; getBillManagementList does nothing
     * while it is null.
     */
    private QueryDepositConditionBean queryDepositConditionBean;
    /**
     * Reused query object whose fields are overwritten before each request; the start and end
     * dates persist until a preset period clears them.
     */
    private DepositBillSearchBean depositBillSearchBean;

    private DepositListDropDownAdapter periodAdapter;


    private AbstractSpinerAdapter mAdapter;
    private TextView tvSpinner;
    private ImageView imageArrow;

    private RotateAnimation animation;
    private RotateAnimation reverseAnimation;

    private SpinerPopWindow mSpinerPopWindow;
    private View layEmpty;
    private EditText edtSearch;
    private TextView tvSearch;
    private LinearLayout llSearch;

    /**
     * Labels for the search-field chooser. Index 0 and 1 match the positions handled in the
     * spinner's onItemClick, and the same strings are compared in getBillManagementList.
     */
    private String[] searchStr = {"单据号", "备注"};

    /**
     * Input filter for the search box: when any character of the incoming text is one of the
     * listed ASCII or full-width punctuation marks, the whole chunk is rejected.
     */
    InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Pattern isEmoji = Pattern.compile("[`~!@#_$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）— +|{}【】‘；：”“’。，、？]");
            Matcher emojiMatcher = isEmoji.matcher(source.toString());
            // Returning an empty string drops the typed or pasted chunk; returning null keeps it
            // unchanged. Pasting "A1。" is therefore discarded entirely.
            if (emojiMatcher.find()) {
                return "";
            }
            return null;
        }
    };
    private List<View> popupViews = new ArrayList<>();
    /**
     * Default tab titles, in the same order as the popup views added in initMenu: period, status,
     * account. A tab reverts to its default when option 0 is picked.
     */
    private String[] headers = {"今日", "所有状态", "所有工号"};
    /**
     * Rows shown by listAdapter; it is mutated in place and followed by notifyDataSetChanged.
     */
    private List<DepositConsumeRecord> list = new ArrayList<DepositConsumeRecord>();

    private List<CustemObject> nameList = new ArrayList<CustemObject>();

    /**
     * Pull-to-refresh handler; both directions stamp the last-updated label and then run
     * GetDataTask.
     */
    private PullToRefreshBase.OnRefreshListener2<ListView> listener2 = new PullToRefreshBase.OnRefreshListener2<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            // Update the LastUpdatedLabel
            String label = DateUtils.formatDateTime(getApplicationContext(),
                    System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                            | DateUtils.FORMAT_SHOW_DATE
                            | DateUtils.FORMAT_ABBREV_ALL);
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

            // Do work to refresh the list here.

            pageIndex = 0;
            WelcomeAct.myLog("---------->>>>　下拉刷新");
            // pageIndex was set to 0 just above, so this load clears and replaces the list.
            // requestGen is not raised, so a reply to the current search still counts.
            new GetDataTask().execute();

        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            // Update the LastUpdatedLabel
            String label = DateUtils.formatDateTime(getApplicationContext(),
                    System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                            | DateUtils.FORMAT_SHOW_DATE
                            | DateUtils.FORMAT_ABBREV_ALL);
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

            // Do work to refresh the list here.
            WelcomeAct.myLog("---------->>>>　上拉刷新" + "pageIndex = " + pageIndex + " pageCount = " + pageCount);

            // pageIndex keeps the value left by the last success, so this fetches the following
            // page and appends it.
            new GetDataTask().execute();
        }
    };
    /**
     * Runs one page load without the loading notice and ends the pull animation afterwards.
     */
    private class GetDataTask extends AsyncTask<Void, Void, String[]> {

        @Override
        protected String[] doInBackground(Void... params) {
            // Always load the first page, and later pages only while pages remain
            if (pageIndex == 0 || pageIndex != pageCount) {
                // With pageCount 3: page 0 sets pageIndex to 1, page 1 sets it to 2, page 2 sets
                // it to 3. At 3 the condition fails and no request is sent.
                getBillManagementList(false, false);
            }
            return null;
        }

        @Override
        protected void onPostExecute(String[] result) {
            super.onPostExecute(result);
            // Ends the pull animation even when no request was sent, so a pull past the last page
            // does not stay spinning.
            lvBillManagement.onRefreshComplete();
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_deposit_billmangement;
    }

    @Override
    protected void findViews() {
        mDropDownMenu = (DropDownMenu) $(R.id.stream_record_act_dropdownmenu);
        tvSpinner = (TextView) $(R.id.billmanagment_tv_spinner);
        edtSearch = (EditText) $(R.id.billmanagment_edt_search);
        tvSearch = (TextView) $(R.id.billmanagments_tv_search);
        llSearch = (LinearLayout) $(R.id.billmanagment_ll_search);
        imageArrow = (ImageView) $(R.id.billmanagment_img_spinner);

    }

    @Override
    protected void initGetData() {

    }

    @Override
    protected void init() {
        topbar.setTitle("单据", "");
        depositBillSearchBean = new DepositBillSearchBean();
        // Order matters: initMenu creates the adapters and popup views that initList,
        // setUserAccountList and the first load all use.
        initMenu();
        initList();
        initSpinner();
        setUserAccountList();
        getBillManagementList(true, true);
    }

    /**
     * Builds one ListView per drop-down menu, each backed by a DepositListDropDownAdapter over one
     * of the bean's option lists.
     */
    private void initMenu() {
        queryDepositConditionBean = new QueryDepositConditionBean();
        ListView periodListView = new ListView(this);
        periodListView.setDividerHeight(0);
        periodAdapter = new DepositListDropDownAdapter(this, queryDepositConditionBean.getPeriodlist());
        periodListView.setAdapter(periodAdapter);
        ListView billtypeListView = new ListView(this);
        billtypeListView.setDividerHeight(0);
        billtypeAdapter = new DepositListDropDownAdapter(this, queryDepositConditionBean.getBilltype());
        billtypeListView.setAdapter(billtypeAdapter);
        ListView numberListView = new ListView(this);
        numberListView.setDividerHeight(0);
        numberAdapter = new DepositListDropDownAdapter(this, queryDepositConditionBean.getNumberlist());
        numberListView.setAdapter(numberAdapter);
        popupViews.add(periodListView);
        popupViews.add(billtypeListView);
        popupViews.add(numberListView);

        periodListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                periodAdapter.setCheckItem(position);
                // Position 0 restores the default title; any other position shows the chosen
                // option's key name.
                mDropDownMenu.setTabText(position == 0 ? headers[0] : queryDepositConditionBean.getPeriodlist().get(position).getKeyName());

                mDropDownMenu.closeMenu();
                // The custom option opens a date-range dialog; the reload happens only once the
                // user confirms dates in showCustomView.
                if (queryDepositConditionBean.getPeriodlist().get(position).getKeyName().equals("自定义")) {
                    showCustomView();
                } else {
                    getBillManagementList(true, true);

                }
            }
        });

        billtypeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                billtypeAdapter.setCheckItem(position);
                mDropDownMenu.setTabText(position == 0 ? headers[1] : queryDepositConditionBean.getBilltype().get(position).getKeyName());
                mDropDownMenu.closeMenu();
                getBillManagementList(true, true);

            }
        });
        numberListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                numberAdapter.setCheckItem(position);
                mDropDownMenu.setTabText(position == 0 ? headers[2] : queryDepositConditionBean.getNumberlist().get(position).getKeyName());
                mDropDownMenu.closeMenu();
                getBillManagementList(true, true);

            }
        });
    }

    @Override
    protected void widgetListener() {
        tvSpinner.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        edtSearch.setFilters(new InputFilter[]{filter});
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

    /**
     * Copies the current filter, search field and search text into depositBillSearchBean and
     * requests one page. isFirstLoad restarts at page 0 and starts a new generation; isShowLoading
     * is passed to AsyncNoticeBean. Filter changes pass true for both, while pull refreshes pass
     * false for both.
     */
    private void getBillManagementList(Boolean isShowLoading, Boolean isFirstLoad) {
        // This runs before the null check, so the page and generation reset even if no request
        // follows.
        if (isFirstLoad) {
            pageIndex = 0;
            requestGen++;
        }
        if (queryDepositConditionBean == null) {
            return;
        }

        // A custom period sends an empty preset and keeps the start and end dates set by
        // showCustomView. Any preset clears those dates so that only the preset applies.
        if (periodAdapter.getConditionValue().equals("自定义")) {
            depositBillSearchBean.setDateperiod("");

        } else {
            depositBillSearchBean.setDateperiod(periodAdapter.getConditionValue());
            depositBillSearchBean.setStartdate("");
            depositBillSearchBean.setEnddate("");
        }

        depositBillSearchBean.setStates(billtypeAdapter.getConditionValue());
        depositBillSearchBean.setUseraccount(numberAdapter.getConditionValue());
        // The chooser label picks the server field to search. If the text matches neither label,
        // the previous searchCond is left in the bean.
        if (tvSpinner.getText().equals("单据号")) {
            depositBillSearchBean.setSearchCond("BillNumber");
        } else if (tvSpinner.getText().equals("备注")) {

            depositBillSearchBean.setSearchCond("DepositMemo");
        }
        depositBillSearchBean.setSearchVal(edtSearch.getText().toString().trim());
        depositBillSearchBean.setPageindex(pageIndex);
        // These values are captured now because pageIndex and requestGen may change before the
        // reply arrives.
        final int requestedPage = pageIndex;
        final int gen = requestGen;

        String action = "Deposit/GetDepositListV2/?"
                + depositBillSearchBean.getConditionStr();

        WelcomeAct.myLog("----------->>>> action = " + action);

        // The query string is appended to the relative action path, and the callback runs when the
        // reply comes back.
        OkHttpClientManager.getInstance().getAsyn(action, new ActResultCallback<JsonMessage<DepositBillListBean>>() {
            @Override
            public void onFailure(JsonMessage<DepositBillListBean> result) {
                // A failed request only stops the pull animation; the rows, pageIndex and
                // pageCount stay as they were.
                lvBillManagement.onRefreshComplete();
            }

            @Override
            public void onSuccess(JsonMessage<DepositBillListBean> result) {
                lvBillManagement.onRefreshComplete();
                // A response to a search made before the filters last changed is dropped.
                if (gen != requestGen) {
                    return;
                }
                DepositBillListBean m = result.getData();
                // A reply without data shows the empty view and leaves the paging state untouched.
                if (m == null) {
                    linearLayout.setVisibility(View.GONE);
                    layEmpty.setVisibility(View.VISIBLE);
                    return;
                }
                // Page 0 replaces the list and later pages append to it. The page index is taken
                // when the request is sent, not when the response arrives.
                if (requestedPage == 0) {
                    list.clear();
                }
                list.addAll(m.getAccountdetails());
                listAdapter.notifyDataSetChanged();

                // An empty result, such as page 0 with no matches, hides the list container and
                // shows layEmpty, which reloads on tap.
                if (list.size() > 0) {
                    linearLayout.setVisibility(View.VISIBLE);
                    layEmpty.setVisibility(View.GONE);
                } else {
                    linearLayout.setVisibility(View.GONE);
                    layEmpty.setVisibility(View.VISIBLE);
                }
                // Advancing from requestedPage rather than the current field means a reply for
                // page 0 always sets pageIndex to 1.
                pageIndex = requestedPage + 1;
                pageCount = m.getPageCount();
                setShowTextDetial(m);
            }
        }, new AsyncNoticeBean(isShowLoading, "", context));
    }
    /**
     * 设置显示的TextDetial
     */
    private void setShowTextDetial(DepositBillListBean m) {

        // Span bounds are computed from the pieces' lengths. The Chinese literals are single
        // UTF-16 characters, so the offsets follow their character counts.
        int lengthTotal = String.valueOf(m.getTotal()).length();
        int lengthMoney = m.getTotalDepositMoney().length();
        int lengthRefunt = m.getTotalRefundMoney().length();

        // Worked example with total 12, deposits "300.00" and refunds "50.00": the text is
        // 共12笔,共收300.00元,退50.00元. The spans cover [1,3) for 12, [7,13) for 300.00 and [16,21) for
        // 50.00. The +4 skips 笔,共收 and the +3 skips 元,退.
        int headTotaled = 1;
        int tailTotaled = headTotaled + lengthTotal;

        int headMoneyed = tailTotaled + 4;
        int tailMoneyed = headMoneyed + lengthMoney;

        int headRefunted = tailMoneyed + 3;
        int tailRefunted = headRefunted + lengthRefunt;

        String s1 = "共" + m.getTotal() + "笔,共收" + m.getTotalDepositMoney() + "元,退" + m.getTotalRefundMoney() + "元";

        SpannableStringBuilder style = new SpannableStringBuilder(s1);

        // The count and the deposited amount are drawn orange, and the refunded amount red.
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#FF9800")), headTotaled, tailTotaled, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#FF9800")), headMoneyed, tailMoneyed, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.RED), headRefunted, tailRefunted, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        textDetial.setText(style);
    }


    /**
     * Inflates the list page that becomes the drop-down menu's content view and wires the list,
     * adapter, refresh listener and empty view.
     */
    private void initList() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.deposit_billmange_listview, null);
        textDetial = (TextView) rootView.findViewById(R.id.bllmanger_text_chooseMoney);
        layEmpty = rootView.findViewById(R.id.layEmpty);

        lvBillManagement = (PullToRefreshListView) rootView.findViewById(R.id.bllmanger_list_detial);
        linearLayout = (LinearLayout) rootView.findViewById(R.id.bllmanger_line);
        // BOTH enables pull-down (reload page 0) and pull-up (next page) in listener2.
        lvBillManagement.setMode(PullToRefreshBase.Mode.BOTH);
        lvBillManagement.setOnItemClickListener(this);
        listAdapter = new DepositBillMangerDetailAdapter(this, list);
        lvBillManagement.setAdapter(listAdapter);
        lvBillManagement.setOnRefreshListener(listener2);
        registerForContextMenu(lvBillManagement.getRefreshableView());
        lvBillManagement.setMode(PullToRefreshBase.Mode.BOTH);
        // Tapping the empty placeholder repeats the search as a first load.
        layEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBillManagementList(true, true);
            }
        });
        mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, rootView);
        // This runs after setDropDownMenu receives the popup views. A freshly created ListView has
        // no layout params until a parent holds it, and each popup is then fixed at 320 dp high.
        for (int i = 0; i < popupViews.size(); i++) {
            View view = popupViews.get(i);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = Utils.dp2px(this, 320);
            view.setLayoutParams(params);
        }
    }

    /**
     * Fills the chooser with searchStr, selects index 0 and rotates the arrow back whenever the
     * popup closes.
     */
    private void initSpinner() {
        for (int i = 0; i < searchStr.length; i++) {
            CustemObject object = new CustemObject();
            object.data = searchStr[i];
            nameList.add(object);
        }

        mAdapter = new CustemSpinerAdapter(this);
        mAdapter.refreshData(nameList, 0);
        mSpinerPopWindow = new SpinerPopWindow(this);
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

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // Positions are shifted by one because the pull-to-refresh ListView places its loading
        // header at position 0. The bill number and status are passed to the detail screen.
        bundle.putString("BillNumber", list.get(position - 1).getBillNumber());
        bundle.putString("Status", list.get(position - 1).getStatus());
        switchToActivity(DepositBillMangementAct.this, DepositBillDetailAct.class, bundle);
    }

    @Override
    public void onClick(View v) {
        // Opening the chooser rotates the arrow up and drops the popup below the search row.
        if (v == tvSpinner) {
            arrowAnimation(true);
            mSpinerPopWindow.showAsDropDown(llSearch);
        } else if (v == tvSearch) {
            // Starts a new search; getBillManagementList resets to page 0 and raises requestGen,
            // so pending pages from the old search are ignored.
            pageIndex = 1;
            getBillManagementList(true, true);
        }
    }

    @Override
    public void onItemClick(int pos) {
        // Sets the chooser label, which getBillManagementList later compares with the searchStr
        // labels, and adjusts the search box hint before showing the keyboard.
        if (pos >= 0 && pos <= nameList.size()) {
            CustemObject value = nameList.get(pos);
            tvSpinner.setText(value.toString());
            mAdapter.setSelectIndex(pos);
            if (pos == 0) {
                edtSearch.setInputType(InputType.TYPE_CLASS_TEXT);
                edtSearch.setHint("请输入单据号");
            } else if (pos == 1) {
                edtSearch.setInputType(InputType.TYPE_CLASS_TEXT);
                edtSearch.setHint("请输入备注");
            }
            Utils.showSoftInputFromWindow(this, edtSearch);
        }
    }

    /**
     * Rotates the arrow to -180° over 250 ms when the chooser opens, and back to 0° over 200 ms
     * when it closes. fillAfter keeps the final angle.
     */
    private void arrowAnimation(boolean isOpen) {
        if (isOpen) {
            animation = new RotateAnimation(0f, -180f, Animation.RELATIVE_TO_SELF,
                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setInterpolator(new LinearInterpolator());
            animation.setDuration(250);
            animation.setFillAfter(true);
            // Clears any running rotation first so a quick open and close does not overlap two
            // animations.
            imageArrow.clearAnimation();
            imageArrow.startAnimation(animation);
        } else {
            reverseAnimation = new RotateAnimation(-180f, 0f, Animation.RELATIVE_TO_SELF,
                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            reverseAnimation.setInterpolator(new LinearInterpolator());
            reverseAnimation.setDuration(200);
            reverseAnimation.setFillAfter(true);
            imageArrow.clearAnimation();
            imageArrow.startAnimation(reverseAnimation);
        }
    }

    /**
     * Opens a range picker. On confirm, both dates are stored as yyyyMMddHHmm strings and a first
     * load follows, which sends them because the period condition is the custom one.
     */
    private void showCustomView() {
        PickDateUtils.showDatePickDialog(this, 2, new OnSureLisener() {
            @Override
            public void onSure(Date startDate, Date endDate) {
                Calendar c_s = Calendar.getInstance();
                c_s.setTime(startDate);
                DateFormat format_s = new SimpleDateFormat("yyyyMMddHHmm");
                String dateStr1 = format_s.format(c_s.getTime());

                Calendar c_e = Calendar.getInstance();
                c_e.setTime(endDate);
                String dateStr2 = format_s.format(c_e.getTime());
                Log.d("DepositBill", "onSure: start:" + dateStr1 + " --end:" + dateStr2);
                // Encoding failures are ignored, and the unencoded strings are stored instead.
                try {
                    dateStr1 = URLEncoder.encode(dateStr1, "UTF-8");
                    dateStr2 = URLEncoder.encode(dateStr2, "UTF-8");
                } catch (Exception e) {

                }
                depositBillSearchBean.setStartdate(dateStr1);
                depositBillSearchBean.setEnddate(dateStr2);
                getBillManagementList(true, true);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        WelcomeAct.myLog("  detailFragment requestCode == " + requestCode);
        switch (requestCode) {
            case BACKORDER:
                // Only a result code of 2 for this request code is handled. The loop stops at the
                // first row whose bill number equals the one returned, and the list is then
                // redrawn.
                if (resultCode == 2) {
                    String billnumber = data.getStringExtra("BillNumber");
                    int length = list.size();
                    for (int i = 0; i < length; i++) {
                        if (list.get(i).getBillNumber().equals(billnumber)) {
                            WelcomeAct.myLog("billnumber == " + billnumber);
                            list.get(i).setStatus(list.get(i).getStatus());
                            break;
                        }
                    }
                    listAdapter.notifyDataSetChanged();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Converts the app's user-account list into Condition entries for the account menu and
     * notifies its adapter. It needs initMenu to have run first.
     */
    public void setUserAccountList() {
        List<MainBean.UseraccountlistBean> useraccountlist = App.getInstance().getUseraccountlist();
        List<Condition> filterList = new ArrayList<Condition>(list.size());
        for (MainBean.UseraccountlistBean aList : useraccountlist) {
            filterList.add(new Condition(aList.getKeyName(), aList.getValue()));
        }
        // This replaces the account option list held by queryDepositConditionBean, which the
        // account menu's click handler reads by position.
        queryDepositConditionBean.setNumberlist(filterList);
        numberAdapter.notifyDataSetChanged();

    }

}
