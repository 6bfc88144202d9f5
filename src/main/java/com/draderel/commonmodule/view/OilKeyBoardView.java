/*
 * A money-entry keypad, shown as a bottom PopupWindow, that writes into an EditText supplied by
 * the caller. showPopupWindow binds that EditText, dims the host activity window and seeds the
 * internal value from the field's current text. Each key click goes through onClick to
 * setKeyValues, which edits the keyValues string under the input rules and copies it into the
 * field through refreshView. The finish key normalises the value, passes it to the
 * OnKeyInputListener and hides the keypad, and dismiss restores full window opacity. edtMoney must
 * be bound by showPopupWindow before any key is handled.
 */
package com.draderel.commonmodule.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.draderel.easystore.R;

/**
 * The popup registers itself as the click listener for every key.
 */
public class OilKeyBoardView extends PopupWindow implements View.OnClickListener {
    private Activity context;

    private View conentView;
    /**软键盘*/
    private TextView btn00,btn10,btn20,btn30,btn50,btn0,btn1,btn2,btn3,btn4,btn5,btn6,btn7,btn8,btn9,btnPoint,btnFinish;
    private LinearLayout llDelete;
    private EditText edtMoney;
    private OnKeyInputListener keyInputListener;

    /**
     * Shown when nothing has been entered, and the starting value of each new session.
     */
    private static final String DEFAULT = "0";
    /**
     * The limit counts every character, including the point, so "1234567" accepts no further
     * digit.
     */
    private static final int STRING_LENGTH = 7;// 输入长度最长为7位
    /**输入值*/
    private String keyValues;



    public OilKeyBoardView(Activity context) {
        this.context = context;
        init();
    }

    /**
     * 初始化键盘明文默认数值为0
     */
    private void initKeyValues() {
        // Needs edtMoney to be bound already, because refreshView writes to it.
        this.keyValues = DEFAULT;
        refreshView();
    }

    private void refreshView(){
        // Falls back to "0" for a null or empty value, so the field never shows blank.
        edtMoney.setText((keyValues != null && !"".equals(keyValues) ? keyValues : DEFAULT ));
    }

    /**
     * 主要键盘逻辑
     * @param key 按键
     */
    private void setKeyValues(String key) {
        // DELETE drops the last character and carries on with an empty key, so the remaining value
        // is normalised below; deleting "5" leaves "", which becomes "0".
        if("DELETE".equals(key)){//既删除键
            keyValues = keyValues.substring(0, keyValues.length()-1);
            key = "";
        }
        // A second point is rejected outright.
        if(".".equals(key)&&keyValues.indexOf(".")!=-1){//输入了点之后不能输点
            return;
        }
        // Preset amounts replace the whole entry instead of appending, so pressing 20 after typing
        // 7 gives "20".
        if("10".equals(key)||"20".equals(key)||"30".equals(key)||"50".equals(key)){
            keyValues = key;
            key = "";
        }
        // Used when seeding from the field: showPopupWindow passes the field's own text, and a
        // text of two or more characters is taken whole, e.g. "12.5". A one-character text is
        // instead appended to "0".
        if(edtMoney.getText().toString().equals(key)&&key.length()>1){//选中值直接点击
            keyValues = key;
            key = "";
        }
        String value = keyValues+key;//获取数据值
        // A result longer than the limit is dropped and the value stays unchanged.
        if (value.length() > STRING_LENGTH) {//超过输入长度
            return;
        }
        if(value.indexOf(".")!=-1){
            keyValues=value;
        }else {
            // A value without a point goes through Integer.parseInt, which strips leading zeros:
            // "0" plus "5" gives "5", and "0" plus "00" gives "0".
            keyValues=Integer.parseInt(TextUtils.isEmpty(value)?DEFAULT:value)+"";
        }
        // More than two digits after the point are cut back to two, and the method returns early:
        // "1.23" plus "4" stays "1.23".
        if (keyValues.contains(".")&&(keyValues.length()-1-keyValues.indexOf(".")) > 2) {//设置小数点只能两位
            keyValues = (String) keyValues.subSequence(0, keyValues.indexOf(".") + 3);
            return;
        }
        // A lone point becomes "0.", e.g. when a point is pressed after the value was emptied.
        if(keyValues.trim().equals(".")){
            keyValues = DEFAULT+keyValues;
        }
        // A leading zero that is not followed by a point leaves the field as it was.
        if(keyValues.startsWith("0")&&keyValues.trim().length()>1){
            if(!keyValues.substring(1, 2).equals(".") ){
                return;
            }
        }
        refreshView();
    }

