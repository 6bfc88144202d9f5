/*
 * Shows a bottom-anchored popup keypad for typing a money amount and hands the result to a
 * listener when the finish key is pressed. onClick turns each key into a token for setKeyValues.
 * setKeyValues builds a candidate from keyValues, checks it against length, maxValue and decimal
 * rules, and only then repaints tvMoney through refreshView. showPopupWindow seeds keyValues and
 * dims the host Activity, and the dismiss override restores full opacity. setKeyInputListener must
 * be called before the finish key is used, because onFinish is called on the listener without a
 * check.
 */
package com.draderel.commonmodule.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.draderel.commonmodule.utils.ArithHelper;
import com.draderel.easystore.R;

public class InputMoneyKeyBoardView extends PopupWindow implements View.OnClickListener {

    private static final String DEFAULT = "0";
    /**
     * Counts every character of the candidate, the point included, so "9999999" fits but
     * "12345.67" is refused.
     */
    private static final int STRING_LENGTH = 7;
    /**
     * Kept as an Activity because the dimming edits this Activity's window attributes.
     */
    private final Activity context;
    private TextView tvMoney;
    private TextView tvTitle;
    private String keyValues;  //输入的金额
    private MoneyKeyBoardView.OnKeyInputListener keyInputListener;
    private String maxValue = "9999999";

    @SuppressWarnings("deprecation")
    public InputMoneyKeyBoardView(Activity context) {
        this.context = context;
        init();
    }

    public void setMaxValue(String maxValue) {
        this.maxValue = maxValue;
    }

    /**
     * 刷新显示金额
     */
    private void refreshView() {
        tvMoney.setText((keyValues == null || "".equals(keyValues)) ? "0" : keyValues);
    }

    /**
     * "DELETE" drops the last character, "." is accepted once, the presets "100", "200", "300" and
     * "500" replace the whole amount, and other tokens are appended. For example, "12" plus "3"
     * gives "123", while "12" plus "200" gives "200".
     */
    private void setKeyValues(String value) {
        if ("DELETE".equals(value)) {
            //截取字符串
            keyValues = keyValues.substring(0, keyValues.length() - 1);
            value = "";
        }
        if (".".equals(value) && keyValues.contains("."))
            return;

        //如果当前的钱数等于要输入的附加值，则直接赋值，
        if (tvMoney.getText().toString().equals(value) && value.length() > 1) {
            keyValues = value;
            value = "";
        }

        //判断是否添加附加价格
        if (!"100".equals(value) && !"200".equals(value) && !"300".equals(value) && !"500".equals(value))
            value = keyValues + value;

        if (value.length() > STRING_LENGTH)
            return;

        LogUtils.d(value + " = " + maxValue);
        // Candidate and limit go to ArithHelper.strcompareTo as strings; when it returns true, the
        // toast shows the limit and the press is dropped.
        if (ArithHelper.strcompareTo(value, String.valueOf(maxValue))) {
            ToastUtils.showShort("最多还需支付" + maxValue);
            return;
        }

        // Integer.parseInt strips leading zeros, so "0" plus "5" gives "05", stored as "5", and
        // deleting the last digit leaves "0". Amounts with a point are kept as typed, so "3." can
        // wait for its decimals.
        if (value.contains("."))
            this.keyValues = value;
        else
            this.keyValues = Integer.parseInt(TextUtils.isEmpty(value) ? "0" : value) + "";

        //如果包含“.”，取到小数点后2位。
        if (keyValues.contains(".") && (keyValues.length() - 1 - keyValues.indexOf(".")) > 2) {
            keyValues = keyValues.subSequence(0, keyValues.indexOf(".") + 3).toString();
            return;
        } else if (keyValues.trim().equals(".")) {
            keyValues = "0" + keyValues;
        }

        //如果以0开头且第二位不是小数点，则不刷新显示
        if (keyValues.startsWith("0") && keyValues.trim().length() > 1 && keyValues.charAt(1) != Character.valueOf('.'))
            return;

        refreshView();
    }

    /**
     * 初始化弹窗信息
     */
    private void init() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams")
        View view = inflater.inflate(R.layout.dialog_keyboard_input_money, null);

        tvMoney = (TextView) view.findViewById(R.id.inputmember_tv_money);
        tvTitle = (TextView) view.findViewById(R.id.inputmember_tv_title);

        TextView btnOO = (TextView) view.findViewById(R.id.inputmember_btn_00);
        TextView btn100 = (TextView) view.findViewById(R.id.inputmember_btn_100);
        TextView btn200 = (TextView) view.findViewById(R.id.inputmember_btn_200);
        TextView btn300 = (TextView) view.findViewById(R.id.inputmember_btn_300);
        TextView btn500 = (TextView) view.findViewById(R.id.inputmember_btn_500);

