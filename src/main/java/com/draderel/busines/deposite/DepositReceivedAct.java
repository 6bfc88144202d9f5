/*
 * Lets the operator type a deposit amount on an on-screen numeric keypad, add a memo, and then
 * hand both to DepositScannerPaymentAct to take the payment by scan. The amount is kept in the
 * consumeStr builder and copied into tvConsume after every key. Keypad keys only change it while
 * etConsume has focus, and the system soft keyboard is held back for that field. Tapping the memo
 * area gives focus and the soft keyboard to etMeno; tapping the amount area takes them back. The
 * scan action checks the "IsWeixinpay" permission flag, validates the amount and rounds it before
 * switching screens.
 */
package com.draderel.busines.deposite;

import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draderel.commonmodule.activity.App;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;

import java.lang.reflect.Method;
import java.util.Locale;

public class DepositReceivedAct extends BaseActivity implements View.OnClickListener{

    private static final String TAG = "DepositReceivedAct";
    private static final String POINT = ".";

    /**
     * Indexed by digit, so slot n holds the button for n. setListeners walks all ten slots, so
     * initView must fill each one before listeners are set.
     */
    private Button[] numberBtn = new Button[10];
    private Button btn_00;
    private Button btn_point;
    private LinearLayout btn_delete;
    private LinearLayout btn_clear;

    private TextView tvBluetoothStatus;

    private EditText etConsume;
    private EditText etMeno;
    private TextView tvConsume;

    private LinearLayout layScan;


    private RelativeLayout layConsume;

    private RelativeLayout layMeno;

    /**
     * The amount as typed, for example "12.5". The scan handler reads only this builder, never
     * etConsume's own text.
     */
    private StringBuilder consumeStr = new StringBuilder("");


    @Override
    protected void findViews() {
        initView();
    }

    @Override
    protected void initGetData() {

    }

    @Override
    protected void init() {
        topbar.setTitle("收押金","");
    }

    @Override
    protected void widgetListener() {
        setListeners();
    }

    @Override
    protected int getContentViewId() {
        return  R.layout.activity_deposit_received;
    }

    private void initView(){
        numberBtn[7] = (Button) $(R.id.payment_7_btn);
        numberBtn[8] = (Button) $(R.id.payment_8_btn);
        numberBtn[9] = (Button) $(R.id.payment_9_btn);
        numberBtn[4] = (Button) $(R.id.payment_4_btn);
        numberBtn[5] = (Button) $(R.id.payment_5_btn);
        numberBtn[6] = (Button) $(R.id.payment_6_btn);
        numberBtn[1] = (Button) $(R.id.payment_1_btn);
        numberBtn[2] = (Button) $(R.id.payment_2_btn);
        numberBtn[3] = (Button) $(R.id.payment_3_btn);
        numberBtn[0] = (Button) $(R.id.payment_0_btn);
        btn_00 = (Button) $(R.id.payment_00_btn);
        btn_point = (Button) $(R.id.payment_point_btn);
        btn_delete = (LinearLayout) $(R.id.payment_delete_btn);
        btn_clear = (LinearLayout) $(R.id.payment_clear_btn);

        tvBluetoothStatus = $(R.id.tvBluetoothStatus);        //蓝牙连接状态

        etConsume = $(R.id.etConsume);         //消费金额
        etMeno = $(R.id.etMeno);               //备注
        tvConsume = $(R.id.tvConsume);         //消费金额

        layScan = $(R.id.layScan);
        layConsume = $(R.id.layConsume);
        layMeno = $(R.id.layMeno);

        // Suppression is set up before the field takes focus, so requesting focus does not pop up
        // the soft keyboard.
        initEditText(etConsume);

        etConsume.requestFocus();

    }

