/*
 * A menu screen with two rows that open the WeChat and Alipay payment-parameter screens through
 * switchToActivity. The top bar's left button closes it, and its right side has an empty label and
 * no action.
 */
package com.draderel.busines.setting;

import android.view.View;
import android.widget.RelativeLayout;

import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;

public class PayParamsAct extends BaseActivity implements View.OnClickListener {
    private String Tag = "PayParamsAct";
    private RelativeLayout weachatPay, alipay;

    @Override
    protected void findViews() {
        weachatPay = (RelativeLayout) findViewById(R.id.payparams_rela_weachat);
        alipay = (RelativeLayout) findViewById(R.id.payparams_rela_alipay);


    }

    @Override
    protected void init() {
        // The right label is empty, which matches the right click doing nothing.
        topbar.setTitle("支付参数", "");

    }

    @Override
    protected void widgetListener() {
        weachatPay.setOnClickListener(this);
        alipay.setOnClickListener(this);
        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {
            @Override
            public void onleftClick() {
                PayParamsAct.this.finish();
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
    public void onClick(View v) {
        // Dispatches on view id. Only the two rows registered in widgetListener reach a case, and
        // any other id is ignored.
        switch (v.getId()) {
            case R.id.payparams_rela_alipay:
                switchToActivity(this, SetAlipayPersonAct.class);
                break;

            case R.id.payparams_rela_weachat:
                switchToActivity(this, SetWeachatPersonAct.class);
                break;
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_payparams;
    }
}
