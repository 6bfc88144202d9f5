/*
 * Runs the fuel checkout screen for one pump gun. The cashier enters an amount or a litre volume
 * on popup keyboards, picks staff, member, coupons and discounts, and pays by scan or by card on
 * the POS terminal. OilCheckoutViewModel holds the checkout state. This activity observes its
 * LiveData and reacts by opening dialogs, keyboards or other activities, then feeds input back
 * through calls such as calculateDiscount, refreshPayMoney and checkout. init needs the binding
 * and view model that getContentViewId creates. Payment replies arrive through onActivityResult or
 * an SDK callback and lead to getPosOrderStatus, and a checkout result opens the result screen.
 */
package com.draderel.busines.licenseplatepayment;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import cn.sellalix.sdk.PostarUtils;
import cn.sellalix.sdk.callback.DefaultCallback;

import com.blankj.utilcode.util.CloneUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.draderel.busines.hardwarefactory.lakala.LakalaPosFactory;
import com.draderel.busines.hardwarefactory.newland.NewlandPosConstants;
import com.draderel.busines.hardwarefactory.newland.NewlandPosFactory;
import com.draderel.busines.licenseplatepayment.adapter.OilOrdersAdapter;
import com.draderel.busines.licenseplatepayment.adapter.SpaceItemDecoration;
import com.draderel.busines.licenseplatepayment.bean.CheckOutResultBean;
import com.draderel.busines.licenseplatepayment.bean.ConsumeDeductResListBean;
import com.draderel.busines.licenseplatepayment.bean.ConsumeDiscountResListBean;
import com.draderel.busines.licenseplatepayment.bean.CouponListBean;
import com.draderel.busines.licenseplatepayment.bean.DiscountItemBean;
import com.draderel.busines.licenseplatepayment.bean.GasMemberInfoBean;
import com.draderel.busines.licenseplatepayment.bean.OilCheckOutDiscountBean;
import com.draderel.busines.licenseplatepayment.bean.OilDiscountBean;
import com.draderel.busines.licenseplatepayment.bean.OilGunBean;
import com.draderel.busines.licenseplatepayment.bean.PayMutexDesc;
import com.draderel.busines.licenseplatepayment.bean.PayWayBean;
import com.draderel.busines.licenseplatepayment.bean.PayWayEnum;
import com.draderel.busines.licenseplatepayment.bean.StaffBean;
import com.draderel.busines.licenseplatepayment.view.CheckOutMutexDialog;
import com.draderel.commonmodule.activity.App;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.utils.ArithHelper;
import com.draderel.commonmodule.utils.CacheUtils;
import com.draderel.commonmodule.view.InputMoneyKeyBoardView;
import com.draderel.commonmodule.view.MoneyKeyBoardView;
import com.draderel.commonmodule.view.OilKeyBoardView;
import com.draderel.commonmodule.view.OilOrdersChooseDialog;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.commonmodule.weidget.OilMoreDiscountDialog;
import com.draderel.easystore.R;
import com.draderel.easystore.databinding.ActivityOilCheckoutBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Only view-side state lives here: keyboards, dialogs, tab flags and the merchant account.
 * Amounts, discounts and pay ways stay in viewModel.
 */
public class OilCheckoutActivity extends BaseActivity {

    /**
     * Request code for the member read screen; onActivityResult uses its reply to set or clear the
     * member.
     */
    private static final int OIL_REQ_CARD = 120;
    /**
     * Request code for the scan-only payment screen; on success the returned dynamicId is stored
     * and checkout runs again.
     */
    private static final int OIL_REQ_SCAN = 130;

    private OilCheckoutViewModel viewModel;
    private ActivityOilCheckoutBinding dataBinding;
    /**
     * Litre keyboard, created only in station modes 2 and 3, so it may stay null.
     */
    private OilKeyBoardView oilKeyBoardView;
    /**
     * Amount keyboard, created in modes 1 and 2; showPreferentialKeyboard creates it on demand
     * when it is still null.
     */
    private MoneyKeyBoardView moneyKeyBoardView;
    /**
     * Replaced each time a pay way asks for a manual amount, so dispatchTouchEvent only sees the
     * latest popup.
     */
    private InputMoneyKeyBoardView inputmoneyKeyBoardView;

    /**
     * True when the gun arrived with unpaid orders. In that case the tabs are locked, tab changes
     * don't reopen the keyboard, and choosing an order runs the discount calculation at once.
     */
    private boolean isFastOrder = false;
    /**
     * Makes the first tab selection event only set the entry mode, without clearing totals or
     * opening a keyboard.
     */
    private boolean isTabFirst = true;
    /**
     * Tab selected when the tabs are built; nothing in this class changes it from 0, the amount
     * tab.
     */
    private int selectPos = 0;

    /**
     * Tab titles, filled only in station mode 2, so an empty list means the screen has no tabs.
     */
    private List<String> tabs = new ArrayList<>();

    /**
     * The open coupon dialog, or null; the tempCouponDiscount observer updates it only while
     * non-null, and its dismiss listener clears it.
     */
    private OilCouponDialog oilCouponDialog;
    /**
     * Staff picker popup, rebuilt each time the topbar's right button is tapped.
     */
    private PopupWindow popStaffGrid;

    /**
     * Merchant number from the cache. newlandBankPay puts it in front of the order number and
     * onActivityResult strips it by its length, so both must see the same value.
     */
    private String account;

