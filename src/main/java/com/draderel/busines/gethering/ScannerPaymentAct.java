/*
 * Shows a camera scanner for a checkout amount passed in through the intent bundle, reads a
 * payment code and turns it into a charge. findViews builds the views, the looping loading
 * animation and the ScanManager. initGetData reads the amounts. init needs the ScanManager from
 * findViews; it sets the camera and payment icons from permissions and registers on EventBus,
 * which onDestroy undoes. Each scanned code goes through scanResult to createOrder, which shows
 * the cover, posts the code with both amounts and, while the server reports waiting, hands the
 * order number to checkStatus to poll. A final result opens PayNoticeAct and closes the screen,
 * while a failure hides the cover and restarts scanning through payFail.
 */
package com.draderel.busines.gethering;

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
import com.draderel.busines.gethering.bean.ScanPayStatus;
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

/**
 * 扫码收款界面
 */

public class ScannerPaymentAct extends BaseActivity implements ScanListener {
    private static final String TAG = "ScannerPaymentAct";
    /**
     * Amount to charge as read from the bundle; it is sent as-is in createOrder and copied into
     * the result passed to PayNoticeAct.
     */
    String totalCash;
    /**
     * Undiscounted part of the amount; scanResult replaces a null or empty value with "0" before
     * any request.
     */
    String nodisCount;

    // 支付方式
    private ImageView ivWechat, ivAlipay, ivUnionPay, ivWing;

    // 交易中的遮罩层
    private View layCover;


    //摄像头扫码部分
    private SurfaceView sfvPreview;
    private View rlContainer; //整个二维码扫描区域
    private View rlScanframe; //扫描框区域
    private ImageView imgLine; //扫描线

    /**
     * Frame animation used as the loading image while a payment is in progress; built and started
     * once in findViews.
     */
    private AnimationDrawable mAnimation;

    private Topbar mytopbar;// 标题控件
    private ImageView ivLight, ivSwitch, iv;

    private TextView tv;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Drives the camera preview and decoding, calling back scanResult or scanError; it is asked to
     * reScan after each failure and on restart.
     */
    private ScanManager scanManager;
    /**
     * Holds the intent bundle; it is only read in initGetData.
     */
    private Bundle bundle;
    private TextView tvTotalCash;
    /**
     * Bar shown over the scanner; a tap on it asks whether to leave for MainAct.
     */
    private Topbar topbarA;

    @Override
    protected void findViews() {
        baseActLine.setVisibility(View.GONE);
        findViewById(R.id.basic_title_line).setVisibility(View.GONE);

        // Keeps the display on for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        //摄像头扫码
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

        //支付方式
        ivWechat = (ImageView) $(R.id.ivWechat);
        ivAlipay = (ImageView) $(R.id.ivAlipay);
        ivUnionPay = (ImageView) $(R.id.ivUnionPay);
        ivWing = (ImageView) $(R.id.ivWing);


        iv = (ImageView)$(R.id.id_tv_image);

        // Twelve frames of 100 ms each give one 1.2 s cycle; setOneShot(false) makes it repeat
        // instead of stopping after one pass.
        mAnimation = new AnimationDrawable();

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
        iv.setBackgroundDrawable(mAnimation); // 需要响应的控件


        if (mAnimation != null && !mAnimation.isRunning()) {
            mAnimation.start();
        }

        tv = (TextView) findViewById(R.id.id_tv_loadingmsg);
        tv.setText("正在交易中，请稍后...");

        // Built last, after every view it takes has been found; init and the lifecycle methods
        // call it, so they depend on findViews having run first.
        scanManager = new ScanManager(this, sfvPreview, rlContainer, rlScanframe, imgLine
                , 768
                , this);

    }

    @Override
    protected void initGetData() {
        // 获取总金额和不打折金额
        bundle = getIntent().getBundleExtra("intent_bundle");
        totalCash = bundle.getString("totalCash");
        nodisCount = bundle.getString("nodisCount");

        tvTotalCash.setText(totalCash);


    }

