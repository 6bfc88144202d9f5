/*
 * Shows the detail of one count coupon, chosen by the guid passed in the launching intent's
 * bundle, with send and use statistics for a 7, 14 or 30 day range. Each tap on a day tab calls
 * loadCouponInfo, which restyles the tabs, requests the statistics and passes a successful result
 * to changeDate. changeDate refills the shared lists behind the chart and the detail list, then
 * fills the header from the coupon info in the same reply. The topbar's "more" popup offers edit,
 * which opens the edit screen for a result and reloads when it returns OK, and delete, which asks
 * for confirmation and then posts a delete. The content view stays hidden until the first
 * successful load.
 */
package com.draderel.busines.countcoupon;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.draderel.busines.coupon.CouponEffectAnalysis;
import com.draderel.busines.coupon.bean.CouponEffectionDetails;
import com.draderel.busines.coupon.bean.CouponEffectionStatistic;
import com.draderel.busines.coupon.bean.CouponEntity;
import com.draderel.busines.login.WelcomeAct;
import com.draderel.busines.membermodule.basemember.CouponMemberList;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.adapter.CouponEffectAnalysisAdapter;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.communication.bean.JsonParse;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.view.NoScrollListview;
import com.draderel.commonmodule.view.PopDialoge;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 计次券详情页
 */
