package com.draderel.busines.setting;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.communication.bean.JsonParse;
import com.draderel.commonmodule.utils.CacheUtils;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;

/**
 * Picks the payment-receiving mode (EnterpriseMode or PersonalMode) for SettingAct: the choice is
 * saved on the server, kept in the "CurrentPaymentMode" preference and answered with RESULT_OK.
 */
public class SetGatherModel extends BaseActivity implements View.OnClickListener {

    TextView tvEnterprise;
    TextView tvPersonal;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_set_gather_model;
    }

    @Override
    protected void findViews() {
        tvEnterprise = (TextView) $(R.id.tv_mode_enterprise);
        tvPersonal = (TextView) $(R.id.tv_mode_personal);
    }

    @Override
    protected void initGetData() {
        String mode = CacheUtils.getStringpreferenceValue(context, "CurrentPaymentMode");
        tvEnterprise.setSelected("EnterpriseMode".equals(mode));
        tvPersonal.setSelected("PersonalMode".equals(mode));
    }

    @Override
    protected void init() {
        topbar.setTitle("收款模式", "");
    }

    @Override
    protected void widgetListener() {
        tvEnterprise.setOnClickListener(this);
        tvPersonal.setOnClickListener(this);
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
        save(v.getId() == R.id.tv_mode_enterprise ? "EnterpriseMode" : "PersonalMode");
    }

    private void save(final String mode) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("currentpaymentmode", mode);
        OkHttpClientManager.getInstance().postAsync("/Settings/SetCurrentPaymentMode", JsonParse.toJsonString(jsonObject), new ActResultCallback<JsonMessage<String>>() {
            @Override
            public void onSuccess(JsonMessage<String> response) {
                if (response.isSuccess()) {
                    CacheUtils.setPreferenceValue(context, "CurrentPaymentMode", mode);
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    ShowToast(response.getMessage());
                }
            }

            @Override
            public void onFailure(JsonMessage<String> response) {
                ShowToast(response.getMessage());
            }
        }, new AsyncNoticeBean(true, "保存中...", this), this);
    }
}
