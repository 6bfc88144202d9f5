/*
 * Shows one deposit payment record taken from the intent bundle and lets the user start a refund
 * for it. The record's bill number and total money are forwarded under the BillNumber and
 * DepositMoney keys that DepositRefundAct reads. This screen then finishes, so it is not kept
 * behind the refund screen.
 */
package com.draderel.busines.deposite;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.draderel.busines.deposite.bean.DepositPayListBean;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;

public class DepositRefundDetailAct extends BaseActivity implements View.OnClickListener{

    private DepositPayListBean bean;
    private TextView tvShow, tvTradeNo, tvMeno, tvPayType, tvOperateTime, tvRefund;
    private Bundle bundle;

    @Override
    protected void findViews() {
        tvShow = (TextView) $(R.id.tvShow);
        tvTradeNo = (TextView) $(R.id.tvTradeNo);
        tvMeno = (TextView) $(R.id.tvMeno);
        tvPayType = (TextView) $(R.id.tvPayType);
        tvOperateTime = (TextView) $(R.id.tvOperateTime);
        tvRefund = (TextView) $(R.id.tvRefund);
    }

    @Override
    protected void initGetData() {
        bundle = getIntent().getBundleExtra("intent_bundle");
        // The record arrives as a Serializable under "DepositConsumeRecord".
        bean = (DepositPayListBean) bundle.getSerializable("DepositConsumeRecord");
        Log.d("zlj", "initGetData: depositMoney" + bean.getTotalMoney());
    }

    @Override
    protected void init() {
        topbar.setTitle("退押金", "");
        // Without a record the detail fields are left unfilled, but the title is still set.
        if (bean == null) {
            return;
        }
        tvShow.setText(bean.getTotalMoney() + "");
        tvTradeNo.setText(bean.getTradeNo() + "");
        tvMeno.setText(bean.getMemo() + "");
        tvPayType.setText(bean.getPayWay());
        tvOperateTime.setText(bean.getOperateTime() + "");
    }

    @Override
    protected void widgetListener() {
        tvRefund.setOnClickListener(this);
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

    @Override
    public void onClick(View v) {
        // Compares against the view instance, since tvRefund is the only view this activity
        // registers as a click target.
        if (v == tvRefund) {
            Bundle bundle = new Bundle();
            bundle.putString("BillNumber", bean.getBillNumber());
            bundle.putString("DepositMoney", bean.getTotalMoney());
            switchToActivity(this, DepositRefundAct.class, bundle);
            finish();
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_deposit_refunddetail;
    }
}
