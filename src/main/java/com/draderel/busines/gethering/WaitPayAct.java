/*
 * Submits a prepared checkout to the server and waits for its outcome. initGetData reads a
 * ConsumeEntity and an optional MemberEntity from the intent bundle and closes the screen when the
 * entity is missing. init then posts the entity to CheckOut/Consume. A successful reply opens the
 * member or the common success screen, and status -1 opens PayFailureAct. Status 0 stores the bill
 * number and makes searchPayStatus poll until one of those outcomes. searchFlag, cleared in
 * onDestroy along with cancelling requests tagged with this context, ends the polling.
 */
package com.draderel.busines.gethering;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.squareup.okhttp.Request;
import com.draderel.busines.gethering.bean.CompleteConsumeEntity;
import com.draderel.busines.login.WelcomeAct;
import com.draderel.busines.membermodule.bean.ConsumeEntity;
import com.draderel.busines.membermodule.bean.MemberEntity;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.ResultBack;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.communication.bean.JsonParse;
import com.draderel.easystore.R;

/**
 * 等待支付界面
 */

public class WaitPayAct extends BaseActivity {

    private ConsumeEntity consumeEntity;
    private MemberEntity memberEntity;
    /**
     * Payload of the latest reply from either request; qrCheckoutSuccess passes it on to the
     * success screen.
     */
    private CompleteConsumeEntity completeConsumeEntity;
    private Bundle bundle;
    /**
     * Bill number from a waiting Consume reply; searchPayStatus appends it to the query path.
     */
    private String billNumber = "";
    /**
     * Stays true until onDestroy; each searchPayStatus call checks it before sending.
     */
    private boolean searchFlag = true;