    @Override
    protected void init() {
        account = CacheUtils.getString(context, "account", "");//获取商户号信息
        // The launching screen must pass a bundle under intent_bundle that holds the gun; without
        // it the next line fails.
        Bundle bundle = getIntent().getBundleExtra("intent_bundle");
        OilGunBean gunInfo = bundle.getParcelable("oilGunBean");
        LogUtils.d("oilGunBean : " + new Gson().toJson(gunInfo));
        // The gun goes into the view model first because the observers, the order checks and the
        // price maths all read it from there.
        viewModel.oilGun.set(gunInfo);
        initOilMode();
        initObservable();

        // These requests finish later; the staff result triggers the staffList observer, which
        // chooses between pending orders and the entry keyboard.
        viewModel.getUPayWaySetting();

        viewModel.getStaffData();

        // Pending unpaid orders switch the screen to fast-order mode; tabs exist only in station
        // mode 2, hence the size check before locking them.
        if (gunInfo.getOilGunNoPayOrders() != null && gunInfo.getOilGunNoPayOrders().size() > 0) {
            isFastOrder = true;
            if (tabs.size() > 0) {
                setTabClickable(false);
            }
        }

        // The dynamic password request reports back through the view model's observed data, not
        // through this listener.
        dataBinding.oilCheckoutBtnVerification.setOnClickListener(v -> {
            viewModel.getDynamicPassword();
        });
    }

