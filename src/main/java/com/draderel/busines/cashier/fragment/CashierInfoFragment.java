/*
 * Shows the signed-in account's profile (store, role, account number, name, mobile), fetched again
 * each time the fragment resumes, and turns taps on its rows into navigation in the host
 * CashierInfoAct. loadData stores the response in bean, fills the text views and passes the
 * account's guid to the host. onViewClicked ignores taps until bean is set; it then exits the
 * account, opens LogoutActivity, or hands the current name or mobile to the host through
 * setTempStr before asking it to show page 2 or 3 (page 4 for the password). logoff posts the
 * cached account to the logout endpoint and closes the app on success. The load and click paths
 * cast getActivity() to CashierInfoAct, so the fragment must be hosted there.
 */
package com.draderel.busines.cashier.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draderel.busines.cashier.CashierInfoAct;
import com.draderel.busines.cashier.bean.CashierListBean;
import com.draderel.busines.logout.LogoutActivity;
import com.draderel.commonmodule.activity.App;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.communication.bean.JsonParse;
import com.draderel.commonmodule.fragment.BaseFragment;
import com.draderel.commonmodule.fragment.BaseInjectFragment;
import com.draderel.commonmodule.utils.CacheUtils;
import com.draderel.commonmodule.view.AlertDialog;
import com.draderel.easystore.R;

import java.util.HashMap;
import java.util.Map;

public class CashierInfoFragment extends BaseInjectFragment {
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.tv_role_name)
    TextView tvRoleName;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.layExit)
    LinearLayout layExit;
    @BindView(R.id.lay_name)
    LinearLayout layName;
    @BindView(R.id.lay_tel)
    LinearLayout layTel;
    @BindView(R.id.lay_pwd)
    LinearLayout layPwd;
    @BindView(R.id.lay_logoff)
    LinearLayout layLogoff;
    /**
     * Profile from the last successful load; it stays null until then, which keeps every row tap
     * inert.
     */
    private CashierListBean.CashierBean bean;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cashier_info;
    }

    @OnClick({R.id.layExit, R.id.lay_logoff, R.id.lay_name, R.id.lay_pwd, R.id.lay_tel})
    public void onViewClicked(View view) {
        // Taps before the first load completes, or after a load that returned no data, do nothing,
        // so getName and getMobile are never called on a null bean.
        if (bean == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.layExit:
                App.getInstance().exitAccount(getActivity());
                break;
            case R.id.lay_logoff:
                ((CashierInfoAct)getActivity()).switchToActivity(getContext(), LogoutActivity.class,null);
                break;
            // setTempStr runs before goPages so the edit page can show the current value; the
            // mobile row does the same for page 3.
            case R.id.lay_name:
                ((CashierInfoAct) getActivity()).setTempStr(bean.getName());
                ((CashierInfoAct)getActivity()).goPages((short) 2);
                break;
            case R.id.lay_pwd:
                ((CashierInfoAct) getActivity()).goPages((short) 4);
                break;
            case R.id.lay_tel:
                ((CashierInfoAct) getActivity()).setTempStr(bean.getMobile());
                ((CashierInfoAct)getActivity()).goPages((short) 3);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume shows fresh values when an edit page returns to this fragment.
        loadData();
    }

    /**
     * 注销提醒
     */
    private void showLogoffDialog() {
        // Only the positive button calls logoff; the negative button's handler is empty, so that
        // button just closes the dialog.
        new AlertDialog(getContext()).builder().setTitle("提示").setMsg("账号注销后将无法登录使用,请谨慎操作，确认注销当前账号?").setPositiveButton("确认", view ->
                logoff()).setNegativeButton("取消", view -> {

        }).show();
    }

    /**
     * 注销
     */
    private void logoff() {
        // The request body is a one-key JSON object holding the account read from the
        // "useraccount" preference.
        Map<String, String> map = new HashMap<>();
        map.put("account", CacheUtils.getStringpreferenceValue(getContext(),"useraccount"));
        OkHttpClientManager.getInstance().postAsync("/UserManage/AccountLogout", JsonParse.toJsonString(map), new ActResultCallback<JsonMessage<String>>() {
            @Override
            public void onFailure(JsonMessage<String> jsonMessage) {
                ShowToast(jsonMessage.getMessage());
            }

            @Override
            public void onSuccess(JsonMessage<String> jsonMessage) {
                // A delivered response can still report failure; only isSuccess true ends the app,
                // otherwise the server's message is shown.
                if (jsonMessage.isSuccess()){
                    App.getInstance().exitApp(getActivity());
                }else{
                    ShowToast(jsonMessage.getMessage());
                }
            }

        },new AsyncNoticeBean(true, "注销中...", getContext()),getContext());


    }

    /**
     * 加载资料
     */
    private void loadData() {
        OkHttpClientManager.getInstance().getAsyn("/UserManage/GetUserAccountInfo", new ActResultCallback<JsonMessage<CashierListBean.CashierBean>>() {

            @Override
            public void onFailure(JsonMessage<CashierListBean.CashierBean> jsonMessage) {
                ShowToast(jsonMessage.getMessage());
            }

            @Override
            public void onSuccess(JsonMessage<CashierListBean.CashierBean> jsonMessage) {
                if (jsonMessage.isSuccess()) {
                    bean = jsonMessage.getData();
                    // A success without data leaves bean null, so row taps stay ignored until a
                    // later resume loads real data.
                    if (bean == null) {
                        ShowToast("获取数据为空");
                        return;
                    }
                    // getActivity() returns null once the fragment is detached, so the
                    // cast-and-call to setGuid can throw; the catch turns that into a retry toast
                    // instead of a crash.
                    try {
                        tvStoreName.setText(bean.getStorename());
                        tvRoleName.setText(bean.getGroupname());
                        tvNumber.setText(bean.getUseraccount());
                        tvName.setText(bean.getName());
                        tvTel.setText(bean.getMobile());
                        ((CashierInfoAct) getActivity()).setGuid(bean.getGuid());
                    }catch (NullPointerException e){
                        ShowToast("数据异常请重新再试");
                    }
                } else {
                    ShowToast(jsonMessage.getMessage());
                }
            }
        }, new AsyncNoticeBean(true, "获取中...", getContext()),getContext());
    }

}
