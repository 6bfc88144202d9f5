/*
 * Title-less Activity that sends a print URL to cloud printers and closes itself once every
 * request has answered. onCreate reads the URL from the "intent_bundle" extra and loads the saved
 * device list from a file when storage permission is held. It stops early when no device is saved,
 * printing is off, or the business is set not to print. Each selected platform 1 device triggers a
 * goPrint request, and all selected platform 2 devices share one cloudPrint2 request. Each request
 * raises re and each callback lowers it through readyFinishAll, so the activity finishes when the
 * count returns to zero.
 */
package com.draderel.busines.hardwarefactory;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.google.gson.JsonObject;
import com.draderel.busines.main.bean.CloudDeviceSerizable;
import com.draderel.busines.setting.bean.CloudPrintBean;
import com.draderel.commonmodule.activity.App;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.ResultBack;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.communication.bean.JsonParse;
import com.draderel.commonmodule.utils.CacheUtils;
import com.draderel.commonmodule.utils.FileUtils;
import com.draderel.commonmodule.utils.PermissionUtils;
import com.draderel.commonmodule.utils.UIUtils;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.easystore.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//云打票机，页面打印
public class CloudPrintAct extends Activity {
    private String url;
    private int re = 0; //设备请求   0表示无请求 >0表示有几个请求 方便关闭界面
    private boolean isPrint;
    /**
     * Stays null when permission is missing or the file read gives nothing, which makes onCreate
     * show a toast and close.
     */
    List<CloudPrintBean.DevicesBean> devicesBeanList;
    private static final String TAG = "CloudPrintAct";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_webprint);
        setStatusBar();
        // The launching intent must carry an "intent_bundle" extra holding the "url" string.
        Bundle bundle = getIntent().getBundleExtra("intent_bundle");
        url = bundle.getString("url");
        CloudDeviceSerizable beanSer = null;

        // Without storage permission the device file is not read on this launch. beanSer stays
        // null, so the empty-list check below closes the screen even while the permission request
        // is shown.
        if (PermissionUtils.hasNoPermission(this, PermissionUtils.perms_storage)) {//未获得存储权限
            if (PermissionUtils.shouldShowExplanation(this, PermissionUtils.perms_storage)) {//显示如何开启权限的弹框
                PermissionUtils.showExplain(this, PermissionUtils.perms_storage, PermissionUtils.ACCESS_AND_CHANGE_FILES_ON_INTERNAL_STORAGE);
            } else {//申请权限
                ActivityCompat.requestPermissions(this, PermissionUtils.perms_storage,
                        PermissionUtils.ACCESS_AND_CHANGE_FILES_ON_INTERNAL_STORAGE);
            }
        } else {
            beanSer = (CloudDeviceSerizable) FileUtils.readObjectFromFile(FileUtils.clouddevicesObjectFilePath);
        }

        if (beanSer != null) {
            devicesBeanList = beanSer.getList();
        }
        if (devicesBeanList == null || devicesBeanList.size() == 0) {
            ShowToast("未选择打印设备，请前往设置");
            finish();
            return;
        }
        // The per-business "_print" flag defaults to true when never stored; a manual launch
        // overrides it, so isManual=true always gets past this check.
        isPrint = CacheUtils.getBoolean(this, Utils.getBussinessStr(this, "_print"), true);
        boolean isManual = bundle.getBoolean("isManual");
        if (isManual) isPrint = true;
        if (!isPrint ) {
            finish();
            return;
        }
		// Manual launches skip the Utils.canPrint filter on the URL.
		if (!isManual && !Utils.canPrint(url)) {
            ShowToast("当前业务被设置为不打印");
            finish();
            return;
        }
        List<String> bufferList = new ArrayList<>();
        // Each selected platform 1 device sends its own goPrint request, so two such devices send
        // the URL twice. Platform 2 devices are batched into one request carrying all their
        // identities. Unselected devices and other platform values are ignored.
        for (int i = 0; i < devicesBeanList.size(); i++) {
            if (devicesBeanList.get(i).isSelect()) {
                if (devicesBeanList.get(i).getPlatform() == 1) {//自己的打印
                    goPrint();
                }
                if (devicesBeanList.get(i).getPlatform() == 2) {//第三方
                    bufferList.add(devicesBeanList.get(i).getTermIdentity());
                }
            }
        }
        if (bufferList.size() > 0)
            cloudPrint2(bufferList);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every close, including the early finishes in onCreate, so checkPrintList
        // receives the URL whether or not a request was sent.
        Bundle bundle = getIntent().getBundleExtra("intent_bundle");
        url = bundle.getString("url");
        App.getInstance().checkPrintList(url);
    }


    //自己的打印
    private void goPrint() {
        // Counts this request as pending; both callbacks below undo it through readyFinishAll.
        re++;
        JsonObject itemObject = new JsonObject();
        // Request body has the shape {"platform":1,"sourceFile":url}.
        itemObject.addProperty("platform", 1);
        itemObject.addProperty("sourceFile", url);
        String json = JsonParse.toJsonString(itemObject);
        OkHttpClientManager.getInstance().postAsync("/IntelligentDisplay/CloudPrint", json, new ResultBack<JsonMessage<String>>() {
            @Override
            public void onFailure(JsonMessage<String> msg) {
                ShowToast("发送打印请求失败");
                readyFinishAll();
            }

            @Override
            public void onSuccess(JsonMessage<String> msg) {
                // Shows either a success toast or the server's message; both paths count the
                // request as done.
                if (msg.isSuccess())
                    ShowToast("发送打印请求成功");
                else
                    ShowToast(msg.getMessage());
                readyFinishAll();
            }
        }, new AsyncNoticeBean(true, "云打印", getApplicationContext())
                , getApplicationContext());
    }

    private void readyFinishAll() {
        // Finishes only at zero. For example, with one goPrint and one cloudPrint2 in flight, re
        // goes from 2 to 1 on the first reply and from 1 to 0 on the second, which closes the
        // screen.
        re--;
        if (re == 0) {
            finish();
        }
    }

    //第三方打印
    private void cloudPrint2(List<String> mlist) {
        re++;
        // The body pairs print_url with the URL and device_guid with the list of platform 2 term
        // identities.
        Map<String, Object> param = new HashMap<>(2);
        param.put("print_url", url);
        param.put("device_guid", mlist);
        String json = JsonParse.toJsonString(param);
        OkHttpClientManager.getInstance().postAsync("/CloudDevice/BillReprint", json, new ResultBack<JsonMessage<String>>() {
            @Override
            public void onFailure(JsonMessage<String> msg) {
                // Unlike the goPrint failure path, this shows the message carried by the failed
                // result.
                ShowToast(msg.getMessage());
                readyFinishAll();
            }

            @Override
            public void onSuccess(JsonMessage<String> msg) {
                if (msg.isSuccess())
                    ShowToast("发送打印请求成功");
                else
                    ShowToast(msg.getMessage());
                readyFinishAll();
            }
        }, new AsyncNoticeBean(true, "云打印", getApplicationContext())
                , getApplicationContext());
    }

    public void ShowToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    private void setStatusBar() {
        // The status bar colour can only be set from API 21, so older versions keep the default
        // bar.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(UIUtils.getColor(R.color.toolbar_bg));
            ViewGroup mContentView = (ViewGroup) findViewById(Window.ID_ANDROID_CONTENT);
            View mChildView = mContentView.getChildAt(0);
        }
    }
}
