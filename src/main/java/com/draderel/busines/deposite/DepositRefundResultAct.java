/*
 * Shows the outcome of a deposit refund, using the DepositRefundResultBean that DepositRefundAct
 * puts under "depositRefundNotice". The consume rows appear only when the result names both a
 * consume bill and a consume amount. Every way out opens DepositAct and finishes this screen: both
 * topbar buttons, the continue button and the back key. The user therefore lands on the deposit
 * screen rather than the refund screen, which finished when it opened this one.
 */
package com.draderel.busines.deposite;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.draderel.busines.deposite.bean.DepositRefundResultBean;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;

public class DepositRefundResultAct extends BaseActivity implements View.OnClickListener {
    private Bundle bundle;
    private DepositRefundResultBean bean;
    private TextView tvContinue;
    private View layConsumeBillNumber, layConsumeMoney;
    private TextView tvShow, tvBillNumber, tvConsumeBillNumber, tvDepositMoney, tvConsumeMoney, tvRefundMoney, tvOperateTime, tvRefundTime, tvRefundMemo;

    @Override
    protected void findViews() {
        layConsumeBillNumber = $(R.id.layConsumeBillNumber);
        layConsumeMoney = $(R.id.layConsumeMoney);
        tvShow = (TextView) $(R.id.tvShow);
        tvBillNumber = (TextView) $(R.id.tvBillNumber);
        tvConsumeBillNumber = (TextView) $(R.id.tvConsumeBillNumber);
        tvDepositMoney = (TextView) $(R.id.tvDepositMoney);
        tvConsumeMoney = (TextView) $(R.id.tvConsumeMoney);
        tvRefundMoney = (TextView) $(R.id.tvRefundMoney);
        tvOperateTime = (TextView) $(R.id.tvOperateTime);
        tvRefundTime = (TextView) $(R.id.tvRefundTime);
        tvRefundMemo = (TextView) $(R.id.tvRefundMemo);
        tvContinue = (TextView) $(R.id.tvContinue);
    }

    @Override
    protected void initGetData() {
        bundle = getIntent().getBundleExtra("intent_bundle");
        // Read as a Parcelable, matching the putParcelable call on the sending side.
        bean = (DepositRefundResultBean) bundle.getParcelable("depositRefundNotice");
        Log.d("zlj", "initGetData: depositMoney" + bean.getDepositMoney());
    }

    @Override
    protected void init() {
        topbar.setTitle("退款结果", "");
        if (bean == null) {
            return;
        }
        tvShow.setText(bean.getRefundMoney() + "");
        String consumeBillNumber = bean.getConsumeBillNumber();
        String consumeMoney = bean.getConsumeMoney();
        // Both values must be non-empty to show the consume layout. If either is missing, the
        // whole consume section is hidden and only the plain refund fields are filled.
        if (!TextUtils.isEmpty(consumeBillNumber) && !TextUtils.isEmpty(consumeMoney)) {
            layConsumeBillNumber.setVisibility(View.VISIBLE);
            layConsumeMoney.setVisibility(View.VISIBLE);
            tvBillNumber.setText(bean.getBillNumber() + "");
            tvConsumeBillNumber.setText(consumeBillNumber);
            tvDepositMoney.setText("¥ " + bean.getDepositMoney() + "");
            tvConsumeMoney.setText("¥ " + consumeMoney);
            tvRefundMoney.setText("¥ " + bean.getRefundMoney() + "");
            tvOperateTime.setText(bean.getOperateTime() + "");
            tvRefundTime.setText(bean.getRefundTime() + "");
            tvRefundMemo.setText(bean.getRefundMemo() + "");
        } else {
            layConsumeBillNumber.setVisibility(View.GONE);
            layConsumeMoney.setVisibility(View.GONE);
            tvBillNumber.setText(bean.getBillNumber() + "");
            tvDepositMoney.setText("¥ " + bean.getDepositMoney() + "");
            tvRefundMoney.setText("¥ " + bean.getRefundMoney() + "");
            tvOperateTime.setText(bean.getOperateTime() + "");
            tvRefundTime.setText(bean.getRefundTime() + "");
            tvRefundMemo.setText(bean.getRefundMemo() + "");
        }
    }

    @Override
    protected void widgetListener() {
        // Both topbar buttons do the same thing: open DepositAct and close this screen.
        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {
            @Override
            public void onrightClick() {
                switchToActivity(DepositRefundResultAct.this, DepositAct.class);
                finish();
            }

            @Override
            public void onleftClick() {
                switchToActivity(DepositRefundResultAct.this, DepositAct.class);
                finish();
            }
        });
        tvContinue.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == tvContinue) {
            switchToActivity(this, DepositAct.class);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles the back key on its down event and returns true, so the key is consumed here
        // instead of going on to the default handling in super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            switchToActivity(this, DepositAct.class);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // The default back handling finishes this activity, and DepositAct is then started, the
        // same as the other exits.
        super.onBackPressed();
        switchToActivity(this, DepositAct.class);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_deposit_refundresult;
    }
}
