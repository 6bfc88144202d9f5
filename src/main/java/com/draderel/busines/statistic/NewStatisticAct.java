/*
 * Shows sales statistics fetched from a server, with a segment control that switches between a
 * finance view and a consume view. init sets up the pie, line and bar charts and then calls
 * loadData, which builds one of two endpoint URLs from a StatisSearchBean. The success callback
 * stores the StatisDateBean and feeds it to the pie chart, the line chart and its list, and the
 * total text. The filter screen is opened for a result, and its extras rebuild the search bean
 * before a reload. isFinance is static, so the chosen tab is kept by every instance in the same
 * process.
 */
package com.draderel.busines.statistic;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;
import com.draderel.busines.login.WelcomeAct;
import com.draderel.busines.statistic.adapter.StatisticConsumeListAdapter;
import com.draderel.busines.statistic.adapter.StatisticFianceListAdapter;
import com.draderel.busines.statistic.adapter.StatisticPayMethodListAdapter;
import com.draderel.busines.statistic.bean.StatisDateBean;
import com.draderel.busines.statistic.bean.StatisSearchBean;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.view.NoScrollListview;
import com.draderel.commonmodule.view.SegmentControlView;
import com.draderel.commonmodule.view.StatisticMsgDialog;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.commonmodule.utils.ArithHelper;
import com.draderel.easystore.R;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class NewStatisticAct extends BaseActivity{
    /**
     * Request code passed to switchToActivityForResult and checked again in onActivityResult to
     * recognise the filter screen's answer.
     */
    private static int FLITER = 1;
    /**
     * Static and written through changeDisplay, so a new instance of this screen starts on the tab
     * last chosen; true selects the finance endpoint and layout.
     */
    private static boolean isFinance = true;
    private TextView nodateText;
    private PieChart pieChart;
    private LineChart lineChart;
    private NoScrollListview listview;
    private ScrollView scrollView;
    private Typeface mTf;
    private LineData data;
    /**
     * Holds the single data set that generateDataLine builds; it is replaced on each rebuild.
     */
    private ArrayList<LineDataSet> sets;
    /**
     * Y values for the line chart, in the same order as the labels in dateLineData; both lists are
     * cleared and refilled together before each call to generateDataLine.
     */
    private List<Entry> listLineData = new ArrayList<>();
    private ArrayList<String> dateLineData = new ArrayList<>();
    protected BarChart barChart;
    /**
     * Eight payment-type labels, copied into barChartXVals by intBarchart; MATERIAL_COLORS also
     * has eight entries.
     */
    private String[] paytypeStr = {"微信","支付宝","储值","现金","银行卡","积分","优惠券","其他"};
    private ArrayList<String> barChartXVals = new ArrayList<>();
    private List<StatisDateBean.GroupbydateBean> dateList = new ArrayList<>();//财务统计
    private List<StatisDateBean.ConsumeBean.GroupbyDateBean> dateList2 = new ArrayList<>();//消费统计
    /**
     * The same list instance is handed to payMethodListAdapter in findViews, so updatePieChartDate
     * refills it in place and only needs notifyDataSetChanged.
     */
    private List<StatisDateBean.BardataBean> pieChartdatas = new ArrayList<>();
    private TextView tvMoney1, tvMoney2, tvMoney3;
    private StatisticPayMethodListAdapter payMethodListAdapter;
    private NoScrollListview lvPieChart;
    private LinearLayout layRemark;


    @Override
    protected void findViews() {
        // findViews must run before init, because init and the chart setup methods use every view
        // bound here.
        nodateText = (TextView) $(R.id.statisc_text_notdate);
        tvMoney1 = (TextView) $(R.id.tvMoney1);
        tvMoney2 = (TextView) $(R.id.tvMoney2);
        tvMoney3 = (TextView) $(R.id.tvMoney3);
        nodateText.setCompoundDrawablePadding(Utils.dp2px(context, 16));
        mTf = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
        lineChart = (LineChart) $(R.id.statis_frag_chart);
        pieChart = (PieChart) $(R.id.piechart);
        listview = (NoScrollListview) $(R.id.statisc_listvew);
        scrollView = (ScrollView) $(R.id.statis_fragment_scroll);
        textTotalMoney = (TextView) $(R.id.static_text_totalMoney);
        lvPieChart = (NoScrollListview) $(R.id.lvPieChart);
        layRemark = (LinearLayout) $(R.id.layRemark);
        // The adapter keeps the pieChartdatas reference; replacing that field with a new list
        // would break the link.
        payMethodListAdapter = new StatisticPayMethodListAdapter(context, pieChartdatas);
        lvPieChart.setAdapter(payMethodListAdapter);

    }

    @Override
    protected void freshPage() {
        // Reloads with the current search bean and tab, so a refresh keeps any active filter.
        loadData();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_new_statistic;
    }

    @Override
    protected void initGetData() {


    }

    @Override
    protected void init() {
        // Steps run in order: the search bean must exist before loadData builds its query, and
        // generateDataLine must fill the data field before initChart hands it to the line chart.
        topbar.setTitle("", "筛选");
        // Content stays hidden until the first successful response reveals it in the loadData
        // callback.
        mcontentView.setVisibility(View.INVISIBLE);
        statisSearchBean = new StatisSearchBean();
        statisSearchBean.setDateperiod("currentday");//默认查询本日数据
        generateDataLine();
        initPieChart();
        initChart();
        intBarchart();
        initTopSelection();
        loadData();
    }

    private void initTopSelection() {
        layCenter.setVisibility(View.VISIBLE);
        // Index 0 is the finance tab and index 1 the consume tab; onSegmentChanged uses the same
        // mapping.
        segmentview.setSelectedIndex(isFinance ? 0 : 1);
        segmentview.setOnSegmentChangedListener(new SegmentControlView.OnSegmentChangedListener() {
            @Override
            public void onSegmentChanged(int segmentId) {
                changeDisplay(segmentId == 0);
            }
        });
    }

    private void changeDisplay(boolean isFinance) {
        // Writes the static field; loadData then reads it to pick the endpoint and the layout.
        this.isFinance = isFinance;
        loadData();
    }

    @Override
    protected void widgetListener() {
        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {
            @Override
            public void onleftClick() {
                NewStatisticAct.this.finish();
            }

            @Override
            public void onrightClick() {
                Bundle bundle = new Bundle();
                // The key is spelled "isFiance", so the filter screen must read that exact key.
                // The previous conditions are passed along so the filter screen can show them
                // again.
                bundle.putBoolean("isFiance", isFinance);
                bundle.putStringArrayList("fliterConditionStr", fliterConditionList);
                switchToActivityForResult(NewStatisticAct.this, StatisFilterAct.class, bundle, FLITER);
            }
        });

        layRemark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads statisDateBean, which is assigned in the success callback before layRemark
                // is made visible there.
                new StatisticMsgDialog(context).builder().setContent("财务统计包含业务", statisDateBean.getFinancestatisticsremark(), "消费统计包含业务", statisDateBean.getConsumestatisticsremark()).setButton("我知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
            }
        });

    }

    /**
     * Wraps the current contents of listLineData in a styled set, with dateLineData as x labels,
     * and stores the result in the data field. Callers must pass that new object to
     * lineChart.setData, because the chart keeps the old one.
     */
    private LineData generateDataLine() {
        LineDataSet set1 = new LineDataSet(listLineData, "");
        set1.setLineWidth(1.5f);
        set1.setCircleSize(2.5f);
        set1.setColor(context.getResources().getColor(R.color.static_line_color));
        set1.setCircleColor(context.getResources().getColor(R.color.static_line_color));
        set1.setCircleColorHole(context.getResources().getColor(R.color.static_line_color));
        set1.setDrawValues(true);
        sets = new ArrayList<>();
        sets.add(set1);
        data = new LineData(dateLineData, sets);
        return data;
    }

    private void initPieChart() {
        pieChart.setUsePercentValues(true);
        pieChart.setDescription("");
        pieChart.setExtraOffsets(5, 10, 5, 5);
        pieChart.setDragDecelerationFrictionCoef(0.95f);
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "OpenSans-Light.ttf");
        pieChart.setCenterTextTypeface(tf);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(Color.WHITE);
        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setTransparentCircleAlpha(110);
        pieChart.setHoleRadius(58f);
        pieChart.setTransparentCircleRadius(61f);
        pieChart.setDrawCenterText(true);
        pieChart.setRotationAngle(0);
        pieChart.setRotationEnabled(true);
        pieChart.setHighlightPerTapEnabled(true);
        pieChart.getLegend().setEnabled(false);
        pieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
    }

    /**
     * Slice colors for the pie chart, one per payment type in paytypeStr order.
     */
    public static final int[] MATERIAL_COLORS = {
            rgb("#C0FF8C"), rgb("#8CEAFF"), rgb("#FFF78C"),
            rgb("#FFD08C"), rgb("#FF8E8C"), rgb("#7B4737")
            , rgb("#344782"), rgb("#b3abff")
    };

    /**
     * Strips "#" and parses the rest as hex, then masks out each byte. For example "#102030" gives
     * 0x102030, so r = 0x10 = 16, g = 0x20 = 32 and b = 0x30 = 48. Color.rgb returns a fully
     * opaque color, and the masks drop any higher byte.
     */
    public static int rgb(String hex) {
        int color = (int) Long.parseLong(hex.replace("#", ""), 16);
        int r = (color >> 16) & 0xFF;
        int g = (color >> 8) & 0xFF;
        int b = (color >> 0) & 0xFF;
        return Color.rgb(r, g, b);
    }

    /**
     * The line chart uses only a left axis with four evenly forced labels and has touch disabled,
     * so it shows data and cannot be panned or zoomed.
     */
    private void initChart() {
        lineChart.setDrawGridBackground(false);
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(mTf);
        xAxis.setSpaceBetweenLabels(2);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);

        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setTypeface(mTf);
        leftAxis.setLabelCount(4, true);

        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setEnabled(false);

        // At this point data holds the empty set from init; updates later replace it.
        lineChart.setData(data);
        lineChart.animateX(750);
        lineChart.setTouchEnabled(false);
        lineChart.setDescription("");
    }

    /**
     * Sets up the bar chart with a zero-based left axis whose labels come from returnMoney.
     * barChartXVals is appended to, not cleared, so calling this twice would repeat the labels.
     */
    private void intBarchart() {
        barChart = (BarChart) $(R.id.statis_frag_barChart);
        barChart.setDrawBarShadow(false);
        barChart.setDrawValueAboveBar(true);
        barChart.setDescription("");
        barChart.setMaxVisibleValueCount(60);
        barChart.setPinchZoom(false);
        barChart.setDrawGridBackground(false);
        // Loads the same font asset as findViews again and overwrites mTf.
        mTf = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(mTf);
        xAxis.setDrawGridLines(false);
        xAxis.setSpaceBetweenLabels(2);
        YAxisValueFormatter custom = new YAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, YAxis yAxis) {
                return returnMoney(value);
            }
        };
        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setTypeface(mTf);
        leftAxis.setLabelCount(5, true);
        leftAxis.setValueFormatter(custom);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);
        leftAxis.setAxisMinValue(0f);
        leftAxis.setDrawGridLines(false);
        YAxis rightAxis = barChart.getAxisRight();
        rightAxis.setEnabled(false);
        Legend l = barChart.getLegend();
        l.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);
        l.setForm(Legend.LegendForm.SQUARE);
        l.setFormSize(9f);
        l.setTextSize(11f);
        l.setXEntrySpace(4f);
        for (int i = 0; i < paytypeStr.length; i++) {
            barChartXVals.add(paytypeStr[i]);
        }

    }

    /**
     * Formats an axis value. When Utils.compareNumer against "1000" returns zero or more, the
     * value is divided by 1000 as a BigDecimal and given a "k" suffix, so 2500.0 becomes "2.50k".
     * Otherwise it is formatted to two decimals, so 12.5 becomes "12.50". Dividing by 1000 always
     * ends in a finite decimal, so this divide needs no rounding mode.
     */
    private String returnMoney(float value) {
        String valuestr = String.valueOf( value);
        WelcomeAct.myLog("--------->>> valuestr = " + valuestr);
        int comNum = Utils.compareNumer(valuestr, "1000");
        if (comNum >= 0) {
            return String.format("%.2f",  new BigDecimal(valuestr).divide(new BigDecimal("1000"))) + "k";
        } else {
            return String.format("%.2f", value);
        }
    }

    /**
     * Null until the first successful response. updatePieChartDate and the remark dialog read it.
     */
    private StatisDateBean statisDateBean;


    private void loadData() {
        // The consume endpoint is the default and is replaced by the finance endpoint when
        // isFinance is true; the query string comes from the same search bean in both cases.
        String uri = "Statistics/GetConsumeStatisticsExtends/?" + statisSearchBean.getConditionStr(isFinance);
        if (isFinance) {
            uri = "Statistics/GetFinanceStatisticsExtends/?" + statisSearchBean.getConditionStr(isFinance);
        }

        // The request is asynchronous; the AsyncNoticeBean shows a loading notice while it runs,
        // and both callbacks report failures with the server message as a toast.
        OkHttpClientManager.getInstance().getAsyn(uri, new BaseActivity.ActResultCallback<JsonMessage<StatisDateBean>>() {
                                                                       @Override
                                                                       public void onFailure(JsonMessage<StatisDateBean> response) {
                                                                           ShowToast(response.getMessage());
                                                                       }

                                                                       @Override
                                                                       public void onSuccess(JsonMessage<StatisDateBean> response) {
                                                                           if (response.isSuccess()) {
                                                                               // Must be assigned before updatePieChartDate, which
                                                                               // reads the field for the center total.
                                                                               statisDateBean = response.getData();
                                                                               if (mcontentView.getVisibility() == View.INVISIBLE) {
                                                                                   mcontentView.setVisibility(View.VISIBLE);
                                                                               }
                                                                               updatePieChartDate(statisDateBean.getBardata());
                                                                               // The finance view labels the first money column as
                                                                               // a total and hides the other two; the consume view
                                                                               // shows all three.
                                                                               tvMoney1.setText(isFinance ? "总额" : "订单原价");
                                                                               tvMoney2.setVisibility(isFinance ? View.GONE : View.VISIBLE);
                                                                               tvMoney3.setVisibility(isFinance ? View.GONE : View.VISIBLE);
                                                                               if (isFinance) {
                                                                                   updataFianceChartDate(statisDateBean.getGroupbydate());
                                                                                   // The finance view totals getTotalmoney and the
                                                                                   // consume view totals getOriginalsum; both are
                                                                                   // rounded to two decimals.
                                                                                   setTextTotalMoney(ArithHelper.round(statisDateBean.getTotalmoney(), 2) + "");
                                                                               } else {
                                                                                   updateConsumeChartDate(statisDateBean.getConsume());
                                                                                   setTextTotalMoney(ArithHelper.round(statisDateBean.getOriginalsum(), 2) + "");

                                                                               }
                                                                               layRemark.setVisibility(View.VISIBLE);

                                                                           } else {
                                                                               ShowToast(response.getMessage());
                                                                           }

                                                                       }
                                                                   }
                , new AsyncNoticeBean(true, "加载中...", context)

                , context);


    }

    /**
     * 根据总金额生成文本对象
     *
     * @param result
     * @return
     */
    private SpannableString generateCenterSpannableText(String result) {
        // The title is six characters including the newline, so spans 0 to 5 style the title text
        // in gray at 0.9 size, and spans 5 to the end style the newline and the amount at 1.8 size
        // in bold.
        String title = "合计(元)\n";

        SpannableString s = new SpannableString(title + result);
        s.setSpan(new StyleSpan(Typeface.NORMAL), 0, 5, 0);
        s.setSpan(new ForegroundColorSpan(Color.GRAY), 0, 5, 0);
        s.setSpan(new RelativeSizeSpan(.90f), 0, 5, 0);
        s.setSpan(new RelativeSizeSpan(1.8f), 5, s.length(), 0);
        s.setSpan(new StyleSpan(Typeface.BOLD), 5, s.length(), 0);
        return s;
    }

    /**
     * 更新饼状图数据
     *
     * @param result
     */
    private void updatePieChartDate(List<StatisDateBean.BardataBean> result) {

        // Each percent string has its commas removed and its last character dropped before
        // parsing. For example "1,234.5%" becomes "1234.5", and the entry's x index is its list
        // position.
        ArrayList<Entry> yVals1 = new ArrayList<Entry>();
        ArrayList<String> xVals = new ArrayList<String>();
        for (int i = 0; i < result.size(); i++) {
            String percent = result.get(i).getPercent().replaceAll(",", "");
            float percentVlue = Float.valueOf(percent.substring(0, percent.length() - 1));
            yVals1.add(new Entry(percentVlue, i, null));
            // Empty x labels, so the slices carry no text; the list below the chart shows the
            // details.
            xVals.add("");
        }
        PieDataSet dataSet = new PieDataSet(yVals1, "Pie Chart");
        dataSet.setDrawValues(false);
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);

        dataSet.setColors(MATERIAL_COLORS);
        PieData data = new PieData(xVals, dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "OpenSans-Light.ttf");
        data.setValueTypeface(tf);
        pieChart.setData(data);
        // Clears any slice selected by a tap before the new data is drawn.
        pieChart.highlightValues(null);
        pieChart.invalidate();
        double originalsum = 0.0D;
        // Any parse failure leaves originalsum at 0.0, so the consume view's center text then
        // shows zero.
        try {
            originalsum = Double.parseDouble(statisDateBean.getOriginalsum());
        } catch (Exception e) {
        }
        //饼图中心Text总金额
        pieChart.setCenterText(generateCenterSpannableText(ArithHelper.round(isFinance ? statisDateBean.getTotalmoney() : originalsum, 2) + ""));
        // Refills the list that the adapter already holds, then tells the adapter to redraw.
        pieChartdatas.clear();
        pieChartdatas.addAll(result);
        payMethodListAdapter.notifyDataSetChanged();
    }

    private TextView textTotalMoney;

    /**
     * 更新消费统计信息
     */
    private void updateConsumeChartDate(StatisDateBean.ConsumeBean consume) {
        List<StatisDateBean.ConsumeBean.GroupbyDateBean> list = consume.getGroupbyDate();
        // An empty or null day list shows the no-data text and hides the scroll area; the chart is
        // still rebuilt below, with empty lists.
        if (list == null || list.size() == 0) {
            nodateText.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
        } else {
            nodateText.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
        }
        dateLineData.clear();
        listLineData.clear();
        int xVals = 0;
        if (list != null) {
            for (StatisDateBean.ConsumeBean.GroupbyDateBean groupbydateBean : list) {
                // paidmoney is parsed as a BigDecimal and reduced to float for the chart. xVals
                // counts up from 0, so each entry lines up with the date label added next to it.
                BigDecimal b1 = new BigDecimal(groupbydateBean.getPaidmoney());
                listLineData.add(new Entry(b1.floatValue(), xVals));
                dateLineData.add(groupbydateBean.getDate());
                xVals++;
            }
        }

        // Rebuilds the data object from the refilled lists; setData must follow, because the chart
        // still holds the previous object.
        generateDataLine();
        lineChart.setData(data);
        lineChart.invalidate();
        // A new consume adapter is attached each time, because the same list view alternates
        // between consume and finance adapters.
        if (dateList2 != null && list != null) {
            dateList2.clear();
            dateList2.addAll(list);
            listview.setAdapter(new StatisticConsumeListAdapter(getBaseContext(), dateList2));
        }
    }

    /**
     * 更新面板上折线图信息
     *
     * @param list
     */
    public void updataFianceChartDate(List<StatisDateBean.GroupbydateBean> list) {
        if (list == null || list.size() == 0) {
            nodateText.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
        } else {
            nodateText.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
        }
        dateLineData.clear();
        listLineData.clear();
        int xVals = 0;
        if (list != null) {
            for (StatisDateBean.GroupbydateBean groupbydateBean : list) {
                BigDecimal b1 = new BigDecimal(groupbydateBean.getRealpay());
                listLineData.add(new Entry(b1.floatValue(), xVals));
                dateLineData.add(groupbydateBean.getOperatetime());
                xVals++;
            }
        }
        generateDataLine();
        lineChart.setData(data);
        lineChart.invalidate();
        if (dateList != null && list != null) {
            dateList.clear();
            dateList.addAll(list);
            listview.setAdapter(new StatisticFianceListAdapter(context, dateList));
        }
    }


    /**
     * 改变TextView区分文字颜色 大小
     *
     * @param text
     */
    private void setTextTotalMoney(String text) {
        // Colors the amount between the prefix and the unit. For text "12.50", str is "共计12.50元"
        // with length 8: indexes 0 to 2 are black, 2 to 7 are colored, bold and 1.1 times the
        // size, and 7 to 8 are black.
        String str = "共计" + text + "元";
        SpannableStringBuilder builder = new SpannableStringBuilder(str);
        ForegroundColorSpan blackSpan = new ForegroundColorSpan(Color.BLACK);
        builder.setSpan(blackSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ForegroundColorSpan numSpan = new ForegroundColorSpan(getResources().getColor(R.color.payment_yellow_color));
        builder.setSpan(numSpan, 2, text.length() + 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.1f);//多少倍
        builder.setSpan(sizeSpan, 2, text.length() + 2, 0);
        StyleSpan sizeStyle = new StyleSpan(Typeface.BOLD);
        builder.setSpan(sizeStyle, 2, text.length() + 2, 0);
        ForegroundColorSpan blackSpan2 = new ForegroundColorSpan(Color.BLACK);
        builder.setSpan(blackSpan2, text.length() + 2, str.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        textTotalMoney.setText(builder);
    }

    private StatisSearchBean statisSearchBean;
    private ArrayList<String> fliterConditionList = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        WelcomeAct.myLog(" statiscact ----->> requestCode " + requestCode);
        // Only a result from the filter request that returned RESULT_OK rebuilds the search; a
        // cancelled filter keeps the current search.
        if (requestCode == FLITER && resultCode == RESULT_OK) {
            String checkouttype = data.getStringExtra("checkouttype");
            String isundo = data.getStringExtra("isundo");
            String checkoutway = data.getStringExtra("checkoutway");
            String operaDate = data.getStringExtra("operaDate");
            String useraccount = data.getStringExtra("useraccount");
            // A fresh bean replaces the old one, so every condition is reset to what the filter
            // screen returned.
            statisSearchBean = new StatisSearchBean();
            // An empty period falls back to the current week, not to the current day that init
            // uses.
            if (operaDate.equals("")) {
                operaDate = "currentweek";
            }
            // A "~" marks a custom range. Each side is trimmed, inner spaces become "|", and the
            // result is URL-encoded as UTF-8, so "A B" becomes "A%7CB". Without a "~" the value is
            // sent as a period keyword.
            if (operaDate.contains("~")) {
                String[] str = operaDate.split("~");
                if (str != null && str.length > 0) {
                    try {
                        String startdate = URLEncoder.encode(str[0].trim().replace(" ", "|"), "UTF-8");
                        String enddate = URLEncoder.encode(str[1].trim().replace(" ", "|"), "UTF-8");
                        statisSearchBean.setStartdate(startdate);
                        statisSearchBean.setEnddate(enddate);


                    } catch (Exception e) {
                    }
                }
            } else {
                statisSearchBean.setDateperiod(operaDate);
            }
            statisSearchBean.setCheckoutway(checkoutway);
            statisSearchBean.setIsundo(isundo);
            statisSearchBean.setCheckouttype(checkouttype);
            statisSearchBean.setUseraccount(useraccount);
            // Kept in this fixed order (type, undo flag, way, period, account) and sent back to
            // the filter screen the next time it opens; the period is stored after defaulting.
            fliterConditionList.clear();
            fliterConditionList.add(checkouttype);
            fliterConditionList.add(isundo);
            fliterConditionList.add(checkoutway);
            fliterConditionList.add(operaDate);
            fliterConditionList.add(useraccount);
            // Reloads the current tab with the new conditions.
            loadData();

        }

    }
}
