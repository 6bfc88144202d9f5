/*
 * Draws recharge amounts as a line chart over operation times and lists the same records below it.
 * initData binds the views, attaches a list adapter to dateList and sets up a chart that starts
 * empty. Later, updateView receives the records, rebuilds the chart points and labels, and copies
 * the records into dateList for the list. With no records, a no-data text replaces the scroll
 * view.
 */
package com.draderel.busines.statistic;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.draderel.busines.statistic.adapter.StatisticListAdapter;
import com.draderel.busines.statistic.bean.LineChartdata;
import com.draderel.commonmodule.fragment.BaseFragment;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.view.NoScrollListview;
import com.draderel.easystore.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @项目名：EasyStore
 * @类名：AddValueFragment
 * @包名：com.draderel.busines.statistic
 * @Description 充值详情
 */
public class AddValueFragment extends BaseFragment {
    private LineData data;
    private Typeface mTf;
    /**
     * X-axis labels, one operation time per record, in the same order as listLineData.
     */
    private ArrayList<String> dateLineData = new ArrayList<String>();
    /**
     * Chart points; x is the record's index and y is its realpay.
     */
    private List<Entry> listLineData = new ArrayList<Entry>();
    private ArrayList<LineDataSet> sets;
    private LineChart lineChart;
    private NoScrollListview listview;
    private StatisticListAdapter adapter;
    /**
     * Backs the list adapter and is refilled in place by updateView, so the adapter keeps working
     * on the same list.
     */
    private List<LineChartdata> dateList = new ArrayList<LineChartdata>();
    private ScrollView scrollView;
    private TextView nodateText;


    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_statistic_addvalue, container, false);
    }

    @Override
    protected void initData() {
        super.initData();
        // Views are looked up through the host activity's view tree, not through the fragment's
        // inflated view.
        nodateText = (TextView) mActivity.findViewById(R.id.statisc_addvalue_text_notdate);
        nodateText.setCompoundDrawablePadding(Utils.dp2px(mActivity, 16));
        // Loads the axis typeface from the app's assets; createFromAsset throws if the font file
        // is absent.
        mTf = Typeface.createFromAsset(mActivity.getAssets(), "OpenSans-Regular.ttf");
        lineChart = (LineChart) mActivity.findViewById(R.id.statis_addvalue_frag_chart);
        listview = (NoScrollListview) mActivity.findViewById(R.id.statisc_addvalue_listvew);
        scrollView = (ScrollView) mActivity.findViewById(R.id.addvalue_fragment_scrollview);


        adapter = new StatisticListAdapter(mActivity, dateList);
        listview.setAdapter(adapter);

        // Must run before initChart, which hands the data field, still empty at this point, to the
        // chart.
        generateDataLine();
        initChart();

    }


    /**
     * Builds a fresh single dataset from the current listLineData and dateLineData and stores it
     * in data; callers then pass data to the chart.
     */
    private LineData generateDataLine() {
        // 线性数据最多只会有一行 同一份数据会动态修饰
        // a particular dataset
        LineDataSet set = new LineDataSet(listLineData, "");
        set.setLineWidth(1.5f);
        set.setCircleSize(2.5f);
        set.setColor(mActivity.getResources().getColor(R.color.static_line_color));
        set.setCircleColor(mActivity.getResources().getColor(R.color.static_line_color));
        set.setCircleColorHole(mActivity.getResources().getColor(R.color.static_line_color));
        set.setDrawValues(true);
        sets = new ArrayList<>();
        sets.add(set);
        // create a data object with the datasets
        data = new LineData(dateLineData, sets);
        return data;
    }


    private void initChart() {
        lineChart.setDrawGridBackground(false);

        // no description text
        lineChart.setDescription("");
        // The chart is display-only, with bottom labels, no vertical grid lines and only the left
        // axis.
        lineChart.setTouchEnabled(false);
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(mTf);
        xAxis.setSpaceBetweenLabels(2);

        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);

        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setTypeface(mTf);
        // Forces exactly four evenly spaced labels on the left axis.
        leftAxis.setLabelCount(4, true);

        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setEnabled(false);

        // set data
        lineChart.setData(data);

        lineChart.animateX(750);
    }

    public void updateView(List<LineChartdata> mlistData) {

        // A null or empty list shows the no-data text in place of the chart and list.
        if (mlistData == null || mlistData.size() == 0) {
            nodateText.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);

        } else {
            nodateText.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
        }


        // Both lists are cleared before refilling, so an empty input leaves the chart with no
        // points.
        dateLineData.clear();
        listLineData.clear();
        int i = 0;
        if (mlistData != null) {
            for (LineChartdata lineChartdata : mlistData) {
                // realpay is parsed as a float; e.g. two records with 10 and 25.5 give points (10,
                // 0) and (25.5, 1), labelled by their operation times.
                listLineData.add(new Entry(Float.valueOf(lineChartdata.getRealpay()), i));
                dateLineData.add(lineChartdata.getOperatetime());
                i++;
            }
        }
        generateDataLine();
        lineChart.setData(data);
        lineChart.invalidate();

        // When mlistData is null the list keeps its old rows; an empty list clears them.
        if (dateList != null && mlistData != null) {
            dateList.clear();
            dateList.addAll(mlistData);
            adapter.notifyDataSetChanged();
        }

    }

}
