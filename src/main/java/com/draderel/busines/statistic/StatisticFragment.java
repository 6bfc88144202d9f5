/*
 * Shows sales statistics as a line chart of amounts per date, a bar chart of six payment-type
 * totals and a list of the same dated rows. initData looks up the views through the host activity
 * and binds the list adapter to dateList. It then builds an empty line data set, configures the
 * line chart and finally configures the bar chart. Each call to updataChartDate refills the shared
 * lists, rebuilds the line data, redraws both charts and refreshes the list. The bar chart depends
 * on intBarchart having filled barChartXVals, so updates only make sense after initData.
 */
package com.draderel.busines.statistic;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;
import com.draderel.busines.login.WelcomeAct;
import com.draderel.busines.statistic.adapter.StatisticListAdapter;
import com.draderel.busines.statistic.bean.BarChartBean;
import com.draderel.busines.statistic.bean.LineChartdata;
import com.draderel.commonmodule.fragment.BaseFragment;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.view.NoScrollListview;
import com.draderel.easystore.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class StatisticFragment extends BaseFragment {
    /**
     * Bar colors, one per payment type in paytypeStr order; rgb builds each one as an opaque
     * color.
     */
    public static final int[] MATERIAL_COLORS = {
            rgb("#C0FF8C"), rgb("#8CEAFF"), rgb("#FFF78C"),
            rgb("#FFD08C"), rgb("#FF8E8C"), rgb("#b3abff")
    };
      protected BarChart mChart;


    private LineChart lineChart;
    /**
     * Current line chart data. generateDataLine replaces it on every rebuild, and initChart and
     * updataChartDate read it right after that call.
     */
    private LineData data;
    private NoScrollListview  listview ;
    private ArrayList<LineDataSet> sets ;
    /**
     * X labels (operatetime) and points (realpay at x index i) of the line chart, kept
     * index-aligned. updataChartDate clears and refills them together, and generateDataLine wraps
     * them.
     */
    private ArrayList<String> dateLineData = new ArrayList<>();
    private List<Entry> listLineData =  new ArrayList<>() ;

    private ScrollView scrollView ;
    private TextView nodateText ;
    private Typeface mTf ;
    /**
     * Bar labels in the fixed order that upDateBarChartData maps to the bean's six paid fields;
     * intBarchart copies them into barChartXVals.
     */
    private  String paytypeStr[] = {"微信","支付宝","储值","现金","银行卡","其他"};
    private  ArrayList<String> barChartXVals = new ArrayList<>();
    private  String Tag = "StatisticFragment" ;
    /**
     * Backing list shared by reference with the list adapter, so it is cleared and refilled in
     * place rather than replaced.
     */
    private List<LineChartdata> dateList = new ArrayList<>();
    private StatisticListAdapter  adapter ;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_statistic, container, false);
        return view;
    }
    /**
     * generateDataLine runs before initChart so that initChart hands the chart a non-null, empty
     * LineData. intBarchart comes last and is the only place barChartXVals gets its labels.
     */
    @Override
    protected void initData() {
        super.initData();
        // Views are looked up on the host activity, not on the view returned by initView.
        nodateText = (TextView) mActivity.findViewById(R.id.statisc_text_notdate) ;
        nodateText.setCompoundDrawablePadding(Utils.dp2px(mActivity,16));
        mTf = Typeface.createFromAsset(mActivity.getAssets(), "OpenSans-Regular.ttf");
        lineChart = (LineChart) mActivity.findViewById(R.id.statis_frag_chart) ;
        listview = (NoScrollListview) mActivity.findViewById(R.id.statisc_listvew);
        scrollView = (ScrollView)mActivity.findViewById(R.id.statis_fragment_scroll) ;
        adapter = new StatisticListAdapter(mActivity,dateList);
        listview.setAdapter(adapter);
        generateDataLine();
        initChart();
        intBarchart();
    }
    /**
     * Configures the bar chart once: bottom x-axis, and a left y-axis starting at 0 with five
     * evenly spaced labels formatted by returnMoney, with no right axis. Calling it again would
     * append the six labels to barChartXVals a second time.
     */
    private void  intBarchart (){
        mChart = (BarChart) mActivity.findViewById(R.id.statis_frag_barChart);

        mChart.setDrawBarShadow(false);
        mChart.setDrawValueAboveBar(true);
        mChart.setDescription("");
        mChart.setMaxVisibleValueCount(60);
        mChart.setPinchZoom(false);
        mChart.setDrawGridBackground(false);
        mTf = Typeface.createFromAsset(mActivity.getAssets(), "OpenSans-Regular.ttf");
        XAxis xl = mChart.getXAxis();
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        xl.setTypeface(mTf);
        xl.setDrawGridLines(false);
        xl.setSpaceBetweenLabels(2);

        YAxisValueFormatter custom = new YAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, YAxis yAxis) {
                return returnMoney(value) ;
            }
        };

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setTypeface(mTf);
        leftAxis.setLabelCount(5,true);
        leftAxis.setValueFormatter(custom);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);
        leftAxis.setAxisMinValue(0f);
        leftAxis.setDrawGridLines(false);

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(false);
        Legend l = mChart.getLegend();
        l.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);
        l.setForm(Legend.LegendForm.SQUARE);
        l.setFormSize(9f);
        l.setTextSize(11f);
        l.setXEntrySpace(4f);
        for (int i = 0 ; i < paytypeStr.length;i++){
            barChartXVals.add(paytypeStr[i]) ;
        }
    }
    /**
     * Formats an axis value with two decimals, switching to thousands at or above 1000 as judged
     * by Utils.compareNumer on the decimal strings. Example: 2500f becomes "2500.0", which
     * BigDecimal divides by 1000 to 2.5, printed as "2.50k"; 999.5f stays "999.50".
     */
    private String  returnMoney(float value){
        String  valuestr = String.valueOf(value) ;
        WelcomeAct.myLog("--------->>> valuestr = "+valuestr);
        if (Utils.compareNumer(valuestr,"1000")>=0){
            BigDecimal d =new BigDecimal(valuestr);
            BigDecimal y =new BigDecimal("1000");
            return   String.format("%.2f", d.divide(y)) +"k";
        }else {
            return  String.format("%.2f", value);
        }
    }

    /**
     * Builds one bar per label in barChartXVals, taking indexes 0 to 5 from the bean's weixin,
     * ali, value, money, card and other fields in that order, then replaces the chart data and
     * redraws. A null bean leaves the previous bars on screen.
     */
    private void upDateBarChartData(BarChartBean bean){
        if(bean ==null) return;
        ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();
        // The index doubles as the bar's x position, which lines each bar up with the label of the
        // same index.
        for (int i = 0; i < barChartXVals.size(); i++) {
            if (i==0){
                float tempVale = Float.valueOf(bean.getPaidweixin()) ;
                WelcomeAct.myLog("--> paidweixin = "+tempVale);
                yVals1.add(new BarEntry(tempVale , i));
            }else if (i==1){
                float tempVale = Float.valueOf(bean.getPaidali()) ;
                WelcomeAct.myLog("--> getPaidali = "+tempVale);
                yVals1.add(new BarEntry(tempVale, i));
            }else if (i==2){
                float tempVale = Float.valueOf(bean.getPaidvalue()) ;
                WelcomeAct.myLog("--> getPaidvalue = "+tempVale);
                yVals1.add(new BarEntry(tempVale, i));
            }else if (i==3){
                float tempVale = Float.valueOf(bean.getPaidmoney()) ;
                WelcomeAct.myLog("--> getPaidmoney = "+tempVale);
                yVals1.add(new BarEntry(tempVale, i));
            }else if (i==4){
                float tempVale = Float.valueOf(bean.getPaidcard()) ;
                WelcomeAct.myLog("--> getPaidcard = "+tempVale);
                yVals1.add(new BarEntry(tempVale, i));
            }else if (i==5){
                float tempVale = Float.valueOf(bean.getPaidother()) ;
                WelcomeAct.myLog("--> getPaidcard = "+tempVale);
                yVals1.add(new BarEntry(tempVale, i));
            }
        }

        BarDataSet set1;
        set1 = new BarDataSet(yVals1, "支付方式");
        set1.setBarSpacePercent(35f);
        set1.setColors(MATERIAL_COLORS);
        ArrayList<BarDataSet> dataSets = new ArrayList<BarDataSet>();
        dataSets.add(set1);
        // Labels and colors both follow paytypeStr order, so bar i is drawn with
        // MATERIAL_COLORS[i].
        BarData data = new BarData(barChartXVals,dataSets);
        data.setValueTextSize(10f);
        data.setValueTypeface(mTf);
        mChart.setData(data);
        mChart.invalidate();
    }
    /**
     * Parses a "#RRGGBB" string and splits it into channels. For "#C0FF8C" that is 0xC0FF8C,
     * giving r 192, g 255 and b 140. Color.rgb makes the result fully opaque.
     */
    public static int rgb(String hex) {
        int color = (int) Long.parseLong(hex.replace("#", ""), 16);
        int r = (color >> 16) & 0xFF;
        int g = (color >> 8) & 0xFF;
        int b = (color >> 0) & 0xFF;
        return Color.rgb(r, g, b);
    }

    /**
     * Entry point for new data. It shows the no-data text instead of the scroll view when list is
     * null or empty, then rebuilds the line chart from list and the bar chart from bean, and then
     * refreshes the list rows.
     */
    public  void updataChartDate(List<LineChartdata> list, BarChartBean bean){
        if(list ==null || list.size() == 0){
            nodateText.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
        }else {
            nodateText.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
        }
            // Both line lists are cleared even for an empty or null list, so the chart then draws
            // no points rather than the previous ones.
            dateLineData.clear();
            listLineData.clear();
            if( list !=null ){
                int i = 0;
                for (LineChartdata data : list) {
                    // realpay goes through BigDecimal to get a float y value. The running counter
                    // i is the x index that matches the date label added next.
                    BigDecimal a = new BigDecimal(data.getRealpay());
                    listLineData.add(new Entry(a.floatValue(), i));
                    dateLineData.add(data.getOperatetime());
                    i++;
                }
                }
            // generateDataLine builds a new LineData over the refilled lists and stores it in
            // data, which is then handed to the chart and redrawn.
            generateDataLine();
            lineChart.setData(data);
            lineChart.invalidate();
            upDateBarChartData(bean);

        // Only a non-null list replaces the rows; with null, the adapter keeps showing its
        // previous rows while the chart is emptied.
        if(dateList !=null && list !=null){
            dateList.clear();
            dateList.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }
    /**
     * Line chart setup: bottom x-axis, four evenly spaced left labels, no right axis, a 750 ms x
     * animation, and touch turned off so the chart is display only. It relies on data already
     * built by generateDataLine.
     */
    private void  initChart(){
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
        lineChart.setData(data);
        lineChart.animateX(750);
        lineChart.setTouchEnabled(false);
        lineChart.setDescription("");
    }

    /**
     * Wraps the current listLineData and dateLineData in a single styled data set with values
     * drawn at each point, stores the result in data and returns it.
     */
    private LineData generateDataLine() {
        LineDataSet d1 = new LineDataSet(listLineData, "");
        d1.setLineWidth(1.5f);
        d1.setCircleSize(2.5f);
        d1.setColor(mActivity.getResources().getColor(R.color.static_line_color));
        d1.setCircleColor(mActivity.getResources().getColor(R.color.static_line_color));
        d1.setCircleColorHole(mActivity.getResources().getColor(R.color.static_line_color));
        d1.setDrawValues(true);
        sets = new ArrayList<LineDataSet>();
        sets.add(d1);
        data = new LineData(dateLineData, sets);
        return data;
    }
}
