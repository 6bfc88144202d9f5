/*
 * Abstract base activity that wraps every screen in a shared shell layout: a top bar, a segment
 * view, a content container, an empty-state view and a network-error view. onCreate inflates the
 * subclass layout into the container, registers the activity with App, and then calls the subclass
 * hooks in a fixed order: onViewCreated, findViews, initGetData, init, widgetListener and
 * addTopbar. A connectivity receiver shows the error view while offline and calls freshPage once a
 * link returns; onDestroy undoes that registration. Request callbacks drive one shared loading
 * dialog, and helpers cover navigation, alerts, logout, price text, printing and file upload.
 */
package com.draderel.commonmodule.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.okhttp.Request;
import com.draderel.busines.hardwarefactory.HardwareManager;
import com.draderel.busines.login.LoginAct;
import com.draderel.busines.main.MainAct;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.ResultBack;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.database.DatabaseHelper;
import com.draderel.commonmodule.fileupload.AliPolicy;
import com.draderel.commonmodule.fileupload.UploadFileUtils;
import com.draderel.commonmodule.mqtt.MqttPushMsgService;
import com.draderel.commonmodule.receiver.alipush.AlipushMessageReceiver;
import com.draderel.commonmodule.utils.CacheUtils;
import com.draderel.commonmodule.utils.FileUtils;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.view.AlertDialog;
import com.draderel.commonmodule.view.EmptyStatusView;
import com.draderel.commonmodule.view.PopUpdateView;
import com.draderel.commonmodule.view.SegmentControlView;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.commonmodule.weidget.LoadingDialog;
import com.draderel.easystore.R;

import java.math.BigDecimal;

