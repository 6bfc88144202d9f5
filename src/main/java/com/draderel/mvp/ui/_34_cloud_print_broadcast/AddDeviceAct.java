/*
 * Runs one screen that either adds a device or edits an existing one, depending on whether the
 * launching intent's "intent_bundle" carries a "Guid". In add mode, the presenter's field
 * catalogue feeds a two-column type dialog, and the model picked there inflates the input rows. In
 * edit mode, the presenter's device detail fills those rows and the binding state. Three binding
 * modes (accounts, staff and business types) share checkboxes, comma-joined id strings and counts,
 * which setBindType, the multi-select dialog and save all read and write. save sends the collected
 * map as JSON to the presenter's add or modify call, and returning from the QR-binding screen
 * reloads the detail by guid.
 */
package com.draderel.mvp.ui._34_cloud_print_broadcast;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draderel.busines.main.LoadH5Act;
import com.draderel.busines.main.bean.UserAccountSerizable;
import com.draderel.commonmodule.communication.bean.JsonParse;
import com.draderel.commonmodule.utils.FileUtils;
import com.draderel.commonmodule.utils.PermissionUtils;
import com.draderel.commonmodule.utils.ShortTextWatcher;
import com.draderel.commonmodule.utils.UIUtils;
import com.draderel.commonmodule.view.PopDialoge;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;
import com.draderel.mvp.base.RxBaseAct;
import com.draderel.mvp.ui._34_cloud_print_broadcast.adapter.DeviceDetailBindedQrCodeAdapter;
import com.draderel.mvp.ui._34_cloud_print_broadcast.adapter.LeftAdapter;
import com.draderel.mvp.ui._34_cloud_print_broadcast.adapter.MultiSelectAdapter;
import com.draderel.mvp.ui._34_cloud_print_broadcast.adapter.RightAdapter;
import com.draderel.mvp.ui._34_cloud_print_broadcast.bean.BusinessTypeBean;
import com.draderel.mvp.ui._34_cloud_print_broadcast.bean.DeviceDetail;
import com.draderel.mvp.ui._34_cloud_print_broadcast.bean.DeviceField;
import com.draderel.mvp.ui._34_cloud_print_broadcast.bean.StaffBean;
import com.draderel.mvp.ui._34_cloud_print_broadcast.bean.TempViewData;
import com.draderel.mvp.ui._34_cloud_print_broadcast.contract.AddDeviceContract;
import com.draderel.mvp.ui._34_cloud_print_broadcast.presenter.AddDevicePresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the presenter's view and also receives callbacks from the category list and from the
 * bound QR-code list, so every piece of state below is shared by those paths on this one instance.
 */
public class AddDeviceAct extends RxBaseAct<AddDevicePresenter> implements AddDeviceContract.View, LeftAdapter.ItemClickBacklIS, DeviceDetailBindedQrCodeAdapter.OnMenuClickLisen {

