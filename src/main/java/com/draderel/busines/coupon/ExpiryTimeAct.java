/*
 * Lets the user choose how a coupon stays valid, as a day count, a start-to-end date range, or
 * with no end, and returns the choice to the caller. initGetData fills the three checkboxes and
 * fields from the intent bundle. onViewClicked makes the checkboxes act as a single choice and
 * opens the date picker for the range fields. save validates the checked option and finishes with
 * RESULT_OK. The codes 1, 2 and 3 mean the same in the incoming and the outgoing "type" value.
 */
package com.draderel.busines.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.commonmodule.weidget.celendar.YangLiCelendar;
import com.draderel.easystore.R;
import com.draderel.mvp.base.RxBaseAct;

public class ExpiryTimeAct extends RxBaseAct {

    @BindView(R.id.cb1)
    CheckBox cb1;
    @BindView(R.id.et1)
    EditText et1;
    @BindView(R.id.cb2)
    CheckBox cb2;
    @BindView(R.id.et2)
    TextView et2;
    @BindView(R.id.et3)
    TextView et3;
    @BindView(R.id.cb3)
    CheckBox cb3;

    private Bundle bundle;
    private String expiry_day;
    private String expiry_start;
    private String expiry_end;
    private int type;//0未选择  1:按天数有效  2：指定有效期  3:一直有效
    /**
     * Last date picker shown; its calendar data and type id seed the next picker, so reopening it
     * starts from the previous state.
     */
    private YangLiCelendar BirthBuilder;
    private int id;

    @Override
    protected void initGetData() {
        // Expects the caller to send "intent_bundle"; a missing day count falls back to "30", and
        // a type of 0 leaves all three boxes unchecked.
        bundle = getIntent().getBundleExtra("intent_bundle");
        expiry_day = bundle.getString("expiry_day", "");
        expiry_start = bundle.getString("expiry_start", "");
        expiry_end = bundle.getString("expiry_end", "");
        type = bundle.getInt("type");
        if (TextUtils.isEmpty(expiry_day)) {
            expiry_day = "30";
        }
        cb1.setChecked(type == 1 ? true : false);
        cb2.setChecked(type == 2 ? true : false);
        cb3.setChecked(type == 3 ? true : false);
        et1.setText(expiry_day);
        et2.setText(expiry_start);
        et3.setText(expiry_end);
    }

    @Override
    protected void initInject() {

    }

    @Override
    protected void widgetListener() {
        topbar.setTitle("有效期", "保存");
        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {
            @Override
            public void onleftClick() {
                ExpiryTimeAct.this.finish();
            }

            @Override
            public void onrightClick() {
                save();
            }
        });
    }

    /**
     * Checks the options in the order day count, date range, no end; only the checked option's
     * extras go on the returned intent, and a failed check only shows a toast and keeps the screen
     * open.
     */
    private void save() {
        if (cb1.isChecked()) {
            String expiry_day = et1.getText().toString().trim();
            if (TextUtils.isEmpty(expiry_day)) {
                ShowToast("请输入天数");
                return;
            }
            type = 1;
            Intent intent = getIntent();
            intent.putExtra("expiry_day_back", expiry_day);
            intent.putExtra("type", type);
            setResult(RESULT_OK, intent);
            finish();
            return;
        }

        if (cb2.isChecked()) {
            String expiry_start = et2.getText().toString().trim();
            String expiry_end = et3.getText().toString().trim();
            if (TextUtils.isEmpty(expiry_start)) {
                ShowToast("请选择开始时间");
                return;
            }
            if (TextUtils.isEmpty(expiry_end)) {
                ShowToast("请选择结束时间");
                return;
            }
            // A false result from Utils.compare_date(start, end) is taken to mean the end comes
            // before the start.
            if (!Utils.compare_date(expiry_start, expiry_end)) {
                ShowToast("结束时间不能早于开始时间");
                return;
            }
            type = 2;
            Intent intent = getIntent();
            intent.putExtra("expiry_start_back", expiry_start);
            intent.putExtra("expiry_end_back", expiry_end);
            intent.putExtra("type", type);
            setResult(RESULT_OK, intent);
            finish();
        }
        if (cb3.isChecked()) {
            type = 3;
            Intent intent = getIntent();
            // Sends empty range values, so any earlier dates are replaced by blanks.
            intent.putExtra("expiry_start_back", "");
            intent.putExtra("expiry_end_back", "");
            intent.putExtra("type", type);
            setResult(RESULT_OK, intent);
            finish();
            return;
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.act_expiry_time;
    }


    /**
     * The checkboxes are set by hand so exactly one stays checked after a tap. The date fields
     * open the picker only while the range option is checked; otherwise a tap on them only hides
     * the day field's cursor.
     */
    @OnClick({R.id.cb1, R.id.cb2, R.id.cb3, R.id.et2, R.id.et3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cb1:
                et1.setCursorVisible(true);
                cb1.setChecked(true);
                cb2.setChecked(false);
                cb3.setChecked(false);
                break;
            case R.id.cb2:
                et1.setCursorVisible(false);
                cb1.setChecked(false);
                cb2.setChecked(true);
                cb3.setChecked(false);
                break;
            case R.id.cb3:
                cb1.setChecked(false);
                cb2.setChecked(false);
                cb3.setChecked(true);
                break;
            case R.id.et2:
                et1.setCursorVisible(false);
                if (cb2.isChecked()) {
                    Utils.closeSoftInput(context, et2);
                    showBirthDialoge(et2);
                }
                break;
            case R.id.et3:
                et1.setCursorVisible(false);
                if (cb2.isChecked()) {
                    Utils.closeSoftInput(context, et3);
                    showBirthDialoge(et3);
                }
                break;
        }
    }

    /**
     * Builds a new picker on each tap, seeded from the previous one, and shows it at the bottom of
     * the screen. The window is dimmed to 0.7 until the picker is dismissed, when full opacity
     * returns.
     */
    private void showBirthDialoge(final TextView et) {
        String m_datedata = "";
        if (BirthBuilder != null) {
            m_datedata = BirthBuilder.getCalendarData();
            id = BirthBuilder.getTypeID();
        }
        BirthBuilder = new YangLiCelendar(this, id, m_datedata,
                et, false);
        BirthBuilder.showAtLocation((View) findViewById(R.id.et3), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        BirthBuilder.setFocusable(true);

        backgroundAlpha(0.7f);
        BirthBuilder.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
            }
        });

    }

}
