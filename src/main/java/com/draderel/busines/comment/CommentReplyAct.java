/*
 * Lets the user write a reply to one comment and save it to the server. The comment's guid comes
 * from the launching intent. A text watcher caps the input at MaxLen characters and keeps the
 * "n/MaxLen" counter current. The top bar's right button posts guid and trimmed content to
 * Comment/ReplayComment; on success the same values go back to the caller through the launching
 * intent with RESULT_OK.
 */
package com.draderel.busines.comment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.communication.bean.JsonParse;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;

import java.util.HashMap;
import java.util.Map;

/**
 * description: 回复评论
 */

public class CommentReplyAct extends BaseActivity {
    /**
     * Id of the comment being answered, read in initGetData; it is sent with the reply and put
     * back into the result intent.
     */
    private String guid;
    private EditText edtReply;
    private TextView tvLength;
    /**
     * Single limit used both for trimming the input and as the denominator of the counter text.
     */
    private int MaxLen = 200;//最大字数


    @Override
    protected int getContentViewId() {
        return R.layout.activity_comment_reply;
    }

    @Override
    protected void findViews() {
        edtReply = (EditText) $(R.id.comment_reply_edt_content);
        tvLength = (TextView) $(R.id.comment_reply_tv_length);
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initGetData() {

        // Expects the launching intent to carry a bundle under "intent_bundle" that holds a "guid"
        // string.
        Bundle bundle = getIntent().getBundleExtra("intent_bundle");
        guid = bundle.getString("guid");
        edtReply.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole field, not s, and removes only the last character; setText fires
                // this watcher again, so pasting 203 characters trims to 202, 201, then 200
                // through nested calls, and only the innermost call (length 200) updates the
                // counter to "200/200".
                String str = edtReply.getText().toString();
                if (str.length() > MaxLen) {
                    //将多余的减去
                    edtReply.setText(str.substring(0, str.length() - 1));
                } else {
                    tvLength.setText(str.length() + "/" + MaxLen);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void widgetListener() {
        topbar.setTitle("回复评论", "保存");
        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {
            @Override
            public void onleftClick() {
                finish();
            }

            @Override
            public void onrightClick() {
                saveReplay();
            }
        });
    }

    /**
     * 保存回复
     */
    private void saveReplay() {
        // Trimmed first, so input of only spaces is rejected with a toast before any request is
        // made.
        final String replyStr = edtReply.getText().toString().trim();
        if (TextUtils.isEmpty(replyStr)) {
            ShowToast("请输入回复内容");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("guid", guid);
        map.put("content", replyStr);
        // The body is the JSON of {guid, content}; both callbacks call dissMissDialoge to close
        // the progress notice this request opens with its saving message.
        OkHttpClientManager.getInstance().postAsync("Comment/ReplayComment",
                JsonParse.toJsonString(map), new ActResultCallback<JsonMessage<String>>() {
                    @Override
                    public void onFailure(JsonMessage<String> data) {
                        ShowToast(data.getMessage());
                        dissMissDialoge();
                    }

                    @Override
                    public void onSuccess(JsonMessage<String> data) {
                        dissMissDialoge();
                        if (data.isSuccess()) {
                            ShowToast("保存成功!");
                            // Reuses the launching intent as the result and adds guid and the
                            // trimmed content, so the caller gets back exactly what was saved.
                            Intent i = getIntent();
                            i.putExtra("guid", guid);
                            i.putExtra("content", replyStr);
                            setResult(RESULT_OK, i);
                            finish();
                        } else {
                            ShowToast(data.getMessage());
                        }
                    }
                }, new AsyncNoticeBean(true, "保存中...", this), context);
    }
}
