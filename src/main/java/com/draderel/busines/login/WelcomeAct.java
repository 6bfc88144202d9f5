/*
 * Startup screen that decides where the user goes after launch. init queues a one-time InitWork
 * job, then either waits 1.5 seconds and tries automatic login, or shows a consent dialog until
 * the policy flag is stored; the dialog's agree button leads to GuideAct. Automatic login rebuilds
 * a LoginEntity from cached preferences and device data, posts it as JSON to User/CheckLogin, and
 * routes to MainAct on success or LoginAct otherwise, finishing this screen. The shared bundle
 * field carries the Tag, plus any push payload read by initGetData, into the next screen.
 */
package com.draderel.busines.login;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.squareup.okhttp.Request;
import com.draderel.busines.login.bean.LoginEntity;
import com.draderel.busines.login.bean.PermitionBean;
import com.draderel.busines.main.MainAct;
import com.draderel.busines.setting.ServicesprotocolAct;
import com.draderel.commonmodule.activity.App;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.activity.InitWork;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.ResultBack;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.communication.bean.JsonParse;
import com.draderel.commonmodule.receiver.PushBean;
import com.draderel.commonmodule.receiver.alipush.AliPushInterface;
import com.draderel.commonmodule.receiver.pushutils.MobileTypeUtils;
import com.draderel.commonmodule.utils.CacheUtils;
import com.draderel.commonmodule.utils.UIUtils;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.easystore.R;

public class WelcomeAct extends BaseActivity {
    public static final String KEY_FIRST_START="is_first_start";
    private String Tag = "WelcomeAct";
    private Bundle bundle;

    private static String anroid_log = "qkd ->";
    /**
     * Global switch read by myLog; because it is public and static, any caller can silence these
     * logs for the whole process.
     */
    public static boolean isLog = true;
    private LoginEntity loginEntity;
    private PushBean pushData;

    /**
     * Writes obj.toString() at info level under the fixed prefix tag, so obj must not be null.
     */
    public static void myLog(Object obj) {
        if (isLog) {
            Log.i(anroid_log, obj.toString());
        }
    }
    @Override
    protected void initGetData() {
        // The push payload, if any, arrives inside a nested bundle. pushData stays null otherwise
        // and is forwarded to MainAct only when set.
        Bundle byParcelableBundle = getIntent().getBundleExtra("intent_bundle");
        if (byParcelableBundle!=null) {
            pushData=byParcelableBundle.getParcelable("pushData");
        }
    }

