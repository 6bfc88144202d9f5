package com.draderel.busines.cashier.fragment;

import android.widget.EditText;

import com.draderel.busines.cashier.CashierInfoAct;
import com.draderel.busines.login.bean.UserEntity;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.communication.bean.JsonParse;
import com.draderel.commonmodule.fragment.BaseInjectFragment;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.easystore.R;

/**
 * Changes the signed-in account's own password (old one, new one twice) through
 * UserManage/ChangePassword, with the same rules as ChangePasswordAct.
 */
public class PasswordInfoEditFragment extends BaseInjectFragment {

    private EditText etOld;
    private EditText etPwd;
    private EditText etPwdRep;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_password_edit;
    }

    @Override
    protected void initData() {
        etOld = (EditText) getView().findViewById(R.id.et_old_pwd);
        etPwd = (EditText) getView().findViewById(R.id.et_pwd);
        etPwdRep = (EditText) getView().findViewById(R.id.et_pwd_rep);
        etOld.setVisibility(android.view.View.VISIBLE);
    }

    public void onViewClicked() {
        UserEntity userEntity = new UserEntity();
        userEntity.setOldpassword(etOld.getText().toString().trim());
        userEntity.setFirstpassword(etPwd.getText().toString().trim());
        userEntity.setSecondpassword(etPwdRep.getText().toString().trim());
        if (userEntity.getOldpassword().equals("") || userEntity.getFirstpassword().equals("")) {
            ShowToast("密码不能为空");
            return;
        } else if (userEntity.getFirstpassword().length() < 6) {
            ShowToast("请输入6位及以上密码");
            return;
        } else if (!userEntity.getFirstpassword().equals(userEntity.getSecondpassword())) {
            ShowToast("两次输入的密码不一致");
            return;
        }
        String path = "UserManage/ChangePassword/" + Utils.getAccount(getContext());
        OkHttpClientManager.getInstance().postAsync(path, JsonParse.toJsonString(userEntity), new ActResultCallback<JsonMessage<String>>() {
            @Override
            public void onFailure(JsonMessage<String> resp) {
                ShowToast(resp.getMessage());
            }

            @Override
            public void onSuccess(JsonMessage<String> resp) {
                if (resp.isSuccess()) {
                    ShowToast("修改成功");
                    ((CashierInfoAct) getActivity()).backPress();
                } else {
                    ShowToast(resp.getMessage());
                }
            }
        }, new AsyncNoticeBean(true, "保存中...", getContext()), getContext());
    }
}
