/*
 * Shows one cashier account, fetched by the guid that the hosting CashierAct supplies on each
 * resume, and lets the user change it. Taps on name, phone, password or the pay QR button hand off
 * to other pages of CashierAct, and all but the password tap pass the current value through
 * setTempStr first. Changing the role in the popup or flipping the lock toggle sends a single
 * guid/key/value edit through saveData, and a successful save calls loadData again so the views
 * and the cached bean match the server. Role choices come from a user-group list read from local
 * storage in initData, and every click is ignored until a bean has loaded.
 */
package com.draderel.busines.cashier.fragment;

import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.draderel.busines.cashier.CashierAct;
import com.draderel.busines.cashier.bean.CashierListBean;
import com.draderel.busines.main.bean.UserGroupSerizable;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.communication.bean.JsonParse;
import com.draderel.commonmodule.fragment.BaseFragment;
import com.draderel.commonmodule.fragment.BaseInjectFragment;
import com.draderel.commonmodule.utils.FileUtils;
import com.draderel.commonmodule.utils.PermissionUtils;
import com.draderel.commonmodule.view.LevelView;
import com.draderel.easystore.R;

import java.util.ArrayList;
import java.util.List;

public class CashierDetailFragment extends BaseInjectFragment {
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.tv_role_name)
    TextView tvRoleName;
    @BindView(R.id.lay_name)
    LinearLayout layName;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.lay_tel)
    LinearLayout layTel;
    @BindView(R.id.lay_pwd)
    LinearLayout layPwd;
    @BindView(R.id.viewPwd)
    View divPwd;
    @BindView(R.id.tb_lock)
    ToggleButton tbLock;
    @BindView(R.id.div_lock)
    View divLock;
    @BindView(R.id.layLock)
    LinearLayout layLock;
    @BindView(R.id.btn_pay_qr)
    Button btnPayQr;
    @BindView(R.id.layUsergroup)
    LinearLayout layUsergroup;

    /**
     * Account id taken from CashierAct in onResume; used in the GET URL and as the guid of every
     * edit request.
     */
    private String guid;
    /**
     * Last account returned by loadData; null until the first successful load, which makes
     * onViewClicked ignore every tap.
     */
    private CashierListBean.CashierBean bean;
    private LevelView levelBuilder;
    /**
     * Role choices read from storage in initData; once initData has run this is never null, only
     * possibly empty.
     */
    private List<UserGroupSerizable.UserGroup> usergrouplist;
    /**
     * Position chosen in the role popup, -1 before any choice.
     */
    private int arrangeIndex = -1;

    @OnClick({R.id.btn_pay_qr, R.id.layUsergroup, R.id.lay_name, R.id.lay_pwd, R.id.lay_tel, R.id.tb_lock})
    public void onViewClicked(View view) {
        if (bean == null)
            return;
        switch (view.getId()) {
            // Each hand-off case stores the value the next page needs with setTempStr before
            // calling goPages; the password case passes nothing.
            case R.id.btn_pay_qr:
                ((CashierAct) getActivity()).setTempStr(bean.getUseraccount());
                ((CashierAct) getActivity()).goPages((short) 6);
                break;
            case R.id.lay_name:
                ((CashierAct) getActivity()).setTempStr(bean.getName());
                ((CashierAct) getActivity()).goPages((short) 3);
                break;
            case R.id.lay_tel:
                ((CashierAct) getActivity()).setTempStr(bean.getMobile());
                ((CashierAct) getActivity()).goPages((short) 4);
                break;
            case R.id.lay_pwd:
                ((CashierAct) getActivity()).goPages((short) 5);
                break;
            case R.id.layUsergroup:
                showLevelDialoge();
                break;
            case R.id.tb_lock:
                // Only sends a request when the toggle now differs from the loaded state; loadData
                // sets the toggle from bean.islocked(), so e.g. a loaded false and a checked
                // toggle sends value true.
                if (bean.islocked() != tbLock.isChecked()) {

                    JsonObject jsonObject = new JsonObject();

                    jsonObject.addProperty("guid", guid);
                    jsonObject.addProperty("key", "islocked");
                    jsonObject.addProperty("value", tbLock.isChecked());
                    saveData(jsonObject);
                }
                break;


        }
    }

    /**
     * 弹出用户角色的dialog
     */
    private void showLevelDialoge() {
        // Role names are listed in usergrouplist order so the popup's selected index maps straight
        // back to a UserGroup.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < usergrouplist.size(); i++) {
            list.add(usergrouplist.get(i).getRolename());
        }
        levelBuilder = new LevelView(getActivity(), list, tvRoleName);
        // The popup is anchored to the first child of the activity content view at bottom centre;
        // the background dims to 0.7 here and returns to 1 on dismiss.
        levelBuilder.showAtLocation(((ViewGroup) ((BaseActivity) getActivity()).findViewById(android.R.id.content))
                .getChildAt(0), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        levelBuilder.setFocusable(true);
        ((BaseActivity) getActivity()).backgroundAlpha(0.7f);
        levelBuilder.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ((BaseActivity) getActivity()).backgroundAlpha(1f);
                // The selected index is used to pick the role; nothing is picked when
                // usergrouplist holds no entry at that index.
                arrangeIndex = levelBuilder.getSelectedIndex();
                if (arrangeIndex < 0 || arrangeIndex >= usergrouplist.size())
                    return;
                tvRoleName.setText(usergrouplist.get(arrangeIndex).getRolename());

                JsonObject jsonObject = new JsonObject();

                jsonObject.addProperty("guid", guid);
                // Sends the chosen role's guid, not its name, as the new value.
                jsonObject.addProperty("key", "resetuserrole");
                jsonObject.addProperty("value", usergrouplist.get(arrangeIndex).getRoleguid());
                saveData(jsonObject);
            }
        });
    }

    private void saveData(JsonObject jsonObject) {

        String json = JsonParse.toJsonString(jsonObject);
        // Posts the guid/key/value object to EditUserInfo_New; a success reloads the account,
        // while a failure or a rejected response flips tbLock back, undoing the tap that changed
        // it.
        OkHttpClientManager.getInstance().postAsync("UserManage/EditUserInfo_New", json, new BaseFragment.ActResultCallback<JsonMessage<String>>() {
            @Override
            public void onFailure(JsonMessage<String> resp) {
                ShowToast(resp.getMessage());
                tbLock.setChecked(!tbLock.isChecked());
            }

            @Override
            public void onSuccess(JsonMessage<String> resp) {

                if (resp.isSuccess()) {
                    ShowToast("保存成功");


                    // Reloading refreshes bean, so a later toggle is compared against the saved
                    // lock state.
                    loadData();

                } else {
                    ShowToast(resp.getMessage());
                    tbLock.setChecked(!tbLock.isChecked());
                }
            }
        }, new AsyncNoticeBean(true, "保存中...", getContext()), this);
    }


    private void loadData() {

        // Fetches the account by guid; the returned bean replaces the field and fills every view.
        String url = "UserManage/GetUserInfo/" + guid;
        OkHttpClientManager.getInstance().getAsyn(url, new BaseFragment.ActResultCallback<JsonMessage<CashierListBean.CashierBean>>() {
            @Override
            public void onFailure(JsonMessage<CashierListBean.CashierBean> resp) {
                ShowToast(resp.getMessage());
            }

            @Override
            public void onSuccess(JsonMessage<CashierListBean.CashierBean> resp) {
                if (resp.isSuccess()) {
                    try {
                        bean = resp.getData();
                        // A successful response with no data leaves the views as they were, but
                        // bean is now null, so later taps are ignored.
                        if (bean == null)
                            return;
                        tvStoreName.setText(bean.getStorename());
                        tvRoleName.setText(bean.getGroupname());
                        tvNumber.setText(bean.getUseraccount());
                        tvName.setText(bean.getName());
                        tvTel.setText(bean.getMobile());
                        tbLock.setChecked(bean.islocked());

                        //是自己条目，修改密码不显示
                        layPwd.setVisibility(bean.iscurrent() ? View.GONE : View.VISIBLE);
                        divPwd.setVisibility(bean.iscurrent() ? View.GONE : View.VISIBLE);

                        // The lock row and its divider are hidden for the current user's own entry
                        // as well, like the password row above.
                        layLock.setVisibility(bean.iscurrent() ? View.GONE : View.VISIBLE);
                        divLock.setVisibility(bean.iscurrent() ? View.GONE : View.VISIBLE);
                    } catch (Exception e) {
                    }
                } else {
                    ShowToast(resp.getMessage());
                }
            }
        }, new AsyncNoticeBean(true, "获取用户详情", getContext()), getContext());
    }

    @Override
    protected void initData() {

        // On API 19 and below the toggle's layout params are replaced with wrap-content ones with
        // zero margins.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int w = 0;
            int h = 0;
            para.setMargins(w, h, 0, 0);
            tbLock.setLayoutParams(para);

        }

        UserGroupSerizable fileobj = null;
        // Without storage permission the file is not read: the user is shown an explanation or
        // asked for permission, and the role list starts empty for this run.
        if (PermissionUtils.hasNoPermission(getActivity(), PermissionUtils.perms_storage)) {
            if (PermissionUtils.shouldShowExplanation(getActivity(), PermissionUtils.perms_storage)) {

                PermissionUtils.showExplain(getActivity(), PermissionUtils.perms_storage, PermissionUtils.ACCESS_AND_CHANGE_FILES_ON_INTERNAL_STORAGE);

            } else {
                ActivityCompat.requestPermissions(getActivity(), PermissionUtils.perms_storage, PermissionUtils.ACCESS_AND_CHANGE_FILES_ON_INTERNAL_STORAGE);
            }
        } else {
            fileobj = (UserGroupSerizable) FileUtils.readObjectFromFile(FileUtils.usergroupObjectFilePath);

        }
        // A missing file, a null list or an empty list all fall back to an empty list.
        if (fileobj != null && fileobj.getList() != null && fileobj.getList().size() > 0) {
            usergrouplist = fileobj.getList();
        } else {
            usergrouplist = new ArrayList<>();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // guid is re-read on every resume before loading, so returning to this page shows
        // whichever account CashierAct now holds.
        guid = ((CashierAct) getActivity()).getGuid();
        loadData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cashier_detail;
    }
}