    /**
     * Builds the check-login request from cached credentials and device identity, then posts it;
     * every outcome ends by switching screens.
     */
    private void logIn() {
        loginEntity = new LoginEntity();
        loginEntity.setAccount(CacheUtils.getStringpreferenceValue(this, "account"));
        loginEntity.setUseraccount(CacheUtils.getStringpreferenceValue(this, "useraccount"));
        loginEntity.setPassword(CacheUtils.getStringpreferenceValue(this, "password"));
        loginEntity.setLoginticket(CacheUtils.getStringpreferenceValue(this, "loginticket"));
        int mMachineModel = App.mMachineModel;
        // Only these machine models send the cached POS serial number; for others posSN stays
        // unset. Models 3, 4 and 12 are also the ones switched to MQTT below and skipped for push
        // registration in firstDialog, so these lists must change together.
        if (mMachineModel == 3 ||
                mMachineModel == 4 ||
                mMachineModel == 11 ||
                mMachineModel == 12 ||
                mMachineModel == 15) {
            loginEntity.setPosSN(CacheUtils.getStringpreferenceValue(context, "POSSN"));
        }

        loginEntity.setDevicekey(App.getInstance().getMachineMode());
        /**
         * 设置登录别名
         */
        String alias = CacheUtils.getStringpreferenceValue(getApplicationContext(), "ali_alias");
        // With no cached alias a fresh one is built. For example, account a1, user account u2 and
        // 12345 ms give easystore_a1_u2_12345. It is not written back to the cache here, so a new
        // one is made on each such login.
        if(TextUtils.isEmpty(alias)){
            alias= "easystore_"+loginEntity.getAccount()+"_"+loginEntity.getUseraccount()+"_"+System.currentTimeMillis();
        }
        loginEntity.setDevicetoken(alias);
        loginEntity.setProviders("AliyunPushProvider");

        // 这些设备改用 MQTT 推送，以 POS SN 作为 topic
        if (App.mMachineModel == 3||
                App.mMachineModel == 4||
                App.mMachineModel == 12) {
            // Overrides the alias and provider chosen above, so the order of these two blocks
            // matters.
            loginEntity.setDevicetoken("easystore/"+ CacheUtils.getStringpreferenceValue(context, "POSSN"));
            loginEntity.setProviders("MqttPushProvider");
        }



        loginEntity.setDevicemodel(MobileTypeUtils.getPhoneType());
        // One phone type is sent with an empty device model instead of its name.
        if (MobileTypeUtils.getPhoneType().equals("HuaWei")) {
            loginEntity.setDevicemodel("");
        }
        loginEntity.setDeviceuniquecode(Utils.getUniqueId(this));
        // 没有 UserAgent 时跳转到登录界面
        String userAgent = App.getInstance().getUserAgent();
        // A missing user agent skips the request entirely and goes to the login screen.
        if (TextUtils.isEmpty(userAgent)) {
            switchToActivity(this, LoginAct.class);
        } else {
            myLog("pos Sn码 ------------》》" +
                    CacheUtils.getStringpreferenceValue(context, "POSSN"));
            String jsonString = JsonParse.toJsonString(loginEntity);
            // The notice bean has its show flag set to false, so MyResultCallback.onBefore shows
            // no progress dialog for this request.
            OkHttpClientManager.getInstance().postAsync("User/CheckLogin", jsonString, new MyResultCallback<JsonMessage<PermitionBean>>() {
                @Override
                public void onFailure(JsonMessage<PermitionBean> jsonMessage) {
                    myLog("onfailure");
                    try {
                        // Waits one second on the callback's thread before leaving, then passes
                        // the Tag to LoginAct.
                        Thread.sleep(1 * 1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    bundle = new Bundle();
                    bundle.putString("Tag", Tag);
                    switchToActivity(WelcomeAct.this, LoginAct.class, bundle);
                    finish();
                }

                @Override
                public void onSuccess(JsonMessage<PermitionBean> jsonMessage) {
                    if (jsonMessage.isSuccess()) {
                        // A null channel from the server falls back to qkdtts, so the cached value
                        // is always set after a successful check.
                        if (jsonMessage.getData().getApp_ttschannel() != null) {
                            CacheUtils.setString(context, "app_ttschannel", jsonMessage.getData().getApp_ttschannel());
                        } else {
                            CacheUtils.setString(context, "app_ttschannel", "qkdtts");
                        }
                        CacheUtils.savePermition(getBaseContext(), jsonMessage.getData());
                        bundle = new Bundle();
                        bundle.putString("Tag", Tag);
                        if (pushData!=null){
                            bundle.putParcelable("pushData",pushData);
                        }
                        switchToActivity(WelcomeAct.this, MainAct.class, bundle);
                    } else {
                        // A response marked unsuccessful sends the user to LoginAct and shows the
                        // server message; both branches then finish this screen.
                        switchToActivity(WelcomeAct.this, LoginAct.class);
                        ShowToast(jsonMessage.getMessage());
                    }
                    finish();
                }
            }, new AsyncNoticeBean(false, "", context), Tag);
        }
    }

    @Override
    protected void init() {
        //执行初始化任务
        OneTimeWorkRequest mRequest = new OneTimeWorkRequest.Builder(InitWork.class).build();
        // The init job is queued on every start, before and independent of the consent check.
        WorkManager.getInstance().enqueue(mRequest);
        if(CacheUtils.getBoolean(this, "is_agree_policy",false)) {
            // Once consent is stored, automatic login runs after a 1500 ms delay; otherwise the
            // consent dialog decides the next step.
            new Handler().postDelayed(()->autoLogin(), 1500);
        }else{
            firstDialog();
        }

    }
    private void firstDialog() {
        SpannableString spannableString=new SpannableString("感谢您使用惠油吧APP，在您使用本软件过程中，我们可能会对您的部分个人信息进行收集、使用和共享。请您仔细阅读《服务协议》与《隐私政策》，并确定完全了解我们对您个人信息的处理规则。如您同意《服务协议》与《隐私政策》，请点击“同意”开始使用惠油吧，我们会尽全力保护您的个人信息安全。");
        // Offsets 54 to 60 (end exclusive) cover characters 54 through 59, the first bracketed
        // service agreement title in the message. Editing the text before it shifts these offsets.
        spannableString.setSpan(new QMUITouchableSpan(UIUtils.getColor(R.color.orangeText),
                UIUtils.getColor(R.color.orangeText),
                Color.WHITE,
                Color.GRAY) {
            @Override
            public void onSpanClick(View widget) {
                Bundle arguments = new Bundle();
                arguments.putString("title","用户协议");
                arguments.putString("url","Agreement/ServiceAgreement");
                switchToActivity(context, ServicesprotocolAct.class,arguments);
            }} ,54,60,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // Offsets 61 to 67 likewise cover the first bracketed privacy policy title, right after
        // the one-character joiner at 60.
        spannableString.setSpan(new QMUITouchableSpan(UIUtils.getColor(R.color.orangeText),
                UIUtils.getColor(R.color.orangeText),
                Color.WHITE,
                Color.GRAY) {
                    @Override
                    public void onSpanClick(View widget) {
                        Bundle arguments = new Bundle();
                        arguments.putString("title","隐私政策");
                        arguments.putString("url","Agreement/SecretPolicy");
                        switchToActivity(context, ServicesprotocolAct.class,arguments);
                    }},61,67,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Tapping outside cannot dismiss the dialog, so the user must pick one of the two actions.
        new QMUIDialog.MessageDialogBuilder(context)
            .setCanceledOnTouchOutside(false)
            .setTitle("温馨提示")
            .setMessage(spannableString)
            .addAction(0,"不同意并退出应用",QMUIDialogAction.ACTION_PROP_NEGATIVE,(dialog,index) -> {
                dialog .dismiss();
                finish();})
            .addAction("同意", (dialog,index)->{
                dialog .dismiss();
                // Storing the flag makes later launches skip this dialog and go from init to
                // autoLogin.
                CacheUtils.setBoolean(this, "is_agree_policy",true);
                if(App.mMachineModel != 3&&
                    App.mMachineModel != 4&&
                    App.mMachineModel != 12) {
                    AliPushInterface.register();
                }
                switchToActivity(this,GuideAct.class);
                finish();
            })
            .show();
    }

    private void autoLogin() {
        // An empty stored ticket means there is no previous login to resume.
        if (CacheUtils.getStringpreferenceValue(this, "loginticket").equals("")) {
            switchToActivity(this, LoginAct.class);
            finish();
        } else {
            logIn();
        }
    }


    @Override
    protected void widgetListener() {
    }

    @Override
    public void addTopbar() {
        baseActLine.setVisibility(View.GONE);
    }

    @Override
    protected void findViews() {
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_welcome;
    }

    /**
     * Declared as an inner class so its handlers can reach this activity's bundle, Tag and dialog
     * helpers. onError follows the same route as onFailure in logIn.
     */
    public abstract class MyResultCallback<T> extends ResultBack<T>{

        @Override
        public void onBefore(Request request, AsyncNoticeBean bean) {
            super.onBefore(request,bean);
            // The progress dialog appears only when the notice bean asks for it; onAfter dismisses
            // it either way.
            if(bean.isShow()) showDialoge(bean.getMessage());
        }

        @Override
        public void onError(Request request, Exception e, AsyncNoticeBean bean) {
            try {
                Thread.sleep(1 * 1000);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
            bundle = new Bundle();
            bundle.putString("Tag", Tag);
            switchToActivity(WelcomeAct.this, LoginAct.class, bundle);
            finish();
        }

        @Override
        public void onAfter() {
            super.onAfter();
            dissMissDialoge();
        }
    }
}
