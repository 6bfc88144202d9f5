/*
 * Runs a payment amount calculator. Keypad presses build an arithmetic expression in
 * expressionStr, which is mirrored in expressionText, and each complete operand triggers a
 * re-evaluation whose value goes to result. onClick guards each key: one decimal point per
 * operand, and no leading or doubled operators. caculator edits the expression and decides whether
 * to evaluate, caculatorResult converts the display operators for Calculator, and show checks the
 * value, undoing the last key when the amount reaches six integer digits or more than two
 * decimals. The confirm key passes the shown result to PaymentAct as TotalMoney when it is a
 * positive number.
 */
package com.draderel.busines.gethering;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draderel.busines.login.WelcomeAct;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.commonmodule.weidget.calculatar.Calculator;
import com.draderel.easystore.R;

import java.util.Locale;

/**
 * @Description 计算器
 */

public class CalculatorAct extends BaseActivity implements View.OnClickListener {
    /**
     * Mirrors expressionStr; caculator and show set it after each change, and the point key reads
     * its text instead of the builder.
     */
    private EditText expressionText;//算式
    private Button btn_clean, btn_divide, btn_multiply, btn_minus, btn_plus, btn_point;//清除,除,乘,减,加
    /**
     * Indexed by digit value, so numberBtn[7] is the 7 key; setListeners needs all ten slots
     * filled by initView.
     */
    private Button[] numberBtn = new Button[10];// 0-9
    private TextView result;//应付
    /**
     * The expression being typed, using the display symbols × and ÷; caculator and show are the
     * only places that edit it.
     */
    private StringBuilder expressionStr = new StringBuilder();

    private LinearLayout btn_delete, btn_confirm;

    /**
     * Display forms of the four operators; caculator uses this list to skip evaluation after an
     * operator, and the point key uses it to find where the current operand starts.
     */
    public String [] symbol = {"+", "-", "×", "÷"};
    /**
     * Shown as the result whenever show rejects a value as overflowing.
     */
    public static String CALCULATOR_ZERO = "0.00";

