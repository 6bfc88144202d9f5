/*
 * Edits the walk-in customer card-opening guiding word. The current value arrives in
 * "intent_bundle" under "guidingword". The topbar's right button saves the trimmed text to the
 * server. On success the text is returned to the caller with RESULT_OK, and CommonSettingAct reads
 * that same "guidingword" extra in onActivityResult. Empty input is rejected before any request is
 * made.
 */
package com.draderel.busines.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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

public class EditAct extends BaseActivity {

    /**
     * Holds the trimmed text of the latest save attempt; onSuccess returns this field, so it must
     * be set before save is called.
     */
    String result;
    private Bundle bundle;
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
        // The launching intent must carry "intent_bundle"; the guiding word is then read from it
        // without a null check.
        bundle = getIntent().getBundleExtra("intent_bundle");
        String value = bundle.getString("guidingword");
        // The hint shows only when the current value is null or empty.
        etContent.setHint("先开卡，再买单，享优惠");
        etContent.setText(value);
    }

    @Override
    protected void init() {
        topbar.setTitle("散客开卡引导语", "保存");
    }

    @Override
    protected void widgetListener() {
        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {
            @Override
            public void onrightClick() {
                // Trimming means input of only spaces is rejected as empty.
                result = etContent.getText().toString().trim();
                if (TextUtils.isEmpty(result)) {
                    ShowToast("不能为空");
                    return;
                }
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("guidingword", result);
                save(jsonObject);
            }

            @Override
            public void onleftClick() {
                finish();
            }

        });
    }

    private void save(JsonObject jsonObject) {
        String json = JsonParse.toJsonString(jsonObject);
        OkHttpClientManager.getInstance().postAsync("/ExclusionPolicySettings/SetGuidingWord", json, new ActResultCallback<JsonMessage<String>>() {
            @Override
            public void onSuccess(JsonMessage<String> response) {
                if (response.isSuccess()) {
                    ShowToast("保存成功");
                    // The launching intent is reused as the result, so its existing extras travel
                    // back along with the new guiding word.
                    Intent intent = getIntent();
                    intent.putExtra("guidingword", result);
                    setResult(Activity.RESULT_OK, intent);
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
