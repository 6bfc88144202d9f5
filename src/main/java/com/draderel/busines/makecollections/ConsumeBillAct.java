/*
 * Shows the details of one finished collection on screen. initGetData reads a ConsumeBillBean from
 * the Bundle extra "intent_bundle". findViews caches the layout's views. init then sets the title
 * and calls updateView, which needs both earlier steps done because it reads the bean and the
 * views they set. The third-party amount appears in at most one of the Alipay or WeChat rows,
 * chosen by thirdpayType. The top bar's left button closes the screen.
 */
package com.draderel.busines.makecollections;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draderel.busines.makecollections.bean.ConsumeBillBean;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;

public class ConsumeBillAct extends BaseActivity {

    /**
     * Stays null when the intent has no "intent_bundle" extra, and updateView then leaves every
     * view with its layout text.
     */
    private ConsumeBillBean consumeBillBean;
    private RelativeLayout relaPoint;
    private RelativeLayout relaCoupon;
    private RelativeLayout relaValue;
    private RelativeLayout relaWeachart;
    private RelativeLayout relaAlipay;
    private TextView textTotalM;
    private TextView textPoint;
    private TextView textCoupon;
    private TextView textValue;
    private TextView textWeachat;
    private TextView textAlipay;
    private TextView textMem;
    private TextView textBill;
    private TextView textTime;
    private Bundle bundle;

    @Override
    protected void findViews() {
        relaPoint = (RelativeLayout) findViewById(R.id.consume_rel_point);
        relaCoupon = (RelativeLayout) findViewById(R.id.consume_rel_coupon);
        relaValue = (RelativeLayout) findViewById(R.id.consume_rel_value);
        relaWeachart = (RelativeLayout) findViewById(R.id.consume_rel_weachat);
        relaAlipay = (RelativeLayout) $(R.id.consume_rel_alipay);
        textTotalM = (TextView) findViewById(R.id.conres_text_totalMoney);
        textPoint = (TextView) findViewById(R.id.consume_text_point);
        textCoupon = (TextView) findViewById(R.id.consume_text_coupon);
        textValue = (TextView) findViewById(R.id.consume_text_value);
        textWeachat = (TextView) findViewById(R.id.consume_text_weachat);
        textAlipay = (TextView) $(R.id.consume_text_alipay);
        textMem = (TextView) findViewById(R.id.consume_text_membername);
        textBill = (TextView) findViewById(R.id.consume_text_billnumbar);
        textTime = (TextView) findViewById(R.id.consume_text_time);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_consume_result;
    }

    @Override
    protected void initGetData() {
        // The bean is read from a Bundle stored under "intent_bundle", not from a top-level intent
        // extra, so callers must wrap it the same way.
        bundle = getIntent().getBundleExtra("intent_bundle");
        if (bundle != null) {
          consumeBillBean =(ConsumeBillBean) bundle.getSerializable("ConsumeBillBean");
        }
    }

    @Override
    protected void init() {
       topbar.setTitle("收款详情","");
       updateView();
    }

    @Override
    protected void widgetListener() {
        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {
            @Override
            public void onleftClick() {
                finish();
            }

            // The right button has no action on this screen.
            @Override
            public void onrightClick() {

            }
        });
    }

    private void updateView() {
        // With no bean, nothing is written, so the screen shows only the layout's defaults.
        if(consumeBillBean!=null){
            textPoint.setText(appenDollar(consumeBillBean.getPaidPoint()));
            textCoupon.setText(appenDollar(consumeBillBean.getPaidCoupon()));
            textValue.setText(appenDollar(consumeBillBean.getPaidValue()));
            // If thirdpayType is "0" and paidThirdpay is "12.50", Alipay shows "¥12.50" and WeChat
            // shows "¥0.00". With "2" the rows swap. Any other value, such as "1", shows "¥0.00"
            // in both rows.
            if(consumeBillBean.getThirdpayType().equals("0")){
                textAlipay.setText(appenDollar(consumeBillBean.getPaidThirdpay()));
                textWeachat.setText(appenDollar("0.00"));
            }else if(consumeBillBean.getThirdpayType().equals("2")){
                textWeachat.setText(appenDollar(consumeBillBean.getPaidThirdpay()));
                textAlipay.setText(appenDollar("0.00"));
            }else{
                textWeachat.setText(appenDollar("0.00"));
                textAlipay.setText(appenDollar("0.00"));
            }
            // The total is shown as sent in the bean and is not summed from the individual
            // amounts.
            textTotalM.setText(appenDollar(consumeBillBean.getTotalPaid()));
            textMem.setText(consumeBillBean.getTrueName());
            textBill.setText(consumeBillBean.getBillnumber());
            textTime.setText(consumeBillBean.getOperatetime());
        }
    }

    /**
     * The currency sign is only prefixed and the number is not formatted, so "5" shows as "¥5" and
     * a null amount shows as "¥null".
     */
    private String appenDollar(String money) {
        return "¥" + money;
    }
}