public class CountCouponDetailAct extends BaseActivity implements View.OnClickListener {
    private CouponEffectionStatistic effectionStatistic;
    private TextView moneyText, tvTitle, tvTime, remarkText, sendText, usedText;
    private String guid;
    private String Tag = "CouponDetail";
    /**
     * Index 0, 1 and 2 match the selected value passed to loadCouponInfo, which maps to 7, 14 and
     * 30 days.
     */
    private TextView[] dayText = new TextView[3];
    private LineChart chart;
    private Typeface mTf;
    private NoScrollListview couponListView;
    private ScrollView scrollView;
    private PopDialoge popDialoge;
    private TextView popeditText, popdeleateText, popcancelText;
    private TextView popsendText;
    private View popView;
    /**
     * Null until the first successful load, and replaced by the coupon info on every later load.
     */
    private CouponEntity couponEntity;
    private ArrayList<String> couponDateList = new ArrayList<String>();
    /**
     * These lists are refilled in place by changeDate and wrapped in new data sets by
     * generateDataLine, so the chart always reads their current contents.
     */
    private List<Entry> usedList = new ArrayList<Entry>();
    private List<Entry> sendList = new ArrayList<Entry>();
    private List<CouponEffectionDetails> listViewList = new ArrayList<CouponEffectionDetails>();
    private CouponEffectAnalysisAdapter analysisAdapter;
    private final static int EDITCOUPON = 1;
    /**
     * Set once an edit returns OK, so leaving through the topbar reports RESULT_OK to the caller.
     */
    private Boolean isEdit = false;
    private ImageView timeoutIma;
    /**
     * Gives yyyy-MM-dd strings for date comparisons, and now is captured when the activity is
     * created.
     */
    private SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
    private Date now = new Date();
    private LineData data;
    private ArrayList<LineDataSet> sets;
    private int position;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_countcoupon_detail;
    }

    @Override
    protected void findViews() {
        moneyText = findViewById(R.id.couponDetail_text_money);
        tvTitle = findViewById(R.id.couDet_text_title);
        tvTime= findViewById(R.id.couDet_text_time);
        remarkText = findViewById(R.id.couDet_text_remark);
        timeoutIma = findViewById(R.id.couDet_image_timeout);
        chart = findViewById(R.id.chart);
        sendText = findViewById(R.id.coupon_text_sendnum);
        usedText = findViewById(R.id.coupon_text_usednum);

        dayText[0] = findViewById(R.id.coupon_text0_day);
        dayText[1] = findViewById(R.id.coupon_text1_day);
        dayText[2] = findViewById(R.id.coupon_text2_day);

        couponListView = findViewById(R.id.coupon_list_analysis);
        scrollView = findViewById(R.id.coupondetial_scrollview);

        //初始化右上角图层弹出对话框
        initPopDialoge();
    }

    private void initPopDialoge() {
        popDialoge = new PopDialoge(this, R.layout.dialoge_countcoupon_detail, R.style.PopDialoge);
        popView = popDialoge.getView();
        popeditText = popView.findViewById(R.id.countcoupon_detail_edit);
        popdeleateText = popView.findViewById(R.id.countcoupon_detail_deleate);
        popcancelText = popView.findViewById(R.id.countcoupon_detail_cancel);

        // Each popup action dismisses the dialog first, then runs its step.
        popeditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popDialoge.dismiss();
                editCoupon();
            }
        });

        popdeleateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popDialoge.dismiss();
                showAlertDialoge();
            }
        });

        popcancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popDialoge.dismiss();
            }
        });
    }

    private void gotoCouponEffecA() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("CouponEntity", couponEntity);
        bundle.putString("Tag", Tag);
        switchToActivity(this, CouponEffectAnalysis.class, bundle);
    }

    private void gotosendCoupon() {
        // 已过期的券不允许发送
        if (couponEntity.getEnddate() != null && !couponEntity.getEnddate().equals("")
                && !Utils.compare_date(df.format(now), couponEntity.getEnddate())) {
            WelcomeAct.myLog(" date dui bi ----->>> " + Utils.compare_date(df.format(now), couponEntity.getEnddate()));
            ShowToast("亲,过期的优惠券无法发送哦!");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("CouponEntity", couponEntity);
        bundle.putString("Tag", Tag);
        bundle.putInt("Num", 1);
        switchToActivity(this, CouponMemberList.class, bundle);
    }

    private void editCoupon() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("CouponEntity", couponEntity);
        bundle.putString("Tag", "CouponDetail");
        // EDITCOUPON is the request code checked in onActivityResult to trigger a reload.
        switchToActivityForResult(this, CountCouponEditAct.class, bundle, EDITCOUPON);
    }

    private void showAlertDialoge() {
        showMsgO("提示", "确认删除这张优惠券?", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs only from the confirm button's callback, so delete never fires without
                // confirmation.
                deleateCoupon();
            }
        });
    }

    /**
     * 删除一张优惠券
     */
    private void deleateCoupon() {
        Map<String, String> maps = new HashMap<String, String>();
        // The request body is a one-key JSON object holding the coupon's guid.
        maps.put("guid",couponEntity.getGuid());
        String json = JsonParse.toJsonString(maps);
        OkHttpClientManager.getInstance().postAsync("CouponPackage/DeleteCountCoupon", json, new ActResultCallback<JsonMessage<String>>() {

            @Override
            public void onSuccess(JsonMessage<String> response) {
                if (response.isSuccess()) {
                    // On success the caller gets RESULT_OK and this screen closes, because the
                    // coupon it shows no longer exists.
                    setResult(RESULT_OK);
                    finish();

                } else {
                    ShowToast(response.getMessage());
                }
            }

            @Override
            public void onFailure(JsonMessage<String> response) {

            }
        }, new AsyncNoticeBean(true,"删除中",context),"");
    }

    @Override
    protected void initGetData() {
        // The caller must pass a bundle under "intent_bundle"; without it bundle is null and
        // reading guid throws.
        Bundle bundle = getIntent().getBundleExtra("intent_bundle");
        guid = bundle.getString("guid");
        position = bundle.getInt("position");
    }

    @Override
    protected void init() {
        topbar.setTitle("计次券详情", "更多");

        // Hidden here and made visible only in the success branch of loadCouponInfo, so empty
        // fields are never shown.
        mcontentView.setVisibility(View.INVISIBLE);
        mTf = Typeface.createFromAsset(getAssets(), "OpenSans-Bold.ttf");
        // Must run before initChart, which hands the chart the data field this call builds; at
        // this point the lists are still empty.
        generateDataLine();
        initChart();

        analysisAdapter = new CouponEffectAnalysisAdapter(this, listViewList);
        couponListView.setAdapter(analysisAdapter);
        // The first load uses selection 0, the 7-day range.
        loadCouponInfo(0);

    }
    private LineData generateDataLine() {
        LineDataSet d1 = new LineDataSet(usedList, "核销数");
        d1.setLineWidth(1.5f);
        d1.setCircleSize(2.5f);
        d1.setHighLightColor(Color.rgb(244, 117, 117));
        d1.setDrawValues(false);
        LineDataSet d2 = new LineDataSet(sendList, "发送数");
        d2.setLineWidth(1.5f);
        d2.setCircleSize(2.5f);
        d2.setHighLightColor(Color.rgb(244, 117, 117));

        d2.setColor(ColorTemplate.VORDIPLOM_COLORS[0]);
        d2.setCircleColor(ColorTemplate.VORDIPLOM_COLORS[0]);
        d2.setCircleColorHole(ColorTemplate.VORDIPLOM_COLORS[0]);
        d2.setDrawValues(false);

        sets = new ArrayList<LineDataSet>();
        sets.add(d1);
        sets.add(d2);

        // The chart's x labels come from couponDateList, and every entry points at a label by its
        // x index.
        data = new LineData(couponDateList, sets);
        return data;
    }

    private void initChart() {
        chart.setDrawGridBackground(false);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        xAxis.setTypeface(mTf);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setTypeface(mTf);
        // Forces exactly four labels on the left axis.
        leftAxis.setLabelCount(4, true);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);

        //设置LineData,并播放x轴动画
        chart.setData(data);
        chart.animateX(750);

        //关闭触摸事件
        chart.setTouchEnabled(false);
    }

    @Override
    protected void widgetListener() {
        for (int i = 0; i < dayText.length; i++) {
            dayText[i].setOnClickListener(this);
        }
        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {

            @Override
            public void onrightClick() {
                // Before the first load couponEntity is null, and edit or delete would then have
                // no coupon to act on.
                if (couponEntity == null) {
                    return;
                }
                popDialoge.show();
            }

            @Override
            public void onleftClick() {
                if (isEdit) {
                    setResult(RESULT_OK);
                }
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == EDITCOUPON && resultCode == RESULT_OK) {
            // The reload always uses selection 0, so after an edit the range goes back to 7 days
            // whatever was selected before.
            loadCouponInfo(0);
            isEdit = true;
        }
    }

    private void changeCouponDetial() {
        String sql = "UPDATE Couponlist SET content = ?  WHERE guid = ?";
        WelcomeAct.myLog(" sql == " + sql);
        getDB().execSQL(sql, new Object[]{couponEntity.getContent().trim(), couponEntity.getGuid()});

    }

    /**
     *
     * @param selected 当前选择的查询天数
     */
    private void loadCouponInfo(int selected) {
        // Only the selected tab is marked activated, and onClick reads that state to skip
        // reloading the range already shown.
        for (int i = 0; i < dayText.length; i++) {
            if (i == selected) {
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
        // Selection 0 maps to "7", 1 to "14" and any other value to "30".
        String selDate = "7";
        if (selected == 0) {
            selDate = "7";
        } else if (selected == 1) {
            selDate = "14";
        } else {
            selDate = "30";
        }
        // For example, with guid "abc" and selection 1 the URL becomes
        // "CouponPackage/GetCountCoupon/abc?currentdays=14".
        String url = "CouponPackage/GetCountCoupon/" + guid + "?currentdays=" + selDate;
        OkHttpClientManager.getInstance().getAsyn(url, new ActResultCallback<JsonMessage<CouponEffectionStatistic>>() {
            @Override
            public void onSuccess(JsonMessage<CouponEffectionStatistic> response) {
                if (response.isSuccess()) {
                    mcontentView.setVisibility(View.VISIBLE);
                    effectionStatistic = response.getData();
                    changeDate();
                } else {
                    ShowToast(response.getMessage());
                }
            }

            @Override
            public void onFailure(JsonMessage<CouponEffectionStatistic> response) {

            }
        }, new AsyncNoticeBean(true, "", context));
    }

    private void changeDate() {
        usedText.setText(String.valueOf(effectionStatistic.getTotalusedcount()));
        sendText.setText(String.valueOf(effectionStatistic.getTotalsendcount()));
        // All four lists are cleared before refilling, so switching ranges replaces the old points
        // and rows instead of adding to them.
        couponDateList.clear();
        listViewList.clear();
        usedList.clear();
        sendList.clear();
        int i = 0;
        for (CouponEffectionDetails couponEffectionDetail : effectionStatistic.getEffectiondetails()) {
            // Drops the first five characters of the operate time for the axis label, and a string
            // shorter than five characters would throw here.
            couponDateList.add(couponEffectionDetail.getOperatetime().substring(5, couponEffectionDetail.getOperatetime().length()));
            // Entry takes the count and the loop counter as its x index, so the points of both
            // lines line up with the date labels in the same order.
            usedList.add(new Entry(couponEffectionDetail.getUsedcount(), i));
            sendList.add(new Entry(couponEffectionDetail.getSendcount(), i));
            listViewList.add(couponEffectionDetail);
            i = i + 1;
        }
        analysisAdapter.notifyDataSetChanged();
        // A fresh LineData is built over the refilled lists and set on the chart, and invalidate
        // makes it redraw with the new range.
        generateDataLine();
        chart.setData(data);
        chart.invalidate();
        // The list is reset to its first row and the scroll view to the top, so a new range is
        // shown from the start.
        couponListView.setSelection(0);
        scrollView.smoothScrollTo(0, 0);

        //设置标题信息
        couponEntity = effectionStatistic.getCouponInfo();
        moneyText.setText(couponEntity.getPrice());
        tvTitle.setText(couponEntity.getTitle());
        String times = "有效期：";
        times +=couponEntity.getDurationtime();
        tvTime.setText(times);
        // Non-empty content is rendered as HTML, and null or an empty string shows a placeholder
        // instead.
        if (couponEntity.getContent() != null && !couponEntity.getContent().equals("")) {
            remarkText.setText(Html.fromHtml(couponEntity.getContent()));
        } else {
            remarkText.setText("暂无说明");
        }
        // The timeout image is shown for any availability value other than 1, and nothing on this
        // screen hides it again.
        if (couponEntity.getCouponisavailable() != 1) {
            timeoutIma.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.coupon_text0_day:
                // A tap on the tab that is already active returns early, so the same range is not
                // requested twice.
                if (dayText[0].isActivated()) {
                    return;
                }
                loadCouponInfo(0);
                break;
            case R.id.coupon_text1_day:
                if (dayText[1].isActivated()) {
                    return;
                }
                loadCouponInfo(1);
                break;
            case R.id.coupon_text2_day:
                if (dayText[2].isActivated()) {
                    return;
                }
                loadCouponInfo(2);
                break;
        }
    }

}
