/*
 * Sends the server requests used while paying for fuel: staff list, payment-method settings,
 * discount calculation, order creation, two order status queries and a member dynamic password.
 * Each method builds a relative action path and, for POSTs, a JSON body through JsonParse. It then
 * passes these to the shared OkHttpClientManager singleton with the caller's ResultBack, so
 * results arrive asynchronously. The only state kept is the Context, which goes into the
 * AsyncNoticeBean built for every request alongside a flag and a message.
 */
package com.draderel.busines.licenseplatepayment;

import android.content.Context;

import com.draderel.busines.licenseplatepayment.bean.DiscountRequestBean;
import com.draderel.busines.licenseplatepayment.bean.ResultBean;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.ResultBack;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.communication.bean.JsonParse;

import java.util.HashMap;
import java.util.Map;

public class LicensePlateModel {
    private Context mContext;

    public LicensePlateModel(Context context) {
        mContext = context;
    }

    /**
     * 获取可选员工信息列表
     * @param resultBack
     */
    public void getStaffData(ResultBack resultBack) {
        OkHttpClientManager.getInstance().getAsyn("GasStationPlugin/GetStaffList", resultBack, new AsyncNoticeBean(true,"获取员工",mContext),"");
    }

    /**
     * 获取支付方式设置
     * @param resultBack
     */
    public void getUpayWaySetting(ResultBack resultBack) {
        // Here the flag is false with an empty message, and, as in the two status queries, the
        // model itself is passed as the last argument where the other calls pass an empty string.
        OkHttpClientManager.getInstance().getAsyn("CheckOut/GetUpayWaySetting", resultBack, new AsyncNoticeBean(false,"",mContext),this);
    }

    /**
     * 获取加油信息以及支付信息
     * @param bean
     * @param resultBack
     */
    public void getGasPayInfoV2(DiscountRequestBean bean, ResultBack resultBack) {
        String requestJson = JsonParse.toJsonString(bean);
        OkHttpClientManager.getInstance().postAsync("GasStationPlugin/GetGasConsumePayInfo", requestJson, resultBack, new AsyncNoticeBean(true,"计算折扣......",mContext),"");
    }

    /**
     * 加油启动
     * @param bean
     * @param resultBack
     */
    public void consume(ResultBean bean, ResultBack resultBack) {
        String requestJson = JsonParse.toJsonString(bean);
        OkHttpClientManager.getInstance().postAsync("GasStationPlugin/GasConsume", requestJson, resultBack, new AsyncNoticeBean(true,"生成订单中...",mContext),"");
    }

    /**
     * 获取加油的状态
     * @param orderGuid
     * @param resultBack
     */
    public void getGasOrderStatus(String orderGuid, ResultBack resultBack) {
        // The order guid is appended as a path segment rather than sent in a body; a null
        // orderGuid becomes the literal text "null" in the path through string concatenation.
        String action = "GasStationPlugin/GetGasOrderStatus/" + orderGuid;
        OkHttpClientManager.getInstance().getAsyn(action, resultBack, new AsyncNoticeBean(true,"查询订单中...",mContext),this);
    }

    /**
     * 查询订单状态
     * @param orderGuid
     * @param resultBack
     */
    public void getPosOrderStatus(String orderGuid, ResultBack resultBack) {
        // Despite its name, requestJson holds the action path, not JSON; the guid is appended as a
        // path segment and the request goes out as a GET.
        String requestJson = "GasStationPlugin/getPosOrderStatus/" + orderGuid;
        OkHttpClientManager.getInstance().getAsyn(requestJson, resultBack, new AsyncNoticeBean(true,"查询订单中...",mContext),this);
    }

    /**
     * 获取会员动态密码
     * @param memberGuid
     * @param resultBack
     */
    public void getDynamicPassword(String memberGuid, ResultBack resultBack) {
        // A one-entry map is serialized, so the body is a JSON object with a single memberGuid
        // field.
        Map<String, Object> item = new HashMap<>();
        item.put("memberGuid", memberGuid);
        String json = JsonParse.toJsonString(item);
        OkHttpClientManager.getInstance().postAsync("Member/CreateDYMemberPassword", json, resultBack, new AsyncNoticeBean(true,"发送会员动态密码...",mContext),"");
    }
}
