/*
 * Shows the "about" screen: version text, links to the agreement and privacy pages, an app-market
 * rating link, feedback, and a manual update check. The check first makes sure storage permission
 * is granted, then sends a GET with account and version data. On success it stores the download
 * URL and shows an upgrade popup whose confirm button calls updateApp. updateApp may first send
 * the user to the unknown-sources settings page, returning through onActivityResult. It then
 * starts a DownloadUtil download whose progress arrives on DownLoadHandler and is drawn in a
 * ProgressDialog.
 */
package com.draderel.busines.setting;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.squareup.okhttp.Request;
import com.draderel.busines.login.WelcomeAct;
import com.draderel.busines.main.TTSAct;
import com.draderel.commonmodule.activity.App;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.bean.MarketUtils;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.ResultBack;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.download.DownloadUtil;
import com.draderel.commonmodule.interfaces.ChooseInterface;
import com.draderel.commonmodule.utils.CacheUtils;
import com.draderel.commonmodule.utils.PermissionUtils;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.view.AlertDialog;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;

/**
 * 关于我们
 *
 */
public class AboutourAct extends BaseActivity implements View.OnClickListener {
    private RelativeLayout serviceRela;
    private RelativeLayout secretRela;
    private RelativeLayout welcomeRela;
    private RelativeLayout pointRela;
    private RelativeLayout relaSugestion;
    private RelativeLayout checkVersion;
    private TextView versionText;
    private ProgressDialog dialog;
    private View lineLast;
    /**
     * Download URL from the last successful version check; updateApp reads it again after the
     * install-permission detour and from the popup.
     */
    private String updateUrl;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_about_our;
    }

    @Override
    protected void findViews() {
        serviceRela = (RelativeLayout) findViewById(R.id.about_service);
        secretRela = (RelativeLayout) findViewById(R.id.about_secret);
        pointRela = (RelativeLayout) findViewById(R.id.about_gopoint);
        relaSugestion = (RelativeLayout) findViewById(R.id.about_rela_sugestion);
        checkVersion = (RelativeLayout) findViewById(R.id.about_checkVersion);
        versionText = (TextView) findViewById(R.id.aboutout_text_version);
        lineLast = findViewById(R.id.lineLast);

        // 仅机型 0 显示版本检测入口
        boolean showCheckVersion = App.mMachineModel == 0;
        // The divider below the version-check row is hidden together with it.
        checkVersion.setVisibility(showCheckVersion ? View.VISIBLE : View.GONE);
        lineLast.setVisibility(showCheckVersion ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void init() {
        topbar.setTitle("关于惠油吧", "");
        versionText.setText(Utils.getVersion(context));
    }

    @Override
    protected void widgetListener() {
        serviceRela.setOnClickListener(this);
        secretRela.setOnClickListener(this);
        checkVersion.setOnClickListener(this);
        pointRela.setOnClickListener(this);
        relaSugestion.setOnClickListener(this);
        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {

            @Override
            public void onleftClick() {
                finish();
            }

            @Override
            public void onrightClick() {

            }
        });
        findViewById(R.id.about_image_logo).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returning false leaves the long press unconsumed, so the view's normal
                // long-press handling still runs after the TTS screen is opened.
                switchToActivity(getApplicationContext(), TTSAct.class);
                return false;
            }
        });
    }

    @Override
    protected void initGetData() {

    }

    @Override
    public void onClick(View v) {
        if (v == serviceRela) {
            Bundle mBundle = new Bundle();
            mBundle.putString("title", "用户协议");
            // ServicesprotocolAct gets a title and a relative path; the same screen serves both
            // the agreement and the privacy page.
            mBundle.putString("url", "Agreement/ServiceAgreement");
            switchToActivity(context, ServicesprotocolAct.class, mBundle);
        } else if (v == secretRela) {
            Bundle mBundle = new Bundle();
            mBundle.putString("title", "隐私政策");
            mBundle.putString("url", "Agreement/SecretPolicy");
            switchToActivity(context, ServicesprotocolAct.class, mBundle);
        } else if (v == checkVersion) {
            checkAppversion();
        } else if (v == pointRela) {
            // With no app market installed, only a toast is shown; otherwise the market page for
            // this app's own package is opened.
            if (MarketUtils.queryInstalledMarketPkgs(context).size() == 0) {
                ShowToast("当前没有安装应用市场");
            } else {
                MarketUtils.launchAppDetail(context.getPackageName(), "");
            }
        } else if (v == relaSugestion) {
            switchToActivity(context, SuggestionBackAct.class);
        }
    }

    /**
     * 检测软件更新
     */
    private void checkAppversion() {
        // Without storage permission nothing is requested from the server;
        // onRequestPermissionsResult calls this method again once the permission is granted.
        if (PermissionUtils.hasNoPermission(this, PermissionUtils.perms_storage)) {
            if (PermissionUtils.shouldShowExplanation(this, PermissionUtils.perms_storage)) {
                PermissionUtils.showExplain(this, PermissionUtils.perms_storage, PermissionUtils.ACCESS_AND_CHANGE_FILES_ON_INTERNAL_STORAGE);
            } else {
                ActivityCompat.requestPermissions(this, PermissionUtils.perms_storage, PermissionUtils.ACCESS_AND_CHANGE_FILES_ON_INTERNAL_STORAGE);
            }
        } else {
            int verCode = Utils.getVerCode(context);
            String versionName = Utils.getVersion(context);
            String account = CacheUtils.getStringpreferenceValue(context, "account");
            String useraccount = CacheUtils.getStringpreferenceValue(context, "useraccount");
            String machineMode = App.getInstance().getMachineMode();
            String url = "http://update.example" + "/Interface/EasyStore/VersionCheck.ashx?action=CheckVersion" + "&account=%s"
                    + "&useraccount=%s" + "&versioncode=%s" + "&versionname=%s"
                    + "&deviceKey=%s&isAuto=%s";
            // The six values fill the %s slots in order; verCode is an int, but %s formats it as
            // decimal text, so code 12 becomes "12". The machine mode goes in as deviceKey, and
            // isAuto is always "false" for this manual check.
            url = String.format(url, account, useraccount, verCode, versionName, machineMode, "false");
            OkHttpClientManager.getInstance().mGetDelegate.getAsyn(url, new MyResultCallback<JsonMessage<String>>() {
                @Override
                public void onSuccess(JsonMessage<String> response) {
                    if (response.isSuccess()) {
                        // Response data is the download URL and the message is the popup text; the
                        // popup is built before its confirm and cancel handler is attached.
                        updateUrl = response.getData();
                        initUpgradePop(response.getMessage());
                        popUpdateView.setInferface(chooseInterface);
                    } else {
                        ShowToast(response.getMessage());
                    }
                }

                @Override
                public void onFailure(JsonMessage<String> e) {
                }
            }, new AsyncNoticeBean(true, "检测版本", context), true, 3);
        }

    }

    /**
     * 提示升级
     */
    private void showAlertDialoge(final String url) {
        new AlertDialog(context).builder().setTitle("提示")
                .setMsg("检测到最新版本, 是否升级?")
                .setPositiveButton("下载安装", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        updateApp(url);
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                    }
                }).show();
    }

    /**
     * Wraps ResultBack so every request shows a dialog before it is sent, when its notice bean
     * asks for one, and closes it in onAfter whatever the outcome.
     */
    public abstract class MyResultCallback<T> extends ResultBack<T> {

        @Override
        public void onBefore(Request request, AsyncNoticeBean obj) {
            super.onBefore(request, obj);
            if (obj.isShow()) {
                showDialoge(obj.getMessage());
            }
        }

        @Override
        public void onAfter() {
            super.onAfter();
            dissMissDialoge();
        }
    }

    private class DownLoadHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            WelcomeAct.myLog("----->>> msg.what = " + msg.what);
            // Only what == 0 is handled; msg.obj carries the download id as an Integer, and other
            // values are ignored.
            switch (msg.what) {
                case 0:
                    final int id = (Integer) msg.obj;// ReqID;

                    if (DownloadUtil.isDownloading(id)) { // 开始下载
                        System.out.println("刷新页面---》" + msg.arg1 + "==" + msg.arg2);
                        // arg1 and arg2 are the byte counts passed to ShowProDlg as KB, so
                        // 2,048,000 of 4,096,000 bytes show as 2000 of 4000; a negative total
                        // shows 0 of 0.
                        if (msg.arg2 < 0) {
                            ShowProDlg(0, 0);
                        } else {
                            ShowProDlg(msg.arg1 / 1024, msg.arg2 / 1024);
                        }
                    } else if (id == 16) { // 下载完成
                    } else if (id == 8) { // 下载失败
                        // On the id 8 branch only the dialog is closed, and only if updateApp has
                        // created one.
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Relies on updateApp having created the dialog before the download starts; progress is set
     * before max, and the dialog is shown only once.
     */
    private void ShowProDlg(int D_Len, int T_Len) {
        dialog.setProgress(D_Len);
        dialog.setMax(T_Len);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    private void updateApp(String downloadUrl) {
        // 需要安装未知来源应用的权限
        if (Utils.isHarmonyOs() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !getPackageManager().canRequestPackageInstalls()) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + getPackageName()));
            startActivityForResult(intent, 1);
            return;
        }
        try {
            // A new non-cancelable horizontal dialog is made for each attempt; it is shown on the
            // first progress message, not here.
            dialog = new ProgressDialog(context);
            dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            dialog.setCancelable(false);// 是否可以按回退键取消
            dialog.setTitle("下载进度");

            DownLoadHandler handler = new DownLoadHandler();
            // The download always uses the fixed id "qkd_id" and file name "qkd.apk"; init must
            // run before download.
            DownloadUtil mDownloadUtil = new DownloadUtil(context, "qkd_id", "qkd.apk", downloadUrl, handler);
            mDownloadUtil.init();
            mDownloadUtil.download();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            // An IllegalArgumentException from setting up the download leads to a message whose
            // button ends the whole app.
            showMsgO("下载失败", "请到设置-->应用中手动开启下载管理器,再重新登录", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ExitApplication();
                }
            });
        }
    }

    private void ExitApplication() {
        // Kills this app's own process; System.exit is reached only if the kill has not already
        // taken effect.
        Process.killProcess(Process.myPid());
        System.exit(0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PermissionUtils.ACCESS_AND_CHANGE_FILES_ON_INTERNAL_STORAGE:
                if (PermissionUtils.allPermissionGranted(grantResults)) {
                    checkAppversion();
                } else {
                    // A denial with no rationale to show means the system will not ask again, so
                    // the user is sent to the app settings; otherwise a toast explains that
                    // updating is not possible.
                    if (!PermissionUtils.shouldShowExplanation(this, permissions)) {
                        PermissionUtils.goSetting(this);
                    } else {
                        Toast.makeText(this, "权限被拒绝无法更新", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    private ChooseInterface chooseInterface = new ChooseInterface() {
        @Override
        public void sureClick() {
            // Confirming starts the download with the stored URL and then closes the upgrade
            // popup; cancel only closes it.
            updateApp(updateUrl);
            upgradePop.dismiss();
        }

        @Override
        public void cancelClick() {
            upgradePop.dismiss();
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {//权限申请回调
            // Only request code 1, the unknown-sources settings screen, retries the update; other
            // results are ignored.
            if (requestCode == 1) {
                updateApp(updateUrl);
            }
        }
    }
}
