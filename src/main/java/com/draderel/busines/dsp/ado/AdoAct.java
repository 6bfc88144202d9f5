/*
 * Shows the advertiser dashboard: a summary header plus a two-line chart of sent and used counts
 * over a span of 7, 14 or 30 days. Each load from advertiser/index refills the shared bean lists.
 * updateChart turns them into chart entries and date labels, and generateDataLine wraps those in a
 * new LineData. The day buttons, pull-to-refresh and returns from child screens all go through
 * loadDate with the current days value. init relies on the views that findViews looked up,
 * including the chart and the three day buttons.
 */
package com.draderel.busines.dsp.ado;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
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
import com.draderel.busines.dsp.ado.bean.AdoBean;
import com.draderel.busines.dsp.ado.bean.AdoChartBean;
import com.draderel.busines.dsp.ado.bean.AdoSendNumBean;
import com.draderel.busines.dsp.ado.bean.AdoUsedNumBean;
import com.draderel.busines.login.WelcomeAct;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告主页面
 */
public class AdoAct extends BaseActivity implements View.OnClickListener {

	/**
	 * 跳到广告活动的requestCode
	 */
	public static final int ADDACT = 101;

	/**
	 * Pulling down starts GetDataTask, which reloads the current day span with fromCache set to
	 * false.
	 */
	private PullToRefreshScrollView pullToRefreshScrollView;
	private TextView textGoaddvalue, textTotalM, textDetial, textAddvalue,
			textSendnum, textUsednum, textPaidM,  textPut,
			textActivity;
	private RelativeLayout relaFlexible;
	/**
	 * Latest summary from advertiser/index; updateMain reads it, so it must be assigned before
	 * that call.
	 */
	private AdoBean adoBean;
	private AdoChartBean adoChartBean;

	/**
	 * Gets a new LineData each time updateChart runs.
	 */
	private LineChart chart;
	private Typeface mTf;
	private LineData data;

	/**
	 * Holds the sets from the last generateDataLine call: index 0 is used counts, index 1 is sent
	 * counts.
	 */
	private ArrayList<LineDataSet> sets;
	/**
	 * Buttons for 7, 14 and 30 days, in the index order that setClickDay maps.
	 */
	private TextView[] dayText = new TextView[3];
	
	/**
	 * 核销量 线
	 */
	private List<Entry> usedList = new ArrayList<Entry>();
	/**
	 * 派发量 线
	 */
	private List<Entry> sendList = new ArrayList<Entry>();

	/**
	 * Raw per-day counts from the latest response; on each success they are cleared and refilled
	 * together with AdoDateList.
	 */
	private List<AdoUsedNumBean> usedNumBeans = new ArrayList<AdoUsedNumBean>();
	private List<AdoSendNumBean> sendNumBeans = new ArrayList<AdoSendNumBean>();

	/**
	 * 横坐标 核心量对应的时间
	 */
	private ArrayList<String> AdoDateList = new ArrayList<String>();

	/**
	 * Span sent as recentDay; it starts at 14, which matches button index 1 chosen in init.
	 */
	private int days = 14;
	/**
	 * Equal to ADDACT (101), so a return from this request is handled by the ADDACT branch of
	 * onActivityResult.
	 */
	public final static int GOADDVALUE = 101;
	/**
	 * Placeholder shown when no activity exists; onClick compares the label text to it to choose
	 * which screen to open.
	 */
	private String activity="您尚未创建广告活动";