    @Override
    protected void widgetListener() {
        // Also attaches the tab listener, whose first selection event is absorbed by isTabFirst.
        initToolBar();
        // Adds spacing between items of the pay-way list.
        dataBinding.oilCheckoutRcvPay.addItemDecoration(new SpaceItemDecoration(10, 0));
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void initGetData() {

    }

    /**
     * Binds each view-model LiveData to a UI reaction; with this activity as lifecycle owner, the
     * observers only fire while it is active and are dropped when it is destroyed.
     */
    private void initObservable() {
        // Shows or hides the shared loading dialog as the view model asks, with the message it
        // supplies.
        viewModel.dialog.observe(this, dialogInfo -> {
            if (dialogInfo.isShow()) {
                showDialoge(dialogInfo.getMsg(), false);
            } else {
                dissMissDialoge();
            }
        });

        // Loaded staff start the first input step: restore the cached staff member, then show the
        // gun's pending orders if any, else open the amount or litre keyboard.
        viewModel.staffList.observe(this, staffListBeans -> {
            setStaffName(CacheUtils.getString(App.getContext(), "staffguid"));
            OilGunBean oilGunBean = viewModel.oilGun.get();
            if (oilGunBean.getOilGunNoPayOrders() != null && oilGunBean.getOilGunNoPayOrders().size() > 0) {
                showOilOrders(oilGunBean.getOilGunNoPayOrders());
            } else {
                showKeyboardView();
            }
        });


        viewModel.checkOutResult.observe(this, checkOutResult -> {
            if (checkOutResult != null) {
                startResult(checkOutResult);
            }
        });

        viewModel.couponDetail.observe(this, state -> {
            if (state) {
                // With auto-pick on, assembleDiscount(false) runs before the dialog reads the
                // coupon data.
                if (viewModel.discountRequestBean.get().isAutoPick()) {
                    viewModel.assembleDiscount(false);
                }
                OilCheckOutDiscountBean oilCheckOutDiscount = viewModel.oilCheckOutDiscount.get();
                List<CouponListBean> couponList = oilCheckOutDiscount.getDiscounts().getCoupon().getParams().getCouponList();
                // An empty or missing coupon list opens no dialog.
                if (couponList == null || couponList.size() <= 0) {
                    return;
                }
                // tempCouponDiscount is the working copy the dialog edits; the dialog gets a deep
                // clone of the coupon item so its own changes never touch the bean the view model
                // holds.
                viewModel.tempCouponDiscount.setValue(oilCheckOutDiscount);
                DiscountItemBean copyCoupon = CloneUtils.deepClone(oilCheckOutDiscount.getDiscounts().getCoupon(), DiscountItemBean.class);
                oilCouponDialog = new OilCouponDialog(context).builder()
                        .setCouponInfo(copyCoupon)
                        .setOnItemClickListener((view, bean) -> {
                            // A tap passes the dialog's coupon state to selectCoupon; the view
                            // model then posts a new tempCouponDiscount, which the observer below
                            // clones back into the dialog.
                            viewModel.selectCoupon(oilCouponDialog.getCouponInfo());
                        })
                        .setConfirmListener(view -> {
                            // Confirm commits the working copy through refreshMemberData.
                            viewModel.refreshMemberData(viewModel.tempCouponDiscount.getValue());
                        })
                        .setDismissListener(dialogInterface -> {
                            // Clearing the field stops the tempCouponDiscount observer from
                            // updating a closed dialog.
                            oilCouponDialog = null;
                        });
                oilCouponDialog.show();
            }
        });
        // Keeps an open coupon dialog in step with the working copy, again through a deep clone.
        viewModel.tempCouponDiscount.observe(this, oilCheckOutDiscountBean -> {
            if (oilCheckOutDiscountBean == null || oilCouponDialog == null) {
                return;
            }
            DiscountItemBean copyCoupon = CloneUtils.deepClone(oilCheckOutDiscountBean.getDiscounts().getCoupon(), DiscountItemBean.class);
            oilCouponDialog.setCouponInfo(copyCoupon);
        });

        // Scan payment takes its amount from the SCAN pay way. If several match, the last one
        // wins, and if none match, needMoney is left out. onlyScan limits the next screen to
        // scanning.
        viewModel.openScan.observe(this, state -> {
            if (state) {
                Bundle bundle = new Bundle();
                List<PayWayBean> payWayBeans = viewModel.payWayList;

                for (PayWayBean bean : payWayBeans) {
                    if (bean.getPayWay() == PayWayEnum.SCAN) {
                        bundle.putString("needMoney", bean.getMoney());
                    }
                }
                bundle.putBoolean("onlyScan", true);
                switchToActivityForResult(context, LicensePlateScannerPayAct.class, bundle, OIL_REQ_SCAN);
            }
        });

        // Card payment needs the order number and the third-party amount from the map. The
        // terminal is chosen by machine model, 3 or 12, and any other model starts nothing.
        viewModel.bankCardPayInfo.observe(this, bankCardPay -> {
            if (!bankCardPay.isEmpty()) {
                String orderNo = bankCardPay.get("orderno");
                String money = bankCardPay.get("paidThirdPay");

                int machineModel = App.getInstance().getMachineModel();
                switch (machineModel) {
                    case 3:
                        // 拉卡拉付款
                        lakalaBankPay(orderNo, money);
                        break;
                    case 12:
                        // 新大陆付款
                        newlandBankPay(orderNo, money);
                        break;
                }
            }
        });

        // Shows the conflict dialog for one pay-way conflict; a desc with an empty key name is
        // ignored.
        viewModel.mutexDetail.observe(this, desc -> {
            if (desc != null && !TextUtils.isEmpty(desc.getKeyName())) {
                List<PayMutexDesc> descList = new ArrayList<>();
                descList.add(desc);
                new CheckOutMutexDialog(this, descList).builder().show();
            }
        });
        // Manual amount for one pay way, capped at needPaid. The input loses its trailing zeros
        // and is applied only when strcompareTo(money, "0") holds, the same check the entry
        // keyboards use to reject zero.
        viewModel.inputPayWayMoney.observe(this, payWay -> {
            if (payWay != null) {
                inputmoneyKeyBoardView = new InputMoneyKeyBoardView(this);
                inputmoneyKeyBoardView.setMaxValue(viewModel.needPaid.get());
                inputmoneyKeyBoardView.setKeyInputListener(money -> {
                    LogUtils.d("输入金额：" + money);
                    money = ArithHelper.stripTrailingZeros(money);
                    if (ArithHelper.strcompareTo(money, "0")) {
                        payWay.setCheck(true);
                        payWay.setMoney(money);
                        viewModel.refreshPayMoney(payWay);
                    }
                });
                // Anchored on the preferential row and prefilled with the pay way's name and
                // current money.
                inputmoneyKeyBoardView.showPopupWindow(dataBinding.oilCheckoutRlPreferential, payWay.getName(), payWay.getMoney());
            }
        });
        // Opens a menu of the remaining pay types for the cashier to pick one.
        viewModel.showOtherSelect.observe(this, state -> {
            if (state) {
                List<String> otherPayTypeList = viewModel.otherPayTypeList;
                popOtherSelect(otherPayTypeList);
            }
        });
        // Read-only list of discount offers with their conflict notes and selection state; a null
        // or empty list shows nothing.
        viewModel.discountDetail.observe(this, status -> {
            if (status) {
                List<ConsumeDiscountResListBean> discountList = viewModel.oilCheckOutDiscount.get().getDiscounts().getDiscount().getParams().getConsumeDiscountResList();
                if (discountList == null || discountList.size() <= 0) {
                    return;
                }
                List<OilDiscountBean> discounts = new ArrayList<>();
                for (ConsumeDiscountResListBean data : discountList) {
                    discounts.add(new OilDiscountBean(data.getTitle(), data.getConflictDesc(), data.isSelect()));
                }
                new OilMoreDiscountDialog(context, discounts).setCancelable(false).setTitle("折扣优惠").builder().show();
            }
        });
        // Same read-only list for deduction activities, titled with their descriptions.
        viewModel.activityDetail.observe(this, status -> {
            if (status) {
                List<ConsumeDeductResListBean> activityList = viewModel.oilCheckOutDiscount.get().getDiscounts().getActivity().getParams().getConsumeDeductResList();
                if (activityList == null || activityList.size() <= 0) {
                    return;
                }
                List<OilDiscountBean> discounts = new ArrayList<>();
                for (ConsumeDeductResListBean data : activityList) {
                    discounts.add(new OilDiscountBean(data.getActivityDesc(), data.getConflictDesc(), data.isSelect()));
                }
                new OilMoreDiscountDialog(context, discounts).setCancelable(false).setTitle("满减优惠").builder().show();
            }
        });
    }

    /**
     * The tapped index maps back into the same list, so the list must keep its order while the
     * menu is open.
     */
    private void popOtherSelect(List<String> otherPayTypeList) {
        String[] array = otherPayTypeList.toArray(new String[otherPayTypeList.size()]);
        new QMUIDialog.MenuDialogBuilder(context)
                .setCanceledOnTouchOutside(true)
                .addItems(array, (dialog, which) -> {
                    viewModel.selectOther(otherPayTypeList.get(which));
                    dialog.dismiss();
                })
                .show();
    }

    /**
     * Starts the terminal's payment app by explicit component with fixed extras; its reply comes
     * back in onActivityResult under LakalaPosFactory.LAKALA_BANKPAY.
     */
    private void lakalaBankPay(String orderNo, String money) {
        Intent intent = new Intent();
        ComponentName componetName = new ComponentName(
                "com.lkl.cloudpos.payment",
                "com.lkl.cloudpos.payment.activity.MainMenuActivity");
        Bundle bundle = new Bundle();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        Date currDate = new Date();
        bundle.putString("proc_tp", "00");
        // The amount is sent as a string with two decimals, produced by strDown.
        bundle.putString("amt", ArithHelper.strDown(money, 2));
        bundle.putString("msg_tp", "0200");
        bundle.putString("appid", "YOUR_LAKALA_APP_ID");// 应用编号
        // Timestamp as year, month, day, 24-hour time to the second: 14 digits.
        bundle.putString("time_stamp", sdf.format(currDate));

        System.out.println("orderNo ------->>>> = " + orderNo);

        // The plain order number goes out here, and the order_no sent back is what the status
        // query uses.
        bundle.putString("order_no", orderNo);//商户订单号
        intent.setComponent(componetName);
        bundle.putString("pay_tp", "0");
        bundle.putString("proc_cd", "000000");
        bundle.putString("order_info", "拉卡拉银行卡支付");//订单信息
        intent.putExtras(bundle);
        startActivityForResult(intent, LakalaPosFactory.LAKALA_BANKPAY);
    }

    /**
     * Model-12 terminals use the SDK path when NewlandPosFactory.newPos is set; otherwise the
     * payment app is started by component and answers through onActivityResult.
     */
    private void newlandBankPay(String orderno, String money) {
        LogUtils.d("发起新大陆支付");
        if (NewlandPosFactory.newPos) {
            newlandBankPayNew(orderno, money);
        } else {
            try {
                ComponentName componetName = new ComponentName("com.newland.caishen", "com.newland.caishen.ui.activity.MainActivity");
                Intent intent = new Intent();
                intent.setComponent(componetName);
                Bundle bundle = new Bundle();
                bundle.putString("msg_tp", "0200");
                bundle.putString("pay_tp", "0");
                bundle.putString("proc_tp", "00");
                bundle.putString("proc_cd", "000000");
                bundle.putString("amt", money); //支付的总额
                // Without a merchant number the order id can't be built or split again later, so
                // nothing is started.
                if (TextUtils.isEmpty(account)) return;

                int channelIdLen = account.length();
                // The length suffix has only two digits, so a merchant number longer than 99
                // characters starts nothing.
                if (channelIdLen > 99) return;
                // 商户号 + 订单号 + 两位商户号长度
                String channanId = account + orderno + ((channelIdLen < 10
                        ? "0" + channelIdLen : channelIdLen));
                // The id is merchant number, then order number, then the merchant number's length
                // padded to two digits. Account 123456 with order A001 gives 123456A00106.
                Log.d("NewlandPay", "newlandBankPay: channanId:" + channanId);
                bundle.putString("order_no", channanId); // 商户订单号
                bundle.putString("appid", "YOUR_NEWLAND_APP_ID");
                Date currDate = new Date();
                String format = "yyyyMMDDhhmmss";
                SimpleDateFormat sdf = new SimpleDateFormat(format);
                bundle.putString("time_stamp", sdf.format(currDate));
                intent.putExtras(bundle);
                // Pauses 500 ms before the launch; an interruption lands in the first catch.
                Thread.sleep(500);

                // The reply comes back in onActivityResult under NEWLAND_BANKPAY.
                startActivityForResult(intent, NewlandPosConstants.NEWLAND_BANKPAY);
            } catch (InterruptedException intr) {
                intr.printStackTrace();
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * SDK card path: builds a terminal order id and receives the outcome through DefaultCallback
     * instead of onActivityResult.
     */
    private void newlandBankPayNew(String orderNo, String money) {

        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        String tradeDate = formatter.format(currentTime);

        String sn = CacheUtils.getString(context, "POSSN");

        // Takes the last eight characters of the cached terminal serial, so POSSN must hold at
        // least eight.
        String posSn = sn.substring(sn.length() - 8);
        String timestamp = System.currentTimeMillis() + "";
        timestamp = timestamp.substring(timestamp.length() - 8);
        // The id joins the date (8 digits), the serial tail (8), the last 8 digits of the
        // millisecond clock and the last 4 characters of orderNo: 28 characters. The status query
        // later uses the original orderNo, not this id.
        String order_no = tradeDate + posSn + timestamp + orderNo.substring(orderNo.length() - 4);

        Log.d("newlandBankPayNew", "orderNo = " + orderNo + "amount = " + money + " order_no = " + order_no);

        PostarUtils.cardPay(context, money, "", order_no, new DefaultCallback() {
            @Override
            public void onStart() {
                Log.d("newlandBankPayNew", "onStart");
            }

            @Override
            public void onResponse(String s, String s1) {
                Log.d("newlandBankPayNew", "onResponse s = " + s + " s1 = " + s1);

                // Any response closes the loading dialog before it is parsed.
                dissMissDialoge();
                if (s1 == null || "".equals(s1.trim())) {
                    ShowToast("收银台异常返回空数据");
                    return;
                }

                try {
                    JSONObject jsonObject = new JSONObject(s1);
                    String status = jsonObject.getString("status");
                    // Status 1 starts the order status query, 0 shows the returned message, 99
                    // reports a timeout, and any other value does nothing.
                    if ("1".equals(status)) {
                        viewModel.getPosOrderStatus(orderNo, 1);
                    } else if ("0".equals(status)) {
                        ShowToast("处理失败:" + jsonObject.getString("message"));
                    } else if ("99".equals(status)) {
                        ShowToast("处理失败:超时");
                    }
                } catch (Exception e) {
                    // Bad or incomplete JSON, such as a missing status key, ends here with the
                    // exception text in the toast.
                    ShowToast("处理失败:" + e);
                }
            }

            @Override
            public void onFailed(String s, String s1) {
                // Failures show the second string from the SDK as the toast.
                Log.d("newlandBankPayNew", "onFailed s = " + s + " s1 = " + s1 + " " + android.os.Process.myPid());
                ShowToast(s1);
            }

            @Override
            public void onEnd() {
                Log.d("newlandBankPayNew", "onEnd");
            }
        });

    }

    /**
     * While any custom keyboard popup is open, each touch is swallowed before it reaches the
     * views, so the screen behind can't change mid-entry.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (moneyKeyBoardView != null && moneyKeyBoardView.isShowing()) {
            return false;
        } else if (oilKeyBoardView != null && oilKeyBoardView.isShowing()) {
            return false;
        } else if (inputmoneyKeyBoardView != null && inputmoneyKeyBoardView.isShowing()) {
            return false;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Passes the result to the result screen and finishes this one, so going back doesn't return
     * to the paid checkout.
     */
    private void startResult(CheckOutResultBean checkOutResult) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("checkOutResult", checkOutResult);
        switchToActivity(this, OilCheckoutResultActivity.class, bundle);
        finish();
    }

    /**
     * Station mode 1 is amount only, 3 is litres only and 2 is both with tabs. currentOilMode uses
     * 1 for amount and 2 for litres, and in mode 2 the tab listener sets it. Any other mode
     * creates no keyboard.
     */
    private void initOilMode() {
        int oilMode = viewModel.gasStationOilMode.get();
        switch (oilMode) {
            case 1: //按金额
                moneyKeyBoardView = new MoneyKeyBoardView(this);
                viewModel.currentOilMode.set(1);
                break;
            case 2: //按金额/数量
                moneyKeyBoardView = new MoneyKeyBoardView(this);
                oilKeyBoardView = new OilKeyBoardView(this);
                initTabLayout();
                break;
            case 3: //按数量
                oilKeyBoardView = new OilKeyBoardView(this);
                viewModel.currentOilMode.set(2);
                break;
        }
        // TYPE_NULL keeps the system keyboard from opening on the input field, so entry goes
        // through the popup keyboards only.
        dataBinding.oilCheckoutEdtInput.setInputType(InputType.TYPE_NULL);

    }

    /**
     * Rebuilds the two tabs, amount at position 0 and litres at 1, matching currentOilMode =
     * position + 1.
     */
    private void initTabLayout() {
        dataBinding.oilCheckoutTabLayout.setVisibility(View.VISIBLE);
        dataBinding.oilCheckoutTabLayout.removeAllTabs();
        tabs.clear();
        tabs.add("按金额");
        tabs.add("按油量");
        for (int i = 0; i < tabs.size(); i++) {
            TabLayout.Tab tabItem = dataBinding.oilCheckoutTabLayout.newTab().setText(tabs.get(i));
            dataBinding.oilCheckoutTabLayout.addTab(tabItem);
        }
        TabLayout.Tab tab = dataBinding.oilCheckoutTabLayout.getTabAt(selectPos);
        if (tab != null) {
            tab.select();
        }
    }

    private void setTabClickable(boolean isClickable) {
        // The tab views are the children of the TabLayout's first child strip. A listener that
        // returns true consumes every touch on them, so the cashier can't switch tabs.
        LinearLayout tabStrip = (LinearLayout) dataBinding.oilCheckoutTabLayout.getChildAt(0);
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View tabView = tabStrip.getChildAt(i);
            tabView.setOnTouchListener((v, event) -> true);
        }
    }

    private void initToolBar() {
        // The right-hand title shows the chosen staff member; the arrow marks it as a picker.
        topbar.setTitle("加油", "选择员工");
        topbar.setRightDrawable(R.drawable.arrow_down);
        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {
            @Override
            public void onleftClick() {
                finish();
            }

            @Override
            public void onrightClick() {
                // Staff selection opens only once a non-empty staff list has loaded.
                List<StaffBean> staffList = viewModel.staffList.getValue();
                if (staffList == null || staffList.size() <= 0) {
                    return;
                }
                initPopStaffGrid(staffList);
            }
        });

        dataBinding.oilCheckoutTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                LogUtils.d("-- oil onTabSelected--" + tab.getPosition());
                // Every selection sets the entry mode. Later selections also zero money and litres
                // so no entry carries over into the other unit, and reopen the keyboard unless a
                // pending order supplies the amounts.
                viewModel.currentOilMode.set(tab.getPosition() + 1);
                if (isTabFirst) {
                    isTabFirst = false;
                    return;
                }
                viewModel.totalMoney.set("0");
                viewModel.totalLitre.set("0");
                if (!isFastOrder) {
                    showKeyboardView();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * 弹出切换员工界面
     *
     * @param staffList
     */
    private void initPopStaffGrid(List<StaffBean> staffList) {
        // One line per staff member as name(account); a grid position equals the index in
        // staffList.
        List<Map<String, String>> menuData = new ArrayList<>();
        for (int i = 0; i < staffList.size(); i++) {
            Map<String, String> map = new HashMap<>();
            map.put("staffInfo", staffList.get(i).getTrueName() + "(" + staffList.get(i).getAccount() + ")");
            menuData.add(map);
        }

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popView = inflater.inflate(R.layout.pop_staff_gridview, null);

        popStaffGrid = new PopupWindow(popView, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);

        GridView gvStaff = (GridView) popView.findViewById(R.id.gvStaff);
        ImageView ivBack = (ImageView) popView.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(v -> popStaffGrid.dismiss());

        String[] meunKeys = new String[]{"staffInfo"};
        int[] meunIds = new int[]{R.id.tvStaffInfo};

        //设置适配器
        SimpleAdapter meunAdapter = new SimpleAdapter(context, menuData, R.layout.staff_gridview_item, meunKeys, meunIds);
        gvStaff.setAdapter(meunAdapter);

        gvStaff.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stores the choice and caches its guid under staffguid, which setStaffName reads
                // the next time the screen opens.
                viewModel.staffIndex.set(position);
                CacheUtils.setString(context, "staffguid", staffList.get(position).getGuid());

                String staff = staffList.get(position).getTrueName() + "(" + staffList.get(position).getAccount() + ")";
                // Titles longer than 12 characters become their first 10 plus an ellipsis: a
                // 15-character name turns into 13 characters.
                if (staff.length() > 12) {
                    staff = staff.substring(0, 10) + "...";
                }
                topbar.setTitle("加油", staff);

                popStaffGrid.dismiss();
            }
        });

        // A background drawable, fully transparent here, lets the popup close on outside touches.
        ColorDrawable dw = new ColorDrawable(0);
        popStaffGrid.setBackgroundDrawable(dw);
        // Dims the activity to 60% while the popup shows; the dismiss listener restores full
        // opacity.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.6f;
        getWindow().setAttributes(lp);

        popStaffGrid.setOutsideTouchable(true);
        popStaffGrid.setFocusable(true);

        popStaffGrid.showAtLocation(dataBinding.oilCheckoutLlOilInfo, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        popStaffGrid.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
    }

    @Override
    protected int getContentViewId() {
        // Inflates into mcontentView and adds the view by hand, hence the return of 0. The binding
        // and view model made here are needed by init and by every observer.
        dataBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.activity_oil_checkout, mcontentView, false);
        mcontentView.addView(dataBinding.getRoot());

        viewModel = new ViewModelProvider(this).get(OilCheckoutViewModel.class);
        viewModel.init(this);
        dataBinding.setLifecycleOwner(this);
        dataBinding.setVm(viewModel);
        dataBinding.setEvent(new EventHandler());
        return 0;
    }

