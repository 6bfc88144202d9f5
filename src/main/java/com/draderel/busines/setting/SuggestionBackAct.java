/*
 * Feedback form with a multi-line suggestion field, a live remaining-characters counter and a
 * contact field prefilled with the account, posted as JSON to Settings/AddSuggestion. The request
 * is tagged with the activity context so onDestroy can cancel it if it is still pending.
 * MyResultCallback shows a progress dialog before the request and dismisses it after.
 */
package com.draderel.busines.setting;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.squareup.okhttp.Request;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.ResultBack;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.communication.bean.JsonParse;
import com.draderel.commonmodule.sortlistview.ClearEditText;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;

import java.util.HashMap;
import java.util.Map;

public class SuggestionBackAct extends BaseActivity implements View.OnClickListener {
    private EditText suggestionEdit;
    private TextView lengthText;
    private ClearEditText callEdit;
    private TextView textSave;
    /**
     * The counter shows MaxLen minus the current length; for example, 30 typed characters display
     * 70.
     */
    private int MaxLen = 100;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_suggestion_back;
    }

    @Override
    protected void findViews() {
        suggestionEdit = (EditText) findViewById(R.id.remarklayout_edit);
        lengthText = (TextView) findViewById(R.id.remarklayout_text_length);
        callEdit = (ClearEditText) findViewById(R.id.suggestion_edit);
        textSave = (TextView) findViewById(R.id.suggestion_text_save);
    }

    @Override
    protected void init() {
        topbar.setTitle("意见反馈", "");
        // Prefilled from Utils.getAccount, but the field stays editable, so the value sent is
        // whatever the field holds at send time.
        callEdit.setText(Utils.getAccount(context));
        suggestionEdit.setHint("请留下您的宝贵意见帮助我们不断进步,谢谢:)");
        // Set once here so the counter is correct before any typing, since the watcher only fires
        // on changes.
        lengthText.setText(String.valueOf(MaxLen - suggestionEdit.getText().length()));
    }

    @Override
    protected void widgetListener() {
        textSave.setOnClickListener(this);
        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {
            @Override
            public void onleftClick() {
                finish();
            }

            @Override
            public void onrightClick() {

            }
        });
        suggestionEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputed from the whole text on every change, so pasting and deleting update
                // the counter the same way.
                lengthText.setText(String.valueOf(MaxLen - suggestionEdit.getText().length()));

            }
        });
    }

    @Override
    protected void initGetData() {

    }

    @Override
    public void onClick(View v) {

        // Matches by view identity rather than by id, so only the save text sends.
        if (v == textSave) {
            uploadDate();
        }
    }

    /**
     * Posts a raw map with the keys account and title, both trimmed; empty values are sent as they
     * are, because nothing here checks them.
     */
    private void uploadDate() {

        Map map = new HashMap();
        map.put("account", callEdit.getText().toString().trim());
        map.put("title", suggestionEdit.getText().toString().trim());
        String json = JsonParse.toJsonString(map);

        OkHttpClientManager.getInstance().postAsync("Settings/AddSuggestion", json, new MyResultCallback<JsonMessage<String>>() {
            @Override
            public void onSuccess(JsonMessage<String> response) {

                // Any onSuccess callback thanks the user and closes the screen, whatever the
                // response's isSuccess flag says.
                ShowToast("感谢您的反馈");
                finish();
            }

            @Override
            public void onFailure(JsonMessage<String> errorMsg) {
                ShowToast(errorMsg.getMessage());
            }
        }, new AsyncNoticeBean(true, "", context), context);
    }


    /**
     * Abstract so that uploadDate supplies onSuccess and onFailure; it shows the dialog only when
     * the notice asks for one.
     */
    public abstract class MyResultCallback<T> extends ResultBack<T> {
        @Override
        public void onBefore(Request request, AsyncNoticeBean notice) {

            super.onBefore(request, notice);
            if (notice.isShow()) {
                showDialoge(notice.getMessage());
            }
        }


        @Override
        public void onAfter() {
            super.onAfter();
            dissMissDialoge();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests sent with this context as their tag, which is the suggestion post.
        OkHttpClientManager.getInstance().cancelTag(context);
    }
}