    /**
     * Request code used for every launch of the QR-binding screen, for both first binding and
     * editing; onActivityResult reloads the detail whenever that screen returns, whatever its
     * result code.
     */
    private static final int REQ_ADD = 0x64;
    private static final String TAG = "AddDeviceAct";
    @BindView(R.id.tvGuide)
    TextView tvGuide;
    @BindView(R.id.layType)
    RelativeLayout layType;
    @BindView(R.id.layItems)
    LinearLayout layItems;
    @BindView(R.id.lineDeviceName)
    View lineDeviceName;
    @BindView(R.id.layDeviceName)
    RelativeLayout layDeviceName;
    @BindView(R.id.ll_device_bing_qrcode)
    LinearLayout llBindQrCode;
    @BindView(R.id.layBusinessType)
    RelativeLayout layBusinessType;
    @BindView(R.id.etDeviceName)
    EditText etDeviceName;
    @BindView(R.id.ivType)
    ImageView ivType;
    @BindView(R.id.tvTypeShow)
    TextView tvTypeShow;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvNums)
    TextView tvNums;
    @BindView(R.id.tvNums0)
    TextView tvNums0;
    @BindView(R.id.tvNums2)
    TextView tvNums2;
    @BindView(R.id.ivBanedNums)
    ImageView ivBanedNums;
    @BindView(R.id.layBanedNums)
    RelativeLayout layBanedNums;
    @BindView(R.id.tvStaffs)
    TextView tvStaffs;
    @BindView(R.id.tvStaffs2)
    TextView tvStaffs2;
    @BindView(R.id.tvStaffs0)
    TextView tvStaffs0;
    @BindView(R.id.ivStaffsNums)
    ImageView ivStaffsNums;
    @BindView(R.id.layStaffs)
    RelativeLayout layStaffs;
    @BindView(R.id.btnTestDevice)
    TextView btnTestDevice;
    @BindView(R.id.tvBusinessType)
    TextView tvBusinessType;
    @BindView(R.id.tvBusinessType0)
    TextView tvBusinessType0;
    @BindView(R.id.tvBusinessType2)
    TextView tvBusinessType2;
    @BindView(R.id.ivBusinesstypeNums)
    ImageView ivBusinesstypeNums;

    // 绑定方式
    @BindView(R.id.add_device_title)
    TextView tvAddDeviceTitle;
    @BindView(R.id.add_device_user_cb)
    CheckBox cbAddDeviceUser;
    @BindView(R.id.add_device_staff_title)
    TextView tvAddDeviceStaffTitle;
    @BindView(R.id.add_device_staff_cb)
    CheckBox cbAddDeviceStaff;
    @BindView(R.id.add_device_businesstype_title)
    TextView tvAddDeviceBusinesstypeTitle;
    @BindView(R.id.add_device_businesstype_cb)
    CheckBox cbAddDeviceBusinesstype;
    @BindView(R.id.device_detail_bind_code_list)
    PullToRefreshListView bindCodeList;
    @BindView(R.id.btnTestBind)
    TextView btnBind;


    /**
     * Device type dialog, built anew on every showTypeDialog call; the right-list callback in
     * onBack dismisses it once a model is picked.
     */
    private PopDialoge twoDialoge;
    /**
     * Multi-select dialog, built anew by each showMultiSelect call; its confirm button dismisses
     * it after afterSelect runs.
     */
    private PopDialoge popDialoge;


    /**
     * Device categories from getField; showTypeDialog and onBack index into this list, so it must
     * be loaded before the type row is tapped.
     */
    private List<DeviceField> data;
    /**
     * Category currently highlighted in the type dialog, set by onBack; the add path of save, opRe
     * and the guide link all read from it.
     */
    private DeviceField bean;

    /**
     * Accounts read from the stored file with the first entry left out; getDetail ticks those
     * whose value appears in the device's user_accounts.
     */
    private List<UserAccountSerizable.UseraccountlistBean> usergrouplist; // 用户列表
    /**
     * Stays null until setBusinessType arrives; the click handler uses that null to refetch
     * instead of opening the dialog.
     */
    private List<UserAccountSerizable.UseraccountlistBean> businessTypelist; // 业务类型列表
    /**
     * Stays null until setStaff arrives; the click handler uses that null to refetch instead of
     * opening the dialog.
     */
    private List<UserAccountSerizable.UseraccountlistBean> stafflist; // 员工列表



    /**
     * Holds one entry per inflated add-mode field row, pairing the view with its field definition
     * so that save can read each EditText and key the value by field name.
     */
    List<TempViewData> tempViewData = new ArrayList<>();

    private LeftAdapter leftAdapter;
    private RightAdapter rightAdapter;

    private TextView tvTitle, tvHint;
    private PullToRefreshListView alv;
    private ListView right;
    private ListView left;
    private CheckBox cbAll;
    private Button btn;
    private MultiSelectAdapter mAdapter;
    private TextView tvCount;

    /**
     * Empty in add mode until a successful add hands back the new id in opRe; widgetListener picks
     * the "add" or "edit" title from whether it is empty.
     */
    String guid = "";
    /**
     * Non-null only after getDetail has run; save and opRe use it to choose the modify path over
     * the add path.
     */
    private DeviceDetail detailBean;

    int bindType = 0; // 绑定方式 1--工号 2--员工 3--业务

    /**
     * Set once the stored staff ids have been applied to stafflist, so later openings of the
     * dialog keep whatever the user ticked.
     */
    boolean isSureStaff = false;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_cloud_device_add;
    }

    @Override
    protected void initInject() {
        getActComponent().injectAct(this);
    }

    @Override
    protected void initGetData() {// 用户信息
        UserAccountSerizable userGroup = (UserAccountSerizable) FileUtils.readObjectFromFile(FileUtils.useraccountObjectFilePath);
        if (usergrouplist == null) {
            usergrouplist = new ArrayList<>();
        }
        if (userGroup != null && userGroup.getList().size() > 0) {
            for (int i = 0; i < userGroup.getList().size(); i++) {
                // Copying starts at index 1, so the first stored account never appears in the
                // picker; a file with 4 accounts yields 3.
                if (i != 0) {
                    usergrouplist.add(userGroup.getList().get(i));
                }
            }
        }
        Log.e(TAG, "initGetData: usergrouplist size: " + usergrouplist.size());
        // 员工信息
        if (stafflist == null) {
            mPresenter.getStaff();
        }
        // 业务类型信息
        if (businessTypelist == null) {
            mPresenter.getBusinessType();
        }

        Bundle bundle = getIntent().getBundleExtra("intent_bundle");
        if (bundle != null) {
            guid = bundle.getString("Guid");
            Log.e(TAG, "initGetData: guid=" + guid);
            mPresenter.GetDeviceDetails(guid);
        } else {
            mPresenter.GetDeviceField();
        }
    }


    @Override
    public void getDetail(DeviceDetail bean) {
        detailBean = bean;

        tvType.setVisibility(View.INVISIBLE);
        ivType.setVisibility(View.INVISIBLE);

        layType.setVisibility(View.VISIBLE);
        // The type row stays visible but disabled and shows the device name, so the model cannot
        // be changed while editing.
        layType.setEnabled(false);
        tvTypeShow.setText(bean.getName());
        tvTypeShow.setVisibility(View.VISIBLE);
        tvGuide.setVisibility(View.GONE);
        if (detailBean.getFields() != null && detailBean.getFields().size() > 0) {
            // Cleared first because this method runs again on each reload.
            layItems.removeAllViews();
            for (DeviceDetail.FieldsBean fieldsBean : detailBean.getFields()) {
                View itemView = LayoutInflater.from(context).inflate(R.layout.list_item_field, null, false);
                EditText et = (EditText) itemView.findViewById(R.id.et);
                TextView tv = (TextView) itemView.findViewById(R.id.tv);
                tv.setText(fieldsBean.getFieldDesc());
                et.setText(fieldsBean.getFieldValue());
                // Only modifiable fields accept input, and the field described as "打印份数"
                // additionally gets a numeric keyboard.
                if (fieldsBean.isIsAllowModify()) {
                    et.setEnabled(true);
                    if (fieldsBean.getFieldDesc().equals("打印份数")) {
                        et.setInputType(InputType.TYPE_CLASS_NUMBER);
                    }
                } else {
                    et.setEnabled(false);
                }
                // Writes each edit straight back into the field bean; in edit mode, save reads
                // values from these beans, not from the views.
                et.addTextChangedListener(new ShortTextWatcher() {


                    @Override
                    public void afterTextChanged(Editable s) {
                        fieldsBean.setFieldValue(et.getText().toString());
                    }
                });
                layItems.addView(itemView);
            }
        }
        etDeviceName.setText(detailBean.getAlias());
        layDeviceName.setVisibility(View.VISIBLE);
        layBanedNums.setVisibility(View.VISIBLE);
        layStaffs.setVisibility(View.VISIBLE);
        layBusinessType.setVisibility(View.VISIBLE);
        btnTestDevice.setVisibility(View.VISIBLE);

        String user_accounts = detailBean.getUser_accounts();
        // Ticks the accounts whose value exactly equals one of the stored ids, so the picker opens
        // with them selected. This step only sets flags and never clears them.
        if (!TextUtils.isEmpty(user_accounts) && user_accounts.split(",").length > 0) {
            String[] userGuidList = user_accounts.split(",");
            for (UserAccountSerizable.UseraccountlistBean temp : usergrouplist) {
                for (int i = 0; i < userGuidList.length; i++) {
                    if (temp.getValue().equals(userGuidList[i])) {
                        temp.setSelect(true);
                    }
                }
            }
        }

        // The flags are copied before setBindType runs. Every checkbox is unchecked and its count
        // cleared first (a reload after the QR binding screen finds them checked), so each
        // setBindType call turns its mode on and shows the stored count. Account takes
        // precedence over staff because the two cannot both be on. For example, user_accounts
        // "g1,g2" gives user_count 2.
        cbAddDeviceUser.setChecked(false);
        cbAddDeviceStaff.setChecked(false);
        cbAddDeviceBusinesstype.setChecked(false);
        tvNums.setText("");
        tvStaffs.setText("");
        tvBusinessType.setText("");
        is_account = detailBean.getIs_account();
        is_staff = detailBean.getIs_staff();
        is_business_type = detailBean.getIs_business_type();
        if (is_account == 1) {
            this.user_accounts = detailBean.getUser_accounts();
            user_count = this.user_accounts.split(",").length;
            setBindType(1);
        } else if (is_staff == 1) {
            staffs = detailBean.getStaffs();
            staff_count = staffs.split(",").length;
            setBindType(2);
        }

        // Business binding is independent of the account/staff pair, so it is applied whatever
        // those two flags were.
        if (is_business_type == 1) {
            businessTypes = detailBean.getBusiness_type();
            businessType_count = businessTypes.split(",").length;
            setBindType(3);
        }

        /**
         *  如果设备详情接口中返回了is_support_qrcode这个字段，并且值为true
         *  则显示绑定二维码界面
         */
        if (detailBean.isIs_support_qrcode()) {
            // 如果本来绑定了二维码，就需要显示列表，如果没有绑定二维码，就需要显示绑定二维码的按钮
            if (detailBean.getQrcodes().size() > 0) {
                // When QR codes are already bound, the list replaces the bind button; otherwise
                // only the button shows.
                llBindQrCode.setVisibility(View.VISIBLE);
                btnBind.setVisibility(View.GONE);

                // A new adapter is built from the fresh qrcodes list on each reload; its delete
                // and detail menu actions call back into back and detila.
                bindQrCodeAdapter = new DeviceDetailBindedQrCodeAdapter(context, detailBean.getQrcodes());
                bindQrCodeAdapter.setOnMenuClickLisen(this);
                bindCodeList.setAdapter(bindQrCodeAdapter);
                registerForContextMenu(bindCodeList.getRefreshableView());

                bindCodeList.setMode(PullToRefreshBase.Mode.DISABLED);
            } else {
                llBindQrCode.setVisibility(View.GONE);
                btnBind.setVisibility(View.VISIBLE);
            }
        }


    }

    @Override
    protected void widgetListener() {
        // The title depends on guid at the moment this runs; "保存" triggers save, and the left
        // button finishes without saving.
        boolean isEmpty = TextUtils.isEmpty(guid);
        topbar.setTitle(isEmpty ? "添加设备" : "编辑设备", "保存");
        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {
            @Override
            public void onleftClick() {
                finish();
            }

            @Override
            public void onrightClick() {
                save();
            }
        });
    }

    @Override
    public void getField(List<DeviceField> data) {
        this.data = data;
        layType.setVisibility(View.VISIBLE);
    }

    @Override
    public void opRe(final String msg) {
        if (detailBean != null) {
            ShowToast(msg);
            finish();
        } else {
            if (bean.getDevice_type() == 5) { // 二维码设备，提示用户去绑定二维码
                // 提示是否前往绑定

                showMsgWithButtonTitle("提示", "添加设备成功，是否前往绑定二维码？", "立即前往", "稍后设置", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // msg is taken as the new device's guid; onActivityResult later reloads by
                        // this guid, which turns the screen into edit mode for the new device.
                        guid = msg;
                        bindQrCode();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

            } else {
                showMsg("提示", "添加设备成功", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            }
        }
    }

    /**
     * 前往绑定二维码界面
     */
    private void bindQrCode() {
        // Needs guid set first; called from the bind button in edit mode and from opRe after an
        // add.
        Bundle bundle = new Bundle();
        bundle.putString("device_guid", guid);
        switchToActivityForResult(this, DeviceBindQrcodeAct.class, bundle, REQ_ADD);
    }

    /**
     * 接收从绑定二维码界面返回的结果
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads on any return with REQ_ADD, even a cancel, so QR bindings made or removed on
        // that screen appear here.
        switch (requestCode) {
            case REQ_ADD:
                mPresenter.GetDeviceDetails(guid);
                break;
        }
    }

    @OnClick({R.id.tvType, R.id.tvGuide, R.id.layType, R.id.add_device_user_cb, R.id.tvNums, R.id.tvNums2, R.id.tvNums0, R.id.ivBanedNums, R.id.tvStaffs, R.id.ivStaffsNums, R.id.tvStaffs0, R.id.tvStaffs2, R.id.add_device_title, R.id.add_device_staff_title, R.id.add_device_staff_cb, R.id.btnTestDevice, R.id.tvBusinessType, R.id.tvBusinessType0, R.id.tvBusinessType2, R.id.ivBusinesstypeNums, R.id.add_device_businesstype_title, R.id.add_device_businesstype_cb, R.id.btnTestBind})
    public void onViewClicked(View view) {
        // Checkbox ids and their title texts both route to setBindType; number texts and arrows
        // open pickers, and the guide, type and test ids open their own screens.
        switch (view.getId()) {
            case R.id.btnTestBind:
                bindQrCode();
                break;
            // A CheckBox toggles itself before its click listener runs, so the handler flips it
            // back and lets setBindType toggle from the original state. Without the flip,
            // setBindType would see the new state and undo the click. Title clicks don't toggle
            // anything, so they go straight to setBindType.
            case R.id.add_device_businesstype_cb:
                cbAddDeviceBusinesstype.setChecked(!cbAddDeviceBusinesstype.isChecked());
                setBindType(3);
                break;
            case R.id.add_device_businesstype_title:
                setBindType(3);
                break;
            case R.id.add_device_staff_cb:
                cbAddDeviceStaff.setChecked(!cbAddDeviceStaff.isChecked());
                setBindType(2);
                break;
            case R.id.add_device_staff_title:
                setBindType(2);
                break;
            case R.id.add_device_title:
                setBindType(1);
                break;
            case R.id.add_device_user_cb:
                cbAddDeviceUser.setChecked(!cbAddDeviceUser.isChecked());
                setBindType(1);
                break;
            // Only getDetail makes the test button visible, and the request uses detailBean's
            // guid.
            case R.id.btnTestDevice:
                Map<String, String> map = new HashMap<>(1);
                map.put("device_guid", detailBean.getGuid());
                mPresenter.DeviceTesting(JsonParse.toJsonString(map));
                break;
            case R.id.tvNums0: // 绑定工号
            case R.id.tvNums: // 绑定工号
            case R.id.tvNums2: // 绑定工号
            case R.id.ivBanedNums: // 绑定工号
                // The picker opens only while account binding is on. With no accounts loaded and
                // no storage permission, a message explains why instead of an empty list opening.
                if (!cbAddDeviceUser.isChecked()) {
                    ShowToast("请先勾选绑定工号");
                    return;
                }
                if (usergrouplist.size() < 1 && PermissionUtils.hasNoPermission(this, PermissionUtils.perms_storage)) {
                    ShowToast("用户未授权读取文件权限，无法获取工号信息，请授权后重新登录进行操作。");
                    return;
                }
                Log.e(TAG, "onViewClicked:  size of user groups : " + usergrouplist.size());
                showMultiSelect("选择工号", 1, usergrouplist);
                break;

            case R.id.tvStaffs: // 员工
            case R.id.tvStaffs2:
            case R.id.tvStaffs0:
            case R.id.ivStaffsNums:
                if (!cbAddDeviceStaff.isChecked()) {
                    ShowToast("请先勾选绑定员工");
                    return;
                }
                // If staff has not loaded yet, the tap only starts a fetch; the user must tap
                // again once setStaff has filled the list.
                if (stafflist == null) {
                    mPresenter.getStaff();
                    return;
                }
                // 之前已经选中过的，默认保持原状态
                if (!isSureStaff && !TextUtils.isEmpty(staffs) && staffs.split(",").length > 0) {
                    isSureStaff = true;
                    String[] strStaffs = staffs.split(",");
                    for (UserAccountSerizable.UseraccountlistBean temp : stafflist) {
                        for (int i = 0; i < strStaffs.length; i++) {
                            if (temp.getValue().contains(strStaffs[i])) {
                                temp.setSelect(true);
                                break;
                            }
                        }
                    }
                }

                Log.e(TAG, "onViewClicked:  size of staffs : " + stafflist.size());
                showMultiSelect("选择员工", 2, stafflist);
                break;

            case R.id.tvBusinessType:
            case R.id.tvBusinessType2:
            case R.id.tvBusinessType0:
            case R.id.ivBusinesstypeNums:
                if (!cbAddDeviceBusinesstype.isChecked()) {
                    ShowToast("请先勾选绑定业务");
                    return;
                }
                // As with staff, a missing list only triggers a fetch and the dialog does not open
                // on this tap.
                if (businessTypelist == null) {
                    mPresenter.getBusinessType();
                    return;
                }
                // There is no once-only guard here, so the stored business keys are re-applied on
                // every opening; this step only sets flags and never clears them.
                if (!TextUtils.isEmpty(businessTypes) && businessTypes.split(",").length > 0) {
                    String[] strBusinessTypes = businessTypes.split(",");
                    for (UserAccountSerizable.UseraccountlistBean temp : businessTypelist) {
                        for (int i = 0; i < strBusinessTypes.length; i++) {
                            if (temp.getValue().contains(strBusinessTypes[i])) {
                                temp.setSelect(true);
                                break;
                            }
                        }
                    }
                }
                Log.e(TAG, "onViewClicked:  size of businessTypelist : " + businessTypelist.size());
                showMultiSelect("选择业务", 3, businessTypelist);
                break;
            case R.id.tvType:
            case R.id.layType:

                showTypeDialog();
                break;
            case R.id.tvGuide:
                // Opens the chosen category's guide page. tvGuide becomes visible only in
                // initContent, after a model is picked, so bean is set by then.
                Bundle bundle = new Bundle();
                bundle.putString("data", bean.getUrl());
                bundle.putString("title", "教程");
                switchToActivity(this, LoadH5Act.class, bundle);
                break;
        }
    }


    /**
     * Mode flags kept in step by setBindType and loaded by getDetail; save builds its is_* values
     * from the checkboxes, not from these fields.
     */
    int is_account = 0;
    int is_staff = 0;
    int is_business_type = 0;
    /**
     * Selected counts come from afterSelect or getDetail. save refuses a checked mode whose count
     * is 0, and setBindType shows a count only when it is above 0.
     */
    int user_count = 0;
    int staff_count = 0;
    int businessType_count = 0;
    String binding_accounts = "";
    /**
     * Model picked in the type dialog's right list. onBack resets it to empty on every category
     * change, and the add path of save stops while it is empty.
     */
    String device_model = "";

    /**
     * Comma-joined ids, built by afterSelect with a trailing comma or loaded bare from the detail;
     * save strips one trailing comma before sending.
     */
    String user_accounts = "";
    String staffs = "";
    String businessTypes = "";

    /**
     * Toggles mode 1, 2 or 3 based on the current checkbox state. Accounts (1) and staff (2)
     * exclude each other: turning one on turns the other off and blanks its count text, while
     * business (3) is separate. Turning a mode off only blanks the displayed count, so the ids and
     * count survive; a count of 3 shows "3" again when the mode is turned back on.
     */
    public void setBindType(int bindType) {
        this.bindType = bindType;
        if (bindType == 1) {
            if (cbAddDeviceUser.isChecked()) {
                is_account = 0;
                cbAddDeviceUser.setChecked(false);
                tvNums.setText("");
            } else {
                is_account = 1;
                is_staff = 0;
                cbAddDeviceUser.setChecked(true);
                cbAddDeviceStaff.setChecked(false);
                // A count of 0 leaves the text empty rather than showing "0".
                String numsStr = user_count > 0 ? user_count + "" : "";
                tvNums.setText(numsStr);
                tvStaffs.setText("");
            }
        } else if (bindType == 2) {
            if (cbAddDeviceStaff.isChecked()) {
                is_staff = 0;
                cbAddDeviceStaff.setChecked(false);
                tvStaffs.setText("");
            } else {
                is_staff = 1;
                is_account = 0;
                cbAddDeviceUser.setChecked(false);
                cbAddDeviceStaff.setChecked(true);
                tvNums.setText("");
                String numsStr = staff_count > 0 ? staff_count + "" : "";
                tvStaffs.setText(numsStr);
            }
        }
        if (bindType == 3) {

            if (cbAddDeviceBusinesstype.isChecked()) {
                is_business_type = 0;
                cbAddDeviceBusinesstype.setChecked(false);
                tvBusinessType.setText("");
            } else {
                is_business_type = 1;
                cbAddDeviceBusinesstype.setChecked(true);
                String numsStr = businessType_count > 0 ? businessType_count + "" : "";
                tvBusinessType.setText(numsStr);
            }
        }

    }

    @Override
    public void afterTest(String msg) {
        ShowToast(msg);
    }

    // 员工信息结果 setStaff/setBusinessType
    @Override
    public void setStaff(List<StaffBean> data) {
        // Replaces stafflist with fresh beans, each labelled "employeeID(name)" and valued by the
        // staff guid; any earlier ticks are dropped along with the old list.
        stafflist = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {

            UserAccountSerizable.UseraccountlistBean useraccountlistBean = new UserAccountSerizable.UseraccountlistBean();
            StaffBean addBean = data.get(i);
            useraccountlistBean.setName(addBean.getEmployeeID() + "(" + addBean.getName() + ")");
            useraccountlistBean.setValue(addBean.getGuid());
            stafflist.add(useraccountlistBean);
        }
    }


    // 业务类型结果 setStaff/setBusinessType
    @Override
    public void setBusinessType(List<BusinessTypeBean> data) {
        // Replaces businessTypelist with fresh beans, labelled by name and valued by the type's
        // key, which is what businessTypes stores.
        businessTypelist = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            UserAccountSerizable.UseraccountlistBean useraccountlistBean = new UserAccountSerizable.UseraccountlistBean();
            BusinessTypeBean dataBean = data.get(i);
            useraccountlistBean.setName(dataBean.getName());
            useraccountlistBean.setValue(dataBean.getkey());
            businessTypelist.add(useraccountlistBean);
        }
    }

    private void save() {
        // Builds a modify request when detailBean is set and an add request otherwise. Each path
        // hands its JSON map to the presenter, and any failed check shows a toast and returns
        // before anything is sent.
        Map<String, Object> map = new HashMap<>();
        if (detailBean != null) {
            String deviceName = etDeviceName.getText().toString().trim();
            // An empty name field keeps the stored alias instead of sending a blank one.
            map.put("alias", TextUtils.isEmpty(deviceName) ? detailBean.getAlias() : deviceName);
            map.put("device_guid", detailBean.getGuid());
            for (DeviceDetail.FieldsBean item : detailBean.getFields() != null ? detailBean.getFields() : new ArrayList<DeviceDetail.FieldsBean>()) {
                String value = item.getFieldValue();
                // Spaces are removed from each value, and read-only fields and empty values are
                // left out of the request.
                value = value == null ? "" : value.replaceAll(" ", "");
                if (!item.isIsAllowModify() || TextUtils.isEmpty(value)) {
                    continue;
                }
                map.put(item.getFieldName(), value);
            }

            // 绑定工号
            if (cbAddDeviceUser.isChecked()) {
                if (user_count == 0) {
                    ShowToast("请选择需要绑定的工号");
                    return;
                }
                // Strips one trailing comma from afterSelect's output; for example, "g1,g3,"
                // becomes "g1,g3".
                if (user_accounts.endsWith(",")) {
                    user_accounts = user_accounts.substring(0, user_accounts.length() - 1);
                }
                map.put("user_accounts", user_accounts);
                map.put("is_account", 1);

            } else {
                // An unchecked mode is still sent explicitly, as an empty string with flag 0.
                map.put("user_accounts", "");
                map.put("is_account", 0);
            }

            // 绑定员工
            if (cbAddDeviceStaff.isChecked()) {
                if (staff_count == 0) {
                    ShowToast("请选择需要绑定的员工");
                    return;
                }
                if (staffs.endsWith(",")) {
                    staffs = staffs.substring(0, staffs.length() - 1);
                }
                map.put("staffs", staffs);
                map.put("is_staff", 1);

            } else {
                map.put("staffs", "");
                map.put("is_staff", 0);
            }

            // 绑定业务类型
            if (cbAddDeviceBusinesstype.isChecked()) {
                if (businessType_count == 0) {
                    ShowToast("请选择需要绑定的业务");
                    return;
                }
                if (businessTypes.endsWith(",")) {
                    businessTypes = businessTypes.substring(0, businessTypes.length() - 1);
                }
                map.put("business_type", businessTypes);
                map.put("is_business_type", 1);

            } else {
                map.put("business_type", "");
                map.put("is_business_type", 0);
            }
            String param = JsonParse.toJsonString(map);
            mPresenter.ModifyDevice(param);
            return;
        }
        // The add path checks in this order: model, each field row, name, then category. The first
        // failure stops the save.
        if (TextUtils.isEmpty(device_model)) {
            ShowToast("请选择设备型号");
            return;
        }
        map.put("device_model", device_model);
        // tempViewData is filled by initContent, which runs only after a model is chosen; it stays
        // empty when the chosen category has no fields.
        for (TempViewData item : tempViewData) {
            View view = item.getView();
            EditText et = (EditText) view.findViewById(R.id.et);
            String value = et.getText().toString().trim();
            value = value.replaceAll(" ", "");
            // Every field is required when adding, unlike the edit path, where empty values are
            // simply skipped.
            if (TextUtils.isEmpty(value)) {
                ShowToast("请完善" + item.getBean().getFieldDesc());
                return;
            }
            map.put(item.getBean().getFieldName(), value);
        }
        String name = etDeviceName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ShowToast("请输入设备名称");
            return;
        }
        map.put("alias", name);

        if (bean == null || TextUtils.isEmpty(bean.getDevice_type() + "")) {
            ShowToast("请输入设备类型");
            return;
        }

        map.put("device_type", bean.getDevice_type() + "");


        // 绑定工号
        if (cbAddDeviceUser.isChecked()) {
            if (user_count == 0) {
                ShowToast("请选择需要绑定的工号");
                return;
            }
            if (user_accounts.endsWith(",")) {
                user_accounts = user_accounts.substring(0, user_accounts.length() - 1);
            }
            map.put("user_accounts", user_accounts);
            map.put("is_account", 1);

        } else {
            map.put("user_accounts", "");
            map.put("is_account", 0);
        }

        // 绑定员工
        if (cbAddDeviceStaff.isChecked()) {
            if (staff_count == 0) {
                ShowToast("请选择需要绑定的员工");
                return;
            }
            if (staffs.endsWith(",")) {
                staffs = staffs.substring(0, staffs.length() - 1);
            }
            map.put("staffs", staffs);
            map.put("is_staff", 1);

        } else {
            map.put("staffs", "");
            map.put("is_staff", 0);
        }

        // 绑定业务类型
        if (cbAddDeviceBusinesstype.isChecked()) {
            if (businessType_count == 0) {
                ShowToast("请选择需要绑定的业务");
                return;
            }
            if (businessTypes.endsWith(",")) {
                businessTypes = businessTypes.substring(0, businessTypes.length() - 1);
            }
            map.put("business_type", businessTypes);
            map.put("is_business_type", 1);

        } else {
            map.put("business_type", "");
            map.put("is_business_type", 0);
        }

        String param = JsonParse.toJsonString(map);
        Log.e(TAG, "save  params --> " + param);
        mPresenter.add(param);
    }


    private void showTypeDialog() {
        // Builds a new dialog each time with the categories on the left, then calls onBack(0) so
        // the first category is highlighted and the right list is filled on open; this requires
        // data to be non-empty.
        twoDialoge = new PopDialoge(this, R.layout.two_select_dialoge, R.style.PopDialoge);
        View view = twoDialoge.getView();

        left = (ListView) view.findViewById(R.id.lvLeft);
        right = (ListView) view.findViewById(R.id.lvRight);
        leftAdapter = new LeftAdapter(this, data, this);
        left.setAdapter(leftAdapter);

        onBack(0);
        twoDialoge.show();

    }

    @Override
    public void onBack(int pos) {
        DeviceField temp = data.get(pos);
        bean = temp;
        leftAdapter.setSelectPos(pos);
        leftAdapter.notifyDataSetChanged();
        Log.e(TAG, "left  onBack:    pos=" + pos + "\t name=" + temp.getDevice_name());
        device_model = "";
        rightAdapter = new RightAdapter(this, temp.getDevice_name(), temp.getDevice_model(), new RightAdapter.ItemClickBacklIS() {
            @Override
            public void onBack(int pos, String device_model0, String remark) {
                rightAdapter.setSelectPos(pos);
                rightAdapter.notifyDataSetChanged();
                Log.e(TAG, "right onBack: " + remark);
                device_model = remark;
                tvType.setText(device_model0 + "-" + remark);
                twoDialoge.dismiss();
                initContent(device_model0 + "-" + remark);
            }
        });
        right.setAdapter(rightAdapter);
    }

    private void initContent(String d_type) {
        // Shows the guide link for the chosen model. When the category has fields, it replaces the
        // rows and tempViewData with one empty, hinted row per field; with no fields, the earlier
        // rows and tempViewData are left as they were. It then reveals the name and binding
        // sections, while the test button stays invisible because it needs detailBean.
        tvGuide.setText(d_type + "添加教程");
        tvGuide.setVisibility(View.VISIBLE);


        if (bean.getFields() != null && bean.getFields().size() > 0) {
            layItems.removeAllViews();
            tempViewData = new ArrayList<>(bean.getFields().size());
            for (DeviceField.FieldsBean fieldsBean : bean.getFields()) {
                View itemView = LayoutInflater.from(context).inflate(R.layout.list_item_field, null, false);
                EditText et = (EditText) itemView.findViewById(R.id.et);
                TextView tv = (TextView) itemView.findViewById(R.id.tv);
                tv.setText(fieldsBean.getFieldDesc());
                et.setHint("请输入" + fieldsBean.getFieldDesc());
                layItems.addView(itemView);

                tempViewData.add(new TempViewData(itemView, fieldsBean));
            }
        }
        layDeviceName.setVisibility(View.VISIBLE);
        layBanedNums.setVisibility(View.VISIBLE);
        layStaffs.setVisibility(View.VISIBLE);
        layBusinessType.setVisibility(View.VISIBLE);
        btnTestDevice.setVisibility(View.INVISIBLE);


    }


    // 删除已绑定二维码回调返回
    @Override
    public void back(String qrcode_guid) {
        // Delete callback from the bound QR list; the presenter reports the outcome through
        // delResult.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("qrcode_guid", qrcode_guid);
        String json = JsonParse.toJsonString(map);
        mPresenter.delQrCode(json);
    }

    @Override
    public void detila(String qrcode_guid) {
        // Collects the page "a" and page "b" settings from the current detail's qrcodes; the
        // qrcode_guid argument is not used for this. A later entry for the same page overwrites an
        // earlier one, and a page with no entry is passed as null.
        String page_a_business_type = null;
        String page_a_long_url = null;
        String page_b_business_type = null;
        String page_b_long_url = null;

        for (int i = 0; i < detailBean.getQrcodes().size(); i++) {
            DeviceDetail.qrcodesBean qrcodesBean = detailBean.getQrcodes().get(i);
            if (qrcodesBean.getPage().equals("a")) {
                page_a_business_type = qrcodesBean.getBusiness_type();
                page_a_long_url = qrcodesBean.getLong_url();
            } else if (qrcodesBean.getPage().equals("b")) {
                page_b_business_type = qrcodesBean.getBusiness_type();
                page_b_long_url = qrcodesBean.getLong_url();
            }
        }

        Bundle bundle = new Bundle();
        bundle.putString("device_guid", guid);
        bundle.putString("page_a_business_type", page_a_business_type);
        bundle.putString("page_a_long_url", page_a_long_url);
        bundle.putString("page_b_business_type", page_b_business_type);
        bundle.putString("page_b_long_url", page_b_long_url);
        switchToActivityForResult(this, DeviceBindQrcodeAct.class, bundle, REQ_ADD);
    }

    // 删除二维码后回调
    @Override
    public void delResult(String msg) {
        // Reloading rebuilds the QR list, or shows the bind button once no codes remain.
        mPresenter.GetDeviceDetails(guid); // 重新获取详情
    }


    /**
     * Adapter for the bound QR list, recreated on each getDetail.
     */
    private DeviceDetailBindedQrCodeAdapter bindQrCodeAdapter;

    private void showMultiSelect(String title, int bind_Type, List<UserAccountSerizable.UseraccountlistBean> userAccountlist) {
        // The list shown is chosen by bind_Type, while the passed list only seeds the initial
        // count and select-all state; every caller passes the same list. Selection lives in each
        // bean's select flag, and only the confirm button turns those flags into ids through
        // afterSelect. Closing without confirming leaves the stored strings and counts unchanged.
        popDialoge = new PopDialoge(this, R.layout.multi_select_dialoge, R.style.PopDialoge);

        View view = popDialoge.getView();
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvHint = (TextView) view.findViewById(R.id.tvHint);
        alv = (PullToRefreshListView) view.findViewById(R.id.lv);
        ListView refreshableView = alv.getRefreshableView();
        registerForContextMenu(refreshableView);
        alv.setMode(PullToRefreshBase.Mode.DISABLED);

        btn = (Button) view.findViewById(R.id.btn);
        cbAll = (CheckBox) view.findViewById(R.id.cbAll);
        tvCount = (TextView) view.findViewById(R.id.tvCount);

        int size;
        List<UserAccountSerizable.UseraccountlistBean> list;

        if (bind_Type == 1) {// 工号
            tvHint.setText("个工号");
            list = usergrouplist;
            size = usergrouplist.size();
        } else if (bind_Type == 2) {// 员工
            tvHint.setText("个员工");
            list = stafflist;
            size = stafflist.size();
        } else { // 业务类型
            tvHint.setText("个业务");
            list = businessTypelist;
            size = businessTypelist.size();
        }

        if (userAccountlist != null) {
            // For example, 2 of 5 ticked shows "2" and leaves select-all off, while an empty list
            // counts as all selected.
            int selectNUm = 0;
            for (UserAccountSerizable.UseraccountlistBean tmp : userAccountlist) {
                if (tmp.isSelect()) {
                    selectNUm++;
                }
            }
            cbAll.setChecked(selectNUm == userAccountlist.size());
            tvCount.setText(selectNUm + "");

        }

        cbAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAdapter != null) {
                    mAdapter.selectAll(cbAll.isChecked());
                }
            }
        });
        mAdapter = new MultiSelectAdapter(this, list, new MultiSelectAdapter.ItemClickBacklIS() {
            @Override
            public void onBack() {
                if (mAdapter != null) {
                    int selectCount = mAdapter.getSelectCount();
                    tvCount.setText(selectCount + "");
                    cbAll.setChecked(mAdapter.isAll());

                }
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                afterSelect(bind_Type);
                popDialoge.dismiss();
            }
        });
        // Re-sets select-all from the adapter, replacing the count-based value set above.
        cbAll.setChecked(mAdapter.isAll());
        tvTitle.setText(title);
        alv.setAdapter(mAdapter);


        UIUtils.setDialog(this, popDialoge, refreshableView, size);
        popDialoge.show();


    }


    private void afterSelect(int bind_Type) {
        // Rebuilds one mode's id string and count from the ticked beans: ticking "g1" and "g3"
        // gives "g1,g3," with count 2, and a count of 0 is shown as "0". Callers pass only 1, 2 or
        // 3.
        List<UserAccountSerizable.UseraccountlistBean> list = null;
        if (bind_Type == 1) { // 工号
            list = usergrouplist;
        } else if (bind_Type == 2) { // 员工
            list = stafflist;
        } else if (bind_Type == 3) {
            list = businessTypelist;
        }

        int selectCount = 0;
        String value = "";
        for (UserAccountSerizable.UseraccountlistBean tmp : list) {
            if (tmp.isSelect()) {
                selectCount++;
                value += tmp.getValue() + ",";
            }
        }

        if (bind_Type == 1) { // 工号
            user_accounts = value;
            user_count = selectCount;
            tvNums.setText(selectCount + "");
        } else if (bind_Type == 2) { // 员工
            staffs = value;
            staff_count = selectCount;
            tvStaffs.setText(selectCount + "");
        } else if (bind_Type == 3) { // 业务类型
            businessTypes = value;
            businessType_count = selectCount;
            tvBusinessType.setText(selectCount + "");
        }

    }
}
