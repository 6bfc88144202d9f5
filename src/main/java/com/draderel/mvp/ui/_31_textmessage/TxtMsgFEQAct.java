/*
 * Static page that shows its layout under a fixed title; the left top-bar button closes it, and
 * the right button and the other hooks do nothing.
 */
package com.draderel.mvp.ui._31_textmessage;

import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;

public class TxtMsgFEQAct extends BaseActivity {

    @Override
    protected void findViews() {

    }

    @Override
    protected void init() {

    }

    @Override
    protected void initGetData() {

    }

    @Override
    protected void widgetListener() {
        topbar.setTitle("常见问题", "");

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

    @Override
    protected int getContentViewId() {
        return R.layout.activity_txt_msg_feqs;
    }

}
