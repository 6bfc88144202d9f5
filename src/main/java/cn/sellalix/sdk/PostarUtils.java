package cn.sellalix.sdk;

import android.content.Context;
import android.content.Intent;

import app.callback.CallbackHolder;
import app.crypto.SdkConfig;
import app.splash.SplashLauncher;

import cn.sellalix.sdk.callback.BaseCallback;
import cn.sellalix.sdk.callback.DefaultCallback;
import cn.sellalix.sdk.service.PostarService;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PostarUtils {

    /**
     * Set only through updateServiceState, so only PostarService instances change it.
     */
    public static boolean serviceStarted;

    /**
     * 初始化
     *
     * @param appId     appId
     * @param appSecret appSecret
     * @param publicKey 十六进制公钥
     */
    public static void init(String appId, String appSecret, String publicKey) {
        // Must run before any request: with no key, encrypt returns null and an empty intent
        // payload is sent.
        SdkConfig.getInstance().configure(appId, appSecret, publicKey);
    }


    /**
     * 统一发起
     *
     * @param context 上下文
     * @param key     业务标识
     * @param data    JSON 参数
     * @param callback 回调
     */
    public static void dispatch(Context context, String key, String data, BaseCallback callback) {
        // Substitutes a no-op callback so later calls on callback cannot throw on null.
        if (callback == null) callback = new DefaultCallback() {
            @Override
            public void onResponse(String code, String message) {
            }
        };
        try {
            // Registered before anything can fail, so the catch block can end and clear it.
            CallbackHolder.getInstance().setCallback(callback);
            callback.onStart();
            ensureServiceStarted(context);
            SplashLauncher launcher = new SplashLauncher(context);
            // key and data are put in unescaped; data must already be valid JSON, and a quote in
            // key breaks the structure.
            String temp = "{\"key\":\"" + key + "\",\"data\":" + data + "}";
            launcher.launch(SdkConfig.getInstance().encrypt(temp));
        } catch (Exception e) {
            // On any failure the caller hears "-1" with the exception message, and the holder is
            // cleared through onEnd.
            callback.onFailed("-1", e.getMessage());
            CallbackHolder.getInstance().endAndClear();
        }
    }

    /**
     * 确保服务启动
     * */
    public static void ensureServiceStarted(Context context){
        // Only skips the start while the service reports itself started; otherwise startService is
        // called on every dispatch.
        if (!serviceStarted){
            Intent intent = new Intent(context, PostarService.class);
            context.startService(intent);
        }
    }

    /**
     * 记录服务状态，仅接受 PostarService 的调用
     * */
    public static void updateServiceState(Object o,boolean started){
        // Calls from any other object are ignored.
        if (o instanceof PostarService){
            serviceStarted = started;
        }
    }

    public static String toJsonString(Map<String, String> map) {
        JSONObject jsonObject = new JSONObject();
        for (String item : map.keySet()) {
            try {
                // Keys with failing puts are silently dropped.
                jsonObject.put(item, map.get(item));
            } catch (Exception ignore) {
            }
        }
        return jsonObject.toString();
    }

    public static void request(Context context, String route, Map<String, String> params, DefaultCallback callback) {
        // Modifies the caller's map; passing an immutable map throws UnsupportedOperationException
        // before dispatch's error handling runs.
        params.put("thirdSdkTag", route);
        String paramsString = toJsonString(params);
        dispatch(context, route, paramsString, callback);
    }


    /**
     * 发起预授权
     *
     * @param context     上下文
     * @param threeOrder 业务方订单号
     * @param callback    回调
     */
    public static void preAuth(Context context, String threeOrder, DefaultCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("threeOrderNo", threeOrder);
        map.put("sdkTag", "1");
        request(context,"preAuth",map,callback);
    }
    /**
     * 发起 guarantee 业务
     *
     * @param context     上下文
     * @param callback    回调
     */
    public static void guarantee(Context context, DefaultCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("sdkTag", "2");
        request(context,"guarantee",map,callback);
    }

    /**
     * 预授权完成
     *
     * @param context    上下文
     * @param callback   回调
     */
    public static void preAuthFinish(Context context, DefaultCallback callback) {
        request(context,"preAuthFinish", new HashMap<String, String>(), callback);
    }

    /**
     * guarantee 完成
     * @param context 上下文
     * @param callback 回调
     */
    public static void guaranteeFinish(Context context, DefaultCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("from", "2");
        map.put("preAuthType", "0");
        request(context,"guaranteeFinish", map, callback);
    }



    /**
     * 预授权撤销
     *
     * @param context     上下文
     * @param callback   回调
     */
    public static void preAuthReturn(Context context, DefaultCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("operateType", "7");
        request(context,"preAuthReturn", map, callback);
    }

    /**
     * guarantee 撤销
     * @param context     上下文
     * @param callback   回调
     */
    public static void guaranteeReturn(Context context, DefaultCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("operateType", "6");
        request(context,"guaranteeReturn", map, callback);
    }

    /**
     * guarantee 完成撤销
     *
     * @param context     上下文
     * @param callback   回调
     */
    public static void guaranteeFinishReturn(Context context, DefaultCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("operateType", "5");
        request(context,"guaranteeFinishReturn", map, callback);
    }

    /**
     * 预授权完成撤销
     *
     * @param context     上下文
     * @param callback   回调
     */
    public static void preAuthFinishReturn(Context context, DefaultCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("operateType", "9");
        request(context,"preAuthFinishReturn", map, callback);
    }

    /**
     * 查询历史
     *
     * @param context 上下文
     */
    public static void history(Context context) {
        // A null callback becomes the no-op one in dispatch.
        request(context,"history", new HashMap<String, String>(), null);
    }


    /**
     * 条码支付
     *
     * @param context         上下文
     * @param amount          金额
     * @param remark          备注，最多50个字符
     * @param threeOrder      三方订单号
     * @param callback        回调
     */
    public static void scanPay(Context context, String amount, String remark, String threeOrder, DefaultCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("amount", amount);

        map.put("threeOrderNo", threeOrder);
        // A null remark is accepted and put as null, which JSONObject.put treats as a removal, so
        // the key is omitted.
        if (remark == null || remark.length() <= 50) {
            map.put("remark", remark);
        } else {
            // Thrown before dispatch, so no callback is called and nothing is launched.
            throw new IllegalArgumentException("备注信息长度限制为50个字符");
        }
        request(context,"scan", map, callback);
    }


    public static void checkBind(Context context){
        request(context,"home", new HashMap<String, String>(), null);
    }


    /**
     * 订单处理
     *
     * @param context    上下文
     * @param orderId    订单ID
     * @param orderTag   渠道标识
     * @param callback   回调
     */
    public static void order(Context context, String orderId, String orderTag, DefaultCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("orderTag", orderTag);
        map.put("from", "2");
        map.put("preAuthType", "0");
        map.put("needNet", "1");
        request(context,"order", map, callback);
    }

    /**
     * 按三方订单号处理订单
     *
     * @param context    上下文
     * @param threeOrderNo    三方订单号
     * @param orderTag   渠道标识
     * @param callback   回调
     */
    public static void orderFromThree(Context context, String threeOrderNo, String orderTag, DefaultCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("orderTag", orderTag);
        map.put("threeOrderNo", threeOrderNo);
        map.put("from", "2");
        map.put("preAuthType", "0");
        map.put("needNet", "1");
        request(context,"orderFromThree", map, callback);
    }





    /**
     * 刷卡支付
     *
     * @param context         上下文
     * @param amount          金额
     * @param remark          备注，最多50个字符
     * @param threeOrder      三方订单号
     * @param callback        回调
     */
    public static void cardPay(Context context, String amount, String remark, String threeOrder, DefaultCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("tag", "11");
        map.put("amount", amount);

        map.put("threeOrderNo", threeOrder);
        if (remark == null || remark.length() <= 50) {
            map.put("remark", remark);
        } else {
            // Thrown before the request, so the callback never runs.
            throw new IllegalArgumentException("备注信息长度限制为50个字符");
        }
        request(context,"card", map, callback);
    }




    /**
     * 条码退款
     *
     * @param context      上下文
     * @param orderId     订单号
     * @param amount       金额
     * @param callback     回调
     */
    public static void scanReturn(Context context, String orderId, String amount, DefaultCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("orderNo", orderId);
        map.put("money", amount);
        request(context,"scanReturn", map, callback);
    }


    /**
     * 刷卡撤销
     *
     * @param context       上下文
     * @param orderId      订单号
     * @param callback      回调
     */
    public static void cardCancel(Context context, String orderId, DefaultCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("orderNo", orderId);
        request(context,"cardCancel", map, callback);
    }


    /**
     * 刷卡退款
     *
     * @param context      上下文
     * @param orderId     订单号
     * @param amount       金额
     * @param date         日期
     * @param callback     回调
     */
    public static void cardReturn(Context context, String orderId, String amount, String date, DefaultCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("orderNo", orderId);
        map.put("money", amount);
        map.put("date", date);
        request(context,"cardReturn", map, callback);
    }


    /**
     * 获取当前版本
     * @return 版本号
     */
    public static String version(){
        return "1.3.0";
    }
}
