package com.draderel.busines.gethering;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.draderel.busines.membermodule.bean.ConsumeEntity;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 选择收款方式: 计算器算出的金额 ("TotalMoney") 用扫顾客付款码、微信收款码或支付宝收款码收取。
 */
public class PaymentAct extends BaseActivity implements View.OnClickListener {

    private String totalMoney;
    private TextView moneyText, scanText, wechatText, alipayText;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_payment;
    }

    @Override
    protected void initGetData() {
        Bundle bundle = getIntent().getBundleExtra("intent_bundle");
        totalMoney = bundle == null ? "0" : bundle.getString("TotalMoney", "0");
    }

    @Override
    protected void findViews() {
        moneyText = (TextView) findViewById(R.id.payment_text_money);
        scanText = (TextView) findViewById(R.id.payment_text_scan);
        wechatText = (TextView) findViewById(R.id.payment_text_wechat);
        alipayText = (TextView) findViewById(R.id.payment_text_alipay);
    }

    @Override
    protected void widgetListener() {
        scanText.setOnClickListener(this);
        wechatText.setOnClickListener(this);
        alipayText.setOnClickListener(this);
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
    protected void init() {
        topbar.setTitle("选择收款方式", "");
        moneyText.setText("¥" + totalMoney);
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        if (v == scanText) {
            bundle.putString("totalCash", totalMoney);
            bundle.putString("nodisCount", "");
            switchToActivity(this, ScannerPaymentAct.class, bundle);
            return;
        }
        BigDecimal money = new BigDecimal(totalMoney);
        ConsumeEntity consumeEntity = new ConsumeEntity();
        consumeEntity.setUseraccount(Utils.getUserAccount(this));
        consumeEntity.setOperatetime(new Date());
        consumeEntity.setTotalmoney(money);
        consumeEntity.setTotalpaid(money);
        consumeEntity.setPaidthirdpay(money);
        // 0 支付宝, 2 微信 (CustomeScanAct 按此显示标题与提示)
        consumeEntity.setThirdpaytype(v == wechatText ? 2 : 0);
        bundle.putSerializable("ConsumeEntity", consumeEntity);
        switchToActivity(this, CustomeScanAct.class, bundle);
    }
}
