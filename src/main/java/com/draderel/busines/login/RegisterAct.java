/*
 * Registers a new account by phone number. The user first requests an SMS code, which posts the
 * number to User/GetSmsCheckCode with type=register. After local checks pass, the phone, code,
 * both passwords and an optional referee phone go to User/AddBusiness. On success the phone number
 * goes back to the caller through setResult. The two terms links open ServicesprotocolAct with a
 * title and a relative path. Both requests use MyResultCallback, which shows a progress dialog
 * before sending, toasts when the host cannot be resolved and dismisses the dialog afterwards.
 */
package com.draderel.busines.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.squareup.okhttp.Request;
import com.draderel.busines.setting.ServicesprotocolAct;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.ResultBack;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.weidget.TimeButton;
import com.draderel.easystore.R;

import java.net.UnknownHostException;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterAct extends BaseActivity implements View.OnClickListener {

    private TimeButton timeBtn;//获取验证码
    private EditText editPhone;//输入手机号码
    private EditText editReferee;//输入推荐人手机号码
    private EditText editPw;//输入密码
    private EditText editPwSure;//确认密码
    private EditText editVerification;//确认验证码
    /**
     * Trimmed snapshots of the inputs; telephone is rewritten by both getVerification and
     * registerMember and is read again when the registration reply arrives.
     */
    private String telephone;//注册手机号码
    private String password;//密码
    private String surePassword;//确认密码

    private String verification;//确认验证码

    private Button btRegister;//注册
    private TextView textBack;//返回
    private TextView serviceText;//用户协议
    private TextView policyText;//隐私政策
    private CheckBox cbProtocol;//同意协议

    @Override
    protected int getContentViewId() {
        return R.layout.activity_register;
    }

    @Override
    protected void findViews() {
        timeBtn = findViewById(R.id.register_btn_verification);
        editPhone = findViewById(R.id.register_edit_phone);
        editVerification = findViewById(R.id.register_edit_verification);
        editReferee = findViewById(R.id.register_edit_referee);
        editPw = findViewById(R.id.register_edit_pw);
        editPwSure = findViewById(R.id.register_edit_pwsure);
        btRegister = findViewById(R.id.register_btn_rg);
        textBack = findViewById(R.id.register_text_back);
        serviceText = findViewById(R.id.register_text_protocol);
        policyText = findViewById(R.id.register_text_policy);
        cbProtocol = findViewById(R.id.register_cb_protocol);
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
        btRegister.setOnClickListener(this);
        timeBtn.setOnClickListener(this);
        serviceText.setOnClickListener(this);
        policyText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_text_back://返回键
                finish();
                break;
            case R.id.register_btn_verification://获取验证码
                getVerification();
                break;
            case R.id.register_btn_rg://注册
                registerMember();
                break;
            // Each case is braced so both can declare their own local bundle; ServicesprotocolAct
            // receives the page title under "title" and a server-relative path under "url".
            case R.id.register_text_protocol: {//用户协议
                Bundle bundle = new Bundle();
                bundle.putString("title", "用户协议");
                bundle.putString("url", "Agreement/ServiceAgreement");
                switchToActivity(context, ServicesprotocolAct.class, bundle);
            }
            break;
            case R.id.register_text_policy: {//隐私政策
                Bundle bundle = new Bundle();
                bundle.putString("title", "隐私政策");
                bundle.putString("url", "Agreement/SecretPolicy");
                switchToActivity(context, ServicesprotocolAct.class, bundle);
            }
            break;
        }
    }

    /**
     * 获取验证码
     */
    private void getVerification() {
        //先获得用户输入的注册手机号，判断手机号码的合法性
        telephone = editPhone.getText().toString().trim();
        //如果手机号为空
        if (TextUtils.isEmpty(telephone)) {
            ShowToast("请输入手机号码");
            return;
        }

        // An empty number only shows a toast, while a non-empty number that fails Utils.checkPhone
        // also calls timeBtn.restart(false) before its toast.
        if (telephone == null || !Utils.checkPhone(telephone)) {
            timeBtn.restart(false);
            ShowToast("请输入正确的手机号码");
            return;
        }

        // Posts the number both in the path and as the body; the AsyncNoticeBean built with true
        // makes onBefore show a dialog with its message while the request runs.
        OkHttpClientManager.getInstance().postAsync("User/GetSmsCheckCode/" + telephone + "?type=register", telephone, new MyResultCallback<JsonMessage<String>>() {//发送请求到网络层
            @Override
            public void onFailure(JsonMessage<String> data) {
                ShowToast(data.getMessage());

            }

            @Override
            public void onSuccess(JsonMessage<String> data) {
                // The countdown is started with restart(true) only when the server reports
                // success; a false reply calls restart(false) and shows the server's message.
                if (data.isSuccess()) {
                    timeBtn.restart(true);

                } else {
                    timeBtn.restart(false);
                    ShowToast(data.getMessage());
                }

            }
        }, new AsyncNoticeBean(true, "获取验证码", context), "-1");
    }

    /**
     * 注册账号
     */
    private void registerMember() {
        // The referee number is optional: an empty field passes, but any text must pass
        // Utils.checkPhone or registration stops here.
        String refereePhone = editReferee.getText().toString().trim();
        if (refereePhone.length() > 0) {
            if (!Utils.checkPhone(refereePhone)) {
                ShowToast("请输入正确的推荐人手机号码");
                return;
            }
        }

        // The request body is filled from the fields as typed, while the checks below run on
        // trimmed copies; the body is sent only after every check passes.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("account", editPhone.getText().toString());
            jsonObject.put("useraccount", "10000");
            jsonObject.put("smscode", editVerification.getText().toString());
            jsonObject.put("firstpassword", editPw.getText().toString());
            jsonObject.put("secondpassword", editPwSure.getText().toString());
            jsonObject.put("invitermobile", refereePhone);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        telephone = editPhone.getText().toString().trim();//注册手机号
        password = editPw.getText().toString().trim();
        surePassword = editPwSure.getText().toString().trim();
        verification = editVerification.getText().toString().trim();//获取验证码

        // Checks run in this order, and the first failure shows a toast and returns: agreement box
        // ticked, phone format, both passwords non-empty, code non-empty, password length 6 to 16,
        // and both passwords equal. For example, with a filled code, a 5-character password fails
        // at the length check, and so does a 17-character one.
        if (!cbProtocol.isChecked()) {
            ShowToast("请先阅读并同意《用户协议》和《隐私政策》");
            return;
        }

        //判断输入的手机号是否合法
        if (!Utils.checkPhone(telephone)) {
            ShowToast("请输入正确的手机号码");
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
            ShowToast("请输入6-16位密码");
            return;
        }
        //判断两次密码是否一致
        if (!surePassword.equals(password)) {
            ShowToast("两次输入的密码不一致");
            return;
        }


        // The trimmed phone number goes in the path and the JSON object in the body.
        String url = "User/AddBusiness/" + telephone; //URl请求对象 注册账号
        OkHttpClientManager.getInstance().postAsync(url, jsonObject.toString(), new MyResultCallback<JsonMessage<String>>() {//发送请求到网络层
            @Override
            public void onFailure(JsonMessage<String> data) {
                ShowToast(data.getMessage());

            }

            @Override
            public void onSuccess(JsonMessage<String> data) {
                if (data.isSuccess()) {
                    // The launching intent is reused as the result, so the caller receives the
                    // registered number under "telephone" with RESULT_OK.
                    Intent i = getIntent();
                    i.putExtra("telephone", telephone);
                    setResult(RESULT_OK, i);
                    finish();
                } else {
                    ShowToast(data.getMessage());
                }

            }
        }, new AsyncNoticeBean(true, "注册账号", context), "-1");

    }


    /**
     * Shared callback base for both requests here; the anonymous subclasses supply onSuccess and
     * onFailure, while these hooks bracket each request with the progress dialog.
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

            // Only an UnknownHostException produces a message here; other exceptions pass without
            // a toast.
            if (e instanceof UnknownHostException) {
                ShowToast("当前网络不可用");
            }
        }


        @Override
        public void onAfter() {
            super.onAfter();
            // Closes the dialog opened in onBefore.
            dissMissDialoge();
        }
    }

}
