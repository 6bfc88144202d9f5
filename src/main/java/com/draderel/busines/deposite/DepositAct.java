/*
 * Deposit management screen that shows today's deposit charge and refund totals and offers three
 * tiles: billing history, receiving a deposit and refunding one. initGetData fetches the totals
 * from "Deposit/GetCurrentDayStatistic" and writes them into two labels. init reads three
 * "DepositPayPlugins" permissions into flags, paints each tile green, yellow or blue when allowed
 * and gray otherwise. onClick checks the same flags again before opening the matching activity.
 */
package com.draderel.busines.deposite;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draderel.busines.deposite.bean.CurrentDayStatisticBean;
import com.draderel.commonmodule.activity.App;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;

public class DepositAct extends BaseActivity implements View.OnClickListener {

    private RelativeLayout layBill,layReceivedDepositDeposit, layRevokeDeposit;
    /**
     * These flags are false until init reads the permissions. init sets the tile listeners in the
     * same call, so no click can be handled before the flags are set.
     */
    boolean isDepositPay ;//收款
    boolean isDepositPayList ;//历史订单
    boolean isDepositReturn  ;//查找退款
    private TextView tvReceivedDepositMoney,tvRevokeDepositMoney;
    @Override
    protected void findViews() {
        layBill = (RelativeLayout) $(R.id.layBill);
        layReceivedDepositDeposit = (RelativeLayout) $(R.id.layReceivedDepositDeposit);
        layRevokeDeposit = (RelativeLayout) $(R.id.layRevokeDeposit);
        tvReceivedDepositMoney = (TextView) $(R.id.tvReceivedDepositMoney);
        tvRevokeDepositMoney = (TextView) $(R.id.tvRevokeDepositMoney);
    }

    @Override
    protected void initGetData() {
        OkHttpClientManager.getInstance().mGetDelegate.getAsyn("Deposit/GetCurrentDayStatistic", new ActResultCallback<JsonMessage<CurrentDayStatisticBean>>() {
            @Override
            public void onSuccess(JsonMessage<CurrentDayStatisticBean> currentDayStatisticBeanJsonMessage) {
                // Both totals are shown through String.valueOf, exactly as the bean returns them,
                // with no currency formatting. A response without the success flag shows the
                // server message instead.
                if (currentDayStatisticBeanJsonMessage.isSuccess()) {
                    CurrentDayStatisticBean data = currentDayStatisticBeanJsonMessage.getData();
                    tvReceivedDepositMoney.setText(String.valueOf(data.getChargeTotal()));
                    tvRevokeDepositMoney.setText(String.valueOf(data.getRefundTotal()));
                }else{
                    ShowToast(currentDayStatisticBeanJsonMessage.getMessage());
                }
            }

            @Override
            public void onFailure(JsonMessage<CurrentDayStatisticBean> currentDayStatisticBeanJsonMessage) {

            }
        },new AsyncNoticeBean(true,"加载数据中",this),context,1);
    }

    @Override
    protected void init() {
        layReceivedDepositDeposit.setOnClickListener(this);
        layBill.setOnClickListener(this);
        layRevokeDeposit.setOnClickListener(this);
        topbar.setTitle("押金管理", "");

        /**
         * 按钮权限加载
         */
        isDepositPay = Boolean.valueOf(Utils.GetSubPermition(App.getInstance().getmPermition(), "DepositPayPlugins", "DepositPay"));
        isDepositPayList = Boolean.valueOf(Utils.GetSubPermition(App.getInstance().getmPermition(), "DepositPayPlugins", "DepositPayList"));
        isDepositReturn = Boolean.valueOf(Utils.GetSubPermition(App.getInstance().getmPermition(), "DepositPayPlugins", "DepositReturn"));

        // A gray background only marks a denied permission; the tile stays clickable, and onClick
        // answers with a toast.
        if (isDepositPay) {
            layReceivedDepositDeposit.setBackground(getResources().getDrawable(R.drawable.bg_deposit_green_radius6));
        } else {
            layReceivedDepositDeposit.setBackground(getResources().getDrawable(R.drawable.bg_deposit_gray_radius6));
        }
        if (isDepositPayList) {
            layBill.setBackground(getResources().getDrawable(R.drawable.bg_deposit_yello_radius6));
        } else {
            layBill.setBackground(getResources().getDrawable(R.drawable.bg_deposit_gray_radius6));
        }
        if (isDepositReturn) {
            layRevokeDeposit.setBackground(getResources().getDrawable(R.drawable.bg_deposit_blue_radius6));
        } else {
            layRevokeDeposit.setBackground(getResources().getDrawable(R.drawable.bg_deposit_gray_radius6));
        }



    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_deposit_mangement;
    }

    @Override
    protected void widgetListener() {
        // The left top-bar button closes the screen; the right one does nothing.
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
    public void onClick(View v) {
        // layBill opens DepositBillMangementAct and needs DepositPayList.
        // layReceivedDepositDeposit opens DepositReceivedAct and needs DepositPay.
        // layRevokeDeposit opens DepositScannerRevokeAct and needs DepositReturn.
        if (v == layBill) {
            if (!isDepositPayList) {
                ShowToast("抱歉您没有权限");
                return;
            }
            switchToActivity(context, DepositBillMangementAct.class);
        } else if (v == layReceivedDepositDeposit) {
            if (!isDepositPay) {
                ShowToast("抱歉您没有权限");
                return;
            }
            switchToActivity(context, DepositReceivedAct.class);
        } else if (v == layRevokeDeposit) {
            if (!isDepositReturn) {
                ShowToast("抱歉您没有权限");
                return;
            }
            switchToActivity(context, DepositScannerRevokeAct.class);
        }
    }
}