    @Override
    protected void initGetData() {
        bundle = getIntent().getBundleExtra("intent_bundle");
        // Returns null if the extra is absent. The null check below logs and closes the screen.
        consumeEntity = (ConsumeEntity) bundle.getSerializable("ConsumeEntity");

        if (consumeEntity == null) {
            WelcomeAct.myLog("  consumeEntity = = null");
            finish();
            return;
        }
        WelcomeAct.myLog("-------->>> consumeEntity = " + consumeEntity.getThirdpayinfo());
        // May be null; a null member later selects the common success screen instead of the member
        // one.
        memberEntity = (MemberEntity) bundle.getSerializable("MemberEntity");

    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void init() {
        topbar.setVisibility(View.GONE);

        // Repeats the check from initGetData so nothing is submitted when the entity is missing.
        if (consumeEntity == null) {
            return;
        }
        checkOutOK();
    }

    @Override
    protected void widgetListener() {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_wait_pay;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and replaced by a notice that the payment may already have gone
        // through; closing that notice finishes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            showAlertDialoge();
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    /**
     * 未保证最终交易的成功，告诉用户可在交易记录中查看状态
     */
    private void showAlertDialoge() {
        showMsgO("提示", "交易可能已经成功, 可在账本中查看", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 提交收银
     */
    private void checkOutOK() {
        // The whole ConsumeEntity is serialized to JSON as the request body.
        String cosumeStr = JsonParse.toJsonString(consumeEntity);
        OkHttpClientManager.getInstance().postAsync("CheckOut/Consume", cosumeStr, new MyResultCallback<JsonMessage<CompleteConsumeEntity>>() {

            @Override
            public void onFailure(JsonMessage<CompleteConsumeEntity> msg) {
                // Any transport failure opens the failure screen with a fixed server-error text.
                gotoFailureAct("服务器异常");
            }

            @Override
            public void onSuccess(JsonMessage<CompleteConsumeEntity> msg) {
                completeConsumeEntity = msg.getData();
                // Only a refused reply reads the status: -1 leads to the failure screen, 0 to
                // polling, and any other value leaves the screen waiting.
                if (msg.isSuccess()) {
                    //交易成功
                    qrCheckoutSuccess();
                } else {
                    WelcomeAct.myLog("------------>>> consume status = " + completeConsumeEntity.getStatus());
                    if (completeConsumeEntity.getStatus() == -1) {
                        //交易失败
                        dissMissDialoge();
                        ShowToast(msg.getMessage());
                        gotoFailureAct(msg.getMessage());
                    } else if (completeConsumeEntity.getStatus() == 0) {
                        //等待中
                        billNumber = completeConsumeEntity.getBillnumber();
                        searchPayStatus();
                    }
                }
            }
        }, new AsyncNoticeBean(false, "", context), context);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the flag stops any query not yet sent, and cancelTag drops requests tagged with
        // this context.
        searchFlag = false;
        OkHttpClientManager.getInstance().cancelTag(context);
    }

    /**
     * 搜索支付状态
     */
    private void searchPayStatus() {
        // Called again on every reply with status 0, so the loop ends only on success, status -1,
        // a failed or empty reply, or onDestroy.
        if (!searchFlag) {
            return;
        }
        String url = "CheckOut/GetOrderNumberStatus/" + billNumber;
        OkHttpClientManager.getInstance().postAsync(url, "", new MyResultCallback<JsonMessage<CompleteConsumeEntity>>() {
            @Override
            public void onFailure(JsonMessage<CompleteConsumeEntity> msg) {
                // A failed query only shows a toast; polling stops and the screen stays open.
                ShowToast(msg.getMessage());
            }

            @Override
            public void onSuccess(JsonMessage<CompleteConsumeEntity> msg) {
                completeConsumeEntity = msg.getData();
                // An empty payload shows the message and ends polling.
                if (completeConsumeEntity == null) {
                    ShowToast(msg.getMessage());
                    return;
                }
                WelcomeAct.myLog("--------->>> status = " + completeConsumeEntity.getStatus());
                if (msg.isSuccess()) {
                    qrCheckoutSuccess();
                    dissMissDialoge();
                } else {
                    if (completeConsumeEntity.getStatus() == -1) {
                        dissMissDialoge();
                        ShowToast(msg.getMessage());
                        gotoFailureAct(msg.getMessage());
                    } else if (completeConsumeEntity.getStatus() == 0) {
                        searchPayStatus();
                    }
                }
            }
        }, new AsyncNoticeBean(false, "", context), context);
    }

    /**
     * 跳转到失败支付界面 PayFailureAct
     */
    private void gotoFailureAct(String msg) {
        Bundle bundle = new Bundle();
        bundle.putString("failurestr", msg);
        switchToActivity(context, PayFailureAct.class, bundle);
        finish();
    }

    /**
     * 扫码收款成功
     * 如果是会员跳转到会员支付成功界面
     * 如果不是会员跳转到普通支付成功界面
     */
    private void qrCheckoutSuccess() {
        bundle = new Bundle();
        bundle.putSerializable("CompleteConsumeEntity", completeConsumeEntity);
        WelcomeAct.myLog("consumEntity ---->> " + consumeEntity.getMemberguid());
        // Both success screens receive the CompleteConsumeEntity, and the member screen also gets
        // the MemberEntity.
        if (memberEntity == null) {
            // 不是会员
            switchToActivity(context, PayCommonSuccess.class, bundle);

        } else {
            // 是会员
            bundle.putSerializable("MemberEntity", memberEntity);
            switchToActivity(context, PayMeberSuccess.class, bundle);

        }

    }

    /**
     * Shows a loading dialog before a request and closes it after, but only when the
     * AsyncNoticeBean asks to; every call in this screen passes false, so no dialog is shown.
     */
    public abstract class MyResultCallback<T> extends ResultBack<T> {
        @Override
        public void onBefore(Request request, AsyncNoticeBean asyncNoticeBean) {
            super.onBefore(request, asyncNoticeBean);
            if (asyncNoticeBean.isShow()) {
                showDialoge(asyncNoticeBean.getMessage());
            }
        }

        @Override
        public void onAfter(Request request, AsyncNoticeBean asyncNoticeBean) {
            super.onAfter(request, asyncNoticeBean);
            if (asyncNoticeBean.isShow()) {
                dissMissDialoge();
            }
        }
    }
}
