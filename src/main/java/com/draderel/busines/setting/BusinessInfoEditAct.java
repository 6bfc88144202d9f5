/*
 * Lets the user edit one field of the store profile, chosen by the int "type" in the launching
 * intent's bundle: 1 store name, 2 contact, 3 phone, 4 address, 6 description. initGetData must
 * run before init and saveUserinfo, because both read type and the MainBean.NewInfoBean passed in.
 * Saving checks the input, writes it into that bean, and posts a JSON {"key","value"} pair to
 * "UserManage/SetChainStoreInfo". On a success reply the updated bean is returned to the caller.
 * For the address, a location screen fills in the province, city and county ids and the
 * coordinates, after the location permissions have been granted.
 */
package com.draderel.busines.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.squareup.okhttp.Request;
import com.draderel.busines.main.bean.MainBean;
import com.draderel.busines.setting.bdlocationbean.AmapLocBean;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.ResultBack;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.communication.bean.JsonParse;
import com.draderel.commonmodule.sortlistview.ClearEditText;
import com.draderel.commonmodule.utils.PermissionUtils;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 商家信息修改
 */

public class BusinessInfoEditAct extends BaseActivity implements View.OnClickListener {
    /**
     * Request tag, used to cancel this screen's pending HTTP calls in onDestroy.
     */
    private String Tag = "BusinessInfoEditAct";
    private ClearEditText et;
    private TextView tvLength, tvArea;
    private LinearLayout layRemark, layAddress;
    private EditText etRemark, etAddressDetail;
    /**
     * Character budget for the description; the counter shows 200 minus the current length.
     */
    private int MaxLen = 200;
    private ImageView ivArea;
    /**
     * The caller's profile bean; saveUserinfo and the location result write into it, and it is
     * sent back on success.
     */
    private MainBean.NewInfoBean newInfo;
    private Bundle bundle;

    /**
     * Which field is being edited; set only in initGetData and read by init and saveUserinfo.
     */
    private int type;

    @Override
    protected void findViews() {
        et = (ClearEditText) $(R.id.et);
        layRemark = (LinearLayout) $(R.id.layRemark);
        layAddress = (LinearLayout) $(R.id.layAddress);
        etRemark = (EditText) $(R.id.remarklayout_edit);
        etAddressDetail = (EditText) $(R.id.etAddressDetail);
        tvArea = (TextView) $(R.id.tvArea);
        ivArea = (ImageView) $(R.id.ivArea);
        tvLength = (TextView) $(R.id.remarklayout_text_length);
    }

    @Override
    protected void initGetData() {
        // Assumes the caller put a bundle under "intent_bundle" holding "NewInfoBean" and "type".
        bundle = getIntent().getBundleExtra("intent_bundle");
        newInfo = bundle.getParcelable("NewInfoBean");
        type = bundle.getInt("type");
    }

    @Override
    protected void init() {
        // Shows only the widgets for the current type; any other value leaves every edit area
        // hidden.
        switch (type) {
            case 1:
                topbar.setTitle("修改门店名称", "保存");
                et.setVisibility(View.VISIBLE);
                et.setText(newInfo.getBusinessname());
                break;
            case 2:
                topbar.setTitle("修改联系人", "保存");
                et.setVisibility(View.VISIBLE);
                et.setText(newInfo.getChainstorecontact());
                break;
            case 3:
                topbar.setTitle("修改联系方式", "保存");
                et.setVisibility(View.VISIBLE);
                et.setText(newInfo.getChainstoretel());
                et.setInputType(InputType.TYPE_CLASS_PHONE);
                break;
            case 4:
                topbar.setTitle("修改门店地址", "保存");
                layAddress.setVisibility(View.VISIBLE);
                // The area label is built by joining the province, city and county id fields end
                // to end; after a map pick it shows the readable area text instead.
                tvArea.setText(newInfo.getChainstoreprovinceid() + newInfo.getChainstorecityid()+newInfo.getChainstorecountyid());
                etAddressDetail.setText(newInfo.getChainstoreaddress());
                // Both the area label and its icon open the location flow, where permission is
                // checked first.
                tvArea.setOnClickListener(this);
                ivArea.setOnClickListener(this);
                break;
            case 6:
                topbar.setTitle("修改门店介绍", "保存");
                layRemark.setVisibility(View.VISIBLE);
                initRemark();
                break;
        }
    }

