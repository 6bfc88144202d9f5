/*
 * Shows the result of a coupon send: the member count, send info and time from a SendSuccessBean
 * passed in the intent bundle. The bundle's Tag string names the calling screen. The top bar's
 * right button and the back key both go through backAct, which uses that tag to either return
 * RESULT_OK to the caller or go back to MainAct.
 */
package com.draderel.busines.coupon;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.draderel.busines.coupon.bean.SendSuccessBean;
import com.draderel.busines.main.MainAct;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;

/**
 * @Description:发送成功界面
 */

public class CouponSendSuccessAct extends BaseActivity {


    private Bundle bundle;
    private TextView infoText;
    private TextView numpeopleText;
    private TextView timeText;
    private SendSuccessBean successBean;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_coupon_sendsuccess;
    }

    @Override
    protected void findViews() {
        numpeopleText = (TextView) findViewById(R.id.sendcouponsuccess_text_peonple);
        infoText = (TextView) findViewById(R.id.sendcouponsuccess_text_counpon);
        timeText = (TextView) findViewById(R.id.sendcouponsuccess_text_time);
    }

    @Override
    protected void initGetData() {
        bundle = getIntent().getBundleExtra("intent_bundle");
        if (bundle != null) {
            successBean = (SendSuccessBean) bundle.getSerializable("SendSuccessBean");
            // fromActivity is a field inherited from BaseActivity; backAct compares it against the
            // caller tags.
            fromActivity = bundle.getString("Tag");
        }
    }

    @Override
    protected void init() {
        topbar.setTitle("结果详情", "完成");
        topbar.setvisibility(false, true);
        // successBean is set only when the bundle exists, so the launching screen must supply it;
        // for example, a membercount of 3 shows 3人.
        numpeopleText.setText(successBean.getMembercount() + "人");
        infoText.setText(successBean.getSendinfo());
        timeText.setText(successBean.getOperatetime());
    }

    @Override
    protected void widgetListener() {
        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {
            @Override
            public void onleftClick() {

            }

            @Override
            public void onrightClick() {
                backAct();
            }
        });
    }

    private void backAct() {

        // Callers tagged MemberDetial or CouponMemberList get RESULT_OK with the original intent,
        // and PayMeberSuccess goes to MainAct. Any other tag does nothing, and a null tag throws
        // here.
        if (fromActivity.equals("MemberDetial") || fromActivity.equals("CouponMemberList")) {
            setResult(Activity.RESULT_OK,getIntent());
            finish();
        } else if (fromActivity.equals("PayMeberSuccess")) {
            backMainAct(this, MainAct.class);
        }

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            backAct();
        }
        // The key event still goes to the superclass after backAct runs.
        return super.onKeyDown(keyCode, event);
    }
}
