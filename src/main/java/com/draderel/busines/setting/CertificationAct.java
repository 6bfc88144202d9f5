package com.draderel.busines.setting;

import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;

/**
 * Tells a merchant whose account is not yet certified that collecting and withdrawing wait for
 * the real-name certification; opened wherever such an action is refused.
 */
public class CertificationAct extends BaseActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_certification;
    }

    @Override
    protected void findViews() {
    }

    @Override
    protected void initGetData() {
    }

    @Override
    protected void init() {
        topbar.setTitle("实名认证", "");
    }

    @Override
    protected void widgetListener() {
        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {
            @Override
            public void onrightClick() {
            }

            @Override
            public void onleftClick() {
                finish();
            }
        });
    }
}
