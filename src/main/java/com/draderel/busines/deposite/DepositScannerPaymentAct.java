/*
 * Takes payment from a customer's deposit by scanning their code. The scanned text, the amount and
 * note passed in by the caller, and a locally built order number are posted to
 * Deposit/DepositConsume while a cover with a looping spinner covers the screen. A waiting reply
 * starts status polling through checkStatus, which calls itself again until a final status
 * arrives. A final status hands the reply bean, filled with the amount and note, to
 * DepositPayResultAct and closes this screen, while a failed request or unsuccessful reply goes
 * through payFail, which lifts the cover, shows the message and restarts scanning. An EventBus
 * subscription, registered in init and removed in onDestroy, lets events of one type show or hide
 * the flashlight button.
 */
package com.draderel.busines.deposite;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.zxing.Result;
import com.draderel.busines.cashierassistant.bean.ConnectEventBean;
import com.draderel.busines.deposite.bean.ScanDepositPayStatusBean;
import com.draderel.busines.main.MainAct;
import com.draderel.commonmodule.activity.App;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.ResultBack;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.communication.bean.JsonParse;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.view.AdDialog;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.commonmodule.zxing.ScanListener;
import com.draderel.commonmodule.zxing.ScanManager;
import com.draderel.easystore.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DepositScannerPaymentAct extends BaseActivity implements ScanListener {

    private SurfaceView sfvPreview;
    private View rlContainer, rlScanframe;
    private ImageView imgLine, ivLight, ivSwitch, ivWechat;
    private ScanManager scanManager;
    private TextView tvTotalCash;
    private Topbar mytopbar, topbarA;
    private View layCover;
    private ImageView iv;
    private AnimationDrawable mAnimation;
    private TextView tv;
    private static final String TAG = "DepositScannerAct";
    /**
     * Amount and note read from the launching intent in initGetData; the amount is sent to the
     * server as text and later parsed with Double.parseDouble in goToNotice, so it has to be
     * numeric text.
     */
    String totalCash, meno;
    private Bundle bundle;
    /**
     * Status codes read from the server reply: 0 means the payment is still being processed and
     * leads to polling, 1 means paid, and any negative value is also treated as a final result.
     */
    private static final short STATUS_WAITING = 0;
    public static final short STATUS_SUCCEED = 1;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }
    };

    @Override
    protected int getContentViewId() {
        return R.layout.activity_deposit_scanner;
    }

    @Override
    protected void findViews() {
        baseActLine.setVisibility(View.GONE);
        findViewById(R.id.basic_title_line).setVisibility(View.GONE);
        // The display is kept on while this activity is shown, so it does not turn off during
        // scanning or while a payment is pending.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        sfvPreview = (SurfaceView) $(R.id.connectscan_sfv_preview);
        rlContainer = $(R.id.connectscan_rl_container);
        rlScanframe = $(R.id.connectscan_rl_scanframe);
        imgLine = (ImageView) $(R.id.connectscan_img_line);
        mytopbar = (Topbar) $(R.id.mytopbar);
        ivLight = (ImageView) $(R.id.ivLight);
        ivSwitch = (ImageView) $(R.id.ivSwitch);
        tvTotalCash = (TextView) $(R.id.tvTotalCash);
        layCover = $(R.id.layCover);
        topbarA = (Topbar) $(R.id.topbarA);
        ivWechat = (ImageView) $(R.id.ivWechat);
        iv = (ImageView) $(R.id.id_tv_image);
        // 进度环外层
        mAnimation = new AnimationDrawable();
        // Twelve frames of 100 ms each make a 1.2-second loop that setOneShot(false) repeats; it
        // is started here, so it is already turning whenever layCover is made visible.
        mAnimation.addFrame(getResources().getDrawable(R.drawable.loading_01), 100);
        mAnimation.addFrame(getResources().getDrawable(R.drawable.loading_02), 100);
        mAnimation.addFrame(getResources().getDrawable(R.drawable.loading_03), 100);
        mAnimation.addFrame(getResources().getDrawable(R.drawable.loading_04), 100);
        mAnimation.addFrame(getResources().getDrawable(R.drawable.loading_05), 100);
        mAnimation.addFrame(getResources().getDrawable(R.drawable.loading_06), 100);
        mAnimation.addFrame(getResources().getDrawable(R.drawable.loading_07), 100);
        mAnimation.addFrame(getResources().getDrawable(R.drawable.loading_08), 100);
        mAnimation.addFrame(getResources().getDrawable(R.drawable.loading_09), 100);
        mAnimation.addFrame(getResources().getDrawable(R.drawable.loading_10), 100);
        mAnimation.addFrame(getResources().getDrawable(R.drawable.loading_11), 100);
        mAnimation.addFrame(getResources().getDrawable(R.drawable.loading_12), 100);
        mAnimation.setOneShot(false);
        iv.setBackgroundDrawable(mAnimation);
        if (mAnimation != null && !mAnimation.isRunning()) {
            mAnimation.start();
        }

        // 进度环内的提示文字
        tv = (TextView) findViewById(R.id.id_tv_loadingmsg);
        tv.setText("正在交易中，请稍后...");

        // The scanner gets the preview surface, the frame views and the sweep-line image, and it
        // reports back through this activity's scanResult and scanError.
        scanManager = new ScanManager(this, sfvPreview, rlContainer, rlScanframe, imgLine, 768, this);
    }

    @Override
    protected void initGetData() {
        // Precondition: the launcher must put a Bundle under intent_bundle, because without it
        // bundle is null and the next line throws.
        bundle = getIntent().getBundleExtra("intent_bundle");
        totalCash = bundle.getString("totalCash");
        meno = bundle.getString("meno");
        tvTotalCash.setText(totalCash);

    }

    @Override
    protected void init() {
        // The camera-switch button is shown only when the scanner reports a front camera.
        ivSwitch.setVisibility(scanManager.hasFrontCamera() ? View.VISIBLE : View.GONE);
        // 微信扫码
        Boolean isWx = Boolean.valueOf(Utils.GetSubPermition(App.getInstance().getmPermition(),
                "Parameter", "IsWeixinpay"));
        // Boolean.valueOf gives true only for the text true, in any letter case, so a missing or
        // other permission value hides the WeChat icon.
        ivWechat.setVisibility(isWx ? View.VISIBLE : View.GONE);
        // This registration pairs with the unregister in onDestroy, and controlEventBus receives
        // events only between the two.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void widgetListener() {
        mytopbar.setTopbarClickListen(new Topbar.topbarClickListen() {

            @Override
            public void onrightClick() {

            }

            @Override
            public void onleftClick() {
                finish();
            }
        });
        ivLight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon is chosen from the state that switchLightB returns after toggling, not
                // from a local flag, so it follows the scanner's own state.
                boolean isOpenFlashLight = scanManager.switchLightB();
                if (isOpenFlashLight)
                    ivLight.setImageResource(R.drawable.light_off);
                else
                    ivLight.setImageResource(R.drawable.lignt);
            }
        });

        ivSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "onrightClick: 切换前置后置摄像头 ");
                scanManager.switchCamera();
            }
        });
        topbarA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog warns that the payment may already have gone through, and confirming
                // opens MainAct and closes this screen without waiting for any pending request.
                new AdDialog.Builder(context)
                        .setTitle("提示")
                        .setMessage("交易有可能成功,可在单据中查看,是否返回?")
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                switchToActivity(DepositScannerPaymentAct.this, MainAct.class);
                                finish();
                            }
                        })
                        .setNegativeButtion("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create().show();
            }
        });
        // 返回 takes its own taps: it leaves as a tap on the bar does
        topbarA.getLeftTextView().setOnClickListener(v -> topbarA.performClick());


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume and pause are forwarded to scanManager so the camera follows the activity
        // lifecycle.
        scanManager.onResume();
        // The flash check runs on every resume and hides the light button on a device without
        // flash; INVISIBLE keeps its space in the layout.
        if (!scanManager.hasFlash(this)) {
            ivLight.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        scanManager.onPause();
    }

    @Override
    public void scanResult(Result rawResult, Bundle bundle) {
        // The checks run in order: an empty code and then an empty amount each stop with a toast
        // before any request, and a missing note becomes an empty string so the JSON always
        // carries meno.
        String qrcode = rawResult.getText();
        Log.d(TAG, "scanResult: qrcode:" + qrcode);
        if (TextUtils.isEmpty(qrcode)) {
            ShowToast("二维码为空");
            return;
        }
        if (TextUtils.isEmpty(totalCash)) {
            ShowToast("消费金额为空");
            return;
        }
        if (TextUtils.isEmpty(meno)) {
            meno = "";
        }
        createOrder(qrcode, totalCash, meno);
    }

    @Override
    public void scanError(Exception e) {
        Log.d(TAG, "scanError " + e.getMessage());
        ShowToast(e.getMessage());
    }

    /**
     * This is called from onRestart, so scanning starts again when the user comes back to this
     * screen from another activity.
     */
    public void startScan() {
        Log.d(TAG, "startScan");
        scanManager.reScan();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        startScan();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void controlEventBus(ConnectEventBean eventBean) {
        Log.d(TAG, "controlEventBus: get event bus");
        // Only events of type 102 are handled, and their is() flag decides whether the flashlight
        // button is shown.
        if (eventBean.getDateType() == 102) {
            ivLight.setVisibility(eventBean.is() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult -- requestCode:" + requestCode + "\t resultCode:" + resultCode);
    }

    private void createOrder(String dynamicKey, String totalCash, String meno) {
        OkHttpClientManager client = OkHttpClientManager.getInstance();
        // A new order number is built for each scan from the current clock.
        String uqOrderNo = getCur36OrderNo();
        JsonObject js = new JsonObject();
        js.addProperty("uqOrderNo", uqOrderNo);
        js.addProperty("payMoney", totalCash);
        js.addProperty("dynamicId", dynamicKey);
        js.addProperty("meno", meno);
        String json = JsonParse.toJsonString(js);
        String action = "Deposit/DepositConsume";
        // The cover is shown before posting; payFail is the only place that hides it again, since
        // a final status closes the activity instead.
        layCover.setVisibility(View.VISIBLE);
        client.postAsync(action, json, new ResultBack<JsonMessage<ScanDepositPayStatusBean>>() {
                    @Override
                    public void onFailure(JsonMessage<ScanDepositPayStatusBean> data) {
                        payFail(data.getMessage());
                    }

                    @Override
                    public void onSuccess(JsonMessage<ScanDepositPayStatusBean> data) {
                        ScanDepositPayStatusBean scanDepositPayStatusBean = data.getData();
                        // The status is parsed only after isSuccess, so a failed response with
                        // no data goes to payFail.
                        if (data.isSuccess()) {
                            // parseInt expects a numeric status string; a status of 0 polls using
                            // the order number from the reply, and 1 or any negative value ends in
                            // goToNotice.
                            int status = Integer.parseInt(scanDepositPayStatusBean.getStatus());
                            if (status == STATUS_WAITING)
                                checkStatus(scanDepositPayStatusBean.getOrderNo());
                            else if (status == STATUS_SUCCEED || status < 0) {
                                //succeed or fail
                                goToNotice(scanDepositPayStatusBean);
                            }
                        } else {
                            payFail(data.getMessage());
                        }
                    }
                }, new AsyncNoticeBean(false, "",
                        this), this);
    }

    //goto pay result
    private void goToNotice(ScanDepositPayStatusBean scanDepositPayStatusBean) {
        Bundle bundle = new Bundle();
        // The reply bean gets the amount and note this screen was opened with before it is passed
        // as a Parcelable under depositNotice; for example, the text 12.50 becomes 12.5.
        scanDepositPayStatusBean.setPayMoney(Double.parseDouble(totalCash));
        scanDepositPayStatusBean.setMeno(meno);
        bundle.putParcelable("depositNotice", scanDepositPayStatusBean);
        this.switchToActivity(DepositScannerPaymentAct.this, DepositPayResultAct.class, bundle);
        // Finishing removes the scanner, so going back from the result screen does not return
        // here.
        this.finish();
    }

    //check pay status
    private void checkStatus(String orderNo) {
        // Asks for the status of the order number that the DepositConsume reply returned.
        String action = "Deposit/GetOrderStatus" + "?id=" + orderNo;
        OkHttpClientManager client = OkHttpClientManager.getInstance();
        client.getAsyn(action, new ResultBack<JsonMessage<ScanDepositPayStatusBean>>() {
            @Override
            public void onFailure(JsonMessage<ScanDepositPayStatusBean> data) {
                payFail(data.getMessage());
            }

            @Override
            public void onSuccess(JsonMessage<ScanDepositPayStatusBean> data) {
                ScanDepositPayStatusBean scanDepositPayStatusBean = data.getData();
                Log.d(TAG, "onSuccess: status:" + (scanDepositPayStatusBean == null ? null : scanDepositPayStatusBean.getStatus()) + "\t isSuccess:" + data.isSuccess());
                if (data.isSuccess()) {
                    int status = Integer.parseInt(scanDepositPayStatusBean.getStatus());
                    // Each waiting reply sends the next request right away with the same order
                    // number, so polling goes on until a final status or a failure arrives.
                    if (status == STATUS_WAITING)
                        checkStatus(orderNo);
                    else if (status == STATUS_SUCCEED || status < 0) {
                        //succeed or fail
                        goToNotice(scanDepositPayStatusBean);
                    }
                } else {
                    payFail(data.getMessage());
                }
            }
        }, new AsyncNoticeBean(false, "",
                this), this);
    }

    private void payFail(String msg) {
        // Closes any dialog the base class shows, lifts the cover, shows the server's message and
        // restarts scanning so the payment can be tried again with a new scan.
        dissMissDialoge();
        layCover.setVisibility(View.GONE);
        ShowToast(msg);
        scanManager.reScan();
    }

    private String getCur36OrderNo() {
        // Worked example: a 13-digit time such as 1234567890123 takes substring(13) of the 35
        // zeros, which leaves 22 zeros in front of the digits, 35 characters in all; the result
        // stays 35 wide for any time of 1 to 35 digits.
        long ticket = System.currentTimeMillis();
        String strb = ticket + "";
        strb = "00000000000000000000000000000000000".substring(strb.length()) + strb;
        return strb;

    }
}
