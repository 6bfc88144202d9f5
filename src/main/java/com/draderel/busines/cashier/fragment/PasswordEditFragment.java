package com.draderel.busines.cashier.fragment;

import android.widget.EditText;

import com.google.gson.JsonObject;
import com.draderel.busines.cashier.CashierAct;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.communication.bean.JsonParse;
import com.draderel.commonmodule.fragment.BaseInjectFragment;
import com.draderel.easystore.R;

/**
 * Resets the password of the staff member picked on CashierAct: the new password twice, at least
 * six characters, sent as key "password" to UserManage/EditUserInfo_New.
 */
public class PasswordEditFragment extends BaseInjectFragment {

    private EditText etPwd;
    private EditText etPwdRep;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_password_edit;
    }

    @Override
    protected void initData() {
        etPwd = (EditText) getView().findViewById(R.id.et_pwd);
        etPwdRep = (EditText) getView().findViewById(R.id.et_pwd_rep);
    }

    public void onViewClicked() {
        String pwd = etPwd.getText().toString().trim();
        String pwdRep = etPwdRep.getText().toString().trim();
        if (pwd.length() < 6) {
            ShowToast("请输入6位及以上密码");
            return;
        }
        if (!pwd.equals(pwdRep)) {
            ShowToast("两次输入的密码不一致");
            return;
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("guid", ((CashierAct) getActivity()).getGuid());
        jsonObject.addProperty("key", "password");
        jsonObject.addProperty("value", pwd);
        OkHttpClientManager.getInstance().postAsync("UserManage/EditUserInfo_New", JsonParse.toJsonString(jsonObject), new ActResultCallback<JsonMessage<String>>() {
            @Override
            public void onFailure(JsonMessage<String> resp) {
                ShowToast(resp.getMessage());
            }

            @Override
            public void onSuccess(JsonMessage<String> resp) {
                if (resp.isSuccess()) {
                    ShowToast("保存成功");
                    ((CashierAct) getActivity()).backPress();
                } else {
                    ShowToast(resp.getMessage());
                }
            }
        }, new AsyncNoticeBean(true, "保存中...", getContext()), getContext());
    }
}
