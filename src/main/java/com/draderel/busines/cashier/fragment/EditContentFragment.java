package com.draderel.busines.cashier.fragment;

import android.text.TextUtils;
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
 * Edits the name or phone of the staff member picked on CashierAct. The page shown (name or phone) is the host's pageNum;
 * save() sends the one changed field as guid/key/value to UserManage/EditUserInfo_New.
 */
public class EditContentFragment extends BaseInjectFragment {

    private EditText etContent;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_edit_content;
    }

    @Override
    protected void initData() {
        etContent = (EditText) getView().findViewById(R.id.etContent);
        etContent.setText(getTempStr());
        etContent.setHint(isName() ? "请输入姓名" : "请输入手机号");
    }

    protected boolean isName() {
        return ((CashierAct) getActivity()).getPageNum() == CashierAct.PAGE_NUMBER_EDIT_CONTENT_NAME;
    }

    protected String getTempStr() {
        return ((CashierAct) getActivity()).getTempStr();
    }

    protected String getGuid() {
        return ((CashierAct) getActivity()).getGuid();
    }

    /**
     * Hands the saved value to the host's list row and detail page (by the page shown) and goes back to the page before.
     */
    protected void onSaved(String value) {
        ((CashierAct) getActivity()).setTempStr(value, ((CashierAct) getActivity()).getPageNum());
        ((CashierAct) getActivity()).backPress();
    }

    public void save() {
        final String value = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(value)) {
            ShowToast(isName() ? "姓名不能为空" : "手机号不能为空");
            return;
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("guid", getGuid());
        jsonObject.addProperty("key", isName() ? "name" : "mobile");
        jsonObject.addProperty("value", value);
        OkHttpClientManager.getInstance().postAsync("UserManage/EditUserInfo_New", JsonParse.toJsonString(jsonObject), new ActResultCallback<JsonMessage<String>>() {
            @Override
            public void onFailure(JsonMessage<String> resp) {
                ShowToast(resp.getMessage());
            }

            @Override
            public void onSuccess(JsonMessage<String> resp) {
                if (resp.isSuccess()) {
                    ShowToast("保存成功");
                    onSaved(value);
                } else {
                    ShowToast(resp.getMessage());
                }
            }
        }, new AsyncNoticeBean(true, "保存中...", getContext()), getContext());
    }
}
