/*
 * Edits which payment types are allowed and which discount options exclude each other, saves them
 * to the server and hands them back to the caller. initGetData seeds the checkboxes from the
 * intent bundle and builds listDate, the ordered list that post walks to turn cb4 to cb7 into the
 * UPayMutex bitmask. Tapping a row toggles its checkbox. The top bar's save button runs post,
 * which checks the mask and sends the JSON. Only on a successful reply does it set RESULT_OK with
 * the saved values and close.
 */
package com.draderel.busines.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.communication.bean.JsonParse;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;

import java.util.ArrayList;
import java.util.List;

public class PaymentSettingAct extends BaseActivity {

    @BindView(R.id.cb1)
    CheckBox cb1;
    @BindView(R.id.cb2)
    CheckBox cb2;
    @BindView(R.id.cb3)
    CheckBox cb3;
    @BindView(R.id.cb4)
    CheckBox cb4;
    @BindView(R.id.cb5)
    CheckBox cb5;
    @BindView(R.id.cb6)
    CheckBox cb6;
    @BindView(R.id.cb7)
    CheckBox cb7;
    @BindView(R.id.cb8)
    CheckBox cb8;
    @BindView(R.id.lay1)
    LinearLayout lay1;
    @BindView(R.id.lay2)
    LinearLayout lay2;
    @BindView(R.id.lay3)
    LinearLayout lay3;
    @BindView(R.id.lay4)
    LinearLayout lay4;
    @BindView(R.id.lay5)
    LinearLayout lay5;
    @BindView(R.id.lay6)
    LinearLayout lay6;
    @BindView(R.id.lay7)
    LinearLayout lay7;
    @BindView(R.id.lay8)
    LinearLayout lay8;

    /**
     * Order matters: indexes 0 to 3 map to weights 1, 2, 8 and 16 in post. The list is filled in
     * initGetData, so it is empty before that runs.
     */
    private List<CheckBox> listDate=new ArrayList<>(4);

    @Override
    protected void findViews() {
        ButterKnife.bind(this);

    }

    @Override
    protected void init() {
        topbar.setTitle("支付方式设置", "保存");
    }

