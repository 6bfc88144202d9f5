/*
 * Shows a coupon's effect analysis for a 7, 14 or 30 day window: the total sent and used counts, a
 * line chart of both counts per detail row, and a list of the same rows. The coupon comes from the
 * intent bundle. init builds an empty chart and requests the 14-day window. Each tap on one of the
 * three day buttons marks that button selected and requests its window. A successful response is
 * stored in effectionStatistic, and changeDate refills the shared lists that the chart data and
 * the list adapter both read, then redraws and scrolls back to the top.
 */
package com.draderel.busines.coupon;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.squareup.okhttp.Request;
import com.draderel.busines.coupon.bean.CouponEffectionDetails;
import com.draderel.busines.coupon.bean.CouponEffectionStatistic;
import com.draderel.busines.coupon.bean.CouponEntity;
import com.draderel.busines.login.WelcomeAct;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.adapter.CouponEffectAnalysisAdapter;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.ResultBack;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.view.NoScrollListview;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:效果分析界面
 */

public class CouponEffectAnalysis extends BaseActivity implements View.OnClickListener {

    private String Tag = CouponEffectAnalysis.class.getSimpleName();

    private LinearLayout layout;
    private LineChart chart;
    /**
     * Three window buttons at indexes 0, 1 and 2, for 7, 14 and 30 days; the activated state marks
     * the one currently shown.
     */
    private TextView[] dayText = new TextView[3];//时间选择
    private TextView sendText;//发送条数
    private TextView usedText;//使用条数
    private NoScrollListview couponListView;
    private ScrollView scrollView;
    //表格数据
    private Typeface mTf;
    private LineData data;
    /**
     * X-axis labels; label i belongs to the entries whose x index is i in usedList and sendList.
     */
    private ArrayList<String> couponDateList = new ArrayList<>();
    private ArrayList<LineDataSet> sets;
    private List<Entry> usedList = new ArrayList<>();
    private List<Entry> sendList = new ArrayList<>();

    private CouponEntity couponEntity;

    private CouponEffectAnalysisAdapter analysisAdapter;
    /**
     * The same list object is handed to the adapter, so changeDate clears and refills it in place
     * rather than replacing it.
     */
    private List<CouponEffectionDetails> listViewList = new ArrayList<>();//表格数据

    private CouponEffectionStatistic effectionStatistic;


