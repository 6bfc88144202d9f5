/*
 * Shows an account ledger screen: it fetches bill records from the server for the current filter
 * condition, fills the totals header, and passes the same response to three tab fragments (detail
 * list, charts and add-value chart). The shared FliterCondition is changed by three paths (preset
 * date options in a popup, a custom two-date dialog, and the result of the filter screen), and
 * each change calls loadData again. billRecords holds the last successful response and is read by
 * updateData and by tab switches. init relies on the views that findViews looks up, and updateData
 * needs billRecords set and the fragments created in init.
 */
package com.draderel.busines.statistic;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.draderel.busines.login.WelcomeAct;
import com.draderel.busines.statistic.bean.BillRecords;
import com.draderel.busines.statistic.bean.ConsumeRecord;
import com.draderel.busines.statistic.bean.FliterCondition;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.view.DoubleDatePickerDialog;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class StatisticAct extends BaseActivity implements View.OnClickListener {
    /**
     * Request code for the filter screen, matched in onActivityResult to tell its result apart
     * from others forwarded to the detail fragment.
     */
    private static int FLITER = 1;
    private LinearLayout parentLayout;

    private TextView moneyText;
    private TextView numText;
    private TextView dateText;
    /**
     * Tab labels by index: 0 detail, 1 statistic, 2 add-value. The activated flag of each label
     * marks the current tab and is what updateData and onClick read.
     */
    private TextView[] fragmentText = new TextView[3];
    private LinearLayout lineDate;
    private ImageView arrowImage;
    private RotateAnimation animation;
    private RotateAnimation reverseAnimation;
    private PopupWindow dateChoosePop;
    /**
     * Dimming layer shown under the date popup while it is open.
     */
    private View layerView;

    private DetailFragment detailFragment;
    private StatisticFragment statisticFragment;
    private AddValueFragment addValueFragment;

    private static String Tag = "StatisticAct";
    private FliterCondition fliterCondition;//筛选条件bean
    /**
     * One list instance, cleared and refilled on each update and then handed to the detail
     * fragment.
     */
    private List<ConsumeRecord> records = new ArrayList<>();
    /**
     * Last successful server response; null until the first load succeeds, which
     * setTotalMoneyAndCount guards against.
     */
    private BillRecords billRecords;
    /**
     * The four filter values in the order paytype, isundo, ismember, tags, sent to the filter
     * screen under "fliterConditionStr"; empty until a filter result arrives.
     */
    private ArrayList<String> fliterConditionList = new ArrayList<>();
    /**
     * Index into the popup's seven date options, used to colour the current choice when the popup
     * is rebuilt.
     */
    private int datePosition = 0;//0-6 ：今日，昨日，本周，上周，本月，上月，自定义

    @Override
    protected void findViews() {
        parentLayout = (LinearLayout) findViewById(R.id.statis_layout);
        moneyText = (TextView) findViewById(R.id.statis_text_totalM);
        numText = (TextView) findViewById(R.id.statis_text_totalN);
        dateText = (TextView) findViewById(R.id.statistic_text_choosedata);
        fragmentText[0] = (TextView) findViewById(R.id.static_text_detital);
        fragmentText[1] = (TextView) findViewById(R.id.static_text_statis);
        fragmentText[2] = (TextView) findViewById(R.id.static_text_addvalue);

        lineDate = (LinearLayout) findViewById(R.id.statis_line_datechoose);
        layerView = findViewById(R.id.static_view_layer);
        // Hidden until the date popup opens.
        layerView.setVisibility(View.GONE);
        arrowImage = (ImageView) findViewById(R.id.static_image_arrow);
    }

    @Override
    protected void init() {
        fliterCondition = new FliterCondition();
        // Default period is today, matching datePosition 0.
        fliterCondition.setDateperiod("currentday");
        topbar.setTitle("账本", "筛选");
        setFragmentTextColor(0);
        fragmentText[0].setOnClickListener(this);
        fragmentText[1].setOnClickListener(this);
        fragmentText[2].setOnClickListener(this);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Looks the fragments up by tag so existing instances are reused. If any of the three is
        // missing, a fresh set of all three is created and added under the same tags.
        detailFragment = (DetailFragment) getSupportFragmentManager().findFragmentByTag("detailFragment");
        statisticFragment = (StatisticFragment) getSupportFragmentManager().findFragmentByTag("statisticFragment");
        addValueFragment = (AddValueFragment) getSupportFragmentManager().findFragmentByTag("addValueFragment");
        if (detailFragment == null || statisticFragment == null || addValueFragment == null) {
            detailFragment = new DetailFragment();
            statisticFragment = new StatisticFragment();
            addValueFragment = new AddValueFragment();
            fragmentTransaction.add(R.id.statis_framlayout, detailFragment, "detailFragment");
            fragmentTransaction.add(R.id.statis_framlayout, statisticFragment, "statisticFragment");
            fragmentTransaction.add(R.id.statis_framlayout, addValueFragment, "addValueFragment");
            // Only the detail fragment starts visible, matching setFragmentTextColor(0) above.
            fragmentTransaction.hide(statisticFragment);
            fragmentTransaction.hide(addValueFragment);
            fragmentTransaction.commit();
        } else {
            fragmentTransaction.show(detailFragment);
            fragmentTransaction.hide(statisticFragment);
            fragmentTransaction.hide(addValueFragment);
            fragmentTransaction.commit();
        }
        // Content stays hidden until the first successful response, when updateData makes it
        // visible.
        parentLayout.setVisibility(View.INVISIBLE);
        loadData();
    }

    /**
     * Marks the chosen tab as activated with main text colour on white, and the others as not
     * activated with assist colour on the background colour. Exactly one label ends up activated
     * for positions 0 to 2.
     */
    private void setFragmentTextColor(int position) {
        for (int i = 0; i < fragmentText.length; i++) {
            if (i == position) {
                fragmentText[i].setActivated(true);
                fragmentText[i].setTextColor(getResources().getColor(R.color.main_text_color));
                fragmentText[i].setBackground(getResources().getDrawable(cn.udesk.R.color.white));
            } else {
                fragmentText[i].setActivated(false);
                fragmentText[i].setBackground(getResources().getDrawable(R.color.backgroup_color));
                fragmentText[i].setTextColor(getResources().getColor(R.color.assist_text_color));
            }
        }
    }

    private void loadData() {
        // The query string comes entirely from fliterCondition, so every filter or date change
        // only needs to update that bean and call this method.
        String url = "Statistics/GetAccountRecords?" + fliterCondition.getConditionStr();
        OkHttpClientManager.getInstance().getAsyn(url, new ActResultCallback<JsonMessage<BillRecords>>() {
                    @Override
                    public void onSuccess(JsonMessage<BillRecords> response) {
                        // On a success flag the data is stored and the screen refreshed. Otherwise
                        // the server message is toasted and the previous data stays.
                        if (response.isSuccess()) {
                            billRecords = response.getData();
                            updateData();
                        } else {
                            ShowToast(response.getMessage());
                        }
                    }

                    // Nothing happens on failure: old values remain shown, and on the first load
                    // the content stays invisible.
                    @Override
                    public void onFailure(JsonMessage<BillRecords> response) {

                    }
                }
                , new AsyncNoticeBean(true, "", context), Tag);

    }

    private void updateData() {
        if (parentLayout.getVisibility() == View.INVISIBLE) {
            parentLayout.setVisibility(View.VISIBLE);
        }
        // Consume totals are written first. The loop at the end overwrites them with the totals of
        // the active tab.
        moneyText.setText("¥" + billRecords.getTotalconsumemoney());
        numText.setText(billRecords.getTotalconsumecount());
        if (records.size() > 0) {
            records.clear();
        }
        // A null record list leaves records empty, so the detail fragment receives an empty list.
        if (billRecords.getConsumerecord() != null) {
            for (ConsumeRecord bean : billRecords.getConsumerecord()) {
                records.add(bean);
            }
        }

        detailFragment.updataDate(records);
        statisticFragment.updataChartDate(billRecords.getConsumelinedata(), billRecords.getConsumebardata());
        addValueFragment.updateView(billRecords.getAddvaluelinedata());
        // Only the activated tab matches, so the header totals follow the visible tab.
        for (int i = 0; i < fragmentText.length; i++) {
            if (fragmentText[i].isActivated()) {
                setTotalMoneyAndCount(i);
            }
        }
    }

    /**
     * Maps tab to totals: 0 overall, 1 consume, 2 add-value. Before the first load billRecords is
     * null and the texts are left unchanged. Other positions do nothing.
     */
    private void setTotalMoneyAndCount(int position) {
        if (position == 0) {
            if (billRecords != null) {
                moneyText.setText(appendDollarStr(billRecords.getTotalmoney()));
                numText.setText(billRecords.getTotalcount());
            }
        } else if (position == 1) {
            if (billRecords != null) {
                moneyText.setText(appendDollarStr(billRecords.getTotalconsumemoney()));
                numText.setText(billRecords.getTotalconsumecount());
            }
        } else if (position == 2) {
            if (billRecords != null) {
                moneyText.setText(appendDollarStr(billRecords.getTotaladdvaluemoney()));
                numText.setText(billRecords.getTotaladdvaluecount());
            }
        }
    }

    @Override
    protected void widgetListener() {
        lineDate.setOnClickListener(this);
        // The right button opens the filter screen with the last chosen values under request code
        // FLITER. The left button closes this screen.
        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {
            @Override
            public void onrightClick() {
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("fliterConditionStr", fliterConditionList);
                switchToActivityForResult(StatisticAct.this, StatisFilterAct.class, bundle, FLITER);
            }

            @Override
            public void onleftClick() {
                finish();
            }
        });
    }

    /**
     * Opening rotates the arrow from 0 to -180 degrees in 250 ms, and closing turns it back in 200
     * ms. setFillAfter keeps the final angle, and clearAnimation first stops any rotation still
     * running.
     */
    private void arrowAnimation(boolean open) {
        if (open) {
            animation = new RotateAnimation(0f, -180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setInterpolator(new LinearInterpolator());
            animation.setDuration(250);
            animation.setFillAfter(true);
            arrowImage.clearAnimation();
            arrowImage.startAnimation(animation);

        } else {
            reverseAnimation = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            reverseAnimation.setInterpolator(new LinearInterpolator());
            reverseAnimation.setDuration(200);
            reverseAnimation.setFillAfter(true);
            arrowImage.clearAnimation();
            arrowImage.startAnimation(reverseAnimation);
        }
    }

    /**
     * A new popup view is inflated on every open, so listeners and the highlight are set fresh
     * each time.
     */
    private void initPopDatechoose() {
        layerView.setVisibility(View.VISIBLE);
        View view = LayoutInflater.from(StatisticAct.this).inflate(R.layout.popwind_date_choose, null);
        TextView todayText = (TextView) view.findViewById(R.id.dateChoose_today);
        TextView yestodayText = (TextView) view.findViewById(R.id.dateChoose_yesterday);
        TextView lastWeekText = (TextView) view.findViewById(R.id.dateChoose_weekly);
        TextView lastLastWeek = (TextView) view.findViewById(R.id.dateChoose_lastweekly);
        TextView currentMonth = (TextView) view.findViewById(R.id.dateChoose_month);
        TextView lastMonth = (TextView) view.findViewById(R.id.dateChoose_lasmonth);
        TextView customBut = (TextView) view.findViewById(R.id.dateChoose_custom);
        TextView[] dateTexts = {todayText, yestodayText, lastWeekText, lastLastWeek, currentMonth, lastMonth, customBut};
        // Focusable, outside-touchable and given a background drawable, so a tap outside dismisses
        // it.
        dateChoosePop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        dateChoosePop.setOutsideTouchable(true);
        dateChoosePop.setBackgroundDrawable(new BitmapDrawable());
        // Only the current option gets the highlight colour. The others keep the layout's colour.
        dateTexts[datePosition].setTextColor(getResources().getColor(R.color.date_choose_color));
        // Placed at x 0 and 144 dp from the top of the window, not relative to the date line.
        dateChoosePop.showAtLocation(lineDate, Gravity.NO_GRAVITY, 0, Utils.dp2px(this, 144));
        // Every dismissal, by choosing an option or tapping outside, turns the arrow back and
        // hides the layer.
        dateChoosePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                arrowAnimation(false);
                layerView.setVisibility(View.GONE);
            }
        });

        dateTexts[0].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setFlitterDate closes the popup and reloads before datePosition is updated. The
                // popup is rebuilt on the next open, so the new index is used then.
                setFlitterDate(false, "currentday");
                dateText.setText("今日");
                datePosition = 0;
            }
        });
        dateTexts[1].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setFlitterDate(false, "yesterday");
                dateText.setText("昨日");
                datePosition = 1;
            }
        });
        dateTexts[2].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setFlitterDate(false, "currentweek");
                dateText.setText("本周");
                datePosition = 2;
            }
        });
        dateTexts[3].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setFlitterDate(false, "lastweek");
                dateText.setText("上周");
                datePosition = 3;
            }
        });
        dateTexts[4].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setFlitterDate(false, "currentmonth");
                dateText.setText("本月");
                datePosition = 4;
            }
        });
        dateTexts[5].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setFlitterDate(false, "lastmonth");
                dateText.setText("上月");
                datePosition = 5;
            }
        });
        dateTexts[6].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The custom option closes the popup and opens the date dialog. datePosition
                // becomes 6 as soon as the dialog is shown, before any date is set.
                dateChoosePop.dismiss();
                layerView.setVisibility(View.GONE);
                showCustomView();
                datePosition = 6;
            }
        });
    }

    /**
     * @param isCustom 是否是自定义时间
     * @param datestr  非自定义传入什么日期范围
     */
    private void setFlitterDate(boolean isCustom, String datestr) {
        // A preset clears the start and end dates, and a custom range clears the period, so the
        // condition carries only one kind of range.
        if (!isCustom) {
            fliterCondition.setDateperiod(datestr);
            fliterCondition.setStartdate("");
            fliterCondition.setEnddate("");
        } else {
            // The custom string has the form "y-m-d\n y-m-d": splitting on the newline gives the
            // start and " y-m-d", and trim drops that leading space. The string must contain the
            // newline, or date[1] is out of range.
            String[] date = datestr.split("\n");
            fliterCondition.setStartdate(date[0]);
            fliterCondition.setEnddate(date[1].trim());
            fliterCondition.setDateperiod("");
        }

        // On the custom path the popup was already dismissed, so this check skips it.
        if (dateChoosePop != null && dateChoosePop.isShowing()) {
            dateChoosePop.dismiss();
        }
        loadData();
    }

    private void showCustomView() {

        Calendar calendar = Calendar.getInstance();
        // The dialog opens on today's year, month and day from the device calendar.
        Dialog dialog = new DoubleDatePickerDialog(this, 0, new DoubleDatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker startDatePicker, int startYear, int startMonthOfYear,
                                  int startDayOfMonth, DatePicker endDatePicker, int endYear, int endMonthOfYear,
                                  int endDayOfMonth) {
                // DatePicker months run from 0, hence the +1. Numbers are not zero-padded, so
                // month index 2 and day 5 give "-3-5". The newline also makes the label show the
                // range on two lines.
                String customDate = String.format("%d-%d-%d\n %d-%d-%d", startYear, startMonthOfYear + 1,
                        startDayOfMonth, endYear, endMonthOfYear + 1, endDayOfMonth);
                dateText.setText(customDate);
                setFlitterDate(true, customDate);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), true);
        dialog.show();

    }

    /**
     * Nothing to do here; the first load is started from init.
     */
    @Override
    protected void initGetData() {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_statistic;
    }

    @Override
    public void onClick(View v) {
        // A tap on the already active tab is ignored, which avoids an extra transaction and totals
        // refresh.
        switch (v.getId()) {
            case R.id.static_text_detital:
                if (fragmentText[0].isActivated()) {
                    break;
                }
                controlFragment(0);
                break;
            case R.id.static_text_statis:
                if (fragmentText[1].isActivated()) {
                    break;
                }
                controlFragment(1);
                break;
            case R.id.static_text_addvalue:
                if (fragmentText[2].isActivated()) {
                    break;
                }
                controlFragment(2);
                break;
            case R.id.statis_line_datechoose:
                arrowAnimation(true);
                initPopDatechoose();
                break;
        }
    }

    /**
     * Updates the label state first, so the activated flag matches before the totals for the new
     * tab are written after the commit.
     */
    private void controlFragment(int position) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        setFragmentTextColor(position);
        if (position == 0) {
            ft.show(detailFragment);
            ft.hide(statisticFragment);
            ft.hide(addValueFragment);
        } else if (position == 1) {
            ft.show(statisticFragment);
            ft.hide(detailFragment);
            ft.hide(addValueFragment);
        } else if (position == 2) {
            ft.show(addValueFragment);
            ft.hide(detailFragment);
            ft.hide(statisticFragment);
        }
        ft.commit();
        setTotalMoneyAndCount(position);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        WelcomeAct.myLog(" statiscact ----->> requestCode " + requestCode);
        // Every result is forwarded to the detail fragment first, whatever its request code.
        detailFragment.onActivityResult(requestCode, resultCode, data);
        // A filter result copies the four extras into the condition and into fliterConditionList
        // in the same order, then reloads. data must be non-null when the result is RESULT_OK.
        if (requestCode == FLITER && resultCode == RESULT_OK) {
            String paytype = data.getStringExtra("paytype");
            String isundo = data.getStringExtra("isundo");
            String ismember = data.getStringExtra("ismember");
            String tags = data.getStringExtra("tags");
            fliterCondition.setPaytype(paytype);
            fliterCondition.setIsundo(isundo);
            fliterCondition.setIsmember(ismember);
            fliterCondition.setTags(tags);
            fliterConditionList.clear();
            fliterConditionList.add(paytype);
            fliterConditionList.add(isundo);
            fliterConditionList.add(ismember);
            fliterConditionList.add(tags);
            loadData();
        }

    }
}
