/*
 * Receives push callbacks from the SDK and turns each message into app behaviour. For an arriving
 * notification, receivedMsg parses the JSON summary into a PushBean and drops GUIDs already seen.
 * It then acknowledges delivery, splits the Url into protocol, handler and params, and either
 * posts debug messages to EventBus or plays a sound, speaks the Broadcast text and queues
 * printing. For an opened notification, clickMsg routes to an http page or to a native screen
 * chosen by the handler. Every route opens the login screen instead while MainAct.context is null.
 */
package com.draderel.commonmodule.receiver.alipush;

import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.draderel.busines.billmangement.BillDetailNewAct;
import com.draderel.busines.countcoupon.CouponRecordAct;
import com.draderel.busines.dsp.adf.AdFlow;
import com.draderel.busines.dsp.ado.AdoAct;
import com.draderel.busines.extarctcash.StreamDetialAct;
import com.draderel.busines.login.LoginAct;
import com.draderel.busines.main.LoadH5Act;
import com.draderel.busines.main.MainAct;
import com.draderel.busines.setting.ADPicSettingActivity;
import com.draderel.commonmodule.activity.App;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.ResultBack;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.communication.bean.JsonParse;
import com.draderel.commonmodule.receiver.LimitQueue;
import com.draderel.commonmodule.receiver.PushBean;
import com.draderel.commonmodule.utils.CacheUtils;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.voice.LocalVoice;
import com.draderel.commonmodule.voice.VoiceManager;
import com.draderel.mvp.ui._32_wechat_coupon.ThresholdAct;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class AlipushMessageReceiver extends MessageReceiver {
    // 消息接收部分的LOG_TAG
    public static final String REC_TAG = "AliPush";

    /**
     * Static, so it is shared by every receiver instance. It records the MessageGuid of recent
     * messages so that a repeated delivery is ignored. Its bound is the constructor argument 10.
     */
    private static LimitQueue<String> queue = new LimitQueue<>(10);

    @Override
    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        LogUtils.e(REC_TAG, "Receive notification, title: " + title + ", summary: " + summary
                + ", extraMap: " + extraMap);
        receivedMsg(context, summary);
    }

    @Override
    public void onMessage(Context context, CPushMessage cPushMessage) {
        LogUtils.e(REC_TAG, "onMessage, messageId: " + cPushMessage.getMessageId() + ", title: "
                + cPushMessage.getTitle() + ", content:" + cPushMessage.getContent());
    }

    // 复写通知打开回调
    @Override
    public void onNotificationOpened(Context context, String title,
                                     String summary, String extraMap) {
        LogUtils.e(REC_TAG, "onNotificationOpened, title: " + title
                + ", summary: " + summary + ", extraMap:" + extraMap);
        // If summary is not valid JSON, Gson throws here. This call is outside the try block in
        // clickMsg.
        PushBean pushBean = new Gson().fromJson(summary, PushBean.class);
        if (pushBean.getParams() != null) {
            pushBean.setParamStr(pushBean.getParams().toString());
        }
        parseUrl(pushBean);
        LogUtils.d(REC_TAG, "onReceive: PushBean:" + new Gson().toJson(pushBean));
        LogUtils.e(REC_TAG, "receivedMsg: " + MainAct.context);
        // Routing uses MainAct.context instead of the receiver's context.
        if (MainAct.context != null) {
            clickMsg(MainAct.context, pushBean);
        }
    }

    @Override
    protected void onNotificationClickedWithNoAction(Context context,
                                                     String title, String summary, String extraMap) {
        LogUtils.e(REC_TAG,
                "onNotificationClickedWithNoAction, title: " + title
                        + ", summary: " + summary + ", extraMap:" + extraMap);
    }

    @Override
    protected void onNotificationReceivedInApp(Context context, String title,
                                               String summary, Map<String, String> extraMap, int openType,
                                               String openActivity, String openUrl) {
        LogUtils.e(REC_TAG,
                "onNotificationReceivedInApp, title: " + title + ", summary: "
                        + summary + ", extraMap:" + extraMap
                        + ", openType:" + openType + ", openActivity:"
                        + openActivity + ", openUrl:" + openUrl);
    }

    @Override
    protected void onNotificationRemoved(Context context, String messageId) {
        LogUtils.e(REC_TAG, "onNotificationRemoved");
    }

    /**
     * Opens the pushed Url in the in-app web view, with the flag "cookie" set to true in the
     * bundle.
     */
    private static void goLink(PushBean pushBean, Context context) {
        String url = pushBean.getUrl();
        Bundle data = new Bundle();
        data.putString("data", url);
        data.putBoolean("cookie", true);
        Intent intent = new Intent();
        // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a non-Activity context such
        // as a receiver's. CLEAR_TOP reuses an existing instance of the target screen. Every go*
        // method below uses the same flags.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        //若已登录
        if (MainAct.context != null) {
            intent.setClass(context, LoadH5Act.class);
            intent.putExtra("intent_bundle", data);
        } else {
            //若未登录
            intent.setClass(context, LoginAct.class);
        }
        context.startActivity(intent);
    }

    /**
     * Maps the handler string to a numeric action and then to a screen. For example, handler
     * "billcheckdetail" becomes action 6, which calls goBillDetail with urlparams as the guid.
     */
    private static void goNative(PushBean pushBean, Context context) {
        String handler = pushBean.getHandler();
        String urlParams = pushBean.getUrlparams();
        String params = pushBean.getParamStr();
        if (pushBean.getParams() != null) {
            params = pushBean.getParams().toString();
        }
        LogUtils.d(REC_TAG, "goNative: handler" + handler);
        LogUtils.d(REC_TAG, "goNative: urlParams" + urlParams);
        LogUtils.d(REC_TAG, "goNative: params" + params);
        // Action -1 (an unknown handler) and action 5 ("systemMessage") have no case in the second
        // switch, so they open nothing.
        int action = -1;
        switch (handler) {
            case "consume":
                action = 0;
                break;
            case "buycouponpackage":
                action = 1;
                break;
            case "advertiser":
                action = 3;
                break;
            case "publisher":
                action = 4;
                break;
            case "systemMessage":
                action = 5;
                break;
            case "billcheckdetail":
                action = 6;
                break;
            case "terminalAdvertise":
                action = 7;
                break;
            case "submerchantauth":
                action = 8;
                break;
            case "usecouponpackage":
                action = 2;
                break;
        }
        switch (action) {
            case 0:
                gotoConsumeSuccess(context, pushBean.getParams());
                break;
            case 1:
            // "buycouponpackage" (1) and "usecouponpackage" (2) both open the coupon record
            // screen.
            case 2:
                gotoCouponDetail(context);
                break;
            case 3:
                goAdvertiser(context);
                break;
            case 4:
                goPublisher(context);
                break;
            case 6:
                goBillDetail(context, urlParams);
                break;
            case 7:
                goAD(context);
                break;
            case 8:
                goWechatCard(context);
                break;
        }
    }

    /**
     * The bill number is passed under both the "Guid" and "BillNumber" keys, together with the
     * paid total and a fixed PayWay value.
     */
    private static void gotoConsumeSuccess(Context context, PushBean.ParamsBean paramsBean) {
        String BillNumber = paramsBean.getBillNumber();
        String totalPaid = paramsBean.getTotalPaid();
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        //若已登录
        if (MainAct.context != null) {
            intent.setClass(context, BillDetailNewAct.class);
            Bundle data = new Bundle();
            data.putString("Guid", BillNumber);
            data.putString("BillNumber", BillNumber);
            data.putString("totalpaid", totalPaid);
            data.putString("PayWay", "5");
            intent.putExtra("intent_bundle", data);
        } else {
            //若未登录
            intent.setClass(context, LoginAct.class);
        }
        context.startActivity(intent);
    }

    private static void gotoCouponDetail(Context context) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        //若已登录
        if (MainAct.context != null) {
            intent.setClass(context, CouponRecordAct.class);
        } else {
            //若未登录
            intent.setClass(context, LoginAct.class);
        }
        context.startActivity(intent);
    }

    private static void goAdvertiser(Context context) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        //若已登录
        if (MainAct.context != null) {
            intent.setClass(context, AdFlow.class);
        } else {
            //若未登录
            intent.setClass(context, LoginAct.class);
        }
        context.startActivity(intent);
    }

    private static void goPublisher(Context context) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        //若已登录
        if (MainAct.context != null) {
            intent.setClass(context, AdoAct.class);
        } else {
            //若未登录
            intent.setClass(context, LoginAct.class);
        }
        context.startActivity(intent);
    }

    /**
     * The guid argument is the urlparams part of the push Url, which parseUrl takes from the text
     * after the host.
     */
    private static void goBillDetail(Context context, String guid) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        //若已登录
        if (MainAct.context != null) {
            intent.setClass(context, StreamDetialAct.class);
            Bundle data = new Bundle();
            data.putString("guid", guid);
            intent.putExtra("intent_bundle", data);
        } else {
            //若未登录
            intent.setClass(context, LoginAct.class);
        }
        context.startActivity(intent);
    }

    private static void goAD(Context context) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        //若已登录
        if (MainAct.context != null) {
            Bundle data = new Bundle();
            // Puts action 2 in the bundle for the ad picture settings screen.
            data.putInt("action", 2);
            intent.putExtra("intent_bundle", data);
            intent.setClass(context, ADPicSettingActivity.class);
        } else {
            //若未登录
            intent.setClass(context, LoginAct.class);
        }
        context.startActivity(intent);
    }

    private static void goWechatCard(Context context) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        //若已登录
        if (MainAct.context != null) {
            intent.setClass(context, ThresholdAct.class);
        } else {
            //若未登录
            intent.setClass(context, LoginAct.class);
        }
        context.startActivity(intent);
    }

    /**
     * Online speech path, used for general broadcasts and as the fallback when local synthesis
     * throws.
     */
    private static void onlineTTSByWX(String broadcast){
        VoiceManager.getInstance().speak(broadcast);
    }
    /**
     * Plays a sound bundled in the app's resources, addressed by an android.resource URI built
     * from the package name.
     */
    private static void playSound(Context context) {
        Uri notification = Uri.parse("android.resource://" +
                context.getPackageName() + "/2131755011");
        Ringtone r = RingtoneManager.getRingtone(context, notification);
        r.play();
    }
    /**
     * The sound always plays first. Speech depends on a non-empty Broadcast and on the
     * "moneynotice" preference, which defaults to on. Printing depends on a PrintUrl and on the
     * per-business auto-print preference.
     */
    private static void doNative(Context context, PushBean pushBean) {
        playSound(context);
        String Broadcast = pushBean.getBroadcast();
        //语音通知
        if (!TextUtils.isEmpty(Broadcast) && CacheUtils.getBoolean(context, "moneynotice", true)) {
            // Only text with the fixed payment prefix and the currency suffix goes to local
            // synthesis. All other text is spoken online.
            boolean bContainsCheckout = Broadcast.startsWith("惠油吧收款") && Broadcast.endsWith("元");
            if (bContainsCheckout) {
                // 本地语音合成
                try {
                    LocalVoice.getInstance();
                    LocalVoice.play(context, Broadcast);
                } catch (Exception ex) {
                    onlineTTSByWX(Broadcast);
                }
            } else {
                // 替换字
                if (Broadcast.contains("吧")) {
                    Broadcast = Broadcast.replace("吧", "八");
                }
                onlineTTSByWX(Broadcast);

            }
        }

        // 自动打印
        boolean isAutoPrint = CacheUtils.getBoolean(context, Utils.getBussinessStr(context, "_print"), true);
        if (!TextUtils.isEmpty(pushBean.getPrintUrl()) && isAutoPrint) {
            //机型为0且使用云打印时不打印
            String stringpreferenceValue = CacheUtils.getStringpreferenceValue(App.getInstance(), "ref_printer_mobile_printer_model", "");
            if (App.getInstance().getMachineModel() == 0 && TextUtils.equals(stringpreferenceValue, "云打印")) {
                return;
            }
            //不可打印时跳过
            if (!Utils.canPrint(pushBean.getPrintUrl())) {
                return;
            }
            // The print URL is only queued on App here; printing happens elsewhere.
            App.getInstance().addToListPrint(pushBean.getPrintUrl());
        }
    }


    private static void parseUrl(PushBean pushBean) {
        try {
            String url = pushBean.getUrl();
            // The groups are: the scheme as word characters, then the host up to the next "/" or
            // ":", then the path up to the first "#" or space.
            Pattern pattern = Pattern.compile("(\\w+)://([^/:]+)/([^# ]*)");
            Matcher matcher = pattern.matcher(url);
            String[] result = new String[4];
            if (matcher.find()) {
                System.out.println("----count of matchers----" + matcher.groupCount());
                result[0] = matcher.group(0);
                result[1] = matcher.group(1);
                result[2] = matcher.group(2);
                result[3] = matcher.group(3);
            } else if (url.contains("Native") && url.contains("terminalAdvertise")) {
                result[1] = "Native";
                result[2] = "terminalAdvertise";
            }
            // If nothing matched, protocol and handler are set to null.
            pushBean.setProtocol(result[1]);
            pushBean.setHandler(result[2]);
            // Urlparams is only overwritten when a path was captured, so any earlier value is kept
            // otherwise.
            if (!TextUtils.isEmpty(result[3])) {
                pushBean.setUrlparams(result[3]);
            }
        } catch (Exception ex) {
            LogUtils.d("MPS:AgooMessageReceiver", "parseUrl: fail to parse url" + pushBean.getUrl());
            ex.printStackTrace();
        }
    }

    /**
     * Acknowledges delivery to the push backend with the message GUID, which may be null. Both
     * callbacks are empty, so the result is ignored.
     */
    private static void sendBack(Context context, String MessageGuid) {
        Map<String, String> param = new HashMap<>(2);
        param.put("MessageGuid", MessageGuid);
        param.put("AppIdentity", "draderel.EStore");
        String json = JsonParse.toJsonString(param);
        String url = "http://push.example/api/MessageCallback";
        OkHttpClientManager.getInstance().mPostDelegate.postAsync(url, json
                , new ResultBack<JsonMessage>() {
                    @Override
                    public void onFailure(JsonMessage failuremessage) {
                    }

                    @Override
                    public void onSuccess(JsonMessage successmessage) {
                    }
                }, new AsyncNoticeBean(false, "", MainAct.context), context, 4);
    }

    /**
     * Reports this device's push id to the backend together with the cached business and user
     * accounts. AliPushInterface calls it when the device id is new or has changed. Both callbacks
     * are empty, so it is fire-and-forget.
     */
    public static void updateTerminal(Context context, String TermIdentity) {
        Map<String, String> param = new HashMap<>(6);
        param.put("BusinessAccount", CacheUtils.getStringpreferenceValue(context, "account"));
        param.put("UserAccount", CacheUtils.getStringpreferenceValue(context, "useraccount"));
        param.put("AppPlatform", "ANDROID");
        param.put("TermIdentity", TermIdentity);
        param.put("AppIdentity", "draderel.EStore");
        param.put("Provider", "AliyunPushProvider");
        String json = JsonParse.toJsonString(param);
        String url = "http://push.example/api/updateterminal";
        OkHttpClientManager.getInstance().mPostDelegate.postAsync(url, json
                , new ResultBack<JsonMessage>() {
                    @Override
                    public void onFailure(JsonMessage failuremessage) {
                    }

                    @Override
                    public void onSuccess(JsonMessage successmessage) {
                    }
                }, new AsyncNoticeBean(false, "", MainAct.context), context, 4);
    }

    /**
     * Posts a logout request with an empty body and no callback. Any exception thrown while
     * posting is swallowed.
     */
    public static void logout() {
        try {
            OkHttpClientManager.getInstance().postAsync("UserManage/Logout", "", null, new AsyncNoticeBean(false, "", null), null);
        } catch (Exception ex) {

        }
    }

    public static void clickMsg(Context context, PushBean pushBean) {
        try {
            //url多以http开头
            if (!TextUtils.isEmpty(pushBean.getProtocol()) && pushBean.getProtocol().startsWith("http") ||
                    !TextUtils.isEmpty(pushBean.getUrl()) && pushBean.getUrl().startsWith("http")) {
                goLink(pushBean, context);
            } else if (pushBean.getProtocol().startsWith("Native")) {
                goNative(pushBean, context);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Wakes the screen before parsing, so the screen turns on even for a message that later turns
     * out to be a duplicate.
     */
    public static void receivedMsg(Context context, String msg) {
        Utils.awakeScreen(context);
        PushBean pushBean = new Gson().fromJson(msg, PushBean.class);
        String MessageGuid = pushBean.getParams() != null ? pushBean.getParams().getMessageGuid() : null;
        LogUtils.e(REC_TAG, "receivedMsg:  messageGuid=" + MessageGuid);
        Iterator<String> iterator = queue.getQueue().iterator();
        while (iterator.hasNext()) {
            LogUtils.e(REC_TAG, "receivedMsg:  messageGuid from queue =>" + iterator.next());
        }
        // A GUID already in the queue ends processing here. No acknowledgement, sound, speech or
        // print happens for it.
        if (queue.contains(MessageGuid)) {
            LogUtils.e(REC_TAG, "已收到相同推送：" + MessageGuid);
            return;
        } else {
            // Empty or missing GUIDs are never added to the queue.
            if (!TextUtils.isEmpty(MessageGuid)) {
                queue.offer(MessageGuid);
            }
        }
        // The acknowledgement is sent before parseUrl and the login check, so messages are
        // acknowledged even while MainAct.context is null.
        sendBack(context, MessageGuid);
        parseUrl(pushBean);
        LogUtils.d(REC_TAG, "onReceive: PushBean:" + new Gson().toJson(pushBean));
        // While MainAct.context is null, the message is acknowledged but not spoken, printed or
        // posted.
        if (MainAct.context != null) {
            String action = pushBean.getParams() != null ? pushBean.getParams().getAction() : null;
            LogUtils.dTag(REC_TAG, "messageArrived: action: " + action);
            // An Action of "debug" posts the whole PushBean to EventBus and skips the sound,
            // speech and printing.
            if (action != null && action.equals("debug")) {
                //调试信息，发送到事件总线
                EventBus.getDefault().post(pushBean);
            } else {
                doNative(context, pushBean);
            }
        }
    }
}
