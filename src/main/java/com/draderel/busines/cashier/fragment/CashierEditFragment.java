/*
 * Collects the fields for a new cashier account and posts it to the server. On each resume it
 * rebuilds the store picker popup and loads the chain's store list; the first store becomes the
 * default, and a wheel selection only takes effect when its confirm text is tapped. Roles come
 * from a user-group list read from local storage in initData and are chosen in a LevelView popup,
 * which records the chosen position in arrangeIndex. add validates the form, builds the request
 * from the fields, the confirmed store guid and the chosen role's guid, and on success asks
 * CashierAct to refresh its list and go back.
 */
package com.draderel.busines.cashier.fragment;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.draderel.busines.cashier.CashierAct;
import com.draderel.busines.cashier.bean.CashierListBean;
import com.draderel.busines.cashier.bean.StoreBean;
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
import com.draderel.commonmodule.utils.RegexUtil;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.view.LevelView;
import com.draderel.commonmodule.view.PopDialoge;
import com.draderel.commonmodule.view.WheelView;
import com.draderel.commonmodule.weidget.SuccessDialog;
import com.draderel.easystore.R;

import java.util.ArrayList;
import java.util.List;

public class CashierEditFragment extends BaseInjectFragment {

    @BindView(R.id.btn_confirm)
    Button btn_confirm;
    @BindView(R.id.lay_store)
    LinearLayout lay_store;

