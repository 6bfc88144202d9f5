/*
 * Runs a cashier screen where an on-screen keypad builds a consumption amount and an optional
 * discount in two string buffers, then sends the amount either to a scan-payment screen or into a
 * bank-card terminal flow. Keypad clicks go through onClick to inputNumber, inputPoint and delete,
 * which pick a buffer by whether etConsume holds focus and allow at most six integer and two
 * decimal digits. The card path posts the amount to the server for an order number, launches a
 * terminal payment chosen by machine model 3 or 12, and on its result confirms the payment with
 * the server before opening the notice screen. An EventBus subscription, registered in init and
 * removed in onDestroy, feeds connection changes and externally pushed amounts through the Handler
 * into the UI.
 */
package com.draderel.busines.gethering;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sellalix.sdk.PostarUtils;
import cn.sellalix.sdk.callback.DefaultCallback;

import com.google.gson.JsonObject;
import com.draderel.busines.gethering.bean.ScanPayStatus;
import com.draderel.busines.gethering.bean.UnionPayBean;
import com.draderel.busines.hardwarefactory.lakala.LakalaPosFactory;
import com.draderel.busines.hardwarefactory.newland.NewlandPosConstants;
import com.draderel.busines.hardwarefactory.newland.NewlandPosFactory;
import com.draderel.busines.main.LoadH5Act;
import com.draderel.busines.setting.utils.Native;
import com.draderel.commonmodule.activity.App;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.communication.bean.JsonParse;
import com.draderel.commonmodule.utils.CacheUtils;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.view.AdDialog;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;
import com.draderel.jarlib.TotalMoneyEvent;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 收款
 */
public class GatheringAct extends BaseActivity implements View.OnClickListener {
    private final static String TAG = "GatheringAct";
    private final static String POINT = ".";
    private ImageView ivUnion;
    private TextView tvUnionHint;
    /**
     * Indexed by digit value, so numberBtn[d] is the key for digit d; setListeners walks all ten
     * slots, so initView must fill each one.
     */
    private Button[] numberBtn = new Button[10];
    private Button btn_point;
    private LinearLayout btn_delete;
    private EditText etConsume, etDiscount;
    private RelativeLayout layConsume, layDiscount;
    /**
     * 显示消费金额
     */
    private TextView tvConsume;
    /**
     * 蓝牙连接状态: false为未连接
     */
    private TextView tvBluetoothStatus;
    /**
     * 银联刷卡和扫码二维码
     */
    private LinearLayout layUnionPay, layScan;

    /**
     * Keypad buffers that hold the amounts; validation and payment read these builders, not the
     * EditText contents. consumeStr is also replaced wholesale by onEventMainThread.
     */
    private StringBuilder consumeStr = new StringBuilder("");
    private StringBuilder discountStr = new StringBuilder();
    /**
     * Handles 15 and 16 by refreshing the connection indicator from Native's current state, and 17
     * by showing the consumeStr that onEventMainThread just replaced; other codes fall through
     * silently.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 15:
                    ShowToast("成功连接蓝牙!");
                    tvBluetoothStatus.setVisibility(Native.getInstance().isConnected() ? View.VISIBLE : View.INVISIBLE);
                    break;
                case 16:
                    ShowToast("蓝牙已断开!");
                    tvBluetoothStatus.setVisibility(Native.getInstance().isConnected() ? View.VISIBLE : View.INVISIBLE);
                    break;
                case 17:
                    tvConsume.setText(consumeStr.toString());
                    break;


            }
            super.handleMessage(msg);
        }
    };
    /**
     * Cached login account, loaded in init; the older card terminal path both prefixes it to the
     * order number and strips it back off in onActivityResult, so an empty value stops that path.
     */
    private String account;

    @Override
    protected void findViews() {
        initView();
    }

