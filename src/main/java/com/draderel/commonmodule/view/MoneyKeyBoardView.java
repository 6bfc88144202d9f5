/*
 * Shows a numeric keypad for entering money amounts in a PopupWindow docked at the bottom of the
 * Activity, and dims the Activity window while it is open. showPopupWindow binds the keypad to an
 * EditText and seeds the buffer from that field's text. Each key goes from onClick to
 * setKeyValues, which edits the keyValues string and writes it back to the field. The finish key
 * normalises the buffer, reports it through OnKeyInputListener and closes the window. The window
 * must be shown before keys are pressed, because setKeyValues writes to edtMoney, which only
 * showPopupWindow assigns.
 */
package com.draderel.commonmodule.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.draderel.easystore.R;

public class MoneyKeyBoardView extends PopupWindow implements
        View.OnClickListener {

    private Activity context;
    private static final String DEFAULT = "0";
    /**
     * Longest buffer accepted, decimal point included: "1234567" takes no further digit, and
     * "1234.56" is full too.
     */
    private static final int STRING_LENGTH = 7;
    private EditText edtMoney;

    // 按钮
    private TextView btn00;
    private TextView btn100,btn200,btn300,btn500;
    private TextView btn1;
    private TextView btn2;
    private TextView btn3;
    private TextView btn4;
    private TextView btn5;
    private TextView btn6;
    private TextView btn7;
    private TextView btn8;
    private TextView btn9;
    private TextView btn0;
    private TextView btnPoint;// .
    private LinearLayout llDelete;
    private TextView btnFinish;// done

    /**
     * Current amount as text. After a key press it normally has no leading zeros, no more than two
     * decimals, and is "0" rather than empty.
     */
    private String keyValues;
    private OnKeyInputListener keyInputListener;
    private View conentView;

    public MoneyKeyBoardView(Activity context) {
        this.context = context;
        init();
    }

    private void initKeyValues() {
        keyValues = DEFAULT;
        this.refreshView();
    }

    private void refreshView() {
        edtMoney.setText((null == keyValues || "".equals(keyValues)) ? "0"
                : keyValues);
    }

    /**
     * 每次按键后调用方法，显示edtMoney.text value
     */
    private void setKeyValues(String keyInput) {
        // DELETE drops the last character and then runs the rest of the method as an empty key.
        // Deleting from "5" gives "", which the integer branch below turns back into "0".
        if ("DELETE".equals(keyInput)) {// del
            keyValues = keyValues.substring(0, keyValues.length() - 1);
            keyInput = "";
        }
        // A second decimal point is ignored.
        if (".".equals(keyInput) && keyValues.indexOf(".") != -1) {
            return;// point
        }
        // Preset amount keys replace the whole buffer instead of appending, so "45" followed by
        // 200 gives "200".
        if ("100".equals(keyInput) || "200".equals(keyInput) || "300".equals(keyInput) || "500".equals(keyInput)) {
            keyValues = keyInput;
            keyInput = "";
        }
        // Only the call from showPopupWindow passes the field's own text. Text longer than one
        // character becomes the buffer directly; a one-character text is appended to the "0" seed
        // and reaches the same value through the parse below.
        if (edtMoney.getText().toString().equals(keyInput) && keyInput.length() > 1) {
            //输入参数字符串长度如果大于1，则赋值给关键字字符串
            keyValues = keyInput;
            keyInput="";
        }

        String keyString = keyValues + keyInput;

        // Input that would exceed STRING_LENGTH is dropped and the buffer stays as it was.
        if (keyString.length() > STRING_LENGTH) {
            return;
        }

        if (keyString.indexOf(".") != -1){
            keyValues = keyString;
        }else{
            // Without a point the text is reparsed as an integer, which strips leading zeros: "0"
            // + "7" = "07" gives "7", and "00" pressed on "0" stays "0", while on "5" it gives
            // "500".
            keyValues = keyString == null || "".equals(keyString) ? "0" : keyString;
            keyValues = keyValues + "";
            keyValues = Integer.parseInt(keyValues) + "";
        }

        if (keyValues.contains(".")){
            // More than two digits after the point cuts the buffer back to two decimals and skips
            // the refresh, so "12.34" followed by 5 keeps showing "12.34".
            if ((keyValues.length() - 1 - keyValues.indexOf(".")) > 2 ) {
               String sub = (String) keyValues.subSequence(0, keyValues.indexOf(".") + 3);
                keyValues = sub;
                return;
            }
        }


        // A bare point, for example after deleting the 5 from ".5", is shown as "0.".
        if (keyValues.trim().equals(".")) {
            keyValues = "0" + keyValues;
        }
        //以"0"开头且第二位不是小数点时不刷新显示
        if (keyValues.startsWith("0") && keyValues.trim().length() > 1 && !keyValues.substring(1,2).equals(".")){
            return;
        }
        this.refreshView();
    }

    /**
     * 初始化keyboard
     */
    private void init() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, because the PopupWindow becomes its container through
        // setContentView below.
        conentView = inflater.inflate(R.layout.dialog_keyboard_input, null);
        btn00 = (TextView) conentView.findViewById(R.id.inputmember_btn_00);
        btn100 = (TextView) conentView.findViewById(R.id.inputmember_btn_100);
        btn200 = (TextView) conentView.findViewById(R.id.inputmember_btn_200);
        btn300 = (TextView) conentView.findViewById(R.id.inputmember_btn_300);
        btn500 = (TextView) conentView.findViewById(R.id.inputmember_btn_500);

        btn1 = (TextView) conentView.findViewById(R.id.inputmember_btn_1);
        btn2 = (TextView) conentView.findViewById(R.id.inputmember_btn_2);
        btn3 = (TextView) conentView.findViewById(R.id.inputmember_btn_3);
        btn4 = (TextView) conentView.findViewById(R.id.inputmember_btn_4);
        btn5 = (TextView) conentView.findViewById(R.id.inputmember_btn_5);
        btn6 = (TextView) conentView.findViewById(R.id.inputmember_btn_6);
        btn7 = (TextView) conentView.findViewById(R.id.inputmember_btn_7);
        btn8 = (TextView) conentView.findViewById(R.id.inputmember_btn_8);
        btn9 = (TextView) conentView.findViewById(R.id.inputmember_btn_9);
        btn0 = (TextView) conentView.findViewById(R.id.inputmember_btn_0);
        btnPoint = (TextView) conentView
                .findViewById(R.id.inputmember_btn_point);
        btnFinish = (TextView) conentView
                .findViewById(R.id.inputmember_btn_finish);
        llDelete = (LinearLayout) conentView.findViewById(R.id.inputmember_btn_delete);


        btn00.setOnClickListener(this);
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
        llDelete.setOnClickListener(this);

        // 设置弹出窗体的View
        this.setContentView(conentView);
        // 设置弹出窗体的宽
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体不获取焦点
        this.setFocusable(false);
        this.setOutsideTouchable(false);
        this.update();

        // An alpha of zero gives a fully transparent window background behind the keypad layout.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
    }

    /**
     * 显示keyboard
     */
    public void showPopupWindow(View view) {
        // The same call toggles: calling it again while the keyboard is open closes it.
        if (!this.isShowing()) {
            WindowManager.LayoutParams params = context.getWindow()
                    .getAttributes();
            // Dims the host Activity window to 60% opacity; the overridden dismiss restores it to
            // 1.
            params.alpha = 0.6f;
            context.getWindow().setAttributes(params);

            edtMoney = (EditText) view;
            // Resets the buffer to "0" before loading the field's text, so the previous field's
            // value does not carry over.
            keyValues = DEFAULT;
            this.setKeyValues(edtMoney.getText().toString().trim());
            this.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            this.dismiss();
        }
    }

    /**
     * 关闭keyboard
     */
    public void dismissPopWindow(){
        if (this.isShowing()) {
            this.dismiss();
        }
    }

    @Override
    public void dismiss() {
        // Every close path, including dismissPopWindow and the toggle in showPopupWindow, passes
        // through here and restores full window opacity before the popup closes.
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        params.alpha = 1f;
        context.getWindow().setAttributes(params);
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.inputmember_btn_00:
                this.setKeyValues("00");
                break;
            case R.id.inputmember_btn_100:
                this.setKeyValues("100");
                break;
            case R.id.inputmember_btn_200:
                this.setKeyValues("200");
                break;
            case R.id.inputmember_btn_300:
                this.setKeyValues("300");
                break;
            case R.id.inputmember_btn_500:
                this.setKeyValues("500");
                break;
            case R.id.inputmember_btn_1:
                this.setKeyValues("1");
                break;
            case R.id.inputmember_btn_2:
                this.setKeyValues("2");
                break;
            case R.id.inputmember_btn_3:
                this.setKeyValues("3");
                break;
            case R.id.inputmember_btn_4:
                this.setKeyValues("4");
                break;
            case R.id.inputmember_btn_5:
                this.setKeyValues("5");
                break;
            case R.id.inputmember_btn_6:
                this.setKeyValues("6");
                break;
            case R.id.inputmember_btn_7:
                this.setKeyValues("7");
                break;
            case R.id.inputmember_btn_8:
                this.setKeyValues("8");
                break;
            case R.id.inputmember_btn_9:
                this.setKeyValues("9");
                break;
            case R.id.inputmember_btn_0:
                this.setKeyValues("0");
                break;
            case R.id.inputmember_btn_point:
                this.setKeyValues(".");
                break;
            // Finish completes a trailing point and turns any zero decimal into "0.0": "12."
            // becomes "12.0" and "0.00" becomes "0.0", while "0" and "12.5" pass unchanged. The
            // listener set through setKeyInputListener then gets the value, and the window closes.
            case R.id.inputmember_btn_finish:
                // KEYBOARD_DONE
                if (keyValues.indexOf(".") == keyValues.length() - 1) {
                    keyValues= keyValues+"0";
                }else if (keyValues.indexOf(".") != -1 && (Double.parseDouble(keyValues))  == 0 ){
                    keyValues = "0.0";
                }
                this.refreshView();
                keyInputListener.onFinish(keyValues);
                this.dismissPopWindow();
                break;
            case R.id.inputmember_btn_delete:
                this.setKeyValues("DELETE");
                break;
            default:
                break;
        }
    }

    public OnKeyInputListener getKeyInputListener() {
        return keyInputListener;
    }

    public void setKeyInputListener(OnKeyInputListener keyInputListener) {
        this.keyInputListener = keyInputListener;
    }

    /**
     * key input event callback
     *
     */
    public interface OnKeyInputListener {
        /**
         * KEYBOARD_DONE
         */
        void onFinish(String value);
    }
}