    /**
     * Applies a member read on the card screen: it refreshes the pay ways for that member and
     * recalculates discounts when an amount above 0 is already entered.
     */
    private void setMemberInfo(GasMemberInfoBean gasMemberInfoBean) {
        LogUtils.d("setMemberInfo");
        dataBinding.oilCheckoutImgHead.setImageURI(gasMemberInfoBean.getImagePath());
        viewModel.memberInfo.set(gasMemberInfoBean);
        viewModel.refreshPayWay();
        if (ArithHelper.strcompareTo(viewModel.totalMoney.get(), "0")) {
            viewModel.calculateDiscount(true);
        }
    }

    /**
     * Same flow with no member, which also restores the default photo.
     */
    private void initMemberInfo() {
        LogUtils.d("initMemberInfo");
        viewModel.memberInfo.set(null);
        dataBinding.oilCheckoutImgHead.setImageResource(R.mipmap.normal_photo);
        viewModel.refreshPayWay();
        if (ArithHelper.strcompareTo(viewModel.totalMoney.get(), "0")) {
            viewModel.calculateDiscount(true);
        }
    }

    /**
     * Finds a staff guid in the loaded list and shows name(account) in the title. An empty guid
     * changes nothing; an unknown guid resets the title and sets staffIndex to -1.
     */
    private void setStaffName(String staffName) {
        if (TextUtils.isEmpty(staffName)) {
            return;
        }
        topbar.setTitle("加油", "选择员工");
        int staffIndex = -1;
        List<StaffBean> staffListBeans = viewModel.staffList.getValue();
        if (staffListBeans != null) {
            for (int i = 0; i < staffListBeans.size(); i++) {
                if (staffListBeans.get(i).getGuid().equals(staffName)) {
                    staffIndex = i;
                    break;
                }
            }
            if (staffIndex > -1) {
                String name = staffListBeans.get(staffIndex).getTrueName() + "(" + staffListBeans.get(staffIndex).getAccount() + ")";
                if (name.length() > 12) {
                    name = name.substring(0, 10) + "...";
                }
                topbar.setTitle("加油", name);
            }
        }
        viewModel.staffIndex.set(staffIndex);
    }

