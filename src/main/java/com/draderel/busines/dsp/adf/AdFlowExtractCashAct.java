/*
 * Shows the account balance and lets the user withdraw it to one of two targets, picked with two
 * checkboxes that act as a single choice. On start the content stays hidden until user/withdraw
 * returns the balance and the linked WeChat name. If the second target is chosen and no WeChat
 * account is bound, a popup starts WeChat authorization through the SDK. The result comes back as
 * a broadcast that fills openId and wexinName, posts them to user/bindWxOpenId and reloads the
 * balance. The withdraw button checks the amount and posts it as JSON to user/apply-withdraw, then
 * finishes with RESULT_OK once the success dialog is confirmed.
 */
package com.draderel.busines.dsp.adf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.draderel.busines.dsp.adf.bean.AdFlowExtractCashBean;
import com.draderel.busines.dsp.adf.bean.AdFlowExtractCashPushBean;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.communication.bean.JsonParse;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.utils.WeightUtils;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * @Description: 提现
 */
public class AdFlowExtractCashAct extends BaseActivity implements
        View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private TextView textTotalM;
    private EditText editExtraactCash;
    private TextView textAllCash;
    /**
     * Index 0 maps to withdraw type 1 and index 1 to type 2 in extractCash; changeBox keeps
     * exactly one of them checked.
     */
    private CheckBox[] boxType = new CheckBox[2];
    private TextView textExtractCash, textWexinName;

    /**
     * Assigned only when loadDate succeeds; onClick, extractCash, onCheckedChanged and
     * authorizeAfter all read it.
     */
    private AdFlowExtractCashBean extractCashBean;

    private PopupWindow popBindWeachat;

    //微信 API
    private IWXAPI mApi;
    /**
     * Action string the receiver filters on; it is public so the code that reports the
     * authorization result can send this action.
     */
    public static final String WEACHATBROAD = "com.sz1card.weachat.login";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_adflow_extractcash;
    }

    @Override
    protected void findViews() {
        // Stays hidden until loadDate gets a successful response, so the balance fields are never
        // shown empty.
        mcontentView.setVisibility(View.INVISIBLE);
        textTotalM = (TextView) $(R.id.adflow_extartcash_text_totalmoney);
        editExtraactCash = (EditText) $(R.id.adflow_extartcash_edit_money);
        textAllCash = (TextView) $(R.id.adflow_extartcash_text_allcash);
        boxType[0] = (CheckBox) $(R.id.adflow_extartcash_chec_1);
        boxType[1] = (CheckBox) $(R.id.adflow_extartcash_chec_2);
        textExtractCash = (TextView) $(R.id.adflow_extartcash_text_save);
        textWexinName = (TextView) $(R.id.adflow_extartcash_text_wexinname);
    }

    @Override
    protected void initGetData() {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration done in initBroad, which init calls.
        unregisterReceiver(weachrtBroReceiver);
    }

    @Override
    protected void init() {
        topbar.setTitle("提现", "");

        // Preselects the first target, so extractCash sends type 1 unless the user switches.
        boxType[0].setChecked(true);

        loadDate();
        initBroad();
    }

    /**
     * 初始化广播通知
     */
    private void initBroad() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WEACHATBROAD);
        //只收本应用发出的授权结果
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(weachrtBroReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(weachrtBroReceiver, intentFilter, getPackageName() + ".permission.WEACHAT_LOGIN", null);
        }
    }

    private void loadDate() {
        String url = "user/withdraw?api_key=user/withdraw";
        OkHttpClientManager.getInstance().mGetDelegate.getAsyn(
                url,
                new ActResultCallback<JsonMessage<AdFlowExtractCashBean>>() {
                    @Override
                    public void onSuccess(
                            JsonMessage<AdFlowExtractCashBean> response) {
                        if (response.isSuccess()) {
                            // Content becomes visible only on success; on a failed response the
                            // screen stays hidden.
                            mcontentView.setVisibility(View.VISIBLE);
                            extractCashBean = response.getData();
                            // The bound name is shown in parentheses after the wallet label; it
                            // may be the not-bound label from the server.
                            textWexinName.setText("微信零钱包(" + extractCashBean.getWeiXinName() + ")");
                            textTotalM.setText(appendDollarStr(extractCashBean
                                    .getBalance()));
                        } else {
                            response.getMessage();
                        }
                    }

                    @Override
                    public void onFailure(JsonMessage<AdFlowExtractCashBean> response) {
                    }
                },
                new AsyncNoticeBean(true, "获取账户余额", context), this,
                2);
    }

    @Override
    protected void widgetListener() {
        boxType[0].setOnCheckedChangeListener(this);
        boxType[1].setOnCheckedChangeListener(this);
        textAllCash.setOnClickListener(this);
        textExtractCash.setOnClickListener(this);
        WeightUtils.checkEditTextInput(context, editExtraactCash, 8);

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
        if (v == textAllCash) {
            // Copies the full balance string into the amount field, so it passes the
            // greater-than-balance check below.
            editExtraactCash.setText(extractCashBean.getBalance());
        } else if (v == textExtractCash) {
            extractCash();
        }
    }

    /**
     * 提现请求
     */
    private void extractCash() {
        String money = editExtraactCash.getText().toString();
        // The first box gives type 1 and the second gives type 2. The request's setTo receives
        // this number.
        int type = boxType[0].isChecked() ? 1 : 2;

        //当选中微信提现时
        if (type == 2) {

            // The account counts as bound when the server flags it and the name is not the
            // not-bound label. Otherwise an openId from this session's authorization is needed, or
            // the popup opens and the request stops.
            if (extractCashBean.isBindingWx() && !extractCashBean.getWeiXinName().equals("未绑定")) {

            } else {
                if (openId.equals("")) {
                    ShowToast("未绑定微信");
                    bindWeachatPop();//弹出绑定微信框
                    return;
                }
            }
        }


        // The bean is built before the amount checks, but the early returns below stop it from
        // being sent.
        AdFlowExtractCashPushBean cashBean = new AdFlowExtractCashPushBean();
        cashBean.setTo(type);
        cashBean.setWithrawMoney(money);

        //填入微信openID
        if (!openId.equals("") && type == 2) {
            cashBean.setOpenId(openId);
            cashBean.setWeiXinName(wexinName);
        }


        if (money.equals("")) {
            ShowToast("请输入提现金额");
            return;
        }

        // A result of 1 is taken to mean the amount exceeds the balance, so the request is refused
        // before posting.
        if (Utils.compareNumer(money, extractCashBean.getBalance()) == 1) {
            ShowToast("提现金额不能大于总余额");
            return;
        }

        String parm = JsonParse.toJsonString(cashBean);
        OkHttpClientManager
                .getInstance()
                .postAsync(
                        "user/apply-withdraw",
                        parm,
                        new ActResultCallback<JsonMessage<String>>() {

                            @Override
                            public void onSuccess(JsonMessage<String> response) {
                                if (response.isSuccess()) {
                                    showMsg("提示", "提现成功!", new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            // The result is set only after the user dismisses the
                                            // success dialog, so the caller learns of the
                                            // withdrawal when this screen closes.
                                            AdFlowExtractCashAct.this.setResult(RESULT_OK);
                                            finish();
                                        }
                                    });
                                } else {
                                    ShowToast(response.getMessage());
                                }
                            }

                            @Override
                            public void onFailure(JsonMessage<String> response) {
                            }
                        },
                        new AsyncNoticeBean(true, "提现请求发送中", context), this,
                        2);

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.adflow_extartcash_chec_1:
                // Acts only on checking. The unchecking callback that changeBox triggers on the
                // other box is ignored, so nothing recurses.
                if (isChecked) {
                    changeBox(0);
                }
                break;

            case R.id.adflow_extartcash_chec_2:
                if (isChecked) {
                    changeBox(1);

                    //绑定微信
                    if (extractCashBean.isBindingWx() && !extractCashBean.getWeiXinName().equals("未绑定")) {

                    } else {
                        if (openId.equals(""))
                            bindWeachatPop();
                    }
                }
                break;
        }
    }

    /**
     * 选择框处理
     */
    private void changeBox(int poi) {
        // Works like a radio group: the selected box becomes non-clickable so a tap cannot uncheck
        // it, and the other box stays clickable.
        for (int i = 0; i < boxType.length; i++) {
            if (i != poi) {
                boxType[i].setChecked(false);
                boxType[i].setClickable(true);
            } else {
                boxType[i].setChecked(true);
                boxType[i].setClickable(false);
            }
        }
    }

    /**
     * 绑定微信弹窗
     */
    private void bindWeachatPop() {
        View popView = LayoutInflater.from(context).inflate(
                R.layout.pop_adflow_bindweachat, null);
        // A full-screen, focusable popup that covers the form until it is closed or the
        // authorization result arrives.
        popBindWeachat = new PopupWindow(popView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        popBindWeachat.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // topbar serves only as the window anchor; Gravity.CENTER with zero offsets centers the
        // popup on screen.
        popBindWeachat.showAtLocation(topbar, Gravity.CENTER, 0, 0);
        TextView textClose = (TextView) popView
                .findViewById(R.id.popadflow_text_close);
        TextView textSure = (TextView) popView
                .findViewById(R.id.popadflow_text_sure);

        textClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popBindWeachat.dismiss();
            }
        });

        textSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("jack", "----------------->>>ddddd");
                // Starts authorization; the popup stays open until authorizeAfter dismisses it.
                weachtLogin();
            }
        });
    }

    public final int WXOPENID = 100;
    /**
     * A message whose what equals WXOPENID stores its obj as openId. Any other what only dismisses
     * the progress dialog.
     */
    public Handler wxHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            Log.d("jack", "------------------>>>  adflow handler");
            if (msg.what == WXOPENID) {
                Log.d("jack", "------------->>> obj = " + msg.obj);
                openId = (String) msg.obj;
            } else {
                dissMissDialoge();
            }

        }
    };

    /**
     * 微信登录
     */
    private void weachtLogin() {

        // The dialog is closed either in the not-installed branch below or in authorizeAfter when
        // the broadcast arrives.
        showDialoge("微信授权中");
        //通过appID 拿到api对象
        mApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID",
                true);
        // 将该app注册到微信
        mApi.registerApp("YOUR_WECHAT_APP_ID");


        Log.d("jack", "------------>>> sIsWXAppInstalledAndSupported" + (mApi.isWXAppInstalled() && mApi.isWXAppSupportAPI()));

        // Only checks that WeChat is installed; the result of the API-support check is used only
        // in the log line above.
        if (mApi != null && mApi.isWXAppInstalled()) {
            final SendAuth.Req req = new SendAuth.Req();
            // The snsapi_userinfo scope asks for user-info access, which supplies the WeChat name
            // along with the openId.
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test_neng";
            mApi.sendReq(req);

        } else {
            ShowToast("请先安装微信");
            dissMissDialoge();
        }
    }

    /**
     * An empty string means no authorization has succeeded in this session; extractCash and
     * onCheckedChanged compare against it.
     */
    private String openId = "";//微信openID
    private String wexinName;//微信名

    private BroadcastReceiver weachrtBroReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Re-checks the action even though the filter holds only WEACHATBROAD.
            if (intent.getAction().equals(WEACHATBROAD)) {
                authorizeAfter(intent);
            }

        }
    };

    private void authorizeAfter(Intent intent) {

        // openId is overwritten before validation, so a failed result replaces any earlier value
        // until the reset below.
        openId = intent.getStringExtra("OPENID");
        boolean issuccess = intent.getBooleanExtra("issuccess", false);
        String msg = intent.getStringExtra("msg");
        wexinName = intent.getStringExtra("WEXINNAME");

        // Closes the popup and the progress dialog on both success and failure, before the result
        // is checked.
        popBindWeachat.dismiss();//关闭微信绑定弹窗
        dissMissDialoge();

        Log.d("jack", "openId" + openId);
        Log.d("jack", "wexinName" + wexinName);
        Log.d("jack", "issuccess" + issuccess);

        // Rejects an empty openId, the literal text "null", an empty name, or a false success
        // flag. It then clears the state and marks the bean as not bound, so the next WeChat
        // withdrawal reopens the popup.
        if (TextUtils.isEmpty(openId) || openId.equals("null") || TextUtils.isEmpty(wexinName) || !issuccess) {
            ShowToast(msg);
            openId = "";
            wexinName = "未绑定";
            extractCashBean.setWeiXinName("未绑定");
            return;
        }
        bindWechat(openId, wexinName);
    }

    /**
     * 绑定微信号
     */
    private void bindWechat(String openId, String wexinName) {

        // Uri.encode percent-encodes both values, so a name with spaces or non-ASCII characters
        // stays intact in the query string.
        String url = "user/bindWxOpenId?openId=" + Uri.encode(openId) + "&weiXinName=" + Uri.encode(wexinName);

        OkHttpClientManager
                .getInstance()
                .postAsync(url, "", new ActResultCallback<JsonMessage<String>>() {

                    @Override
                    public void onSuccess(JsonMessage<String> response) {
                        Log.d("jack", "---bindWechat--success----");
                        if (response.isSuccess()) {
                            // Reloading replaces extractCashBean, so isBindingWx and the displayed
                            // name reflect the new binding.
                            loadDate();
                        } else {
                            ShowToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(JsonMessage<String> response) {
                    }
                }, new AsyncNoticeBean(true, "", context), context,
                        2);

    }

}
