/*
 * Shows one bill's details, loaded by bill number, and runs its refund flows: full refund, partial
 * refund by amount, partial refund by selected goods items, and a third-party refund request.
 * initGetData reads the launch values from the "intent_bundle" extra. init then loads the detail,
 * which builds the list adapter and decides which action buttons show. The refund popup's slide
 * state (isLeft) chooses full or partial. Confirming sets isPart, passes an optional staff
 * auth-code check, and goRevoke dispatches to the matching server call. A mobile refund that
 * reports status -1 can be retried in cash with isAssignCash true, and each successful full or
 * partial refund returns RESULT_OK with a "revoke" extra and finishes.
 */
package com.draderel.busines.billmangement;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.draderel.busines.billmangement.adapter.BillDetailAdapter;
import com.draderel.busines.billmangement.adapter.RevokeGoodsListAdapter;
import com.draderel.busines.billmangement.bean.BillDetailBean;
import com.draderel.busines.billmangement.bean.BillDetailRefundBean;
import com.draderel.busines.billmangement.bean.ReturnConsumeItem;
import com.draderel.busines.billmangement.bean.ReturnDetailBean;
import com.draderel.busines.billmangement.bean.ReturnInfoBean;
import com.draderel.commonmodule.activity.App;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.communication.bean.JsonParse;
import com.draderel.commonmodule.utils.ArithHelper;
import com.draderel.commonmodule.utils.LogUtils;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.utils.WeightUtils;
import com.draderel.commonmodule.view.AlertDialog;
import com.draderel.commonmodule.view.AuthCodeView;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.commonmodule.view.TrangleView;
import com.draderel.commonmodule.weidget.AutoSizeListView;
import com.draderel.easystore.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description：单据详情
 */
