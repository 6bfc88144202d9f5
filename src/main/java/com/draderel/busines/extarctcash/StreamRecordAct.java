/*
 * Shows paged statement records filtered by one date option and one merchant option, picked from a
 * two-tab dropdown, with pull-down to reload and pull-up to append. init sets up the top bar,
 * creates searchBean and the two empty dropdown lists, then loadInitData fetches the available
 * options. Only when both option lists come back non-empty does it reveal the content, build the
 * record list with initList and request page 1. Every fetch goes through loadDate, which writes
 * the selected options and page into searchBean, tags the request with a sequence number and
 * merges the response into the shared list field. Dropdown picks and freshPage call loadDate
 * directly; the pull gestures reach it through GetDataTask.
 */
package com.draderel.busines.extarctcash;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.format.DateUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draderel.busines.extarctcash.bean.OriginConditionBean;
import com.draderel.busines.extarctcash.bean.QueryConditionBean;
import com.draderel.busines.extarctcash.bean.SearchBean;
import com.draderel.busines.main.LoadH5Act;
import com.draderel.busines.main.adapter.ListDropDownAdapter;
import com.draderel.busines.main.bean.Condition;
import com.draderel.busines.mainact.bean.StrRecDayBean;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.baseadapter.CommonAdapter;
import com.draderel.commonmodule.baseadapter.ViewHolder;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.utils.CacheUtils;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.view.DescMsgDialog;
import com.draderel.commonmodule.view.DropDownMenu;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/*
*
* 对账记录
* */
public class StreamRecordAct extends BaseActivity {



    /**
     * Both adapters are built in initMenu over the lists held by queryConditionBean, and loadDate
     * reads the current filter values from them.
     */
    private ListDropDownAdapter dateAdapter;
    private ListDropDownAdapter merchantAdapter;

    private QueryConditionBean queryConditionBean;
    private SearchBean searchBean;

    private List<View> popupViews = new ArrayList<>();

    /**
     * Default tab titles, indexed like popupViews (0 date, 1 merchant); loadInitData fills them
     * with the first option of each list before initList passes them to the dropdown, and they are
     * shown again when a user picks position 0.
     */
    private String[] headers = new String[2];

    private DropDownMenu mDropDownMenu;

    /**
     * Last response received; the totals block in convert reads from it, so after a page is
     * appended it shows that page's totals.
     */
    private StrRecDayBean strRecDayBean;

    /**
     * Next page to request, starting at 1; reset on user queries and on pull-down, and advanced
     * only when a response succeeds.
     */
    private int pageIndex = 1;

    /**
     * Upper bound that GetDataTask checks before fetching; it starts at 1 so the first pull-up is
     * allowed, then each response's getTotal value replaces it.
     */
    private int pageCount = 1;