    /**
     * Chooses the card-payment icon from the machine model, wires the card-payment tile, shows the
     * connection indicator and registers for EventBus events, which onDestroy unregisters.
     */
    @Override
    protected void init() {
        topbar.setTitle("收款", "");
        account = CacheUtils.getStringpreferenceValue(context, "account");
        etConsume.setText(consumeStr.toString());
        int machineModel = App.getInstance().getMachineModel();

        // Only models 3 and 12 have a card terminal route in goToBankPay, so only they get the
        // active icon; onClick repeats the same check before charging.
        if (machineModel == 3 || machineModel == 12){
            ivUnion.setImageDrawable(getResources().getDrawable(R.drawable.unionpay));
        }else {
            ivUnion.setImageDrawable(getResources().getDrawable(R.drawable.unionpay_nouse));
        }

        // The card tile's listener is set here rather than in setListeners, so it works even on
        // models without a terminal, where onClick shows an information dialog instead.
        layUnionPay.setOnClickListener(this);
        tvBluetoothStatus.setVisibility(Native.getInstance().isConnected() ? View.VISIBLE : View.INVISIBLE);
        //注册eventbus
        EventBus.getDefault().register(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //取消注册
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_gathering;
    }

    @Override
    protected void initGetData() {

    }


    @Override
    protected void widgetListener() {
        setListeners();
    }

    /**
     * Binds all views, then stops both amount fields from raising the system keyboard so input
     * comes only from the on-screen keypad.
     */
    private void initView() {
        numberBtn[7] = (Button) findViewById(R.id.payment_7_btn);
        numberBtn[8] = (Button) findViewById(R.id.payment_8_btn);
        numberBtn[9] = (Button) findViewById(R.id.payment_9_btn);
        numberBtn[4] = (Button) findViewById(R.id.payment_4_btn);
        numberBtn[5] = (Button) findViewById(R.id.payment_5_btn);
        numberBtn[6] = (Button) findViewById(R.id.payment_6_btn);
        numberBtn[1] = (Button) findViewById(R.id.payment_1_btn);
        numberBtn[2] = (Button) findViewById(R.id.payment_2_btn);
        numberBtn[3] = (Button) findViewById(R.id.payment_3_btn);
        numberBtn[0] = (Button) findViewById(R.id.payment_0_btn);

        btn_point = (Button) findViewById(R.id.payment_point_btn);
        btn_delete = (LinearLayout) findViewById(R.id.payment_delete_btn);

        tvBluetoothStatus = (TextView) findViewById(R.id.tvBluetoothStatus);
        etConsume = (EditText) findViewById(R.id.etConsume);
        etDiscount = (EditText) findViewById(R.id.etDiscount);
        tvConsume = (TextView) findViewById(R.id.tvConsume);
        tvUnionHint = (TextView) findViewById(R.id.tvUnionHint);
        ivUnion = (ImageView) findViewById(R.id.ivUnion);
        layScan = (LinearLayout) findViewById(R.id.layScan);
        layUnionPay = (LinearLayout) findViewById(R.id.layUnionPay);
        layConsume = (RelativeLayout) findViewById(R.id.layConsume);
        layDiscount = (RelativeLayout) findViewById(R.id.layDiscount);

        initEditText(etConsume);
        initEditText(etDiscount);
        // Focus is the selector for every keypad action: while etConsume has focus, keys edit
        // consumeStr; otherwise they edit discountStr.
        etConsume.requestFocus();

    }

    /**
     * The card-payment tile is left out here because init already registers it.
     */
    private void setListeners() {

        for (int i = 0; i < numberBtn.length; i++) {
            numberBtn[i].setOnClickListener(this);
        }
        etDiscount.setOnClickListener(this);
        btn_point.setOnClickListener(this);
        btn_delete.setOnClickListener(this);
        layScan.setOnClickListener(this);
        layConsume.setOnClickListener(this);
        layDiscount.setOnClickListener(this);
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
     * Digit, point and delete keys edit the focused buffer; the row and field clicks move focus
     * between the two amounts; the scan and card tiles start a payment.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.payment_1_btn:
                inputNumber("1");
                break;
            case R.id.payment_2_btn:
                inputNumber("2");
                break;
            case R.id.payment_3_btn:
                inputNumber("3");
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
            case R.id.payment_7_btn:
                inputNumber("7");
                break;
            case R.id.payment_8_btn:
                inputNumber("8");
                break;
            case R.id.payment_9_btn:
                inputNumber("9");
                break;
            case R.id.payment_0_btn:
                inputNumber("0");
                break;
            case R.id.payment_point_btn:// 点
                inputPoint();
                break;
            case R.id.payment_delete_btn:// 删除
                delete();
                break;

            case R.id.layScan://扫描按钮
                // Each flag is read from the cached permission data with Boolean.valueOf, so any
                // value other than "true" (ignoring case) counts as disabled; scanning is blocked
                // only when all four are off.
                boolean weixinpay = Boolean.valueOf(Utils.GetSubPermition(App.getInstance().getmPermition(), "Parameter", "IsWeixinpay"));//微信扫码的权限
                boolean alipaypay = Boolean.valueOf(Utils.GetSubPermition(App.getInstance().getmPermition(), "Parameter", "IsAlipay"));//支付宝扫码的权限
                boolean unionpay = Boolean.valueOf(Utils.GetSubPermition(App.getInstance().getmPermition(), "Parameter", "IsUnionpay"));//银联扫码的权限
                boolean mFood = Boolean.valueOf(Utils.GetSubPermition(App.getInstance().getmPermition(), "Parameter", "IsBestpay"));//翼支付的权限
                if (!weixinpay && !alipaypay && !unionpay && !mFood) {
                    showMsg("无可用支付方式,请先到“支付方式设置”中开启!");
                    break;
                }
                // Both buffers are passed through Utils.removeLastPoint before parsing, and the
                // amount must then pass Utils.isNumeric and be above zero.
                String moneyStr = Utils.removeLastPoint(consumeStr.toString());

                String disStr = Utils.removeLastPoint(discountStr.toString());

                //判断是否合法
                if (!Utils.isNumeric(moneyStr)) {

                    ShowToast("消费金额输入有误");
                    return;
                } else {
                    //判断消费金额
                    if (Double.parseDouble(moneyStr) <= 0) {
                        ShowToast("消费金额为0或有误");
                        return;
                    } else {
                        //判断小数点后的位数
                        int pointIndex = moneyStr.indexOf(".");
                        // With no point, indexOf gives -1 and substring(0) is the whole string, so
                        // "123" has a three-character tail and becomes "123.00", while "12.5"
                        // keeps a one-character tail and stays as typed.
                        String pointPost = moneyStr.substring(pointIndex + 1);
                        if (pointPost.length() > 2) {
                            double result=Double.parseDouble(moneyStr);
                            moneyStr = String.format(Locale.US, "%.2f",result);
                        }
                    }
                }
                // An empty or non-numeric discount is not rejected here and goes to the next
                // screen unchanged; only a numeric discount larger than the amount stops the
                // payment.
                if (!TextUtils.isEmpty(disStr)) {

                    if (Utils.isNumeric(disStr)) {

                        if (Double.parseDouble(disStr) > Double.parseDouble(moneyStr)) {

                            Log.d(TAG, "onClick: Utils.isNumeric(discount):" + Utils.isNumeric(disStr));

                            Log.d(TAG, "onClick: Double.parseDouble(discount):" + Double.parseDouble(disStr));
                            ShowToast("优惠金额大于消费金额");
                            return;
                        }
                    }
                }


                // Hands the amount and discount strings to the scan screen and closes this one, so
                // returning does not bring these buffers back.
                Bundle bundle = new Bundle();
                bundle.putString("totalCash", moneyStr);
                bundle.putString("nodisCount", disStr);
                switchToActivity(this, ScannerPaymentAct.class, bundle);
                finish();

                break;

            case R.id.layConsume:
                Log.d(TAG, "onClick: cousume");
                etConsume.requestFocus();
                break;
            // The discount row and the field share a branch so that a tap on either one moves
            // focus, and with it the keypad target, to the discount buffer.
            case R.id.layDiscount:
            case R.id.etDiscount:
                Log.d(TAG, "onClick: discount");
                etDiscount.requestFocus();
                break;
            case R.id.layUnionPay://到银联刷卡支付

                int machineModel = App.getInstance().getMachineModel();

                if (machineModel == 3 || machineModel == 12){
                    // The amount goes to bankPay without the numeric and zero checks of the scan
                    // branch; bankPay itself rejects only an empty string.
                    bankPay(Utils.removeLastPoint(consumeStr.toString()));
                }else {
                    // Models without a terminal get a dialog that can open an information page in
                    // LoadH5Act instead of starting a payment.
                    new AdDialog.Builder(context)
                            .setTitle("提示")
                            .setMessage("当前设备没有银联刷卡功能, "
                                    + "是否需要了解具有刷卡功能的POS机?")
                            .setPositiveButton("去了解", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("data", "http://app.vendor.example/Services/NewPosLead");
                                    bundle.putString("title", "示例智能POS");
                                    switchToActivity(GatheringAct.this, LoadH5Act.class, bundle);
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButtion("不，谢谢", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .create()
                            .show();
                }

                break;
            default:
                break;
        }
    }

    /**
     * 输入小数点
     */
    private void inputPoint() {

        // The local reference is the same builder object as the field, so the append below edits
        // the field in place.
        StringBuilder str;
        if (etConsume.hasFocus()) {
            str = consumeStr;
        } else {
            str = discountStr;
        }
        //如果已经包括小数点，就不能添加小数点了
        if (str.toString().contains(POINT)) {
            return;
        }
        // An empty buffer gets a leading zero, so a first press of the point key yields "0."
        // rather than ".".
        if (TextUtils.isEmpty(str)) {

            str.append("0.");
        } else {
            str.append(POINT);
        }
        // The consumption amount is shown in tvConsume, while the discount is echoed into its
        // EditText with the cursor kept at the end.
        if (etConsume.hasFocus()) {
            consumeStr = str;
            tvConsume.setText(consumeStr.toString());

        } else {
            discountStr = str;
            etDiscount.setText(discountStr.toString());

            //让光标位于最后面
            etDiscount.setSelection(discountStr.length());
        }

    }

    /**
     * 输入数字,最多6位整数和2位小数
     */
    private void inputNumber(String number) {
        // Rejects a digit when the integer part already has six digits and no point, or when the
        // part after the point already has two digits.
        StringBuilder str;
        if (etConsume.hasFocus()) {
            str = consumeStr;
        } else {
            str = discountStr;
        }
        // split drops trailing empty strings, so "12." gives ["12"] and "12.34" gives ["12",
        // "34"]; that is why the six-digit rule also checks for a point.
        String[] moneyStr = str.toString().split("\\.");


        Log.d(TAG, "inputNumber: moneyStr.length=" + moneyStr.length);

        if (moneyStr.length == 1) {
            // "123456" is refused, but "123456." passes because of its point, so the next digit is
            // appended as the first decimal.
            if (moneyStr[0].length() >= 6 && !str.toString().contains(".")) {
                return;
            }
        }


        // For "12.34" the second part has two characters, so a further digit is ignored.
        if (moneyStr.length == 2) {
            if (moneyStr[1].length() >= 2) {
                return;
            }
        }

        str.append(number);
        if (etConsume.hasFocus()) {
            consumeStr = str;
            tvConsume.setText(consumeStr.toString());
        } else {
            discountStr = str;
            etDiscount.setText(discountStr.toString());

            //让光标位于最后面
            etDiscount.setSelection(discountStr.length());
        }

    }

    /**
     * Removes the last character of the focused buffer; on an empty buffer the display is
     * refreshed and nothing else changes.
     */
    private void delete() {
        StringBuilder str;
        if (etConsume.hasFocus()) {
            str = consumeStr;
        } else {
            str = discountStr;
        }
        if (str.toString().length() > 0) {
            str.deleteCharAt(str.length() - 1);
        }
        if (etConsume.hasFocus()) {
            consumeStr = str;
            tvConsume.setText(consumeStr.toString());
        } else {
            discountStr = str;
            etDiscount.setText(discountStr.toString());

            //让光标位于最后面
            etDiscount.setSelection(discountStr.length());
        }
    }

    /**
     * 不调出系统软键盘，也不影响道光标的出现.
     */
    private void initEditText(EditText editText) {
        // On API 10 and below, the field is given a null input type; on later versions the window
        // keeps the keyboard hidden and setShowSoftInputOnFocus(false) is called by reflection so
        // the cursor stays visible.
        int currentVersion = Build.VERSION.SDK_INT;
        if (currentVersion <= 10) {
            editText.setInputType(InputType.TYPE_NULL);
        } else {
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            try {
                Method setShowSoftInputOnFocus = EditText.class.getMethod(
                        "setShowSoftInputOnFocus", boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(editText, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Creates a server order for the amount and, on success, passes the returned order number and
     * amount to goToBankPay; the progress dialog is dismissed on every callback path.
     */
    private void bankPay(String money) {
        if (TextUtils.isEmpty(money)) {
            ShowToast("金额异常");
            return;
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("totalmoney", money);
        String jsonString = JsonParse.toJsonString(jsonObject);
        showDialoge("生成订单中", false);

        OkHttpClientManager.getInstance().postAsync("CheckOut/UnionpayCosume", jsonString, new ActResultCallback<JsonMessage<UnionPayBean>>() {
            @Override
            public void onFailure(JsonMessage<UnionPayBean> msg) {
                dissMissDialoge();
                ShowToast(msg.getMessage());
            }

            @Override
            public void onSuccess(JsonMessage<UnionPayBean> msg) {
                if (msg.isSuccess()) {
                    dissMissDialoge();
                    UnionPayBean data = msg.getData();
                    // A success without both an order number and a total starts no payment and
                    // shows no message.
                    if (data != null && !TextUtils.isEmpty(data.getOrderNo()) && !TextUtils.isEmpty(data.getTotalMoney())) {
                        goToBankPay(data.getOrderNo(), data.getTotalMoney());
                    }


                } else {
                    dissMissDialoge();
                    showMsg(msg.getMessage());
                }
            }
        }, new AsyncNoticeBean(true, "", this), this);
    }


    /**
     * Model 3 and model 12 each have their own terminal launch; any other model does nothing here.
     */
    private void goToBankPay(String orderNo, String totalMoney) {
        int machineModel = App.getInstance().getMachineModel();
        if (machineModel == 3) {
            lakalaBankPay(orderNo, totalMoney);
        } else if (machineModel == 12){
            newlandBankPay(orderNo, totalMoney);
        }
    }

    /**
     * Handles results only for the two terminal request codes; each reads order_no and reason from
     * the returned extras and confirms with payCompleted only on RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == LakalaPosFactory.LAKALA_BANKPAY) {
            if (data == null) {
                ShowToast("收银台异常返回空数据");
                return;
            }
            // A result with an Intent but no extras would make the getString calls below throw.
            Bundle extras1 = data.getExtras();
            String orderNo = extras1.getString("order_no");//订单号
            Log.d(TAG, "onActivityResult: lakalaback  oredrNo:" + orderNo);
            if (resultCode == RESULT_CANCELED) {    // 支付撤销
                Log.d(TAG, "onActivityResult: lakalaback 取消");
                ShowToast(extras1.getString("reason"));

            } else if (resultCode == RESULT_OK) { // 支付成功
                String time_stamp = extras1.getString("time_stamp");    // 交易时间
                Log.d(TAG, "onActivityResult: time_stamp:" + time_stamp);
                // The order number returned by this terminal is sent to the server unchanged, as
                // it was sent in lakalaBankPay.
                payCompleted(orderNo);
            } else if (resultCode == -2) {// 支付失败
                ShowToast(extras1.getString("reason"));
            }
        } else if (requestCode == NewlandPosConstants.NEWLAND_BANKPAY) {
            if (data == null) {
                ShowToast("收银台异常返回空数据");
                return;
            }
            Bundle extras2 = data.getExtras();
            String orderNo = extras2.getString("order_no");//订单号
            String msg_tp = extras2.getString("msg_tp");


            String reason = extras2.getString("reason");
            Log.d("sam", "onActivityResult: orderNo=" + orderNo);
            Log.d("sam", "onActivityResult: msgTp=" + msg_tp);
            Log.d("sam", "onActivityResult: reason=" + reason);

            if (resultCode == RESULT_CANCELED) {
                ShowToast(reason);
            } else if (resultCode == RESULT_OK) {
                //正常是 0210/0200
                if (TextUtils.equals(msg_tp, "0200") || TextUtils.equals(msg_tp, "0210")) {
                    //时间戳
                    String time_stamp = extras2.getString("time_stamp");
                    Log.d(TAG, "onActivityResult: time_stamp:" + time_stamp);

                    if (TextUtils.isEmpty(orderNo) || TextUtils.isEmpty(account)) return;
                    // Reverses the format built in newlandBankPay: with account "abc", the sent
                    // "abcA103" is cut from index 3 to length minus 2, giving back "A1".
                    String substring = orderNo.substring(account.length(), orderNo.length() - 2);//去除账号前缀和长度后缀
                    payCompleted(substring);
                }
            } else if (resultCode == -2) {
                // 支付失败
                ShowToast(reason);
            }
        }
    }


    /**
     * 检查支付结果
     */
    private void payCompleted(String orderNo) {
        // Asks the server to confirm the order and always moves on to PayNoticeAct once a response
        // arrives, whether or not the server reported success.
        if (orderNo == null) {
            ShowToast("订单为null");
            return;
        }
        showDialoge("加载中...", false);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("orderNo", orderNo);
        String jsonString = JsonParse.toJsonString(jsonObject);

        showDialoge("正在交易中，请稍后...", false);
        OkHttpClientManager.getInstance().postAsync("CheckOut/PayCompleted", jsonString, new ActResultCallback<JsonMessage<ScanPayStatus>>() {
            @Override
            public void onFailure(JsonMessage<ScanPayStatus> msg) {
                dissMissDialoge();
                ShowToast(msg.getMessage());
            }

            @Override
            public void onSuccess(JsonMessage<ScanPayStatus> msg) {
                dissMissDialoge();
                if (msg.isSuccess()) {
                    ShowToast("成功付款");
                } else {
                    ShowToast(msg.getMessage());
                }

                // A missing data object is replaced by an empty ScanPayStatus so the notice screen
                // always receives one; both amount fields are set to "0" on it.
                ScanPayStatus data = msg.getData() == null ? new ScanPayStatus() : msg.getData();
                Bundle bundle = new Bundle();
                bundle.putParcelable("notice", data);
                data.setTotalCash("0");
                data.setNodisCount("0");
                switchToActivity(GatheringAct.this, PayNoticeAct.class, bundle);
                GatheringAct.this.finish();
            }
        }, new AsyncNoticeBean(true, "", this), this);
    }


    /**
     * 去拉卡拉支付
     */
    private void lakalaBankPay(String orderNo, final String totalMoney) {
        // Starts the terminal payment activity by explicit component with amount, order number and
        // a timestamp; the result comes back to onActivityResult under
        // LakalaPosFactory.LAKALA_BANKPAY.
        Intent intent = new Intent();
        ComponentName componentName = new ComponentName("com.lkl.cloudpos.payment", "com.lkl.cloudpos.payment.activity.MainMenuActivity");
        Bundle localBundle = new Bundle();
        // Timestamp format is four-digit year through seconds, for example 14 digits with no
        // separators.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat dateformat = new SimpleDateFormat("yyyyMMddHHmmss");

        Date date = new Date();

        localBundle.putString("proc_tp", "00");//交易类型
        localBundle.putString("amt", totalMoney);//支付金额
        localBundle.putString("msg_tp", "0200");//消息类型
        localBundle.putString("appid", "com.draderel.androidvpos");//应用标识
        localBundle.putString("time_stamp", dateformat.format(date));//时间戳

        System.out.println("orderNo ------->>>> = " + orderNo);

        localBundle.putString("order_no", orderNo);//订单号

        intent.setComponent(componentName);
        localBundle.putString("pay_tp", "0");
        localBundle.putString("proc_cd", "000000");
        localBundle.putString("order_info", "拉卡拉银行卡支付");

        intent.putExtras(localBundle);
        // An ActivityNotFoundException from this call is not caught here, unlike the model 12
        // route.
        startActivityForResult(intent, LakalaPosFactory.LAKALA_BANKPAY);
    }


    /**
     * 新大陆
     */
    private void newlandBankPay(String orderNo, String totalMoney) {
        // NewlandPosFactory.newPos selects the callback-based newlandBankPayNew; otherwise the
        // terminal app is launched by explicit component and answers in onActivityResult.
        if (NewlandPosFactory.newPos) {
            newlandBankPayNew(orderNo, totalMoney);
        }
        else {
            try {
                ComponentName componentName = new ComponentName("com.newland.caishen", "com.newland.caishen.ui.activity.MainActivity");
                Intent intent = new Intent();
                intent.setComponent(componentName);
                Bundle localBundle = new Bundle();
                localBundle.putString("msg_tp", "0200");//消息类型
                localBundle.putString("pay_tp", "0"); //支付方式

                localBundle.putString("proc_tp", "00");//交易类型  
                localBundle.putString("proc_cd", "000000");//处理码
                localBundle.putString("amt", totalMoney);

                // Without an account, or with one longer than 99 characters, the two-digit length
                // suffix cannot be built, so the payment is dropped without a message.
                if (TextUtils.isEmpty(account)) {
                    return;
                }
                int length = account.length();
                if (length > 99) {

                    return;
                }

                // 订单号 = 账号 + 订单号 + 两位账号长度
                String suffix = length < 10 ? ("0" + length) : ("" + length);
                String channanId = account + orderNo + suffix;
                Log.d("sam", "newlandBankPay: channanId:" + channanId);

                localBundle.putString("order_no", channanId);//订单号
                localBundle.putString("appid", "com.nld.trafficmanage");//应用标识
                Date date = new Date();
                @SuppressLint("SimpleDateFormat") SimpleDateFormat dateformat = new SimpleDateFormat("yyyyMMddHHmmss");
                localBundle.putString("time_stamp", dateformat.format(date));//时间戳
                intent.putExtras(localBundle);
                // Waits half a second on the calling thread before launching; an interrupt skips
                // the launch and is only printed.
                Thread.sleep(500);
                startActivityForResult(intent, NewlandPosConstants.NEWLAND_BANKPAY);
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 使用新的支付
     */
    private void newlandBankPayNew(final String orderNo, String totalMoney) {
        // Builds a reference of yyyyMMdd, the last 8 characters of the cached serial, the last 8
        // digits of the current millisecond time and the last 4 characters of the server order, 28
        // characters in all, then pays through PostarUtils.cardPay.
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        String format = simpleDateFormat.format(date);
        String posSN = CacheUtils.getString(context, "POSSN");
        // The serial must hold at least 8 characters, and orderNo at least 4, or substring throws
        // before any payment starts.
        posSN = posSN.substring(posSN.length() - 8);
        String time = System.currentTimeMillis() + "";
        String order_no_su = orderNo.substring(orderNo.length() - 4);
        final String order_no = format + posSN + time.substring(time.length() - 8) + order_no_su;
        Log.d("newlandBankPayNew", "orderNo = " + orderNo +
                "amount = " + totalMoney + " order_no = " + order_no);
        PostarUtils.cardPay(context, totalMoney, "", order_no, new DefaultCallback() {

            @Override
            public void onStart() {
                Log.d("newlandBankPayNew", "onStart");
            }

            @Override
            public void onResponse(String s, String s1) {
                Log.d("newlandBankPayNew", "onResponse s = " + s + " s1 = " + s1);
                // s1 is read as JSON with a status field: "1" confirms with the server, "0" shows
                // the returned message, "99" reports a timeout, and other values are ignored.
                if (s1 == null || "".equals(s1.trim())) {
                    ShowToast("收银台异常返回空数据");
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(s1);
                    String status = jsonObject.getString("status");
                    if ("1".equals(status)) {
                        // The server's own order number, not the composed 28-character reference,
                        // is what payCompleted receives.
                        payCompleted(orderNo);
                    } else if ("0".equals(status)) {
                        ShowToast("处理失败:" + jsonObject.getString("message"));
                    } else if ("99".equals(status)) {
                        ShowToast("处理失败:超时");
                    }
                } catch (Exception e) {
                    ShowToast("处理失败:" + e);
                }
            }

            @Override
            public void onFailed(String s, String s1) {
                Log.d("newlandBankPayNew", "onFailed " + String.format("s = %s s1 = %s", s, s1));
                ShowToast(s1);
            }

            @Override
            public void onEnd() {
                Log.d("newlandBankPayNew", "onEnd");
            }
        });
    }

    /**
     * Runs on the main thread; the two connection strings trigger handler messages 15 and 16, and
     * any other value is taken as a new consumption amount.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TotalMoneyEvent totalMoneyEvent) {
        String money = totalMoneyEvent.getMoney();
        Log.d(TAG, "-----付款页面------consumeEventBus: " + money);
        switch (money) {
            case "cfd_connect":
                Log.d(TAG, " 连接成功 准备修改UI");
                Message success = Message.obtain();
                success.what = 15;
                handler.sendMessage(success);
                break;
            case "cfd_disconnect":
                Log.d(TAG, " 连接失败  准备修改UI GatheringAct---503");
                Message fail = Message.obtain();
                fail.what = 16;
                handler.sendMessage(fail);
                break;
            default:


                // The pushed amount replaces consumeStr without the keypad's digit limits, and
                // later keypad presses edit this new builder.
                consumeStr = new StringBuilder(totalMoneyEvent.getMoney());

                Message enter = Message.obtain();
                enter.what = 17;
                handler.sendMessage(enter);
                break;
        }

    }


}
