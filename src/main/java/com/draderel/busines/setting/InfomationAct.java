/*
 * A screen with a fixed title and an "edit" label on the top bar. Its left button closes the
 * screen. It keeps a reference to one layout, loads no data, and gives the right button and the
 * data hook no behavior.
 */
package com.draderel.busines.setting;

import android.widget.LinearLayout;

import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;

public class InfomationAct extends BaseActivity {
    private LinearLayout messageLine;

    @Override
    protected void findViews() {
        messageLine = (LinearLayout) findViewById(R.id.infomation_not);

    }

    @Override
    protected void init() {
        topbar.setTitle("消息中心", "编辑");
    }

    @Override
    protected void widgetListener() {
        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {
            @Override
            public void onleftClick() {
                InfomationAct.this.finish();
            }

            @Override
            public void onrightClick() {

            }
        });
    }

    @Override
    protected void initGetData() {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_infomation;
    }

}
