/*
 * Holds the state of a fuel checkout screen and drives it through a loop with LicensePlateModel.
 * assembleDiscount builds a DiscountRequestBean from the gun, the litres, the money, the member
 * and the checked discount rows; calculateDiscount sends it; refreshMemberData stores the reply.
 * refreshDiscount then splits the discount items into a shared list and a mutex list, and
 * refreshPreferential derives needPaid from the reply's payable amount. Taps on discount rows,
 * value rules and payment ways change checked flags on those beans and trigger a recalculation, so
 * oilCheckOutDiscount, the two row lists and payWayList are shared state read by every step.
 * checkout checks the result bean, fills in the payment amounts and calls consume, which publishes
 * the result, hands bank-card data to the view or polls the order status up to five times. init
 * must run before any network call, because it creates the model.
 */
package com.draderel.busines.licenseplatepayment;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableList;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.blankj.utilcode.util.CloneUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.squareup.okhttp.Request;
import com.draderel.busines.licenseplatepayment.bean.CheckOutItemBean;
import com.draderel.busines.licenseplatepayment.bean.CheckOutItemType;
import com.draderel.busines.licenseplatepayment.bean.CheckOutResultBean;
import com.draderel.busines.licenseplatepayment.bean.ConsumeItemsBean;
import com.draderel.busines.licenseplatepayment.bean.CouponListBean;
import com.draderel.busines.licenseplatepayment.bean.CouponUseItem;
import com.draderel.busines.licenseplatepayment.bean.DialogBean;
import com.draderel.busines.licenseplatepayment.bean.DiscountItemBean;
import com.draderel.busines.licenseplatepayment.bean.DiscountRequestBean;
import com.draderel.busines.licenseplatepayment.bean.GasMemberInfoBean;
import com.draderel.busines.licenseplatepayment.bean.OilCheckOutDiscountBean;
import com.draderel.busines.licenseplatepayment.bean.OilGunBean;
import com.draderel.busines.licenseplatepayment.bean.PayMutexDesc;
import com.draderel.busines.licenseplatepayment.bean.PayWayBean;
import com.draderel.busines.licenseplatepayment.bean.PayWayEnum;
import com.draderel.busines.licenseplatepayment.bean.ResultBean;
import com.draderel.busines.licenseplatepayment.bean.StaffBean;
import com.draderel.busines.licenseplatepayment.bean.UpayWaySettingBean;
import com.draderel.busines.licenseplatepayment.bean.ValueRuleBean;
import com.draderel.commonmodule.activity.App;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.ResultBack;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.utils.ArithHelper;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.easystore.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.OnItemBind;
import me.tatarka.bindingcollectionadapter2.collections.DiffObservableList;

/**
 * Describe: 加油结账
 */
public class OilCheckoutViewModel extends ViewModel {

    /**
     * Order status codes matched in the switches of consume, getOrderStatus and getPosOrderStatus.
     */
    private static final short STATUS_CANCEL = -2;      /*订单已取消*/
    private static final short STATUS_FAIL = -1;        /*失败*/
    private static final short STATUS_SUCCEED = 1;      /*成功*/
    private static final short STATUS_WAITING = 0;      /*等待支付*/

    /**
     * Created by init. Every server call goes through it, so init has to run before
     * calculateDiscount, checkout, selectCoupon or any of the fetch methods.
     */
    private LicensePlateModel model;
    /**
     * The value-rule row view model most recently built by discountItemBind. refreshMemberData
     * clears its rule list before rows are rebuilt from a new reply.
     */
    private ValueRuleItemViewModel valueRuleItemViewModel;
    /**
     * When true, packageDiscountItem sends no picked value-rule guid. discountTypeClick sets it to
     * true, and valueRuleClick sets it to whether the tapped rule was already checked, so only a
     * rule that has just been checked is sent by its guid.
     */
    private boolean reSetValueRule = true;  //是否重置了规则

    /**
     * Loading-dialog state, posted by ViewModelResultBack before a request and cleared by
     * disMissDialog after it.
     */
    public MutableLiveData<DialogBean> dialog = new MutableLiveData<>();
    /**
     * Set by isNeedPassWord. While it is true, checkout refuses to continue without a non-empty
     * password.
     */
    public MutableLiveData<Boolean> isNeedMemberPassword = new MutableLiveData<>(false);
    /**
     * The current member, or null for a walk-in customer. Null turns off the password check and
     * license-plate pay, and may block checkout depending on the pay setting.
     */
    public ObservableField<GasMemberInfoBean> memberInfo = new ObservableField<>();
    public ObservableField<OilGunBean> oilGun = new ObservableField<>();
    /**
     * The unpaid order on the selected gun, if there is one. When present, its guid goes into the
     * result and its price is used in the request instead of the gun's price.
     */
    public ObservableField<OilGunBean.OilGunNoPayOrdersBean> gunNoOrder = new ObservableField<>();
    public ObservableField<OilCheckOutDiscountBean> oilCheckOutDiscount = new ObservableField<>();
    /**
     * Deep copy of the last reply stored by refreshMemberData. calculateDiscount falls back to it
     * when the server rejects a recalculation, because the beans in oilCheckOutDiscount may
     * already have been toggled by taps.
     */
    public ObservableField<OilCheckOutDiscountBean> cacheOilCheckOutDiscount = new ObservableField<>();
    /**
     * Holds the reply of a trial coupon selection made by selectCoupon, without touching
     * oilCheckOutDiscount.
     */
    public MutableLiveData<OilCheckOutDiscountBean> tempCouponDiscount = new MutableLiveData<>();
    /**
     * Sent as the result's memo only when it is non-empty.
     */
    public ObservableField<String> memo = new ObservableField<>();
    public ObservableField<String> password = new ObservableField<>();
    /**
     * 加油站结账模式
     */
    public ObservableInt gasStationOilMode = new ObservableInt(Integer.parseInt(Utils.GetSubPermition(App.getInstance().getmPermition(), "CommonPermission", "GasStationOilMode")));
    public ObservableInt currentOilMode = new ObservableInt(1);
    /**
     * Read once at construction from the CommonPermission section of the app permission data.
     * Boolean.parseBoolean gives false for anything other than "true" (in any case), null
     * included.
     */
    public ObservableBoolean isOilDock = new ObservableBoolean(Boolean.parseBoolean(Utils.GetSubPermition(App.getInstance().getmPermition(), "CommonPermission", "EnableDispenser")));
    /**
     * The request object reused across recalculations. assembleDiscount fills it, and selectCoupon
     * edits its coupon part in place, so a coupon selection carries into later requests.
     */
    public ObservableField<DiscountRequestBean> discountRequestBean = new ObservableField<>();
    /**
     * Each of these is posted to ask the view to open a detail panel, the mutex explanation or the
     * scanner.
     */
    public MutableLiveData<Boolean> couponDetail = new MutableLiveData<>();
    public MutableLiveData<Boolean> discountDetail = new MutableLiveData<>();
    public MutableLiveData<Boolean> activityDetail = new MutableLiveData<>();
    public MutableLiveData<PayMutexDesc> mutexDetail = new MutableLiveData<>();
    public MutableLiveData<Boolean> openScan = new MutableLiveData<>();

    /**
     * 结账返回信息
     */
    public MutableLiveData<CheckOutResultBean> checkOutResult = new MutableLiveData<>();

    /**
     * 银行卡支付
     */
    public MutableLiveData<Map<String, String>> bankCardPayInfo = new MutableLiveData<>();

    /**
     * 应收金额
     */
    public ObservableField<String> needPaid = new ObservableField<>("0");

    /**
     * 合计金额
     */
    public ObservableField<String> totalMoney = new ObservableField<>("0");

    /**
     * 合计升数
     */
    public ObservableField<String> totalLitre = new ObservableField<>("0");

    /**
     * 是否显示优惠金额
     */
    public ObservableBoolean showPreferential = new ObservableBoolean(false);
    /**
     * 支付优惠
     */
    public ObservableField<String> preferentialMoney = new ObservableField<>("0");

    /**
     * Amount payable before the manual collection discount, taken from the latest reply's result
     * in refreshDiscount. It is the upper bound for preferentialMoney and the base from which
     * needPaid is subtracted.
     */
    private String originPayCash = "0";

    /**
     * 员工列表
     */
    public MutableLiveData<List<StaffBean>> staffList = new MutableLiveData<>();
    /**
     * 员工选择
     */
    public ObservableInt staffIndex = new ObservableInt(-1);

