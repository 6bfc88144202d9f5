/*
 * An Android login screen that signs a user in either with an account and password or with an
 * account, a staff number and a password. It then posts the credentials to "User/CheckLogin/" and,
 * on success, stores the session values and opens MainAct. findViews binds the widgets and init
 * fills them from the preferences saved by the last successful login, so init depends on findViews
 * having run first. widgetListener routes clicks through onClick, which dispatches by view id.
 * Hidden long-presses open connection-mode dialogs that rewrite the shared App.DNSTYPE and reapply
 * the proxy. The isBoss flag and clickNumber are the state that the handlers and callbacks share.
 */
package com.draderel.busines.login;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.squareup.okhttp.Request;
import com.draderel.busines.login.bean.LoginEntity;
import com.draderel.busines.login.bean.PermitionBean;
import com.draderel.busines.login.bean.TextClickBean;
import com.draderel.busines.login.fragment.PolicyAndAgreementAlertDialog;
import com.draderel.busines.main.MainAct;
import com.draderel.busines.setting.ServicesprotocolAct;
import com.draderel.commonmodule.activity.App;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.ResultBack;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.communication.bean.JsonParse;
import com.draderel.commonmodule.communication.bean.PersistentCookieStore;
import com.draderel.commonmodule.communication.bean.ProxyUtils;
import com.draderel.commonmodule.debug.DebugUtils;
import com.draderel.commonmodule.receiver.pushutils.MobileTypeUtils;
import com.draderel.commonmodule.sortlistview.ClearEditText;
import com.draderel.commonmodule.utils.CacheUtils;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.view.LineMiddleTrangleView;
import com.draderel.easystore.R;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * The activity is its own click listener, so every button, text link and checkbox registered in
 * widgetListener ends up in the one onClick switch.
 */
