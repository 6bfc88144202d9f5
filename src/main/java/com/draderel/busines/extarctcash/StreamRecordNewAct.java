/*
 * Shows a monthly statement: totals at the top and a paged, pull-to-refresh list of records below,
 * both for the year-month held in strYearMonth. Changing the month (previous/next buttons or the
 * calendar popup) updates strYearMonth and the label, then calls loadStatistics. When totals
 * arrive, loadStatistics rebuilds the adapter and requests page one through loadDate, so records
 * load only after totals. loadDate and the pull listeners share pageIndex, pageCount and the list
 * the adapter shows. A sequence number drops success responses from any request that a later one
 * has superseded.
 */
package com.draderel.busines.extarctcash;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draderel.busines.extarctcash.adapter.StreamRecordAdapter;
import com.draderel.busines.extarctcash.adapter.StreamRecordItemAdapter;
import com.draderel.busines.extarctcash.bean.SearchNewBean;
import com.draderel.busines.extarctcash.bean.StreamRecordsBean;
import com.draderel.busines.extarctcash.bean.StreamStatisticsBean;
import com.draderel.busines.main.LoadH5Act;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.view.DescMsgDialog;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.commonmodule.weidget.celendar.CalendarView;
import com.draderel.easystore.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class StreamRecordNewAct extends BaseActivity implements View.OnClickListener{

    private LinearLayout layTotalInfo;
    private PullToRefreshListView listView;
    private StreamRecordAdapter adapter;
    private TextView textNoDate;
    private ListView actualListView;
    private SearchNewBean searchBean;
    private LinearLayout linearLayout;
    private RelativeLayout laySpinner;
    /**
     * pageIndex is the next page loadDate will request and pageCount is the total pages last
     * reported by the server; both start at 1 so the first pull-up check passes.
     */
    private int pageIndex =1, pageCount = 1;
    /**
     * Bumped by every loadDate call; a success callback whose captured value differs from the
     * current one belongs to an older request and is ignored.
     */
    private final AtomicInteger requestSeq = new AtomicInteger();
    private TextView tvTotalPaymentMoney;
    private TextView tvTotalColectMoney;
    private TextView tvTotalRefundMoney;
    private TextView tvTotalServiceFee;
    private TextView tvSpinner;
    private TextView tvPrevMonth;
    private TextView tvNextMonth;
    /**
     * Selected month as year-month with no zero padding, the same shape changeMonth produces;
     * empty until init sets the current month.
     */
    private String strYearMonth = "";
    private RelativeLayout layShowDialog;
    /**
     * Single backing list shared with every StreamRecordAdapter created in loadStatistics, so
     * clearing or appending here is what the list view shows after notifyDataSetChanged.
     */
    private List<StreamRecordsBean.ListBean> list = new ArrayList<StreamRecordsBean.ListBean>();

    @Override
    protected void findViews() {
        // Stays hidden until loadStatistics receives non-null statistics and makes it visible.
        mcontentView.setVisibility(View.INVISIBLE);
        listView = (PullToRefreshListView) $(R.id.bllmanger_list_detial);
        textNoDate = (TextView) $(R.id.bllmanger_text_notdate);
        layShowDialog = (RelativeLayout) $(R.id.layShowDialog);
        // Tapping the totals area opens a dialog with one line relating the received, refunded,
        // fee and transfer totals; its button's listener is empty.
        layShowDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> detailsList = new ArrayList<>();
                DescMsgDialog descMsgDialog;

                detailsList.add("收款金额 - 退款金额 - 手续费 = 应划款金额");

                descMsgDialog = new DescMsgDialog(context).builder();
                descMsgDialog.setTitle("").setContent(detailsList).setButton("我知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();

            }
        });
        tvTotalPaymentMoney = (TextView) $(R.id.tvTotalPaymentMoney);
        tvTotalColectMoney = (TextView) $(R.id.tvTotalColectMoney);
        tvTotalRefundMoney = (TextView) $(R.id.tvTotalRefundMoney);
        tvTotalServiceFee = (TextView) $(R.id.tvTotalServiceFee);
        tvSpinner = (TextView) $(R.id.tvSpinner);
        tvPrevMonth = (TextView) $(R.id.tvPrevMonth);
        tvNextMonth = (TextView) $(R.id.tvNextMonth);
        linearLayout = (LinearLayout) $(R.id.bllmanger_line);
        layTotalInfo = (LinearLayout) $(R.id.layTotalInfo);
        laySpinner = (RelativeLayout) $(R.id.laySpinner);


    }

    @Override
    protected void freshPage() {
        // Restarts from page one with the loading notice, because isFirst resets pageIndex before
        // the request.
        loadDate(true,true);
    }

    @Override
    protected void init() {
        topbar.setTitle("对账", "活动提现");
        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {
            @Override
            public void onleftClick() {
                StreamRecordNewAct.this.finish();
            }

            @Override
            public void onrightClick() {
                // The right topbar button opens LoadH5Act with a page address, a title and a
                // cookie flag set to true.
                Bundle bundle = new Bundle();
                bundle.putString("data","http://redpacket.example/RedPacket/RedPacketIndex/#/Allowance");
                bundle.putString("title","活动提现");//活动提现
                bundle.putBoolean("cookie", true);
                switchToActivity(StreamRecordNewAct.this,LoadH5Act.class,bundle);
            }
        });
        // Starts on the current month; Calendar.MONTH is zero based, so one is added before
        // building the unpadded year-month and the label.
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        strYearMonth = year + "-" + month;
        tvSpinner.setText(year + "年" + month + "月");
        searchBean = new SearchNewBean();
        loadStatistics();
    }

    private void loadStatistics() {
        // dateFormat zero-pads the month, so the request carries a yyyy-MM value.
        String sql = "Mps/GetStatementStatistics?tradeDate=" + dateFormat(strYearMonth);
        OkHttpClientManager.getInstance().getGetDelegate().getAsyn(sql, new ActResultCallback<JsonMessage<StreamStatisticsBean>>() {
            @Override

            public void onFailure (JsonMessage <StreamStatisticsBean> result){
                ShowToast(result.getMessage());
            }

            @Override
            public void onSuccess (JsonMessage <StreamStatisticsBean> result){
                if (result.isSuccess()) {
                    StreamStatisticsBean bean = result.getData();
                    if (bean != null) {
                        mcontentView.setVisibility(View.VISIBLE);
                        setTextTotalMoney(bean);
                        // The adapter, refresh listener and mode are set again on every successful
                        // statistics load, each time over the same list, and then page one of the
                        // records is requested.
                        adapter = new StreamRecordAdapter(context, list, new StreamRecordItemAdapter.OnItemClickLisen() {
                            @Override
                            public void onItemClick(int position) {
                                Bundle bundle = new Bundle();
                                // The item adapter hands over the record's guid, passed on as the "guid" extra.
                                bundle.putString("guid", position + "");
                                switchToActivity(context, StreamDetialAct.class, bundle);
                            }
                        });
                        listView.setAdapter(adapter);
                        listView.setOnRefreshListener(listener2);
                        actualListView = listView.getRefreshableView();
                        registerForContextMenu(actualListView);
                        listView.setMode(PullToRefreshBase.Mode.BOTH);
                        loadDate(true,true);
                    }
                } else {
                    ShowToast(result.getMessage());
                }
            }

        }, new AsyncNoticeBean(true, "", context), context);
    }

    /**
     * Requests one page of records for strYearMonth: isFirst forces page one, otherwise the page
     * in pageIndex is used. The page and the sequence number are captured before the call, so the
     * callback acts on what was asked and not on fields changed meanwhile.
     */
    private void loadDate(final boolean showLoading, final boolean isFirst) {

        if (isFirst) {
            pageIndex = 1;
        }
        final int requestedPage = pageIndex;
        final int seq = requestSeq.incrementAndGet();
        searchBean.setPageIndex(requestedPage);
        searchBean.setTradeDate(dateFormat(strYearMonth));
        String sql = "Mps/GetStatementRecords?" + searchBean.getConditionStr();
        OkHttpClientManager.getInstance().getGetDelegate().getAsyn(sql, new ActResultCallback<JsonMessage<StreamRecordsBean>>() {
            @Override
            public void onFailure(JsonMessage<StreamRecordsBean> result) {
                ShowToast(result.getMessage());
            }


            @Override
            public void onSuccess(JsonMessage<StreamRecordsBean> result) {
                // A newer loadDate call has started since this one, for example after a month
                // change, so this response is dropped; the failure path has no such check and
                // still shows its toast.
                if (seq != requestSeq.get()) {
                    return;
                }
                if (result.isSuccess()) {
                    // The page that was requested decides whether the list is cleared, and
                    // responses to older requests are ignored.
                    if (requestedPage == 1) {
                        list.clear();
                    }
                    StreamRecordsBean bean = result.getData();
                    // pageCount comes from this response and bounds later pull-up loads in
                    // GetDataTask.
                    pageCount = bean.getTotalPage();
                    list.addAll(bean.getList());
                    adapter.notifyDataSetChanged();
                    // With no records at all, the list area is replaced by the no-data text.
                    if (list.size() == 0) {
                        linearLayout.setVisibility(View.GONE);
                        textNoDate.setVisibility(View.VISIBLE);
                    } else {
                        linearLayout.setVisibility(View.VISIBLE);
                        textNoDate.setVisibility(View.GONE);
                    }
                    // Advances from the captured page rather than from pageIndex, so a pull-down
                    // that set pageIndex to 1 continues at 2.
                    pageIndex = requestedPage + 1;

                } else {
                    ShowToast(result.getMessage());
                }
            }
        }, new AsyncNoticeBean(showLoading, "", context), context);
    }

    /**
     * Each total is prefixed with a yuan sign and shown exactly as the bean returns it, without
     * number formatting.
     */
    private void setTextTotalMoney(StreamStatisticsBean item) {
        tvTotalPaymentMoney.setText("¥" + item.getTotalPaymentMoney());
        tvTotalColectMoney.setText("¥" + item.getTotalColectMoney());
        tvTotalRefundMoney.setText("¥" + item.getTotalRefundMoney());
        tvTotalServiceFee.setText("¥" + item.getTotalServiceFee());
    }

    @Override
    protected void widgetListener() {
        laySpinner.setOnClickListener(this);
        tvPrevMonth.setOnClickListener(this);
        tvNextMonth.setOnClickListener(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_stream_record_new;
    }

    @Override
    protected void initGetData() {

    }

    /**
     * Month navigation appends a first day to strYearMonth because Utils.compare_date_days takes
     * full dates. Each accepted step relabels the spinner, restyles the buttons and reloads
     * statistics, which in turn reloads the records.
     */
    @Override
    public void onClick(View v) {
        if (v == laySpinner) {
            showBirthDialoge(tvSpinner, true);
        } else if (v == tvPrevMonth) {
            if (!TextUtils.isEmpty(strYearMonth)) {
                // Stepping back is allowed only on this comparison against the fixed month that
                // setButtonStyle treats as the lower end.
                if (Utils.compare_date_days(strYearMonth + "-1", "2016-9-1") < 0) {
                    strYearMonth = changeMonth(strYearMonth, 0);
                    // Turns Y-3 into Y年3 and appends 月, matching the label format built in init.
                    String date = strYearMonth.replaceAll("-", "年") + "月";
                    tvSpinner.setText(date);
                    setButtonStyle(strYearMonth + "-1");
                    loadStatistics();
                }
            }
        } else if (v == tvNextMonth) {
            if (!TextUtils.isEmpty(strYearMonth)) {
                // Forward steps are compared against the current month's first day, which is
                // rebuilt here on each tap.
                Calendar c = Calendar.getInstance();
                int year = c.get(Calendar.YEAR);
                int month = c.get(Calendar.MONTH) + 1;
                String sCurrentMonth = year + "-" + month + "-1";
                if (Utils.compare_date_days(strYearMonth + "-1", sCurrentMonth) > 0) {
                    strYearMonth = changeMonth(strYearMonth, 1);
                    String date = strYearMonth.replaceAll("-", "年") + "月";
                    tvSpinner.setText(date);
                    setButtonStyle(strYearMonth + "-1");
                    loadStatistics();
                }
            }
        }

    }

    /**
     * Dims the next button when the month compares equal to the current month, and the previous
     * button when it equals the fixed lower month; any other month keeps both fully opaque.
     */
    private void setButtonStyle(String tradeDate) {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        String sCurrentMonth = year + "-" + month + "-1";
        if (Utils.compare_date_days(tradeDate, sCurrentMonth) == 0) {
            tvPrevMonth.setAlpha(1.0f);
            tvNextMonth.setAlpha(0.3f);
        } else if (Utils.compare_date_days(tradeDate, "2016-9-1") == 0) {
            tvPrevMonth.setAlpha(0.3f);
            tvNextMonth.setAlpha(1.0f);
        } else {
            tvPrevMonth.setAlpha(1.0f);
            tvNextMonth.setAlpha(1.0f);
        }
    }

    /**
     * Opens the CalendarView popup seeded with the label's month, or with the current month when
     * the label is empty or still shows the select prompt.
     */
    private void showBirthDialoge(TextView tv, boolean isNeedDay) {
        String selectDay;
        String text = tv.getText().toString().trim();
        if (TextUtils.isEmpty(text) || text.contains("请选择")) {
            Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH) + 1;
            selectDay = year + "-" + month + "-1";
        } else {
            // Y年3月 becomes Y-3-1, the first day of that month.
            selectDay = text.replaceAll("年", "-")
                    .replaceAll("月", "") + "-1";
        }
        CalendarView birthaDialog = new CalendarView(this, 0, selectDay, tv);
        birthaDialog.setGNDisable();
        if (isNeedDay) {
            birthaDialog.setNoDay();
        }
        // 需要设置日期选择范围
        birthaDialog.setNeedRestrict(true);
        // The popup is anchored bottom-centred to the first child of the activity's content frame,
        // and the screen stays dimmed to 0.7 until it closes.
        View parentView = findViewById(android.R.id.content);
        ViewGroup content = (ViewGroup) parentView;
        birthaDialog.showAtLocation(content.getChildAt(0), Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
        birthaDialog.setFocusable(true);
        backgroundAlpha(0.7f);
        birthaDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
                String text = tvSpinner.getText().toString().trim();
                if (!TextUtils.isEmpty(text)) {
                    strYearMonth = text.replaceAll("年", "-").replaceAll("月", "");
                    setButtonStyle(strYearMonth + "-1");
                    loadStatistics();
                }
            }
        });

    }

    /**
     * Prepares an unpadded year-month for the server: SimpleDateFormat reads a one-digit month
     * under MM, so month 3 comes back as 03.
     */
    private String dateFormat(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        Date parse = null;
        try {
            parse = format.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return format.format(parse);
    }

    /**
     * Moves a year-month one month forward when state is positive and back otherwise, letting
     * Calendar carry the year, so month 12 forward gives month 1 of the next year. The result
     * keeps the yyyy-M pattern, so it stays unpadded like strYearMonth.
     */
    private String changeMonth(String date, int state) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-M");
        Date dateC = null;
        try {
            dateC = format.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar c = Calendar.getInstance();
        c.setTime(dateC);
        if (state > 0) {
            c.add(Calendar.MONTH, 1);
        } else {
            c.add(Calendar.MONTH, -1);
        }
        Date time = c.getTime();
        String next = format.format(time);
        return next;
    }

    /**
     * Calls loadDate from a background thread only while pageIndex has not passed pageCount; for
     * example, after the last of 3 pages pageIndex is 4 and no request is made.
     */
    private class GetDataTask extends AsyncTask<Void, Void, String[]> {

        @Override
        protected String[] doInBackground(Void... params) {
            if (pageIndex <= pageCount) {
                loadDate(false,false);
            }

            return null;
        }

        @Override
        protected void onPostExecute(String[] result) {
            super.onPostExecute(result);
            adapter.notifyDataSetChanged();
            listView.onRefreshComplete();
        }
    }

    /**
     * Both pull directions go through GetDataTask; pull-down first resets pageIndex to 1, so it
     * requests page one and its response clears the list.
     */
    private PullToRefreshBase.OnRefreshListener2<ListView> listener2 = new PullToRefreshBase.OnRefreshListener2<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            // The last-updated label shows the current date and time in the abbreviated system
            // format.
            String label = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                    | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            pageIndex = 1;
            new GetDataTask().execute();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            String label = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                    | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            // Pull-up requests the page left in pageIndex by the last successful load.
            new GetDataTask().execute();
        }
    };

}
