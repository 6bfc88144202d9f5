package com.draderel.busines.licenseplatepayment;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.draderel.busines.hardwarefactory.lakala.LakalaPosFactory;
import com.draderel.busines.licenseplatepayment.bean.CouponDetailBean;
import com.draderel.busines.licenseplatepayment.bean.GasConsumeBean;
import com.draderel.busines.licenseplatepayment.bean.GasMemberInfoBean;
import com.draderel.busines.licenseplatepayment.bean.GasResultBean;
import com.draderel.busines.licenseplatepayment.bean.MemberDiscountBean;
import com.draderel.busines.licenseplatepayment.bean.OilGasPayInfoBean;
import com.draderel.busines.licenseplatepayment.bean.OilGunBean;
import com.draderel.busines.licenseplatepayment.bean.OilValueRuleBean;
import com.draderel.busines.licenseplatepayment.bean.StaffBean;
import com.draderel.busines.licenseplatepayment.bean.ValueGasDecreaseBean;
import com.draderel.commonmodule.activity.App;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.utils.ArithHelper;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.ResultBack;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.communication.bean.JsonParse;
import com.draderel.commonmodule.sortlistview.ClearEditText;
import com.draderel.commonmodule.utils.LogUtils;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.easystore.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LicensePlateCheckoutAct extends BaseActivity implements TabLayout.OnTabSelectedListener {
    @BindView(R.id.checkout_cb_child)
    CheckBox cbChild;
    @BindView(R.id.checkout_cb_coupon)
    CheckBox cbCoupon;
    @BindView(R.id.checkout_cb_mother)
    CheckBox cbMother;
    @BindView(R.id.checkout_cb_mutex_child)
    CheckBox cbMutexChild;
    @BindView(R.id.checkout_cb_mutex_coupon)
    CheckBox cbMutexCoupon;
    @BindView(R.id.checkout_cb_mutex_mother)
    CheckBox cbMutexMother;
    @BindView(R.id.checkout_cb_mutex_value)
    CheckBox cbMutexValue;
    @BindView(R.id.checkout_cb_value)
    CheckBox cbValue;
    @BindView(R.id.checkout_edt_memo)
    ClearEditText checkoutEdtMemo;
    @BindView(R.id.checkout_tv_child)
    TextView tvChild;
    @BindView(R.id.checkout_tv_mother)
    TextView tvMother;
    @BindView(R.id.checkout_tv_mutex_child)
    TextView tvMutexChild;
    @BindView(R.id.checkout_tv_mutex_mother)
    TextView tvMutexMother;
    @BindView(R.id.checkout_tv_mutex_value)
    TextView tvMutexValue;

    private List<StaffBean> staffBeans;
    private List<CouponDetailBean> couponDetailBeans;
    private OilGunBean oilGunBean;
    private ValueGasDecreaseBean.ValueGasDecreaseItemBean valueGasDecrease;
    private OilValueRuleBean.ActivityListBean selectActivityBean;
    private MemberDiscountBean memberDiscountBean;
    private OilGasPayInfoBean gasPayInfoBean;
    private GasMemberInfoBean gasMemberInfoBean;
    private String oilMemberGuid;//加油会员卡号guid
    private String oilOrderGuid;//自助订单号 guid
    private String oilPrice;
    private String oilTotal;
    private String inputMoney;
    private String preferentialMoney;
    private String needMoney;
    private int staffIndex;
    private GasConsumeBean gasConsumeBean;

    private boolean isValue;
    private boolean isCoupon;
    private boolean isHasMotherCard;
    private boolean isFull;
    private boolean isMutexValue;
    private boolean isMutexCoupon;
    private boolean isMutexFull;

    private String dynamicId;
    private String licensePlateNo;

    /**
     * Fills the payment fields on gasConsumeBean, which setPublicConsumeEntity must have built
     * first with every paid field at "0". When an add-value model is present, the amount due goes
     * into that model, not into the main paid fields. In that case the main PaidThirdPay is forced
     * to "0" so the total check in gasOilConsume still balances.
     */
    private void startPay(int payType) {//1.现金 2.银行卡 3.扫码 4、车牌 5、免密支付
        if (payType == 1) {
            //有加值支付
            if (gasConsumeBean.getGasAddValueModel() != null) {
                gasConsumeBean.getGasAddValueModel().setPaidCashAddValue(needMoney);
            } else {
                //金额支付
                gasConsumeBean.setPaidMoney(needMoney);
                gasConsumeBean.setPreferentialMoney(preferentialMoney);
            }
            gasOilConsume(gasConsumeBean);
        } else if (payType == 2) {
            //LkPay
            if (gasConsumeBean.getGasAddValueModel() != null) {//有加值支付
                gasConsumeBean.setPaidThirdPay("0");
                gasConsumeBean.setThirdPayType("");
                gasConsumeBean.getGasAddValueModel().setPaidThirdPayAddValue(needMoney);
                gasConsumeBean.getGasAddValueModel().setThirdPayTypeAddValue("LakalaPosPay");
            } else {
                gasConsumeBean.setPaidThirdPay(needMoney);
                gasConsumeBean.setPreferentialMoney(preferentialMoney);
                gasConsumeBean.setThirdPayType("LakalaPosPay");
            }
            gasOilConsume(gasConsumeBean);
        } else if (payType == 3) {//扫码,如果dynamicId有值，则为二维码结账，无需跳转到扫码页面扫二维码
            if (gasConsumeBean.getGasAddValueModel() != null) {
                gasConsumeBean.setPaidThirdPay("0");
                if (!TextUtils.isEmpty(dynamicId)) {
                    gasConsumeBean.setDynamicId(dynamicId);
                    // Only WeChat and Alipay codes set the add-value pay type. Any other code
                    // leaves it as it was.
                    if (Utils.isWxPaymentCode(dynamicId)) {
                        gasConsumeBean.getGasAddValueModel().setThirdPayTypeAddValue("weChatPay");
                    } else if (Utils.isAliPaymentCode(dynamicId)) {
                        gasConsumeBean.getGasAddValueModel().setThirdPayTypeAddValue("aliPay");
                    }
                    gasConsumeBean.getGasAddValueModel().setPaidThirdPayAddValue(needMoney);
                    gasOilConsume(gasConsumeBean);
                    return;
                }
            } else {
                gasConsumeBean.setPaidThirdPay(needMoney);
                gasConsumeBean.setPreferentialMoney(preferentialMoney);
                if (!TextUtils.isEmpty(dynamicId)) {
                    gasConsumeBean.setDynamicId(dynamicId);
                    gasOilConsume(gasConsumeBean);
                    return;
                }
            }
            Bundle bundle = new Bundle();
            bundle.putString("needMoney", needMoney);
            bundle.putParcelable("gasConsumeBean", gasConsumeBean);
            switchToActivity(context, LicensePlateScannerPayAct.class, bundle);
        } else if (payType == 4) {//车牌支付
            if (gasConsumeBean.getGasAddValueModel() != null) {//有加值支付
                gasConsumeBean.setPaidThirdPay("0");
                gasConsumeBean.getGasAddValueModel().setThirdPayTypeAddValue("weChatPay");
                gasConsumeBean.getGasAddValueModel().setPaidThirdPayAddValue(needMoney);
            } else {
                gasConsumeBean.setPaidThirdPay(needMoney);
                gasConsumeBean.setPreferentialMoney(preferentialMoney);
            }
            // Plate payment reuses the dynamicId field to carry the licence plate number. With an
            // add-value model present, the add-value pay type is always weChatPay here.
            gasConsumeBean.setCarPlatePay(true);
            gasConsumeBean.setDynamicId(licensePlateNo);
            gasOilConsume(gasConsumeBean);
        } else if (payType == 5) {//免密支付
            gasConsumeBean.setPreferentialMoney(preferentialMoney);
            gasOilConsume(gasConsumeBean);
        }
    }

    /**
     * Validates the assembled order before posting it. A zero total is rejected first, and then
     * the sum of every paid and preferential field must equal getTotalMoney(). Any field left
     * unset by setPublicConsumeEntity or startPay would break this sum, so each of them is seeded
     * with "0".
     */
    private void gasOilConsume(GasConsumeBean gasConsumeBean) {
        LogUtils.d("checkPayInfo:" + new Gson().toJson(gasConsumeBean));
        if (Utils.compareNumer(gasConsumeBean.getTotalMoney(), "0") == 0) {
            ShowToast("买单金额不能为0，请重新操作");
            return;
        }
        //检验结账金额
        String checkTotal = ArithHelper.add(ArithHelper.add(ArithHelper.add(ArithHelper.add(ArithHelper.add(ArithHelper.add(ArithHelper.add(ArithHelper.add(ArithHelper.add(gasConsumeBean.getPaidThirdPay(), gasConsumeBean.getPaidOilDecrease()).toString(),
                gasConsumeBean.getPaidLockOilPrice()).toString(), gasConsumeBean.getPaidCoupon()).toString(), gasConsumeBean.getPaidValue()).toString(),
                gasConsumeBean.getPaidPoint()).toString(), gasConsumeBean.getPaidFullCut()).toString(),
                gasConsumeBean.getPaidDiscount()).toString(), gasConsumeBean.getPaidMoney()).toString(),
                gasConsumeBean.getPreferentialMoney()).toString();
        LogUtils.d("checkTotal：" + checkTotal + "    gasConsumeBean.getTotalMoney()：" + gasConsumeBean.getTotalMoney());
        // The comparison goes through Utils.compareNumer on the decimal strings, not
        // String.equals, so "10" and "10.00" count as equal. For example, with a total of 100, a
        // coupon of 20 and cash of 80, the check passes. If the cash is left at "0", the check
        // fails and nothing is posted.
        if (Utils.compareNumer(gasConsumeBean.getTotalMoney(), checkTotal) != 0) {
            ShowToast("结账金额计算有误，请返回重新操作");
            return;
        }
        String jsonString = JsonParse.toJsonString(gasConsumeBean);
        showDialoge("生成订单中", false);
        OkHttpClientManager.getInstance().postAsync("GasStationPlugin/GasConsume", jsonString,
                new ResultBack<JsonMessage<GasResultBean>>() {
                    @Override
                    public void onFailure(JsonMessage<GasResultBean> result) {
                        dissMissDialoge();
                        ShowToast(result.getMessage());
                    }

                    @Override
                    public void onSuccess(JsonMessage<GasResultBean> result) {
                        if (result.isSuccess()) {
                            GasResultBean gasResultBean = result.getData();
                            switch (gasResultBean.getStatus()) {
                                case -1:
                                    goToNotice(gasResultBean);
                                    break;
                                case 1:
                                    goToNotice(gasResultBean);
                                    break;
                                // Status 0 means the order was created but is not settled yet. A
                                // bank card payment hands off to the POS terminal with the amount
                                // from whichever field carried it, the main field or the add-value
                                // field. Every other type polls the order status instead.
                                case 0:
                                    // With no order number there is nothing to pay or poll, so
                                    // this returns quietly. The progress dialog shown before the
                                    // request is left up on this path.
                                    if (TextUtils.isEmpty(gasResultBean.getOrderno())) {
                                        return;
                                    }
                                    // This calls equals on getThirdPayType(), so it relies on
                                    // setPublicConsumeEntity having set it to "" rather than null.
                                    // The same holds for the getThirdPayTypeAddValue() check on
                                    // the next branch. An add-value model that never went through
                                    // a payType 2, 3 or 4 branch may leave that value unset.
                                    if (gasConsumeBean.getThirdPayType().equals("LakalaPosPay")) {
                                        goToBankPay(gasResultBean.getOrderno(), gasConsumeBean.getPaidThirdPay());
                                        return;
                                    } else if (gasConsumeBean.getGasAddValueModel() != null && gasConsumeBean.getGasAddValueModel().getThirdPayTypeAddValue().equals("LakalaPosPay")) {
                                        goToBankPay(gasResultBean.getOrderno(), gasConsumeBean.getGasAddValueModel().getPaidThirdPayAddValue());
                                        return;
                                    }
                                    getOrderStatus(gasResultBean.getOrderno(), 1);
                                    break;
                                default:
                                    goToNotice(gasResultBean);
                                    break;
                            }
                        } else {
                            dissMissDialoge();
                            showMsg(result.getMessage());
                        }
                    }
                }, new AsyncNoticeBean(true, "", this), this);
    }

    /**
     * Rebuilds gasConsumeBean from the current screen state. It needs oilGunBean, gasPayInfoBean
     * and a valid staffIndex, which checkPayInfo checks except for oilGunBean. It ends by zeroing
     * the cash, third-party and preferential fields so that startPay can fill exactly one path.
     */
    private void setPublicConsumeEntity() {
        gasConsumeBean = new GasConsumeBean();
        if (gasMemberInfoBean != null) {
            // Mother-card value is used only when the member has a mother card and either mother
            // checkbox is ticked. That gives ValuePaidType "1".
            if (isHasMotherCard && (cbMother.isChecked() || cbMutexMother.isChecked())) {
                gasConsumeBean.setPaidValueMemberGuid(gasMemberInfoBean.getMotherCardInfo().getMotherCardGuid());
                gasConsumeBean.setValuePaidType("1");
            } else {
                gasConsumeBean.setPaidValueMemberGuid(!TextUtils.isEmpty(oilMemberGuid) ? oilMemberGuid : gasMemberInfoBean.getMemberGuid());
                // Type "3" means a different oil-member card pays for this member, and "2" means
                // the member's own card pays. This calls equals on oilMemberGuid, so oilMemberGuid
                // must not be null whenever a member is present.
                gasConsumeBean.setValuePaidType(!oilMemberGuid.equals(gasMemberInfoBean.getMemberGuid()) ? "3" : "2");
            }
            gasConsumeBean.setMemberGuid(gasMemberInfoBean.getMemberGuid());
        }

        gasConsumeBean.setGunGuid(oilGunBean.getGoodsItemOilGunGuid());
        // The full-cut activity comes from either the normal or the mutex discount compose,
        // depending on which is applied. If neither is applied, the activity is sent as empty.
        if (isFull) {
            gasConsumeBean.setActivityGuid(gasPayInfoBean.getDiscountCompose().getActivityDiscount().getActivityGuid());
        } else if (isMutexFull) {
            gasConsumeBean.setActivityGuid(gasPayInfoBean.getMutexCompose().getActivityDiscount().getActivityGuid());
        } else {
            gasConsumeBean.setActivityGuid("");
        }
        //设置消费金额的锁价差值、固定差值
        gasConsumeBean.setPaidOilDecrease("0");
        gasConsumeBean.setPaidLockOilPrice("0");
        List<GasConsumeBean.ValueGasDecreaseListBean> valueGasDecreaseListBeans = new ArrayList<>();
        // An empty label counts as "0", so an unused value line never enables the decrease list.
        String motherValue = TextUtils.isEmpty(tvMother.getText().toString().trim()) ? "0" : tvMother.getText().toString().trim();
        String childValue = TextUtils.isEmpty(tvChild.getText().toString().trim()) ? "0" : tvChild.getText().toString().trim();
        String otherValue = TextUtils.isEmpty(tvMutexValue.getText().toString().trim()) ? "0" : tvMutexValue.getText().toString().trim();
        String otherMotherValue = TextUtils.isEmpty(tvMutexMother.getText().toString().trim()) ? "0" : tvMutexMother.getText().toString().trim();
        String otherChildValue = TextUtils.isEmpty(tvMutexChild.getText().toString().trim()) ? "0" : tvMutexChild.getText().toString().trim();
        //使用了加值，则上送值
        if (valueGasDecrease != null && ((isValue && cbValue.isChecked() && !isHasMotherCard)
                || (isValue && cbMother.isChecked() && Utils.compareNumer(motherValue, "0") > 0)
                || (isValue && cbChild.isChecked() && Utils.compareNumer(childValue, "0") > 0)
                || (isMutexValue && cbMutexValue.isChecked() && Utils.compareNumer(otherValue, "0") > 0)
                || (isMutexValue && cbMutexMother.isChecked() && Utils.compareNumer(otherMotherValue, "0") > 0)
                || (isMutexValue && cbMutexChild.isChecked() && Utils.compareNumer(otherChildValue, "0") > 0))) {
            gasConsumeBean.setPaidOilDecrease(valueGasDecrease.getPaidOilDecrease());
            gasConsumeBean.setPaidLockOilPrice(valueGasDecrease.getPaidLockOilPrice());
            for (ValueGasDecreaseBean.ValueGasDecreaseItemBean.ValueGasDecreaseListBean valueGasDecreaseListBean : valueGasDecrease.getValueGasDecreaseList()) {
                GasConsumeBean.ValueGasDecreaseListBean valueGasDecreaseList = new GasConsumeBean.ValueGasDecreaseListBean();
                valueGasDecreaseList.setMemberValueNoteGuid(valueGasDecreaseListBean.getMemberValueNoteGuid());
                valueGasDecreaseList.setActivityAddValueGuid(valueGasDecreaseListBean.getActivityAddValueGuid());
                valueGasDecreaseList.setMemberGuid(valueGasDecreaseListBean.getMemberGuid());
                valueGasDecreaseList.setOilDecreaseType(valueGasDecreaseListBean.getOilDecreaseType());
                valueGasDecreaseList.setOilDecreaseValue(valueGasDecreaseListBean.isOilDecreaseValue());
                valueGasDecreaseList.setDecraseValue(valueGasDecreaseListBean.getDecraseValue());
                valueGasDecreaseList.setPerLiterDecrease(valueGasDecreaseListBean.getPerLiterDecrease());
                valueGasDecreaseList.setNumber(valueGasDecreaseListBean.getNumber());
                valueGasDecreaseList.setOldPrice(valueGasDecreaseListBean.getOldPrice());
                valueGasDecreaseList.setPrice(valueGasDecreaseListBean.getPrice());
                valueGasDecreaseList.setPreferentialMoney(valueGasDecreaseListBean.getPreferentialMoney());
                valueGasDecreaseListBeans.add(valueGasDecreaseList);
            }
            gasConsumeBean.setValueGasDecreaseList(valueGasDecreaseListBeans);
        }
        //设置各种类型的优惠金额
        gasConsumeBean.setPaidCoupon(getDeductValueByDeductType(2));
        gasConsumeBean.setPaidValue(getDeductValueByDeductType(16));
        gasConsumeBean.setPaidPoint(getDeductValueByDeductType(8));
        gasConsumeBean.setPaidFullCut(getDeductValueByDeductType(1));
        gasConsumeBean.setPaidDiscount(getDeductValueByDeductType(4));
        gasConsumeBean.setTotalMoney(inputMoney);
        if (!TextUtils.isEmpty(oilOrderGuid)) {
            gasConsumeBean.setOilOrderGuid(oilOrderGuid);
        }
        // Depends on checkPayInfo having rejected staffIndex -1 and a null staff list.
        gasConsumeBean.setDeductStaffGuids(staffBeans.get(staffIndex).getGuid());
        //设置优惠券guid
        if (couponDetailBeans != null && ((isCoupon && cbCoupon.isChecked()) || isMutexCoupon && cbMutexCoupon.isChecked())) {
            List<GasConsumeBean.UseCouponItemBean> useCouponItemBeans = new ArrayList<>();
            for (CouponDetailBean couponDetailBean : couponDetailBeans) {
                GasConsumeBean.UseCouponItemBean useCouponItemBean = new GasConsumeBean.UseCouponItemBean();
                useCouponItemBean.setCouponSendNoteGuid(couponDetailBean.getCouponSendNoteGuid());
                useCouponItemBean.setCouponGuid(couponDetailBean.getCouponGuid());
                useCouponItemBean.setValue(couponDetailBean.getValue());
                useCouponItemBean.setName(couponDetailBean.getCouponName());
                useCouponItemBean.setNumber(couponDetailBean.getNumber());
                useCouponItemBeans.add(useCouponItemBean);
            }
            gasConsumeBean.setUseCouponItem(useCouponItemBeans);
        } else {
            gasConsumeBean.setUseCouponItem(null);
        }
        //设置加油商品的信息
        GasConsumeBean.GasItemBean gasItem = new GasConsumeBean.GasItemBean();
        gasItem.setGoodsItemGuid(oilGunBean.getGoodsItemGuid());
        gasItem.setNumber(oilTotal);
        gasItem.setPrice(oilPrice);
        gasItem.setIsBargain(false);
        // Without member discount info, there is no per-litre discount and no discount or points
        // on a bargain price.
        if (memberDiscountBean == null) {//没有会员不能打折
            gasItem.setDiscountPerLiter("0");
            gasItem.setAllowBargainDiscount(false);
            gasItem.setAllowBargainPoint(false);
        } else {
            gasItem.setDiscountPerLiter(memberDiscountBean.getDiscountPerLiter());
            gasItem.setAllowBargainDiscount(memberDiscountBean.isAllowBargainDiscount());
            gasItem.setAllowBargainPoint(memberDiscountBean.isAllowBargainPoint());
        }
        // Without point-discount parameters, neutral zero or empty values are sent, with mode 0.
        if (gasPayInfoBean.getPointDiscountParameter() == null) {
            gasItem.setPointDiscountRuleGuid("");
            gasItem.setDiscountRate("0");
            gasItem.setPointRate("0");
            gasItem.setPointPerLiter("0");
            gasItem.setDiscountMode(0);
        } else {
            gasItem.setPointDiscountRuleGuid(gasPayInfoBean.getPointDiscountParameter().getPointDiscountRuleGuid());
            gasItem.setPointPerLiter(gasPayInfoBean.getPointDiscountParameter().getPointPerLiter());
            gasItem.setDiscountRate(gasPayInfoBean.getPointDiscountParameter().getDiscountRate());
            gasItem.setPointRate(gasPayInfoBean.getPointDiscountParameter().getPointRate());
            gasItem.setDiscountMode(gasPayInfoBean.getPointDiscountParameter().getDiscountMode());
        }

        gasConsumeBean.setGasItem(gasItem);
        //加值支付
        if (selectActivityBean != null && selectActivityBean.isSelected()) {
            GasConsumeBean.GasAddValueModelBean gasAddValueModelBean = new GasConsumeBean.GasAddValueModelBean();
            gasAddValueModelBean.setAddValueRuleGuid(selectActivityBean.getRuleGuid());
            gasAddValueModelBean.setMemberGuid(gasConsumeBean.getPaidValueMemberGuid());
            gasAddValueModelBean.setDeductStaffGuids(gasConsumeBean.getDeductStaffGuids());
            gasAddValueModelBean.setValueAddFirstTime(selectActivityBean.getValuePlus());
            gasConsumeBean.setGasAddValueModel(gasAddValueModelBean);
        }
        gasConsumeBean.setMeno(checkoutEdtMemo.getText().toString());
        gasConsumeBean.setPassword("");
        gasConsumeBean.setPaidThirdPay("0");
        gasConsumeBean.setThirdPayType("");
        gasConsumeBean.setPaidMoney("0");
        gasConsumeBean.setPreferentialMoney("0");
    }

    /**
     * Runs before setPublicConsumeEntity. It guards the staff lookup, the gasPayInfoBean
     * dereferences, and a zero litre quantity.
     */
    private boolean checkPayInfo() {
        if (staffIndex == -1 || staffBeans == null) {
            ShowToast("请先选择员工后再重新操作");
            return false;
        }
        if (gasPayInfoBean == null) {
            ShowToast("未获取到支付信息");
            return false;
        }
        if (Utils.compareNumer(oilTotal, "0") == 0) {
            ShowToast("加油升数不能为0");
            return false;
        }
        return true;
    }

    /**
     * Machine model 12 uses the Newland flow and model 3 uses the Lakala flow. Any other model
     * starts no bank payment.
     */
    private void goToBankPay(String orderNo, String money) {
        int machineModel = App.getInstance().getMachineModel();
        switch (machineModel) {
            case 12:
                newlandBankPay(orderNo, money);
                break;
            case 3:
                lakalaBankPay(orderNo, money);
                break;
        }
    }

    /**
     * Launches the Lakala POS payment app, and the result comes back through onActivityResult with
     * LAKALA_BANKPAY. The amount is passed as the string that was given, and the timestamp is the
     * local time in yyyyMMddHHmmss format.
     */
    private void lakalaBankPay(String orderNo, String money) {
        Intent intent = new Intent();
        ComponentName componentName = new ComponentName("com.lkl.cloudpos.payment", "com.lkl.cloudpos.payment.activity.MainMenuActivity");
        Bundle bundle = new Bundle();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        Date curDate = new Date();
        bundle.putString("proc_tp", "00");//消费
        bundle.putString("amt", money);//金额
        bundle.putString("msg_tp", "0200");
        bundle.putString("appid", "com.draderel.androidvpos");//apk对应的包名
        bundle.putString("time_stamp", formatter.format(curDate));// 请求支付实际时间
        System.out.println("orderNo ------->>>> = " + orderNo);
        bundle.putString("order_no", orderNo);//订单号
        intent.setComponent(componentName);
        bundle.putString("pay_tp", "0");
        bundle.putString("proc_cd", "000000");
        bundle.putString("order_info", "拉卡拉银行卡支付");
        intent.putExtras(bundle);
        startActivityForResult(intent, LakalaPosFactory.LAKALA_BANKPAY);
    }
}