    @Override
    protected int getContentViewId() {
        return R.layout.payment_calculator;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initGetData() {
    }

    @Override
    protected void findViews() {
        initView();
    }

    @Override
    protected void widgetListener() {
        setListeners();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        expressionText = (EditText) this.findViewById(R.id.show_expression);
        btn_clean = (Button) this.findViewById(R.id.payment__clean_btn);
        btn_divide = (Button) this.findViewById(R.id.payment_divide_btn);
        btn_multiply = (Button) this.findViewById(R.id.payment_multiply_btn);
        btn_minus = (Button) this.findViewById(R.id.payment_minus_btn);
        btn_plus = (Button) this.findViewById(R.id.payment_plus_btn);
        numberBtn[7] = (Button) this.findViewById(R.id.payment_7_btn);
        numberBtn[8] = (Button) this.findViewById(R.id.payment_8_btn);
        numberBtn[9] = (Button) this.findViewById(R.id.payment_9_btn);
        numberBtn[4] = (Button) this.findViewById(R.id.payment_4_btn);
        numberBtn[5] = (Button) this.findViewById(R.id.payment_5_btn);
        numberBtn[6] = (Button) this.findViewById(R.id.payment_6_btn);
        numberBtn[1] = (Button) this.findViewById(R.id.payment_1_btn);
        numberBtn[2] = (Button) this.findViewById(R.id.payment_2_btn);
        numberBtn[3] = (Button) this.findViewById(R.id.payment_3_btn);
        numberBtn[0] = (Button) this.findViewById(R.id.payment_0_btn);
        btn_point = (Button) this.findViewById(R.id.payment_point_btn);
        result = (TextView) this.findViewById(R.id.payment_result);
        btn_delete = (LinearLayout) this.findViewById(R.id.payment_delete_btn);
        btn_confirm= (LinearLayout) this.findViewById(R.id.payment_confirm);
    }

    /**
     * 设置按钮监听事件
     */
    private void setListeners() {
        btn_clean.setOnClickListener(this);
        btn_divide.setOnClickListener(this);
        btn_multiply.setOnClickListener(this);
        btn_minus.setOnClickListener(this);
        btn_plus.setOnClickListener(this);
        for (int i = 0; i < numberBtn.length; i++) {
            numberBtn[i].setOnClickListener(this);
        }
        btn_point.setOnClickListener(this);
        // onClick has no case for the result view, so tapping it only runs the logging at the top
        // of onClick.
        result.setOnClickListener(this);
        btn_delete.setOnClickListener(this);
        btn_confirm.setOnClickListener(this);
        // topbar is inherited; its left button closes the calculator and the right button does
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
    }

    /**
     * 检测结束符
     */
    private boolean checkResultEndChar(String str){
        if (str.endsWith(".")||str.endsWith("+")||str.endsWith("-")||
                str.endsWith("×")||str.endsWith("÷")){
            return true;
        }
        return false;
    }

    /**
     * 判断算式是否为空或为0
     */
    private boolean checkZeroPosition(String str){
        WelcomeAct.myLog("checkZeroPosition str ----->   " + str);
        if (str.length()==0||"0".equals(str)){
            return true;
        }
        return false;
    }

    /**
     * 计算器加减乘除
     * @param str
     */
    private void caculator(String str) {
        if (str.equals("clear")) {// 清空
            expressionStr.delete(0, expressionStr.length());
            expressionStr.append("");
            expressionText.setText(expressionStr);
        } else if (str.equals("delete")) {//清除上一个字符
            if (expressionStr.length() <= 0) {
                return;
            }
            if (expressionStr.length() > 0) {
                String string = expressionStr.substring(0, expressionStr.length() - 1);
                expressionStr.delete(0, expressionStr.length());
                expressionStr.append(string);
                expressionText.setText(expressionStr);
                // Example: deleting the 5 from "12+5" leaves "12+", so "12" is evaluated and the
                // trailing operator stays in place for the next operand.
                if (checkResultEndChar(expressionStr.toString())){
                    String string1 = expressionStr.substring(0, expressionStr.length() - 1);
                    caculatorResult(string1);
                    return;
                }
            }
        } else {
            int len = symbol.length;
            expressionStr.append(str);
            expressionText.setText(expressionStr);
            // For example "3+" stays unevaluated until a digit follows it.
            if (str.equals(".")) {
                return;
            } else {
                //点                    运算式不能以识别符结尾
                for (int i = 0; i < len; i++) {
                    if (symbol[i].equals(str)) {
                        return;
                    }
                }
            }
        }

        if (!expressionStr.equals("")) {
            caculatorResult(expressionStr.toString());
        } else {
            return;
        }
    }

    /**
     * 设置计算结果
     *
     * @param str 计算式子
     */
    public void caculatorResult(String str) {
        String caculatorStr = str.replaceAll("÷", "/").replaceAll("×", "*");
        show(Calculator.getCalculator().calculate(caculatorStr));
    }

    @Override
    public void onClick(View v) {
        int len = expressionStr.toString().length();
        String moneyStr[] = expressionStr.toString().split("\\.");

        WelcomeAct.myLog(" moneyStr ---->>"+moneyStr.length+" expressionStr ="+expressionStr.toString());
        WelcomeAct.myLog(" result ---->>"+result.getText().toString());
        int point = moneyStr[0].length();
        switch (v.getId()) {

            case R.id.payment_point_btn://判断小数点
                // Reads the field rather than the builder; caculator keeps both in step.
                String money = expressionText.getText().toString();
                int lenth = expressionText.getText().length();
                if (lenth==0||money.endsWith("+")||money.endsWith("-")||money.endsWith("×")||
                        money.endsWith("÷")){
                    return;
                }
                Boolean isConatins = false;
                // Walks backwards from the last character until it meets an operator, noting any
                // point on the way, so a point is added only if the current operand has none.
                // Example: "12.5+3" reaches "+" without seeing a point and becomes "12.5+3.",
                // while "12.5" meets its point, finds no operator and is left unchanged.
                for (; lenth > 0; lenth--) {
                    for (int i = 0; i < symbol.length; i++) {
                        String charc = money.substring(lenth - 1, lenth);
                        Log.d("calcdev  \t", " charc = " + charc + " symbol = " + symbol[i]);
                        if (charc.equals(".")) {
                            isConatins = true;
                        }
                        if (charc.equals(symbol[i])) {
                            Log.d("calcdev  \t", "iscontains" + isConatins);
                            if (!isConatins) {
                                caculator(".");
                            }
                            return;
                        }
                    }
                }
                // Reached when no operator was found, meaning the whole expression is a single
                // operand.
                if (!isConatins) {
                    caculator(".");
                }
                break;

            case R.id.payment_7_btn:
                caculator("7");
                break;
            case R.id.payment_8_btn:
                caculator("8");
                break;
            case R.id.payment_9_btn:
                caculator("9");
                break;
            case R.id.payment__clean_btn:
                caculator("clear");
                break;
            case R.id.payment_delete_btn:
                //删除时检测前面的数字是否为零
                if (checkZeroPosition(expressionStr.toString())){
                    return;
                }
                caculator("delete");
                break;
            case R.id.payment_4_btn:
                caculator("4");
                break;
            case R.id.payment_5_btn:
                caculator("5");
                break;
            case R.id.payment_6_btn:
                caculator("6");
                break;
            case R.id.payment_divide_btn:
                // An operator needs a complete operand before it: it is ignored on an empty or "0"
                // expression and directly after another operator or a point. The other three
                // operator keys apply the same checks.
                if (checkZeroPosition(expressionStr.toString())){
                    return;
                }
                if (checkResultEndChar(expressionStr.toString())) {
                    return;
                }
                caculator("÷");
                break;
            case R.id.payment_multiply_btn:
                if (checkZeroPosition(expressionStr.toString())){
                    return;
                }
                if (checkResultEndChar(expressionStr.toString())) {
                    return;
                }
                caculator("×");
                break;
            case R.id.payment_1_btn:
                caculator("1");
                break;
            case R.id.payment_2_btn:
                caculator("2");
                break;
            case R.id.payment_3_btn:
                caculator("3");
                break;
            case R.id.payment_minus_btn:
                if (checkZeroPosition(expressionStr.toString())){
                    return;
                }
                if (checkResultEndChar(expressionStr.toString())) {
                    return;
                }
                caculator("-");
                break;
            case R.id.payment_0_btn:
                caculator("0");
                break;
            case R.id.payment_plus_btn:
                if (checkZeroPosition(expressionStr.toString())){
                    return;
                }
                if (checkResultEndChar(expressionStr.toString())) {
                    return;
                }
                caculator("+");
                break;
            case R.id.payment_confirm:
                WelcomeAct.myLog("--------->>>> 收款");
                // The confirmed amount is the displayed result, not the expression text.
                String resulyStr = result.getText().toString();
                if (Utils.isNumeric(resulyStr)){
                    if (Double.parseDouble(resulyStr)>0) {
                        // With no point, index is -1 and the whole string is counted. So "125" (3
                        // characters) is reformatted to "125.00", while "12" and "12.5" pass
                        // unchanged, and "3.456" becomes "3.46".
                        int index = resulyStr.indexOf(".");
                        int subLen = resulyStr.substring(index+1).length();
                        if (subLen>2){
                            // Locale.US keeps a point as the decimal separator whatever the device
                            // locale.
                            resulyStr = String.format(Locale.US, "%.2f",Double.parseDouble(resulyStr));
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("TotalMoney", resulyStr);
                        switchToActivity(CalculatorAct.this, PaymentAct.class, bundle);
                        break;
                    }
                }else{
                    ShowToast("金额输入有误");
                    break;
                }
                // Reached only for a numeric result that is zero or negative, since the positive
                // path breaks before this line.
                ShowToast("金额为0或有误");

                break;

        }
    }


    /**
     * 计算结果到运算式
     */
    private void show(String caculatorRes) {
        // One leading zero is stripped and the expression is replaced by the trimmed value, so
        // "05" becomes "5"; "0.5" is kept as it is.
        if (caculatorRes.length()>1&&caculatorRes.startsWith("0") && !caculatorRes.startsWith("0.")){
            clearStringBuffer(expressionStr);
            expressionStr.append(caculatorRes.substring(1));
            caculatorRes=caculatorRes.substring(1);
        }

        // Exponent notation means the value is too large to show, so the expression is emptied and
        // the result reset to "0.00".
        if (caculatorRes.contains("e")||caculatorRes.toString().contains("E")){
            clearStringBuffer(expressionStr);
            expressionStr.append("");
            caculatorRes=CALCULATOR_ZERO;
            expressionText.setText("");
            ShowToast("数值太大，结果溢出");
        }
        if (Utils.isNumeric(caculatorRes)) {
            // More than nine characters also counts as overflow. The builder is left as "0" while
            // the field is blanked, so delete and operator keys stay ignored until a digit is
            // typed.
            if (caculatorRes.length()>9){
                caculatorRes=CALCULATOR_ZERO;
                clearStringBuffer(expressionStr);
                expressionStr.append("0");
                expressionText.setText("");
                ShowToast("数值太大，计算错误");
            }

        }

        WelcomeAct.myLog(" caculatorRes -------->>>>> "+caculatorRes);
        String moneyStr[] = caculatorRes.toString().split("\\.");

        // Six or more integer digits means 100000 or above. caculator("delete") drops the key just
        // typed and re-evaluates the shorter expression, so "99999" followed by 9 returns to
        // "99999".
        if (moneyStr[0].length()>=6){
            ShowToast("金额不能超过10万");
            caculator("delete");
            return;
        }
        // The same undo applies to a third decimal, so "1.234" goes back to "1.23".
        if (moneyStr.length>1&&moneyStr[1].length()>2){
            ShowToast("只能输入小数点后两位");
            caculator("delete");
            return;
        }

        result.setText(caculatorRes);
    }

    /**
     *清楚缓存字符串
     * @param stringBuilder
     */
    private void clearStringBuffer(StringBuilder stringBuilder) {
        stringBuilder.delete(0,stringBuilder.toString().length());
    }
}