    /**
     * 获取平台微信、支付宝、移动(小微UPay)支付功能支持
     */
    public MutableLiveData<UpayWaySettingBean> uPayWay = new MutableLiveData<>();

    /**
     * 是否支持现金支付
     */
    public ObservableBoolean supportCashPay = new ObservableBoolean(false);

    /**
     * 是否组合支付
     */
    public ObservableBoolean isCombinationPay = new ObservableBoolean(false);

    /**
     * 要修改金额的支付方式
     */
    public MutableLiveData<PayWayBean> inputPayWayMoney = new MutableLiveData<>();

    /**
     * 其他支付列表，此处是列表
     */
    public List<String> otherPayTypeList = new ArrayList<>();

    /**
     * 展示其他支付类型
     */
    public MutableLiveData<Boolean> showOtherSelect = new MutableLiveData<>();

    /**
     * 支付方式列表
     */
    public ObservableList<PayWayBean> payWayList = new ObservableArrayList<>();

    /**
     * 支付方式模版类型
     */
    public final OnItemBind<PayWayBean> payWayBinding = new OnItemBind<PayWayBean>() {
        @Override
        public void onItemBind(ItemBinding binding, int position, PayWayBean item) {
            // Every payment row uses the same layout and receives listener as an extra binding
            // variable, so all row taps come back to this view model.
            binding.set(4, R.layout.list_item_oil_checkout_payway).bindExtra(8, listener);
        }
    };

    /**
     * Routes taps on a payment row. A tap on the row goes to payWayClick. A tap on its amount
     * opens the amount editor, but only in combined mode.
     */
    public OnPayWayClickListener<PayWayBean> listener = new OnPayWayClickListener<PayWayBean>() {
        @Override
        public void onItemClick(View buttonView, PayWayBean item) {
            LogUtils.d("onItemClick");
            payWayClick(item);
        }

        @Override
        public void onInputClick(View buttonView, PayWayBean item) {
            LogUtils.d("onInputClick:" + item.isCheck());
            if (!isCombinationPay.get()) {
                LogUtils.d("未开启组合支付不支持修改金额");
                return;
            }
            // An amount can only be edited on a checked way, and only while at least two ways are
            // checked. With a single checked way, that way has to carry the whole of needPaid.
            if (item.isCheck()) {
                int isCheckItemCount = 0;
                for (PayWayBean payWayBean : payWayList) {
                    if (payWayBean.isCheck()) isCheckItemCount++;
                }
                if (isCheckItemCount < 2) return;
                inputPayWayMoney.setValue(item);
            }
        }
    };

    /**
     * 共享优惠列表
     */
    public DiffObservableList<CheckOutItemBean> shareList = new DiffObservableList<>(new DiffObservableList.Callback<CheckOutItemBean>() {
        @Override
        public boolean areItemsTheSame(CheckOutItemBean oldItem, CheckOutItemBean newItem) {
            // Rows are matched by discount type. refreshDiscount adds each type at most once, so a
            // type identifies its row within a list.
            return oldItem.getType().equals(newItem.getType());
        }

        @Override
        public boolean areContentsTheSame(CheckOutItemBean oldItem, CheckOutItemBean newItem) {
            // Always false, so every row kept across an update is treated as changed and rebound,
            // which lets it pick up the new bean.
            return false;
        }
    });

    /**
     * 共享优惠类型
     */
    public final OnItemBind<CheckOutItemBean> shareBinding = new OnItemBind<CheckOutItemBean>() {
        @Override
        public void onItemBind(ItemBinding binding, int position, CheckOutItemBean item) {
            // Passes shareItemClickListener, so taps on these rows reach discountTypeClick and
            // valueRuleClick with isMutex false.
            discountItemBind(binding, item, shareItemClickListener);
        }
    };

    /**
     * 独立优惠列表
     */
    public DiffObservableList<CheckOutItemBean> mutexList = new DiffObservableList<>(new DiffObservableList.Callback<CheckOutItemBean>() {
        @Override
        public boolean areItemsTheSame(CheckOutItemBean oldItem, CheckOutItemBean newItem) {
            return oldItem.getType().equals(newItem.getType());
        }

        @Override
        public boolean areContentsTheSame(CheckOutItemBean oldItem, CheckOutItemBean newItem) {
            return false;
        }
    });

    /**
     * 独立优惠类型
     */
    public final OnItemBind<CheckOutItemBean> mutexBinding = new OnItemBind<CheckOutItemBean>() {
        @Override
        public void onItemBind(ItemBinding binding, int position, CheckOutItemBean item) {
            // Passes mutexItemClickListener, so taps on these rows are handled with isMutex true,
            // which allows one checked row at a time.
            discountItemBind(binding, item, mutexItemClickListener);
        }
    };

    /**
     * Listener for shared rows; its toggle and rule callbacks pass isMutex false. The detail
     * callbacks ignore taps that Utils.isFastDoubleClick flags, and otherwise post true so the
     * view opens the matching detail.
     */
    private final OnItemClickListener shareItemClickListener = new OnItemClickListener() {
        @Override
        public void onClick(boolean isShared, CheckOutItemType type) {
            discountTypeClick(isShared, type, false);
        }

        @Override
        public void couponDetail() {
            if (Utils.isFastDoubleClick()) return;
            couponDetail.setValue(true);
        }

        @Override
        public void discountDetail() {
            if (Utils.isFastDoubleClick()) return;
            discountDetail.setValue(true);
        }

        @Override
        public void activityDetail() {
            if (Utils.isFastDoubleClick()) return;
            activityDetail.setValue(true);
        }

        @Override
        public void onValueRuleClick(int index) {
            valueRuleClick(index, false);
        }
    };

    /**
     * Listener for mutex rows, with the same behaviour as the shared one except that toggle and
     * rule taps pass isMutex true.
     */
    private final OnItemClickListener mutexItemClickListener = new OnItemClickListener() {
        @Override
        public void onClick(boolean isShared, CheckOutItemType type) {
            discountTypeClick(isShared, type, true);
        }

        @Override
        public void couponDetail() {
            if (Utils.isFastDoubleClick()) return;
            couponDetail.setValue(true);
        }

        @Override
        public void discountDetail() {
            if (Utils.isFastDoubleClick()) return;
            discountDetail.setValue(true);
        }

        @Override
        public void activityDetail() {
            if (Utils.isFastDoubleClick()) return;
            activityDetail.setValue(true);
        }

        @Override
        public void onValueRuleClick(int index) {
            valueRuleClick(index, true);
        }
    };

    /**
     * 刷新支付金额等
     */
    public void refreshPayMoney(@Nullable PayWayBean item) {
        LogUtils.d("refreshPayMoney");
        // There is nothing to spread until refreshPayWay has filled the list.
        if (payWayList.size() == 0) {
            LogUtils.d("未获取到支付方式");
            return;
        }
        // Combined mode, in which several ways can be checked and share needPaid between them.
        if (isCombinationPay.get()) {
            if (item == null) {
                // Reset: only the first way is checked and carries the whole of needPaid, and
                // every other way gets "0".
                for (int i = 0; i < payWayList.size(); i++) {
                    PayWayBean payWayBean = payWayList.get(i);
                    payWayBean.setCheck(i == 0);
                    payWayBean.setMoney(payWayBean.isCheck() ? needPaid.get() : "0");
                }
            } else {
                // canInputMoney is what remains for the other checked ways after the given item's
                // amount. Example: with needPaid 100 and the item checked at 30, 70 remains. An
                // unchecked item leaves the full 100.
                String canInputMoney = needPaid.get();
                if (item.isCheck()) {
                    canInputMoney = ArithHelper.strSub1(needPaid.get(), item.getMoney(), 2);
                }
                for (PayWayBean payWayBean : payWayList) {
                    if (payWayBean.getPayWay() != item.getPayWay()) {
                        // When the remainder is not above zero, every other way is unchecked. Each
                        // other way that is still checked is then set to the whole remainder, not
                        // a share of it.
                        if (!ArithHelper.strcompareTo(canInputMoney, "0")) {
                            payWayBean.setCheck(false);
                        }
                        payWayBean.setMoney(payWayBean.isCheck() ? ArithHelper.stripTrailingZeros(canInputMoney) : "0");
                    }
                }
            }
        } else {
            // Single mode. A null item means the first way, and the way whose name matches the
            // item is checked and given all of needPaid.
            if (item == null) item = payWayList.get(0);
            for (PayWayBean payWayBean : payWayList) {
                LogUtils.d("PayWayEnum : " + item.getPayWay() + " = " + payWayBean.getPayWay() + " = " + payWayBean.isCheck());
                // Choosing OTHER while it is still unchecked asks the view for a sub-type, but
                // only when more than one other-pay name is configured. The selection below still
                // goes ahead.
                if (item.getPayWay() == PayWayEnum.OTHER) {
                    if (payWayBean.getPayWay() == PayWayEnum.OTHER && !payWayBean.isCheck() && otherPayTypeList.size() > 1) {
                        showOtherSelect.setValue(true);
                    }
                }
                // Matching uses the name, which is what selectOther changes on an OTHER row.
                payWayBean.setCheck(TextUtils.equals(payWayBean.getName(), item.getName()));
                payWayBean.setMoney(payWayBean.isCheck() ? ArithHelper.stripTrailingZeros(needPaid.get()) : "0");
            }
        }
    }

