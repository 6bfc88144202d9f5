/*
 * Displays the traffic-owner dashboard: account totals, income figures, send and use totals, and a
 * two-line trend chart over the last 7, 14 or 30 days. loadDate requests "publisher/index" for the
 * chosen day count and replaces the cached send and used lists from the response. It then fills
 * the text fields through upDateView and redraws the chart through updateChart. generateDataLine
 * rebuilds the chart's LineData from usedList, sendList and AdoDateList, so those lists must be
 * filled before it runs. Day buttons, pull-to-refresh and a successful return from the withdrawal
 * screen all call loadDate with the current days value.
 */
package com.draderel.busines.dsp.adf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.draderel.busines.dsp.adf.bean.AdFlowBean;
import com.draderel.busines.dsp.adf.bean.AdFlowChartBean;
import com.draderel.busines.dsp.ado.bean.AdoSendNumBean;
import com.draderel.busines.dsp.ado.bean.AdoUsedNumBean;
import com.draderel.busines.dsp.ado.commissiondet.CommissionDetialListAct;
import com.draderel.busines.login.WelcomeAct;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;

import java.util.ArrayList;
import java.util.List;

public class AdFlow extends BaseActivity implements View.OnClickListener {

    private PullToRefreshScrollView pullToRefreshScrollView;

    private TextView textTotalM;
    private TextView textDetial;
    //提现
    private TextView textExtraCash;
    private TextView textGetM;
    //累计收益
    private TextView textGetTotalM;
    //资源发送总数
    private TextView textSendNum;
    //资源使用总数
    private TextView textUsedNum;
    private RelativeLayout relaChooseAdf;
    //走势
    private LineChart chart;
    private TextView adf_text_putact;

    /**
     * The three range buttons; setClickDay maps each array index to 7, 14 or 30 days.
     */
    private TextView[] dayText = new TextView[3];

    private AdFlowBean adfBean;

    private Typeface mTf;

    /**
     * Chart points for the used and sent series. updateChart clears and refills both before each
     * redraw.
     */
    private List<Entry> usedList = new ArrayList<Entry>();

    private List<Entry> sendList = new ArrayList<Entry>();

    /**
     * Raw per-day counts from the last response. They are cleared before each refill, so a reload
     * replaces the data rather than appending to it.
     */
    private List<AdoUsedNumBean> usedNumBeans = new ArrayList<AdoUsedNumBean>();
    private List<AdoSendNumBean> sendNumBeans = new ArrayList<AdoSendNumBean>();

    /**
     * X-axis labels are taken only from the used series dates, so they line up with usedList index
     * for index.
     */
    private ArrayList<String> AdoDateList = new ArrayList<>();

