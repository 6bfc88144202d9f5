/*
 * Drives the account-cancellation screen. On load it fetches the business mobile number and
 * displays it. The code button requests an SMS code for that displayed number. Once the risk
 * checkbox is ticked and a code is entered, the confirm button posts the stored account name
 * together with the code. A successful cancellation closes the app through App.exitApp, and any
 * server rejection is shown as a toast.
 */
package com.draderel.busines.logout;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.draderel.commonmodule.activity.App;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.communication.bean.JsonParse;
import com.draderel.commonmodule.utils.CacheUtils;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.commonmodule.weidget.TimeButton;
import com.draderel.easystore.R;

import java.util.HashMap;
import java.util.Map;

public class LogoutActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvPhoneNumber;
    private EditText etSmsCode;
    private TimeButton timeBtn;
    private TextView btnSureLogout;
    private CheckBox cbLogout;

    @Override
    protected void findViews() {
        tvPhoneNumber = (TextView) findViewById(R.id.tv_phone_number);
        etSmsCode = (EditText) findViewById(R.id.et_code);
        timeBtn = (TimeButton) findViewById(R.id.btn_code);
        btnSureLogout = (TextView) findViewById(R.id.btn_sure_logout);
        cbLogout = (CheckBox) findViewById(R.id.cb_logout);
    }

    @Override
    protected void initGetData() {
        // Runs the mobile-number lookup as the screen's initial data load.
        getLogoutInfo();
    }

    @Override
    protected void init() {
        topbar.setTitle("账号注销", "");
    }

    @Override
    protected void widgetListener() {
        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {
            @Override
            public void onleftClick() {
                // The left topbar button just closes the screen; the right one does nothing.
                finish();
            }

            @Override
            public void onrightClick() {

            }
        });
        timeBtn.setOnClickListener(this);
        btnSureLogout.setOnClickListener(this);
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_logout;
    }

    private void getLogoutInfo() {
        OkHttpClientManager.getInstance().getAsyn("UserManage/GetBusinessMobile",
                new ActResultCallback<JsonMessage<String>>() {

                    @Override
                    public void onFailure(JsonMessage<String> message) {

                    }

                    @Override
                    public void onSuccess(JsonMessage<String> json) {
                        if (json.isSuccess()) {
                            tvPhoneNumber.setText(json.getData());
                        } else {
                            ShowToast(json.getMessage());
                        }
                    }
                }, new AsyncNoticeBean(true, "", context), context);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_code:
                getSmsCode();
                break;
            case R.id.btn_sure_logout:
                logout();
                break;
            default:
                break;
        }
    }

    /**
     * 注销验证码
     **/
    private void getSmsCode() {
        // The number comes from the TextView filled by getLogoutInfo, not from anything the user
        // types.
        String business_Mobile = tvPhoneNumber.getText().toString().trim();
        if (TextUtils.isEmpty(business_Mobile)) {
            // Every path that does not send a code calls timeBtn.reset(), so the countdown keeps
            // running only after the server accepts the request.
            timeBtn.reset();
            ShowToast("请输入手机号码");
            return;
        } else if (business_Mobile != null && Utils.checkPhone(business_Mobile)) {
            OkHttpClientManager.getInstance().getAsyn("UserManage/GetLogOutSmsCode/" + business_Mobile,
                    new ActResultCallback<JsonMessage<String>>() {
                        @Override
                        public void onFailure(JsonMessage<String> message) {
                            timeBtn.reset();
                            ShowToast(message.getMessage());
                        }

                        @Override
                        public void onSuccess(JsonMessage<String> json) {
                            if (json.isSuccess()) {
                                // This is the only place the countdown restarts, after the server
                                // reports success.
                                timeBtn.restart(true);
                            } else {
                                timeBtn.reset();
                                ShowToast(json.getMessage());
                            }
                        }
                    }, new AsyncNoticeBean(true, "", context), context);
        } else {
            timeBtn.reset();
            ShowToast("请输入正确的手机号码");
        }
    }

    /**
     * logout app
     *
     **/
    private void logout() {
        // The checks run in order, consent checkbox first and then a non-empty trimmed code; each
        // failure shows a toast and sends nothing.
        if (!cbLogout.isChecked()) {
            ShowToast("请先勾选同意注销风险");
            return;
        }
        String smsCode = etSmsCode.getText().toString().trim();
        if (TextUtils.isEmpty(smsCode)) {
            ShowToast("请输入验证码");
            return;
        }
        Map<String, String> params = new HashMap<>();
        // The account name is read from the "useraccount" preference, not from the displayed
        // number, and is sent with the code as a JSON body.
        params.put("account", CacheUtils.getStringpreferenceValue(this, "useraccount"));
        params.put("smsCode", smsCode);
        OkHttpClientManager.getInstance().postAsync("/UserManage/AccountLogout", JsonParse.toJsonString(params),
                new ActResultCallback<JsonMessage<String>>() {
                    @Override
                    public void onFailure(JsonMessage<String> message) {
                        ShowToast(message.getMessage());
                    }

                    @Override
                    public void onSuccess(JsonMessage<String> json) {
                        if (json.isSuccess()) {
                            exitApp();
                        } else {
                            ShowToast(json.getMessage());
                        }

                    }
                }, new AsyncNoticeBean(true, "注销中...", this), this);
    }

    /**
     * 退出软件
     */
    private void exitApp() {
        // Delegates to App.getInstance().exitApp with this activity; it is reached only after the
        // server confirms the cancellation.
        App.getInstance().exitApp(this);
    }
}