    @BindView(R.id.tv_store_name)
    TextView tv_storeName;
    @BindView(R.id.et_number)
    EditText et_number;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_tel)
    EditText et_tel;
    @BindView(R.id.et_pwd)
    EditText et_pwd;
    @BindView(R.id.et_pwd_rep)
    EditText et_pwdRep;
    @BindView(R.id.layUsergroup)
    LinearLayout layUsergroup;
    @BindView(R.id.tv_user_group)
    TextView tv_user_group;
    private LevelView levelBuilder;
    /**
     * Role position from the popup; stays -1 until a popup is dismissed, and add refuses to submit
     * while it is -1.
     */
    private int arrangeIndex = -1;
    private CashierListBean.CashierBean bean;
    /**
     * Store guid sent as chainstoreguid; stays empty if the store list comes back empty or never
     * loads.
     */
    private String selectedGuid = "";
    private List<UserGroupSerizable.UserGroup> usergrouplist;


    /**
     * Store picker dialog, rebuilt on every resume before the store list is requested.
     */
    private PopDialoge industyPop;
    private String selectedName;
    /**
     * Store guid at the wheel's current position, copied to selectedGuid only on confirm.
     */
    private String pendingGuid = "";
    private View industyView;
    private WheelView wheelView;
    private TextView chooseText;
    /**
     * Store names shown on the wheel, in the same order as the StoreBean list so positions line
     * up.
     */
    private List<String> nameList = new ArrayList<>(50);

    @OnClick({R.id.lay_store, R.id.btn_confirm, R.id.layUsergroup})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layUsergroup:
                showLevelDialoge();
                break;
            case R.id.btn_confirm:
                add();
                break;
            case R.id.lay_store:

                // An empty nameList means no stores have loaded yet or the list came back empty,
                // so the picker is not opened.
                if (nameList.size() == 0) {
                    ShowToast("获取门店列表为空");
                    return;
                }

                industyPop.show();
                break;
        }
    }

    /**
     * 弹出用户角色的dialog
     */
    private void showLevelDialoge() {
        // Names follow usergrouplist order so the popup index picks the matching UserGroup.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < usergrouplist.size(); i++) {
            list.add(usergrouplist.get(i).getRolename());
        }
        levelBuilder = new LevelView(getActivity(), list, tv_user_group);
        levelBuilder.showAtLocation(((ViewGroup) ((BaseActivity) getActivity()).findViewById(android.R.id.content))
                .getChildAt(0), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        levelBuilder.setFocusable(true);
        ((BaseActivity) getActivity()).backgroundAlpha(0.7f);
        levelBuilder.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ((BaseActivity) getActivity()).backgroundAlpha(1f);
                // arrangeIndex is stored before the range check, so an out-of-range value can
                // reach add, where the lookup is guarded.
                arrangeIndex = levelBuilder.getSelectedIndex();
                if (arrangeIndex >= 0 && arrangeIndex < usergrouplist.size()) {
                    tv_user_group.setText(usergrouplist.get(arrangeIndex).getRolename());
                }
            }
        });
    }

    private void initIndustyPop(final List<StoreBean> list) {
        try {
            // An empty list returns before anything changes, so nameList and selectedGuid keep
            // their earlier values; a null list throws here and ends in the 数据异常 toast.
            if (list.size() == 0)
                return;

            nameList = new ArrayList<>(50);

            // The first store is preselected and shown, so a form submitted without opening the
            // picker uses it.
            selectedName = list.get(0).getStorename();
            selectedGuid = list.get(0).getGuid();
            pendingGuid = selectedGuid;
            tv_storeName.setText(selectedName);
            for (StoreBean bean : list) {
                nameList.add(bean.getStorename());
            }

            industyView = industyPop.getView();
            wheelView = industyView.findViewById(R.id.industy_wheel);
            chooseText = industyView.findViewById(R.id.industy_text_ok);

            wheelView.setOffset(1);
            wheelView.setItems(nameList);
            wheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                @Override
                public void onSelected(int selectedIndex, String item) {

                    // The listener treats selectedIndex as one ahead of the list position,
                    // matching the wheel offset of 1: an index of 1 reads list.get(0).
                    pendingGuid = list.get(selectedIndex - 1).getGuid();
                    selectedName = item;
                }
            });
            chooseText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    industyPop.dismiss();
                    // The label and selectedGuid are only updated on confirm, so scrolling and
                    // then closing the dialog another way does not change the store sent.
                    selectedGuid = pendingGuid;
                    tv_storeName.setText(selectedName);
                }
            });
        } catch (Exception e) {

            ShowToast("数据异常");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The dialog must exist before loadData's response runs initIndustyPop, which reads its
        // view.
        industyPop = new PopDialoge(getActivity(), R.layout.pop_industry_select, R.style.PopDialoge);
        loadData();
    }

    //获取民店列表
    private void loadData() {

        // Requests the chain's stores; a successful response feeds initIndustyPop.
        OkHttpClientManager.getInstance().getAsyn("/UserManage/GetChainStoreList", new BaseFragment.ActResultCallback<JsonMessage<List<StoreBean>>>() {
            @Override
            public void onFailure(JsonMessage<List<StoreBean>> resp) {
                ShowToast(resp.getMessage());
            }

            @Override
            public void onSuccess(JsonMessage<List<StoreBean>> resp) {
                if (resp.isSuccess()) {
                    initIndustyPop(resp.getData());
                } else {
                    ShowToast(resp.getMessage());
                }
            }
        }, new AsyncNoticeBean(true, "获取门店...", getContext()), this.getContext());

    }

    private void reset() {
        et_number.setText("");
        et_name.setText("");
        et_tel.setText("");
        et_pwd.setText("");
        et_pwdRep.setText("");
    }

    /**
     * 添加
     */
    public void add() {
        // Every field is trimmed, and the checks run in order, each failing one showing a toast
        // and stopping the submit.
        String number = et_number.getText().toString().trim();
        String name = et_name.getText().toString().trim();
        String tel = et_tel.getText().toString().trim();
        String pwd = et_pwd.getText().toString().trim();
        String pwdRep = et_pwdRep.getText().toString().trim();
        if (TextUtils.isEmpty(number)) {
            ShowToast("请输入工号");
            return;
        }
        if (TextUtils.isEmpty(name)) {
            ShowToast("请输入姓名");
            return;
        }
        if (RegexUtil.isContainsSpecialChar(name)) {
            ShowToast("姓名不能带有特殊字符");
            return;
        }
        if (TextUtils.isEmpty(name)) {
            ShowToast("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(tel)) {
            ShowToast("请输入手机号码");
            return;
        }

        // The phone format is checked with Utils.checkPhone only after the empty check has passed.
        if (tel.length() > 0)
            if (!Utils.checkPhone(tel)) {
                ShowToast("请输入正确的手机号码");
                return;
            }

        // Trimmed lengths 6 through 19 pass; e.g. 5 or 20 characters are rejected.
        if (pwd.length() < 6 || pwd.length() >= 20) {

            ShowToast("请输入6-20位密码");
            return;
        }
        if (!pwd.equals(pwdRep)) {
            ShowToast("两次密码输入不一致");
            return;
        }


        // Roles must have been read from storage; an empty list means the file was missing, empty
        // or not read for lack of permission.
        if (usergrouplist == null || usergrouplist.size() == 0) {
            ShowToast("用户角色为空");
            return;

        }
        if (arrangeIndex == -1) {
            ShowToast("请选择用户角色");
            return;
        }
        String roleGuid = "";
        // An arrangeIndex outside usergrouplist other than -1, which is caught above, throws here
        // and gives the 用户角色异常 toast.
        try {
            roleGuid = usergrouplist.get(arrangeIndex).getRoleguid();
        } catch (Exception e) {
            ShowToast("用户角色异常");
            return;
        }

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("useraccount", number);
        // pwdRep equals pwd at this point, so the value sent is the same as the first entry.
        jsonObject.addProperty("password", pwdRep);
        jsonObject.addProperty("name", name);
        jsonObject.addProperty("mobile", tel);
        // Uses the store confirmed in the picker, or the first store if none was confirmed.
        jsonObject.addProperty("chainstoreguid", selectedGuid);
        jsonObject.addProperty("roleguid", roleGuid);
        addData(jsonObject);
    }


    private void addData(JsonObject jsonObject) {

        String json = JsonParse.toJsonString(jsonObject);
        // Posts the new account; on success a SuccessDialog is shown and CashierAct is asked to
        // refresh its list and then go back.
        OkHttpClientManager.getInstance().postAsync("/UserManage/AddUserV2", json, new BaseFragment.ActResultCallback<JsonMessage<String>>() {
            @Override
            public void onFailure(JsonMessage<String> resp) {
                ShowToast(resp.getMessage());
            }

            @Override
            public void onSuccess(JsonMessage<String> resp) {

                if (resp.isSuccess()) {


                    SuccessDialog successDialog = new SuccessDialog(getContext());
                    successDialog.show();
                    ((CashierAct) getActivity()).freshList();
                    ((CashierAct) getActivity()).backPress();

                } else {
                    ShowToast(resp.getMessage());
                }
            }
        }, new AsyncNoticeBean(true, "添加中...", getContext()), this.getContext());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cashier_edit;
    }

    @Override
    protected void initData() {
        // Same storage read as the detail page: without permission the user is prompted and the
        // role list starts empty; a missing or empty file also gives an empty list.
        UserGroupSerizable fileobj = null;
        if (PermissionUtils.hasNoPermission(getActivity(), PermissionUtils.perms_storage)) {
            if (PermissionUtils.shouldShowExplanation(getActivity(), PermissionUtils.perms_storage)) {

                PermissionUtils.showExplain(getActivity(), PermissionUtils.perms_storage, PermissionUtils.ACCESS_AND_CHANGE_FILES_ON_INTERNAL_STORAGE);

            } else {
                ActivityCompat.requestPermissions(getActivity(), PermissionUtils.perms_storage, PermissionUtils.ACCESS_AND_CHANGE_FILES_ON_INTERNAL_STORAGE);
            }
        } else {
            fileobj = (UserGroupSerizable) FileUtils.readObjectFromFile(FileUtils.usergroupObjectFilePath);

        }
        if (fileobj != null && fileobj.getList() != null && fileobj.getList().size() > 0) {
            usergrouplist = fileobj.getList();
        } else {
            usergrouplist = new ArrayList<>();
        }
    }

}