    private LineData data;
    private ArrayList<LineDataSet> sets;
    /**
     * Current range in days. It defaults to 14, matching the middle button highlighted in init,
     * and refreshes and onActivityResult reuse it.
     */
    private int days = 14;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_adflow;
    }

    @Override
    protected void findViews() {
        // Content stays hidden until a successful loadDate response makes it visible. If the first
        // load fails it stays hidden, since onFailure does nothing.
        mcontentView.setVisibility(View.INVISIBLE);

        pullToRefreshScrollView = (PullToRefreshScrollView) $(R.id.adf_scrollview);
        textTotalM = (TextView) $(R.id.adf_text_totalM);
        textDetial = (TextView) $(R.id.adf_text_detial);
        textExtraCash = (TextView) $(R.id.adf_text_extractCash);
        textGetM = (TextView) $(R.id.adf_text_getM);
        textGetTotalM = (TextView) $(R.id.adf_text_getToatalM);
        textSendNum = (TextView) $(R.id.adf_text_senNum);
        textUsedNum = (TextView) $(R.id.adf_text_usedNum);
        chart = (LineChart) $(R.id.adf_chart);
        adf_text_putact = (TextView) $(R.id.adf_text_putact);
        dayText[0] = (TextView) findViewById(R.id.adf_text0_day);
        dayText[1] = (TextView) findViewById(R.id.adf_text1_day);
        dayText[2] = (TextView) findViewById(R.id.adf_text2_day);
        relaChooseAdf = (RelativeLayout) $(R.id.adf_rela_flexible);
        mTf = Typeface.createFromAsset(getAssets(), "OpenSans-Bold.ttf");

        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<android.widget.ScrollView> refreshView) {
                // onPostExecute stops the refresh indicator once doInBackground returns, and it
                // does not wait for the loadDate callback.
                new GetDataTask().execute();
            }
        });

    }

    @Override
    protected void init() {
        topbar.setTitle("流量主", "");
        // Highlights the 14-day button. Because setClickDay ends with loadDate, this also sends a
        // request.
        setClickDay(1, false);

        // Builds data from the still-empty lists so that initChart has a LineData to attach.
        // Calling it after initChart would hand the chart a null data field.
        generateDataLine();

        initChart();
        loadDate(true, days);

    }

    private void loadDate(final boolean isClose, int recentDay) {
        // The 30-day button, for example, yields "publisher/index?recentDay=30".
        String url = "publisher/index?recentDay=" + recentDay;
        BaseActivity.ActResultCallback<JsonMessage<AdFlowBean>> callback = new BaseActivity.ActResultCallback<JsonMessage<AdFlowBean>>() {
            @Override
            public void onSuccess(JsonMessage<AdFlowBean> response) {
                if (response.isSuccess()) {
                    mcontentView.setVisibility(View.VISIBLE);
                    adfBean = response.getData(); // 数据对象

                    // AdoDateList is cleared here but refilled only inside updateChart, so
                    // updateChart must follow.
                    usedNumBeans.clear();
                    sendNumBeans.clear();
                    AdoDateList.clear();

                    // A response whose used or sendOut list is null makes addAll throw a
                    // NullPointerException.
                    usedNumBeans.addAll(adfBean.getUsed());
                    sendNumBeans.addAll(adfBean.getSendOut());

                    upDateView();
                    updateChart();

                } else {
                    ShowToast(response.getMessage());
                }

            }

            @Override
            public void onFailure(JsonMessage<AdFlowBean> response) {
            }
        };


        // isClose is true for button- and result-driven loads and false only for pull-to-refresh.
        // It is passed to the notice bean together with the loading message.
        AsyncNoticeBean asyncNoticeBean = new AsyncNoticeBean(isClose, "加载数据中", this);

        OkHttpClientManager.getInstance().mGetDelegate.getAsyn(url, callback, asyncNoticeBean, context, 2);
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

        textDetial.setOnClickListener(this);
        textExtraCash.setOnClickListener(this);

        for (TextView textView : dayText) {
            textView.setOnClickListener(this);
        }

        relaChooseAdf.setOnClickListener(this);
    }

    @Override
    protected void initGetData() {
    }


    private void setClickDay(int textNumber, boolean ischange) {
        for (int i = 0; i < dayText.length; i++) {
            // Only the button at textNumber gets white text, the active circle and the activated
            // state; all others are reset to the normal look.
            if (i == textNumber) {
                dayText[i].setTextColor(getResources().getColor(cn.udesk.R.color.white));
                dayText[i].setBackground(getResources().getDrawable(R.drawable.circle_actived));
                dayText[i].setActivated(true);

            } else {
                dayText[i].setTextColor(getResources().getColor(R.color.main_text_color));
                dayText[i].setBackground(getResources().getDrawable(R.drawable.circle_nomal));
                dayText[i].setActivated(false);
            }

            WelcomeAct.myLog(" i == " + i + " activited --- > " + dayText[i].isActivated());
        }

        // Any index other than 0 or 1 falls through to 30 days.
        if (textNumber == 0)
            days = 7;
        else if (textNumber == 1)
            days = 14;
        else
            days = 30;

        // Every call ends in a network load, whether it comes from init or from a click.
        loadDate(true, days);
    }


    /**
     * Each field shows the response string as received, with no formatting.
     */
    private void upDateView() {
        textTotalM.setText(adfBean.getIncomeAccountValue());
        textGetM.setText(adfBean.getThisMonthIncomeValue());
        textGetTotalM.setText(adfBean.getTotalIncomeValue()); //累计收益
        textSendNum.setText(adfBean.getTotalSendOut());
        textUsedNum.setText(adfBean.getTotalUsed());
    }


    /**
     * Fetches "advertiser/analysis" for the given day string and refreshes only the chart, leaving
     * the text fields untouched.
     */
    private void advertiserAnalysis(String days) {
        String url = "advertiser/analysis?recentDay=" + days;
        BaseActivity.ActResultCallback<JsonMessage<AdFlowChartBean>> networkCallback = new BaseActivity.ActResultCallback<JsonMessage<AdFlowChartBean>>() {
            @Override
            public void onSuccess(JsonMessage<AdFlowChartBean> response) {

                if (response.isSuccess()) {
                    AdFlowChartBean data = response.getData();

                    sendNumBeans.clear();
                    usedNumBeans.clear();
                    AdoDateList.clear();

                    sendNumBeans.addAll(data.getSendOut());
                    usedNumBeans.addAll(data.getUsed());

                    updateChart();
                } else {
                    ShowToast(response.getMessage());
                }

            }

            @Override
            public void onFailure(JsonMessage<AdFlowChartBean> response) {
            }
        };

        AsyncNoticeBean asyncNoticeBean = new AsyncNoticeBean(true, "加载数据中", context);

        OkHttpClientManager.getInstance().mGetDelegate.getAsyn(url, networkCallback, asyncNoticeBean, this, 2);
    }

    //更新chart视图
    private void updateChart() {

        usedList.clear();
        sendList.clear();

        int i = 0;
        int j = 0;

        // Each count string is parsed with Integer.valueOf, which throws NumberFormatException for
        // non-numeric text. The Entry takes the count as its value and the running index as its x
        // position.
        for (AdoSendNumBean sendNumBean : sendNumBeans) {
            int sendNum = Integer.valueOf(sendNumBean.getNumber());
            sendList.add(new Entry(sendNum, i));
            i++;
        }

        for (AdoUsedNumBean usedNumBean : usedNumBeans) {
            int usedNum = Integer.valueOf(usedNumBean.getNumber());
            usedList.add(new Entry(usedNum, j));
            
            // Drops the first five characters of the date, so a "yyyy-MM-dd" string becomes the
            // "MM-dd" label. A date shorter than five characters throws.
            AdoDateList.add(usedNumBean.getDate().substring(5,usedNumBean.getDate().length()));
            j++;
        }


        // generateDataLine replaces the data field, so the new LineData has to be set on the chart
        // before invalidate redraws it.
        generateDataLine();
        chart.setData(data);
        chart.invalidate();

    }

    //填充线条数据
    private LineData generateDataLine() {
        // create a dataset
        LineDataSet set1 = new LineDataSet(usedList, "核销数");
        // Set 0 plots used counts in the library's default colour, and set 1 plots sent counts in
        // the first VORDIPLOM colour. Both sets hide per-point values.
        set1.setLineWidth(1f);
        set1.setCircleSize(2f);
        set1.setHighLightColor(Color.rgb(244, 117, 117));
        set1.setDrawValues(false);

        // create a dataset
        LineDataSet set2 = new LineDataSet(sendList, "发送数");
        set2.setLineWidth(1f);
        set2.setCircleSize(2f);
        set2.setHighLightColor(Color.rgb(244, 117, 117));
        set2.setColor(ColorTemplate.VORDIPLOM_COLORS[0]);
        set2.setCircleColor(ColorTemplate.VORDIPLOM_COLORS[0]);
        set2.setDrawValues(false);

        sets = new ArrayList<>();
        sets.add(set1);//填充第0个
        sets.add(set2);//填充第1个

        // The label list and both sets are passed in as objects. The callers shown ignore the
        // return value and read the data field instead.
        data = new LineData(AdoDateList, sets);
        return data;
    }


    //初始化图表样式，坐标轴样式
    private void initChart() {

        chart.setDrawGridBackground(false);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(mTf);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setTypeface(mTf);
        // Forces exactly four left-axis labels. The right axis is disabled, so values appear only
        // on the left.
        leftAxis.setLabelCount(4, true);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);
        chart.setData(data);

        // Animates the x-axis over 750 ms.
        chart.animateX(750);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.adf_text0_day:
                setClickDay(0, true);
                break;
            case R.id.adf_text1_day:
                setClickDay(1, true);

                break;
            case R.id.adf_text2_day:
                setClickDay(2, true);

                break;

            case R.id.adf_text_detial: // 佣金明细
                switchToActivity(context, CommissionDetialListAct.class);
                break;

            case R.id.adf_text_extractCash://提现

                Intent intent = new Intent();
                intent.setClass(this, AdFlowExtractCashAct.class);
                // Request code 100 is what onActivityResult checks to reload after a withdrawal.
                switchToActivityForResult(intent, 100);
                break;

            case R.id.adf_rela_flexible:

                switchToActivity(context, StoreSpreadAct.class);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the withdrawal screen triggers a reload, which keeps the currently
        // selected range.
        if (requestCode == 100 && RESULT_OK == resultCode) {
            loadDate(true, days);
        }
    }


    /**
     * Drives the pull-to-refresh cycle. The background step calls loadDate with isClose false and
     * returns null.
     */
    private class GetDataTask extends AsyncTask<Void, Void, String[]> {

        @Override
        protected String[] doInBackground(Void... params) {

            loadDate(false, days);
            return null;
        }


        @Override
        protected void onPostExecute(String[] result) {
            // Hides the pull-to-refresh header so the user can pull again.
            pullToRefreshScrollView.onRefreshComplete();

            super.onPostExecute(result);
        }
    }
}