    /**
     * Incremented by each loadDate call; a response whose captured number no longer matches
     * belongs to a superseded request and is dropped.
     */
    private final AtomicInteger requestSeq = new AtomicInteger();
    /**
     * Backing list of the record adapter; page 1 responses replace its contents, later pages
     * append to it.
     */
    private List<StrRecDayBean.BillCheckDtosBean> list = new ArrayList<>();
    private TextView textNoDate;
    private PullToRefreshListView listView;
    private ListView actualListView;
    private LinearLayout linearLayout;
    private CommonAdapter<StrRecDayBean.BillCheckDtosBean> adapter;
    /**
     * Both pull directions stamp the header with the current time and run GetDataTask; only
     * pull-down resets pageIndex, so pull-up asks for whatever page the last successful response
     * advanced to.
     */
    private PullToRefreshBase.OnRefreshListener2<ListView> listener2 = new PullToRefreshBase.OnRefreshListener2<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            String label = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                            | DateUtils.FORMAT_ABBREV_ALL);//设置下拉刷新或上拉加载更多时显示的日期和时间
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            // Reset here because GetDataTask calls loadDate with isUserQueryCondition false, which
            // leaves pageIndex alone.
            pageIndex = 1;
            new GetDataTask().execute();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            String label = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                            | DateUtils.FORMAT_ABBREV_ALL);//设置下拉刷新或上拉加载更多时显示的日期和时间
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            new GetDataTask().execute();
        }
    };


    @Override
    protected void initGetData() {

    }

    @Override
    protected void findViews() {
        // Stays hidden until loadInitData receives non-empty date and merchant options.
        mcontentView.setVisibility(View.INVISIBLE);
        mDropDownMenu = (DropDownMenu) $(R.id.stream_record_act_dropdownmenu);
    }

    @Override
    protected void freshPage() {
        // Counts as a user query, so it reloads from page 1 with a progress indicator.
        loadDate(true, true);
    }

    @Override
    protected void init() {
        topbar.setTitle("对账记录", "活动提现");
        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {
            @Override
            public void onleftClick() {
                finish();
            }

            @Override
            public void onrightClick() {
                // Opens the in-app web page activity with its address, a title and a flag asking
                // it to send cookies.
                Bundle bundle = new Bundle();
                bundle.putString("data", "http://app.example/RedPacket/RedPacketIndex/#/Allowance");
                bundle.putString("title", "活动提现");
                bundle.putBoolean("cookie", true);
                switchToActivity(StreamRecordAct.this, LoadH5Act.class, bundle);
            }
        });

        // Created before loadInitData, since loadDate fills it with page and filters on every
        // fetch.
        searchBean = new SearchBean();
        initMenu();

        loadInitData();
    }

    private void initMenu() {
        // Its lists start empty and are filled in place by loadInitData.
        queryConditionBean = new QueryConditionBean();

        final ListView dateView = new ListView(this);
        dateView.setDividerHeight(0);
        dateAdapter = new ListDropDownAdapter(this, queryConditionBean.getDatelist());
        dateView.setAdapter(dateAdapter);

        final ListView merchantView = new ListView(this);
        merchantView.setDividerHeight(0);
        merchantAdapter = new ListDropDownAdapter(this, queryConditionBean.getMerchantlist());
        merchantView.setAdapter(merchantAdapter);


        //init popupViews
        popupViews.add(dateView);
        // Order matters: index 0 is the date popup and index 1 the merchant popup, matching
        // headers.
        popupViews.add(merchantView);
        //add item click listener
        dateView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks the option checked, retitles the tab and reloads from page 1, so results
                // for the new filter replace those of the old one instead of being appended.
                dateAdapter.setCheckItem(position);
                mDropDownMenu.setTabText(position == 0 ? headers[0] : queryConditionBean.getDatelist().get(position).getKeyName());
                mDropDownMenu.closeMenu();

                loadDate(true, true);
            }
        });

        // Same flow as the date list, for the merchant tab.
        merchantView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                merchantAdapter.setCheckItem(position);
                mDropDownMenu.setTabText(position == 0 ? headers[1] : queryConditionBean.getMerchantlist().get(position).getKeyName());
                mDropDownMenu.closeMenu();

                loadDate(true, true);
            }
        });
    }

    @Override
    protected void widgetListener() {

    }

    /**
     * Called once options exist; builds the pull-to-refresh list, binds its adapter and hands it
     * to the dropdown as the content beneath the two popups.
     */
    private void initList() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View bllViewhistor = inflater.inflate(R.layout.stream_record_listview, null);
        textNoDate = (TextView) bllViewhistor.findViewById(R.id.bllmanger_text_notdate);
        listView = (PullToRefreshListView) bllViewhistor.findViewById(R.id.bllmanger_list_detial);
        linearLayout = (LinearLayout) bllViewhistor.findViewById(R.id.bllmanger_line);

        adapter = new CommonAdapter<StrRecDayBean.BillCheckDtosBean>(context, list, R.layout.list_stream_record_item) {
            @Override
            public void convert(ViewHolder holder, StrRecDayBean.BillCheckDtosBean bean) {

                // Only the row holding the first list element shows the totals block, filled from
                // strRecDayBean; every other row hides it explicitly, since rows may reuse views
                // that had it visible.
                if (bean.getGuid() == list.get(0).getGuid()) {
                    holder.getView(R.id.layTotalInfo).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tvTotalPaymentMoney, strRecDayBean.getTotalPaymentMoney());
                    holder.setText(R.id.tvTotalColectMoney, strRecDayBean.getTotalColectMoney());
                    holder.setText(R.id.tvTotalRefundMoney, strRecDayBean.getTotalRefundMoney());
                    holder.setText(R.id.tvTotalServiceFee, strRecDayBean.getTotalServiceFee());
                    // The hint opens a dialog explaining that the amount to be transferred is
                    // received minus refunded minus fees.
                    holder.getView(R.id.tvTotalPaymentDesc).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<String> list = new ArrayList<>();
                            list.add("收款金额 - 退款金额 - 手续费 = 应划款金额");
                            new DescMsgDialog(context).builder()
                                    .setTitle("")
                                    .setContent(list)
                                    .setButton("我知道了", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                        }
                                    }).show();
                        }
                    });
                } else {
                    holder.getView(R.id.layTotalInfo).setVisibility(View.GONE);
                }
                // The numeric amounts are turned into strings by concatenation before being set.
                holder.setText(R.id.tvDayWeek, bean.getTradDate() + " " + bean.getTradeWeek());
                holder.setText(R.id.tvStatus, bean.getCleanStatus());
                holder.setText(R.id.tvReceiveAmt, bean.getTotalMoney() + "");
                holder.setText(R.id.tvServiceFee, bean.getServiceFee() + "");
                holder.setText(R.id.tvRefundMoney, bean.getRefundMoney() + "");
                holder.setText(R.id.tvActualAmt, bean.getAmountMoney() + "");

                String cleanStatusName = bean.getCleanStatus();
                final TextView tvStatus = (TextView) holder.getView(R.id.tvStatus);

                tvStatus.setText(cleanStatusName);

                // The status text is mapped to a code, then the code to a colour: clearing failed
                // is red, clearing succeeded green, waiting for clearing orange, unknown the
                // unknow colour. Any other text gets -1, which matches no case and keeps whatever
                // colour the view already had.
                int tag;
                switch (cleanStatusName){
                    case "清分失败":
                        tag = 0;
                        break;
                    case "清分成功":
                        tag = 1;
                        break;
                    case "等待清分":
                        tag = 2;
                        break;
                    case "未知":
                        tag = 3;
                        break;
                    default:
                        tag = -1;
                }
                
                switch (tag){
                    case 0:
                        tvStatus.setTextColor(getResources().getColor(R.color.redText_2));
                        break;
                    case 1:
                        tvStatus.setTextColor(getResources().getColor(R.color.greenText_2));
                        break;
                    case 2:
                        tvStatus.setTextColor(getResources().getColor(R.color.orangeText_2));
                        break;
                    case 3:
                        tvStatus.setTextColor(getResources().getColor(R.color.unknow));
                        break;
                }

                // Tapping a row opens the detail page, passing the record's guid as a string.
                holder.getView(R.id.item_streamrecord_rela).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("guid", bean.getGuid() + "");
                        switchToActivity(context, StreamDetialAct.class, bundle);
                    }
                });
            }
        };

        listView.setAdapter(adapter);
        listView.setOnRefreshListener(listener2);

        // The context menu is registered on the inner ListView, not on the pull-to-refresh
        // wrapper.
        registerForContextMenu(listView.getRefreshableView());
        // BOTH enables pull-down reload and pull-up paging.
        listView.setMode(PullToRefreshBase.Mode.BOTH);

        // headers must already hold both titles here, which loadInitData ensures before calling
        // initList.
        mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, bllViewhistor);

        //修改内容控件显示高度
        for (int i = 0; i < popupViews.size(); i++) {
            View layoutView = popupViews.get(i);
            ViewGroup.LayoutParams lp = layoutView.getLayoutParams();
            lp.height = Utils.dp2px(this, 320);
            layoutView.setLayoutParams(lp);
        }
    }

    private void loadInitData() {
        // The query carries the account and the employee number cached under useraccount.
        String action = "Mps/GetBillCheckConditionNew?account=" + Utils.getAccount(this) + "&employeeNumber=" + CacheUtils.getStringpreferenceValue(this, "useraccount");

        Log.d("dev", "action:" + action);

        OkHttpClientManager.getInstance().getGetDelegate().getAsyn(action, new ActResultCallback<JsonMessage<OriginConditionBean>>() {
            @Override
            public void onFailure(JsonMessage<OriginConditionBean> message) {

                ShowToast(message.getMessage());
            }

            @Override
            public void onSuccess(JsonMessage<OriginConditionBean> message) {
                if (message.isSuccess()) {
                    OriginConditionBean originCondition = message.getData();

                    List<OriginConditionBean.MapBean> mapBeanList = originCondition.getMap();
                    List<OriginConditionBean.MerchantInfoListBean> merchantInfoList = originCondition.getMerchantInfoList();

                    List<Condition> dateList = new ArrayList<>();
                    List<Condition> merchantList = new ArrayList<>();

                    Condition condition;

                    // Each server entry becomes a Condition from its key and value; date options
                    // come from getMap and merchant options from getMerchantInfoList.
                    for (OriginConditionBean.MapBean bean1 : mapBeanList) {
                        condition = new Condition(bean1.getKey(), bean1.getValue());
                        dateList.add(condition);
                    }
                    for (OriginConditionBean.MerchantInfoListBean bean2 : merchantInfoList) {

                        condition = new Condition(bean2.getKey(), bean2.getValue());
                        merchantList.add(condition);
                    }

                    // Refilled in place rather than replaced, because the dropdown adapters were
                    // built in initMenu over these same list objects.
                    queryConditionBean.getDatelist().clear();
                    queryConditionBean.getDatelist().addAll(dateList);
                    queryConditionBean.getMerchantlist().clear();
                    queryConditionBean.getMerchantlist().addAll(merchantList);

                    // Both lists must be non-empty, since headers take their first entries and
                    // every record query needs both filters; otherwise the content stays hidden
                    // and a no-data toast appears.
                    if (dateList.size() > 0 && merchantList.size() > 0) {
                        mcontentView.setVisibility(View.VISIBLE);

                        dateAdapter.notifyDataSetChanged();
                        merchantAdapter.notifyDataSetChanged();

                        headers[0] = dateList.get(0).getKeyName();
                        headers[1] = merchantList.get(0).getKeyName();
                        // initList runs only here, so the record list and its adapter exist only
                        // after the options have loaded.
                        initList();
                        loadDate(true, true);
                    } else{
                        ShowToast("当月无数据");
                    }
                } else {
                    ShowToast(message.getMessage());
                }
            }
        }, new AsyncNoticeBean(true, "", context), context);
    }

    /**
     * pageIndex,从1开始
     * 是否是用户查询
     */
    private void loadDate(boolean showProgress, boolean isUserQueryCondition) {
        //用户查询时页数复位
        if (isUserQueryCondition) {
            pageIndex = 1;
        }


        // Returns quietly when called before initMenu has created the conditions.
        if (queryConditionBean == null)
            return;
        //提交后台用对象
        String currentDate = dateAdapter.getConditionValue();
        String currentMerchant = merchantAdapter.getConditionValue();

        // Page and sequence are captured at request time, so the callback judges the response by
        // the request that produced it rather than by fields that later calls change. Example: one
        // filter pick sends seq 4 for page 1, a second pick sends seq 5; when seq 4's answer
        // arrives, 4 differs from 5 and it is discarded.
        final int requestedPage = pageIndex;
        final int seq = requestSeq.incrementAndGet();
        searchBean.setPageIndex(requestedPage);
        searchBean.setTradeDate(currentDate);
        searchBean.setMerchantId(currentMerchant);

        // getConditionStr turns the filled bean into the query string.
        String action = "Mps/getBillStatisticRecords?" + searchBean.getConditionStr();
        OkHttpClientManager.getInstance().getGetDelegate().getAsyn(action, new ActResultCallback<JsonMessage<StrRecDayBean>>() {
            @Override
            public void onFailure(JsonMessage<StrRecDayBean> message) {
                // Failures are not checked against the sequence number, so every failed request
                // shows its message.
                ShowToast(message.getMessage());
            }

            @Override
            public void onSuccess(JsonMessage<StrRecDayBean> message) {
                if (seq != requestSeq.get()) {
                    return;
                }
                if (message.isSuccess()) {
                    // Only the first page replaces the list; later pages are appended. The page
                    // that was requested decides this, and responses to older requests are ignored.
                    if (requestedPage == 1) {
                        list.clear();
                    }
                    strRecDayBean = message.getData();
                    // Stored for GetDataTask, which fetches only while pageIndex does not exceed
                    // it.
                    pageCount = strRecDayBean.getTotal();
                    list.addAll(strRecDayBean.getBillCheckDtos());
                    adapter.notifyDataSetChanged();
                    // Switches between the list container and the no-data text depending on
                    // whether any records have been received.
                    if (list.size() == 0) {
                        linearLayout.setVisibility(View.GONE);
                        textNoDate.setVisibility(View.VISIBLE);
                    } else {
                        linearLayout.setVisibility(View.VISIBLE);
                        textNoDate.setVisibility(View.GONE);
                    }
                    // Advances only on success: page 2 succeeding sets pageIndex to 3, while a
                    // failure leaves it at 2 so the next pull-up asks for page 2 again.
                    pageIndex = requestedPage + 1;
                } else {
                    ShowToast(message.getMessage());
                }
            }
        }, new AsyncNoticeBean(showProgress, "", context), context);
    }

    /**
     * Runs one paging request for the pull gestures, then redraws the list and ends the refresh
     * indicator.
     */
    private class GetDataTask extends AsyncTask<Void, Void, String[]> {

        @Override
        protected String[] doInBackground(Void... params) {
            //此方法运行在子线程，不能有刷新界面的操作
            if (pageIndex <= pageCount) {
                // Passing false, false shows no progress dialog and keeps pageIndex, so the
                // current page is requested; when pageIndex already exceeds pageCount nothing is
                // fetched and the indicator simply closes.
                loadDate(false, false);
            }
            return null;
        }

        @Override
        protected void onPostExecute(String[] result) {
            // The result is always null; this step only redraws the list and closes the pull
            // indicator.
            super.onPostExecute(result);
            //此方法在全部加载完成之后，运行在主线程
            adapter.notifyDataSetChanged();
            // Call onRefreshComplete when the list has been refreshed.
            listView.onRefreshComplete();
        }
    }

    /**
     * 设置字体大小
     */
    public static void setNumberSize(TextView tv, String tvstr, int textsize) {
        // Enlarges the characters from index 1 up to the first dot, or to the end when there is
        // none, leaving the first character and any decimal part at normal size; the size is in
        // dip because the span's second argument is true. Example: "$12.50" with size 20 gives
        // indexOf(".") of 3, so the span covers indices 1 to 3, "12".
        SpannableString ss = new SpannableString(tvstr);
        AbsoluteSizeSpan yhbs = new AbsoluteSizeSpan(textsize, true);
        if (tvstr.contains(".")) {//如果包含.
            ss.setSpan(yhbs, 1, tvstr.indexOf("."), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.setText(new SpannedString(ss));
        } else {//不包含.
            ss.setSpan(yhbs, 1, tvstr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.setText(new SpannedString(ss));
        }

    }

    @Override
    protected int getContentViewId() {
        // Layout for the activity, which holds the dropdown menu found in findViews.
        return R.layout.activity_stream_record;
    }
}
