/*
 * Scans a customer's payment code with the camera and either hands the code back to the caller or
 * uses it to pay a fuel consumption order. findViews builds the views, the loading animation and
 * the ScanManager. init, the listeners and the lifecycle callbacks then drive that ScanManager, so
 * findViews must run first. initGetData reads the amount, the mode flag and the order bean from
 * the launching intent. Each decoded code reaches scanResult, which in full mode fills the order
 * bean, checks its amounts and posts it. A waiting result is polled by getOrderStatus, a final one
 * opens LicensePlatePayNoticeAct, and a failure goes through payFail, which restarts scanning.
 */
package com.draderel.busines.licenseplatepayment;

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

import com.google.zxing.Result;
import com.draderel.busines.cashierassistant.bean.ConnectEventBean;
import com.draderel.busines.licenseplatepayment.bean.GasConsumeBean;
import com.draderel.busines.licenseplatepayment.bean.GasResultBean;
import com.draderel.busines.main.MainAct;
import com.draderel.commonmodule.activity.App;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.utils.ArithHelper;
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

public class LicensePlateScannerPayAct extends BaseActivity implements ScanListener {

    /**
     * Order states read from GasResultBean. createOrder also assigns STATUS_CANCEL when the reply
     * reports failure, so such replies take the cancel path.
     */
    private static final short STATUS_CANCEL = -2;
    public static final short STATUS_FAIL = -1;
    public static final short STATUS_SUCCEED = 1;
    private static final short STATUS_WAITING = 0;
    private static final String TAG = "LPScannerPayAct";
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    private ScanManager scanManager;
    private View rlContainer;
    private View rlScanframe;
    private ImageView imgLine;
    private ImageView ivLight;
    private ImageView ivSwitch;


    private SurfaceView sfvPreview;
    private Topbar mytopbar;
    private View layCover;
    private TextView tvTotalCash;
    /**
     * Amount shown on screen. It is passed on to the notice screen and, in createOrder, recorded
     * as the paid third-party add-value amount.
     */
    private String needMoney;
    private Topbar topbarA;
    /**
     * Order to be paid. createOrder fills it with the scanned code and posts it, and goToNotice
     * then passes it to the notice screen.
     */
    private GasConsumeBean gasConsumeBean;
    private Bundle bundle;
    /**
     * True when the caller only wants the scanned code back. In that case gasConsumeBean is never
     * read and no order is created.
     */
    private boolean onlyScan = false;
    private ImageView ivWechat;
    private ImageView ivAlipay;
    private ImageView ivUnionPay;
    private ImageView ivWing;
    private ImageView iv;
    private AnimationDrawable mAnimation;
    private TextView tv;

    @Override
    protected void findViews() {
        baseActLine.setVisibility(View.GONE);
        findViewById(R.id.basic_title_line).setVisibility(View.GONE);
        // The screen stays on while the camera waits for a code.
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
        ivAlipay = (ImageView) $(R.id.ivAlipay);
        ivUnionPay = (ImageView) $(R.id.ivUnionPay);
        ivWing = (ImageView) $(R.id.ivWing);

        iv = (ImageView) $(R.id.id_tv_image);
        // Twelve frames of 100 ms each, looping without end, give a spinner with a 1.2 second
        // cycle.
        mAnimation = new AnimationDrawable();
        //向AnimationDrawable类中添加一帧动画
        mAnimation.addFrame(this.getResources().getDrawable(R.drawable.loading_01), 100);
        mAnimation.addFrame(this.getResources().getDrawable(R.drawable.loading_02), 100);
        mAnimation.addFrame(this.getResources().getDrawable(R.drawable.loading_03), 100);
        mAnimation.addFrame(this.getResources().getDrawable(R.drawable.loading_04), 100);
        mAnimation.addFrame(this.getResources().getDrawable(R.drawable.loading_05), 100);
        mAnimation.addFrame(this.getResources().getDrawable(R.drawable.loading_06), 100);
        mAnimation.addFrame(this.getResources().getDrawable(R.drawable.loading_07), 100);
        mAnimation.addFrame(this.getResources().getDrawable(R.drawable.loading_08), 100);
        mAnimation.addFrame(this.getResources().getDrawable(R.drawable.loading_09), 100);
        mAnimation.addFrame(this.getResources().getDrawable(R.drawable.loading_10), 100);
        mAnimation.addFrame(this.getResources().getDrawable(R.drawable.loading_11), 100);
        mAnimation.addFrame(this.getResources().getDrawable(R.drawable.loading_12), 100);
        mAnimation.setOneShot(false);
        iv.setBackgroundDrawable(mAnimation);
        if (mAnimation != null && !mAnimation.isRunning())
            mAnimation.start();
        tv = ((TextView) findViewById(R.id.id_tv_loadingmsg));
        tv.setText("正在交易中，请稍后...");

        // This activity is passed as the ScanListener, so decoded codes arrive in scanResult and
        // decoding errors in scanError.
        scanManager = new ScanManager(this, sfvPreview, rlContainer, rlScanframe, imgLine, 768, this);
    }