	@Override
	protected void findViews() {
		// Content stays hidden until the first successful load makes it visible.
		mcontentView.setVisibility(View.INVISIBLE);
		pullToRefreshScrollView = (PullToRefreshScrollView) $(R.id.ado_scrollview);
		textGoaddvalue = (TextView) $(R.id.ado_text_gotoAddvalue);
		textTotalM = (TextView) findViewById(R.id.ado_text_totalM);
		textDetial = (TextView) findViewById(R.id.ado_text_detial);
		textAddvalue = (TextView) findViewById(R.id.ado_text_extractCash);
		relaFlexible = (RelativeLayout) findViewById(R.id.ado_rela_flexible);
		textActivity = (TextView) findViewById(R.id.ado_text_flexible);
		textSendnum = (TextView) findViewById(R.id.ado_text_sendnum);
		textUsednum = (TextView) findViewById(R.id.ado_text_usednum);
		textPaidM = (TextView) findViewById(R.id.ado_text_paymoney);
		textPut = (TextView) $(R.id.ado_text_putact);

		dayText[0] = (TextView) findViewById(R.id.ado_text0_day);
		dayText[1] = (TextView) findViewById(R.id.ado_text1_day);
		dayText[2] = (TextView) findViewById(R.id.ado_text2_day);

		chart = (LineChart) findViewById(R.id.ado_chart);
		// Bold typeface from the app assets, applied to both chart axes in initChart, which runs
		// later.
		mTf = Typeface.createFromAsset(getAssets(), "OpenSans-Bold.ttf");

		pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
		pullToRefreshScrollView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
					@Override
					public void onRefresh(
							PullToRefreshBase<ScrollView> refreshView) {
						new GetDataTask().execute();
					}
				});

	}

	/**
	 * Rebuilds chart data from the current contents of usedList, sendList and AdoDateList, stores
	 * it in data and sets, and also returns it. The x labels come only from AdoDateList, so their
	 * count follows the used-count list.
	 */
	private LineData generateDataLine() {

		// 曲线样式
		LineDataSet set1, set2;
		set1 = new LineDataSet(usedList, "核销数");
		set1.setLineWidth(1f);
		set1.setCircleSize(1f);
		set1.setHighLightColor(Color.rgb(244, 117, 117));
		set1.setDrawValues(false);

		set2 = new LineDataSet(sendList, "发送数");
		set2.setLineWidth(1f);
		set2.setCircleSize(2f);
		set2.setHighLightColor(Color.rgb(244, 117, 117));
		set2.setColor(ColorTemplate.VORDIPLOM_COLORS[0]);
		set2.setCircleColor(ColorTemplate.VORDIPLOM_COLORS[0]);
		set2.setCircleColorHole(ColorTemplate.VORDIPLOM_COLORS[0]);
		set2.setDrawValues(false);

		sets = new ArrayList<LineDataSet>();
		// add the datasets

		sets.add(set1);
		sets.add(set2);

		data = new LineData(AdoDateList, sets);

		return data;
	}

	/**
	 * Styles the axes once: x labels at the bottom without grid lines, exactly 4 labels on the
	 * left axis, right axis hidden. It then attaches data and animates over 750 ms.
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
		leftAxis.setLabelCount(4, true);

		YAxis rightAxis = chart.getAxisRight();
		rightAxis.setEnabled(false);

		// animate calls invalidate()...
		chart.setData(data);
		chart.animateX(750);
	}

	@Override
	protected void init() {

		topbar.setTitle("广告主", "");

		// Must come before initChart, which attaches the data field; on first run the lists are
		// empty, so the chart starts with no points.
		generateDataLine();
		initChart();
		// Highlights the 14-day button; setClickDay also sets days and issues a load.
		setClickDay(1, false);
		loadDate(true, days);
	}


	
	/**
	 * Fetches the summary and per-day series for recentDay days. On success it shows the content,
	 * replaces both bean lists and refreshes header and chart. An unsuccessful message is shown as
	 * a toast, and onFailure does nothing.
	 */
	private void loadDate(final boolean fromCache,int recentDay) {
		//TODO  why load two times here
		Log.d("dev",   "loadDate:  why load two times here ");
		String url = "advertiser/index?recentDay="+recentDay;
		OkHttpClientManager.getInstance().mGetDelegate
		.getAsyn(
				url,
				new ActResultCallback<JsonMessage<AdoBean>>() {

					@Override
					public void onFailure(
							JsonMessage<AdoBean> jsonMessage) {

					}

					@Override
					public void onSuccess(
							JsonMessage<AdoBean> jsonMessage) {
						if (jsonMessage.isSuccess()) {
							mcontentView.setVisibility(View.VISIBLE);
							adoBean = jsonMessage.getData();
							// Lists and labels are cleared first so a shorter span, e.g. 30 down
							// to 7 days, leaves no old points behind.
							usedNumBeans.clear();
							sendNumBeans.clear();
							AdoDateList.clear();
							usedNumBeans.addAll(adoBean.getUsed());
							sendNumBeans.addAll(adoBean.getSendOut());

							updateMain(); 
							
							updateChart();

						} else {
							ShowToast(jsonMessage
									.getMessage());
						}
					}
				}, new AsyncNoticeBean(fromCache  , "加载数据中",
						this), context, 2);

	}

	/**
	 * 更新头部，概况
	 */
	private void updateMain() {
		// 广告佣金
		textTotalM.setText(adoBean.getPayoutAccountValue());
		textSendnum.setText(adoBean.getTotalSendOutNumber());
		textUsednum.setText(adoBean.getTotalUsedNumber());
		textPaidM.setText(adoBean.getTotalPayoutValue());
		// The top-up link stays visible only when the comparison with "0" returns 0; any other
		// result hides it, and nothing here shows it again on later loads.
		if (Utils.compareNumer("0", adoBean.getPayoutAccountValue()) == 0) { 
			
		}else{
			textGoaddvalue.setVisibility(View.GONE);
		}
		// A total of "0" shows the launch label and the placeholder text, which onClick later
		// matches against.
		if (adoBean.getTotalActivityNumber().equals("0")) {
			textPut.setText("马上投放");
			textActivity.setText(activity);
		} else {
			textPut.setText("");
			textActivity.setText("您有"+adoBean.getActiveActivityNumber()+"个广告活动正在进行中");
		}
	}

	/**
	 * Styles the button at index as active and the rest as normal, then maps index to a span (0 →
	 * 7 days, 1 → 14, anything else → 30) and loads that span.
	 */
	private void setClickDay(int index, boolean flag) {

		for (int i = 0; i < dayText.length; i++) {
			if (i == index) {
				dayText[i].setTextColor(getResources().getColor(
						cn.udesk.R.color.white));
				dayText[i].setBackground(getResources().getDrawable(
						R.drawable.circle_actived));
				dayText[i].setActivated(true);
			} else {
				dayText[i].setTextColor(getResources().getColor(
						R.color.main_text_color));
				dayText[i].setBackground(getResources().getDrawable(
						R.drawable.circle_nomal));
				dayText[i].setActivated(false);
			}
			
			
			WelcomeAct.myLog(" i == "+i+" activited --- > " + dayText[i].isActivated());
			
		}

		if (index == 0) {
			days = 7;
		} else if (index == 1) {
			days = 14;
		} else {
			days = 30;
		}
		// 这里的recentDay是天数
		loadDate(true, days);

	}

	/**
	 * 核销量查询
	 * 
	 * @param recentDay
	 */
	private void advertiserAnalysis(String recentDay) {
		
		// Loads only the chart series from advertiser/analysis, leaving the header as is; it
		// replaces both lists and the dates, then redraws.
		String url = "advertiser/analysis?recentDay="+recentDay;
		OkHttpClientManager.getInstance().mGetDelegate
		.getAsyn(
				url,
				new ActResultCallback<JsonMessage<AdoChartBean>>() {

					@Override
					public void onFailure(
							JsonMessage<AdoChartBean> jsonMessage) {

					}

					@Override
					public void onSuccess(
							JsonMessage<AdoChartBean> jsonMessage) {
						if (jsonMessage.isSuccess()) {
							AdoChartBean data = jsonMessage.getData();
							sendNumBeans.clear();
							usedNumBeans.clear();
							AdoDateList.clear();
							
							sendNumBeans.addAll(data.getSendOut());
							usedNumBeans.addAll(data.getUsed());
							
							updateChart();

						} else {
							ShowToast(jsonMessage
									.getMessage());
						}
					}
				}, new AsyncNoticeBean(true, "加载数据中",
						context), this, 2);

	}

	/**
	 * 更新图表
	 */
	private void updateChart() {
		// Entries get x indexes from 0 in list order. For example, sent counts "3" and "5" become
		// entries (3, 0) and (5, 1). Integer.valueOf throws NumberFormatException on a non-numeric
		// count.
		usedList.clear();
		sendList.clear();
		int i = 0;
		for (AdoSendNumBean adoSendNumBean : sendNumBeans) {
			int number = Integer.valueOf(adoSendNumBean.getNumber());
			sendList.add(new Entry(number, i++));
		}
		i = 0;
		for (AdoUsedNumBean adoUsedNumBean : usedNumBeans) {
			int number = Integer.valueOf(adoUsedNumBean.getNumber());
			usedList.add(new Entry(number, i++));
			// 去掉日期中的年份，只保留月和日
			AdoDateList.add(adoUsedNumBean.getDate().substring(5,adoUsedNumBean.getDate().length()));
		}
		System.out.println("----------??");
		// A fresh LineData is needed because generateDataLine wraps the lists in new sets;
		// invalidate redraws without the animation.
		generateDataLine();
		// set data
		chart.setData(data);
		chart.invalidate();
	}

	@Override
	protected void widgetListener() {
		textDetial.setOnClickListener(this);
		textAddvalue.setOnClickListener(this);
		relaFlexible.setOnClickListener(this);
		textGoaddvalue.setOnClickListener(this);
		// All three day buttons share onClick, which tells them apart by view id.
		for (TextView textView : dayText) {
			textView.setOnClickListener(this);
		}
		topbar.setTopbarClickListen(new Topbar.topbarClickListen() {

			@Override
			public void onrightClick() {
			}

			@Override
			public void onleftClick() {
				finish();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.ado_text_gotoAddvalue:
			switchToActivityForResult(context,AdoAddValueAct.class,new Bundle(),GOADDVALUE);
			break;
		case R.id.ado_text_detial:
			switchToActivity(context, AdoCommissionListAct.class);
			break;
		case R.id.ado_text_extractCash:
			Intent intent = new Intent();
			intent.setClass(AdoAct.this, AdoAddValueAct.class);
			// Request code 100 reloads only when the result is RESULT_OK.
			startActivityForResult(intent, 100);

			break;
		case R.id.ado_text0_day:
			setClickDay(0, true);
			break;
		case R.id.ado_text1_day:
			setClickDay(1, true);
			break;
		case R.id.ado_text2_day:
			setClickDay(2, true);
			break;
		case R.id.ado_rela_flexible:
			// The placeholder text means no activity exists, so the create screen opens; otherwise
			// the extension screen opens. Both use ADDACT, so any return reloads.
			if(textActivity.getText().equals(activity)){
				Bundle bundle = new Bundle();
				switchToActivityForResult(context, AddActivityAct.class, bundle, ADDACT);
			}else{
				Bundle bundle = new Bundle();
				switchToActivityForResult(context, ExtensionActivityAct.class, bundle, ADDACT);
			}
			break;
		}
	}

	@Override
	protected int getContentViewId() {
		return R.layout.activity_ado;
	}

	@Override
	protected void initGetData() {
	}

	/**
	 * doInBackground only starts loadDate's asynchronous request, so onPostExecute ends the
	 * refresh indicator without waiting for the response.
	 */
	private class GetDataTask extends AsyncTask<Void, Void, String[]> {
		protected String[] doInBackground(Void... params) {

			loadDate(false, days);
			return null;
		}

		@Override
		protected void onPostExecute(String[] result) {
			pullToRefreshScrollView.onRefreshComplete();

			super.onPostExecute(result);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Code 100 reloads only on RESULT_OK; ADDACT (101, shared with GOADDVALUE) reloads on any
		// result code.
		if ((requestCode == 100)) {
			if(resultCode == RESULT_OK ){
				loadDate(true, days);
			}
		} else if (requestCode == ADDACT) {
			loadDate(true,days);
		}else if(requestCode==ADDACT&&resultCode==RESULT_OK){
			loadDate(true,days);
		}

	}
}
