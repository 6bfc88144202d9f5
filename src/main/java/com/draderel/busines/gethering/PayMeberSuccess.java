/*
 * Result screen after a successful member payment, showing the operate time, points and bill
 * number from a CompleteConsumeEntity in the intent bundle. The continue button opens
 * CalculatorAct with FLAG_ACTIVITY_CLEAR_TOP. The coupon button opens CoupontAllTypeAct with the
 * MemberEntity and this screen's Tag. The top-right "完成" action and the back key use this class's
 * own backMainAct, which also launches with FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.draderel.busines.gethering;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.draderel.busines.coupon.CoupontAllTypeAct;
import com.draderel.busines.gethering.bean.CompleteConsumeEntity;
import com.draderel.busines.mainact.MainAct;
import com.draderel.busines.membermodule.bean.MemberEntity;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;

public class PayMeberSuccess extends BaseActivity implements View.OnClickListener {

    private TextView timeText;
    private TextView orderText;
    private TextView pointText;
    private TextView continueText;
    private TextView couponText;
    private Bundle bundle;
    private CompleteConsumeEntity completeConsumeEntity;
    private MemberEntity memberEntity;
    private String Tag = "PayMeberSuccess";

    @Override
    protected void findViews() {
        timeText = (TextView) findViewById(R.id.paysuccess_text_time);
        orderText = (TextView) findViewById(R.id.paysuccess_text_order);
        pointText = (TextView) findViewById(R.id.paysuccess_text_point);
        continueText = (TextView) findViewById(R.id.paysuccess_text_continue);
        couponText = (TextView) findViewById(R.id.paysuccess_text_conupon);
    }

    @Override
    protected void initGetData() {
        bundle = this.getIntent().getBundleExtra("intent_bundle");
        if (bundle != null) {
            completeConsumeEntity = (CompleteConsumeEntity) bundle.getSerializable("CompleteConsumeEntity");
            // The member is not displayed; it is only forwarded to the coupon screen in
            // sendCoupon.
            memberEntity = (MemberEntity) bundle.getSerializable("MemberEntity");
        }
    }

    @Override
    protected void init() {
        topbar.setTitle("结果详情", "完成");
        topbar.setLeftvisibility(false);
        // completeConsumeEntity is read without a null check, so the caller must supply it.
        timeText.setText(completeConsumeEntity.getOperatetime());
        pointText.setText(completeConsumeEntity.getPoint());
        orderText.setText(completeConsumeEntity.getBillnumber());
    }

    @Override
    protected void widgetListener() {
        continueText.setOnClickListener(this);
        couponText.setOnClickListener(this);

        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {

            @Override
            public void onrightClick() {
                backMainAct(PayMeberSuccess.this, MainAct.class);
            }

            @Override
            public void onleftClick() {

                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // super.onKeyDown still runs after this call, so the default back handling follows the
            // navigation.
            backMainAct(PayMeberSuccess.this, MainAct.class);

        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.paysuccess_text_continue:
                continueCheckout();
                break;
            case R.id.paysuccess_text_conupon:

                sendCoupon();
                break;
            default:
                break;
        }
    }

    private void sendCoupon() {
        // Replaces the field that held the incoming bundle. This works because both entities were
        // already read out of it.
        bundle = new Bundle();
        bundle.putSerializable("MemberEntity", memberEntity);
        bundle.putString("Tag",Tag);
        switchToActivity(this, CoupontAllTypeAct.class, bundle);
    }

    private void continueCheckout() {
        Intent intent = new Intent();
        intent.setClass(PayMeberSuccess.this, CalculatorAct.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    protected void backMainAct(Context mContext, Class<?> cls) {
        Intent intent = new Intent();
        intent.setClass(mContext, cls);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_member_paysuccess;
    }
}
