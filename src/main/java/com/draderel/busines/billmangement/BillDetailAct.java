/*
 * Shows one bill's detail and lets the user print it, revoke it fully or partly, or refund a
 * third-party payment. The bill number and flags come from the launch bundle. init chooses the
 * title and which buttons are visible, then fetches the detail from
 * "Statistics/GetBillDetailExtends/{billNumber}". The content becomes visible only after that
 * fetch succeeds. The fetched bean holds the print URL that printBill needs, so printing depends
 * on the load having finished. Each successful revoke or refund calls setResult with the bill
 * number and "full" or "part" under "revoke", then finishes the activity.
 */
package com.draderel.busines.billmangement;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.draderel.busines.countcoupon.adapter.CouponConsumeDetailAdapter;
import com.draderel.busines.countcoupon.bean.CouponConsumeBean;
import com.draderel.commonmodule.activity.App;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.communication.bean.JsonParse;
import com.draderel.commonmodule.utils.LogUtils;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.utils.WeightUtils;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.commonmodule.view.TrangleView;
import com.draderel.commonmodule.weidget.AutoSizeListView;
import com.draderel.easystore.R;

/**
 * 单据显示
 */

public class BillDetailAct extends BaseActivity implements View.OnClickListener {
    private TextView tvTotalPaid, tvRevoke, tvPrint;
    private AutoSizeListView lvContent;
    // 单据号，付款方式，
    // 单据推送,是否已撤销,是否部分撤销
    private String billNumber, PayWay = "";
    private String totalpaid;
    /**
     * Set by the caller. Together with PayWay "5" and a non-zero machine model, it makes the bill
     * print automatically once the detail has loaded.
     */
    private boolean isPush = false;
    private boolean isUndo = false;
    private boolean ispartrevoke = false;
    /**
     * A value of "-5" on an undone bill relabels the revoke button as refund.
     */
    private String thirdStatus = "";
    /**
     * Stays null until the detail request succeeds; printBill reads its print URL.
     */
    private CouponConsumeBean bean;
    private CouponConsumeDetailAdapter adapter;
    private Bundle bundle;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    protected int getContentViewId() {
        return R.layout.activity_billdetail;
    }

    @Override
    protected void findViews() {
        // Kept invisible until loadOrderDetial succeeds, so the layout is not shown before the
        // data arrives.
        mcontentView.setVisibility(View.INVISIBLE);
        tvTotalPaid = (TextView) $(R.id.billdetail_totalpaid);
        lvContent = (AutoSizeListView) $(R.id.billdetail_content);
        tvRevoke = (TextView) $(R.id.billdetail_tv_revoke);
        tvPrint = (TextView) $(R.id.billdetail_tv_print);
    }

    @Override
    protected void initGetData() {
        bundle = getIntent().getBundleExtra("intent_bundle");
        billNumber = bundle.getString("BillNumber");
        PayWay = bundle.getString("PayWay");
        isPush = bundle.getBoolean("IsPush", false);
        isUndo = bundle.getBoolean("Isundo", false);
        ispartrevoke = bundle.getBoolean("ispartrevoke", false);
        thirdStatus = bundle.getString("thirdStatus");
    }

    @Override
    protected void init() {
        if (PayWay.equals("4")) {
            topbar.setTitle("充值详情", "");
        } else {
            topbar.setTitle("单据详情", "");
        }
        totalpaid = bundle.getString("totalpaid");
        tvTotalPaid.setText("¥" + totalpaid);
        // Revoke visibility is decided in steps, and each later check can only hide the button.
        // PayWay "5" hides it, an undone or partly revoked bill hides it, and a missing BillRefund
        // permission hides it. For example, PayWay "1" on a bill that is not undone, with the
        // permission granted, leaves it visible.
        if (PayWay != null && PayWay.equals("5")) {
            tvRevoke.setVisibility(View.GONE);
        } else {
            tvRevoke.setVisibility(View.VISIBLE);
        }
        if (isUndo || ispartrevoke) {
            tvRevoke.setVisibility(View.GONE);
        }
        // Anything other than true from GetSubPermition hides the revoke button.
        if (!Boolean.valueOf(Utils.GetSubPermition(App.getInstance().getmPermition(), "BillManagement", "BillRefund"))) {
            tvRevoke.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(PayWay) && PayWay.equals("10")) {
            tvPrint.setVisibility(View.GONE);
        }

        // 微信、支付宝退款
        if (isUndo && !TextUtils.isEmpty(thirdStatus) && thirdStatus.equals("-5")) {
            // onClick compares the button text against this same string to choose refund over the
            // revoke popup, so the two strings must stay identical.
            tvRevoke.setText("退款");
        }

        loadOrderDetial();
    }

