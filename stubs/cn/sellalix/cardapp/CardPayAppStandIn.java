// Stand-in for the external bank-card payment app that the bundled Postar SDK launches by the action
// "cn.sellalix.sdk.splash" (a vendor's POS app, not available here). It takes no payment: it answers
// the SDK's pending callback with "not available" and closes.
package cn.sellalix.cardapp;

import android.app.Activity;
import android.os.Bundle;

import app.callback.CallbackHolder;

public class CardPayAppStandIn extends Activity {

    public static final String NOT_AVAILABLE = "刷卡支付应用不可用";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CallbackHolder holder = CallbackHolder.getInstance();
        if (holder.hasCallback()) {
            holder.getCallback().onFailed("-1", NOT_AVAILABLE);
            holder.endAndClear();
        }
        finish();
    }
}