    /**
     * Inflates the keypad, wires every key to onClick and configures the popup: full width,
     * content height, not focusable, and not closed by outside touches. The transparent background
     * drawable is set after these calls.
     */
    private void init(){

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.dialog_keyboard_oil_input, null);
        btn00 =  (TextView)conentView.findViewById(R.id.oil_input_btn_00);
        btn10 =  (TextView)conentView.findViewById(R.id.oil_input_btn_10);
        btn20 =  (TextView)conentView.findViewById(R.id.oil_input_btn_20);
        btn30 =  (TextView)conentView.findViewById(R.id.oil_input_btn_30);
        btn50 =  (TextView)conentView.findViewById(R.id.oil_input_btn_50);
        btn1 =  (TextView)conentView.findViewById(R.id.oil_input_btn_1);
        btn2 =  (TextView)conentView.findViewById(R.id.oil_input_btn_2);
        btn3 =  (TextView)conentView.findViewById(R.id.oil_input_btn_3);
        btn4 =  (TextView)conentView.findViewById(R.id.oil_input_btn_4);
        btn5 =  (TextView)conentView.findViewById(R.id.oil_input_btn_5);
        btn6 =  (TextView)conentView.findViewById(R.id.oil_input_btn_6);
        btn7 =  (TextView)conentView.findViewById(R.id.oil_input_btn_7);
        btn8 =  (TextView)conentView.findViewById(R.id.oil_input_btn_8);
        btn9 =  (TextView)conentView.findViewById(R.id.oil_input_btn_9);
        btn0 =  (TextView)conentView.findViewById(R.id.oil_input_btn_0);
        btnPoint =  (TextView)conentView.findViewById(R.id.oil_input_btn_point);
        btnFinish =  (TextView)conentView.findViewById(R.id.oil_input_btn_finish);
        llDelete =  (LinearLayout) conentView.findViewById(R.id.oil_input_btn_delete);
        // 设置按钮监听
        btn00.setOnClickListener(this);
        btn10.setOnClickListener(this);
        btn20.setOnClickListener(this);
        btn30.setOnClickListener(this);
        btn50.setOnClickListener(this);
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
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 弹出窗体不获取焦点，外部点击不关闭
        this.setFocusable(false);
        this.setOutsideTouchable(false);
        this.update();
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

    }

    /**
     * 显示输入键盘，如果已经显示则点击后隐藏
     */
    public void showPopupWindow(View et) {
        // Acts as a toggle: a second call while the keypad is showing hides it.
        if (!this.isShowing()) {// 未显示
            WindowManager.LayoutParams lp = context.getWindow().getAttributes();
            // Dims the activity window to 60% opacity while the keypad is up; dismiss sets it back
            // to 1.
            lp.alpha = 0.6f;
            context.getWindow().setAttributes(lp);
            this.edtMoney =  (EditText)et;
            // Resets to "0" before seeding, so the field's text is parsed by the same rules as
            // typed keys.
            keyValues = DEFAULT;
            setKeyValues(edtMoney.getText().toString().trim());
            // Anchored at the bottom centre of the window that holds the given view, with no
            // offset.
            this.showAtLocation(et, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);// 显示位置，底部显示
        } else {
            this.dismiss();
        }
    }

    /**
     * 隐藏软键盘
     */
    public void dismissPopWindow(){
        // Does nothing when the keypad is already hidden.
        if(this.isShowing()){
            this.dismiss();
        }
    }

    @Override
    public void dismiss() {
        // Every path that closes the keypad, including the finish key and the toggle, restores
        // opacity before the popup closes.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 1f;
        context.getWindow().setAttributes(lp);
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.oil_input_btn_00:
                setKeyValues("00");
                break;
            case R.id.oil_input_btn_10:
                setKeyValues("10");
                break;
            case R.id.oil_input_btn_20:
                setKeyValues("20");
                break;
            case R.id.oil_input_btn_30:
                setKeyValues("30");
                break;
            case R.id.oil_input_btn_50:
                setKeyValues("50");
                break;
            case R.id.oil_input_btn_delete:
                setKeyValues("DELETE");
                break;
            case R.id.oil_input_btn_0:
                setKeyValues("0");
                break;
            case R.id.oil_input_btn_1:
                setKeyValues("1");
                break;
            case R.id.oil_input_btn_2:
                setKeyValues("2");
                break;
            case R.id.oil_input_btn_3:
                setKeyValues("3");
                break;
            case R.id.oil_input_btn_4:
                setKeyValues("4");
                break;
            case R.id.oil_input_btn_5:
                setKeyValues("5");
                break;
            case R.id.oil_input_btn_6:
                setKeyValues("6");
                break;
            case R.id.oil_input_btn_7:
                setKeyValues("7");
                break;
            case R.id.oil_input_btn_8:
                setKeyValues("8");
                break;
            case R.id.oil_input_btn_9:
                setKeyValues("9");
                break;
            case R.id.oil_input_btn_point:
                setKeyValues(".");
                break;
            case R.id.oil_input_btn_finish:
                //完成
                if(keyValues.indexOf(".")==keyValues.length()-1){//以点结尾时补0
                    keyValues += "0";
                }else if(keyValues.indexOf(".")!=-1&&Double.parseDouble(keyValues)==0){
                    keyValues="0.0";
                }
                refreshView();
                // The listener receives the normalised text after the field is updated, and it
                // must be set before the finish key is pressed.
                keyInputListener.onFinish(keyValues);
                dismissPopWindow();
                break;
            default:
                break;
        }
    }

    public interface  OnKeyInputListener{
        void onFinish(String value);
    }

    public OnKeyInputListener getKeyInputListener() {
        return keyInputListener;
    }

    public void setKeyInputListener(OnKeyInputListener keyInputListener) {
        this.keyInputListener = keyInputListener;
    }
}