    @Override
    protected void widgetListener() {
        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {
            @Override
            public void onrightClick() {
                post();
            }

            @Override
            public void onleftClick() {
                PaymentSettingAct.this.finish();
            }
        });
    }

    @Override
    protected void initGetData() {
        Bundle bundle = getIntent().getBundleExtra("intent_bundle");
        // Missing keys read as false and UPayMutex as 0, which leaves those boxes unchecked.
        boolean iscouponconsume = bundle.getBoolean("iscouponconsume");
        boolean ispointconsume = bundle.getBoolean("ispointconsume");
        boolean isvalueconsume = bundle.getBoolean("isvalueconsume");
        boolean iscreditconsume = bundle.getBoolean("iscreditconsume");
        int UPayMutex = bundle.getInt("UPayMutex");
        cb1.setChecked(iscouponconsume);
        cb2.setChecked(ispointconsume);
        cb3.setChecked(isvalueconsume);
        cb8.setChecked(iscreditconsume);

        // Each bit checks one exclusive-discount box. For example, UPayMutex 9 (1+8) checks cb4
        // and cb6 and leaves cb5 and cb7 as they were.
        if ((UPayMutex & 1) == 1) cb4.setChecked(true);//1
        if ((UPayMutex & 2) == 2) cb5.setChecked(true);//2
        if ((UPayMutex & 8) == 8) cb6.setChecked(true);//8
        if ((UPayMutex & 16) == 16) cb7.setChecked(true);//16
        listDate.add(cb4);
        listDate.add(cb5);
        listDate.add(cb6);
        listDate.add(cb7);

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_payment_setting;
    }


    /**
     * Each row wraps a checkbox so the whole row is the tap target. lay8 toggles cb8, which is
     * saved as a payment-type flag, not a mask bit.
     */
    @OnClick({R.id.lay1, R.id.lay2, R.id.lay3, R.id.lay4, R.id.lay5, R.id.lay6, R.id.lay7, R.id.lay8})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lay1:
                cb1.setChecked(!cb1.isChecked());
                break;
            case R.id.lay2:
                cb2.setChecked(!cb2.isChecked());
                break;
            case R.id.lay3:
                cb3.setChecked(!cb3.isChecked());
                break;
            case R.id.lay4:
                cb4.setChecked(!cb4.isChecked());
                break;
            case R.id.lay5:
                cb5.setChecked(!cb5.isChecked());
                break;
            case R.id.lay6:
                cb6.setChecked(!cb6.isChecked());

                break;
            case R.id.lay7:
                cb7.setChecked(!cb7.isChecked());
                break;
            case R.id.lay8:
                cb8.setChecked(!cb8.isChecked());
                break;
        }
    }

    /*
     * 第一项勾选是1，第二项勾选+2，第三项勾选+8，第四项勾选+16
     *
     * */
    int preferentialValue = 0;

    private void post() {
        // Reset on each save so repeated saves don't add to the previous total, which the success
        // callback also reads.
        preferentialValue = 0;
        // Weights are chosen by list position, so checking cb4 and cb7 gives 1 + 16 = 17.
        for (int i = 0; i < listDate.size(); i++) {
            if (i == 0 && listDate.get(i).isChecked()) {
                preferentialValue += 1;
            } else if (i == 1 && listDate.get(i).isChecked()) {
                preferentialValue += 2;
            } else if (i == 2 && listDate.get(i).isChecked()) {
                preferentialValue += 8;
            } else if (i == 3 && listDate.get(i).isChecked()) {
                preferentialValue += 16;

            }
        }

        // A total equal to a single weight means exactly one box is checked. That is rejected,
        // because exclusion needs two or more. 0 (none checked) and combinations such as 3 or 26
        // pass.
        if (preferentialValue != 0) {
            if ((preferentialValue == 1) || (preferentialValue == 2) || (preferentialValue == 8) || (preferentialValue == 16)) {
                ShowToast("优惠互斥，必须勾选两项及以上或不勾选");
                return;
            }
        }

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("iscouponconsume", cb1.isChecked());
        jsonObject.addProperty("ispointconsume", cb2.isChecked());
        jsonObject.addProperty("isvalueconsume", cb3.isChecked());
        jsonObject.addProperty("iscreditconsume", cb8.isChecked());
        // The JSON keys match the bundle keys read in initGetData, and the same names are used for
        // the result extras.
        jsonObject.addProperty("UPayMutex", preferentialValue);

        String date = JsonParse.toJsonString(jsonObject);
        OkHttpClientManager.getInstance().postAsync("/ExclusionPolicySettings/SetPayTypeParam", date, new ActResultCallback<JsonMessage<String>>() {
            @Override
            public void onSuccess(JsonMessage<String> jsonMessage) {
                if (jsonMessage.isSuccess()) {
                    ShowToast("保存成功");
                    // The launching intent is reused as the result. On a failed reply the screen
                    // stays open and the message is shown as a toast.
                    Intent data = getIntent();
                    data.putExtra("iscouponconsume", cb1.isChecked());
                    data.putExtra("ispointconsume", cb2.isChecked());
                    data.putExtra("isvalueconsume", cb3.isChecked());
                    data.putExtra("iscreditconsume", cb8.isChecked());
                    data.putExtra("UPayMutex", preferentialValue);
                    PaymentSettingAct.this.setResult(RESULT_OK, data);
                    finish();
                } else {
                    ShowToast(jsonMessage.getMessage());
                }
            }

            @Override
            public void onFailure(JsonMessage<String> jsonMessage) {
                ShowToast(jsonMessage.getMessage());
            }
        }, new AsyncNoticeBean(true, "保存中...", this),this);
    }


}