    /**
     * Renames every OTHER row to the chosen sub-type. checkout later sends that name as the
     * other-pay type.
     */
    public void selectOther(String type) {
        for (PayWayBean payWayBean : payWayList) {
            if (payWayBean.getPayWay() == PayWayEnum.OTHER) {
                payWayBean.setName(type);
            }
        }
    }

    /**
     * Must run before any method that calls model.
     */
    public void init(Context context) {
        model = new LicensePlateModel(context);
    }

    /**
     * Picks the row layout for an item. VALUE rows use one of two value layouts depending on the
     * rule type; every other type shares one layout.
     */
    private void discountItemBind(ItemBinding binding, CheckOutItemBean item, OnItemClickListener listener) {
        if (item.getType() == CheckOutItemType.VALUE) {
            ValueRuleBean rule = item.getDiscountItem().getParams().getAddValue();
            // Rule types 6 and 7 are shown as a single-rule row built from the first activity in
            // the list, so that list must not be empty here.
            if (rule.getRuleType() == 6 || rule.getRuleType() == 7) {
                ValueRuleBean.RuleListBean ruleListBean = rule.getActivityList().get(0);
                Spanned spanned;
                if (rule.getRuleType() == 6) { //折扣
                    String giftTitle = com.blankj.utilcode.util.Utils.getApp().getResources().getString(R.string.discount_value_rule_title_single2);
                    // The fixed 免单 label is kept unless the rule's discount is above zero. In that
                    // case the discount number with the 折 suffix is used instead.
                    String discountStr = "免单";
                    if (ArithHelper.strcompareTo(ruleListBean.getDiscount(), "0"))
                        discountStr = ruleListBean.getDiscount() + "折";
                    // The resource string is a format that takes the value-add amount and the
                    // discount label, and the result is rendered as HTML.
                    spanned = Html.fromHtml(String.format(giftTitle, ruleListBean.getValueAdd(), discountStr));
                } else {
                    String giftTitle = com.blankj.utilcode.util.Utils.getApp().getResources().getString(R.string.discount_value_rule_title_single);
                    spanned = Html.fromHtml(String.format(giftTitle, ruleListBean.getValueAdd(), ruleListBean.getGiftValue()));
                }
                ruleListBean.setSingleTitle(spanned);
                binding.set(4, R.layout.item_checkout_discount_value_single).bindExtra(8, listener).bindExtra(13, ruleListBean);
            } else {
                // Other value rules get a new ValueRuleItemViewModel, which is kept so
                // refreshMemberData can clear its list when the next reply arrives.
                ValueRuleItemViewModel viewModel = new ValueRuleItemViewModel(rule, listener);
                valueRuleItemViewModel = viewModel;
                binding.set(4, R.layout.item_checkout_discount_value).bindExtra(8, listener).bindExtra(7, viewModel);
            }
        } else {
            // For a checked coupon row, the count shown is the sum of selectedNumber over its
            // coupon list. For example, two coupons with 1 and 2 selected show 3.
            if (item.getType() == CheckOutItemType.COUPON && item.getDiscountItem().isChecked()) {
                int selectCount = 0;
                for (CouponListBean couponListBean : item.getDiscountItem().getParams().getCouponList()) {
                    selectCount += couponListBean.getSelectedNumber();
                }
                item.setCouponCount(selectCount);
            }
            binding.set(4, R.layout.item_checkout_discount).bindExtra(8, listener);
        }
    }

    /**
     * 点击了某项优惠
     *
     * @param enabled 是否可用，不可用时展示互斥说明
     * @param type    类型：代金券，优惠金额折扣，优惠活动，积分抵扣，加值规则
     * @param isMutex 是否独立
     */
    private void discountTypeClick(boolean enabled, CheckOutItemType type, boolean isMutex) {
        LogUtils.d("discountTypeClick : " + enabled + " = " + type + " = " + isMutex);
        // A disabled row only explains why it cannot be used. The mutex description of the
        // matching item is posted, and VALUE and MOTHER_CARD both read it from valueForDevice.
        if (!enabled) {
            PayMutexDesc payMutexDesc = null;
            switch (type) {
                case COUPON:
                    payMutexDesc = oilCheckOutDiscount.get().getDiscounts().getCoupon().getPayMutexDesc();
                    break;
                case DISCOUNT:
                    payMutexDesc = oilCheckOutDiscount.get().getDiscounts().getDiscount().getPayMutexDesc();
                    break;
                case ACTIVITY:
                    payMutexDesc = oilCheckOutDiscount.get().getDiscounts().getActivity().getPayMutexDesc();
                    break;
                case POINT:
                    payMutexDesc = oilCheckOutDiscount.get().getDiscounts().getPoint().getPayMutexDesc();
                    break;
                case VALUE:
                case MOTHER_CARD:
                    payMutexDesc = oilCheckOutDiscount.get().getDiscounts().getValueForDevice().getPayMutexDesc();
                    break;
                default:
                    break;
            }
            mutexDetail.setValue(payMutexDesc);
            return;
        }
        // Any tap on an enabled row makes the next request leave out the picked value-rule guid.
        reSetValueRule = true;
        switch (type) {
            case COUPON:
                DiscountItemBean coupon = oilCheckOutDiscount.get().getDiscounts().getCoupon();
                // A coupon row cannot be turned on when there are no coupons, but a checked one
                // can still be turned off.
                if (!coupon.isChecked() && coupon.getParams().getCouponList().size() == 0) {
                    ToastUtils.showShort("无可用优惠券");
                    return;
                }
                // In the mutex list only one row may be checked: the tapped row toggles and all
                // the others are cleared.
                if (isMutex) {
                    for (CheckOutItemBean checkOutItemBean : mutexList) {
                        if (checkOutItemBean.getType() == type) {   //修改优惠券是否选中
                            checkOutItemBean.getDiscountItem().setChecked(!coupon.isChecked());
                        } else {
                            checkOutItemBean.getDiscountItem().setChecked(false);   //全部重置未选中
                        }
                    }
                } else {
                    // Shared rows combine freely, so only the tapped row toggles.
                    for (CheckOutItemBean checkOutItemBean : shareList) {
                        if (checkOutItemBean.getType() == type) {   //修改优惠券是否选中
                            checkOutItemBean.getDiscountItem().setChecked(!coupon.isChecked());
                        }
                    }
                }
                break;
            case ACTIVITY:
            case DISCOUNT:
            case POINT:
                if (isMutex) {
                    for (CheckOutItemBean checkOutItemBean : mutexList) {
                        if (checkOutItemBean.getType() == type) {
                            checkOutItemBean.getDiscountItem().setChecked(!checkOutItemBean.getDiscountItem().isChecked());
                        } else {
                            checkOutItemBean.getDiscountItem().setChecked(false);   //全部重置未选中
                        }
                    }
                } else {
                    for (CheckOutItemBean checkOutItemBean : shareList) {
                        if (checkOutItemBean.getType() == type) {
                            checkOutItemBean.getDiscountItem().setChecked(!checkOutItemBean.getDiscountItem().isChecked());
                        }
                    }
                }
                break;
            case VALUE:
            case MOTHER_CARD:
                if (isMutex) {
                    for (CheckOutItemBean checkOutItemBean : mutexList) {
                        if (checkOutItemBean.getType() == type) {
                            checkOutItemBean.getDiscountItem().setChecked(!checkOutItemBean.getDiscountItem().isChecked());
                        } else {
                            checkOutItemBean.getDiscountItem().setChecked(false);
                        }
                    }
                } else {
                    for (CheckOutItemBean checkOutItemBean : shareList) {
                        if (checkOutItemBean.getType() == type) {
                            checkOutItemBean.getDiscountItem().setChecked(!checkOutItemBean.getDiscountItem().isChecked());
                        }

                        // Among shared rows, VALUE and MOTHER_CARD exclude each other: checking
                        // one clears the other. The clearing only touches the other type, so it
                        // never undoes the toggle just made.
                        if (type == CheckOutItemType.VALUE && checkOutItemBean.getType() == CheckOutItemType.MOTHER_CARD // 点击储值，去选择上次加油凭证冻结：不选上次加油凭证
                                || type == CheckOutItemType.MOTHER_CARD && checkOutItemBean.getType() == CheckOutItemType.VALUE/*点击上次加油凭证，去掉用储值*/) {
                            checkOutItemBean.getDiscountItem().setChecked(false);
                        }
                    }
                }
                break;
            default:
                break;
        }
        // Every tap on an enabled row ends in a server recalculation that uses the user's current
        // choices rather than auto-pick.
        calculateDiscount(false);
    }

