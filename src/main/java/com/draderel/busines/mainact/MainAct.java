/*
 * Hosts the main screen as two fragments, a content pane and a menu pane, and passes business info
 * between them through the two fragment callback interfaces. The first time the window gains
 * focus, a version check runs. When that check ends, either with no update or after the user
 * answers the upgrade prompt, the shared handler gets message 0 and the activity fetches promotion
 * data, scales the promotion dialog's images to the screen width and shows the dialog once the
 * background image has loaded. A connectivity receiver toggles the content fragment's offline
 * banner, and EventBus device events either open the collections screen or set App.isConnectAssit;
 * both registrations are made in init and released in onDestroy.
 */
package com.draderel.busines.mainact;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.squareup.okhttp.Request;
import com.draderel.busines.activity.ActDialoge;
import com.draderel.busines.activity.ActiveAct;
import com.draderel.busines.cashierassistant.bean.ConnectEventBean;
import com.draderel.busines.login.WelcomeAct;
import com.draderel.busines.mainact.bean.ActDateBean;
import com.draderel.busines.mainact.bean.Businessinfo;
import com.draderel.busines.makecollections.CollectionsAct;
import com.draderel.commonmodule.activity.App;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.bean.Constant;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.ResultBack;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.download.DownloadUtil;
import com.draderel.commonmodule.interfaces.ChooseInterface;
import com.draderel.commonmodule.utils.ArithHelper;
import com.draderel.commonmodule.utils.CacheUtils;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.easystore.R;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainAct extends BaseActivity implements ContentFragment.onFragemntMenu, MenuFragment.onFragemntContent {
    private MenuFragment menuFragment;
    private ContentFragment contentFragment;
    private static final String TAG_CONTENT = "content";
    private static final String TAG_MENU = "menu";
    private Bundle bundle;
    /**
     * Static handle to the running screen, assigned in findViews; it holds whichever MainAct
     * instance ran findViews last.
     */
    public static MainAct context;
    private ConnectivityManager mConnectivityManager;
    private NetworkInfo netInfo;
    private ProgressDialog dialog;
    private String updateUrl;
    private ActDialoge actDialoge;
    private ImageView imageAct, imageGo, btnClose;
    //屏幕宽高
    private int widthScrren;
    private int heightScreen;
    private ActDateBean actDateBean;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_main_act;
    }

    @Override
    protected void findViews() {
        context = this;
        contentFragment = new ContentFragment();
        menuFragment = new MenuFragment();
        //获取管理器
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        //分别放上两个Fragment
        transaction.replace(R.id.main_content, contentFragment, TAG_CONTENT);
        transaction.replace(R.id.main_menu, menuFragment, TAG_MENU);
        //提交事务
        transaction.commit();
        Utils.dp2px(this, 130);
        actDialoge = new ActDialoge(context, R.layout.act_dialoge, R.style.PopDialoge);
        // The dialog's views and click handlers are wired once here; showActDialoge only resizes
        // and fills imageAct and imageGo, so this must run before any loadActDate result arrives.
        initActPodDialoge();
    }

    private void showActDialoge(ActDateBean actDateBean) {
        DisplayMetrics displayMetrics = getApplicationContext().getResources().getDisplayMetrics();
        widthScrren = displayMetrics.widthPixels;
        heightScreen = displayMetrics.heightPixels;
        if (String.valueOf(actDateBean.getBgWidth()) == null) {
            return;
        }
        //根据屏幕宽度计算出比例
        double imageProduct = ArithHelper.div(widthScrren, Utils.dp2px(context, actDateBean.getBgWidth() / 3)).doubleValue();
        //将图片的高度根据屏幕比例放大
        int finalBgHeight = getAutoSize(actDateBean.getBgHeight(), imageProduct);
        RelativeLayout.LayoutParams raltiveBackBg = new RelativeLayout.LayoutParams(widthScrren, finalBgHeight);

        imageAct.setLayoutParams(raltiveBackBg);

        //按钮距离背景底部的距离等比例放大
        int finalDistance = getAutoSize(actDateBean.getDistance(), imageProduct);

        //按钮的宽度和高度
        int btnWate = getAutoSize(actDateBean.getBtnWidth(), imageProduct);
        int btnHeight = getAutoSize(actDateBean.getBtnHeight(), imageProduct);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(btnWate, btnHeight);

        layoutParams.bottomMargin = finalDistance;
        // The bottom margin is measured from the top of the close button, because the go button is
        // laid out above it and centred horizontally.
        layoutParams.addRule(RelativeLayout.ABOVE, R.id.actdialoge_close);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        imageGo.setLayoutParams(layoutParams);

        Glide.with(context).load(actDateBean.getBtnImageSrc())
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(imageGo);
        // The dialog is shown only from onResourceReady, so it stays hidden if the background
        // image fails to load; returning false in both callbacks lets Glide still apply its normal
        // handling to imageAct.
        Glide.with(context).load(actDateBean.getActivityImageSrc()).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                actDialoge.show();
                return false;
            }
        }).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageAct);

    }

    //将图片等比例放大
    public int getAutoSize(double size, double product) {
        // Divides size by 3, multiplies by the factor through ArithHelper, truncates toward zero,
        // then converts with Utils.dp2px; e.g. size 150 and factor 1.2 give 50 * 1.2 = 60, so the
        // result is dp2px(60).
        double sizeNew = ArithHelper.mul((double) size / 3, product);
        int size_width = (int) sizeNew;
        return Utils.dp2px(context, size_width);
    }

    private void initActPodDialoge() {
        // Touches outside the dialog do not close it; the close button and the go button both
        // dismiss it.
        actDialoge.setCanceledOnTouchOutside(false);
        View view = actDialoge.getView();
        imageAct = view.findViewById(R.id.actdialoge_image);
        btnClose = view.findViewById(R.id.actdialoge_close);
        imageGo = view.findViewById(R.id.actdialoge_image_go);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actDialoge.dismiss();
            }
        });
        imageGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Reads the actDateBean field at click time, i.e. the data stored by the latest
                // successful loadActDate, and hands its URL to ActiveAct under the key ACTURL.
                bundle.putString("ACTURL", actDateBean.getUrl());
                switchToActivity(context, ActiveAct.class, bundle);
                actDialoge.dismiss();
            }
        });


    }

    public void loadActDate() {
        // The dialog is built only when the response reports success; an unsuccessful response or
        // a failed request leaves it unshown.
        OkHttpClientManager.getInstance().getAsyn("Interface/IsCanJoinActivity", new ActResultCallback<JsonMessage<ActDateBean>>() {
            @Override
            public void onSuccess(JsonMessage<ActDateBean> actRes) {
                if (actRes.isSuccess()) {
                    actDateBean = actRes.getData();
                    showActDialoge(actDateBean);
                }
            }

            @Override
            public void onFailure(JsonMessage<ActDateBean> actReq) {

            }
        }, new AsyncNoticeBean(false, "", context), context);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refreshes the content pane's realtime data whenever the activity comes back from the
        // stopped state.
        contentFragment.getRealtimeData(false);
    }

    @Override
    protected void initGetData() {
        bundle = getIntent().getBundleExtra("intent_bundle");
    }

    @Override
    protected void init() {
        //获取屏幕数据
        initScreeninfo();
        //开发者平台
        CrashReport.setUserId(context, CacheUtils.getStringpreferenceValue(context, "account"));

        // Besides the user ID, the same cached account is attached as a custom key to crash
        // reports.
        CrashReport.putUserData(context, "account", CacheUtils.getStringpreferenceValue(context, "account"));
        //加载网络状态
        IntentFilter intentFilter = new IntentFilter();
        // This action string is the value of ConnectivityManager.CONNECTIVITY_ACTION, which
        // myNetReceiver checks before acting.
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(myNetReceiver, intentFilter);
        //注册EventBus
        EventBus.getDefault().register(this);
    }


    /**
     * Time of the last back press that showed the exit hint; starting at 0 makes the first press
     * always show the hint.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (event.getAction() == event.ACTION_DOWN) {
                    // Two back presses within 2000 ms send the user to the home screen instead of
                    // finishing the activity; e.g. a second press 1500 ms later goes home, while
                    // one 2500 ms later shows the hint again and resets exitTime.
                    if ((System.currentTimeMillis() - exitTime) > 2000) {
                        ShowToast("再按一次退出程序");
                        exitTime = System.currentTimeMillis();
                    } else {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_HOME);
                        startActivity(intent);
                    }
                    // Consuming the key-down event stops super from finishing the activity; other
                    // keys and key-up events fall through to super.
                    return true;
                }
        }
        return super.onKeyDown(keyCode, event);
    }


    private void checkAppversion() {
        int local = Utils.getVerCode(context);
        String versionName = Utils.getVersion(context);
        String requestUrl = "https://www.vendor.example/Interface/EasyStore/VersionCheck.ashx?action=%s&account=%s&useraccount=%s&versioncode=%s&versionname=%s&deviceKey=%s&isAuto=%s";
        // Placeholders are filled in order: action, account, user account, version code, version
        // name, device key, and isAuto, which is always "true".
        String newurl = String.format(requestUrl, "CheckVersion", CacheUtils.getStringpreferenceValue(context, "account"), CacheUtils.getStringpreferenceValue(context, "useraccount"), local, versionName, App.getInstance().getMachineMode(), "true");
        // If the request fails, onFailure does nothing, so message 0 is never posted and
        // promotions are not loaded for this instance.
        OkHttpClientManager.getInstance().mGetDelegate.getAsyn(newurl, new MyResultCallback<JsonMessage<String>>() {

            @Override
            public void onSuccess(JsonMessage<String> response) {
                // On success the data is taken as the download URL and the message as the prompt
                // text, and promotions wait for the user's choice; otherwise message 0 loads them
                // at once.
                if (response.isSuccess()) {
                    updateUrl = response.getData();
                    initUpgradePop(response.getMessage());
                    popUpdateView.setInferface(chooseInterface);

                } else {
                    handler.sendEmptyMessage(0);
                }
            }

            @Override
            public void onFailure(JsonMessage<String> jsonResult) {
            }
        }, new AsyncNoticeBean(false, "", context), context, 3);

    }

    /**
     * Both buttons post message 0, so promotions load whichever is chosen; confirming also starts
     * the download from updateUrl first.
     */
    private ChooseInterface chooseInterface = new ChooseInterface() {

        @Override
        public void sureClick() {
            updateApp(updateUrl);
            upgradePop.dismiss();
            handler.sendEmptyMessage(0);
        }

        @Override
        public void cancelClick() {
            handler.sendEmptyMessage(0);
            upgradePop.dismiss();
        }
    };

    //升级检查结束后加载活动
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 0 is the only one acted on; it is posted after the version check or the
            // upgrade prompt has finished.
            if (msg.what == 0) {
                loadActDate();
            }
        }
    };

    private boolean isFirstFocus = true;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Focus changes arrive on every gain and loss, so this flag limits the version check to
        // once per activity instance.
        if (isFirstFocus) {
            isFirstFocus = false;
            checkAppversion();
        }
        super.onWindowFocusChanged(hasFocus);
    }

    //按标签获取fragment
    public MenuFragment getMenuFragment() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // Returns null if the transaction from findViews has not run yet or no fragment holds the
        // tag.
        MenuFragment fragmentByTag = (MenuFragment) supportFragmentManager.findFragmentByTag(TAG_MENU);
        return fragmentByTag;
    }

    public ContentFragment getContentFragment() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        ContentFragment contentFragment = (ContentFragment) supportFragmentManager.findFragmentByTag(TAG_CONTENT);
        return contentFragment;
    }

    @Override
    public void setBusinessInfo(Businessinfo businessinfo) {
        // Relays from the content pane to the menu pane through the field created in findViews,
        // not through a tag lookup.
        menuFragment.setBusinesInfo(businessinfo);
    }

    @Override
    public void setContFrag(Businessinfo businessinfo) {
        contentFragment.resatbusinessInfo(businessinfo);
    }

    @Override
    public void addTopbar() {
        // Hides the base activity's line view on this screen.
        baseActLine.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (myNetReceiver != null) {
            unregisterReceiver(myNetReceiver);
        }
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void widgetListener() {
    }

    private BroadcastReceiver myNetReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                netInfo = mConnectivityManager.getActiveNetworkInfo();
                // When there is no active network or it is unavailable, the offline banner is
                // shown; an available Wi-Fi, Ethernet or mobile network hides it, and any other
                // type leaves it unchanged.
                if (netInfo != null && netInfo.isAvailable()) {
                    netInfo.getTypeName();
                    if (netInfo.getType() == ConnectivityManager.TYPE_WIFI
                            || netInfo.getType() == ConnectivityManager.TYPE_ETHERNET
                            || netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                        contentFragment.netCheck.setVisibility(View.GONE);
                    }
                } else {
                    contentFragment.netCheck.setVisibility(View.VISIBLE);
                }
            }
        }
    };


    private void initScreeninfo() {
        // Writes the screen size only when the stored width equals the empty string, so once
        // values are stored they are not refreshed.
        if (CacheUtils.getStringpreferenceValue(getApplicationContext(), Constant.width).equals("")) {
            DisplayMetrics dm = getApplicationContext().getResources().getDisplayMetrics();
            Map<String, String> info = new HashMap<String, String>();
            int width = dm.widthPixels;
            int hight = dm.heightPixels;

            info.put(Constant.width, String.valueOf(width));
            info.put(Constant.heigth, String.valueOf(hight));
            CacheUtils.setPreferenceValue(getApplicationContext(), info);
        }
    }

    /**
     * Callback base for this screen: onBefore shows a progress dialog only when the notice asks
     * for one, onAfter dismisses it, and errors are ignored.
     */
    abstract public class MyResultCallback<T> extends ResultBack<T> {

        @Override
        public void onBefore(Request request, AsyncNoticeBean noticeBean) {
            super.onBefore(request, noticeBean);
            if (noticeBean.isShow()) {
                showDialoge(noticeBean.getMessage());
            }
        }

        @Override
        public void onAfter() {
            super.onAfter();
            dissMissDialoge();
        }

        @Override
        public void onError(Request request, Exception e, AsyncNoticeBean noticeBean) {
        }
    }

    private void ShowProDlg(int downSize, int totalSize) {

        // Takes sizes in KB from DownLoadHandler and shows the dialog only if it is not already
        // showing, so repeated updates reuse the same dialog.
        dialog.setProgress(downSize);
        dialog.setMax(totalSize);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Expects message 0 with the download id in obj, downloaded bytes in arg1 and total bytes in
     * arg2; e.g. 2,097,152 of 10,485,760 bytes shows as 2048 of 10240.
     */
    private class DownLoadHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            WelcomeAct.myLog("----->>> msg.what = " + msg.what);
            if (msg.what == 0) {
                int downId = (Integer) msg.obj;
                if (DownloadUtil.isDownloading(downId)) {
                    System.out.println("刷新页面---》" + msg.arg1 + "==" + msg.arg2);
                    // A negative total means the size is unknown, so the bar is shown at 0 of 0.
                    if (msg.arg2 < 0) {// 无法获得总大小
                        ShowProDlg(0, 0);
                    } else {
                        ShowProDlg(msg.arg1 / 1024, msg.arg2 / 1024);
                    }
                } else {
                    // Once the download is no longer running, only id 8 dismisses the progress
                    // dialog; other ids leave it as it is.
                    switch (downId) {
                        case 8:
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            break;
                    }
                }
            }
        }
    }

    private void updateApp(String url) {
        try {
            // Builds a new progress dialog on every call; DownLoadHandler reads the dialog field,
            // so it always updates the latest one.
            dialog = new ProgressDialog(context);
            dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            dialog.setCancelable(false);
            dialog.setTitle("下载进度");
            DownLoadHandler handler = new DownLoadHandler();
            DownloadUtil au = new DownloadUtil(context, "qkd_id", "qkd.apk", url, handler);
            au.init();
            au.download();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            showMsgO("下载失败", "请到设置-->应用中手动开启下载管理器,再重新登录", new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    ExitApplication();
                }
            });
        }
    }

    /**
     * Ends the process outright by killing its own pid, then calls System.exit(0).
     */
    private void ExitApplication() {
        // 获取pid
        int pid = android.os.Process.myPid();
        // 杀死该应用进程
        android.os.Process.killProcess(pid);
        // 完全退出
        System.exit(0);
    }


    //EventBus方式接收数据,插件连接后的回调处理
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void consumeEventBus(ConnectEventBean message) {
        WelcomeAct.myLog(" --->>> message = consumeEventBus Datetype = " + message.getDateType() + " connectType = " + message.getConnectType());
        // Type 0 with connection 0 wakes the screen and opens CollectionsAct; type 3 sets
        // isConnectAssit to 1; types 1 and 4 both set it to 2; any other type is ignored.
        if (message.getDateType() == 0 && message.getConnectType() == 0) {//连接了设备

            Utils.awakeScreen(context);
            Utils.isTopActivity(context, "CollectionsAct");
            switchToActivity(context, CollectionsAct.class);
        } else if (message.getDateType() == 3) {//收银助手
            App.isConnectAssit = 1;
        } else if (message.getDateType() == 1) {//连接打印机
            App.isConnectAssit = 2;
        } else if (message.getDateType() == 4) {//断开打印机
            App.isConnectAssit = 2;
        }
    }


}
