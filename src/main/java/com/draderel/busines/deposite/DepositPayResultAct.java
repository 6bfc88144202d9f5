/*
 * Shows the outcome of a scanned deposit payment. The data comes from a ScanDepositPayStatusBean
 * read from the intent's "intent_bundle" extra under "depositNotice". initGetData stores the bean;
 * init reads its status, switches between a failure layout and a success layout, fills the order
 * fields and, for status 1, starts a background print of the bean's print URL. The click and key
 * handlers then open a retry, a new deposit entry, the deposit screen or the main screen. Each of
 * them reads the stored bean or the isFail flag set in init.
 */
package com.draderel.busines.deposite;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.draderel.busines.deposite.bean.ScanDepositPayStatusBean;
import com.draderel.busines.main.MainAct;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;

public class DepositPayResultAct extends BaseActivity implements View.OnClickListener {

    private TextView tvReason;

    private View layShow;
    private ImageView ivSign;
    private TextView tvSign;
    private TextView tvShow;

    private View layBillNumber;
    private View layMeno;
    private View layPayType;
    private View layPayTime;

    private TextView tvBillNumber;
    private TextView tvMeno;
    private TextView tvType;
    private TextView tvPayTime;
    private TextView tvContinue;

    private TextView tvPrint;

    private Bundle bundle;

    /**
     * Set by init from the bean status and read by onClick to choose where the continue button
     * leads.
     */
    boolean isFail = false;
    private ScanDepositPayStatusBean bean;

    @Override
    protected void findViews() {

        layShow = $(R.id.layShow);
        layBillNumber = $(R.id.layBillNumber);
        layMeno = $(R.id.layMeno);
        layPayType = $(R.id.layPayType);
        layPayTime = $(R.id.layPayTime);

        tvBillNumber = $(R.id.paysuccess_text_order);          //订单号
        tvMeno = $(R.id.paysuccess_text_meno);                 //附加消息
        tvType = $(R.id.paysuccess_text_type);                 //支付方式
        tvPayTime = $(R.id.paysuccess_text_time);              //支付时间

        ivSign = $(R.id.ivSign);                               //标志
        tvSign = $(R.id.tvSign);                               //标志说明
        tvShow = $(R.id.tvShow);                               //金额
        tvReason = $(R.id.tvReason);                           //失败原因

        tvContinue = $(R.id.tvContinue);
        tvPrint = $(R.id.tvPrint);

    }

    @Override
    protected void initGetData() {
        bundle = getIntent().getBundleExtra("intent_bundle");
        bean = bundle.getParcelable("depositNotice");
        Log.d("zlj", "initGetData: printUrl" + bean.getPrinturl());

    }

    @Override
    protected void init() {
        topbar.setTitle("收款结果", "完成");
        if (bean == null) {
            return;
        }

        // The status string is parsed as an integer: a negative value means failure and 1 means
        // success. Any other value, such as 0, still gets the success visibility from
        // setVisibleViews(false), but neither branch below sets the icon or texts, and no print
        // starts.
        int status = Integer.parseInt(bean.getStatus());
        isFail = status < 0 ? true : false;
        setVisibleViews(isFail);

        if (isFail) {
            ivSign.setBackground(getResources().getDrawable(R.drawable.faulse));
            tvSign.setText("押金支付失败");
            tvReason.setText(bean.getFailReason());
            tvContinue.setText("重新收款");
            tvPrint.setVisibility(View.GONE);

        } else if (status == 1) {
            ivSign.setBackground(getResources().getDrawable(R.drawable.success));
            tvShow.setText(String.valueOf(bean.getPayMoney()));
            tvContinue.setText("继续收款");
            tvPrint.setVisibility(View.VISIBLE);
            setOrderData();
        }


        if (status == 1)
            goPrint();

    }

    /**
     * Printing runs on a new thread that waits 200 ms and then passes the bean's print URL to
     * autoPrint, so init returns without waiting for it. An interrupt during the wait is only
     * logged, and printing still goes ahead.
     */
    private void goPrint() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Log.d("zlj", " go run: printUrl" + bean.getPrinturl());
                //打印
                autoPrint(bean.getPrinturl());
            }
        }).start();
    }

    private void setOrderData() {

        // Concatenating with "" turns any value into display text; a null value shows as the text
        // "null".
        tvBillNumber.setText("" + bean.getBillNumber());
        tvMeno.setText("" + bean.getMeno());
        // A null or empty pay way falls back to the label "支付方式".
        String payWay = !TextUtils.isEmpty(bean.getPayWay()) ? bean.getPayWay() : "支付方式";
        tvType.setText(payWay);
        tvPayTime.setText("" + bean.getOperateTime());
    }

    /**
     * A failure shows only the reason text. A success hides the reason and shows the amount block
     * and the four order rows.
     */
    private void setVisibleViews(boolean isFail) {
        tvReason.setVisibility(isFail ? View.VISIBLE : View.GONE);

        layShow.setVisibility(isFail ? View.GONE : View.VISIBLE);
        layBillNumber.setVisibility(isFail ? View.GONE : View.VISIBLE);
        layMeno.setVisibility(isFail ? View.GONE : View.VISIBLE);
        layPayType.setVisibility(isFail ? View.GONE : View.VISIBLE);
        layPayTime.setVisibility(isFail ? View.GONE : View.VISIBLE);
    }


    @Override
    protected void widgetListener() {
        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {
            //完成
            @Override
            public void onrightClick() {
                // The "完成" button leads to DepositAct instead of simply closing the screen.
                switchToActivity(DepositPayResultAct.this, DepositAct.class);
                finish();
            }

            //返回
            @Override
            public void onleftClick() {
                finish();
            }
        });
        tvContinue.setOnClickListener(this);
        tvPrint.setOnClickListener(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_deposit_payresult;
    }

    @Override
    public void onClick(View v) {

        // After a failure, continue retries the scan with the same amount and memo; a payMoney of
        // 12.5 is passed on as totalCash "12.5". After a success, it opens a fresh amount entry in
        // DepositReceivedAct.
        if (v == tvContinue) {
            if (isFail) {
                Bundle bundle = new Bundle();
                bundle.putString("totalCash", bean.getPayMoney() + "");
                bundle.putString("meno", bean.getMeno());
                switchToActivity(DepositPayResultAct.this, DepositScannerPaymentAct.class, bundle);
                finish();
            } else {
                switchToActivity(DepositPayResultAct.this, DepositReceivedAct.class);
                finish();
            }
        } else if (v == tvPrint) {
            // Rapid repeated taps are dropped, so one tap produces one print request.
            if (Utils.isFastDoubleClick()) return;
            print(bean.getPrinturl());

        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the back key's ACTION_DOWN is handled here. Returning true consumes it, so the
        // superclass's default back handling does not run, and the main screen opens instead.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {

            switchToActivity(DepositPayResultAct.this, MainAct.class);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        switchToActivity(DepositPayResultAct.this, MainAct.class);
    }

}