public class LoginAct extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes for the register and password-recovery screens; onActivityResult uses them to
     * tell which child screen returned.
     */
    private static final int REGISTER = 1;
    private static final int FORGETPA = 2;
    private ClearEditText editPhone;
    private ClearEditText editPassword;
    private ClearEditText editPhone_2;
    private ClearEditText editPassword_2;
    private ClearEditText et_number;
    private TextView tvBoss;
    private TextView tvCashier;
    private LineMiddleTrangleView view1;
    private LineMiddleTrangleView view2;
    private LinearLayout layLeft;
    private LinearLayout layRight;
    private Button login;
    private Button login_2;
    private TextView textRegister;
    private TextView textForgetP;
    private TextView textLoginProtocol;
    private String telephone;
    private String useraccount;
    private String loginticket;
    private String password;
    private CheckBox cbProtocol;
    /**
     * Holds the few preference values that must be written back after CacheUtils.removeAll wipes
     * everything when a different account logs in; it is cleared and refilled on each such switch.
     */
    private Map<String, String> keepPreferenceMap = new HashMap<>(1);
    private ImageView imageView;
    /**
     * Pending selection index shared by both connection-mode dialogs; it only reaches App.DNSTYPE
     * when OK is pressed, and Cancel resets it from App.DNSTYPE.
     */
    private int clickNumber = 0;
    private TextView textLoginPolicy;
    private TextView textTest;

    @Override
    protected void findViews() {
        // Any exception from Fresco.initialize is swallowed, so the screen still builds if
        // initialization throws.
        try {
            Fresco.initialize(this);
        } catch (Exception e) {
        }
        imageView = findViewById(R.id.login_image_pic);
        login = findViewById(R.id.login_btn_login);
        login_2 = findViewById(R.id.login_btn_login_2);
        textRegister = findViewById(R.id.login_text_register);
        textForgetP = findViewById(R.id.login_text_forgetP);
        textLoginProtocol = findViewById(R.id.login_text_protocol);
        textLoginPolicy = findViewById(R.id.login_text_policy);
        editPhone = findViewById(R.id.login_edit_phone);
        editPhone_2 = findViewById(R.id.login_edit_phone_2);
        editPassword = findViewById(R.id.login_edit_password);
        editPassword_2 = findViewById(R.id.login_edit_password_2);
        textTest = (TextView) $(R.id.login_text_test);
        et_number = (ClearEditText) $(R.id.et_number);

        tvBoss = (TextView) $(R.id.tvBoss);
        tvCashier = (TextView) $(R.id.tvCashier);

        view1 = (LineMiddleTrangleView) $(R.id.view1);
        view2 = (LineMiddleTrangleView) $(R.id.view2);

        layLeft = (LinearLayout) $(R.id.layLeft);
        layRight = (LinearLayout) $(R.id.layRight);

        cbProtocol = (CheckBox) $(R.id.login_cb_protocol);
        // Persists the agreement checkbox on every change, including the programmatic
        // setChecked(true) made from the policy dialog.
        cbProtocol.setOnCheckedChangeListener((buttonView, isChecked) -> {
            CacheUtils.setBoolean(context, "privacyAgreementIsChecked",
                    isChecked);
        });
        // Both remember-password checkboxes are declared further down the class, next to isBoss.
        cbRememberPassword = (CheckBox) $(R.id.login_cb_remember_password);
        cbStaffRememberPassword = (CheckBox) $(R.id.login_cb_staff_remember_password);
    }

    @Override
    protected void init() {
        // Reads back the values that userLogin's success callback stored, so the form reopens with
        // the last account, staff number and mode.
        telephone = CacheUtils.getStringpreferenceValue(this,
                "account");
        password = CacheUtils.getStringpreferenceValue(this,
                "password");
        loginticket = CacheUtils.getStringpreferenceValue(this,
                "loginticket");
        useraccount = CacheUtils.getStringpreferenceValue(this,
                "useraccount");
        String oldLoginModel = CacheUtils.getStringpreferenceValue(this, "loginModel");
        boolean rememberPassword = CacheUtils.getBoolean(this, "rememberPassword", false);

        // The same account goes into both phone fields, because the user may log in with either
        // mode next.
        if (telephone != null && telephone.length() > 0) {
            editPhone.setText(telephone);
            editPhone_2.setText(telephone);
        }
        if (useraccount != null && useraccount.length() > 0) {
            et_number.setText(useraccount);
        }
        // The password is restored only into the field of the mode that last succeeded: "1"
        // (account mode) fills editPassword_2 and "2" (staff mode) fills editPassword, matching
        // the loginModel values written in onSuccess.
        if (rememberPassword) {
            if (password != null && password.length() > 0) {
                if (oldLoginModel.equals("1")) {
                    editPassword_2.setText(password);
                } else if (oldLoginModel.equals("2")) {
                    editPassword.setText(password);
                }
            }
        }
        // Both checkboxes mirror the single "rememberPassword" preference.
        cbStaffRememberPassword.setChecked(rememberPassword);
        cbRememberPassword.setChecked(rememberPassword);

        // The screen always starts in account mode. If the views are not laid out yet, getWidth
        // returns 0 and the slide animations move nothing.
        view1.setSelected(true);
        view2.setSelected(false);
        switchLoginMode(true);
    }

    @Override
    protected void widgetListener() {
        login.setOnClickListener(this);
        login_2.setOnClickListener(this);
        textRegister.setOnClickListener(this);
        textForgetP.setOnClickListener(this);
        textLoginProtocol.setOnClickListener(this);
        textLoginPolicy.setOnClickListener(this);
        editPhone.setOnClickListener(this);
        editPassword.setOnClickListener(this);
        tvBoss.setOnClickListener(this);
        tvCashier.setOnClickListener(this);
        cbRememberPassword.setOnClickListener(this);
        cbStaffRememberPassword.setOnClickListener(this);
        // A long press on the image opens a two-option dialog (direct and proxy mode) that writes
        // the chosen index straight into App.DNSTYPE.
        imageView.setOnLongClickListener(view -> {

            // Maps the current App.DNSTYPE to the index preselected in the dialog; for example,
            // DNSTYPE 0 preselects index 1.
            if (App.DNSTYPE == 0) {
                clickNumber = 1;
            } else if (App.DNSTYPE == 1) {
                clickNumber = 2;
            } else {
                clickNumber = 1;
            }
            Log.d("net", "onLongClick: App.DNSTYPE:" + App.DNSTYPE);
            Log.d("net", "onLongClick: clickNumber:" + clickNumber);
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("连接模式");
            // Tapping an option only records its index; nothing changes until OK is pressed.
            builder.setSingleChoiceItems(new String[]{"直连模式", "代理模式"}, clickNumber, (dialog, which) -> clickNumber = which);
            builder.setPositiveButton(R.string.ok, (dialog, which) -> {
                App.DNSTYPE = clickNumber;
                Log.d("net", "setPositiveButton: App.DNSTYPE:" + App.DNSTYPE);
                Log.d("net", "setPositiveButton: clickNumber:" + clickNumber);

            }).setNegativeButton(R.string.cancel, (dialog, which) -> {
                clickNumber = App.DNSTYPE;
            }).setCancelable(false);
            builder.show();
            // Returning false leaves the long click unconsumed.
            return false;
        });
        // A long press on the test text opens the extended mode dialog right away if a test
        // address is already known; otherwise it first fetches one from the server.
        textTest.setOnLongClickListener(view -> {
            //动态开启测试环境
            if (ProxyUtils.testIp != null && !ProxyUtils.testIp.equals("")) {
                setDnsType();
            } else {
                getTestMode();
            }
            return false;
        });
    }


    /**
     * Fetches the test and release addresses with a GET to "User/GetDebugAddress", stores them in
     * ProxyUtils and then opens setDnsType. A server-side failure shows the message, and onFailure
     * does nothing. It uses ActResultCallback rather than MyResultCallback, so the login screen's
     * progress dialog and error toasts do not apply here.
     */
    public void getTestMode(){
        OkHttpClientManager.getInstance().getAsyn("User/GetDebugAddress", new ActResultCallback<JsonMessage<DebugAddress>>() {
            @Override
            public void onSuccess(JsonMessage<DebugAddress> response) {
                if(response.isSuccess()) {
                    ProxyUtils.testIp = response.getData().getTest();
                    ProxyUtils.releaseIp = response.getData().getRelease();
                    setDnsType();
                }else{
                    ShowToast(response.getMessage());
                }
            }
            @Override
            public void onFailure(JsonMessage<DebugAddress> response) {
            }
        },new AsyncNoticeBean(true, "获取内侧ip",context),context);
    }
    /**
     * Opens the six-option connection dialog. Preselection maps DNSTYPE 2 to index 1, DNSTYPE 3 to
     * index 2 and every other value to index 1. For example, with DNSTYPE 3 the third option
     * ("内测模式") starts checked.
     */
    public void setDnsType(){
        if (App.DNSTYPE == 2) {
            clickNumber = 1;
        } else if (App.DNSTYPE == 3) {
            clickNumber = 2;
        } else {
            clickNumber = 1;
        }
        Log.d("net", "setDnsType: App.DNSTYPE:" + App.DNSTYPE);
        Log.d("net", "setDnsType: clickNumber:" + clickNumber);
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("连接模式");
        builder.setSingleChoiceItems(new String[]{"正常模式", "预发布模式", "内测模式", "开发模式", "调试模式", "自定义"}, clickNumber, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                clickNumber = which;
            }
        });
        // OK maps the index to App.DNSTYPE as 0→0, 1→2, 2→3 and 3→4. Index 4 only initializes
        // debug mode and leaves DNSTYPE unchanged. Index 5 opens ipconfig, which sets DNSTYPE 5
        // only after valid input. setProxy is called in every case, so with index 5 it first runs
        // with the old DNSTYPE and then again from ipconfig.
        builder.setPositiveButton(R.string.ok, (dialog, which) -> {
            WelcomeAct.myLog("-------------->>> click");
            if (clickNumber == 0) {
                App.DNSTYPE = 0;
            } else if (clickNumber == 1) {
                App.DNSTYPE = 2;
            } else if (clickNumber == 2) {
                App.DNSTYPE = 3;
            } else if (clickNumber == 3) {
                App.DNSTYPE = 4;
            } else if (clickNumber == 4) {
                DebugUtils.initDebugModel(getApplicationContext());
            } else if (clickNumber == 5) {
                ipconfig();
            }
            Log.d("net", "setDnsType setPositiveButton: App.DNSTYPE:" + App.DNSTYPE);
            Log.d("net", "setDnsType setPositiveButton: clickNumber:" + clickNumber);

            App.getInstance().setProxy();
        }).setNegativeButton(R.string.cancel, (dialog, which) -> {
            // Cancel discards the pending choice by resyncing clickNumber with App.DNSTYPE.
            clickNumber = App.DNSTYPE;
        }).setCancelable(false);
        builder.show();
    }

    private void ipconfig() {
        final EditText editText = new EditText(this);
        String ip = CacheUtils.getStringpreferenceValue(getApplicationContext(), "ipconfig_for_diy");
        if (!TextUtils.isEmpty(ip)) {
            editText.setText(ip);
        }
        new AlertDialog.Builder(this).setTitle("请输入代理IP(eg:10.11.1.1:80)").setIcon(android.R.drawable.ic_dialog_info).setView(editText)
                .setPositiveButton("确定", (dialog, which) -> {
                    String ipabc = editText.getText().toString().trim();
                    if (!TextUtils.isEmpty(ipabc) && Utils.isIPv4PortAddress(ipabc)) {
                        App.DNSTYPE = 5;
                        CacheUtils.setPreferenceValue(getApplicationContext(), "ipconfig_for_diy", ipabc);
                        App.getInstance().setProxy();
                    } else {
                        ShowToast("IP有误");
                    }

                }).setNegativeButton("取消", null).show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvBoss:
                // Switching happens only when the mode actually changes, so tapping the active tab
                // does not replay the slide animation.
                if (!isBoss) {
                    switchLoginMode(true);
                }
                break;
            case R.id.tvCashier:
                if (isBoss) {
                    switchLoginMode(false);
                }
                break;
            case R.id.login_btn_login:
            case R.id.login_btn_login_2: {
                // Utils.isFastDoubleClick filters rapid repeated taps so one press does not fire
                // two login requests.
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                // Login proceeds only with the agreement box ticked. Otherwise the policy dialog
                // appears, and its accept button ticks the box and calls userLogin itself.
                if (cbProtocol.isChecked()) {
                    userLogin();
                } else {
                    showPolicyAndAgreementAlertDialog();
                }

                break;
            }
            // The two remember-password checkboxes are kept in step: toggling either one sets the
            // other and stores the shared preference.
            case R.id.login_cb_staff_remember_password:
                cbRememberPassword.setChecked(cbStaffRememberPassword.isChecked());
                CacheUtils.setBoolean(LoginAct.this, "rememberPassword", cbStaffRememberPassword.isChecked());
                break;
            case R.id.login_cb_remember_password:
                cbStaffRememberPassword.setChecked(cbRememberPassword.isChecked());
                CacheUtils.setBoolean(LoginAct.this, "rememberPassword", cbRememberPassword.isChecked());
                break;
            // The register and recovery screens are started for a result, so the account they
            // return is filled in by onActivityResult.
            case R.id.login_text_register:
                switchToActivityForResult(this, RegisterAct.class, new Bundle(),
                        REGISTER);
                break;
            case R.id.login_text_forgetP:
                switchToActivityForResult(this, RetrievePasswordAct.class,
                        new Bundle(), FORGETPA);
                break;
            case R.id.login_text_protocol:
                gotoServiceAgreementlAct();
                break;
            case R.id.login_text_policy:
                gotoSecretPolicyAct();
                break;
            default:
                break;
        }
    }

    /**
     * Read by onClick to skip redundant switches, by userLogin to choose which fields to read, and
     * by the success callback to store loginModel "1" or "2".
     */
    boolean isBoss = true;// 标识选择的切换模式（账号/工号）
    private CheckBox cbStaffRememberPassword;
    private CheckBox cbRememberPassword;

    /**
     * 切换登录模式
     *
     * @param isBoss true:账号模式|false:工号模式
     */
    private void switchLoginMode(boolean isBoss) {
        this.isBoss = isBoss;

        // Both indicator views slide by view1's width. With a width of 200, account mode moves
        // view1 from 200 to 0 and view2 from -200 to 0, and staff mode reverses both moves.
        int drawWidth = view1.getWidth();

        ObjectAnimator animView1 = ObjectAnimator.ofFloat(view1, "translationX",
                isBoss ? drawWidth : 0, isBoss ? 0 : drawWidth);
        ObjectAnimator animView2 = ObjectAnimator.ofFloat(view2, "translationX",
                isBoss ? -drawWidth : 0, isBoss ? 0 : -drawWidth);

        animView1.setDuration(300);
        animView2.setDuration(300);

        animView1.start();
        animView2.start();

        // The two form panels move as one strip by layLeft's width w. Account mode moves layLeft
        // from -w to 0 and layRight from 0 to w; staff mode moves layLeft from 0 to -w and
        // layRight from w to 0. All four animations take 300 ms.
        int layLeftWidth = layLeft.getWidth();

        ObjectAnimator animLayLeft = ObjectAnimator.ofFloat(layLeft, "translationX",
                isBoss ? -layLeftWidth : 0, isBoss ? 0 : -layLeftWidth);
        animLayLeft.setDuration(300);
        animLayLeft.start();
        ObjectAnimator animLayRight = ObjectAnimator.ofFloat(layRight, "translationX",
                isBoss ? 0 : layLeftWidth, isBoss ? layLeftWidth : 0);
        animLayRight.setDuration(300);
        animLayRight.start();

        // 文本变色
        tvBoss.setTextColor(isBoss ? getResources().getColor(R.color.payment_yellow_color)
                : getResources().getColor(R.color.view_line_gray));
        tvCashier.setTextColor(isBoss ? getResources().getColor(R.color.view_line_gray)
                : getResources().getColor(R.color.payment_yellow_color));
    }

    /**
     * 登录事件 接口验证
     **/
    public void userLogin() {
        // Account mode reads the *_2 fields and staff mode reads the others; this pairing must
        // stay consistent with the restore logic in init and the loginModel value saved on
        // success.
        if (isBoss) {
            telephone = editPhone_2.getText().toString().trim();
            password = editPassword_2.getText().toString().trim();
        } else {
            telephone = editPhone.getText().toString().trim();
            password = editPassword.getText().toString().trim();
        }

        // Checks run in order and stop at the first failure: empty account, missing staff number
        // (staff mode only), empty password, then forbidden characters in the account.
        if (TextUtils.isEmpty(telephone)) {
            ShowToast("请输入账号");
            return;
        }

        // The staff number is read in both modes but required only in staff mode; account mode
        // sends the fixed value "10000" instead.
        useraccount = et_number.getText().toString().trim();
        if (!isBoss && TextUtils.isEmpty(useraccount)) {
            ShowToast("请输入工号");
            return;
        }
        if (password.length() == 0) {
            ShowToast("请输入密码");
            return;
        }
        // A character class of ASCII and full-width punctuation. find() rejects the account if any
        // single listed character appears anywhere, so "shop@01" fails while "shop01" passes.
        String check = "[`~!@#_$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）— +|{}【】‘；：”“’。，、？]";

        Pattern pre = Pattern.compile(check);
        if (pre.matcher(telephone).find()) {
            ShowToast("不允许包含特殊字符");
            return;
        }

        // The login ticket is always sent empty. onResume also blanks the stored ticket, so the
        // cached ticket is never reused in the request.
        final LoginEntity loginEntity = new LoginEntity();
        loginEntity.setAccount(telephone);
        loginEntity.setPassword(password);
        loginEntity.setUseraccount(isBoss ? "10000" : useraccount);
        loginEntity.setLoginticket("");
        // A cached push alias is reused when one exists. Otherwise a new one is built as
        // easystore_<account>_<staff number>_<millis>, for example easystore_shop01_10000_<millis>
        // in account mode.
        String push_alias = CacheUtils.getStringpreferenceValue(getApplicationContext(), "ali_alias");
        if(TextUtils.isEmpty(push_alias)) {
            push_alias = "easystore_" + loginEntity.getAccount() + "_" + loginEntity.getUseraccount() + "_" + System.currentTimeMillis();
        }

        /*指定机型用mqtt推送*/
        if (App.mMachineModel == 3 || App.mMachineModel == 4 || App.mMachineModel == 12) {
            // On these machine models the device token is "easystore/" followed by the cached
            // POSSN, and the push alias goes unused.
            loginEntity.setDevicetoken("easystore/"+CacheUtils.getStringpreferenceValue(context,"POSSN"));
            loginEntity.setProviders("MqttPushProvider");
        } else {
            loginEntity.setDevicetoken(push_alias);
            loginEntity.setProviders("AliyunPushProvider");
        }

        // The phone type is sent as the device model, except that one specific phone-type string
        // is replaced with an empty model.
        loginEntity.setDevicemodel(MobileTypeUtils.getPhoneType());
        if (MobileTypeUtils.getPhoneType().equals("HuaWei")) {
            loginEntity.setDevicemodel("");
        }
        loginEntity.setDeviceuniquecode(Utils.getUniqueId(this));
        Log.d("AliPush", "userLogin: deviceModel=" + MobileTypeUtils.getPhoneType());
        Log.d("AliPush", "userLogin: " + loginEntity.getDevicetoken());
        // The POS serial is attached for a wider set of machine models than the MQTT branch
        // covers: 11 and 15 as well as 3, 4 and 12.
        if (App.mMachineModel == 3 || App.mMachineModel == 4
                || App.mMachineModel == 11 || App.mMachineModel == 12 || App.mMachineModel == 15) {
            loginEntity.setPosSN(CacheUtils.getStringpreferenceValue(context, "POSSN"));
        }
        loginEntity.setDevicekey(App.getInstance().getMachineMode());
        // The entity is serialized before the client is reset, so checkparam is fixed at this
        // point.
        String checkparam = JsonParse.toJsonString(loginEntity);
        // Drops the in-memory cookie map, resets the OkHttp client and deletes the persisted
        // cookies, so the login request carries no cookies from an earlier session.
        if (OkHttpClientManager.cookMap != null) {
            OkHttpClientManager.cookMap.clear();
            OkHttpClientManager.cookMap = null;
        }
        OkHttpClientManager.EmptyOkhttp();
        PersistentCookieStore persistentCookie = new PersistentCookieStore(context);
        persistentCookie.removeAll();

        // If App has no user agent, the request is not sent and the user is asked to try again.
        if (TextUtils.isEmpty(App.getInstance().getUserAgent())) {

            showMsg("请重新再试");
            return;
        }
        // This local context shadows the inherited field, so the callbacks below read and write
        // preferences through this activity.
        final LoginAct context = this;
        OkHttpClientManager.getInstance().postAsync("User/CheckLogin/", checkparam,
                new MyResultCallback<JsonMessage<PermitionBean>>() {

                    @Override
                    public void onSuccess(final JsonMessage<PermitionBean> response) {
                        WelcomeAct.myLog("response---------->> " + response.isSuccess());
                        if (response.isSuccess()) {
                            // When the account differs from the cached one, all preferences and
                            // the Memberlist, Account and Couponlist tables are wiped. Only POSSN
                            // and the custom proxy address are kept and written back. Logging in
                            // again with the same account keeps the existing cache.
                            if (!loginEntity.getAccount().equals(CacheUtils.getStringpreferenceValue(context, "account"))) {
                                keepPreferenceMap.clear();
                                keepPreferenceMap.put("POSSN", CacheUtils.getStringpreferenceValue(context, "POSSN"));
                                // the device's connection mode (App.DNSTYPE 5) outlives the account switch too
                                keepPreferenceMap.put("ipconfig_for_diy", CacheUtils.getStringpreferenceValue(context, "ipconfig_for_diy"));
                                CacheUtils.removeAll(context);
                                getDB().execSQL("Delete  from Memberlist");
                                getDB().execSQL("Delete  from Account");
                                getDB().execSQL("Delete  from Couponlist");
                                CacheUtils.setPreferenceValue(context, keepPreferenceMap);

                            }
                            PermitionBean permition = response.getData();

                            Log.d("jack", "----permission---" + permition.getPermition());

                            // A missing TTS channel in the response falls back to "qkdtts".
                            if (permition.getApp_ttschannel() != null) {
                                CacheUtils.setString(context, "app_ttschannel", permition.getApp_ttschannel());
                            } else {
                                CacheUtils.setString(context, "app_ttschannel", "qkdtts");
                            }

                            CacheUtils.savePermition(getBaseContext(), permition);
                            CacheUtils.setBoolean(LoginAct.this, "is_first_start", false);
                            // These are exactly the values init reads back on the next launch.
                            // ali_alias stores the device token sent, so a later non-MQTT login
                            // reuses it as push_alias.
                            Map<String, String> preferenceMap = new HashMap<>();
                            preferenceMap.put("account", loginEntity.getAccount());
                            preferenceMap.put("useraccount", loginEntity.getUseraccount());
                            preferenceMap.put("password", loginEntity.getPassword());
                            preferenceMap.put("loginticket", permition.getLoginticket());
                            preferenceMap.put("ali_alias", loginEntity.getDevicetoken());

                            preferenceMap.put("loginModel",
                                    isBoss ? "1" : "2");
                            Log.d("AliPush", "set deviceId as AliPush alias into cache:"+
                                    CacheUtils.getStringpreferenceValue(getApplicationContext(), "ali_alias"));
                            CacheUtils.setPreferenceValue(LoginAct.this, preferenceMap);

                            // finish removes the login screen, so Back from MainAct does not
                            // return here.
                            startActivity(new Intent(LoginAct.this, MainAct.class));
                            finish();

                        } else {
                            // Server-side rejections show the server's message in a dialog, while
                            // transport errors go through MyResultCallback.onError.
                            showMsg("提示", response.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(JsonMessage<PermitionBean> response) {
                        ShowToast(response.getMessage());
                    }
                }, new AsyncNoticeBean(true, "正在登录", this), "-1");
    }



    @Override
    public void addTopbar() {
        baseActLine.setVisibility(View.GONE);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initGetData() {

    }

    /**
     * Adds the screen's UI around each request: onBefore shows a blocking progress dialog when the
     * notice asks for one, onError turns an UnknownHostException into a "network unavailable"
     * toast and any other exception into "login failed", and onAfter dismisses the dialog.
     * Subclasses supply only onSuccess and onFailure.
     */
    public abstract class MyResultCallback<T> extends ResultBack<T> {
        @Override
        public void onBefore(Request request, AsyncNoticeBean showNotice) {
            super.onBefore(request, showNotice);
            if (showNotice.isShow())
                showDialoge(showNotice.getMessage(), false);
        }

        @Override
        public void onError(Request request, Exception e, AsyncNoticeBean showNotice) {
            if (e instanceof UnknownHostException) {
                ShowToast("当前网络不可用");
            } else {
                ShowToast("登录失败");
            }
        }

        @Override
        public void onAfter() {
            super.onAfter();
            dissMissDialoge();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Blanks the stored login ticket whenever the screen returns to the foreground.
        CacheUtils.setPreferenceValue(this, "loginticket", "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Both results fill the staff-mode fields and clear that password. The returned extra is
        // named "telephone" from registration and "account" from password recovery.
        switch (requestCode) {
            case REGISTER:
                if (resultCode == RESULT_OK) {
                    String account = data.getStringExtra("telephone");
                    editPhone.setText(account);
                    editPassword.setText("");
                }
                break;

            case FORGETPA:
                if (resultCode == RESULT_OK) {
                    String account = data.getStringExtra("account");
                    editPhone.setText(account);
                    editPassword.setText("");
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // After the default Back handling, MainAct.ExitApplication is called, so leaving the login
        // screen exits the app.
        super.onBackPressed();
        MainAct.ExitApplication();
    }

    /**
     * Builds the agreement prompt, in which the two titled links open the agreement and policy
     * pages. The positive button, labelled "不同意" (disagree), has an empty handler. The negative
     * button, labelled "同意并继续" (agree and continue), ticks the checkbox, which also persists the
     * choice through its listener, and retries userLogin.
     */
    private void showPolicyAndAgreementAlertDialog() {

        TextClickBean textClickBean1 = new TextClickBean();
        textClickBean1.setText("《用户协议》");
        textClickBean1.setListener(new PolicyAndAgreementAlertDialog.OnTextLickListener() {
            @Override
            public void onClick() {
                gotoServiceAgreementlAct();
            }
        });
        TextClickBean textClickBean2 = new TextClickBean();
        textClickBean2.setText("《隐私政策》");
        textClickBean2.setListener(new PolicyAndAgreementAlertDialog.OnTextLickListener() {
            @Override
            public void onClick() {
                gotoSecretPolicyAct();
            }
        });
        List<TextClickBean> textClickBeans = new ArrayList<>();
        textClickBeans.add(textClickBean1);
        textClickBeans.add(textClickBean2);

        PolicyAndAgreementAlertDialog policyAndAgreementAlertDialog = new PolicyAndAgreementAlertDialog(this);
        policyAndAgreementAlertDialog.builder().setMsgAndClickTextActions("感谢您使用本应用程序，在使用前您应当阅读《用户协议》与《隐私政策》，当点击同意并继续时，即表示您已理解并同意相关条款内容。如您不同意，将无法继续使用本应用程序相关功能。", textClickBeans).setPositiveButton("不同意", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).setNegativeButton("同意并继续", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbProtocol.setChecked(true);
                userLogin();
            }
        }).show();
    }

    /**
     * Both agreement screens use ServicesprotocolAct, which receives a title and a relative
     * "Agreement/..." path in the bundle.
     */
    private void gotoServiceAgreementlAct() {
        Bundle bundle = new Bundle();
        bundle.putString("title", "用户协议");
        bundle.putString("url", "Agreement/ServiceAgreement");
        switchToActivity(context, ServicesprotocolAct.class, bundle);
    }

    private void gotoSecretPolicyAct() {
        Bundle bundle = new Bundle();
        bundle.putString("title", "隐私政策");
        bundle.putString("url", "Agreement/SecretPolicy");
        switchToActivity(context, ServicesprotocolAct.class, bundle);
    }

    /**
     * Holds the response data of "User/GetDebugAddress"; getTestMode copies test into
     * ProxyUtils.testIp and release into ProxyUtils.releaseIp.
     */
    class DebugAddress {

        private String test;
        private String release;

        public String getTest() {
            return test;
        }

        public void setTest(String test) {
            this.test = test;
        }

        public String getRelease() {
            return release;
        }

        public void setRelease(String release) {
            this.release = release;
        }
    }
}
