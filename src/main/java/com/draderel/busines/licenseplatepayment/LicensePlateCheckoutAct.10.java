package com.draderel.busines.licenseplatepayment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import cn.sellalix.sdk.PostarUtils;
import cn.sellalix.sdk.callback.DefaultCallback;
import com.google.android.material.tabs.TabLayout;
import com.draderel.busines.hardwarefactory.lakala.LakalaPosFactory;
import com.draderel.busines.hardwarefactory.newland.NewlandPosConstants;
import com.draderel.busines.hardwarefactory.newland.NewlandPosFactory;
import com.draderel.busines.licenseplatepayment.bean.GasConsumeBean;
import com.draderel.busines.licenseplatepayment.bean.GasMemberInfoBean;
import com.draderel.busines.licenseplatepayment.bean.GasResultBean;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.ResultBack;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.utils.CacheUtils;
import com.draderel.easystore.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class LicensePlateCheckoutAct extends BaseActivity implements TabLayout.OnTabSelectedListener {


    private String dynamicId;
    private String licensePlateNo;

    private String needMoney;
    private String account;
    private GasConsumeBean gasConsumeBean;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_plate_checkout;
    }


    private void newlandBankPay(String orderNo, String amount) {


        if (NewlandPosFactory.newPos) {
            newlandBankPayNew(orderNo, amount);
        } else {
            try {
                ComponentName com = new ComponentName("com.newland.caishen",
                        "com.newland.caishen.ui.activity.MainActivity");
                Intent intent = new Intent();
                intent.setComponent(com);
                Bundle bundle = new Bundle();
                bundle.putString("msg_tp", "0200");
                bundle.putString("pay_tp", "0");
                bundle.putString("proc_tp", "00");
                bundle.putString("proc_cd", "000000");
                bundle.putString("amt", amount);
                // With no account the order number cannot be built or later restored, so payment
                // silently does not start.
                if (TextUtils.isEmpty(account)) {
                    return;
                }
                int accountLen = account.length();
                // An account of 100 or more characters would give a three-digit suffix that the
                // callback's fixed two-character strip could not undo, so payment is not started.
                if (accountLen > 99) {
                    return;
                }
                // 订单号 = 账号 + 订单号 + 两位账号长度，回调时据此还原订单号
                String channanId = account + orderNo + (accountLen < 10 ? ("0" + accountLen) : accountLen);
                Log.d("jack", "newlandBankPay: channanId:" + channanId);
                bundle.putString("order_no", channanId);
                bundle.putString("appid", "com.nld.trafficmanage");
                Date date = new Date();
                DateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
                String time = format.format(date);
                bundle.putString("time_stamp", time);
                intent.putExtras(bundle);
                // The thread pauses 500 ms before launching the cashier app, which blocks the
                // caller for that time.
                Thread.sleep(500);
                startActivityForResult(intent, NewlandPosConstants.NEWLAND_BANKPAY);
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    private void newlandBankPayNew(String orderNo, String amount) {
        Date date = new Date();
        DateFormat format = new SimpleDateFormat("yyyyMMdd");
        String time = format.format(date);
        String posSN = CacheUtils.getString(context, "POSSN");
        // Keeps the last 8 characters of the cached terminal serial, so a cached value shorter
        // than 8 throws here.
        String sn1 = posSN.substring(posSN.length() - 8);

        String currentTime = System.currentTimeMillis() + "";
        // The last 8 digits of the millisecond clock vary between calls, which keeps successive
        // order numbers distinct.
        String sn2 = currentTime.substring(currentTime.length() - 8);
        // The last 4 characters of orderNo tie the payment to the order, so orderNo needs at least
        // 4 characters.
        String order = orderNo.substring(orderNo.length() - 4);
        // Order number is date (8) + serial tail (8) + clock tail (8) + order tail (4), 28
        // characters in all, e.g. "20240101" + "12345678" + "87654321" + "0042".
        String params = time + sn1 + sn2 + order;
        Log.d("newlandBankPayNew", "orderNo = " + orderNo + "amount = " + amount + " order_no = " + params);
        PostarUtils.cardPay(context, amount, "", params, new DefaultCallback() {
            @Override
            public void onStart() {
                Log.d("newlandBankPayNew", "onStart");
            }

            @Override
            public void onResponse(String s, String s1) {
                Log.d("newlandBankPayNew", "onResponse s = " + s + " s1 = " + s1);
                dissMissDialoge();
                if (s1 == null || "".equals(s1.trim())) {
                    ShowToast("收银台异常返回空数据");
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(s1);
                    String status = jsonObject.getString("status");
                    if ("1".equals(status)) {
                        // Status "1" means the cashier accepted the payment; the server is then
                        // asked for the final result with the original orderNo, not the composite
                        // number.
                        getPosOrderStatus(orderNo, 1);
                    } else if ("0".equals(status)) {
                        ShowToast("处理失败:" + jsonObject.getString("message"));
                    } else if ("99".equals(status)) {
                        ShowToast("处理失败:超时");
                    }


                } catch (Exception e) {
                    ShowToast("处理失败:" + e);
                }
            }

            @Override
            public void onFailed(String s, String s1) {
                Log.d("newlandBankPayNew", "onFailed s = " + s + " s1 = " + s1);
                ShowToast(s1);
            }

            @Override
            public void onEnd() {
                Log.d("newlandBankPayNew", "onEnd");
            }
        });
    }

    /*获取订单状态，状态未定时重新查询，最多5次*/
    private void getOrderStatus(final String orderNo, final int num) {
        if (num > 5) {
            goToNotice(null);
            return;
        }
        String urlStr = "GasStationPlugin/GetGasOrderStatus/" + orderNo;
        OkHttpClientManager.getInstance().getAsyn(urlStr, new ResultBack<JsonMessage<GasResultBean>>() {
            @Override
            public void onFailure(JsonMessage<GasResultBean> response) {
                dissMissDialoge();
                ShowToast(response.getMessage());
            }

            @Override
            public void onSuccess(JsonMessage<GasResultBean> response) {
                GasResultBean gasResultBean = response.getData();
                Log.d("LicensePlateCheckoutAct", "onSuccess: status:" + gasResultBean.getStatus() + "\t isSuccess:" + response.isSuccess());
                if (response.isSuccess()) {
                    switch (gasResultBean.getStatus()) {
                        case 1:
                            goToNotice(gasResultBean);
                            break;
                        case -1:
                            goToNotice(gasResultBean);
                            break;
                        case 0:
                            // Status 0 is still pending, so the same order is queried again with
                            // the counter increased; each retry is sent as soon as the previous
                            // reply arrives.
                            getOrderStatus(orderNo, num + 1);
                            break;
                        // Status -2 only shows the failure reason and stays on this page; the
                        // dialog is left as it was.
                        case -2:
                            ShowToast(gasResultBean.getFailReason());
                            break;
                        // Any unknown status is treated as final and handed to the notice page.
                        default:
                            goToNotice(gasResultBean);
                            break;
                    }
                } else {
                    dissMissDialoge();
                    ShowToast(response.getMessage());
                }
            }
        }, new AsyncNoticeBean(false, "", LicensePlateCheckoutAct.this), this);
    }

    /*获取POS订单状态*/
    private void getPosOrderStatus(final String orderNo, final int num) {
        if (num > 5) {
            goToNotice(null);
            return;
        }
        String urlStr = "GasStationPlugin/GetPosOrderStatus/" + orderNo;
        OkHttpClientManager.getInstance().getAsyn(urlStr, new ResultBack<JsonMessage<GasResultBean>>() {
            @Override
            public void onFailure(JsonMessage<GasResultBean> response) {
                dissMissDialoge();
                ShowToast(response.getMessage());
            }

            @Override
            public void onSuccess(JsonMessage<GasResultBean> response) {
                GasResultBean gasResultBean = response.getData();
                Log.d("LicensePlateCheckoutAct", "onSuccess: status:" + gasResultBean.getStatus() + "\t isSuccess:" + response.isSuccess());
                if (response.isSuccess()) {
                    switch (gasResultBean.getStatus()) {
                        case 1:
                            goToNotice(gasResultBean);
                            break;
                        case -1:
                            goToNotice(gasResultBean);
                            break;
                        case 0:
                            getPosOrderStatus(orderNo, num + 1);
                            break;
                        case -2:
                            ShowToast(gasResultBean.getFailReason());
                            break;
                        default:
                            goToNotice(gasResultBean);
                            break;
                    }
                } else {
                    dissMissDialoge();
                    ShowToast(response.getMessage());
                }
            }
        }, new AsyncNoticeBean(false, "", LicensePlateCheckoutAct.this), this);
    }

    /**
     * A null gasResultBean is passed when polling gives up, so the notice page must accept a
     * missing result. This page is closed afterwards so the back button cannot return to a
     * finished checkout.
     */
    private void goToNotice(GasResultBean gasResultBean) {
        Bundle bundle = new Bundle();
        bundle.putString("needMoney", needMoney);
        bundle.putParcelable("gasConsumeBean", gasConsumeBean);
        bundle.putParcelable("notice", gasResultBean);
        switchToActivity(LicensePlateCheckoutAct.this, LicensePlatePayNoticeAct.class, bundle);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 120 resets the plate fields first, so missing or empty extras leave them empty
        // rather than stale.
        if (requestCode == 120 && resultCode == Activity.RESULT_OK) {
            dynamicId = "";
            licensePlateNo = "";
            if (data != null) {
                if (!TextUtils.isEmpty(data.getStringExtra("dynamicId"))) {
                    dynamicId = data.getStringExtra("dynamicId");
                }
                if (!TextUtils.isEmpty(data.getStringExtra("licensePlateNo")))
                    licensePlateNo = data.getStringExtra("licensePlateNo");
                GasMemberInfoBean gasMemberInfoBean = data.getParcelableExtra("gasMemberInfoBean");
                if (gasMemberInfoBean != null) {
                    setMemberInfo(gasMemberInfoBean);
                } else {
                    initMemberInfo();
                }
            } else {
                initMemberInfo();
            }
        } else if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            licensePlateNo = "";
            if (data != null) {
                licensePlateNo = data.getStringExtra("licensePlateNo");
            }
        } else if (requestCode == LakalaPosFactory.LAKALA_BANKPAY) {
            dissMissDialoge();
            // Reads extras before checking resultCode, so a null data or missing extras throws
            // here.
            String orderNo = data.getExtras().getString("order_no");
            Log.d("LicensePlateCheckoutAct", "onActivityResult: lakalaback  oredrNo:" + orderNo);
            // Result 0 is cancel, -1 success and -2 failure; any other code is ignored after the
            // dialog closes.
            if (resultCode == 0) {
                Log.d("LicensePlateCheckoutAct", "onActivityResult: lakalaback 取消");
                ShowToast(data.getExtras().getString("reason"));
            } else if (resultCode == -1) {
                Log.d("LicensePlateCheckoutAct", "onActivityResult: time_stamp:" + data.getExtras().getString("time_stamp"));
                getPosOrderStatus(orderNo, 1);
            } else if (resultCode == -2) {
                ShowToast(data.getExtras().getString("reason"));
            }
        } else if (requestCode == NewlandPosConstants.NEWLAND_BANKPAY) {
            dissMissDialoge();
            if (data == null) {
                ShowToast("收银台异常返回空数据");
                return;
            }
            String orderNo = data.getExtras().getString("order_no");
            String msgTp = data.getExtras().getString("msg_tp");
            String reason = data.getExtras().getString("reason");
            Log.d("jack", "onActivityResult: orderNo=" + orderNo);
            Log.d("jack", "onActivityResult: msgTp=" + msgTp);
            Log.d("jack", "onActivityResult: reason=" + reason);

            if (resultCode == 0) {
                ShowToast(reason);
            } else if (resultCode == -1) {

                // Only message types "0200" and "0210" count as payment replies; others end
                // without a query.
                if (TextUtils.equals(msgTp, "0200") || TextUtils.equals(msgTp, "0210")) {
                    Log.d("LicensePlateCheckoutAct", "onActivityResult: time_stamp:" + data.getExtras().getString("time_stamp"));
                    // Without both values the order number cannot be restored, so the result is
                    // dropped.
                    if (TextUtils.isEmpty(orderNo) || TextUtils.isEmpty(account)) {
                        return;
                    }
                    // 去掉账号前缀和两位长度后缀，还原订单号
                    getPosOrderStatus(orderNo.substring(account.length(), orderNo.length() - 2), 1);
                }
            } else if (resultCode == -2) {
                ShowToast(reason);
            }
        }
    }




    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    /**
     * Puts the same gap on all four sides of each item, so neighbouring items are separated by
     * twice the space.
     */
    private class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;
            outRect.top = space;
        }
    }
}