    /**
     * 初始化门店介绍
     */
    private void initRemark() {
        etRemark.setHint("请输入门店介绍");
        etRemark.setText(newInfo.getChainstoredescription());
        // Seeds the counter before the watcher exists; for example, a 35-character description
        // shows 165.
        tvLength.setText(String.valueOf(MaxLen - etRemark.getText().length()));
        etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputed after every edit, so typing or deleting keeps the remaining count
                // current.
                tvLength.setText(String.valueOf(MaxLen - etRemark.getText().length()));
            }
        });
    }

    @Override
    protected void widgetListener() {
        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {
            @Override
            public void onleftClick() {
                // Back leaves without setting a result, so the caller gets no updated bean.
                finish();
            }

            @Override
            public void onrightClick() {
                saveUserinfo();
            }
        });
    }

    /**
     * Builds the request for the current type, stops with a toast when the input is invalid, and
     * otherwise writes the new value into newInfo before sending. newInfo therefore already holds
     * the edit even if the server later rejects it.
     */
    private void saveUserinfo() {
        Map<String, String> map = new HashMap<>();
        switch (type) {
            case 1:
                String businessname = et.getText().toString().trim();
                if (TextUtils.isEmpty(businessname)) {
                    ShowToast("请重新输入");
                    return;
                }
                newInfo.setBusinessname(businessname);
                map.put("key", "chainstorename");
                map.put("value", businessname);
                break;
            case 2:
                String name = et.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ShowToast("请重新输入");
                    return;
                }
                newInfo.setChainstorecontact(name);
                map.put("key", "chainstorecontact");
                map.put("value", name);
                break;
            case 3:
                String mobile = et.getText().toString().trim();
                // The phone must be non-empty and pass Utils.validPhoneNum with mode "2".
                if (TextUtils.isEmpty(mobile) || !Utils.validPhoneNum("2", mobile)) {
                    ShowToast("请输入正确的手机号码");
                    return;
                }
                newInfo.setChainstoretel(mobile);
                map.put("key", "chainstoretel");
                map.put("value", mobile);
                break;
            case 4:
                String detailAddress = etAddressDetail.getText().toString().trim();
                // Checks run in order: detail text first, then province and city ids, then
                // longitude and latitude. The county id is not required to be non-empty.
                if (TextUtils.isEmpty(detailAddress)){
                    ShowToast("请设置详细地址");
                    return;
                }

                if (TextUtils.isEmpty(newInfo.getChainstoreprovinceid()) || TextUtils.isEmpty(newInfo.getChainstorecityid())) {
                    ShowToast("请确定省市区");
                    return;
                }
                // The coordinates are filled only by a map result in onActivityResult, so the user
                // must pick a location on the map before an address can be saved.
                if (TextUtils.isEmpty(newInfo.getChainstorelongitude()) || TextUtils.isEmpty(newInfo.getChainstorelatitude())) {
                    ShowToast("请使用地图确定经纬度");
                    return;
                }
                tvArea.setText(newInfo.getChainstoreprovinceid() + newInfo.getChainstorecityid()+newInfo.getChainstorecountyid());
                newInfo.setChainstoreaddress(detailAddress);
                //关键数据:"省id,市id,区id,详细地址,经度,纬度"
                String infoStr = newInfo.getChainstoreprovinceid() + "," + newInfo.getChainstorecityid()+ "," + newInfo.getChainstorecountyid() +
                        "," + detailAddress + "," + newInfo.getChainstorelongitude() +
                        "," + newInfo.getChainstorelatitude();
                // The value is six comma-separated parts; for example, ids A, B and C, detail
                // "Room 1" and coordinates 120.1 and 30.2 give "A,B,C,Room 1,120.1,30.2".
                map.put("key", "address");
                map.put("value", infoStr);
                break;
            case 6:
                String description = etRemark.getText().toString().trim();
                if (TextUtils.isEmpty(description)) {
                    ShowToast("门店介绍不能为空！");
                    return;
                }
                newInfo.setChainstoredescription(description);
                map.put("key", "chainstoredescription");
                map.put("value", description);
                break;
        }
        // Serialises the map to a JSON object with the "key" and "value" strings.
        String content = JsonParse.toJsonString(map);
        // The AsyncNoticeBean has its show flag set to true, so MyResultCallback shows a progress
        // dialog for the duration of the request; Tag lets onDestroy cancel the request.
        OkHttpClientManager.getInstance().postAsync("UserManage/SetChainStoreInfo", content, new MyResultCallback<JsonMessage<String>>() {
            @Override
            public void onSuccess(JsonMessage<String> response) {
                if (response.isSuccess()) {
                    // Reuses the launching intent as the result and adds the edited bean under
                    // "NewInfoBeanResult" for the caller to read.
                    Intent intent = getIntent();
                    intent.putExtra("NewInfoBeanResult", newInfo);
                    setResult(RESULT_OK,intent);
                    finish();
                } else {
                    // On a rejected request the server's data string is shown as the message, and
                    // the screen stays open so the user can retry.
                    ShowToast(response.getData());
                }
            }

            @Override
            public void onFailure(JsonMessage<String> response) {
            }
        }, new AsyncNoticeBean(true, "", context), Tag);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_busniess_edit;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any save still in flight so its callback does not run against a finished
        // activity.
        OkHttpClientManager.getInstance().cancelTag(Tag);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivArea:
            case R.id.tvArea:
                goLocation();
                break;
        }
    }

    /**
     * Without the location permissions, it shows an explanation or asks the system for them.
     * onRequestPermissionsResult then calls this method again once they are granted. With
     * permissions, it opens AmapLocationAct, whose result arrives under AMAPLOCATION.
     */
    private void goLocation(){
        if (PermissionUtils.hasNoPermission(this, PermissionUtils.perms_loc)) {
            if (PermissionUtils.shouldShowExplanation(this, PermissionUtils.perms_loc)) {
                PermissionUtils.showExplain(this, PermissionUtils.perms_loc, PermissionUtils.GET_LOCATION_INFO);
            } else {
                ActivityCompat.requestPermissions(this, PermissionUtils.perms_loc, PermissionUtils.GET_LOCATION_INFO);
            }
        } else {
            Intent toMap = new Intent();
            toMap.setClass(this, AmapLocationAct.class);
            startActivityForResult(toMap, AMAPLOCATION);
        }
    }

    /**
     * Request code for the map screen, matched in onActivityResult.
     */
    public static final int AMAPLOCATION = 200;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // A result with request code 14 re-runs the permission check and, when it passes,
            // opens the map.
            case 14:
                goLocation();
                break;
            case AMAPLOCATION:
                if (resultCode == RESULT_OK) {
                    System.out.println("------------->>. ");
                    // The picked location arrives as a serializable AmapLocBean under "area". Its
                    // coordinates and ids go into newInfo, so the address checks in saveUserinfo
                    // can pass.
                    AmapLocBean BDLocBean = (AmapLocBean) data.getSerializableExtra("area");
                    newInfo.setChainstorelatitude(BDLocBean.getLatitude());
                    newInfo.setChainstorelongitude(BDLocBean.getLongitude());
                    newInfo.setChainstoreprovinceid(BDLocBean.getProvinceid());
                    newInfo.setChainstorecityid(BDLocBean.getCityid());
                    newInfo.setChainstorecountyid(BDLocBean.getCountyid());
                    tvArea.setText(BDLocBean.getArea());
                    etAddressDetail.setText(BDLocBean.getDetialArea());
                    String address =etAddressDetail.getText().toString().trim();
                    // The detail text is re-read from the field after setting it, so newInfo
                    // stores the trimmed value.
                    newInfo.setChainstoreaddress(address);
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PermissionUtils.GET_LOCATION_INFO:
                // When the permissions are granted, goLocation runs again and now reaches the map.
                if (PermissionUtils.allPermissionGranted(grantResults)) {
                    goLocation();
                } else {
                    // If the system will not show a rationale any more, the user is sent to the
                    // app settings; otherwise only a toast is shown.
                    if (!PermissionUtils.shouldShowExplanation(this, permissions)) {
                        PermissionUtils.goSetting(this);
                    } else {
                        Toast.makeText(this, "相应权限被拒绝", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Request callback that shows the progress dialog before a call when the notice asks for it,
     * and always dismisses it afterwards, so subclasses only handle the reply.
     */
    public abstract class MyResultCallback<T> extends ResultBack<T> {
        @Override
        public void onBefore(Request request, AsyncNoticeBean noticeBean) {
            super.onBefore(request, noticeBean);
            if (noticeBean.isShow()) {
                showDialoge(noticeBean.getMessage());
            }
        }

        @Override
        public void onAfter() {
            super.onAfter();
            dissMissDialoge();
        }
    }
}