    private Bundle bundle;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_coupon_effect_analysis;
    }


    @Override
    protected void findViews() {
        layout = findViewById(R.id.coupont_line_laout);
        chart = findViewById(R.id.chart);
        sendText=findViewById(R.id.coupon_text_sendnum);
        usedText=findViewById(R.id.coupon_text_usednum);
        dayText[0] = findViewById(R.id.coupon_text0_day);
        dayText[1] = findViewById(R.id.coupon_text1_day);
        dayText[2] = findViewById(R.id.coupon_text2_day);
        couponListView=findViewById(R.id.coupon_list_analysis);
        scrollView=findViewById(R.id.coupone_scrollview);
    }

    @Override
    protected void initGetData() {
        bundle = getIntent().getBundleExtra("intent_bundle");
        // loadEffectAnalysis reads couponEntity's guid, so the launching intent must carry this
        // bundle and entry; a missing bundle makes this line throw.
        couponEntity = (CouponEntity) bundle.getSerializable("CouponEntity");

    }

    @Override
    protected void init() {

        mTf = Typeface.createFromAsset(getAssets(), "OpenSans-Bold.ttf");
        topbar.setTitle("效果分析", "");
        // Builds data from the still-empty lists, so initChart can attach both labeled data sets
        // before any response arrives.
        generateDataLine();
        initChart();

        analysisAdapter=new CouponEffectAnalysisAdapter(this, listViewList);
        couponListView.setAdapter(analysisAdapter);
        // Index 1 starts the screen on the 14-day window.
        loadEffectAnalysis(1);
    }

    @Override
    protected void widgetListener() {
        for (int i = 0; i < dayText.length; i++) {
            dayText[i].setOnClickListener(this);
        }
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

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.coupon_text0_day:
                // Tapping the window that is already selected returns without a new request.
                if (dayText[0].isActivated())return;
                loadEffectAnalysis(0);
                break;
            case R.id.coupon_text1_day:
                if (dayText[1].isActivated())return;
                loadEffectAnalysis(1);
                break;
            case R.id.coupon_text2_day:
                if (dayText[2].isActivated())return;
                loadEffectAnalysis(2);
                break;
            default:
                break;
        }
    }

    /**
     * 加载网络数据
     * @param code
     */
    private void loadEffectAnalysis(int code) {
        // Exactly one button ends up activated, the one at code; with a code outside 0 to 2, none
        // is.
        for (int i = 0; i < dayText.length; i++) {
            if (i == code) {
                dayText[i].setTextColor(getResources().getColor(cn.udesk.R.color.white));
                dayText[i].setBackground(getResources().getDrawable(R.drawable.circle_actived));
                dayText[i].setActivated(true);
            } else {
                dayText[i].setTextColor(getResources().getColor(R.color.main_text_color));
                dayText[i].setBackground(getResources().getDrawable(R.drawable.circle_nomal));
                dayText[i].setActivated(false);
            }
            WelcomeAct.myLog(" i == "+i+" activited --- > "+dayText[i].isActivated());
        }
        String param;
        // Maps the index to the currentdays query value: 0 to 7, 1 to 14, and any other value to
        // 30.
        if (code == 0) {
            param = "7";
        } else if (code == 1) {
            param = "14";
        } else {
            param = "30";
        }

        // Relative path; for example, a guid G with code 2 gives
        // ECoupon/Analysis/G?currentdays=30.
        String url = "ECoupon/Analysis/" + couponEntity.getGuid() + "?currentdays=" + param;

        // MyResultCallback.onBefore checks this notice bean to decide whether to show a dialog
        // with its message while the request runs.
        OkHttpClientManager.getInstance().getAsyn(url, new MyResultCallback<JsonMessage<CouponEffectionStatistic>>() {
            @Override
            public void onSuccess(JsonMessage<CouponEffectionStatistic> response) {
                // Only a response flagged as successful replaces the statistic and refreshes the
                // screen; otherwise the previous data stays on display.
                if (response.isSuccess()) {
                    effectionStatistic = response.getData();
                    changeDate();
                }
            }

            @Override
            public void onFailure(JsonMessage<CouponEffectionStatistic> response) {
            }
        }, new AsyncNoticeBean(true, "获取数据", context), Tag);
    }

    /**
     * 设置界面数据
     */
    private void changeDate() {
        usedText.setText(String.valueOf(effectionStatistic.getTotalusedcount()));
        sendText.setText(String.valueOf(effectionStatistic.getTotalsendcount()));
        //清空前次数据
        couponDateList.clear();
        listViewList.clear();
        usedList.clear();
        sendList.clear();

        // c becomes each row's x index, so labels, chart points and list rows stay aligned by
        // position.
        int c = 0;

        for (CouponEffectionDetails effectionDetails : effectionStatistic.getEffectiondetails()) {
            // Drops the first five characters of operatetime to make a shorter axis label; each
            // operatetime needs at least five characters, or substring throws.
            couponDateList.add(effectionDetails.getOperatetime().substring(5, effectionDetails.getOperatetime().length()));
            // This Entry constructor takes the value first and the x index second, so the count
            // becomes the y value.
            usedList.add(new Entry(effectionDetails.getUsedcount(), c));
            sendList.add(new Entry(effectionDetails.getSendcount(), c));
            listViewList.add(effectionDetails);
            c++;
        }

        analysisAdapter.notifyDataSetChanged();

        // A new LineData is built from the refilled lists and handed to the chart, and invalidate
        // then redraws it.
        generateDataLine();
        chart.setData(data);
        chart.invalidate();
        // Reveals the chart container after a successful load if it is still invisible.
        if (layout.getVisibility()==View.INVISIBLE) {
            layout.setVisibility(View.VISIBLE);
        }
        //列表和页面回到顶部
        couponListView.setSelection(0);
        scrollView.smoothScrollTo(0,0);
    }

    /**
     * Declared as an inner, non-static class so its hooks can call the activity's dialog methods;
     * the anonymous subclass in loadEffectAnalysis supplies onSuccess and onFailure.
     */
    public abstract class MyResultCallback<T> extends ResultBack<T> {

        @Override
        public void onBefore(Request request, AsyncNoticeBean noticeBean) {
            super.onBefore(request, noticeBean);
            if (noticeBean.isShow()) {
                showDialoge(noticeBean.getMessage());
            }
        }

        @Override
        public void onAfter() {
            super.onAfter();
            // Dismisses every time, including when onBefore showed no dialog.
            dissMissDialoge();
        }
    }


    /**
     * 初始化表格
     */
    private void initChart() {
        chart.setDrawGridBackground(false);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(mTf);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setTypeface(mTf);
        // The true flag forces exactly four evenly spaced left-axis labels.
        leftAxis.setLabelCount(4, true);


        YAxis rightAxis = chart.getAxisRight();
        // Only the left axis carries value labels.
        rightAxis.setEnabled(false);

        // On the first call from init, data is the empty pair of sets built just before.
        chart.setData(data);
        chart.animateX(750);

    }

    /**
     * 生成表格数据
     *
     * @return
     */
    private LineData generateDataLine() {

        // set1 plots used counts in the default style; set2 plots send counts in the first
        // VORDIPLOM color, so the two lines can be told apart.
        LineDataSet set1 = new LineDataSet(usedList, "核销数");
        set1.setLineWidth(2.5f);
        set1.setCircleSize(4.5f);
        set1.setHighLightColor(Color.rgb(244, 117, 117));
        set1.setDrawValues(false);

        LineDataSet set2 = new LineDataSet(sendList, "发送数");
        set2.setLineWidth(2.5f);
        set2.setCircleSize(4.5f);
        set2.setHighLightColor(Color.rgb(244, 117, 117));
        set2.setColor(ColorTemplate.VORDIPLOM_COLORS[0]);
        set2.setCircleColor(ColorTemplate.VORDIPLOM_COLORS[0]);
        set2.setCircleColorHole(ColorTemplate.VORDIPLOM_COLORS[0]);
        set2.setDrawValues(false);

        // create a data object with the datasets
        sets = new ArrayList<LineDataSet>();
        sets.add(set1);
        sets.add(set2);
        // Pairs the x labels with both sets; the result is also stored in data, which callers use
        // instead of the returned reference.
        data = new LineData(couponDateList,sets);

        return data;
    }


}