    /**
     * On API 10 and lower, input type TYPE_NULL stops the keyboard. Newer versions hide it through
     * the window's soft input mode and call setShowSoftInputOnFocus(false) by reflection. If that
     * reflective call throws, the exception is only printed, and the window mode is the remaining
     * suppression.
     */
    private void initEditText(EditText editText){
        if(Build.VERSION.SDK_INT<=10) {//API 10及以下 不弹出软键盘
            editText.setInputType(InputType.TYPE_NULL);
        } else {
            Window window=getWindow();
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            try {
                Class<EditText> cls = EditText.class;
                Method setSoftInputShownOnFocus;
                setSoftInputShownOnFocus = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
                setSoftInputShownOnFocus.setAccessible(true);
                setSoftInputShownOnFocus.invoke(editText, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setListeners(){
        for (int i=0;i<numberBtn.length;i++){
            numberBtn[i].setOnClickListener(this);
        }
        etMeno.setOnClickListener(this);
        btn_point.setOnClickListener(this);
        btn_00.setOnClickListener(this);
        btn_delete.setOnClickListener(this);
        btn_clear.setOnClickListener(this);
        layScan.setOnClickListener(this);
        layConsume.setOnClickListener(this);
        layMeno.setOnClickListener(this);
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
        // Dispatches on the clicked view's id. The "00" key appends both zeros in one call, so it
        // passes through the length checks only once.
        switch (v.getId()){

            case R.id.payment_7_btn:
                inputNumber("7");
                break;
            case R.id.payment_8_btn:
                inputNumber("8");
                break;
            case R.id.payment_9_btn:
                inputNumber("9");
                break;
            case R.id.payment_4_btn:
                inputNumber("4");
                break;
            case R.id.payment_5_btn:
                inputNumber("5");
                break;
            case R.id.payment_6_btn:
                inputNumber("6");
                break;
            case R.id.payment_1_btn:
                inputNumber("1");
                break;
            case R.id.payment_2_btn:
                inputNumber("2");
                break;
            case R.id.payment_3_btn:
                inputNumber("3");
                break;
            case R.id.payment_0_btn:
                inputNumber("0");
                break;
            case R.id.payment_00_btn:
                inputNumber("00");
                break;
            case R.id.payment_point_btn:
                inputPoint();
                break;
            case R.id.payment_delete_btn:
                delete();
                break;
            case R.id.payment_clear_btn:
                clear();
                break;
            // Moving focus to the memo means later keypad presses are ignored until the amount
            // area is tapped again.
            case R.id.layMeno:
            case R.id.etMeno:
                Log.d(TAG, "onClick: meno");
                Utils.showSoftInput(this, etMeno);
                etMeno.requestFocus();
                break;
            case R.id.layConsume:
                Log.d(TAG, "onClick: cousume");
                Utils.hideSoftInput(this, etConsume);
                etConsume.requestFocus();
                break;
            case R.id.layScan:

                Boolean isWeixinpay = false;
                // Boolean.valueOf(String) gives true only for "true", ignoring case. Any other
                // permission value, including null, stops the scan with a message.
                isWeixinpay = Boolean.valueOf(Utils.GetSubPermition(App.getInstance().getmPermition(), "Parameter", "IsWeixinpay"));
                if (!isWeixinpay) {
                    showMsg("无可用支付方式,请先到“支付方式设置”中开启!");
                    return;
                }
                // The amount is consumeStr passed through Utils.removeLastPoint. It must pass
                // Utils.isNumeric and be above zero before anything is sent on.
                String money = Utils.removeLastPoint(consumeStr.toString());
                String meno = etMeno.getText().toString();

                if (Utils.isNumeric(money)) {
                    if (Double.parseDouble(money) > 0) {
                        String moneyOf2 = money;
                        // tran is everything after the first point. With no point, indexOf returns
                        // -1, so tran is the whole string. "150" has three characters and becomes
                        // "150.00", "5" is passed unchanged, and "12.300" becomes "12.30".
                        // Locale.US keeps "." as the decimal separator.
                        String tran = money.substring((money.indexOf(POINT) +1));

                        if (tran.length() > 2) {
                            double mount4 = Double.parseDouble(money);
                            moneyOf2 = String.format(Locale.US, "%.2f", mount4);
                        }

                        Bundle bundle = new Bundle();
                        bundle.putString("totalCash",moneyOf2);
                        bundle.putString("meno",meno);
                        switchToActivity(this,DepositScannerPaymentAct.class,bundle);
                        finish();

                    } else {
                        ShowToast("消费金额为0或有误");
                    }

                } else {
                    ShowToast("消费金额输入有误");
                }
                break;
        }

    }

    /**
     * Removes the last typed character and does nothing on an empty amount. moneyNew is the same
     * builder as consumeStr, so the edit happens in place and the reassignment keeps the same
     * object.
     */
    private void delete(){
        if(etConsume.hasFocus()) {
            StringBuilder moneyNew = consumeStr;
            String moneyStr = moneyNew.toString();
            int length = moneyStr.length();
            if (length > 0) {
                moneyNew = moneyNew.deleteCharAt(moneyNew.length() - 1);
            }
            consumeStr = moneyNew;
            tvConsume.setText(consumeStr.toString());
        }
    }
    /**
     * Empties the amount in place, but only while the amount field has focus, like every keypad
     * action.
     */
    private void clear(){
        if(etConsume.hasFocus()) {
            StringBuilder moneyNew = consumeStr;
            String moneyStr = moneyNew.toString();
            int length = moneyStr.length();
            if (length > 0) {
                moneyNew = moneyNew.delete(0, length);
            }
            consumeStr = moneyNew;
            tvConsume.setText(consumeStr.toString());
        }
    }
    /**
     * At most one point is allowed. A point typed first becomes "0.", so the amount never starts
     * with a bare point.
     */
    private void inputPoint(){
        if(etConsume.hasFocus()) {
            StringBuilder moneyNew = consumeStr;
            String moneyStr = moneyNew.toString();
            if (moneyStr.contains(POINT)) {//如果已经存在'.',就不处理
                return;
            }
            if (TextUtils.isEmpty(moneyNew)) {//如果第一个是'.',那么在前面补'0'
                moneyNew.append("0" + POINT);
            } else {
                moneyNew.append(POINT);
            }
            consumeStr = moneyNew;
            tvConsume.setText(consumeStr.toString());
        }
    }
    /**
     * The integer part stops at six digits: "123456" plus "7" is rejected. The fraction stops at
     * two: "12.34" plus "5" is rejected. "12." splits into just ["12"] because Java drops trailing
     * empty strings; the contains check then still lets fractional digits follow. The checks run
     * before appending, so "00" can add one digit past a limit: "12.3" becomes "12.300", which the
     * scan handler rounds to "12.30".
     */
    private void inputNumber(String numberStr){
        if(etConsume.hasFocus()) {
            StringBuilder moneyNew = consumeStr;
            String moneyStr = moneyNew.toString();
            String[] moneyStrs = moneyStr.split("\\" + POINT);
            Log.d(TAG, "inputNumber: moneyStr.length=" + moneyStrs.length);
            if (moneyStrs.length == 1 && moneyStrs[0].length() >= 6 && !moneyNew.toString().contains(POINT)) {
                return;
            } else if (moneyStrs.length == 2 && moneyStrs[1].length() >= 2) {
                return;
            } else {
                moneyNew.append(numberStr);
            }
            consumeStr = moneyNew;

            tvConsume.setText(consumeStr.toString());
        }
    }
}
