/*
 * Shows a payment QR code for an Alipay or WeChat charge and waits for the payer to complete it.
 * The ConsumeEntity and an optional MemberEntity arrive in the intent's bundle. init titles the
 * screen by pay type and calls loadDate, which posts the consume entity to create an order and
 * draws the returned QR URL as an image. searchPayStatus then queries the order number again and
 * again until the server reports status 1, and qrCheckoutSuccess opens the member or non-member
 * success screen. MyResultCallback wraps each request with the activity's progress dialog, and
 * onDestroy cancels requests tagged with this activity.
 */
package com.draderel.busines.gethering;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.ant.liao.GifView;
import com.squareup.okhttp.Request;
import com.draderel.busines.gethering.bean.CompleteConsumeEntity;
import com.draderel.busines.gethering.bean.QrcodeBean;
import com.draderel.busines.login.WelcomeAct;
import com.draderel.busines.membermodule.bean.ConsumeEntity;
import com.draderel.busines.membermodule.bean.MemberEntity;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.ResultBack;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.communication.bean.JsonParse;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;

/**
 * 功能 微信扫码 支付宝扫码页面支付页面
 */

public class CustomeScanAct extends BaseActivity {
    private TextView moneyText;// 金额
    private ImageView qrcodeImage;// 二维码
    private TextView noticeText;//提示文本
    private GifView gifView;

    private Bundle bundle;
    private MemberEntity memberEntity;
    /**
     * Copied from consumeEntity; init treats 0 as Alipay and 2 as WeChat, and leaves the title
     * unchanged for any other value.
     */
    private int thirdpaytype;