    private void payWayClick(PayWayBean item) {
        LogUtils.d("是否组合支付：" + isCombinationPay.get() + " = " + item.getName());
        // Tapping OTHER while it is already checked, with several names configured, reopens the
        // sub-type choice instead of toggling.
        if (item.getPayWay() == PayWayEnum.OTHER && item.isCheck() && otherPayTypeList.size() > 1) {
            showOtherSelect.setValue(true);
            return;
        }
        // Combined mode. Tapping an unchecked way opens its amount editor instead of checking it.
        // Tapping a checked way unchecks it only when another way can take over the amount.
        if (isCombinationPay.get()) {
            PayWayBean cashPay = null;
            PayWayBean canAddMoneyChange = null;
            // cashPay is the CASH row. canAddMoneyChange is the last checked non-cash row, if
            // there is one.
            for (PayWayBean payWayBean : payWayList) {
                if (payWayBean.getPayWay() == PayWayEnum.CASH) cashPay = payWayBean;
                else if (payWayBean.isCheck()) canAddMoneyChange = payWayBean;
            }
            if (item.getPayWay().equals(PayWayEnum.CASH)) {
                if (!cashPay.isCheck()) {   //点击现金支付(未选中则修改金额)
                    inputPayWayMoney.setValue(cashPay);
                    return;
                }
                //取消选中时判断是否有可用支付
                if (canAddMoneyChange == null) {
                    // Cash is the only checked way, so it stays checked.
                    return;
                }
                cashPay.setMoney("0");
                cashPay.setCheck(false);
            } else {    //点击其他支付(未选中则修改金额)
                if (!item.isCheck()) {
                    inputPayWayMoney.setValue(item);
                    return;
                }
                // A non-cash way can only be unchecked while cash is checked, so cash can take
                // over its amount.
                if (!cashPay.isCheck()) {   //取消的时候判断是否有现金支付
                    return;
                }
                // The unchecked way drops to zero, and refreshPayMoney below gives the whole of
                // needPaid to the ways that are still checked.
                item.setMoney("0");
                item.setCheck(false);
            }
        }
        // In single mode every tap ends here and selects the tapped way.
        refreshPayMoney(item);
    }

    /**
     * Runs after the combined-pay switch flips. Leaving combined mode resets to one way carrying
     * all of needPaid; entering it keeps the current amounts.
     */
    public void changeCombinationPay() {
        LogUtils.d("changeCombinationPay : " + isCombinationPay.get());
        if (!isCombinationPay.get()) {
            refreshPayMoney(null);  //重置支付金额
        }
    }

    /**
     * 点击了某项规则
     *
     * @param index    规则索引
     * @param isMutex  是否独立
     */
    private void valueRuleClick(int index, boolean isMutex) {
        // Acts only on the VALUE row of the tapped list. It unchecks every other rule, toggles the
        // tapped one and records on the row whether a rule is now picked.
        for (CheckOutItemBean checkOutItemBean : (isMutex ? mutexList : shareList)) {
            if (checkOutItemBean.getType() == CheckOutItemType.VALUE) {
                List<ValueRuleBean.RuleListBean> activityList = checkOutItemBean.getDiscountItem().getParams().getAddValue().getActivityList();
                for (int i = 0; i < activityList.size(); i++) {
                    if (i != index) {
                        activityList.get(i).setChecked(false);
                    }
                }
                ValueRuleBean.RuleListBean rule = activityList.get(index);
                boolean wasChecked = rule.isChecked();
                // reSetValueRule is true when the rule is being unchecked, so the next request
                // sends no rule guid. It is false when the rule has just been checked, so that
                // rule's guid is sent.
                reSetValueRule = wasChecked;

                activityList.get(index).setChecked(!wasChecked);
                checkOutItemBean.setAddValue(!wasChecked);

                // Renders the rule's gift description as HTML for the row.
                activityList.get(index).setDescSpanned(Html.fromHtml(rule.getGiftTotalDesc()));
                checkOutItemBean.setRuleBean(rule);
            }
        }
        // The new rule choice only takes effect through the server recalculation.
        calculateDiscount(false);
    }

    /**
     * 加油前金额计算优惠(获取优惠)
     * 1.一键抵扣
     * 2.每次操作完重新计算优惠
     */
    public void calculateDiscount(boolean isAutoPick) {
        // The request is always rebuilt from current state first. With isAutoPick true it carries
        // no discount choices and the server picks them.
        assembleDiscount(isAutoPick);
        model.getGasPayInfoV2(discountRequestBean.get(), new ViewModelResultBack<JsonMessage<OilCheckOutDiscountBean>>() {
            @Override
            public void onSuccess(JsonMessage<OilCheckOutDiscountBean> response) {
                if (response.isSuccess()) {
                    refreshMemberData(response.getData());
                } else {
                    ToastUtils.showShort(response.getMessage());
                    // On a rejected reply the cached copy is applied again, so rows toggled
                    // locally go back to the last accepted state.
                    refreshMemberData(cacheOilCheckOutDiscount.get());
                }
            }

            // A transport failure changes no state here.
            @Override
            public void onFailure(JsonMessage<OilCheckOutDiscountBean> response) {
            }
        });
    }

    /**
     * 刷新会员数据(第一次刷新，加载会员信息成功会带入优惠、积分等融合数据)
     */
    public void refreshMemberData(OilCheckOutDiscountBean item) {
        // A null reply is ignored.
        if (item == null) return;
        // Clears the old value-rule list before the new rows are bound.
        if (valueRuleItemViewModel != null)
            valueRuleItemViewModel.valueRuleList.clear();
        ResultBean result = item.getResult();     //优惠之后的结果
        OilGunBean data = oilGun.get();
        // The result bean is the base that checkout sends, so the unpaid order guid and the gun
        // name are copied into it here. oilGun must already be set.
        if (gunNoOrder.get() != null) {
            result.setOilOrderGuid(gunNoOrder.get().getOilOrderGuid());
        }
        result.setGunNo(data.getGunName());
        // A member dynamic id is copied only when it is 18 digits starting with 10 to 15.
        // Otherwise the result keeps whatever dynamic id it already had.
        if (memberInfo.get() != null && !TextUtils.isEmpty(memberInfo.get().getDynamicId()) && memberInfo.get().getDynamicId().matches("^(10|11|12|13|14|15)\\d{16}$")) {
            result.setDynamicId(memberInfo.get().getDynamicId());
        }

        //缓存原始优惠值，修改优惠券的时候使用
        cacheOilCheckOutDiscount.set(CloneUtils.deepClone(item, OilCheckOutDiscountBean.class));
        oilCheckOutDiscount.set(item);  //当前优惠信息，引起优惠刷新

        //刷新优惠
        refreshDiscount();
    }