    @Override
    protected void initGetData() {
        // Precondition: the launching intent must carry an "intent_bundle" extra. Without it
        // getBundleExtra returns null and reading needMoney throws.
        bundle = getIntent().getBundleExtra("intent_bundle");
        needMoney = bundle.getString("needMoney");
        onlyScan = bundle.getBoolean("onlyScan");
        if (!onlyScan)
            gasConsumeBean = (GasConsumeBean) bundle.getParcelable("gasConsumeBean");
        tvTotalCash.setText(needMoney);
    }

    @Override
    protected void init() {
        // The camera-switch button shows only when the device has a front camera.
        ivSwitch.setVisibility(scanManager.hasFrontCamera() ? View.VISIBLE : View.GONE);
        // Each payment icon shows only when the permission lookup yields text that Boolean.valueOf
        // reads as true, which means "true" in any letter case. Any other value, null included,
        // hides the icon.
        boolean isWehcatAble = Boolean.valueOf(Utils.GetSubPermition(App.getInstance().getmPermition(), "Parameter", "IsWeixinpay"));
        boolean isAlipayAble = Boolean.valueOf(Utils.GetSubPermition(App.getInstance().getmPermition(), "Parameter", "IsAlipay"));
        boolean isUnionAble = Boolean.valueOf(Utils.GetSubPermition(App.getInstance().getmPermition(), "Parameter", "IsUnionpay"));
        boolean isWingAble = Boolean.valueOf(Utils.GetSubPermition(App.getInstance().getmPermition(), "Parameter", "IsBestpay"));
        ivWechat.setVisibility(isWehcatAble ? View.VISIBLE : View.GONE);
        ivAlipay.setVisibility(isAlipayAble ? View.VISIBLE : View.GONE);
        ivUnionPay.setVisibility(isUnionAble ? View.VISIBLE : View.GONE);
        ivWing.setVisibility(isWingAble ? View.VISIBLE : View.GONE);

        // Registered here and unregistered in onDestroy, so controlEventBus receives events from
        // init until the activity is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void widgetListener() {
        mytopbar.setTopbarClickListen(new Topbar.topbarClickListen() {
            @Override
            public void onleftClick() {
                finish();
            }

            @Override
            public void onrightClick() {

            }
        });
        ivLight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (scanManager.switchLightB())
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

        // While a payment is in progress the user leaves through this bar. Because the outcome may
        // already be recorded, it asks for confirmation before opening MainAct and closing this
        // screen.
        topbarA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdDialog.Builder builder = new AdDialog.Builder(context);
                builder.setTitle("提示");
                builder.setMessage("交易有可能成功,可在单据中查看,是否返回?");
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        switchToActivity(LicensePlateScannerPayAct.this, MainAct.class);
                        finish();
                    }
                });
                builder.setNegativeButtion("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }
        });
        // 返回 takes its own taps: it leaves as a tap on the bar does
        topbarA.getLeftTextView().setOnClickListener(v -> topbarA.performClick());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume and onPause forward to the matching ScanManager methods, tying camera work to
        // the visible lifetime.
        scanManager.onResume();
        // Flash availability is checked on every resume. Without a flash the light button becomes
        // INVISIBLE, so it keeps its layout space.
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
    public void scanResult(Result result, Bundle bundle) {
        String qrcode = result.getText();
        Log.d(TAG, "scanResult: qrcode:" + qrcode);
        // An empty code stops here with a toast.
        if (TextUtils.isEmpty(qrcode)) {
            ShowToast("二维码为空");
            return;
        }
        // An empty amount only shows a toast; processing continues below.
        if (TextUtils.isEmpty(needMoney)) {
            ShowToast("消费金额为空");
        }
        // In scan-only mode the code goes back to the caller as the "dynamicId" extra on the
        // launching intent, with RESULT_OK.
        if (onlyScan) {
            Intent intent = getIntent();
            intent.putExtra("dynamicId", qrcode);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            createOrder(qrcode);
        }
    }

    @Override
    public void scanError(Exception e) {
        Log.d(TAG, "scanError " + e.getMessage());
        ShowToast(e.getMessage());
    }


    /**
     * Asks ScanManager to decode again. onRestart calls this, so scanning resumes after the user
     * returns from another screen.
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

    /**
     * Runs on the main thread because it changes a view. Only events of type 102 act here: the
     * light button shows when event.is() is true and is removed otherwise.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void controlEventBus(ConnectEventBean event) {
        Log.d(TAG, "controlEventBus: get event bus");
        if (event.getDateType() == 102) {
            ivLight.setVisibility(event.is() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult -- requestCode:" + requestCode + "\t resultCode:" + resultCode);
    }

    private void createOrder(String qrcode) {
        // The cover is shown while the order is processed; payFail hides it again.
        layCover.setVisibility(View.VISIBLE);
        // The scanned code serves as both the dynamic payment code and the client order number.
        gasConsumeBean.setDynamicId(qrcode);
        gasConsumeBean.setClientOrderNo(qrcode);
        // When an add-value model is attached, it records the payment type derived from the code's
        // prefix and the displayed amount.
        if (gasConsumeBean.getGasAddValueModel() != null) {
            gasConsumeBean.getGasAddValueModel().setThirdPayTypeAddValue(getThirdPayType(qrcode));
            gasConsumeBean.getGasAddValueModel().setPaidThirdPayAddValue(needMoney);
        }
        // A zero total is refused before any request is made.
        if (Utils.compareNumer(gasConsumeBean.getTotalMoney(), "0") == 0) {
            ShowToast("买单金额不能为0，请重新操作");
            return;
        }
        // Adds ten amount fields in turn with ArithHelper.add: paid third pay, oil decrease, lock
        // oil price, coupon, value, point, full cut, discount, money and preferential money. The
        // sum must equal the total. Example: a total of 100 with third pay 80, coupon 20 and the
        // rest 0 sums to 100 and passes. A third pay of 79 would sum to 99 and stop here.
        String totalCash = ArithHelper.add(ArithHelper.add(ArithHelper.add(ArithHelper.add(ArithHelper.add(ArithHelper.add(ArithHelper.add(ArithHelper.add(ArithHelper.add(gasConsumeBean.getPaidThirdPay(), gasConsumeBean.getPaidOilDecrease()).toString(), gasConsumeBean.getPaidLockOilPrice()).toString(), gasConsumeBean.getPaidCoupon()).toString(), gasConsumeBean.getPaidValue()).toString(), gasConsumeBean.getPaidPoint()).toString(), gasConsumeBean.getPaidFullCut()).toString(), gasConsumeBean.getPaidDiscount()).toString(), gasConsumeBean.getPaidMoney()).toString(), gasConsumeBean.getPreferentialMoney()).toString();
        if (Utils.compareNumer(gasConsumeBean.getTotalMoney(), totalCash) != 0) {
            ShowToast("结账金额计算有误，请返回重新操作");
            return;
        }
        String gasConsumePost = JsonParse.toJsonString(gasConsumeBean);
        OkHttpClientManager.getInstance().postAsync("GasStationPlugin/GasConsume",
                gasConsumePost, new ActResultCallback<JsonMessage<GasResultBean>>() {

                    @Override
                    public void onFailure(final JsonMessage<GasResultBean> post1Result) {
                        payFail(post1Result.getMessage());
                    }

                    @Override
                    public void onSuccess(JsonMessage<GasResultBean> post1Result) {
                        final GasResultBean gasResultBean = post1Result.getData();
                        // A non-successful reply is given STATUS_CANCEL, so it falls to payFail
                        // with the server message.
                        final int status = post1Result.isSuccess() ? gasResultBean.getStatus() : STATUS_CANCEL;
                        if (post1Result.isSuccess() && status != STATUS_CANCEL) {
                            // STATUS_WAITING starts polling at attempt 1. Every other status opens
                            // the notice screen, including values outside the four constants.
                            if (gasResultBean.getStatus() == STATUS_WAITING) {
                                getOrderStatus(gasResultBean.getOrderno(), 1);
                            } else if (status == STATUS_SUCCEED ||
                                    status == STATUS_FAIL) {
                                goToNotice(gasResultBean);
                            } else {
                                goToNotice(gasResultBean);
                            }
                        } else {
                            payFail(post1Result.getMessage());
                        }
                    }
                }, new AsyncNoticeBean(false, "", this), this);
    }

    /**
     * Passes the result, the amount and the order bean to the notice screen, then closes this one.
     * The result is null when polling has run out.
     */
    private void goToNotice(GasResultBean gasResultBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("notice", gasResultBean);
        bundle.putString("needMoney", needMoney);
        bundle.putParcelable("gasConsumeBean", gasConsumeBean);
        switchToActivity(LicensePlateScannerPayAct.this, LicensePlatePayNoticeAct.class, bundle);
        finish();
    }

    /**
     * Polls the order until it leaves STATUS_WAITING, with at most five requests. Attempts 1 to 5
     * each fetch the status, and a waiting reply calls again from its callback with the count plus
     * one. Example: five waiting replies lead to a call with 6, which opens the notice screen with
     * a null result.
     */
    private void getOrderStatus(String orderNo, int retryCount) {
        if (retryCount > 5) {
            goToNotice(null);
            return;
        }

        String path = "GasStationPlugin/GetGasOrderStatus/" + orderNo;
        OkHttpClientManager.getInstance().getAsyn(path, new ResultBack<JsonMessage<GasResultBean>>() {
            @Override
            public void onFailure(JsonMessage<GasResultBean> bean) {
                payFail(bean.getMessage());
            }

            @Override
            public void onSuccess(JsonMessage<GasResultBean> bean) {
                GasResultBean orderData = bean.getData();
                Log.d(TAG, "onSuccess: status:" + (orderData != null ? orderData.getStatus() : null) + "\t isSuccess:" + bean.isSuccess());

                if (bean.isSuccess()) {
                    int status = orderData.getStatus();
                    // Unlike createOrder, polling sends a cancelled order to payFail with the
                    // order's fail reason, and it does the same for any status outside the four
                    // constants. Only a success or fail status opens the notice screen.
                    if (status == STATUS_CANCEL) {
                        payFail(orderData.getFailReason());
                    } else {
                        if (status != STATUS_WAITING) {
                            if (status == STATUS_SUCCEED ||
                                    status == STATUS_FAIL) {
                                goToNotice(orderData);
                            } else {
                                payFail(orderData.getFailReason());
                            }
                        } else {
                            getOrderStatus(orderNo, retryCount + 1);
                        }
                    }
                } else {
                    payFail(bean.getMessage());
                }
            }
        }, new AsyncNoticeBean(false, "", this), this);
    }

    /**
     * Shared failure path. It closes any progress dialog, hides the cover, shows the message and
     * restarts scanning so the customer can present a code again.
     */
    private void payFail(String msg) {
        dissMissDialoge();
        layCover.setVisibility(View.GONE);
        ShowToast(msg);
        scanManager.reScan();
    }

    /**
     * Rules apply in order. A code starting with 92 or 36 maps to elecsocialSecurityPay, then any
     * code containing a colon maps to elecHealthPay, then the first character picks the wallet.
     * Example: "28..." yields aliPay, and an unlisted first character yields the empty string.
     * qrcode must be non-empty for substring; scanResult ensures this before createOrder runs.
     */
    private String getThirdPayType(String qrcode) {
        String thirdPayType = "";
        if (qrcode.startsWith("92") || qrcode.startsWith("36")) {
            thirdPayType = "elecsocialSecurityPay";
        } else if (qrcode.contains(":")) {
            thirdPayType = "elecHealthPay";
        } else {
            String payTypeNumber = qrcode.substring(0, 1);
            if (payTypeNumber.equals("1")) {
                //微信
                thirdPayType = "weChatPay";
            } else if (payTypeNumber.equals("2")) {
                //支付宝
                thirdPayType = "aliPay";
            } else if (payTypeNumber.equals("5")) {
                //翼支付
                thirdPayType = "bestPay";
            } else if (payTypeNumber.equals("6")) {
                //银联
                thirdPayType = "unionPay";
            }
        }
        return thirdPayType;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_licenseplate_pay_scanner;
    }

}
