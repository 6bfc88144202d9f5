package com.draderel.busines.setting;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.communication.bean.JsonParse;
import com.draderel.commonmodule.sortlistview.ClearEditText;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;

/**
 * Sets the account's email, opened from the side menu when Settings/GetUserEmail has none;
 * saved through Settings/SetUserEmail.
 */
public class SetEmailAct extends BaseActivity {

    ClearEditText etContent;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_long_edit;
    }

    @Override
    protected void findViews() {
        etContent = (ClearEditText) $(R.id.etContent);
    }

    @Override
    protected void initGetData() {
        etContent.setHint("请输入邮箱");
    }

    @Override
    protected void init() {
        topbar.setTitle("设置邮箱", "保存");
    }

    @Override
    protected void widgetListener() {
        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {
            @Override
            public void onrightClick() {
                String email = etContent.getText().toString().trim();
                if (TextUtils.isEmpty(email) || !email.contains("@")) {
                    ShowToast("请输入正确的邮箱");
                    return;
                }
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("email", email);
                save(jsonObject);
            }

            @Override
            public void onleftClick() {
                finish();
            }
        });
    }

    private void save(JsonObject jsonObject) {
        OkHttpClientManager.getInstance().postAsync("/Settings/SetUserEmail", JsonParse.toJsonString(jsonObject), new ActResultCallback<JsonMessage<String>>() {
            @Override
            public void onSuccess(JsonMessage<String> response) {
                if (response.isSuccess()) {
                    ShowToast("保存成功");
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