    /**
     * 拆分优惠类型，独立和共享，处理活动选中状态
     */
    private void refreshDiscount() {
        // Builds new rows for every reply. Each enabled discount type becomes one row, placed in
        // mutexList when its bean is mutex and in shareList otherwise. Disabled types get no row.
        if (oilCheckOutDiscount.get() == null) {
            LogUtils.d("没有会员折扣信息");
            return;
        }

        List<CheckOutItemBean> shareItems = new ArrayList<>();
        List<CheckOutItemBean> mutexItems = new ArrayList<>();

        OilCheckOutDiscountBean.DiscountsBean discountsBean = oilCheckOutDiscount.get().getDiscounts();

        //优惠金额折扣
        DiscountItemBean discountBean = discountsBean.getDiscount();
        if (discountBean.isEnabled()) {
            CheckOutItemBean shareItemBean = new CheckOutItemBean(CheckOutItemType.DISCOUNT, discountBean);
            if (discountBean.isMutex()) {
                mutexItems.add(shareItemBean);
            } else {
                shareItems.add(shareItemBean);
            }
        }

        //优惠活动
        DiscountItemBean activityBean = discountsBean.getActivity();
        if (activityBean.isEnabled()) {
            CheckOutItemBean shareItemBean = new CheckOutItemBean(CheckOutItemType.ACTIVITY, activityBean);
            if (activityBean.isMutex()) {
                mutexItems.add(shareItemBean);
            } else {
                shareItems.add(shareItemBean);
            }
        }

        //优惠券
        DiscountItemBean couponBean = discountsBean.getCoupon();
        if (couponBean.isEnabled()) {
            CheckOutItemBean shareItemBean = new CheckOutItemBean(CheckOutItemType.COUPON, couponBean);
            if (couponBean.isMutex()) {
                mutexItems.add(shareItemBean);
            } else {
                shareItems.add(shareItemBean);
            }
        }

        //积分抵扣
        DiscountItemBean pointBean = discountsBean.getPoint();
        if (pointBean.isEnabled()) {
            CheckOutItemBean shareItemBean = new CheckOutItemBean(CheckOutItemType.POINT, pointBean);
            if (pointBean.isMutex()) {
                mutexItems.add(shareItemBean);
            } else {
                shareItems.add(shareItemBean);
            }
        }

        //加值规则
        DiscountItemBean valueRuleBean = discountsBean.getValueForDevice();
        if (valueRuleBean.isEnabled()) {

            // The mother-card item sits inside the value item's params and gets its own row only
            // while the value item is enabled. It is added before the VALUE row, which
            // packageDiscountItem relies on.
            DiscountItemBean motherCardInfoBean = valueRuleBean.getParams().getMotherCardInfo();
            if (motherCardInfoBean.isEnabled()) {
                CheckOutItemBean shareItemBean = new CheckOutItemBean(CheckOutItemType.MOTHER_CARD, motherCardInfoBean);
                if (motherCardInfoBean.isMutex()) {
                    mutexItems.add(shareItemBean);
                } else {
                    shareItems.add(shareItemBean);
                }
            }
            CheckOutItemBean shareItemBean = new CheckOutItemBean(CheckOutItemType.VALUE, valueRuleBean);
            ValueRuleBean valueRule = valueRuleBean.getParams().getAddValue();
            // When the value item comes back checked, the row's rule is set to the first checked
            // rule, or to the last rule if none is checked. addValue is set only when a checked
            // rule is found.
            if (valueRuleBean.isChecked() && valueRule.getActivityList().size() > 0) {
                //反显当前的加值规则
                for (ValueRuleBean.RuleListBean ruleListBean : valueRule.getActivityList()) {
                    ruleListBean.setDescSpanned(Html.fromHtml(ruleListBean.getGiftTotalDesc()));
                    shareItemBean.setRuleBean(ruleListBean);
                    if (ruleListBean.isChecked()) {
                        shareItemBean.setAddValue(true);    //选中了加值规则
                        break;
                    }
                }
            }
            if (valueRuleBean.isMutex()) {
                mutexItems.add(shareItemBean);
            } else {
                shareItems.add(shareItemBean);
            }
        }
        // update compares the new rows with the current ones by type, and the list listeners
        // rebind them.
        shareList.update(shareItems);
        mutexList.update(mutexItems);

        //刷新优惠金额（计算合计金额、优惠金额、应收合计金额、积分、优惠券等信息）
        this.originPayCash = oilCheckOutDiscount.get().getResult().getPayCash();
        refreshPreferential();

        // isNeedPassWord reads the new oilCheckOutDiscount, so it runs last.
        isNeedPassWord();   //是否需要密码
    }

    /**
     * 刷新优惠金额和应收合计金额
     */
    public void refreshPreferential() {
        // Skipped until a discount reply exists.
        boolean isRefresh = true;
        if (oilCheckOutDiscount.get() == null) isRefresh = false;
        if (isRefresh) {
            // The manual discount counts only when showPreferential is on. Empty text counts as
            // zero.
            String modifyMoney = showPreferential.get() ? preferentialMoney.get() : "0"; //修改的优惠金额
            String useMoney = TextUtils.isEmpty(modifyMoney) ? "0" : modifyMoney;
            // A discount above originPayCash is capped to it. For example, 120 against 100 becomes
            // 100, and needPaid then comes out as 0.
            if (ArithHelper.strcompareTo(useMoney, originPayCash)) {
                useMoney = ArithHelper.stripTrailingZeros(originPayCash);
                preferentialMoney.set(useMoney);    //不能大于应收金额
            }
            // needPaid is originPayCash minus the discount, to two decimals. For example, 100
            // minus 15.5 gives 84.5 in value.
            String needPayStr = ArithHelper.strSub1(originPayCash, useMoney, 2);
            needPaid.set(needPayStr);
            // Payment amounts are reset every time needPaid changes, so any split set by hand in
            // combined mode is lost.
            refreshPayMoney(null);
        }
    }

    /**
     * 设置优惠金额不能大于未优惠前的应收金额
     */
    public void setPreferentialMoney(String newText) {
        // Empty input means zero. Input below zero or above originPayCash is rejected with a toast
        // and leaves preferentialMoney unchanged. Accepted input is rounded to two decimals before
        // needPaid is recomputed.
        String text = TextUtils.isEmpty(newText) ? "0" : newText;
        if (!ArithHelper.strcompareTo2(text, "0")) {
            ToastUtils.showShort("收款优惠不能小于0");
            return;
        }
        if (ArithHelper.strcompareTo(text, originPayCash)) {
            ToastUtils.showShort("收款优惠不能大于应付金额" + originPayCash);
            return;
        }
        preferentialMoney.set(ArithHelper.stripTrailingZeros(ArithHelper.strRound(text, 2)));
        refreshPreferential();
    }

    public void isNeedPassWord() {
        // Only members can need a password. When a member is present, oilCheckOutDiscount must be
        // set.
        boolean needMemberPassword = false;
        GasMemberInfoBean memberInfoBean = memberInfo.get();
        if (memberInfoBean != null) {
            // The coupon and point checks apply only when the member's flags require them. The
            // stored-value checks always apply, comparing both the value item's discount and the
            // mother-card discount with the member's no-secret limit.
            OilCheckOutDiscountBean.DiscountsBean discountsBean = oilCheckOutDiscount.get().getDiscounts();
            // 1.使用积分, 大于0
            // 2.使用优惠券, 大于0
            // 3.使用储值, 超过免密额度
            if ((memberInfoBean.isCouponUsedNeedPwd() && ArithHelper.strcompareTo(discountsBean.getCoupon().getDiscount(), "0"))
                    || (memberInfoBean.isPointConsumeNeedPwd() && ArithHelper.strcompareTo(discountsBean.getPoint().getDiscount(), "0"))
                    || ArithHelper.strcompareTo(discountsBean.getValueForDevice().getDiscount(), memberInfoBean.getMaxValueForNoSecret())
                    || ArithHelper.strcompareTo(discountsBean.getValueForDevice().getParams().getMotherCardInfo().getDiscount(), memberInfoBean.getMaxValueForNoSecret())) {
                needMemberPassword = true;
            }
        }
        // Always posted, so a later reply that needs no password clears an earlier requirement.
        isNeedMemberPassword.setValue(needMemberPassword);
    }

    /**
     * 组装优惠数据
     */
    public void assembleDiscount(boolean isAutoPick) {
        // Reuses the existing request, so coupon selections made by selectCoupon survive. A single
        // consume item for the gun's goods is sent, using the current litres and total money.
        DiscountRequestBean discountBean = discountRequestBean.get() == null ? new DiscountRequestBean() : discountRequestBean.get();
        OilGunBean gasDetail = oilGun.get();
        List<ConsumeItemsBean> ConsumeItemsBeans = new ArrayList<>();
        ConsumeItemsBean consumeItemsBean = new ConsumeItemsBean();
        consumeItemsBean.setGoodsItemGuid(gasDetail.getGoodsItemGuid());
        consumeItemsBean.setNumber(totalLitre.get());
        // The price comes from the gun's unpaid order when there is one, and from the gun
        // otherwise.
        if (gunNoOrder.get() != null) {
            consumeItemsBean.setPrice(gunNoOrder.get().getPrice());
        } else {
            consumeItemsBean.setPrice(gasDetail.getPrice());
        }
        consumeItemsBean.setTotalMoney(totalMoney.get());
        ConsumeItemsBeans.add(consumeItemsBean);
        discountBean.setConsumeItems(ConsumeItemsBeans);
        if (memberInfo.get() != null)
            discountBean.setMemberGuid(memberInfo.get().getMemberGuid());

        discountBean.setAutoPick(isAutoPick);
        // Without auto-pick, the discount choices are rebuilt from both row lists into the reused
        // discounts bean. With auto-pick, discounts is null.
        if (!isAutoPick) {
            DiscountRequestBean.DiscountsBean discountsBean = discountBean.getDiscounts() != null ? discountBean.getDiscounts() : new DiscountRequestBean.DiscountsBean();
            if (shareList.size() > 0) packageDiscountItem(discountsBean, shareList);
            if (mutexList.size() > 0) packageDiscountItem(discountsBean, mutexList);
            discountBean.setDiscounts(discountsBean);
        } else discountBean.setDiscounts(null);
        discountRequestBean.set(discountBean);
    }