    @Override
    protected void init() {
        // 是否有前置摄像头
        ivSwitch.setVisibility(scanManager.hasFrontCamera() ? View.VISIBLE : View.GONE);

        // 支付方式根据权限判断
        boolean isWX = Boolean.valueOf(Utils.GetSubPermition(App.getInstance().getmPermition(), "Parameter", "IsWeixinpay"));
        boolean isZFB = Boolean.valueOf(Utils.GetSubPermition(App.getInstance().getmPermition(), "Parameter", "IsAlipay"));
        boolean isYL = Boolean.valueOf(Utils.GetSubPermition(App.getInstance().getmPermition(), "Parameter", "IsUnionpay"));
        boolean isYZF = Boolean.valueOf(Utils.GetSubPermition(App.getInstance().getmPermition(), "Parameter", "IsBestpay"));
        ivWechat.setVisibility(isWX ? View.VISIBLE : View.GONE);
        ivAlipay.setVisibility(isZFB ? View.VISIBLE : View.GONE);
        ivUnionPay.setVisibility(isYL ? View.VISIBLE : View.GONE);
        ivWing.setVisibility(isYZF ? View.VISIBLE : View.GONE);

        //注册事件总线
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
                // The result of switchLightB picks the icon: true shows light_off, false shows
                // lignt.
                if (scanManager.switchLightB()) {
                    ivLight.setImageResource(R.drawable.light_off);
                } else {
                    ivLight.setImageResource(R.drawable.lignt);
                }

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
                // Leaving asks first because a payment already sent may still succeed; confirming
                // opens MainAct and closes this screen, while cancelling only dismisses the
                // dialog.
                AdDialog.Builder builder = new AdDialog.Builder(context);
                builder.setTitle("提示")
                        .setMessage("交易有可能成功,可在单据中查看,是否返回?")
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                switchToActivity(ScannerPaymentAct.this, MainAct.class);
                                finish();
                            }
                        }).setNegativeButtion("取消", new DialogInterface.OnClickListener() {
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
    protected int getContentViewId() {
        return R.layout.activity_scanner;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The scanner follows the activity lifecycle: it is resumed here and paused in onPause.
        scanManager.onResume();
        // Without a flash the light button is made invisible, which still keeps its space in the
        // layout.
        if (!scanManager.hasFlash(this)) {
            ivLight.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        scanManager.onPause();
    }

    /**
     * 调用摄像头扫描二维码返回的结果
     *
     * @param rawResult
     * @param bundle
     */
    @Override
    public void scanResult(Result rawResult, Bundle bundle) {
        // Empty decoded text stops here with a toast, and no request is sent.
        String qrCode = rawResult.getText();
        Log.d(TAG, "scanResult: qrcode:" + qrCode);
        if (TextUtils.isEmpty(qrCode)) {
            ShowToast("二维码为空");
            return;
        }

        // An empty amount only raises a toast; there is no return, so createOrder still runs with
        // that value.
        if (TextUtils.isEmpty(totalCash)) {
            ShowToast("消费金额为空");
        }

        // The field itself is changed, so goToNotice later also passes the defaulted "0".
        if (TextUtils.isEmpty(nodisCount)) {
            nodisCount = "0";
        }

        //1 构建请求参数并提交服务器
        createOrder(qrCode, totalCash, nodisCount);
    }

    @Override
    public void scanError(Exception e) {
        // Decode or camera errors only show their message; scanning is not restarted here.
        Log.d(TAG, "scanError " + e.getMessage());
        ShowToast(e.getMessage());
    }

    public void startScan() {
        // Restarts decoding; it is called from onRestart when the screen comes back to the front.
        Log.d(TAG, "startScan");
        scanManager.reScan();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 实现事件总线
     *
     * @param eventBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void controlEventBus(ConnectEventBean eventBus) {
        // Only events of type 102 are acted on, where is() decides whether the light button is
        // shown or removed; other types are logged and ignored.
        Log.d(TAG, "controlEventBus: get event bus");


        //收到其他的event事件
        if (eventBus.getDateType() == 102) {
            //打开或者关闭补光灯
            boolean b = eventBus.is();
            ivLight.setVisibility(b ? View.VISIBLE : View.GONE);

        }


    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back from another activity restarts scanning so a new code can be read.
        startScan();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult -- requestCode:" + requestCode + "\t resultCode:" + resultCode);
    }

    /**
     * 创建收银订单
     *
     * @param qrcode
     * @param totalCash  总金额
     * @param noDisCount
     */
    private void createOrder(String qrcode, String totalCash, String noDisCount) {
        // The request body holds the scanned code under DynamicId plus both amounts as strings,
        // e.g. totalCash "25.00" and nodisCount "0".
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("DynamicId", qrcode);
        jsonObject.addProperty("totalCash", totalCash);
        jsonObject.addProperty("nodisCount", noDisCount);

        String params = JsonParse.toJsonString(jsonObject);

        // The cover stays up until payFail hides it or the screen closes on a final result.
        layCover.setVisibility(View.VISIBLE);

        OkHttpClientManager.getInstance().postAsync("CheckOut/BarCodeCosume", params, new ResultBack<JsonMessage<ScanPayStatus>>() {
            @Override
            public void onFailure(JsonMessage<ScanPayStatus> msg) {
                // A transport failure goes to payFail with the returned message, which also
                // rescans.
                payFail(msg.getMessage());
            }

            @Override
            public void onSuccess(JsonMessage<ScanPayStatus> msg) {
                ScanPayStatus data = msg.getData();
                // A refused reply or status -2 counts as failure; otherwise 0 starts polling, 1 or
                // -1 open the notice, and any other status matches no branch, leaving the cover
                // shown with no further call.
                if (!msg.isSuccess() || data.getStatus() == -2) {
                    payFail(msg.getMessage());
                } else {
                    int status = data.getStatus();
                    if (data.getStatus() == STATUS_WAITING) {
                        // 等待中,查询结果
                        checkStatus(data.getOrderno());
                    } else if (status == STATUS_SUCCEED || status == STATUS_FAIL) {
                        //交易成功/失败 跳转到提示界面
                        goToNotice(data);
                    }
                }
            }
        }, new AsyncNoticeBean(false, "", this), this);
    }

    // 查询支付结果
    public static final short STATUS_SUCCEED = 1;
    public static final short STATUS_FAIL = -1;
    private static final short STATUS_WAITING = 0;
    private static final short STATUS_CANCEL = -2;

    private void checkStatus(String orderNo) {
        // Polls with the order number taken from the BarCodeCosume reply, passed as the id query
        // parameter.
        String url = "CheckOut/GetOrderStatus?id=" + orderNo;
        OkHttpClientManager.getInstance().getAsyn(url, new ResultBack<JsonMessage<ScanPayStatus>>() {
            @Override
            public void onFailure(JsonMessage<ScanPayStatus> msg) {
                payFail(msg.getMessage());
            }

            @Override
            public void onSuccess(JsonMessage<ScanPayStatus> msg) {
                ScanPayStatus data = msg.getData();
                Log.d(TAG, "onSuccess: status:" + (data == null ? "null" : data.getStatus()) + "\t isSuccess:" + msg.isSuccess());
                // Each waiting reply sends a new query at once with the same order number, so
                // polling goes on until the status changes or a request fails; an unlisted status
                // matches no case and leaves the cover shown.
                if (msg.isSuccess()) {
                    int status = data.getStatus();
                    switch (status) {
                        // Cancelled orders only toast the fail reason and rescan, while failed and
                        // succeeded orders both open PayNoticeAct.
                        case STATUS_CANCEL: {
                            // 订单已取消,不跳转到提示界面也不跳转到单据界面
                            payFail(data.getFailReason());
                            break;
                        }
                        case STATUS_FAIL: {
                            // 跳转到提示界面
                            goToNotice(data);
                            break;
                        }
                        case STATUS_WAITING: {
                            // 等待中,再次查询结果
                            checkStatus(orderNo);
                            break;
                        }
                        case STATUS_SUCCEED: {
                            //交易成功,跳转到提示界面
                            Log.d(TAG, "onSuccess: -----finish page then go to notice page-------------");
                            goToNotice(data);
                        }

                    }
                }else {
                    payFail(msg.getMessage());
                }
            }

        }, new AsyncNoticeBean(false, "", this), this);
    }

    /**
     * 跳转到成功或者失败界面
     *
     * @param data
     */
    private void goToNotice(ScanPayStatus data) {
        // The amounts are set on the same ScanPayStatus object after it is put in the bundle, then
        // this screen finishes so back does not return to the scanner.
        Bundle bundle = new Bundle();
        bundle.putParcelable("notice", data);
        data.setTotalCash(totalCash);
        data.setNodisCount(nodisCount);
        switchToActivity(ScannerPaymentAct.this, PayNoticeAct.class, bundle);
        finish();

    }

    // 支付失败,隐藏遮罩并重新扫描
    private void payFail(String failReason) {
        // Closes any loading dialog, removes the cover, shows the reason and reopens scanning so
        // another code can be read.
        dissMissDialoge();
        layCover.setVisibility(View.GONE);
        ShowToast(failReason);
        scanManager.reScan();
    }

}
