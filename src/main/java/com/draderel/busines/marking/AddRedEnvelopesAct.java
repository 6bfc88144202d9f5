/*
 * Shows a form for creating a red-envelope promotion in one of two modes, random amounts or a
 * fixed amount per envelope, and posts the entered rule as JSON to
 * PromotionActivity/AddLuckDrawRule. The BaseActivity hooks depend on findViews having bound every
 * view before init fills in the default dates and widgetListener attaches the listeners. While the
 * user types, TextWatchers clamp amounts and counts and cut decimals to two places. They also
 * clear dependent random-mode fields and, in fixed mode, keep the total budget equal to count
 * times per-envelope amount. The sendtype field, switched by tapping the mode rows, decides which
 * field group addLuckDrawRule reads, checks and sends, and a successful response returns RESULT_OK
 * and closes the screen.
 */
package com.draderel.busines.marking;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.communication.bean.JsonParse;
import com.draderel.commonmodule.utils.ArithHelper;
import com.draderel.commonmodule.utils.StringUtils;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.commonmodule.weidget.celendar.CalendarYangLiFuntion;
import com.draderel.commonmodule.weidget.celendar.YangLiCelendar;
import com.draderel.easystore.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class AddRedEnvelopesAct extends BaseActivity implements View.OnClickListener {
    private EditText suiMoney; // 随机_总每包预算储值（元）
    private EditText suiMaxValue; // 随机_最大随机金额（元）
    private EditText suiMinValue; // 随机_最小随机金额（元）
    private EditText suiTotalCount;// 随机_发出红包个数
    private EditText suiStartValue;// 随机_领取条件金额（元）
    private EditText dingValue;// 固定_每个红包的金额（元）
    private EditText dingMoney; // 固定_总每包预算储值（元）
    private EditText dingTotalCount;// 固定_发出红包个数
    private EditText dingStartValue;// 固定_领取条件金额（元）

    /**
     * Both checkboxes are set only from onClick when a mode row is tapped, never by listeners of
     * their own.
     */
    private CheckBox cbSui;
    private CheckBox cbDing;
    private LinearLayout llSui;
    private LinearLayout llDing;
    private LinearLayout flSui;
    private LinearLayout flDing;
    private TextView tvStartTime; // 活动开始时间
    private TextView tvEndTime;  // 活动结束时间
    private Button btnAdd;
    private EditText edtName;

    /**
     * Date picker popups, kept between openings so the next popup can start from the previous
     * one's picked data and type id.
     */
    private YangLiCelendar startBirthBuilder;
    private YangLiCelendar endBirthBuilder;
    /**
     * Type id handed to YangLiCelendar and shared by both pickers, so a picker opened for the
     * first time starts with the id the other picker left, or 0 if neither has been opened.
     */
    private int id;
    /**
     * Default date strings built once in initTime; submit reads the text views instead, so later
     * picks are not copied back here.
     */
    private String startTime;
    private String endTime;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_addredenvelopes;
    }

    /**
     * Read by addLuckDrawRule to pick the random or fixed field group and sent unchanged as the
     * sendtype value; only the mode rows in onClick change it.
     */
    private String sendtype = "2"; // 1:固定红包 2：随机红包

    @Override
    protected void findViews() {
        // Each lookup is cast to the widget type its field expects, so changing a view's type in
        // the layout fails here with ClassCastException.
        suiMoney = (EditText) $(R.id.addredenvelopes_sui_edt_money);
        suiMaxValue = (EditText) $(R.id.addredenvelopes_sui_edt_maxvalue);
        suiMinValue = (EditText) $(R.id.addredenvelopes_sui_edt_minvalue);
        suiTotalCount = (EditText) $(R.id.addredenvelopes_sui_edt_totalcount);
        suiStartValue = (EditText) $(R.id.addredenvelopes_sui_edt_startvalue);
        dingValue = (EditText) $(R.id.addredenvelopes_ding_edt_value);
        dingMoney = (EditText) $(R.id.addredenvelopes_ding_edt_money);
        dingTotalCount = (EditText) $(R.id.addredenvelopes_ding_edt_totalcount);
        dingStartValue = (EditText) $(R.id.addredenvelopes_ding_edt_startvalue);
        cbSui = (CheckBox) $(R.id.addredenvelopes_check_sui);
        cbDing = (CheckBox) $(R.id.addredenvelopes_check_ding);
        llSui = (LinearLayout) $(R.id.addredenvelopes_ll_sui);
        llDing = (LinearLayout) $(R.id.addredenvelopes_ll_ding);
        flSui = (LinearLayout) $(R.id.addredenvelopes_fl_sui);
        flDing = (LinearLayout) $(R.id.addredenvelopes_fl_ding);
        tvStartTime = (TextView) $(R.id.addredenvelopes_tv_startTime);
        tvEndTime = (TextView) $(R.id.addredenvelopes_tv_endTime);
        btnAdd = (Button) $(R.id.addredenvelopes_btn_add);
        edtName = (EditText) $(R.id.addredenvelopes_edt_name);
    }

    @Override
    protected void init() {
        topbar.setTitle("创建红包", "");
        initTime();
    }

    /**
     * Builds the start date as today's year-month-day with a 1-based month and no zero padding,
     * and a default end date about one month later.
     */
    private void initTime() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH); //日
        startTime = year + "-" + month + "-" + day;
        tvStartTime.setText(startTime);
        // Asks the calendar helper for the days of the following month; the day is capped at the
        // list size minus one, so day 31 with a 31-entry list becomes 30.
        ArrayList<String> listDay = new CalendarYangLiFuntion().getDaysByYearAndMonth(year, month + 1);
        if (day > listDay.size() - 1 && listDay.size() != 0) {
            day = listDay.size() - 1;
        }
        // An empty list rolls the end date to day 1 of the first month of the next year, since
        // month 0 prints as 1 below.
        if (listDay.size() == 0) {
            year = year + 1;
            month = 0;
            day = 1;
        }
        Log.d("jack", "initTime: d:" + day);
        // Adds one to the already 1-based month, so day 15 of month 4 gives an end date of month
        // 5, day 15 when the list is long enough.
        endTime = year + "-" + (month + 1) + "-" + day; //默认为一个月
        tvEndTime.setText(endTime);
    }

    @Override
    protected void initGetData() {
    }

    @Override
    protected void widgetListener() {
        // The left topbar button closes the screen without setting a result; the right button does
        // nothing.
        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {
            @Override
            public void onleftClick() {
                finish();
            }

            @Override
            public void onrightClick() {
            }
        });
        // Only the mode rows, the end date and the add button get this listener; onClick
        // dispatches on the view id.
        llSui.setOnClickListener(this);
        llDing.setOnClickListener(this);
        tvEndTime.setOnClickListener(this);
        btnAdd.setOnClickListener(this);
        // The receive-condition amounts keep at most two decimals (Utils.setInputLength).
        // Submit also requires this value to be above 0.01.
        Utils.setInputLength(suiStartValue, 2);
        Utils.setInputLength(dingStartValue, 2);
        // Any non-empty budget edit, even one ending in a point, empties the random-mode count
        // (with a hint of 200) and both min and max, so these must be re-entered after the budget.
        suiMoney.addTextChangedListener(new TextWatcher() {//总预算储值监听器
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null && !editable.toString().equals("")) {
                    suiTotalCount.getText().clear();
                    suiTotalCount.setHint("200");
                    suiMinValue.getText().clear();
                    suiMaxValue.getText().clear();

                    String money = editable.toString();
                    // A trailing point is let through untouched so the user can go on typing
                    // decimals.
                    if (money.endsWith(".")){
                        return;
                    }
                    // Digits after the point are length minus one minus the point index; for
                    // 12.345 that is 3, so the text becomes 12.34. setText runs this watcher again
                    // on the shorter text, hence the return.
                    if (money.contains(".") && editable.length() - 1 - money.indexOf(".") > 2) {
                        CharSequence cs = money.subSequence(0, money.indexOf(".") + 3);
                        suiMoney.setText(cs);
                        suiMoney.setSelection(cs.length());
                        return;
                    }
                    // Text that does not parse as a double leaves d at 0, so no clamp happens.
                    double d = 0;
                    try {
                        d = Double.valueOf(editable.toString()).doubleValue();
                    } catch (NumberFormatException e) {
                    }
                    // The clamped text 100000.0 parses to exactly 100000 on the re-run, so the
                    // watcher does not loop; that re-run also empties count, min and max again.
                    if (d > 100000) { //总储值预算不能超过10万
                        ShowToast("总储值预算不能超过10万");
                        suiMoney.setText(String.valueOf(100000.0));
                        suiMoney.setSelection(String.valueOf(100000.0).length());
                    }
                }
            }
        });

        suiTotalCount.addTextChangedListener(new TextWatcher() {//红包总作数量监听器
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Text that does not parse as an int, such as a number too long for int, leaves a
                // at 0 and is not clamped.
                if (editable != null && !editable.toString().equals("")) {
                    int a = 0;
                    try {
                        a = Integer.parseInt(editable.toString());
                    } catch (NumberFormatException e) {
                    }
                    // Above 10000 the text is replaced by 10000 with the caret at the end; the
                    // re-entry sees 10000 and stops.
                    if (a > 10000) { //输入的红包数量不能超过1w
                        ShowToast("请输入1-10000的红包个数");
                        suiTotalCount.setText(String.valueOf(10000));
                        suiTotalCount.setSelection(String.valueOf(10000).length());
                    }
                }
            }
        });

        suiMinValue.addTextChangedListener(new TextWatcher() {//红包随机最小金额监听
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null && !editable.toString().equals("")) {
                    // A new minimum empties the maximum, so max has to be re-entered after each
                    // min change.
                    suiMaxValue.getText().clear();

                    String s_min = editable.toString();
                    if(s_min.endsWith(".")){
                        return;
                    }
                    if (s_min.contains(".") && editable.length() - 1 - s_min.indexOf(".") > 2) {
                        CharSequence cs = s_min.subSequence(0, s_min.indexOf(".") + 3);
                        suiMinValue.setText(cs);
                        suiMinValue.setSelection(cs.length());
                        return;
                    }
                    double min = 0;
                    try {
                        min = Double.valueOf(editable.toString()).doubleValue();
                    } catch (NumberFormatException e) {
                    }
                    // A minimum above the budget is replaced by the budget text, e.g. budget 50
                    // and min 60 gives min 50; an empty or unparsable budget leaves over false and
                    // skips the clamp.
                    String money = suiMoney.getText().toString();
                    boolean over = false;
                    try {
                        over = !StringUtils.isEmpty(money) && min > Double.valueOf(money);
                    } catch (NumberFormatException e) {
                    }
                    if (over) {
                        ShowToast("随机范围金额需要0.01-" + money + "元之间");
                        suiMinValue.setText(money);
                        suiMinValue.setSelection(money.length());
                    }
                }
            }
        });

        suiMaxValue.addTextChangedListener(new TextWatcher() {//红包随机最大金额监听器
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null && !editable.toString().equals("")) {

                    String s_max = editable.toString();
                    if(s_max.endsWith(".")){
                        return;
                    }
                    if (s_max.contains(".") && editable.length() - 1 - s_max.indexOf(".") > 2) {
                        CharSequence cs = s_max.subSequence(0, s_max.indexOf(".") + 3);
                        suiMaxValue.setText(cs);
                        suiMaxValue.setSelection(cs.length());
                        return;
                    }

                    double max = 0;
                    try {
                        max = Double.valueOf(editable.toString()).doubleValue();
                    } catch (NumberFormatException e) {
                    }
                    // Max is checked against the budget only when both budget and min hold text;
                    // the clamp sets max to the budget text, so 80 becomes 50 for a budget of 50.
                    String money = suiMoney.getText().toString();
                    String min = suiMinValue.getText().toString();
                    boolean over = false;
                    try {
                        over = !StringUtils.isEmpty(money) && !StringUtils.isEmpty(min) && max > Double.valueOf(money);
                    } catch (NumberFormatException e) {
                    }
                    if (over) {
                        ShowToast("随机范围金额需要0.01-" + money + "元之间");
                        suiMaxValue.setText(money);
                        suiMaxValue.setSelection(money.length());
                    }
                }
            }
        });

        dingTotalCount.addTextChangedListener(new TextWatcher() {//红包总作数量监听器（计算出预算总储值）
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null && !editable.toString().equals("")) {
                    int a = 0;
                    try {
                        a = Integer.parseInt(editable.toString());
                    } catch (NumberFormatException e) {
                    }
                    // The clamp also sets a to 10000 so the budget below uses the clamped count;
                    // the setText re-entry has already computed the same product.
                    if (a > 10000) { //红包个数不能超过1w
                        ShowToast("请输入1-10000的红包个数");
                        dingTotalCount.setText(String.valueOf(10000));
                        dingTotalCount.setSelection(String.valueOf(10000).length());
                        a = 10000;
                    }
                    // Total budget is per-envelope amount times count to two decimals via
                    // ArithHelper.strMul2, so amount 2.5 and count 40 give the product 100; an
                    // empty amount leaves the budget as it was.
                    String m = dingValue.getText().toString();
                    if (!StringUtils.isEmpty(m)) {
                        String money = ArithHelper.strMul2(m, String.valueOf(a), 2);
                        dingMoney.setText(money);
                    }
                }
            }
        });

        dingValue.addTextChangedListener(new TextWatcher() {//红包每个预算监听器
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null && !editable.toString().equals("")) {
                    String money = editable.toString();
                    if (money.endsWith(".")){
                        return;
                    }
                    // Same two-decimal cut as the budget field: 3.456 becomes 3.45, and the
                    // re-entry does the clamp and product.
                    if (money.contains(".") && editable.length() - 1 - money.indexOf(".") > 2) {
                        CharSequence cs = money.subSequence(0, money.indexOf(".") + 3);
                        dingValue.setText(cs);
                        dingValue.setSelection(cs.length());
                        return;
                    }
                    double d = 0;
                    try {
                        d = Double.valueOf(editable.toString()).doubleValue();
                    } catch (NumberFormatException e) {
                    }
                    // Amounts over 1000 become 1000.0 and d is set to match so the product below
                    // uses the clamped value.
                    if (d > 1000) { //红包金额不能超过1千
                        ShowToast("请输入0.01-1000元之间的红包金额");
                        dingValue.setText(String.valueOf(1000.0));
                        dingValue.setSelection(String.valueOf(1000.0).length());
                        d = 1000;
                    }

                    // String.valueOf(d) turns a typed 12.50 into 12.5 before strMul2 multiplies it
                    // by the count; an empty count leaves the budget unchanged.
                    String count = dingTotalCount.getText().toString();
                    if (!StringUtils.isEmpty(count)) {
                        String mon = ArithHelper.strMul2(count, String.valueOf(d), 2);
                        dingMoney.setText(mon);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.addredenvelopes_tv_startTime:
                showStartBirthDialoge(tvStartTime);
                break;
            case R.id.addredenvelopes_tv_endTime:
                showEndBirthDialoge(tvEndTime);
                break;
            // Selecting a mode updates sendtype, both checkboxes and both panels together, so the
            // visible panel matches the group that submit reads.
            case R.id.addredenvelopes_ll_sui:   //切换随机红包
                sendtype = "2";
                cbSui.setChecked(true);
                cbDing.setChecked(false);
                flSui.setVisibility(View.VISIBLE);
                flDing.setVisibility(View.GONE);
                break;
            case R.id.addredenvelopes_ll_ding: //切换固定红包
                sendtype = "1";
                cbSui.setChecked(false);
                cbDing.setChecked(true);
                flSui.setVisibility(View.GONE);
                flDing.setVisibility(View.VISIBLE);
                break;
            case R.id.addredenvelopes_btn_add:
                addLuckDrawRule();
                break;
        }
    }

    /**
     * Validates in order and stops at the first failure with a toast; only when every check passes
     * are the shared keys added and the request posted.
     */
    private void addLuckDrawRule() {
        String et = edtName.getText().toString();
        String starttime = tvStartTime.getText().toString();
        String endtime = tvEndTime.getText().toString();
        String totalcount, money, startvalue;

        if (StringUtils.isEmpty(et)) {
            ShowToast("请输入10个字以内的活动名称");
            return;
        }

        if (StringUtils.isEmpty(starttime) || StringUtils.isEmpty(endtime)) {
            ShowToast("请输入红包活动时间");
            return;
        }

        Map<String, String> hashMap = new HashMap<>();
        // Fixed mode has no checks of its own beyond the shared ones below; its budget is whatever
        // the watchers last wrote.
        if (sendtype.equals("1")) {  // 前台固定红包
            totalcount = dingTotalCount.getText().toString();
            money = dingMoney.getText().toString();
            startvalue = dingStartValue.getText().toString();
        } else { // 前台随机红包
            totalcount = suiTotalCount.getText().toString();
            money = suiMoney.getText().toString();
            startvalue = suiStartValue.getText().toString();
            String min = suiMinValue.getText().toString();
            String max = suiMaxValue.getText().toString();
            // A lone point is rejected here since it is not a number.
            if (StringUtils.isEmpty(money) || money.equals(".")) {
                ShowToast("请输入红包预算储值");
                return;
            }
            if (StringUtils.isEmpty(totalcount)) {
                ShowToast("请输入发出红包个数");
                return;
            }
            if (StringUtils.isEmpty(min) || StringUtils.isEmpty(max)) {
                ShowToast("请输入红包随机金额范围");
                return;
            }
            // Each strcompareTo pair below must pass; the toast text of each gives the range it
            // stands for.
            if (!ArithHelper.strcompareTo(max, min)) {
                ShowToast("红包随机最大金额必须大于最小金额");
                return;
            }
            // The average per envelope is budget divided by count to two decimals; budget 100 and
            // count 200 give 0.5, so min must lie between 0 and 0.5 and max between 0.5 and 100.
            String avg = ArithHelper.strDiv(money, totalcount, 2);
            if (!(ArithHelper.strcompareTo(min, "0") && ArithHelper.strcompareTo(avg, min))) {
                ShowToast("随机范围金额最小值需要在0-" + avg + "元之间");
                return;
            }
            if (!(ArithHelper.strcompareTo(max, avg) && ArithHelper.strcompareTo(money, max))) {
                ShowToast("随机范围金额最大值需要在" + avg + "-" + money + "元之间");
                return;
            }
            // The range keys go into the map only in random mode.
            hashMap.put("minvalue", min);
            hashMap.put("maxvalue", max);
        }
        // Repeats the count and budget checks so fixed mode gets them too.
        if (StringUtils.isEmpty(totalcount)) {
            ShowToast("请输入发出红包个数");
            return;
        }
        if (StringUtils.isEmpty(money)) {
            ShowToast("请输入红包预算储值");
            return;
        }
        //领取条件
        if (StringUtils.isEmpty(startvalue)) {
            ShowToast("请输入领取条件");
            return;
        }
        // Rejected when strcompareTo("0.01", startvalue) passes, with a toast naming 0.01 as the
        // smallest receive condition.
        if (ArithHelper.strcompareTo("0.01", startvalue)) {
            ShowToast("最小值0.01元，最多保留两位小数！");
            return;
        }

        // Every value is sent as the string typed or shown, including the dates taken from the
        // text views.
        hashMap.put("name", et);
        hashMap.put("sendtype", sendtype);
        hashMap.put("starttime", starttime);
        hashMap.put("endtime", endtime);
        hashMap.put("totalcount", totalcount);
        hashMap.put("money", money);
        hashMap.put("startvalue", startvalue);

        // The JSON body is also printed to standard output.
        String data = JsonParse.toJsonString(hashMap);
        System.out.println("data----->" + data);
        // AsyncNoticeBean shows the progress text while the post runs; a success response returns
        // RESULT_OK and finishes, and any other response shows the server message and keeps the
        // form open.
        OkHttpClientManager.getInstance().postAsync("PromotionActivity/AddLuckDrawRule", data, new ActResultCallback<JsonMessage<String>>() {
            @Override
            public void onSuccess(JsonMessage<String> response) {
                if (response.isSuccess()) {
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    ShowToast(response.getMessage());
                }
            }

            @Override
            public void onFailure(JsonMessage<String> error) {

            }
        }, new AsyncNoticeBean(true, "创建红包中...", context), "");
    }

    /**
     * Seeds a new popup from the previous one's picked data and type id, shows it at the bottom of
     * the root view, and dims the window until it is dismissed.
     */
    private void showStartBirthDialoge(TextView txt) {
        String res = "";
        if (startBirthBuilder != null) {
            res = startBirthBuilder.getCalendarData();
            id = startBirthBuilder.getTypeID();
        }
        // A fresh popup replaces the old one on each opening; only its data and type id carry
        // over.
        startBirthBuilder = new YangLiCelendar(AddRedEnvelopesAct.this, id, res, txt, false);
        startBirthBuilder.showAtLocation((View) findViewById(R.id.addredenvelopes), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        startBirthBuilder.setFocusable(true);
        backgroundAlpha(0.7f);
        startBirthBuilder.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * Same flow as the start picker with its own builder; through the shared id field, its first
     * opening can take the type id left by the start picker.
     */
    private void showEndBirthDialoge(TextView txt) {
        String res = "";
        if (endBirthBuilder != null) {
            res = endBirthBuilder.getCalendarData();
            id = endBirthBuilder.getTypeID();
        }
        endBirthBuilder = new YangLiCelendar(AddRedEnvelopesAct.this, id, res, txt, false);
        endBirthBuilder.showAtLocation((View) findViewById(R.id.addredenvelopes), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        endBirthBuilder.setFocusable(true);
        // 0.7 dims the window while the popup is open; the dismiss listener restores full opacity.
        backgroundAlpha(0.7f);
        endBirthBuilder.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * Sets the window's alpha attribute, where 1 is fully opaque and lower values fade the whole
     * window.
     */
    @Override
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }
}