    private ConsumeEntity consumeEntity;
    private QrcodeBean qrcodeBean;
    /**
     * Holds the latest status reply; qrCheckoutSuccess forwards it to the success screen.
     */
    private CompleteConsumeEntity completeConsumeEntity;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_custome_scan;
    }


    @Override
    protected void findViews() {

        moneyText = (TextView) findViewById(R.id.customescan_text_money);
        qrcodeImage = (ImageView) findViewById(R.id.customescan_imag_qrcode);
        noticeText = (TextView) findViewById(R.id.customescan_text_notice);
        gifView = (GifView)findViewById(R.id.wait_pay);

    }


    @Override
    protected void initGetData() {
        // init reads consumeEntity without a null check, so this screen expects the bundle and its
        // ConsumeEntity to be present.
        bundle = getIntent().getBundleExtra("intent_bundle");
        if (bundle != null) {
            consumeEntity = (ConsumeEntity) bundle.getSerializable("ConsumeEntity");
            memberEntity = (MemberEntity) bundle.getSerializable("MemberEntity");
            thirdpaytype = consumeEntity.getThirdpaytype();
        }
    }

    @Override
    protected void init() {
        gifView.setGifImage(R.drawable.ellipsis);
        gifView.setGifImageType(GifView.GifImageType.COVER);;
        // 支付方式
        if (thirdpaytype == 0) {
            topbar.setTitle("支付宝收款", "商户扫码");
            noticeText.setText(getResources().getString(R.string.qr_notice_alipay));
        } else if (thirdpaytype == 2) {
            topbar.setTitle("微信收款", "商户扫码");
            noticeText.setText(getResources().getString(R.string.qr_notice_weixin));
        }
        moneyText.setText(appendDollar(consumeEntity.getPaidthirdpay()));
        loadDate();
    }

    /**
     * 功能 扫码支付成功
     */
    private void qrCheckoutSuccess() {
        // Replaces the incoming bundle; when a member is present it selects the member success
        // screen and is passed along.
        bundle = new Bundle();
        bundle.putSerializable("CompleteConsumeEntity", completeConsumeEntity);
        WelcomeAct.myLog("consumEntity ---->> " + consumeEntity.getMemberguid());
        if (memberEntity == null) {
            switchToActivity(context, PayCommonSuccess.class, bundle);
        } else {
            bundle.putSerializable("MemberEntity", memberEntity);
            switchToActivity(context, PayMeberSuccess.class, bundle);
        }


    }

    /**
     * 功能 获取二维码Url
     */
    private void loadDate() {
        String upLoadJson = JsonParse.toJsonString(consumeEntity);
        // The consume entity is sent as JSON and the reply carries the order number and the QR
        // URL; the notice flag true shows a progress dialog while this request runs.
        OkHttpClientManager.getInstance().postAsync("CheckOut/GenerateConsumeOrder/", upLoadJson, new MyResultCallback<JsonMessage<QrcodeBean>>() {

            @Override
            public void onFailure(JsonMessage<QrcodeBean> jsonMessage) {
                ShowToast(jsonMessage.getMessage());
            }

            @Override
            public void onSuccess(JsonMessage<QrcodeBean> jsonMessage) {
                if (jsonMessage.isSuccess()) {
                    WelcomeAct.myLog("------------>>> url " + jsonMessage.getData());
                    // The QR bitmap is drawn 179 dp square, converted to pixels for this device.
                    int widthBitmap = Utils.dp2px(context, 179);
                    qrcodeBean = jsonMessage.getData();
                    BitmapDrawable drawable = new BitmapDrawable(
                            Utils.createImage(qrcodeBean.getOrderqrurl(), widthBitmap, widthBitmap));
                    qrcodeImage.setBackgroundDrawable(drawable);
                    // Polling starts only after the QR image is in place.
                    searchPayStatus();
                } else {
                    ShowToast(jsonMessage.getMessage());
                }

            }
        }, new AsyncNoticeBean(true, "", context), context);

    }

    /**
     * 功能 获取订单状态
     */
    private void searchPayStatus() {

        String upLoadJson = "";
        String idPath = "CheckOut/GetOrderNumberStatus/" + qrcodeBean.getOrdernumber();
        // The order number travels in the path with an empty body; the notice flag false keeps the
        // dialog hidden during polling.
        OkHttpClientManager.getInstance().postAsync(idPath, upLoadJson, new MyResultCallback<JsonMessage<CompleteConsumeEntity>>() {
            @Override
            public void onFailure(JsonMessage<CompleteConsumeEntity> jsonMessage) {
                ShowToast(jsonMessage.getMessage());
            }

            @Override
            public void onSuccess(JsonMessage<CompleteConsumeEntity> jsonMessage) {
                if (jsonMessage.getData() == null) {
                    ShowToast(jsonMessage.getMessage());
                    return;
                }
                completeConsumeEntity = jsonMessage.getData();
                WelcomeAct.myLog("--------->>> status = " + completeConsumeEntity.getStatus());
                // Any status other than 1 sends the next query straight from this callback, so
                // polling stops only on success, a null data payload or a failure callback.
                if (completeConsumeEntity.getStatus() == 1) {
                    qrCheckoutSuccess();
                } else {
                    searchPayStatus();
                }
            }
        }, new AsyncNoticeBean(false, "", context), context);
    }


    @Override
    protected void widgetListener() {
        // Both top bar buttons leave the screen.
        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {
            @Override
            public void onrightClick() {
                finish();
            }

            @Override
            public void onleftClick() {
                finish();
            }
        });
    }

    /**
     * An inner, non-static class, so it can reach the activity's dialog methods. A request whose
     * notice flag is set shows a dialog with its message, and every request dismisses the dialog
     * when it finishes.
     */
    public abstract class MyResultCallback<T> extends ResultBack<T> {

        @Override
        public void onBefore(Request request, AsyncNoticeBean noticeBean) {
            super.onBefore(request, noticeBean);
            if (noticeBean.isShow()) {
                showDialoge(noticeBean.getMessage());
            }
        }

        @Override
        public void onAfter() {
            super.onAfter();
            dissMissDialoge();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        gifView.destroyDrawingCache();
        // Cancels requests tagged with this context, which is the tag each postAsync call here is
        // given.
        OkHttpClientManager.getInstance().cancelTag(context);
    }


}