    /**
     * A single pending order is applied at once, while several open a chooser; closing that
     * chooser goes back to the gun choice screen and ends this one.
     */
    private void showOilOrders(List<OilGunBean.OilGunNoPayOrdersBean> oilGunNoPayOrders) {
        if (oilGunNoPayOrders.size() == 1) {
            setOilOrder(oilGunNoPayOrders.get(0));
        } else {
            OilOrdersChooseDialog oilOrdersChooseDialog = new OilOrdersChooseDialog(context).builder();
            oilOrdersChooseDialog.setTitle(viewModel.oilGun.get().getGasName());
            oilOrdersChooseDialog.setOilOrders(new OilOrdersAdapter(this, oilGunNoPayOrders));
            oilOrdersChooseDialog.setOnClickListener(new OilOrdersChooseDialog.OnClickListener() {
                @Override
                public void onItemClick(int pos) {
                    oilOrdersChooseDialog.dismiss();
                    setOilOrder(oilGunNoPayOrders.get(pos));
                }

                @Override
                public void onClose() {
                    oilOrdersChooseDialog.dismiss();
                    switchToActivity(context, LicensePlateOilChooseAct.class);
                    finish();
                }
            });
            oilOrdersChooseDialog.setCanceledOnTouchOutside(false);
            oilOrdersChooseDialog.show();
        }
    }