public class BillDetailNewAct extends BaseActivity implements
        View.OnClickListener,
        AuthCodeView.AuthCodeViewInterface,
        RevokeGoodsListAdapter.CountChange {

    /**
     * Detail list filled by BillDetailAdapter once the bill detail has loaded.
     */
    private AutoSizeListView lvContent;
    /**
     * These refund-popup views are reassigned on every showRevokePop call, because each call
     * inflates a new popup layout, so they always refer to the most recently opened popup.
     */
    private View layLeft, layRight, layRightGoods, layRightRefund;
    private TextView tvFull, tvPart;
    private TextView tvRevoke, tvPrint;
    private TextView tvTotal;
    private TextView tvRevokeGoodsTotal;
    private TextView tvThirdrevoke;
    private TrangleView trangle;
    /**
     * Read from the launch bundle together with the bill number; every request here is keyed by
     * billNumber.
     */
    private String guid;
    private String billNumber;
    private BillDetailAdapter adapter;
    private RelativeLayout layThirdRevoke;
    private PopupWindow popAddrule;
    private Button btnCancel, btnConfirm;
    private Bundle bundle;
    private EditText et;
    /**
     * Payment-way code from the launch bundle, used here only in the comparison with "5" that
     * decides automatic printing.
     */
    private String checkOutWay = "";
    /**
     * Read from the bundle's "IsPush" flag, false when absent; it is one of the three conditions
     * for the automatic print after loading.
     */
    private boolean isPush = false;
    /**
     * Paid total from the launch bundle, kept as a string; it is shown in the popup and is the
     * upper bound for a partial refund amount.
     */
    private String totalPaid;
    private ListView lvRevokeGoods;
    private RevokeGoodsListAdapter revokeGoodsListAdapter;

    /**
     * Refundable goods items for an item-level refund. The same list instance is refilled in place
     * and handed to each new RevokeGoodsListAdapter, so selection flags and cutNumber values set
     * on these beans are what changeChooseNumber and checkAndRevokeGoods read.
     */
    private List<ReturnInfoBean> returnInfoBeans = new ArrayList<>();


    /**
     * Copied from the loaded detail. It decides whether items are fetched before the popup opens,
     * whether the popup shows an amount field or a goods list, and which call a partial refund
     * uses.
     */
    private boolean isSupportGoodsItemRefund = false;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_billdetail_new;
    }

    @Override
    protected void findViews() {
        // The content stays hidden until the detail request succeeds, so an error response leaves
        // only the top bar and a toast.
        mcontentView.setVisibility(View.INVISIBLE);
        layThirdRevoke = (RelativeLayout) $(R.id.billdetail_rl_thirdrevoke);
        lvContent = (AutoSizeListView) $(R.id.billdetail_content);
        tvThirdrevoke = (TextView) $(R.id.billdetail_tv_thirdrevoke);
        tvRevoke = (TextView) $(R.id.billdetail_tv_revoke);
        tvPrint = (TextView) $(R.id.billdetail_tv_print);
    }

    @Override
    protected void initGetData() {
        // All launch values arrive in one nested bundle under "intent_bundle"; IsPush defaults to
        // false when it is missing.
        bundle = getIntent().getBundleExtra("intent_bundle");
        guid = bundle.getString("Guid");
        billNumber = bundle.getString("BillNumber");
        checkOutWay = bundle.getString("PayWay");
        totalPaid = bundle.getString("totalpaid");
        isPush = bundle.getBoolean("IsPush", false);
    }

    @Override
    protected void init() {
        topbar.setTitle("单据详情", "");
        loadOrderDetial();
    }

    /**
     * Loaded bill detail, set only in the success branch of loadOrderDetial; printBill and
     * setBtnVisible read their print URL and flags from it.
     */
    private BillDetailBean bean;

    /**
     * Issues a GET for the unified bill detail using the bill number in the path. On a success
     * response it shows the content, caches the bean, builds the adapter, and configures the
     * buttons. On an error response it only toasts.
     */
    private void loadOrderDetial() {
        String url = "BillManage/GetUnifyBillDetails/" + billNumber;
        OkHttpClientManager.getInstance().getAsyn(url, new ActResultCallback<JsonMessage<BillDetailBean>>() {

            @Override
            public void onSuccess(JsonMessage<BillDetailBean> responseInfo) {
                if (responseInfo.isSuccess()) {
                    mcontentView.setVisibility(View.VISIBLE);
                    bean = responseInfo.getData();
                    isSupportGoodsItemRefund = bean.isSupportGoodsItemRefund();
                    // The adapter receives the whole bean plus its refund state, which it can use
                    // to render refund-related rows.
                    adapter = new BillDetailAdapter(BillDetailNewAct.this, bean, bean.getRefundState());
                    lvContent.setAdapter(adapter);


                    //推送打开、机型非 0 且支付方式为 5 时自动打印
                    LogUtils.d("----- isPush = " + isPush + " getMachineModel = " + App.getInstance().getMachineModel());
                    LogUtils.d("--------->> checkOutWay = " + checkOutWay);
                    // Auto-printing needs all three conditions: the bill was opened with IsPush
                    // true, the app's machine model is not 0, and the payment way equals "5".
                    if (isPush && App.getInstance().getMachineModel() != 0 && checkOutWay.equals("5")) {
                        // The print is posted on the activity's handler with a 1000 ms delay
                        // instead of running inline, so it runs after this callback has finished
                        // setting up the page.
                        handler.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                printBill();
                            }
                        }, 1000);
                    }
                    // Only a third-party refund state of 2 reveals the row whose button calls
                    // refund(). Any other value leaves the row as the layout defines it.
                    if (bean.getThirdRefundState() == 2) {
                        layThirdRevoke.setVisibility(View.VISIBLE);
                    }
                    // Runs after the adapter is set, so button visibility always reflects the bean
                    // just loaded.
                    setBtnVisible(bean);

                } else {
                    ShowToast(responseInfo.getMessage());
                }
            }

            @Override
            public void onFailure(JsonMessage<BillDetailBean> error) {

            }
        }, new AsyncNoticeBean(true, "", context), context);
    }

    private void setBtnVisible(BillDetailBean bean) {
        //RefundState 为 0 时可退款,IsRefundPermission：是否有退款权限
        boolean isHasRevoke = Boolean.valueOf(Utils.GetSubPermition(App.getInstance().getmPermition(), "BillManagement", "BillRefund"));
        // The refund button shows only when the bill grants refund permission, its refund state is
        // 0, and the user's BillRefund sub-permission is true. Otherwise it is removed from layout
        // with GONE.
        if (bean.isIsRefundPermission() && bean.getRefundState() == 0 && isHasRevoke) {
            tvRevoke.setVisibility(View.VISIBLE);
        } else {
            tvRevoke.setVisibility(View.GONE);
        }
        //************************************ 打票 ****************************************
        if (TextUtils.isEmpty(bean.getPrintUrl())) {
            tvPrint.setVisibility(View.GONE);
        }
    }

    /**
     * 打印
     */
    private void printBill() {
        Log.d("print", "doNative: 进入打印模块:" + bean.getPrintUrl());
        // Hands the bill's print URL to the base class print method. It depends on bean having
        // been set by a successful detail load.
        print(bean.getPrintUrl());
    }


    @Override
    public void onClick(View v) {
        // One listener serves three views, which widgetListener registers: the refund, print, and
        // third-party refund buttons.
        if (v == tvRevoke) {
            if (isSupportGoodsItemRefund) {

                // For item-level refunds, the returnable items are fetched first, and the popup
                // opens only after they arrive, so its goods list is never built from stale data.
                String url = "BillManage/GetReturnConsumeItem?billNumber=" + billNumber;
                OkHttpClientManager.getInstance().getAsyn(url, new ActResultCallback<JsonMessage<List<ReturnInfoBean>>>() {
                    @Override
                    public void onSuccess(JsonMessage<List<ReturnInfoBean>> responseInfo) {
                        if (responseInfo.isSuccess()) {
                            // clear plus addAll keeps the same list object instead of replacing
                            // it, so code holding this list sees the fresh items.
                            returnInfoBeans.clear();
                            returnInfoBeans.addAll(responseInfo.getData());
                            for (int i = 0; i < returnInfoBeans.size(); i++) {

                                ReturnInfoBean bean = returnInfoBeans.get(i);
                                // Each item's return quantity starts at its full purchased number.
                                // For example, an item bought 3 times starts with cutNumber 3
                                // until the list adapter changes it.
                                bean.setCutNumber(bean.getNumber());

                            }
                            showRevokePop();
                        } else {
                            ShowToast(responseInfo.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(JsonMessage<List<ReturnInfoBean>> error) {

                    }
                }, new AsyncNoticeBean(true, "", context), context);
            } else {
                showRevokePop();
            }
        } else if (v == tvPrint) {
            // The print and third-party refund actions are both guarded against rapid repeat taps,
            // so one tap sends one request.
            if (Utils.isFastDoubleClick()) {
                return;
            }
            printBill();
        } else if (v == tvThirdrevoke) {
            if (Utils.isFastDoubleClick()) {
                return;
            }
            refund();
        }
    }

    @Override
    protected void widgetListener() {
        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {

            @Override
            public void onrightClick() {

            }

            @Override
            public void onleftClick() {
                // The left top-bar button simply closes the screen without setting a result.
                finish();
            }
        });

        tvThirdrevoke.setOnClickListener(this);
        tvRevoke.setOnClickListener(this);
        tvPrint.setOnClickListener(this);

    }

    private boolean isLeft = true;
    private boolean isPart = false;

    /**
     * Slides the popup between the full-refund pane (isLeft true) and the partial pane. With width
     * 300, switching to partial moves layLeft from 0 to -300 and layRight from 300 to 0 over 300
     * ms. Asking for the side already shown returns at once, with no animation.
     */
    private void change(boolean isLeft) {
        if (isLeft == this.isLeft) {
            return;
        }

        this.isLeft = isLeft;

        int width = layLeft.getWidth();
        ObjectAnimator move = ObjectAnimator.ofFloat(layLeft, "translationX", isLeft ? -width : 0f, isLeft ? 0f : -width);
        move.setDuration(300);
        move.start();

        ObjectAnimator move1 = ObjectAnimator.ofFloat(layRight, "translationX", isLeft ? 0f : width, isLeft ? width : 0f);
        move1.setDuration(300);
        move1.start();
        // The selected tab gets a white background and blue text, and the other tab gets the
        // triangle colour and dark text. The branches read this.isLeft after it has been updated.
        tvFull.setBackgroundColor(getResources().getColor(this.isLeft ? cn.udesk.R.color.white : R.color.rt_trangle));
        tvFull.setTextColor(getResources().getColor(this.isLeft ? R.color.text_blue_color : R.color.home_text_light_black));
        tvPart.setBackgroundColor(getResources().getColor(this.isLeft ? R.color.rt_trangle : cn.udesk.R.color.white));
        tvPart.setTextColor(getResources().getColor(this.isLeft ? R.color.home_text_light_black : R.color.text_blue_color));

        // The triangle indicator receives the same flag, so it points at the pane now selected.
        trangle.setVariable(isLeft);
    }

    /**
     * Builds a new popup on each call, rebinding all popup view fields. It then shows the popup
     * full screen and focusable over the top bar, and picks either the amount field or the goods
     * list.
     */
    private void showRevokePop() {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_revoke, null);
        tvFull = (TextView) view.findViewById(R.id.tvFull);
        tvPart = (TextView) view.findViewById(R.id.tvPart);
        tvTotal = (TextView) view.findViewById(R.id.tvTotal);
        tvRevokeGoodsTotal = view.findViewById(R.id.tvRevokeGoodsTotal);
        btnCancel = (Button) view.findViewById(R.id.btnCancel);
        btnConfirm = (Button) view.findViewById(R.id.btnConfirm);
        et = (EditText) view.findViewById(R.id.et);
        trangle = (TrangleView) view.findViewById(R.id.trangle);
        layLeft = view.findViewById(R.id.layLeft);
        layRight = view.findViewById(R.id.layRight);
        layRightRefund = view.findViewById(R.id.layRightRefund);
        layRightGoods = view.findViewById(R.id.layRightGoods);
        lvRevokeGoods = view.findViewById(R.id.lvRevokeGoods);

        popAddrule = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        popAddrule.showAtLocation(topbar, Gravity.CENTER, 0, 0);

        // Both the total label and the amount hint show the paid total exactly as it was passed in
        // the bundle.
        tvTotal.setText(" ¥ " + totalPaid);
        et.setHint("最多可退 ¥ " + totalPaid);

        // For item-level bills, the refund amount field is replaced by the goods list. The adapter
        // gets the shared item list, with this activity as its count-change listener.
        if (isSupportGoodsItemRefund) {
            layRightRefund.setVisibility(View.GONE);
            layRightGoods.setVisibility(View.VISIBLE);
            revokeGoodsListAdapter = new RevokeGoodsListAdapter(context, returnInfoBeans);
            revokeGoodsListAdapter.setCountChange(this);
            lvRevokeGoods.setAdapter(revokeGoodsListAdapter);
        } else {
            layRightRefund.setVisibility(View.VISIBLE);
            layRightGoods.setVisibility(View.GONE);
        }
        WeightUtils.checkEditTextInput(context, et, 8);

        // The full-refund tab closes the soft keyboard before sliding. The partial tab slides
        // first and then opens the keyboard for entering an amount.
        tvFull.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Utils.closeSoftInput(context, tvRevoke);
                change(true);
            }
        });

        tvPart.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                change(false);
                Utils.showSoftInputFromWindow(context, tvRevoke);
            }
        });

        // Cancel only dismisses the popup and keyboard. isLeft and isPart keep their values until
        // the next popup resets isLeft.
        btnCancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                popAddrule.dismiss();
                Utils.closeSoftInput(context, tvRevoke);
            }
        });

        btnConfirm.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                String msg;
                // A full refund, or any refund on a bill without item-level refund, only asks for
                // confirmation. An item-level partial refund first requires at least one selected
                // unit (selectNum above 0), and its message shows that count.
                if (!isSupportGoodsItemRefund || isLeft) {
                    msg = "确认退款?";
                } else {
                    if (selectNum == 0) {
                        ShowToast("未选择退货商品");
                        return;
                    }

                    msg = "已选择 " + Utils.deductZeroAndPoint(String.valueOf(selectNum)) + " 个商品\n是否退款?";
                }
                new AlertDialog(context).builder().setTitle("提示")
                        .setMsg(msg)
                        .setNegativeButton("暂不退款", new OnClickListener() {

                            @Override
                            public void onClick(View v) {

                            }
                        }).setPositiveButton("退款", new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Only the positive dialog button starts the refund; the negative one just
                        // closes the dialog.
                        revoke();
                    }
                }).show();
            }
        });
        // Resets the flag to the full-refund side at the end of setup. change() returns early when
        // the requested side equals isLeft, so a false value left from an earlier popup would make
        // the first tap on the partial tab do nothing.
        isLeft = true;

    }

    /**
     * Requests a full refund with a GET and isAssignCash=false. Status 1 prints the returned
     * receipt and finishes with revoke "full". Status -1 offers a cash retry. Any other status
     * only toasts.
     */
    private void revokeBillManagement() {
        String url = "BillManage/BillReturnV1/" + billNumber + "?isAssignCash=false";
        Log.d("dev", "--------" + url);
        OkHttpClientManager.getInstance().getAsyn(url,
                new ActResultCallback<JsonMessage<BillDetailRefundBean>>() {

                    @Override
                    public void onSuccess(JsonMessage<BillDetailRefundBean> response) {
                        if (response.isSuccess()) {
                            // The popup is not dismissed on status 1 or -1 here; on 1 it closes
                            // when the activity finishes.
                            if (response.getData().getStatus() == 1) {
                                print(response.getData().getPrintUrl());
                                Intent it = getIntent();
                                it.putExtra("revoke", "full");
                                setResult(Activity.RESULT_OK, it);
                                finish();
                            } else if (response.getData().getStatus() == -1) {
                                briefCarshRevoke();
                            } else {
                                ShowToast("退款失败");
                            }
                        } else {
                            // An error response closes the popup and keyboard before showing the
                            // server message, so the user is back on the detail page.
                            if (null != popAddrule) {
                                popAddrule.dismiss();
                                Utils.closeSoftInput(context, topbar);
                            }
                            ShowToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(JsonMessage<BillDetailRefundBean> error) {

                    }
                }, new AsyncNoticeBean(true, "", context));
    }

    /**
     * Shared cash-retry dialog for the full and item-level paths. The mode is read when confirmed,
     * from isPart and isSupportGoodsItemRefund as they stand then.
     */
    private void briefCarshRevoke() {
        new AlertDialog(BillDetailNewAct.this).builder().setTitle("提示")
                .setMsg("移动支付退款失败\n" + "是否需要以现金退款?")
                .setPositiveButton("确定", new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The retry branch follows both isPart and isSupportGoodsItemRefund. A full
                        // refund on an item-refund bill therefore retries through the full path.
                        if (isPart && isSupportGoodsItemRefund) {
                            carshRevokeGoods();
                        } else {
                            carshRevoke();
                        }
                    }
                }).setNegativeButton("取消", new OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        }).show();
    }

    /**
     * Cash retry for item refunds reruns the whole check-then-return sequence, with only
     * isAssignCash changed to true.
     */
    private void carshRevokeGoods() {
        checkAndRevokeGoods(true);
    }

    /**
     * Same full-refund request as revokeBillManagement, but with isAssignCash=true. A status of -1
     * has no branch here and falls into the failure toast, so the cash retry cannot open the retry
     * dialog again.
     */
    private void carshRevoke() {
        String url = "BillManage/BillReturnV1/" + billNumber + "?isAssignCash=true";
        Log.d("dev", "--------" + url);
        OkHttpClientManager.getInstance().getAsyn(url, new ActResultCallback<JsonMessage<BillDetailRefundBean>>() {

            @Override
            public void onSuccess(JsonMessage<BillDetailRefundBean> response) {
                if (response.isSuccess()) {
                    if (response.getData().getStatus() == 1) {
                        print(response.getData().getPrintUrl());
                        Intent it = getIntent();
                        it.putExtra("revoke", "full");
                        setResult(Activity.RESULT_OK, it);
                        finish();
                    } else {
                        ShowToast("退款失败");
                    }
                } else {
                    if (null != popAddrule) {
                        popAddrule.dismiss();
                        Utils.closeSoftInput(context, topbar);
                    }
                    ShowToast(response.getMessage());
                }
            }

            @Override
            public void onFailure(JsonMessage<BillDetailRefundBean> error) {

            }
        }, new AsyncNoticeBean(true, "", context));
    }

    //********************************************** 授权码退款 ********************************************************/

    protected PopupWindow popAuthCode;
    protected AuthCodeView authCodeView;

    @Override
    public void textclose() {
        if (null != popAuthCode) {
            popAuthCode.dismiss();
        }
    }

    @Override
    public void passwordInputFinish(String passWord) {
        Map<String, String> data = new HashMap<>();
        data.put("token", passWord);
        data.put("type", "4");
        OkHttpClientManager.getInstance().postAsync("UserManage/CheckStaffToken", JsonParse.toJsonString(data), new ActResultCallback<JsonMessage<String>>() {

            @Override
            public void onSuccess(JsonMessage<String> response) {
                dissMissDialoge();
                if (response.isSuccess()) {
                    dissMissDialoge();
                    if (popAuthCode != null) {
                        popAuthCode.dismiss();
                    }
                    goRevoke();
                } else {
                    dissMissDialoge();
                    // A rejected code leaves the popup open and switches on the view's notice so
                    // the user can try again.
                    authCodeView.setNotice(true);

                }

            }

            @Override
            public void onFailure(JsonMessage<String> error) {

            }
        }, new AsyncNoticeBean(true, "正在校验授权码...", this), context);

    }

    /**
     * Inflates a new auth-code popup on each call and registers this activity for its input and
     * close callbacks. The popup is full screen and focusable.
     */
    protected void initAuthCodeView() {
        View viewAuthCode = LayoutInflater.from(this).inflate(R.layout.pop_auth_code, null);
        authCodeView = (AuthCodeView) viewAuthCode.findViewById(R.id.pop_authcodeview);
        authCodeView.setAuthCodeViewInterface(this);
        popAuthCode = new PopupWindow(viewAuthCode, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        // Requests the input method and resizes the popup when the keyboard appears, so the code
        // field stays visible; the keyboard is then opened explicitly.
        popAuthCode.setInputMethodMode(ListPopupWindow.INPUT_METHOD_NEEDED);
        popAuthCode.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popAuthCode.showAtLocation(topbar, Gravity.CENTER, 0, 0);
        Utils.showSoftInputFromWindow(this);
    }

    /**
     * An auth code is required only when both the IsHaveTokenUser and UserTokenByReturnConsume
     * parameters read as true. In every other case goRevoke runs at once. When the popup opens,
     * the flow resumes in passwordInputFinish.
     */
    private void checkAuthCode() {
        /**
         * 退单授权码验证
         */
        boolean IsHaveTokenUser = Boolean.valueOf(Utils.GetSubPermition(App.getInstance().getmPermition(), "Parameter", "IsHaveTokenUser"));
        LogUtils.d("退单授权码 : " + IsHaveTokenUser);
        if (IsHaveTokenUser) {
            boolean UserTokenByReturnConsume = Boolean.valueOf(Utils.GetSubPermition(App.getInstance().getmPermition(), "Parameter", "UserTokenByReturnConsume"));
            if (UserTokenByReturnConsume) {
                initAuthCodeView();
            } else {
                goRevoke();
            }
        } else {
            goRevoke();
        }
    }

    /**
     * 退款
     */
    private void goRevoke() {
        // Dispatch: a full refund goes to revokeBillManagement. A partial refund goes to
        // checkAndRevokeGoods(false) for item-level bills and to revokePart otherwise.
        if (isPart) {
            if (isSupportGoodsItemRefund) {
                checkAndRevokeGoods(false);
            } else {
                revokePart();
            }
        } else {
            revokeBillManagement();
        }
    }

    /**
     * 校验退货商品并退款
     */
    private void checkAndRevokeGoods(boolean isAssignCash) {
        List<ReturnConsumeItem> returnConsumeItems = new ArrayList<>();
        // Without loaded items there is nothing to send, so the request stops with a toast.
        if (returnInfoBeans.size() == 0) {
            ShowToast("未获取到退货商品相关信息");
            return;
        }

        double totalchooseNumber = 0;
        double totalnumber = 0;
        for (int i = 0; i < returnInfoBeans.size(); i++) {
            ReturnInfoBean bean = returnInfoBeans.get(i);
            if (bean.isSelect()) {
                ReturnConsumeItem item = new ReturnConsumeItem();
                item.setConsumeNoteItemGuid(bean.getConsumeNoteItemGuid());
                item.setGoodsItemGuid(bean.getGoodsItemGuid());
                item.setReturnNumber(bean.getCutNumber());
                returnConsumeItems.add(item);
                totalchooseNumber += bean.getCutNumber();
            }

            // totalnumber sums every item's purchased number, selected or not, while
            // totalchooseNumber sums only the selected return quantities.
            totalnumber += bean.getNumber();
        }

        // Selected items whose quantities total 0 count the same as no selection.
        if (totalchooseNumber == 0) {
            ShowToast("未选择退货商品");
            return;
        }

        // With isPart true, the result is true only when the selected quantities equal the
        // purchased total. For items bought 2 and 1 times, returning both in full gives 3 == 3 and
        // true; cutting the first to 1 gives 2 != 3 and false. With isPart false the result is
        // always true.
        boolean isAllReturn = isPart && isPart ? !(isPart && totalnumber != totalchooseNumber) : true;
        // Only the first item's returned flag is sent. The list is non-empty at this point because
        // of the size check above.
        boolean isReturnd = returnInfoBeans.get(0).isIsReturnd();

        Map<String, Object> checkBillMap = new HashMap<>();
        checkBillMap.put("billNumber", billNumber);
        checkBillMap.put("isAllReturn", isAllReturn);
        checkBillMap.put("items", returnConsumeItems);
        String data = JsonParse.toJsonString(checkBillMap);
        OkHttpClientManager.getInstance().postAsync("BillManage/ConsumeItemReturnCheck", data, new ActResultCallback<JsonMessage<String>>() {
            @Override
            public void onSuccess(JsonMessage<String> responseInfo) {
                if (responseInfo.isSuccess()) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("billNumber", billNumber);
                    // The memo is always sent empty. Apart from memo, the return request repeats
                    // the check request's fields and adds isAssignCash and isReturnd.
                    map.put("meno", "");
                    map.put("isAllReturn", isAllReturn);
                    map.put("isAssignCash", isAssignCash);
                    map.put("isReturnd", isReturnd);
                    map.put("items", returnConsumeItems);
                    String data1 = JsonParse.toJsonString(map);

                    OkHttpClientManager.getInstance().postAsync("BillManage/ConsumeItemReturn", data1, new ActResultCallback<JsonMessage<ReturnDetailBean>>() {

                        @Override
                        public void onSuccess(JsonMessage<ReturnDetailBean> response) {
                            if (response.isSuccess()) {
                                // Unlike the full and amount paths, the popup closes on any
                                // success response, before the status is examined.
                                if (null != popAddrule) {
                                    popAddrule.dismiss();
                                    Utils.closeSoftInput(context, tvRevoke);
                                }

                                // Here the status is compared as the strings "1" and "-1". Status
                                // 1 prints only when a print URL is present, then finishes with
                                // revoke "part" and the bill number.
                                if (response.getData().getStatus().equals("1")) {
                                    if (!TextUtils.isEmpty(response.getData().getPrintUrl())) {
                                        print(response.getData().getPrintUrl());
                                    }
                                    Intent it = getIntent();
                                    it.putExtra("BillNumber", billNumber);
                                    it.putExtra("revoke", "part");
                                    setResult(Activity.RESULT_OK, it);
                                    finish();
                                } else if (response.getData().getStatus().equals("-1")) {
                                    briefCarshRevoke();
                                } else {
                                    ShowToast("退款失败");
                                }
                            } else {
                                ShowToast(response.getMessage());
                            }
                        }

                        @Override
                        public void onFailure(JsonMessage<ReturnDetailBean> error) {
                        }
                    }, new AsyncNoticeBean(true, "", context), context);
                } else {
                    ShowToast(responseInfo.getMessage());
                }
            }

            @Override
            public void onFailure(JsonMessage<String> error) {
            }
        }, new AsyncNoticeBean(true, "", context), context);
    }

    /**
     * Posts the bill number to RefundThirdPay. On a success response it finishes with RESULT_OK on
     * the original intent, with no "revoke" extra added.
     */
    private void refund() {
        JsonObject obj = new JsonObject();
        obj.addProperty("billNumber", billNumber);
        String data = JsonParse.toJsonString(obj);
        OkHttpClientManager.getInstance().postAsync("Statistics/RefundThirdPay", data, new ActResultCallback<JsonMessage<String>>() {

                    @Override
                    public void onSuccess(JsonMessage<String> response) {
                        if (response.isSuccess()) {

                            Intent it = getIntent();
                            setResult(Activity.RESULT_OK, it);
                            finish();
                        } else {
                            ShowToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(JsonMessage<String> error) {
                    }
                }, new AsyncNoticeBean(true, "", context),
                context);
    }

    /**
     * Converts the popup's pane state into isPart at the moment of confirmation: right pane means
     * partial. The auth check then decides whether goRevoke runs now or after a staff code.
     */
    private void revoke() {
        if (!isLeft) {
            isPart = true;
            checkAuthCode();
        } else {
            isPart = false;
            checkAuthCode();
        }
    }

    /**
     * Validates the typed amount, then posts a partial refund with isAssignCash false. Status 1
     * prints and finishes with revoke "part". Status -1 offers a cash retry.
     */
    private void revokePart() {
        String money = et.getText().toString().trim();
        if (TextUtils.isEmpty(money)) {
            ShowToast("金额不能为空");
            return;
        }
        // Rejects amounts larger than the paid total. With totalPaid "50", an entry of "60" is
        // refused and "50" is accepted, because the comparison must be strictly greater than 0 to
        // reject.
        if (Utils.compareNumer(money, totalPaid) > 0) {
            ShowToast("不能大于原金额");
            return;
        }
        JsonObject obj = new JsonObject();
        obj.addProperty("billNumber", billNumber);
        obj.addProperty("money", money);
        obj.addProperty("isAssignCash", false);
        String data = JsonParse.toJsonString(obj);
        OkHttpClientManager.getInstance().postAsync("CheckOut/PartRevokeV1", data, new ActResultCallback<JsonMessage<BillDetailRefundBean>>() {

                    @Override
                    public void onSuccess(JsonMessage<BillDetailRefundBean> response) {
                        if (response.isSuccess()) {
                            if (response.getData().getStatus() == 1) {
                                print(response.getData().getPrintUrl());
                                Intent it = getIntent();
                                it.putExtra("BillNumber", billNumber);
                                it.putExtra("revoke", "part");
                                setResult(Activity.RESULT_OK, it);
                                finish();
                            } else if (response.getData().getStatus() == -1) {
                                // The validated amount is passed along, so the cash retry sends
                                // the same money value even if the field changes later.
                                briefCarshPartRevoke(money);
                            } else {
                                ShowToast("退款失败");
                            }
                        } else {
                            if (null != popAddrule) {
                                popAddrule.dismiss();
                                Utils.closeSoftInput(context, topbar);
                            }
                            ShowToast(response.getMessage());
                        }

                    }

                    @Override
                    public void onFailure(JsonMessage<BillDetailRefundBean> error) {

                    }
                }, new AsyncNoticeBean(true, "", context),
                context);

    }

    /**
     * Cash-retry dialog for amount-based partial refunds; confirming resends the given amount with
     * cash assigned.
     */
    private void briefCarshPartRevoke(final String money) {
        new AlertDialog(BillDetailNewAct.this).builder().setTitle("提示")
                .setMsg("移动支付退款失败\n" + "是否需要以现金退款?")
                .setPositiveButton("确定", new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        carshPartRevoke(money);
                    }
                }).setNegativeButton("取消", new OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        }).show();
    }

    /**
     * Same request as revokePart with isAssignCash true. A -1 status falls into the failure toast,
     * so no further retry dialog appears.
     */
    private void carshPartRevoke(String money) {
        JsonObject obj = new JsonObject();
        obj.addProperty("billNumber", billNumber);
        obj.addProperty("money", money);
        obj.addProperty("isAssignCash", true);
        String data = JsonParse.toJsonString(obj);
        OkHttpClientManager.getInstance().postAsync("CheckOut/PartRevokeV1", data, new ActResultCallback<JsonMessage<BillDetailRefundBean>>() {

                    @Override
                    public void onSuccess(JsonMessage<BillDetailRefundBean> response) {
                        if (response.isSuccess()) {
                            if (response.getData().getStatus() == 1) {
                                print(response.getData().getPrintUrl());
                                Intent it = getIntent();
                                it.putExtra("BillNumber", billNumber);
                                it.putExtra("revoke", "part");
                                setResult(Activity.RESULT_OK, it);
                                finish();
                            } else {
                                ShowToast("退款失败");
                            }
                        } else {
                            if (null != popAddrule) {
                                popAddrule.dismiss();

                                Utils.closeSoftInput(context, topbar);
                            }
                            ShowToast(response.getMessage());
                        }

                    }

                    @Override
                    public void onFailure(JsonMessage<BillDetailRefundBean> error) {

                    }
                }, new AsyncNoticeBean(true, "", context),
                context);

    }

    /**
     * Handles no messages beyond the default and serves as the target of the delayed auto-print
     * post. As a field initializer it already exists before loadOrderDetial can run.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
        }

    };

    /**
     * Total return quantity of the selected items, updated by changeChooseNumber. The confirm
     * button reads it to block an empty item-level refund.
     */
    private double selectNum = 0;

    @Override
    public void addCount() {
        changeChooseNumber();
    }

    @Override
    public void minusCount() {
        changeChooseNumber();
    }

    @Override
    public void onItemClick(int position) {
        LogUtils.d("-----------------click = " + returnInfoBeans.size());

        for (int i = 0; i < returnInfoBeans.size(); i++) {
            if (position == i) {
                boolean select = returnInfoBeans.get(position).isSelect();
                returnInfoBeans.get(position).setSelect(!select);
            }
        }

        changeChooseNumber();
        revokeGoodsListAdapter.notifyDataSetChanged();
    }


    /**
     * Adds up the return quantity and the estimated refund of the selected items. Each item's
     * share is paidMoney scaled by cutNumber/number using ArithHelper with 2 decimals; for
     * example, returning 2 of 3 units paid 30 gives 2 × 30 / 3 = 20.
     */
    private void changeChooseNumber() {
        double chooseNum = 0;
        String goodsAmountsum = "0";
        for (int i = 0; i < returnInfoBeans.size(); i++) {

            if (returnInfoBeans.get(i).isSelect()) {
                chooseNum += returnInfoBeans.get(i).getCutNumber();
                goodsAmountsum = ArithHelper.strAdd(goodsAmountsum, ArithHelper.strDivDown(ArithHelper.mul(String.valueOf(returnInfoBeans.get(i).getCutNumber()), returnInfoBeans.get(i).getPaidMoney()).toString(), String.valueOf(returnInfoBeans.get(i).getNumber()), 2), 2);
            }
        }

        // Stores the count for the confirm check before updating the popup summary text.
        selectNum = chooseNum;
        setPopTotalText(chooseNum, goodsAmountsum);
    }


    private void setPopTotalText(double chooseNum, String goodsAmountsum) {
        // The fixed template begins with "已选 ", so the count always starts at index 3. "¥ " comes
        // just before the amount, which places the amount at two characters after the ¥ sign.
        String str = "已选 %s 个商品, 预计退 ¥ %s";
        str = String.format(str, com.draderel.commonmodule.utils.Utils.deductZeroAndPoint(String.valueOf(chooseNum)), com.draderel.commonmodule.utils.Utils.deductZeroAndPoint(String.valueOf(goodsAmountsum)));
        SpannableStringBuilder builder = new SpannableStringBuilder(str);
        // Span lengths come from the same deductZeroAndPoint output used when formatting, so each
        // span covers exactly the inserted text.
        int chooseNumlength = Utils.deductZeroAndPoint(String.valueOf(chooseNum)).length();
        int goodsAmountsumlength = Utils.deductZeroAndPoint(String.valueOf(goodsAmountsum)).length();

        AbsoluteSizeSpan AbsoluteSizeSpan = new AbsoluteSizeSpan(20);
        // AbsoluteSizeSpan sizes are in pixels, since the dip flag is not set: 20 for the ¥ sign
        // and 40 for the amount that follows the space.
        builder.setSpan(AbsoluteSizeSpan, str.indexOf("¥"), str.indexOf("¥") + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        AbsoluteSizeSpan = new AbsoluteSizeSpan(40);
        builder.setSpan(AbsoluteSizeSpan, str.indexOf("¥") + 2, str.indexOf("¥") + 2 + goodsAmountsumlength, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.payment_yellow_color));
        // Colours the count from index 3. For a count shown as "2", the span covers only that
        // single character.
        builder.setSpan(colorSpan, 3, chooseNumlength + 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.payment_yellow_color));
        // A second colour span covers everything from the ¥ sign to the end, so the currency sign
        // and the amount share the highlight colour.
        builder.setSpan(colorSpan, str.indexOf("¥"), builder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tvRevokeGoodsTotal.setText(builder);
    }
}