    private void packageDiscountItem(DiscountRequestBean.DiscountsBean discountsBean, List<CheckOutItemBean> items) {
        // A new ValueBean per call, shared by the VALUE and MOTHER_CARD rows of this list, so the
        // order in which those rows appear matters.
        DiscountRequestBean.DiscountsBean.ValueBean valueRuleBean = new DiscountRequestBean.DiscountsBean.ValueBean();
        for (CheckOutItemBean checkOutItemBean : items) {   //拆分独立和共用的优惠信息
            DiscountItemBean item = checkOutItemBean.getDiscountItem();
            switch (checkOutItemBean.getType()) {
                // The discount, activity and point beans are rebuilt from the row's flags on every
                // request.
                case DISCOUNT:
                    DiscountRequestBean.DiscountsBean.DiscountBean discountReqBean = new DiscountRequestBean.DiscountsBean.DiscountBean();
                    discountReqBean.setEnabled(item.isEnabled());
                    discountReqBean.setChecked(item.isChecked());
                    discountsBean.setDiscount(discountReqBean);
                    break;
                case ACTIVITY:
                    DiscountRequestBean.DiscountsBean.ActivityBean activityReqBean = new DiscountRequestBean.DiscountsBean.ActivityBean();
                    activityReqBean.setEnabled(item.isEnabled());
                    activityReqBean.setChecked(item.isChecked());
                    discountsBean.setActivity(activityReqBean);
                    break;
                case COUPON:
                    // The coupon bean is kept across requests. A new one starts in auto-select; an
                    // unchecked row clears the chosen coupons and returns to auto-select; a
                    // checked row keeps the list set by selectCoupon.
                    DiscountRequestBean.DiscountsBean.CouponBean couponBean = discountsBean.getCoupon();
                    if (couponBean == null) {       //自动抵扣
                        couponBean = new DiscountRequestBean.DiscountsBean.CouponBean();
                        couponBean.setAutoSelect(true);
                    } else if (!item.isChecked()) {          //取消选中
                        couponBean.setSeleteCouponList(null);
                        couponBean.setAutoSelect(true);
                    }
                    couponBean.setEnabled(item.isEnabled());
                    couponBean.setChecked(item.isChecked());
                    discountsBean.setCoupon(couponBean);
                    break;
                case POINT:
                    DiscountRequestBean.DiscountsBean.PointBean pointBean = new DiscountRequestBean.DiscountsBean.PointBean();
                    pointBean.setEnabled(item.isEnabled());
                    pointBean.setChecked(item.isChecked());
                    discountsBean.setPoint(pointBean);
                    break;
                case VALUE:
                    valueRuleBean.setEnabled(item.isEnabled());
                    // When a picked MOTHER_CARD row came earlier in the list, its checked state
                    // wins over VALUE's own flag. refreshDiscount adds MOTHER_CARD ahead of VALUE
                    // when both are in the same list.
                    if (!valueRuleBean.isIsPickMotherCard()) {  //不是选上次加油凭证才去改该状态
                        valueRuleBean.setChecked(item.isChecked());
                    }
                    if (item.isChecked())
                        valueRuleBean.setPickedAddValueGuid(reSetValueRule ? null : checkOutItemBean.getRuleBean().getRuleGuid());
                    discountsBean.setValue(valueRuleBean);
                    break;
                case MOTHER_CARD:
                    // Picking the mother card also marks the shared value bean as checked.
                    valueRuleBean.setIsPickMotherCard(item.isChecked());
                    if (item.isChecked()) valueRuleBean.setChecked(true);
                    discountsBean.setValue(valueRuleBean);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 结账
     * 1.获取结果信息里面的总优惠数据
     * 2.判断该流程是否需要一卡一密
     */
    public void checkout() {
        // There is nothing to pay without a discount reply.
        if (oilCheckOutDiscount.get() == null) {
            ToastUtils.showShort("没有结账信息");
            return;
        }
        // uPayWay must have been loaded by getUPayWaySetting. Walk-in customers are refused when
        // the setting does not allow them.
        UpayWaySettingBean uPayWaySetting = uPayWay.getValue();
        LogUtils.d("IsAllowNoMemberConsume : " + uPayWaySetting.isAllowNoMemberConsume());
        if (!uPayWaySetting.isAllowNoMemberConsume() && memberInfo.get() == null) {
            ToastUtils.showShort("散客不允许消费");
            return;
        }
        // The reply's result bean is edited in place and sent, so values set here stay on it for a
        // later attempt.
        ResultBean resultBean = oilCheckOutDiscount.get().getResult(); //获取的只有优惠金额数据，缺少其他信息
        if (showPreferential.get()) {   //需要填入优惠金额
            resultBean.setPreferentialMoney("0");
            String preferential = preferentialMoney.get();
            // An empty or zero discount is sent as "0", also after an earlier attempt. Only a
            // positive discount no larger than originPayCash is rounded to two decimals and sent.
            if (!TextUtils.isEmpty(preferential) && ArithHelper.strcompareTo(preferential, "0")) {
                if (ArithHelper.strcompareTo(preferential, originPayCash)) {
                    ToastUtils.showShort("收款优惠不能大于买单金额" + originPayCash);
                    return;
                }
                resultBean.setPreferentialMoney(ArithHelper.strRound(preferential, 2));
            }
        }

        resultBean.setSourceCode(4);    //固定来源
        if (!TextUtils.isEmpty(memo.get())) resultBean.setMeno(memo.get());
        //选了员工
        if (staffIndex.get() >= 0 && staffList.getValue().size() > staffIndex.get())
            resultBean.setDeductStaffGuids(staffList.getValue().get(staffIndex.get()).getGuid());

        // 一卡一密
        if (isNeedMemberPassword.getValue()) {
            // A password is required only when isNeedPassWord asked for one.
            if (TextUtils.isEmpty(password.get())) {
                ToastUtils.showShort("请输入密码");
                return;
            }
            resultBean.setPassword(password.get());
        }

        // Payment ways only matter when something is still due. A zero needPaid goes straight to
        // consume with no payment fields set.
        if (ArithHelper.strcompareTo(needPaid.get(), "0")) {  //应收合计金额>0待支付--需要选支付方式
            PayWayBean cashPayWayBean = null;
            PayWayBean thirdPayWayBean = null;
            PayWayBean otherPayWayBean = null;
            // Collects the checked cash, other and third-party ways. If several third-party ways
            // are checked, only the last one is kept.
            for (PayWayBean payWayBean : payWayList) {
                if (payWayBean.isCheck()) {
                    if (payWayBean.getPayWay() == PayWayEnum.CASH) cashPayWayBean = payWayBean;
                    else if (payWayBean.getPayWay() == PayWayEnum.OTHER) otherPayWayBean = payWayBean;
                    else thirdPayWayBean = payWayBean;  //第三方支付
                }
            }
            if (cashPayWayBean == null && thirdPayWayBean == null && otherPayWayBean == null) {
                LogUtils.d("未选择支付方式");
                return;
            }
            // Adds up the amounts of the chosen ways. For example, cash 30 plus scan 60 gives 90,
            // which is refused below against a needPaid of 100.
            String totalPaidMoney = "0";
            if (cashPayWayBean != null) {   //选择了现金支付
                totalPaidMoney = ArithHelper.strAdd("0", cashPayWayBean.getMoney(), 2);
            }
            if (thirdPayWayBean != null) {
                totalPaidMoney = ArithHelper.strAdd(totalPaidMoney, thirdPayWayBean.getMoney(), 2);
            }
            if (otherPayWayBean != null) {
                totalPaidMoney = ArithHelper.strAdd(totalPaidMoney, otherPayWayBean.getMoney(), 2);
            }

            // The total has to reach needPaid; anything less stops checkout with a toast.
            if (!ArithHelper.strcompareTo3(totalPaidMoney, needPaid.get())) {
                //支付总金额不足
                ToastUtils.showShort("支付金额不足，无法结账");
                return;
            }
            // The bank-card way is marked by the LakalaPosPay third-pay type, which consume checks
            // later to hand off to the card flow. License-plate pay sets its own flag.
            resultBean.setThirdPayType(thirdPayWayBean != null && thirdPayWayBean.getPayWay() == PayWayEnum.BANKCARD
                    ? "LakalaPosPay" : "");
            resultBean.setIsCarPlatePay(thirdPayWayBean != null && thirdPayWayBean.getPayWay() == PayWayEnum.LICENSE_PLATE);
            ResultBean.GasAddValueModelBean gasAddValueModel = resultBean.getGasAddValueModel();
            // A recharge checkout puts the amounts in the add-value model, taking the third-party
            // amount from the third-party way or else from the other way. A plain checkout sets
            // the cash, other and third-party fields separately.
            if (gasAddValueModel != null) { //充值结账
                gasAddValueModel.setThirdPayTypeAddValue(resultBean.getThirdPayType());     //选择支付宝、微信、银行卡等
                gasAddValueModel.setPaidCashAddValue(cashPayWayBean != null ? cashPayWayBean.getMoney() : "0");
                String paidThirdPayAddValue = "0";
                if (thirdPayWayBean != null) {
                    paidThirdPayAddValue = thirdPayWayBean.getMoney();
                } else if (otherPayWayBean != null) {
                    paidThirdPayAddValue = otherPayWayBean.getMoney();
                }
                gasAddValueModel.setPaidThirdPayAddValue(paidThirdPayAddValue);
            } else {
                resultBean.setPaidMoney(cashPayWayBean != null ? cashPayWayBean.getMoney() : "0");
                resultBean.setPaidOther(otherPayWayBean != null ? otherPayWayBean.getMoney() : "0");
                resultBean.setOtherPayType(otherPayWayBean != null ? otherPayWayBean.getName() : null);
                resultBean.setPaidThirdPay(thirdPayWayBean != null ? thirdPayWayBean.getMoney() : "0");
            }
            if (thirdPayWayBean != null) {
                switch (thirdPayWayBean.getPayWay()) {
                    case BANKCARD:
                        break;
                    case SCAN:
                        // Scan pay needs a dynamic id. Without one, the view is asked to open the
                        // scanner and consume is not called.
                        if (TextUtils.isEmpty(resultBean.getDynamicId())) {
                            openScan.setValue(true);
                            return;
                        }
                        break;
                    case LICENSE_PLATE:
                        // License-plate pay uses the member's plate number as the dynamic id.
                        // refreshPayWay only offers this way when a member is present.
                        resultBean.setDynamicId(Objects.requireNonNull(memberInfo.get()).getLicensePlateNo());  //选中车牌付
                        break;
                    default:
                        break;
                }
            }
        }

        consume(resultBean);
    }

    /**
     * 消费请求
     */
    private void consume(ResultBean resultBeanParam) {
        model.consume(resultBeanParam, new ViewModelResultBack<JsonMessage<CheckOutResultBean>>() {
            @Override
            public void onSuccess(JsonMessage<CheckOutResultBean> response) {
                if (response.isSuccess()) {
                    CheckOutResultBean result = response.getData();
                    switch (result.getStatus()) {
                        // A failure shows its reason and then falls through to post the result, as
                        // a success does.
                        case STATUS_FAIL:       //刷新数据，调用加油
                            showFailToast(result.getFailReason());
                        case STATUS_SUCCEED:    //关闭界面
                            checkOutResult.setValue(result);
                            break;
                        case STATUS_WAITING:    //轮询
                            // A waiting result without an order number is dropped without a
                            // message.
                            if (TextUtils.isEmpty(result.getOrderno())) return;
                            // Bank-card payments are handed to the view through bankCardPayInfo
                            // instead of being polled here; getPosOrderStatus is the public poll
                            // for that path.
                            if ("LakalaPosPay".equals(resultBeanParam.getThirdPayType())) {
                                Map<String, String> map = new HashMap<>();
                                map.put("orderno", result.getOrderno());
                                ResultBean.GasAddValueModelBean gasAddValueModel = resultBeanParam.getGasAddValueModel();
                                if (gasAddValueModel != null) {
                                    String paidThirdPay = gasAddValueModel.getPaidThirdPayAddValue();
                                    // For a recharge, the card amount falls back to the result's
                                    // payCash when no third-party amount was set.
                                    if (TextUtils.isEmpty(paidThirdPay)) {
                                        paidThirdPay = resultBeanParam.getPayCash();
                                    }
                                    map.put("paidThirdPay", paidThirdPay);
                                } else {
                                    map.put("paidThirdPay", resultBeanParam.getPaidThirdPay());
                                }
                                bankCardPayInfo.setValue(map);
                            } else getOrderStatus(result.getOrderno(), 1);
                            break;
                        default:
                            break;
                    }
                } else showFailToast(response.getMessage());
            }

            @Override
            public void onFailure(JsonMessage<CheckOutResultBean> response) {
            }
        });
    }

    /**
     * 轮询订单结账结果
     */
    private void getOrderStatus(String orderno, int count) {
        // Stops after five queries (counts 1 to 5) with a failure toast. Each waiting reply asks
        // for the next count straight away, with no delay in between.
        if (count > 5) {
            showFailToast("查询订单失败");
            return;
        }
        model.getGasOrderStatus(orderno, new ViewModelResultBack<JsonMessage<CheckOutResultBean>>() {
            @Override
            public void onSuccess(JsonMessage<CheckOutResultBean> response) {
                if (response.isSuccess()) {
                    CheckOutResultBean result = response.getData();
                    switch (result.getStatus()) {
                        // A cancelled order only shows its reason. Success and failure are both
                        // posted for the view.
                        case STATUS_CANCEL:     //订单取消退款，刷新数据加油/关闭当前界面
                            showFailToast(result.getFailReason());
                            break;
                        case STATUS_WAITING:    //轮询
                            getOrderStatus(orderno, count + 1);
                            break;
                        case STATUS_SUCCEED:
                        case STATUS_FAIL:       //支付失败，刷新数据加油
                            checkOutResult.setValue(result);
                            break;
                        default:
                            break;
                    }
                } else showFailToast(response.getMessage());
            }

            @Override
            public void onFailure(JsonMessage<CheckOutResultBean> response) {
            }
        });
    }

    /**
     * 轮询银行卡结账结果
     */
    public void getPosOrderStatus(String orderno, int count) {
        // The same five-query poll for bank-card orders, run through model.getPosOrderStatus.
        if (count > 5) {
            showFailToast("银行卡查询订单失败");
            return;
        }
        model.getPosOrderStatus(orderno, new ViewModelResultBack<JsonMessage<CheckOutResultBean>>() {
            @Override
            public void onSuccess(JsonMessage<CheckOutResultBean> response) {
                if (response.isSuccess()) {
                    CheckOutResultBean result = response.getData();
                    switch (result.getStatus()) {
                        // A cancelled card order only shows its reason. Success and failure are
                        // posted.
                        case STATUS_CANCEL:     //订单取消退款，刷新数据加油/关闭当前界面
                            showFailToast(result.getFailReason());
                            break;
                        case STATUS_WAITING:    //轮询
                            getPosOrderStatus(orderno, count + 1);
                            break;
                        case STATUS_SUCCEED:
                        case STATUS_FAIL:       //支付失败，刷新数据加油
                            checkOutResult.setValue(result);
                            break;
                        default:
                            break;
                    }
                } else showFailToast(response.getMessage());
            }

            @Override
            public void onFailure(JsonMessage<CheckOutResultBean> response) {
            }
        });
    }

    private void showFailToast(String message) {
        // Clears the dynamic id on the pending result, so a repeated checkout with scan pay opens
        // the scanner again instead of reusing the old id.
        OilCheckOutDiscountBean discountBean = oilCheckOutDiscount.get();
        if (discountBean != null) {
            discountBean.getResult().setDynamicId(null);
        }
        ToastUtils.showShort(message);
    }

    /**
     * 获取员工数据
     */
    public void getStaffData() {
        // Fills staffList for the staff picker. checkout uses staffIndex into this list.
        model.getStaffData(new ResultBack<JsonMessage<List<StaffBean>>>() {
            @Override
            public void onFailure(JsonMessage<List<StaffBean>> response) {
            }

            @Override
            public void onSuccess(JsonMessage<List<StaffBean>> response) {
                if (response.isSuccess()) {
                    staffList.setValue(response.getData());
                } else
                    ToastUtils.showShort(response.getMessage());
            }
        });
    }

    /**
     * 平台微信、支付宝、移动(小微UPay)支付功能支持
     */
    public void getUPayWaySetting() {
        model.getUpayWaySetting(new ResultBack<JsonMessage<UpayWaySettingBean>>() {
            @Override
            public void onFailure(JsonMessage<UpayWaySettingBean> response) {
                // A transport failure only shows the message, and uPayWay stays unset.
                ToastUtils.showShort(response.getMessage());
            }

            @Override
            public void onSuccess(JsonMessage<UpayWaySettingBean> response) {
                // Applies the setting. The manual discount is shown only when the setting allows
                // changing the total, and is zeroed otherwise. Then the payment ways and amounts
                // are rebuilt.
                if (response.isSuccess()) {
                    uPayWay.setValue(response.getData());
                    showPreferential.set(response.getData() != null && response.getData().isIsModifyTotalMoney());
                    if (!showPreferential.get()) preferentialMoney.set("0");
                    refreshPayWay();
                    refreshPreferential();
                } else ToastUtils.showShort(response.getMessage());
            }
        });
    }

    public void refreshPayWay() {
        UpayWaySettingBean paySetting = uPayWay.getValue();
        // Rebuilds the payment ways in a fixed order: license plate, mobile, cash, bank card,
        // other.
        if (paySetting == null) return;
        payWayList.clear();
        GasMemberInfoBean memberInfoBean;
        //车牌支付只对会员开放
        if ((memberInfoBean = memberInfo.get()) != null && memberInfoBean.getAuthInfo() != null && memberInfoBean.isIsBindingCard()) {
            // License-plate pay is added once when the member is bound to a card and has a
            // WeChat-authorized entry whose car id equals the member's plate number.
            for (GasMemberInfoBean.AuthInfoBean authInfoBean : memberInfoBean.getAuthInfo()) {
                if (authInfoBean.isIsWechatAuth() && authInfoBean.getCarId().equals(memberInfoBean.getLicensePlateNo())) {
                    payWayList.add(new PayWayBean("车牌付", R.mipmap.licenseplatepay, PayWayEnum.LICENSE_PLATE));
                    break;
                }
            }
        }
        // Any one of the four mobile channels turns on a single scan way.
        if (paySetting.isIsAlipay() || paySetting.isIsWeixinpay() || paySetting.isIsUnionpay() || paySetting.isIsBestpay()) {
            payWayList.add(new PayWayBean("移动支付", R.mipmap.mobilepay, PayWayEnum.SCAN));
        }
        if (paySetting.isIsCashPay()) {
            // Set when cash is allowed; this method never sets it back to false.
            supportCashPay.set(true);
            payWayList.add(new PayWayBean("现金支付", R.mipmap.cashpay, PayWayEnum.CASH));
        }
        int machineModel = App.getInstance().getMachineModel();
        // Bank-card pay is offered only on machine models 3 and 12, and only when the setting
        // allows it.
        if (machineModel == 3 || machineModel == 12) {
            if (paySetting.isIsBankPay())
                payWayList.add(new PayWayBean("银行卡支付", R.mipmap.bankpay, PayWayEnum.BANKCARD));
        }
        if (paySetting.isOtherPay()) {
            payWayList.add(new PayWayBean("其他支付", R.mipmap.otherpay, PayWayEnum.OTHER));
            // The other-pay names are a comma-separated list. More than one name makes OTHER ask
            // for a sub-type. With no names, the previous list is kept.
            String otherPayNames = paySetting.getOtherPayNames();
            LogUtils.d("OtherNameOnConsume : " + otherPayNames);
            if (!TextUtils.isEmpty(otherPayNames)) {
                String[] otherPay = otherPayNames.split(",");
                if (otherPay != null) {
                    otherPayTypeList.clear();
                    otherPayTypeList.addAll(Arrays.asList(otherPay));
                }
            }
        }
        // needPaid starts at "0", so the amounts are reset here as well.
        if (needPaid.get() != null) {
            refreshPayMoney(null);  //重置支付金额
        }
    }

    private void disMissDialog() {
        // Hides the loading dialog; ViewModelResultBack calls this after each request.
        dialog.setValue(new DialogBean(false));
    }

    /**
     * 选择一组优惠等
     */
    public void selectCoupon(List<CouponListBean> selectCouponList) {
        // Needs an earlier request built without auto-pick, so that discounts and its coupon bean
        // exist. The used-coupon list is built from checked coupons with their selected counts. An
        // empty list switches back to auto-select and unchecks the coupon.
        DiscountRequestBean discountRequest = discountRequestBean.get();
        DiscountRequestBean.DiscountsBean.CouponBean couponBean = discountRequest.getDiscounts().getCoupon();
        List<CouponUseItem> selectedCouponItems = new ArrayList<>();
        for (CouponListBean item : selectCouponList) {
            if (item.isChecked()) {
                CouponUseItem couponUseItem = new CouponUseItem();
                couponUseItem.setCouponSendNoteGuid(item.getCouponSendNoteGuid());
                couponUseItem.setUseCount(item.getSelectedNumber());
                selectedCouponItems.add(couponUseItem);
            }
        }
        couponBean.setSeleteCouponList(selectedCouponItems);
        couponBean.setAutoSelect(selectedCouponItems.size() == 0);
        couponBean.setChecked(selectedCouponItems.size() != 0);
        // The trial reply goes to tempCouponDiscount rather than refreshMemberData, which leaves
        // oilCheckOutDiscount and the rows untouched.
        model.getGasPayInfoV2(discountRequest, new ViewModelResultBack<JsonMessage<OilCheckOutDiscountBean>>() {
            @Override
            public void onSuccess(JsonMessage<OilCheckOutDiscountBean> response) {
                if (response.isSuccess()) {
                    tempCouponDiscount.setValue(response.getData());
                } else {
                    ToastUtils.showShort(response.getMessage());
                    // On rejection the previous trial value is posted again, so observers still
                    // get a callback.
                    tempCouponDiscount.setValue(tempCouponDiscount.getValue());
                }
            }

            @Override
            public void onFailure(JsonMessage<OilCheckOutDiscountBean> response) {
            }
        });
    }

    /**
     * 获取会员动态密码
     * 扫描条形码用于二维码支付功能
     */
    public void getDynamicPassword() {
        // Members only. Success changes no state here, and a rejected reply shows its message.
        if (memberInfo.get() == null) return;
        model.getDynamicPassword(memberInfo.get().getMemberGuid(), new ViewModelResultBack<JsonMessage<String>>() {
            @Override
            public void onSuccess(JsonMessage<String> response) {
                if (!response.isSuccess()) ToastUtils.showShort(response.getMessage());
            }

            @Override
            public void onFailure(JsonMessage<String> response) {
            }
        });
    }

    /**
     * Callbacks from discount rows. The first argument of onClick is passed on as the enabled flag
     * of discountTypeClick.
     */
    public interface OnItemClickListener {
        void onClick(boolean isChecked, CheckOutItemType type);

        void couponDetail();

        void discountDetail();

        void activityDetail();

        void onValueRuleClick(int index);
    }

    /**
     * Callbacks from payment rows, for taps on the whole row and taps on its amount.
     */
    public interface OnPayWayClickListener<T> {
        void onItemClick(View buttonView, T item);

        void onInputClick(View buttonView, T item);
    }

    /**
     * Server callback that shows the loading dialog when the notice asks for it and dismisses it
     * in onAfter. As an inner class it posts to this view model's dialog.
     */
    public abstract class ViewModelResultBack<T> extends ResultBack<T> {
        @Override
        public void onBefore(Request request, AsyncNoticeBean asyncNoticeBean) {
            super.onBefore(request, asyncNoticeBean);
            // The dialog is shown only when the notice has isShow set; the message comes from the
            // notice.
            if (asyncNoticeBean.isShow())
                dialog.setValue(new DialogBean(true, asyncNoticeBean.getMessage()));
        }

        @Override
        public void onAfter() {
            super.onAfter();
            disMissDialog();
        }
    }
}