    /**
     * An order missing money or litres is rejected. Otherwise its amounts and staff member are
     * shown, and in fast-order mode discounts are computed at once.
     */
    private void setOilOrder(OilGunBean.OilGunNoPayOrdersBean order) {
        if (TextUtils.isEmpty(order.getMoney()) || TextUtils.isEmpty(order.getNumber())) {
            ShowToast("订单有误，请重新操作");
            return;
        }
        viewModel.gunNoOrder.set(order);
        viewModel.totalMoney.set(order.getMoney());
        viewModel.totalLitre.set(order.getNumber());
        setStaffName(order.getStaffGuid());
        if (isFastOrder) {
            viewModel.calculateDiscount(true);
        }

    }

    /**
     * Click target bound in the layout through setEvent. Input rows open the entry keyboard,
     * discount rows the discount keyboard, both checkout buttons call checkout, and the member row
     * starts card reading.
     */
    public class EventHandler {
        public void onViewClick(View view) {
            LogUtils.d("onViewClick");
            switch (view.getId()) {
                case R.id.oil_checkout_edt_input:
                case R.id.oil_checkout_rl_preferential:
                    showKeyboardView();
                    break;
                case R.id.oil_checkout_edt_discount:
                case R.id.oil_checkout_rl_discount:
                    showPreferentialKeyboard();
                    break;
                case R.id.oil_checkout_btn_checkout:
                case R.id.oil_checkout_btn_confirm:
                    viewModel.checkout();
                    break;
                case R.id.oil_checkout_rl_memberInfo:
                    startReadMember();
                    break;
            }
        }
    }