        TextView btn1 = (TextView) view.findViewById(R.id.inputmember_btn_1);
        TextView btn2 = (TextView) view.findViewById(R.id.inputmember_btn_2);
        TextView btn3 = (TextView) view.findViewById(R.id.inputmember_btn_3);
        TextView btn4 = (TextView) view.findViewById(R.id.inputmember_btn_4);
        TextView btn5 = (TextView) view.findViewById(R.id.inputmember_btn_5);
        TextView btn6 = (TextView) view.findViewById(R.id.inputmember_btn_6);
        TextView btn7 = (TextView) view.findViewById(R.id.inputmember_btn_7);
        TextView btn8 = (TextView) view.findViewById(R.id.inputmember_btn_8);
        TextView btn9 = (TextView) view.findViewById(R.id.inputmember_btn_9);
        TextView btn0 = (TextView) view.findViewById(R.id.inputmember_btn_0);
        TextView btnPoint = (TextView) view.findViewById(R.id.inputmember_btn_point);
        TextView btnFinish = (TextView) view.findViewById(R.id.inputmember_btn_finish);
        LinearLayout btnDelete = (LinearLayout) view.findViewById(R.id.inputmember_btn_delete);

        btnOO.setOnClickListener(this);
        btn100.setOnClickListener(this);
        btn200.setOnClickListener(this);
        btn300.setOnClickListener(this);
        btn500.setOnClickListener(this);
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        btn3.setOnClickListener(this);
        btn4.setOnClickListener(this);
        btn5.setOnClickListener(this);
        btn6.setOnClickListener(this);
        btn7.setOnClickListener(this);
        btn8.setOnClickListener(this);
        btn9.setOnClickListener(this);
        btn0.setOnClickListener(this);
        btnPoint.setOnClickListener(this);
        btnFinish.setOnClickListener(this);
        btnDelete.setOnClickListener(this);

        this.setContentView(view);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.WRAP_CONTENT);
        this.setFocusable(false);
        this.setOutsideTouchable(false);
        this.update();

        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);
    }

    //显示窗口
    public void showPopupWindow(View parent, String title, String value) {
        if (!this.isShowing()) {
            WindowManager.LayoutParams lp = context.getWindow().getAttributes();
            lp.alpha = 0.6f;
            context.getWindow().setAttributes(lp);
            tvTitle.setText(title);
            keyValues = TextUtils.isEmpty(value) ? DEFAULT : value;
            refreshView();
            this.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            this.dismiss();
        }
    }

    //隐藏窗口
    public void dismissPopWindow() {
        if (this.isShowing()) {
            this.dismiss();
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void dismiss() {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 1f;
        context.getWindow().setAttributes(lp);
        super.dismiss();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.inputmember_btn_00:
                setKeyValues("00");
                break;
            case R.id.inputmember_btn_1:
                setKeyValues("1");
                break;
            case R.id.inputmember_btn_2:
                setKeyValues("2");
                break;
            case R.id.inputmember_btn_3:
                setKeyValues("3");
                break;
            case R.id.inputmember_btn_4:
                setKeyValues("4");
                break;
            case R.id.inputmember_btn_5:
                setKeyValues("5");
                break;
            case R.id.inputmember_btn_6:
                setKeyValues("6");
                break;
            case R.id.inputmember_btn_7:
                setKeyValues("7");
                break;
            case R.id.inputmember_btn_8:
                setKeyValues("8");
                break;
            case R.id.inputmember_btn_9:
                setKeyValues("9");
                break;
            case R.id.inputmember_btn_100:
                setKeyValues("100");
                break;
            case R.id.inputmember_btn_200:
                setKeyValues("200");
                break;
            case R.id.inputmember_btn_300:
                setKeyValues("300");
                break;
            case R.id.inputmember_btn_500:
                setKeyValues("500");
                break;
            case R.id.inputmember_btn_0:
                setKeyValues("0");
                break;
            case R.id.inputmember_btn_point:
                setKeyValues(".");
                break;
            case R.id.inputmember_btn_delete:
                setKeyValues("DELETE");
                break;
            case R.id.inputmember_btn_finish:
                // A trailing point gets a "0", so "12." becomes "12.0", and a decimal zero such as
                // "0.00" becomes "0.0". An empty keyValues also matches the first test (indexOf
                // gives -1 and length minus one is -1), so it becomes "0".
                if (keyValues.indexOf(".") == keyValues.length() - 1)
                    keyValues += "0";
                else if (keyValues.contains(".") && Double.parseDouble(keyValues) == 0)
                    keyValues = "0.0";
                refreshView();
                keyInputListener.onFinish(keyValues);
                dismissPopWindow();
                break;
        }
    }

    public void setKeyInputListener(MoneyKeyBoardView.OnKeyInputListener listener) {
        this.keyInputListener = listener;
    }
}
