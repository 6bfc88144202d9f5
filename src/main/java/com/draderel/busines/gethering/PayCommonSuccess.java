/*
 * Result screen after a successful non-member payment, showing the operate time and bill number
 * from a CompleteConsumeEntity passed in the intent bundle. From here the cashier can start
 * another checkout in CalculatorAct, or open AddMemerAct with this screen's Tag. The top-right
 * "完成" action and the back key both call backMainAct toward MainAct.
 */
package com.draderel.busines.gethering;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.draderel.busines.gethering.bean.CompleteConsumeEntity;
import com.draderel.busines.main.MainAct;
import com.draderel.busines.membermodule.AddMemerAct;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;

public class PayCommonSuccess extends BaseActivity implements View.OnClickListener {


    private TextView timeText;
    private TextView orderText;
    private TextView continueText;
    private TextView addmemberText;
    private Bundle bundle;
    private CompleteConsumeEntity completeConsumeEntity;
    private TextView pointText;
    private String Tag = "PayCommonSuccess";

    @Override
    protected void findViews() {
        timeText = (TextView) findViewById(R.id.paysuccess_text_commont_time);
        orderText = (TextView) findViewById(R.id.paysuccess_text_common_order);
        continueText = (TextView) findViewById(R.id.paysuccess_text_common_continue);
        addmemberText = (TextView) findViewById(R.id.paysuccess_text_commont_addmember);
    }

    @Override
    protected void initGetData() {
        bundle = this.getIntent().getBundleExtra("intent_bundle");
        if (bundle != null) {
            // init reads this entity without a null check, so the caller must put a
            // CompleteConsumeEntity under this key.
            completeConsumeEntity = (CompleteConsumeEntity) bundle.getSerializable("CompleteConsumeEntity");
        }
    }

    @Override
    protected void init() {
        topbar.setTitle("结果详情", "完成");
        // With the left button hidden, the finish() handler below is not reachable from the top
        // bar.
        topbar.setLeftvisibility(false);
        timeText.setText(completeConsumeEntity.getOperatetime());
        orderText.setText(completeConsumeEntity.getBillnumber());
    }

    @Override
    protected void widgetListener() {
        continueText.setOnClickListener(this);
        addmemberText.setOnClickListener(this);

        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {

            @Override
            public void onrightClick() {
                backMainAct(PayCommonSuccess.this, MainAct.class);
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
            // super.onKeyDown still runs after this navigation call, so the default back handling
            // follows it.
            backMainAct(PayCommonSuccess.this, MainAct.class);
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.paysuccess_text_common_continue:
                continueCheckout();
                break;
            case R.id.paysuccess_text_commont_addmember:
                addMember();
                break;
            default:
                break;
        }
    }

    private void continueCheckout() {
        Intent intent = new Intent();
        intent.setClass(this, CalculatorAct.class);
        // With FLAG_ACTIVITY_CLEAR_TOP, if a CalculatorAct is already in the task, the activities
        // above it, this one included, are removed instead of a new copy being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }


    private void addMember() {
        Bundle bundle = new Bundle();
        // Passes this screen's Tag string to AddMemerAct under the key "Tag".
        bundle.putString("Tag", Tag);
        switchToActivity(this, AddMemerAct.class, bundle);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_common_paysuccess;
    }
}
