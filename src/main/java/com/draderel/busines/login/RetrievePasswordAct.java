/*
 * Resets a forgotten password for an account. Requesting an SMS code starts the TimeButton
 * countdown at once and sends a GET to User/GetResetSmsCheckCode. The countdown is reset if the
 * request fails or the server reports failure. Submitting posts the account, code and both
 * passwords to User/ResetUserPassword. On success it returns the account to the caller, and when
 * the server refuses it clears both password fields. An empty account during the code request
 * resets the button two seconds later through a background thread and the handler.
 */
package com.draderel.busines.login;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.squareup.okhttp.Request;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.ResultBack;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.weidget.TimeButton;
import com.draderel.easystore.R;

import java.net.UnknownHostException;

import org.json.JSONException;
import org.json.JSONObject;

public class RetrievePasswordAct extends BaseActivity implements View.OnClickListener {


    private TimeButton timeBtn;//获取验证码
    private EditText editAccount;//输入手机号码/用工号登录
    private EditText editPw;//输入密码
    private EditText editPwSure;//确认密码
    private EditText editVerification;//确认验证码
    private String account;//注册用户账号
    private String password;//密码
    private String surePassword;//确认密码

    private String verification;//确认验证码

    private Button btRetrieveP;//重置密码
    private TextView textBack;//返回


    @Override
    protected int getContentViewId() {
        return R.layout.activity_retrievepassword;
    }

    @Override
    protected void findViews() {
        timeBtn = findViewById(R.id.retrieveps_btn_verification);
        editAccount = findViewById(R.id.retrieveps_edit_phone);
        editVerification = findViewById(R.id.retrieveps_edit_verification);
        editPw = findViewById(R.id.retrieveps_edit_pw);
        editPwSure = findViewById(R.id.retrieveps_edit_pwsure);
        btRetrieveP = findViewById(R.id.retrieveps_btn_retrievepw);
        textBack = findViewById(R.id.retrieveps_btn_back);

    }

    @Override
    protected void init() {

    }

    @Override
    protected void initGetData() {

    }

    @Override
    protected void widgetListener() {

        textBack.setOnClickListener(this);
        btRetrieveP.setOnClickListener(this);
        timeBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.retrieveps_btn_back://返回键
                finish();
                break;
            case R.id.retrieveps_btn_verification://获取验证码
                getVerification();
                break;
            case R.id.retrieveps_btn_retrievepw://重置密码
                retrievePw();
                break;
        }
    }

    /**
     * Created while the activity is built on the main thread, so the messages it handles run
     * there; what == 11 is the only message acted on, and it resets timeBtn.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 11) {
                timeBtn.reset();
            }
        }
    };

    /**
     * 获取验证码
     */
    private void getVerification() {

        account = editAccount.getText().toString().trim();//先获得用户输入的账号


        // An empty account shows a toast and sends no code request; the button is reset after a
        // delay instead of at once.
        if (TextUtils.isEmpty(account)) {
            ShowToast("请输入账号");
            // 2秒后复位验证码按钮
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    handler.sendEmptyMessage(11);
                }
            }).start();
            return;
        }


        // The countdown starts before the reply arrives; the callbacks below undo it with reset()
        // on failure.
        timeBtn.restart(true);


        String url = "User/GetResetSmsCheckCode/" + account; //URl请求对象 /User/GetResetSmsCheckCode/{Account} 获取重置密码验证短信
        OkHttpClientManager.getInstance().getAsyn(url, new MyResultCallback<JsonMessage<String>>() {//发送请求到网络层
            @Override
            public void onFailure(JsonMessage<String> data) {
                ShowToast(data.getMessage());
                timeBtn.reset();
            }

            @Override
            public void onSuccess(JsonMessage<String> data) {
                // The server's message is shown with showMsg whether or not the request succeeded;
                // only a false result resets the button.
                if (!data.isSuccess()) {
                    timeBtn.reset();
                }
                showMsg(data.getMessage());
            }
        }, new AsyncNoticeBean(true, "获取验证码", context), "-1");
    }

    /**
     * 重置密码
     */
    private void retrievePw() {

        // The body uses the field text as typed; the checks below run on trimmed copies, and the
        // body is sent only once they all pass.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("account", editAccount.getText().toString());
            jsonObject.put("useraccount", "10000");
            jsonObject.put("smscode", editVerification.getText().toString());
            jsonObject.put("firstpassword", editPw.getText().toString());
            jsonObject.put("secondpassword", editPwSure.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }


        account = editAccount.getText().toString().trim();
        password = editPw.getText().toString().trim();
        surePassword = editPwSure.getText().toString().trim();
        verification = editVerification.getText().toString().trim();//获取验证码

        //判断账号是否为空
        if (TextUtils.isEmpty(account)) {
            ShowToast("请输入账号");
            return;
        }
        //判断密码是否为空
        if (password.length() == 0 || surePassword.length() == 0) {
            ShowToast("请输入密码");
            return;
        }
        //判断验证码是否为空
        if (verification.length() == 0) {
            ShowToast("请输入验证码");
            return;
        }
        //判断输入密码是否合法（6-16位）

        if (password.length() < 6 || password.length() > 16) {
            ShowToast("请输入6-16位的密码");
            return;
        }

        // The trimmed account goes in the path and the JSON object in the body.
        String url = "User/ResetUserPassword/" + account; //URl请求对象 /User/ResetUserPassword/{Account} 重置用户密码
        OkHttpClientManager.getInstance().postAsync(url, jsonObject.toString(), new MyResultCallback<JsonMessage<String>>() {//发送请求到网络层
            @Override
            public void onFailure(JsonMessage<String> data) {
                ShowToast(data.getMessage());

            }

            @Override
            public void onSuccess(JsonMessage<String> data) {
                if (data.isSuccess()) {
                    // On success the caller receives the account under "account" with RESULT_OK
                    // through the reused launching intent.
                    Intent i = getIntent();
                    i.putExtra("account", account);
                    setResult(RESULT_OK, i);
                    finish();
                } else {
                    // A refused reset keeps the account and code but empties both password fields,
                    // so they must be typed again.
                    ShowToast(data.getMessage());
                    editPw.setText("");
                    editPwSure.setText("");
                }

            }
        }, new AsyncNoticeBean(true, "重置密码", context), "-1");

    }


    /**
     * Shared callback base for both requests: onBefore opens a dialog when
     * asyncNoticeBean.isShow() is true, onError shows a toast only for an unresolved host, and
     * onAfter closes the dialog.
     */
    public abstract class MyResultCallback<T> extends ResultBack<T> {
        @Override
        public void onBefore(Request request, AsyncNoticeBean asyncNoticeBean) {
            super.onBefore(request, asyncNoticeBean);
            if (asyncNoticeBean.isShow()) {
                showDialoge(asyncNoticeBean.getMessage());
            }
        }

        @Override
        public void onError(Request request, Exception e, AsyncNoticeBean asyncNoticeBean) {

            if (e instanceof UnknownHostException) {
                ShowToast("当前网络不可用");
            }
        }


        @Override
        public void onAfter() {
            super.onAfter();
            dissMissDialoge();
        }
    }

}