    @Override
    protected void widgetListener() {
        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {
            @Override
            public void onleftClick() {
                finish();
            }

            @Override
            public void onrightClick() {

            }
        });
        tvRevoke.setOnClickListener(this);
        tvPrint.setOnClickListener(this);
    }

    private void loadOrderDetial() {
        String url = "Statistics/GetBillDetailExtends/" + billNumber;
        // If isSuccess is false, the server message is shown as a toast. onFailure does nothing,
        // so in that case the content stays hidden.
        OkHttpClientManager.getInstance().getAsyn(url, new ActResultCallback<JsonMessage<CouponConsumeBean>>() {

            @Override
            public void onFailure(JsonMessage<CouponConsumeBean> response) {

            }

            @Override
            public void onSuccess(JsonMessage<CouponConsumeBean> response) {
                if (response.isSuccess()) {
                    mcontentView.setVisibility(View.VISIBLE);
                    bean = response.getData();
                    adapter = new CouponConsumeDetailAdapter(BillDetailAct.this, response.getData(), isUndo, ispartrevoke);
                    lvContent.setAdapter(adapter);
                    LogUtils.d("----- isPush = " + isPush + " getMachineModel = " + App.getInstance().getMachineModel());
                    LogUtils.d("--------->> PayWay = " + PayWay);
                    // Auto-print runs only for pushed bills with PayWay "5" on a non-zero machine
                    // model, posted to the main-thread handler with a 1000 ms delay.
                    if (isPush && App.getInstance().getMachineModel() != 0 && PayWay.equals("5")) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                printBill();
                            }
                        }, 1000);
                    }
                } else {
                    ShowToast(response.getMessage());
                }

            }
        }, new AsyncNoticeBean(true, "", context), context);
    }

    // 打印单据
    private void printBill() {
        Log.d("print", "doNative: 进入打印模块:" + bean.getPrintUrl());
        // print comes from the base activity and receives the print URL taken from the loaded
        // bean.
        print(bean.getPrintUrl());
    }

    @Override
    public void onClick(View v) {

        if (v == tvRevoke) {
            // The choice between refund and revoke depends on the current label, which init may
            // have changed.
            if (tvRevoke.getText().equals("退款")) {
                refund();
            } else {
                showRevokePop();
            }
        } else if (v == tvPrint) {
            // Ignores a second tap that arrives too soon, so one bill is not sent to print twice.
            if (Utils.isFastDoubleClick()) {
                return;
            }
            printBill();
        }
    }

    private PopupWindow popAddrule;
    private View layLeft, layRight;
    private TextView tvFull, tvPart, tvTotal;
    private Button btnCancel, btnConfirm;
    private EditText et;
    private TrangleView trangle;

    /**
     * true means the full-revoke tab is selected; revoke reads it to choose between a full and a
     * partial revoke.
     */
    private boolean isLeft = true;

    /**
     * Slides the two panels by the width of layLeft. For example, with a width of 400, switching
     * to part moves layLeft from 0 to -400 and layRight from 400 to 0 over 300 ms, and switching
     * back reverses both. The selected tab then gets a white background and blue text, the other
     * gets the rt_trangle colour and light black text, and the triangle is pointed at the
     * selection.
     */
    private void change(boolean isLeft) {
        // Selecting the tab that is already active does nothing, so the slide is not replayed from
        // the wrong starting position.
        if (isLeft == this.isLeft) return;
        this.isLeft = isLeft;

        int width = layLeft.getWidth();
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(layLeft, "translationX", isLeft ? -width : 0, isLeft ? 0 : -width);
        animator1.setDuration(300);
        animator1.start();

        ObjectAnimator animator2 = ObjectAnimator.ofFloat(layRight, "translationX", isLeft ? 0 : width, isLeft ? width : 0);
        animator2.setDuration(300);
        animator2.start();

        tvFull.setBackgroundColor(getResources().getColor(this.isLeft ? cn.udesk.R.color.white : R.color.rt_trangle));
        tvFull.setTextColor(getResources().getColor(this.isLeft ? R.color.text_blue_color : R.color.home_text_light_black));
        tvPart.setBackgroundColor(getResources().getColor(this.isLeft ? R.color.rt_trangle : cn.udesk.R.color.white));
        tvPart.setTextColor(getResources().getColor(this.isLeft ? R.color.home_text_light_black : R.color.text_blue_color));
        trangle.setVariable(isLeft);
    }

    // 撤销弹窗，全额或部分撤销
    private void showRevokePop() {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_revoke, null);
        tvFull = (TextView) view.findViewById(R.id.tvFull);
        tvPart = (TextView) view.findViewById(R.id.tvPart);
        tvTotal = (TextView) view.findViewById(R.id.tvTotal);
        btnCancel = (Button) view.findViewById(R.id.btnCancel);
        btnConfirm = (Button) view.findViewById(R.id.btnConfirm);
        et = (EditText) view.findViewById(R.id.et);
        trangle = (TrangleView) view.findViewById(R.id.trangle);
        layLeft = view.findViewById(R.id.layLeft);
        layRight = view.findViewById(R.id.layRight);
        // Focusable, so the amount field can take input. ADJUST_RESIZE below lets the keyboard
        // shrink the popup instead of covering it.
        popAddrule = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        popAddrule.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popAddrule.showAtLocation(topbar, Gravity.CENTER, 0, 0);
        tvTotal.setText(" ¥ " + totalpaid);
        et.setHint("最多可退 ¥ " + totalpaid);
        WeightUtils.checkEditTextInput(context, et, 8);
        tvFull.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Utils.closeSoftInput(context, topbar);
                change(true);
            }
        });

        tvPart.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                change(false);
                Utils.showSoftInputFromWindow(context, topbar);
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancel only closes the popup and the keyboard; isLeft keeps its value until the
                // next popup resets it.
                popAddrule.dismiss();
                Utils.closeSoftInput(context, topbar);
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                revoke();
            }
        });
        // Each new popup starts on full, so the first tap on tvPart animates and a tap on tvFull
        // does nothing.
        isLeft = true;
    }

    private void revoke() {
        if (isLeft) {
            // A full revoke sends the bill number both in the path and as the body, with PayWay as
            // billtype. On success it prints the data the server returns before reporting "full".
            String url = "CheckOut/Revoke_New/" + billNumber + "?billtype=" + PayWay;
            OkHttpClientManager.getInstance().postAsync(url, billNumber,
                    new ActResultCallback<JsonMessage<String>>() {

                        @Override
                        public void onFailure(JsonMessage<String> response) {

                        }

                        @Override
                        public void onSuccess(JsonMessage<String> response) {
                            if (response.isSuccess()) {
                                print(response.getData());
                                Intent data = getIntent();
                                data.putExtra("BillNumber", billNumber);
                                data.putExtra("revoke", "full");
                                setResult(RESULT_OK, data);
                                finish();
                            } else {
                                // On a server rejection, the popup and keyboard close and the
                                // message is shown, but the activity stays open.
                                if (popAddrule != null) {
                                    popAddrule.dismiss();
                                    Utils.closeSoftInput(context, topbar);
                                }
                                ShowToast(response.getMessage());
                            }
                        }

                    }, new AsyncNoticeBean(true, "", context), context);
        } else {
            revokePart();
        }

    }

    /**
     * Validates the typed amount before posting. An empty field is rejected, and so is an amount
     * that compareNumer reports as greater than totalpaid. With a total of "50.00", an amount of
     * "60" is rejected, while "50" passes because only a positive comparison blocks it.
     */
    private void revokePart() {
        String strMonry = et.getText().toString().trim();
        if (TextUtils.isEmpty(strMonry)) {
            ShowToast("金额不能为空");
            return;
        }
        if (Utils.compareNumer(strMonry, totalpaid) > 0) {
            ShowToast("不能大于原金额");
            return;
        }
        JsonObject json = new JsonObject();
        json.addProperty("billNumber", billNumber);
        // The amount is sent as the trimmed string the user typed, not as a parsed number.
        json.addProperty("money", strMonry);
        String strJson = JsonParse.toJsonString(json);
        String url = "CheckOut/PartRevoke";
        OkHttpClientManager.getInstance().postAsync(url, strJson,
                new ActResultCallback<JsonMessage<String>>() {

                    @Override
                    public void onFailure(JsonMessage<String> response) {

                    }

                    @Override
                    public void onSuccess(JsonMessage<String> response) {
                        // Unlike a full revoke, success here prints nothing and reports "part".
                        if (response.isSuccess()) {
                            Intent data = getIntent();
                            data.putExtra("BillNumber", billNumber);
                            data.putExtra("revoke", "part");
                            setResult(RESULT_OK, data);
                            finish();
                        } else {
                            if (popAddrule != null) {
                                popAddrule.dismiss();
                                Utils.closeSoftInput(context, topbar);
                            }
                            ShowToast(response.getMessage());
                        }
                    }

                }, new AsyncNoticeBean(true, "", context), context);
    }

    /**
     * Posts {"billNumber": ...} to "Statistics/RefundThirdPay". Success is reported to the caller
     * as a "full" revoke. No popup is open on this path, so a failure only shows the message.
     */
    private void refund() {
        JsonObject json = new JsonObject();
        json.addProperty("billNumber", billNumber);
        String strJson = JsonParse.toJsonString(json);
        String url = "Statistics/RefundThirdPay";
        OkHttpClientManager.getInstance().postAsync(url, strJson,
                new ActResultCallback<JsonMessage<String>>() {

                    @Override
                    public void onFailure(JsonMessage<String> response) {

                    }

                    @Override
                    public void onSuccess(JsonMessage<String> response) {
                        if (response.isSuccess()) {
                            Intent data = getIntent();
                            data.putExtra("BillNumber", billNumber);
                            data.putExtra("revoke", "full");
                            setResult(RESULT_OK, data);
                            finish();
                        } else {
                            ShowToast(response.getMessage());
                        }
                    }

                }, new AsyncNoticeBean(true, "", context), context);
    }
}
