/*
 * Customer-display settings menu. It reads a DeviceBean from the launching intent's
 * "intent_bundle" and shows one entry for each device type present. lay1 appears when
 * getQd11Device() is positive and opens ADListAct. lay2 appears when getDevice() is positive and
 * opens ADPicSettingActivity. Without a bean the activity finishes at once.
 */
package com.draderel.busines.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.draderel.busines.main.bean.DeviceBean;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;
import com.draderel.mvp.ui._33_qd11_ad.ADListAct;

public class DeviceSettingAct extends BaseActivity implements View.OnClickListener {

    private LinearLayout lay1;
    private LinearLayout lay2;
    DeviceBean bean;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_device_setting;
    }

    @Override
    protected void findViews() {
        lay1 = (LinearLayout) $(R.id.lay1);
        lay2 = (LinearLayout) $(R.id.lay2);

    }

    @Override
    protected void initGetData() {
        // The intent must carry extras; only the nested "intent_bundle" is null-checked.
        Bundle bundle = getIntent().getExtras().getBundle("intent_bundle");
        if (bundle != null) {
            bean = bundle.getParcelable("DeviceBean");
        }
        // Finishing and returning here skips the visibility logic, which would otherwise
        // dereference a null bean.
        if (bean == null) {
            finish();
            return;
        }
        // Counts of zero or below hide the row; for example, getQd11Device() returning 0 and
        // getDevice() returning 2 shows only lay2.
        if (bean.getQd11Device() > 0) {
            lay1.setVisibility(View.VISIBLE);
        } else {
            lay1.setVisibility(View.GONE);
        }
        if (bean.getDevice() > 0) {
            lay2.setVisibility(View.VISIBLE);
        } else {
            lay2.setVisibility(View.GONE);
        }

    }

    @Override
    protected void init() {
        topbar.setTitle("客显设置", "");
    }

    @Override
    protected void widgetListener() {
        lay1.setOnClickListener(this);
        lay2.setOnClickListener(this);
        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {
            @Override
            public void onleftClick() {
                finish();
            }

            @Override
            public void onrightClick() {

            }
        });
    }

    /**
     * The two rows open different screens and pass no data to them.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lay1:
                switchToActivity(this, ADListAct.class);
                break;
            case R.id.lay2:
                switchToActivity(this, ADPicSettingActivity.class);
                break;
        }
    }

}