    /**
     * 弹出金额/油量输入键盘
     */
    private void showKeyboardView() {
        // The 200 ms delay lets the screen settle before the popup anchors; the posted task is
        // skipped if the activity is finishing or destroyed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isDestroyed() || isFinishing()) return;
                if (viewModel.currentOilMode.get() == 1) {
                    moneyKeyBoardView.showPopupWindow(dataBinding.oilCheckoutEdtInput);
                    moneyKeyBoardView.setKeyInputListener(new MoneyKeyBoardView.OnKeyInputListener() {
                        @Override
                        public void onFinish(String money) {
                            viewModel.totalMoney.set(money);
                            String priceStr = viewModel.oilGun.get().getPrice();
                            if (ArithHelper.strcompareTo(priceStr, "0")) {
                                // Litres are money divided by price to two places, and only when
                                // the price is above 0: 200 at price 8 gives 25. This runs before
                                // validation, so the litre field updates even for a rejected
                                // amount.
                                String litre = ArithHelper.strDiv2(money, priceStr, 2);
                                viewModel.totalLitre.set(litre);
                            }
                            if (TextUtils.isEmpty(money)) {
                                ShowToast("请输入买单金额");
                            } else if (!ArithHelper.strcompareTo(money, "0")) {
                                ShowToast("买单金额不能为0");
                            } else {
                                viewModel.calculateDiscount(true);
                            }
                        }
                    });
                } else {
                    oilKeyBoardView.showPopupWindow(dataBinding.oilCheckoutEdtInput);
                    oilKeyBoardView.setKeyInputListener(new OilKeyBoardView.OnKeyInputListener() {
                        @Override
                        public void onFinish(String litre) {
                            viewModel.totalLitre.set(litre);
                            // Money is litres times price, rounded to two places: 30 litres at 7.5
                            // gives 225. Validation checks this derived money, so a zero price
                            // also brings up the zero-volume message.
                            String money = ArithHelper.strRound(ArithHelper.mul(litre,
                                    viewModel.oilGun.get().getPrice()).toString(), 2);
                            viewModel.totalMoney.set(money);
                            if (TextUtils.isEmpty(money)) {
                                ShowToast("请输入加油油量");
                            } else if (!ArithHelper.strcompareTo(money, "0")) {
                                ShowToast("加油油量不能为0");
                            } else {
                                viewModel.calculateDiscount(true);
                            }
                        }
                    });
                }
            }
        }, 200);
    }

    /**
     * 弹出优惠金额输入键盘
     */
    private void showPreferentialKeyboard() {
        // Discount entry opens only when the view model allows a manual discount.
        if (!viewModel.showPreferential.get()) {
            return;
        }
        // Hiding the system keyboard and dropping focus leaves the popup keyboard as the only
        // input.
        hideSoftInput();
        dataBinding.oilCheckoutEdtDiscount.clearFocus();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isDestroyed() || isFinishing()) return;
                // In litre-only mode no amount keyboard exists yet, so one is created here and
                // kept.
                if (moneyKeyBoardView == null) {
                    moneyKeyBoardView = new MoneyKeyBoardView(OilCheckoutActivity.this);
                }
                moneyKeyBoardView.showPopupWindow(dataBinding.oilCheckoutEdtDiscount);
                moneyKeyBoardView.setKeyInputListener(new MoneyKeyBoardView.OnKeyInputListener() {
                    @Override
                    public void onFinish(String money) {
                        viewModel.setPreferentialMoney(money);
                        // The field shows the value the view model stored, not the raw keyboard
                        // input.
                        dataBinding.oilCheckoutEdtDiscount.setText(viewModel.preferentialMoney.get());
                    }
                });
            }
        }, 200);
    }

    /**
     * 隐藏软键盘
     */
    private void hideSoftInput() {
        // When nothing has focus, the root view supplies the window token.
        View view = getCurrentFocus();
        if (view == null) {
            view = dataBinding.getRoot();
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.d("onActivityResult : " + requestCode + " = " + resultCode);
        // Member read: a returned member gets any dynamicId and plate number attached; missing
        // data or a missing member clears the member.
        if (requestCode == OIL_REQ_CARD && resultCode == RESULT_OK) {
            if (data != null) {
                GasMemberInfoBean gasMemberInfoBean = data.getParcelableExtra("gasMemberInfoBean");
                if (gasMemberInfoBean != null) {
                    if (!TextUtils.isEmpty(data.getStringExtra("dynamicId"))) {
                        gasMemberInfoBean.setDynamicId(data.getStringExtra("dynamicId"));
                    }
                    if (!TextUtils.isEmpty(data.getStringExtra("licensePlateNo"))) {
                        gasMemberInfoBean.setLicensePlateNo(data.getStringExtra("licensePlateNo"));
                    }
                    setMemberInfo(gasMemberInfoBean);
                } else {
                    initMemberInfo();
                }
            } else {
                initMemberInfo();
            }
        } else if (requestCode == OIL_REQ_SCAN && resultCode == RESULT_OK) {
            if (data != null) {
                String dynamicId = data.getStringExtra("dynamicId");
                viewModel.oilCheckOutDiscount.get().getResult().setDynamicId(dynamicId);
                viewModel.checkout();
            }
        } else if (requestCode == LakalaPosFactory.LAKALA_BANKPAY) {
            dissMissDialoge();

            if (data == null) {
                ShowToast("收银台异常返回空数据");
                return;
            }
            System.out.println("lakalaback------------------------->>>>>>");
            String orderNo = data.getExtras().getString("order_no");

            System.out.println(" ---------------》》 oredrNo " + orderNo);
            if (resultCode == RESULT_CANCELED) {
                System.out.println("=-->>>. 取消");
                ShowToast(data.getExtras().getString("reason"));// 返回错误原因

            } else if (resultCode == RESULT_OK) {// 支付成功的返回码
                System.out.println("qkdLkl : " + data.getExtras().getString("time_stamp"));
                viewModel.getPosOrderStatus(orderNo, 1);

            } else if (resultCode == -2) {// 收银台异常后的返回码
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
            Log.d("NewlandPay", "onActivityResult: orderNo=" + orderNo);
            Log.d("NewlandPay", "onActivityResult: msgTp=" + msgTp);
            Log.d("NewlandPay", "onActivityResult: reason=" + reason);
            if (resultCode == RESULT_CANCELED) {
                ShowToast(reason);
            } else if (resultCode == RESULT_OK) {// 支付成功的返回码
                if (TextUtils.equals(msgTp, "0200") || TextUtils.equals(msgTp, "0210")) {
                    System.out.println("qkdNld : " + data.getExtras().getString("time_stamp"));
                    if (TextUtils.isEmpty(orderNo) || TextUtils.isEmpty(account)) {
                        return;
                    }
                    // 去掉前缀商户号和末尾两位长度，还原订单号
                    orderNo = orderNo.substring(account.length(), orderNo.length() - 2);
                    viewModel.getPosOrderStatus(orderNo, 1);
                }
            } else if (resultCode == -2) {// 收银台异常后的返回码
                ShowToast(reason);
            }
        }
    }

    /**
     * Opens card reading for the gun's goods item; the member comes back under OIL_REQ_CARD.
     */
    private void startReadMember() {
        Bundle bundle = new Bundle();
        bundle.putString("goodsItemGuid", viewModel.oilGun.get().getGoodsItemGuid());
        switchToActivityForResult(OilCheckoutActivity.this, NewLicensePlateReadCardAct.class, bundle, OIL_REQ_CARD);
    }

}
