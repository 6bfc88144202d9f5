package com.draderel.busines.licenseplatepayment;

import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.tabs.TabLayout;
import com.draderel.busines.licenseplatepayment.adapter.OilValueRuleListAdapter;
import com.draderel.busines.licenseplatepayment.bean.GasMemberInfoBean;
import com.draderel.busines.licenseplatepayment.bean.OilGasPayInfoBean;
import com.draderel.busines.licenseplatepayment.bean.OilGunBean;
import com.draderel.busines.licenseplatepayment.bean.OilValueRuleBean;
import com.draderel.busines.licenseplatepayment.bean.ValueGasDecreaseBean;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.utils.ArithHelper;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.view.MoneyKeyBoardView;
import com.draderel.commonmodule.view.OilKeyBoardView;
import com.draderel.easystore.R;

public class LicensePlateCheckoutAct extends BaseActivity implements TabLayout.OnTabSelectedListener{
    @BindView(R.id.checkout_img_head)
    SimpleDraweeView checkoutImgHead;
    @BindView(R.id.checkout_edt_preferential)
    EditText checkoutEdtPreferential;
    @BindView(R.id.checkout_ll_mutex_deduct_coupon)
    LinearLayout llMutexDeductCoupon;
    @BindView(R.id.oil_checkout_btn_checkout)
    Button btnCheckout;
    @BindView(R.id.oil_checkout_recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.oil_checkout_recyclerview_mutex)
    RecyclerView recyclerviewMutex;
    @BindView(R.id.checkout_tv_name)
    TextView tvName;
    @BindView(R.id.checkout_tv_cardid)
    TextView tvCardid;
    @BindView(R.id.checkout_tv_membergroup_title)
    TextView tvMembergroupTitle;
    @BindView(R.id.checkout_tv_mutex_membergroup_title)
    TextView tvMutexMembergroupTitle;
    @BindView(R.id.checkout_tv_mutex_full)
    TextView tvMutexFull;
    @BindView(R.id.checkout_tv_mutex_coupon)
    TextView tvMutexCoupon;
    @BindView(R.id.checkout_tv_mutex_child)
    TextView tvMutexChild;
    @BindView(R.id.checkout_rl_mutex_membergroup_item)
    RelativeLayout rlMutexMembergroupItem;
    @BindView(R.id.checkout_rl_mutex_full_item)
    RelativeLayout rlMutexFullItem;
    @BindView(R.id.checkout_rl_mutex_value_item)
    RelativeLayout rlMutexValueItem;
    @BindView(R.id.checkout_rl_mutex_point_item)
    RelativeLayout rlMutexPointItem;
    @BindView(R.id.checkout_rl_mutex_coupon_item)
    RelativeLayout rlMutexCouponItem;
    @BindView(R.id.checkout_rl_mutex_mother_item)
    RelativeLayout rlMutexMotherItem;
    @BindView(R.id.checkout_rl_mutex_child_item)
    RelativeLayout rlMutexChildItem;
    private OilKeyBoardView oilKeyBoardView;
    private MoneyKeyBoardView moneyKeyBoardView;
    private OilGunBean oilGunBean;

    private String inputMoney, oilTotal, oilPrice;//输入的金额，升数，单价

    private GasMemberInfoBean gasMemberInfoBean;
    private boolean isHasMotherCard;
    private String licensePlateNo;