/**
 * Subclasses supply the content layout and the abstract hooks; the view fields are filled in
 * onCreate before any hook runs.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected SegmentControlView segmentview;
    public Topbar topbar;
    protected ImageLoader imageLoader;
    protected PopupWindow popNotice;
    protected String fromActivity;
    protected EmptyStatusView emptyStatusView;
    public LinearLayout mcontentView;
    protected Context context;
    public View layNetError;
    protected View baseActLine;
    protected View layCenter;

    private DatabaseHelper db = null;

    /**
     * Creates the helper on first call from the application context, so it does not hold this
     * activity; later calls return the cached field.
     */
    public DatabaseHelper getDB() {
        if (null == db) {
            synchronized (BaseActivity.class) {
                db = DatabaseHelper.getInstanece(getApplicationContext());
            }
        }
        return db;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws when content
        // has already been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        context = this;
        setContentView(R.layout.basic_layout);

        // Lifts StrictMode thread checks on API levels above 9, so disk or network work on the
        // main thread is not flagged.
        if (android.os.Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        // These lookups depend on basic_layout having been set just above; before that they would
        // return null.
        baseActLine = findViewById(R.id.baseact_line);
        layCenter = findViewById(R.id.layCenter);
        segmentview = findViewById(R.id.segmentview);
        topbar = (Topbar) findViewById(R.id.basic_topbar);
        mcontentView = (LinearLayout) findViewById(R.id.basic_contentView);
        emptyStatusView = findViewById(R.id.emptystatus_view);
        layNetError = findViewById(R.id.layNetError);

        // A return of 0 means the subclass has no layout of its own; otherwise the inflated view
        // is added to fill the container's width and height.
        if (getContentViewId() != 0) {
            View contentView = LayoutInflater.from(context).inflate(getContentViewId(), null);
            mcontentView.addView(contentView, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        // Registers this activity with the App instance; onDestroy removes it again.
        app = App.getInstance();
        app.addInstance(this);

        // The dialog is built before the hooks run, so findViews, init and the others can already
        // call showDialoge.
        lDialog = new LoadingDialog(this);

        imageLoader = ImageLoader.getInstance();
        // Views are found before data is fetched and listeners are bound, and addTopbar runs last
        // so it can use everything the hooks have set up.
        onViewCreated();
        findViews();
        initGetData();
        init();
        widgetListener();

        addTopbar();


        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(myNetReceiver, intentFilter);
    }


    /**
     * Return a layout resource id, or 0 to leave the content container empty.
     */
    protected abstract int getContentViewId();

    protected abstract void initGetData();

    protected abstract void findViews();

    protected abstract void widgetListener();

    protected abstract void init();

    protected void onViewCreated() {
    }

    /**
     * 添加标题栏
     */
    public void addTopbar() {
    }

    /**
     * Called by the connectivity receiver when a connection comes back after an outage; the
     * default does nothing.
     */
    protected void freshPage() {

    }

    /**
     * 启动动画
     */
    protected void overridpendTransition() {
    }

    /**
     * 加载中对话框start ********************
     */
    private LoadingDialog lDialog;

    public void showDialoge(String msgText) {
        showDialoge(msgText, true);
    }

    /**
     * A true value leaves the dialog's current cancelable setting untouched, so after one
     * non-cancelable call the dialog stays non-cancelable for later calls.
     */
    public void showDialoge(String msgText, boolean cancelable) {
        if (lDialog != null) {
            lDialog.setMsg(msgText);
            if (!cancelable) {
                lDialog.setCancelable(cancelable);
            }
            lDialog.show();
        }
    }

    /**
     * Any exception from dismissing, for example when the window is already gone, is swallowed.
     */
    public void dissMissDialoge() {
        try {
            if (lDialog != null && lDialog.isShowing())
                lDialog.dismiss();
        } catch (Exception e) {
        }
    }

    // ===============抽取界面部分
    public void switchToActivity(Context context, Class<?> destClass) {
        Intent intent = new Intent(context, destClass);
        startActivity(intent);
        overridpendTransition();
    }

    /**
     * The bundle goes under the key "intent_bundle", so the target must read it from that key.
     */
    public void switchToActivity(Context context, Class<?> destClass, Bundle bundle) {
        Intent intent = new Intent(context, destClass);
        intent.putExtra("intent_bundle", bundle);
        startActivity(intent);
        overridpendTransition();
    }

    /**
     * A null bundle adds no extra; the result comes back through onActivityResult with this
     * requestCode.
     */
    public void switchToActivityForResult(Context context, Class<?> destClass, Bundle bundle, int requestCode) {
        Intent intent = new Intent(context, destClass);
        if (bundle != null) {
            intent.putExtra("intent_bundle", bundle);
        }
        startActivityForResult(intent, requestCode);
        overridpendTransition();
    }

    /**
     * A null intent is ignored and no transition runs.
     */
    public void switchToActivityForResult(Intent intent, int requestCode) {
        if (intent != null) {
            startActivityForResult(intent, requestCode);
            overridpendTransition();
        }

    }

    /**
     * 提示信息
     */
    private Toast toast;

    /**
     * Builds a fresh short toast on each call.
     */
    public void ShowToast(String info) {
        Toast.makeText(BaseActivity.this, info, Toast.LENGTH_SHORT).show();
    }

    /**
     * unregisterReceiver throws IllegalArgumentException if the receiver is not registered, and
     * that is caught here; lDialog is then cleared so later dialog calls do nothing.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        dissMissDialoge();
        try {
            if (myNetReceiver != null) unregisterReceiver(myNetReceiver);
        } catch (IllegalArgumentException iae) {

        }


        lDialog = null;
        if (app != null) {
            app.removeInstance(this);
        }

    }

    /**
     * 回到首页
     */
    protected void backMainAct(Context context, Class<?> cMainAct) {
        Intent intent = new Intent();
        intent.setClass(context, cMainAct);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }


    /**
     * Uses BigDecimal.toString, so new BigDecimal("12.50") gives "¥ 12.50" and a null gives "¥
     * null".
     */
    protected String appendDollar(BigDecimal payPrice) {
        return "¥ " + payPrice;
    }

    protected String appendDollarStr(String payPrice) {
        return "¥ " + payPrice;
    }

    /**
     * Uses Java's double-to-string form, so 3 becomes "¥ 3.0" and 0.1 becomes "¥ 0.1".
     */
    protected String appendDollarStr(double payPrice) {
        return appendDollarStr(payPrice + "");
    }

    protected String appendDollarStr(int payPrice) {
        return appendDollarStr(payPrice + "");
    }


    private App app;

// ---------------------------------------------------------

    @SuppressWarnings("unchecked")
    protected <T extends View> T $(int id) {
        return (T) findViewById(id);
    }

    protected void popNotice(String text) {
        popNotice(text, false);
    }

    /**
     * Builds a full-screen, focusable popup anchored to the top bar's window, so it needs topbar
     * set by onCreate; each call replaces the popNotice field with a new popup.
     */
    public void popNotice(String text, final boolean isLoginOut) {
        View popupview = LayoutInflater.from(context).inflate(R.layout.pop_extractcash, null);
        TextView tv_notice = (TextView) popupview.findViewById(R.id.popextractcash_text_notice);
        TextView tv_sure = (TextView) popupview.findViewById(R.id.popextractcash_text_sure);
        popNotice = new PopupWindow(popupview, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        popNotice.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popNotice.showAtLocation(topbar, Gravity.CENTER, 0, 0);
        tv_notice.setText(text);
        // Without isLoginOut the sure button only dismisses. With it, it logs out: it clears push
        // state, stops the MQTT service if MainAct has a context, then goes to login.
        tv_sure.setOnClickListener(view -> {
            if (!isLoginOut) {
                popNotice.dismiss();
                return;
            }
            AlipushMessageReceiver.logout();
            if (MainAct.context != null) {
                if (Utils.isWorked(context, MqttPushMsgService.class.getName())) {
                    MqttPushMsgService.stopService(context);
                }
            }

            loginAgin();
            popNotice.dismiss();
        });
    }

    /**
     * Clears the stored "loginticket" value, opens LoginAct above any cleared activities, and
     * finishes this screen.
     */
    private void loginAgin() {
        CacheUtils.setPreferenceValue(context, "loginticket", "");

        Intent intent = new Intent();
        intent.setClass(context, LoginAct.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }


    protected PopupWindow upgradePop;
    protected PopUpdateView popUpdateView;

    /**
     * 关于本机升级通知
     *
     * @param noticeDate
     */
    public void initUpgradePop(String noticeDate) {
        popUpdateView = new PopUpdateView(context, null);
        popUpdateView.setNoticeDate(noticeDate);
        upgradePop = new PopupWindow(popUpdateView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
        upgradePop.setAnimationStyle(R.style.PopupAnimation);
        upgradePop.showAtLocation(topbar, Gravity.CENTER, 0, 0);
        upgradePop.setOutsideTouchable(true);
        upgradePop.setBackgroundDrawable(new BitmapDrawable());// 这是为了点击“别的区域”能使它消失
        upgradePop.setFocusable(true);
    }

    /**
     * A null Boolean throws NullPointerException on unboxing.
     */
    public void showTitle(Boolean isShow) {
        topbar.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Shared state of the connectivity receiver below.
     */
    private ConnectivityManager mConnectivityManager;
    private NetworkInfo netInfo;
    /**
     * True only after the receiver has seen no usable network; it makes a connected broadcast act
     * only after an outage.
     */
    private boolean netError = false;

    /**
     * With no usable network, it shows layNetError and sets netError. A WIFI, ETHERNET or MOBILE
     * network arriving while netError is set hides the view, calls freshPage once and clears the
     * flag. For example, if Wi-Fi drops and mobile data then connects, the view appears, and then
     * hides once with a single refresh. Other network types leave the view and flag as they are.
     */
    private BroadcastReceiver myNetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                netInfo = mConnectivityManager.getActiveNetworkInfo();
                if (netInfo != null && netInfo.isAvailable()) {
                    if (netError == false) return;
                    String name = netInfo.getTypeName();
                    if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        layNetError.setVisibility(View.GONE);
                        Log.d("jack_ccc", "onReceive: ============no  way===========");
                        freshPage();
                        netError = false;

                    } else if (netInfo.getType() == ConnectivityManager.TYPE_ETHERNET) {
                        layNetError.setVisibility(View.GONE);
                        Log.d("jack_ccc", "onReceive: ============no  way===========");
                        freshPage();
                        netError = false;
                    } else if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                        layNetError.setVisibility(View.GONE);
                        Log.d("jack_ccc", "onReceive: ============no  way===========");
                        freshPage();
                        netError = false;
                    }
                } else {
                    layNetError.setVisibility(View.VISIBLE);
                    netError = true;
                }
            }
        }
    };

    /**
     * The shorter overloads fill in a default title and button label and pass down to the
     * three-argument form.
     */
    protected void showMsg(String msg) {
        if (context == null) return;
        showMsg("提示", msg);
    }

    public void showMsg(String title, String msg) {
        if (context == null) return;
        showMsg(title, msg, "确定");
    }

    /**
     * The one button's listener has no code of its own; any exception while building or showing
     * the dialog is printed and dropped.
     */
    protected void showMsg(String title, String msg, String btnTitle) {
        if (context == null) return;
        try {
            new AlertDialog(context).builder().setTitle(title).setMsg(msg).setNegativeButton(btnTitle, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            })
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Confirm dialog: the caller's listener runs on the positive button, and the negative button's
     * listener has no code of its own.
     */
    protected void showMsg(String title, String msg, View.OnClickListener onClickListener) {
        if (context == null) return;
        try {
            new AlertDialog(context).builder().setTitle(title).setMsg(msg).setPositiveButton("确定", onClickListener).setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            })
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Both button labels and both listeners come from the caller.
     */
    protected void showMsgWithButtonTitle(String title, String msg, String titleNegative, String titlePositive, View.OnClickListener cancelListener, View.OnClickListener okListener) {
        if (context == null) return;
        try {
            new AlertDialog(context).builder().setTitle(title).setMsg(msg).setPositiveButton(titlePositive, okListener).setNegativeButton(titleNegative, cancelListener)
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A single button with a confirm label that runs the caller's listener.
     */
    protected void showMsgO(String title, String msg, View.OnClickListener onClickListener) {
        if (context == null) return;
        try {
            new AlertDialog(context).builder().setTitle(title).setMsg(msg).setNegativeButton("确认", onClickListener).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 自动打印小票
     *
     * @param html
     */
    public void autoPrint(String html) {
        if (CacheUtils.getBoolean(this, Utils.getBussinessStr(this, "_print"), true)) {
            print(html);
        }
    }

    /**
     * Passes the receipt content under "url", with isManual true, to whichever print activity
     * HardwareManager's print mode selects.
     */
    public void print(String html) {
        Bundle bundle = new Bundle();
        bundle.putString("url", html);
        bundle.putBoolean("isManual", true);
        switchToActivity(this, HardwareManager.getInstance().getPrintMode(), bundle);
    }

    /**
     * 上传文件
     */
    public void uploadFile(final String path, final UploadFileUtils.UploadListener listener) {
        //上传文件url地址
        String url = "Settings/GetPostPolicy?ext=" + FileUtils.getFileType(path);
        OkHttpClientManager.getInstance().getAsyn(url, new ActUploadResultCallback<JsonMessage<AliPolicy>>() {
            @Override
            public void onFailure(JsonMessage<AliPolicy> model) {
                if (listener != null) {
                    listener.onFail("获取上传文件信息失败");
                }
            }

            @Override
            public void onSuccess(JsonMessage<AliPolicy> model) {
                if (model.isSuccess()) {
                    UploadFileUtils.upload(model.getData(), path, listener);
                } else {
                    if (listener != null) {
                        listener.onFail("获取上传文件信息失败");
                    }
                    Toast.makeText(BaseActivity.this.context, model.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }, new AsyncNoticeBean(false, "上传文件中...", context), context);
    }


    /**
     * 网络请求回调处理封装异步任务
     *
     * @param <T> 解析结果类型
     */
    public abstract class ActResultCallback<T> extends ResultBack<T> {
        @Override
        public void onBefore(Request request, AsyncNoticeBean asyncNoticeBean) {
            super.onBefore(request, asyncNoticeBean);
            if (asyncNoticeBean.isShow()) {
                showDialoge(asyncNoticeBean.getMessage());
            }
        }

        @Override
        public void onAfter() {
            super.onAfter();
            dissMissDialoge();
        }
    }

    /**
     * 网络请求回调处理封装异步任务
     *
     * @param <T> 解析结果类型
     */
    public abstract class ActUploadResultCallback<T> extends ResultBack<T> {
        @Override
        public void onBefore(Request request, AsyncNoticeBean asyncNoticeBean) {
            super.onBefore(request, asyncNoticeBean);
            if (asyncNoticeBean.isShow()) {
                showDialoge(asyncNoticeBean.getMessage());
            }
        }

        @Override
        public void onAfter() {
            super.onAfter();
        }
    }
}
