/*
 * Lets the user change their account password. When the submit button is clicked, the three text
 * fields are read into a UserEntity and checked locally. If they pass, the entity is serialized to
 * JSON and posted to a path built from the stored account. A successful server reply sends the
 * user to LoginAct, and a server-side rejection is shown as a toast. MyResultCallback opens a
 * progress dialog before the request and closes it once the request is over.
 */
package com.draderel.busines.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.squareup.okhttp.Request;
import com.draderel.busines.login.LoginAct;
import com.draderel.busines.login.bean.UserEntity;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.ResultBack;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.communication.bean.JsonParse;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;

public class ChangePasswordAct extends BaseActivity implements View.OnClickListener {

    private EditText oldEdit;
    private EditText newEdit;
    private EditText surenewEdit;
    private Button loadBtn;

    private String oldStr = "";
    private String newStr = "";
    private String sureNewStr = "";
    /**
     * Reused for every submission; each uploadDate call overwrites all three password fields
     * before validating, so no stale value from an earlier attempt is checked.
     */
    private UserEntity userEntity;
    private String Tag = "ChangePasswordAct";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void findViews() {
        oldEdit = (EditText) findViewById(R.id.changePw_edit_old);
        newEdit = (EditText) findViewById(R.id.changePw_edit_pw);
        surenewEdit = (EditText) findViewById(R.id.changePw_edit_surepw);
        loadBtn = (Button) findViewById(R.id.change_btn_rg);
    }

    @Override
    protected void initGetData() {

    }

    @Override
    protected void init() {
       userEntity = new UserEntity();
        topbar.setTitle("修改密码", "");
    }

    @Override
    protected void widgetListener() {
        loadBtn.setOnClickListener(this);
        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {
            @Override
            public void onleftClick() {
                finish();
            }

            @Override
            public void onrightClick() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.change_btn_rg:

                uploadDate();
                break;
            default:
                break;
        }

    }

    /**
     * Validation stops at the first failing rule, in this order: all three fields non-empty, new
     * password at least 6 characters, both new entries equal, new differs from old. Example: old
     * "abc123", new "abc12", confirm "abc124" is rejected by the length rule before the mismatch
     * rule is reached.
     */
    private void uploadDate() {
        // Values are trimmed before storing, so input made only of spaces counts as empty, and
        // surrounding spaces never reach the server.
        userEntity.setOldpassword(oldEdit.getText().toString().trim());
        userEntity.setFirstpassword(newEdit.getText().toString().trim());
        userEntity.setSecondpassword(surenewEdit.getText().toString().trim());
        newStr = newEdit.getText().toString();
        sureNewStr = surenewEdit.getText().toString();
        if (userEntity.getOldpassword().equals("") || userEntity.getFirstpassword().equals("") || userEntity.getSecondpassword().equals("")) {
            ShowToast("密码不能为空");
            return;
        } else if (userEntity.getFirstpassword().length() < 6) {
            ShowToast("请输入6位及以上密码");
            return;
        } else if (!userEntity.getFirstpassword().equals(userEntity.getSecondpassword())) {
            ShowToast("两次输入的密码不一致");
            return;
        } else if (userEntity.getOldpassword().equals(userEntity.getFirstpassword())) {
            ShowToast("新旧密码不能相同");
            return;
        }

        // The stored account becomes the last path segment, so the request targets whichever
        // account this device is logged in as.
        String simallAccount = Utils.getAccount(this);

        String path = "UserManage/ChangePassword/" + simallAccount;

        // The whole entity, old password included, is the JSON body; the AsyncNoticeBean with
        // show=true makes onBefore open the dialog with an empty message.
        OkHttpClientManager.getInstance().postAsync(path, JsonParse.toJsonString(userEntity), new MyResultCallback<JsonMessage<String>>() {
            @Override
            public void onSuccess(JsonMessage<String> response) {
                if (response.isSuccess()) {
                    // A successful change returns to the login screen through backMainAct before
                    // the confirmation toast is shown.
                    backMainAct(ChangePasswordAct.this, LoginAct.class);
                    ShowToast("修改成功");
                } else {
                    ShowToast(response.getMessage());
                }
            }

            @Override
            public void onFailure(JsonMessage<String> response) {

            }
        }, new AsyncNoticeBean(true, "", context),Tag);
    }

    /**
     * Non-static inner class so it can call the activity's showDialoge and dissMissDialoge; the
     * dialog is opened only if the notice asks for it, but onAfter always tries to dismiss it.
     */
    public abstract class MyResultCallback<T> extends ResultBack<T> {

        @Override
        public void onBefore(Request request, AsyncNoticeBean asyncNotice) {

            super.onBefore(request, asyncNotice);
            if (asyncNotice.isShow()) {
                showDialoge(asyncNotice.getMessage());
            }
        }


        @Override
        public void onAfter() {
            super.onAfter();
            dissMissDialoge();
        }
    }
}