    private void setMotherValue(boolean isCheckMother){
        int ruleType;
        // Picks rule type 6 when the mother card is checked and 5 otherwise. The stored-value
        // deduction is only queried when something is still owed and the mother card's limit is
        // above 0; in every other case the deduction for that type is set to "0".
        String needPayMoney = getNeedMoneyButValue();
        if (isCheckMother) {
            ruleType = 6;
        } else {
            ruleType = 5;
        }
        // getMotherCardInfo() is used without a null check, so this path assumes a member who has
        // a mother card.
        if (Utils.compareNumer(needPayMoney,"0")>0  && Utils.compareNumer(gasMemberInfoBean.getMotherCardInfo().getLimitValue(),"0")>0){
            getValueGasDecreaseValue(ruleType);
        }else {
            setDeductValue(ruleType,"0");
        }
    }
    /**
     * Rule type 2 shows only the first activity as a fixed "充 X 元" banner. Any other type fills
     * the list through the adapter. The mutex flag decides which of the two parallel layouts is
     * shown and hides the other one.
     */
    private void showRules(boolean isMutex, OilValueRuleBean oilValueRuleBean){
        this.oilValueRuleBean = oilValueRuleBean;
        ruleType = this.oilValueRuleBean.getRuleType();
        final OilValueRuleListAdapter adapter = new OilValueRuleListAdapter(context,this.oilValueRuleBean.getActivityList(),ruleType);
        adapter.setOnItemClickListener(new OilValueRuleListAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, OilValueRuleBean.ActivityListBean activityListBean) {
                selectActivityBean=activityListBean;
                tvMutexSpecialRuleInfo.setVisibility(View.GONE);
                tvSpecialRuleInfo.setVisibility(View.GONE);
                rlMutexSpecialDetail.setVisibility(View.GONE);
                rlSpecialDetail.setVisibility(View.GONE);
                String valueDesc="";
                if (ruleType == 5) {
                    valueDesc = "充值锁油价";
                }else if (ruleType == 4) {
                    valueDesc = "充值每升减";
                }else if (ruleType == 1) {
                    valueDesc = selectActivityBean.getValueDesc() + "...";
                }
                // Deduction query type: 1 or 2 without mutex and 3 or 4 with mutex. The higher
                // value in each pair is used when a mother card exists.
                boolean isMutex_Inner = isMutex;
                if (isMutex_Inner) {//是否互斥
                    if (isHasMotherCard){
                        getValueGasDecreaseValue(4);
                    }else {
                        getValueGasDecreaseValue(3);
                    }
                }else {
                    if (isHasMotherCard){
                        getValueGasDecreaseValue(2);
                    }else {
                        getValueGasDecreaseValue(1);
                    }
                }
                // A selected activity switches the button to recharge-and-pay. Rule type 3 gets no
                // detail line even when selected.
                if (selectActivityBean.isSelected()){
                    if(ruleType!=3){
                        if (isMutex_Inner){
                            tvMutexRuledesc.setText(valueDesc);
                            rlMutexSpecialDetail.setVisibility(View.VISIBLE);
                        }else {
                            tvRuledesc.setText(valueDesc);
                            rlSpecialDetail.setVisibility(View.VISIBLE);
                        }
                    }
                    btnCheckout.setText("充值并买单");
                } else {
                    btnCheckout.setText("立即支付");
                }
            }
        });
        if (isMutex) {//是否互斥
            llRule.setVisibility(View.GONE);
            llMutexRule.setVisibility(View.VISIBLE);
            if(ruleType==2){
                llMutexPublicRules.setVisibility(View.VISIBLE);
                llMutexSpecial.setVisibility(View.GONE);

                // get(0) assumes a type 2 rule always carries at least one activity; an empty list
                // throws here.
                OilValueRuleBean.ActivityListBean valueRuleBean = this.oilValueRuleBean.getActivityList().get(0);
                String title = String.format("充 %s 元", Utils.deductZeroAndPoint(valueRuleBean.getValueAdd()));
                // Offset 2 skips "充 " so that only the amount digits are coloured.
                Utils.setColor(tvMutexRuleTitle, title, 2, Utils.deductZeroAndPoint(valueRuleBean.getValueAdd()).length(), R.color.orangeText);
                // A null discount, or one not greater than 0, is shown as free of charge.
                // Otherwise the fraction is shown in tenths. Example: 0.85 × 10 gives "8.5折".
                tvMutexRuleDesc.setText((valueRuleBean.getDiscount() == null || !ArithHelper.strcompareTo(valueRuleBean.getDiscount(), "0")) ? "立享免单" : "立享" + Utils.deductZeroAndPoint(ArithHelper.mul(valueRuleBean.getDiscount(), "10").toString()) + "折");
            }else {
                llMutexPublicRules.setVisibility(View.GONE);
                llMutexSpecial.setVisibility(View.VISIBLE);

                recyclerviewMutex.setAdapter(adapter);
            }
        }else {
            llRule.setVisibility(View.VISIBLE);
            llMutexRule.setVisibility(View.GONE);
            if(ruleType==2){
                llPublicRules.setVisibility(View.VISIBLE);
                llSpecial.setVisibility(View.GONE);

                OilValueRuleBean.ActivityListBean valueRuleBean = this.oilValueRuleBean.getActivityList().get(0);
                String title = String.format("充 %s 元", Utils.deductZeroAndPoint(valueRuleBean.getValueAdd()));
                Utils.setColor(tvRuleTitle, title, 2, Utils.deductZeroAndPoint(valueRuleBean.getValueAdd()).length(), R.color.orangeText);
                // Unlike the mutex branch, the product is shown without trailing zeros stripped,
                // so 0.8 may display as "8.0折".
                tvRuleDesc.setText((valueRuleBean.getDiscount() == null || !ArithHelper.strcompareTo(valueRuleBean.getDiscount(), "0")) ? "立享免单" : "立享" + ArithHelper.mul(valueRuleBean.getDiscount(), "10") + "折");
            }else {
                llPublicRules.setVisibility(View.GONE);
                llSpecial.setVisibility(View.VISIBLE);

                recyclerview.setAdapter(adapter);
            }
        }
    }
    private OilValueRuleBean oilValueRuleBean;
    private OilValueRuleBean.ActivityListBean selectActivityBean;
    private ValueGasDecreaseBean.ValueGasDecreaseItemBean valueGasDecrease;
    private int ruleType;
    /**
     * Clears the chosen rule and any stored-value result, so that an earlier member's rule cannot
     * leak into the next order, and hides both rule layouts.
     */
    private void initRules(){
        oilValueRuleBean = null;
        selectActivityBean=null;
        valueGasDecrease=null;

        rlSpecialDetail.setVisibility(View.GONE);
        tvPublicRuleInfo.setVisibility(View.GONE);
        tvSpecialRuleInfo.setVisibility(View.GONE);
        llPublicShowRule.setBackground(getResources().getDrawable(R.drawable.bg_public_rules_unselected));
        llRule.setVisibility(View.GONE);

        rlMutexSpecialDetail.setVisibility(View.GONE);
        tvMutexPublicRuleInfo.setVisibility(View.GONE);
        tvMutexSpecialRuleInfo.setVisibility(View.GONE);
        llMutexPublicShowRule.setBackground(getResources().getDrawable(R.drawable.bg_public_rules_unselected));
        llMutexRule.setVisibility(View.GONE);

        btnCheckout.setText("立即支付");
    }
    /**
     * The plate number is appended to the name only when one is present. Views are reset before
     * the gun info and pay ways are redrawn. Pay info is refetched only if an amount above 0 was
     * already entered.
     */
    private void setMemberInfo(GasMemberInfoBean bean){
        gasMemberInfoBean = bean;
        tvMembergroupTitle.setText(String.format("%s优惠", gasMemberInfoBean.getMemberGroupName()));
        tvMutexMembergroupTitle.setText(String.format("%s优惠", gasMemberInfoBean.getMemberGroupName()));

        checkoutImgHead.setImageURI(gasMemberInfoBean.getImagePath());
        if (TextUtils.isEmpty(licensePlateNo)) {
            tvName.setText(gasMemberInfoBean.getTrueName());
        }else {
            tvName.setText(gasMemberInfoBean.getTrueName()+"-("+licensePlateNo+")");
        }
        tvCardid.setText(String.format("%s NO.%s", gasMemberInfoBean.getMemberGroupName(),gasMemberInfoBean.getCardId()));
        tvCardid.setVisibility(View.VISIBLE);

        initAllView();
        setOilGunInfo(oilGunBean);
        setPayWayView();

        if (ArithHelper.strcompareTo(inputMoney, "0")){
            getGasPayInfo(oilGunBean.getGoodsItemGuid(), inputMoney);
        }
    }
    /**
     * Back to the no-member state. The views are reset after the gun info here, which is the
     * reverse of setMemberInfo, and pay info is repriced without a member.
     */
    private void initMemberInfo(){
        checkoutImgHead.setImageResource(R.mipmap.normal_photo);
        tvName.setText("请选择会员");
        tvCardid.setVisibility(View.GONE);
        gasMemberInfoBean = null;

        setOilGunInfo(oilGunBean);
        initAllView();

        if (ArithHelper.strcompareTo(inputMoney, "0")){
            getGasPayInfo(oilGunBean.getGoodsItemGuid(), inputMoney);
        }
    }

    /**
     * The keyboard opens after a 200 ms delay, giving the screen time to settle first.
     */
    private void showKeyboardView(){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isOilMode()) {//单据油品模式
                    oilKeyBoardView.showPopupWindow(checkoutEdtPreferential);
                    oilKeyBoardView.setKeyInputListener(new OilKeyBoardView.OnKeyInputListener() {
                        @Override
                        public void onFinish(String input) {
                            oilTotal = input;
                            // In oil mode the entered value is litres. The amount is litres × unit
                            // price rounded to 2 decimals. Example: 20 L × 7.35 gives "147.00". An
                            // empty or zero result stops the flow before any request is made.
                            inputMoney = ArithHelper.strRound(ArithHelper.mul(input, oilPrice).toString(), 2);
                            if (TextUtils.isEmpty(inputMoney)) {
                                ShowToast("请输入加油油量");
                                return;
                            }
                            if (!ArithHelper.strcompareTo(inputMoney, "0")) {
                                ShowToast("加油油量不能为0");
                                return;
                            }
                            setOilGunInfo(oilGunBean);
                            getGasPayInfo(oilGunBean.getGoodsItemGuid(), inputMoney);
                        }
                    });
                } else {//单据金额模式
                    moneyKeyBoardView.showPopupWindow(checkoutEdtPreferential);
                    moneyKeyBoardView.setKeyInputListener(new MoneyKeyBoardView.OnKeyInputListener() {
                        @Override
                        public void onFinish(String input) {
                            // In money mode the input is the amount itself and must be non-empty
                            // and above 0.
                            inputMoney = input;
                            if (TextUtils.isEmpty(inputMoney)) {
                                ShowToast("请输入买单金额");
                                return;
                            }
                            if (!ArithHelper.strcompareTo(inputMoney, "0")) {
                                ShowToast("买单金额不能为0");
                                return;
                            }
                            setOilGunInfo(oilGunBean);
                            getGasPayInfo(oilGunBean.getGoodsItemGuid(), inputMoney);
                        }
                    });
                }
            }
        },200);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (moneyKeyBoardView != null && moneyKeyBoardView.isShowing()) {
            return false;
        }
        if (oilKeyBoardView != null && oilKeyBoardView.isShowing()) {
            return false;
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Clears the text and hides each mutex deduction row. The rows are shown again only by later
     * pay info.
     */
    private void initMutexDeductValue() {
        tvMutexMembergroup.setText("");
        tvMutexFull.setText("");
        tvMutexValue.setText("");
        tvMutexPoint.setText("");
        tvMutexDeductCoupon.setText("");
        tvMutexCoupon.setText("");

        llMutexDeductCoupon.setVisibility(View.GONE);

        tvMutexMother.setText("");
        tvMutexChild.setText("");

        rlMutexMembergroupItem.setVisibility(View.GONE);
        rlMutexFullItem.setVisibility(View.GONE);
        rlMutexValueItem.setVisibility(View.GONE);
        rlMutexPointItem.setVisibility(View.GONE);
        rlMutexCouponItem.setVisibility(View.GONE);
        rlMutexMotherItem.setVisibility(View.GONE);
        rlMutexChildItem.setVisibility(View.GONE);
    }

    /**
     * Amount still owed = input amount - (already deducted + chosen deductions excluding stored
     * value), with trailing zeros stripped. Example: 100 input, 10 deducted, 5 chosen gives "85".
     * The result can be negative when the deductions exceed the input.
     */
    private String getNeedMoneyButValue(){
        String useMoney = ArithHelper.add(getDeductedMoney(), getChooseDeductedMoneyButValue()).toString();
        return Utils.deductZeroAndPoint(ArithHelper.sub(inputMoney, useMoney).toString());
    }
    private void initDeductValue() {
        tvValue.setText("");
        tvMother.setText("");
        tvChild.setText("");

        rlValueItem.setVisibility(View.GONE);
        rlMotherItem.setVisibility(View.GONE);
        rlChildItem.setVisibility(View.GONE);
    }

    @BindView(R.id.oil_checkout_tv_public_rule_info)
    TextView tvPublicRuleInfo;
    @BindView(R.id.oil_checkout_ll_public_rules)
    LinearLayout llPublicRules;
    @BindView(R.id.oil_checkout_ll_public_show_rule)
    LinearLayout llPublicShowRule;
    @BindView(R.id.oil_checkout_tv_special_rule_info)
    TextView tvSpecialRuleInfo;
    @BindView(R.id.oil_checkout_rl_special_detail)
    RelativeLayout rlSpecialDetail;
    @BindView(R.id.oil_checkout_tv_ruledesc)
    TextView tvRuledesc;
    @BindView(R.id.oil_checkout_ll_special)
    LinearLayout llSpecial;
    @BindView(R.id.oil_checkout_tv_rule_desc)
    TextView tvRuleDesc;
    @BindView(R.id.oil_checkout_tv_rule_title)
    TextView tvRuleTitle;
    @BindView(R.id.oil_checkout_ll_rule)
    LinearLayout llRule;

    @BindView(R.id.oil_checkout_tv_mutex_public_rule_info)
    TextView tvMutexPublicRuleInfo;
    @BindView(R.id.oil_checkout_ll_mutex_public_rules)
    LinearLayout llMutexPublicRules;
    @BindView(R.id.oil_checkout_ll_mutex_public_show_rule)
    LinearLayout llMutexPublicShowRule;
    @BindView(R.id.oil_checkout_tv_mutex_special_rule_info)
    TextView tvMutexSpecialRuleInfo;
    @BindView(R.id.oil_checkout_rl_mutex_special_detail)
    RelativeLayout rlMutexSpecialDetail;
    @BindView(R.id.oil_checkout_tv_mutex_ruledesc)
    TextView tvMutexRuledesc;
    @BindView(R.id.oil_checkout_ll_mutex_special)
    LinearLayout llMutexSpecial;
    @BindView(R.id.oil_checkout_tv_mutex_rule_desc)
    TextView tvMutexRuleDesc;
    @BindView(R.id.oil_checkout_tv_mutex_rule_title)
    TextView tvMutexRuleTitle;
    @BindView(R.id.oil_checkout_ll_mutex_rule)
    LinearLayout llMutexRule;

    /**
     * Both checkout buttons are always enabled or disabled together.
     */
    private void setCheckoutBtnEnabled(boolean isEnable){
        btnCheckout.setEnabled(isEnable);
        btnConfirm.setEnabled(isEnable);
    }

    private void getChooseGasPayInfo() {
        // Without an amount there is nothing to price, so the request is not sent at all.
        if (TextUtils.isEmpty(inputMoney)) {
            ShowToast("请先输入买单金额后再重新操作");
            return;
        }
        // Builds the pay-way bitmask sent as choosePayWaySeting: 4 for any stored-value box
        // (value, mother or child card), plus 8 for points, plus 64 for coupons. Example: stored
        // value and coupon checked gives 4 + 64 = 68; nothing checked sends 0.
        int payWaySetting = 0;
        if (cbValue.isChecked()
                || cbMother.isChecked()
                || cbChild.isChecked()) {//储值
            payWaySetting = 4;
        }
        if (cbPoint.isChecked()) {//积分
            payWaySetting += 8;
        }
        if (cbCoupon.isChecked()) {//优惠券
            payWaySetting += 64;
        }

        // choosePayMutex carries exactly one code, not a sum. It stays 4 while the member-group
        // discount is checked; otherwise the first checked box wins in the order full 1, point 8,
        // coupon 2, stored value 16, and 0 means none of them is checked.
        int payMutex = 4;
        if (!cbMutexMembergroup.isChecked()) {
            if (cbMutexFull.isChecked()) {
                payMutex = 1;
            } else if (cbMutexPoint.isChecked()) {
                payMutex = 8;
            } else if (cbMutexCoupon.isChecked()) {
                payMutex = 2;
            } else if (cbMutexValue.isChecked()
                    || cbMutexMother.isChecked()
                    || cbMutexChild.isChecked()) {
                payMutex = 16;
            } else {
                payMutex = 0;
            }
        }

        String goodsItemGuid = oilGunBean.getGoodsItemGuid();
        String totalPaid = inputMoney;
        // With no member chosen, an empty memberGuid is still sent so the query string keeps the
        // same shape.
        String memberGuid = gasMemberInfoBean == null ? "" : gasMemberInfoBean.getMemberGuid();

        String url = "GasStationPlugin/GetChooseCalculatorGasPayInfo?goodsItemGuid=" + goodsItemGuid
                + "&totalPaid=" + totalPaid
                + "&memberGuid=" + memberGuid
                + "&choosePayMutex=" + payMutex
                + "&choosePayWaySeting=" + payWaySetting;
        // The anonymous callback needs an effectively final copy, because payMutex is reassigned
        // above.
        int finalPayMutex = payMutex;
        OkHttpClientManager.getInstance().postAsync(url, "", new ActResultCallback<JsonMessage<OilGasPayInfoBean>>() {
            @Override
            public void onFailure(JsonMessage<OilGasPayInfoBean> result) {
                ShowToast(result.getMessage());
            }

            @Override
            public void onSuccess(JsonMessage<OilGasPayInfoBean> result) {
                if (result.isSuccess()) {
                    setViewVisibleByIsChoose(finalPayMutex, result.getData(), gasMemberInfoBean);
                } else {
                    ShowToast(result.getMessage());
                }
            }
        }, new AsyncNoticeBean(true,"可选项获取预下单支付信息...",context), "");
    }
}
