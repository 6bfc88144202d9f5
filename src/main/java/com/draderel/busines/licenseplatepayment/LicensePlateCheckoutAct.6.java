package com.draderel.busines.licenseplatepayment;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.google.android.material.tabs.TabLayout;
import com.draderel.busines.licenseplatepayment.bean.GasMemberInfoBean;
import com.draderel.busines.licenseplatepayment.bean.OilGasPayInfoBean;
import com.draderel.busines.licenseplatepayment.bean.OilGunBean;
import com.draderel.busines.licenseplatepayment.bean.OilValueRuleBean;
import com.draderel.busines.licenseplatepayment.bean.UpayWaySettingBean;
import com.draderel.busines.licenseplatepayment.bean.ValueGasDecreaseBean;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.utils.ArithHelper;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.communication.bean.JsonParse;
import com.draderel.commonmodule.utils.StringUtils;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.weidget.TimeButton;
import com.draderel.easystore.R;
import java.util.HashMap;
import java.util.Map;

/*
 * Checkout logic for license-plate payments: fetching the value-card deduction,
 * showing deduction amounts and rule notes, and working out the amount still
 * to be paid.
 */
public class LicensePlateCheckoutAct extends BaseActivity implements TabLayout.OnTabSelectedListener {
	private String inputMoney;
	private String needMoney;//应付
	@BindView(R.id.oil_checkout_tv_needmoney)
	TextView tvNeedmoney;
	private GasMemberInfoBean gasMemberInfoBean = null;
	private boolean isHasMotherCard = false;
	private boolean isPoint;
	private ValueGasDecreaseBean.ValueGasDecreaseItemBean valueGasDecrease;//会员返回
	private OilGasPayInfoBean gasPayInfoBean;
	private UpayWaySettingBean upayWaySettingBean;//优惠信息
	private int cardType;
	@BindView(R.id.checkout_cb_mother)
	CheckBox cbMother;
	@BindView(R.id.checkout_cb_child)
	CheckBox cbChild;
	@BindView(R.id.checkout_cb_mutex_mother)
	CheckBox cbMutexMother;
	@BindView(R.id.checkout_cb_mutex_child)
	CheckBox cbMutexChild;
	@BindView(R.id.checkout_cb_coupon)
	CheckBox cbCoupon;
	@BindView(R.id.checkout_cb_mutex_coupon)
	CheckBox cbMutexCoupon;
	@BindView(R.id.checkout_cb_mutex_full)
	CheckBox cbMutexFull;
	@BindView(R.id.checkout_cb_mutex_membergroup)
	CheckBox cbMutexMembergroup;
	@BindView(R.id.checkout_cb_mutex_point)
	CheckBox cbMutexPoint;
	@BindView(R.id.checkout_cb_mutex_value)
	CheckBox cbMutexValue;
	@BindView(R.id.checkout_btn_verification)
	TimeButton checkoutBtnVerification;

	@BindView(R.id.checkout_ll_deduct_mother)
	LinearLayout llDeductMother;
	@BindView(R.id.checkout_ll_deduct_child)
	LinearLayout llDeductChild;
	@BindView(R.id.checkout_ll_deduct_mutex_mother)
	LinearLayout llDeductMutexMother;
	@BindView(R.id.checkout_ll_deduct_mutex_child)
	LinearLayout llDeductMutexChild;

	@BindView(R.id.layConfirm)
	RelativeLayout rlConfirm;
	@BindView(R.id.checkout_rl_mother_item)
	RelativeLayout rlMotherItem;
	@BindView(R.id.checkout_rl_mutex_mother_item)
	RelativeLayout rlMutexMotherItem;
	@BindView(R.id.checkout_rl_child_item)
	RelativeLayout rlChildItem;
	@BindView(R.id.checkout_rl_mutex_child_item)
	RelativeLayout rlMutexChildItem;

	@BindView(R.id.checkout_tv_mother)
	TextView tvMother;
	@BindView(R.id.checkout_tv_mutex_mother)
	TextView tvMutexMother;
	@BindView(R.id.checkout_tv_child)
	TextView tvChild;
	@BindView(R.id.checkout_tv_mutex_child)
	TextView tvMutexChild;

	@BindView(R.id.checkout_btn_confirm)
	Button btnConfirm;
	@BindView(R.id.checkout_rl_memberpw)
	RelativeLayout rlMemberPw;

	private String preferentialMoney;


	//私有活动公有互斥活动 信息
	@BindView(R.id.oil_checkout_tv_public_rule_info)
	TextView tvPublicRuleInfo;
	@BindView(R.id.oil_checkout_tv_special_rule_info)
	TextView tvSpecialRuleInfo;
	@BindView(R.id.oil_checkout_tv_mutex_public_rule_info)
	TextView tvMutexPublicRuleInfo;
	@BindView(R.id.oil_checkout_tv_mutex_special_rule_info)
	TextView tvMutexSpecialRuleInfo;



	@BindView(R.id.oil_checkout_btn_checkout)
	Button btnCheckout;

	@BindView(R.id.oil_checkout_rl_checkout)
	RelativeLayout rlCheckout;
	@BindView(R.id.oil_checkout_tv_needmoney_point)
	TextView tvNeedmoneyPoint;

	private int ruleType;//当前规则 1为私有，2为公有
	private GasMemberInfoBean.OliCardInfosBean oliCardBean;
	private String oilMemberGuid;//抵扣时调用接口， oilMemberGuid会根据是否是活动调整
	private OilValueRuleBean.ActivityListBean selectActivityBean;

	private OilGunBean oilGunBean;

	private boolean isNeedRecalcValue;//活动减免金额 会随账户余额而变化， 账户改变需重新计算金额抵扣金额

	private boolean isNeewMemberPassword = false;
	/**
	 * 抵扣项复选框
	 */
	@BindView(R.id.checkout_cb_value)
	CheckBox cbValue;
	private boolean isMemberGroup = false;
	private boolean isFull = false;
	private boolean isValue = false;
	private boolean isMutexValue = false;

	@BindView(R.id.checkout_ll_deduct_value)
	LinearLayout llDeductValue;
	@BindView(R.id.checkout_ll_deduct_mutex_value)
	LinearLayout llDeductMutexValue;
	//所有抵扣项
	@BindView(R.id.checkout_rl_value_item)
	RelativeLayout rlValueItem;
	@BindView(R.id.checkout_rl_mutex_value_item)
	RelativeLayout rlMutexValueItem;

	//所有抵扣项金额

	@BindView(R.id.checkout_tv_mutex_value)
	TextView tvMutexValue;
	@BindView(R.id.checkout_tv_value)
	TextView tvValue;


	private void getValueGasDecreaseValue(int type) {
		String memberGuid = "";
		oilMemberGuid = "";
		if (gasMemberInfoBean != null) {
			memberGuid = gasMemberInfoBean.getMemberGuid();
		}

		Map<String, Object> map = new HashMap<>();

		String price = oilGunBean.getPrice();
		String paidDiscount = getDeductValueByDeductType(4);//使用打折退储金额

		String paidFullCut = getDeductValueByDeductType(1);//使用满减退储

		String paidPoint = getDeductValueByDeductType(8);//使用积分退储

		String paidCoupon = getDeductValueByDeductType(2);//使用优惠券



		// The paid-so-far total is discount (4) + full-cut (1) + points (8) + coupon (2). The same
		// four figures are also sent separately, so the server sees both the parts and the amount
		// entered.
		String paidMoney = ArithHelper.add(ArithHelper.add(ArithHelper.add(paidDiscount, paidFullCut).toString(), paidPoint).toString(), paidCoupon).toString();//抵扣金额
		//充值金额等于抵扣金额时不调用越限和退储接口
		if (ArithHelper.strcompareTo3(inputMoney, paidMoney)) {
			setDeductValue(type, "0");

			return;
		}

		map.put("memberGuid", memberGuid);
		//使用母卡抵扣时传递MotherCardGuid
		if (isHasMotherCard && (cbMother.isChecked() || cbMutexMother.isChecked())) {
			map.put("motherMemberGuid", gasMemberInfoBean.getMotherCardInfo().getMotherCardGuid());

		} else {
			if (cardType == 2) {
				map.put("oilMemberGuid", memberGuid);
			} else if (cardType == 3) {
				// When cardType is 3, oliCardBean is read here without a null check, so it has to
				// be set before this call.
				map.put("oilMemberGuid", oliCardBean.getOilCardGuid());
			}
		}
		map.put("goodsItemGuid", oilGunBean.getGoodsItemGuid());
		map.put("price", price);
		map.put("totalMoney", inputMoney);
		map.put("paidDiscount", paidDiscount);
		map.put("paidFullCut", paidFullCut);
		map.put("paidPoint", paidPoint);
		map.put("paidCoupon", paidCoupon);

		// The add-value rule is sent only when an activity exists and is selected, so an
		// unselected activity has no effect on the server's calculation.
		if (selectActivityBean != null) {
			if (selectActivityBean.isSelected()) {
				map.put("addValueRuleGuid", selectActivityBean.getRuleGuid());
				map.put("addValue", selectActivityBean.getValueAdd());
			}
		}
		String requestJson = JsonParse.toJsonString(map);
		OkHttpClientManager.getInstance().postAsync("GasStationPlugin/GetValueGasDecreaseItem", requestJson, new ActResultCallback<JsonMessage<ValueGasDecreaseBean>>() {
			@Override
			public void onFailure(JsonMessage<ValueGasDecreaseBean> data) {
				ShowToast(data.getMessage());
			}

			@Override
			public void onSuccess(JsonMessage<ValueGasDecreaseBean> data) {
				if (data.isSuccess()) {
					ValueGasDecreaseBean valueGasDecreaseBean = data.getData();
					if (valueGasDecreaseBean.getValueGasDecreaseItem() != null) {//校验valueGasDecreaseItem是否为空，为空过有问题
						setCheckoutBtnEnabled(true);
						// oilMemberGuid is cleared at the start of every request and set again
						// only from a successful reply that has an item, so a failed request
						// leaves it empty.
						oilMemberGuid = TextUtils.isEmpty(valueGasDecreaseBean.getValueGasDecreaseItem().getOilMemberGuid()) ? "" : valueGasDecreaseBean.getValueGasDecreaseItem().getOilMemberGuid();
						setOilCardInfo(type, valueGasDecreaseBean);
					} else {
						setCheckoutBtnEnabled(false);
						ShowToast("返回的油卡储值抵扣信息未包含抵扣金额");
					}
				} else {
					setCheckoutBtnEnabled(false);
					ShowToast(data.getMessage());
				}


			}
		}, new AsyncNoticeBean(true, "获取油卡储值抵扣信息...", context), "");
	}

	private void setOilCardInfo(int type, ValueGasDecreaseBean valueGasDecreaseBean) {
		// This is reset first so that a reply with an empty decrease list clears the notes left
		// over from an earlier reply. setDeductValue uses this field to decide whether the
		// deduction rows are shown.
		valueGasDecrease = null;

		if (valueGasDecreaseBean.getValueGasDecreaseItem().getValueGasDecreaseList() != null && valueGasDecreaseBean.getValueGasDecreaseItem().getValueGasDecreaseList().size() > 0) {//抵扣规则优惠信息不为null或为空则有优惠，此处直接从此处获取优惠信息来展示优惠文案
			valueGasDecrease = valueGasDecreaseBean.getValueGasDecreaseItem();
		}

		// The same type passed to getValueGasDecreaseValue is forwarded, so the reply fills in the
		// row that started the request.
		setDeductValue(type, valueGasDecreaseBean.getValueGasDecreaseItem().getPaidValue());

	}

	//设置抵扣信息
	private void setDeductValue(int type, String paidValue) {
		String deductZeroAndPoint = Utils.deductZeroAndPoint(paidValue);

		if (valueGasDecrease != null && valueGasDecrease.getPreferentialDescList() != null && valueGasDecrease.getPreferentialDescList().size() != 0) {
			llDeductValue.setVisibility(View.VISIBLE);
			llDeductMother.setVisibility(View.VISIBLE);
			llDeductChild.setVisibility(View.VISIBLE);
			llDeductMutexValue.setVisibility(View.VISIBLE);
			llDeductMutexMother.setVisibility(View.VISIBLE);
			llDeductMutexChild.setVisibility(View.VISIBLE);
		} else {
			llDeductValue.setVisibility(View.GONE);
			llDeductMother.setVisibility(View.GONE);
			llDeductChild.setVisibility(View.GONE);
			llDeductMutexValue.setVisibility(View.GONE);
			llDeductMutexMother.setVisibility(View.GONE);
			llDeductMutexChild.setVisibility(View.GONE);
		}


		// Type picks the row to fill: 1 value, 2 child, 3 mutex value, 4 mutex child, 5 mother, 6
		// mutex mother. A row is filled only while its box is still checked, so a reply arriving
		// after the box was unchecked changes nothing.
		if (type == 1 && cbValue.isChecked()) {
			tvValue.setText(deductZeroAndPoint);
			rlValueItem.setVisibility(View.VISIBLE);
		} else if (type == 2 && cbChild.isChecked()) {
			tvChild.setText(deductZeroAndPoint);
			rlChildItem.setVisibility(View.VISIBLE);
		} else if (type == 3 && cbMutexValue.isChecked()) {
			tvMutexValue.setText(deductZeroAndPoint);
			rlMutexValueItem.setVisibility(View.VISIBLE);
		} else if (type == 4 && cbMutexChild.isChecked()) {
			tvMutexChild.setText(deductZeroAndPoint);
			rlMutexChildItem.setVisibility(View.VISIBLE);
		} else if (type == 5 && cbMother.isChecked()) {
			tvMother.setText(deductZeroAndPoint);
			rlMotherItem.setVisibility(View.VISIBLE);
		} else if (type == 6 && cbMutexMother.isChecked()) {
			tvMutexMother.setText(deductZeroAndPoint);
			rlMutexMotherItem.setVisibility(View.VISIBLE);
		}

		if (selectActivityBean != null) {
			if (selectActivityBean.isSelected()) { //选中活动后显示活动相关文案
				// The starting balance is "0" unless isNeedRecalcValue is set. In that case it
				// comes from the selected oil card, or from the member account when no card is
				// chosen. gasMemberInfoBean must not be null on that path.
				String valueAvailableValue = "0";
				if (isNeedRecalcValue && oliCardBean != null) {

					valueAvailableValue = oliCardBean.getAvailableValue();

				} else if (isNeedRecalcValue && oliCardBean == null) {
					valueAvailableValue = gasMemberInfoBean.getAvailableValue();
				}
				//使用本地计算账户余额
				String suitValue = ArithHelper.strAdd(valueAvailableValue, selectActivityBean.getValuePlus(), 2);
				String remainValue = ArithHelper.strSub(suitValue, deductZeroAndPoint, 2);
				String textContent = String.format("本次消费 %s 元，余额 %s 元", inputMoney, Utils.deductZeroAndPoint(remainValue));
				// The offsets assume the fixed text "本次消费 %s 元，余额 %s 元": 5 characters precede the
				// amount and 6 (" 元，余额 ") separate it from the balance. With inputMoney "100" and
				// balance "20", the spans cover 5..8 and 14..16. Changing the format string means
				// changing these numbers too.
				int findex = 5 + inputMoney.length();
				int secondIndex = findex + 6;
				int endIndex = secondIndex + Utils.deductZeroAndPoint(remainValue).length();
				SpannableStringBuilder spanBuilder = new SpannableStringBuilder(textContent);
				spanBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orangeText)), 5, findex, SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);
				spanBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orangeText)), secondIndex, endIndex, SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);
				// Types 1 and 2 write to the non-mutex rule notes and types 3 and 4 to the mutex
				// ones. ruleType 2 means the public rule and anything else the special one.
				// Mother-card types 5 and 6 get no note.
				if ((type == 1 || type == 2)) {
					if (ruleType == 2) {
						tvPublicRuleInfo.setText(spanBuilder);
						tvPublicRuleInfo.setVisibility(View.VISIBLE);
					} else {
						tvSpecialRuleInfo.setText(spanBuilder);
						tvSpecialRuleInfo.setVisibility(View.VISIBLE);
					}
				} else if ((type == 3 || type == 4)) {
					if (ruleType == 2) {//当前使用互斥公有
						tvMutexPublicRuleInfo.setText(spanBuilder);
						tvMutexPublicRuleInfo.setVisibility(View.VISIBLE);

					} else {//当前使用的是互斥私有
						tvMutexSpecialRuleInfo.setText(spanBuilder);
						tvMutexSpecialRuleInfo.setVisibility(View.VISIBLE);
					}

				}

			}
		}


		setNeedMoney();


	}


	private void setNeedMoney() {//使用选定抵扣金额抵扣后应付
		// With a gift activity selected, the amount to pay is the activity's valueAdd itself, and
		// none of the deduction arithmetic below is applied.
		if (selectActivityBean != null && selectActivityBean.isSelected()) {//当前选中赠送抵扣
			needMoney = selectActivityBean.getValueAdd();
		} else {
			String deductedMoney = getDeductedMoney();

			// The server's oil-decrease and locked-price amounts are added only while some value,
			// mother or child box is checked, in either the mutex or the non-mutex group.
			if (valueGasDecrease != null && ((isValue && cbValue.isChecked()) || isValue && cbMother.isChecked() || isValue && cbChild.isChecked() || isMutexValue && cbMutexValue.isChecked() || isMutexValue && cbMutexMother.isChecked() || isMutexValue && cbMutexChild.isChecked())) {

				deductedMoney = ArithHelper.add(ArithHelper.add(deductedMoney, valueGasDecrease.getPaidOilDecrease()).toString(), valueGasDecrease.getPaidLockOilPrice()).toString();//抵扣金额加退储返回金额
			}

			String deductedChoiceMoney = getChooseDeductedMoney();
			String deductedMixMoney = ArithHelper.add(deductedMoney, deductedChoiceMoney).toString();

			needMoney = ArithHelper.sub(inputMoney, deductedMixMoney).toString();
			needMoney = Utils.deductZeroAndPoint(needMoney);

			//实际需付价格
			if (upayWaySettingBean != null) {
				preferentialMoney = "0";
				//保留两位或者设置的小数位
				String confirmPayment = StringUtils.decimalPlaces(needMoney, upayWaySettingBean.getConsumeMoneyIndexChoice());
				confirmPayment = Utils.deductZeroAndPoint(confirmPayment);//去除0
				preferentialMoney = ArithHelper.sub(needMoney, confirmPayment).toString();//计算优惠抹零
				needMoney = confirmPayment;
			}


			// The add-value activity is looked up only while none is held, and only when a value
			// or child box is checked. Mother-card boxes never trigger this lookup.
			if (selectActivityBean == null) {
				if ((isValue && cbValue.isChecked()) || (isValue && cbChild.isChecked())) {
					getOrderAddValueActivity(false, needMoney, getNeedMoneyButValue());
				} else if ((isMutexValue && cbMutexValue.isChecked()) || (isMutexValue && cbMutexChild.isChecked())) {
					getOrderAddValueActivity(true, needMoney, getNeedMoneyButValue());
				}
			}


		}
		// A non-zero amount shows the checkout bar, with integer and decimal parts in separate
		// views: "12.5" becomes "12" and ".5". A zero amount shows the confirm bar instead.
		if (Utils.compareNumer(needMoney, "0") != 0) {
			if (needMoney.indexOf(".") > 0) {
				String integerStr = needMoney.substring(0, needMoney.indexOf("."));
				String decimalStr = needMoney.substring(needMoney.indexOf("."));
				tvNeedmoney.setText(integerStr);
				tvNeedmoneyPoint.setText(decimalStr);
				tvNeedmoneyPoint.setVisibility(View.VISIBLE);
			} else {
				tvNeedmoney.setText(needMoney);
				tvNeedmoneyPoint.setVisibility(View.GONE);
			}

			btnCheckout.setEnabled(true);
			rlCheckout.setVisibility(View.VISIBLE);
			rlConfirm.setVisibility(View.GONE);
		} else {
			btnConfirm.setEnabled(true);
			rlCheckout.setVisibility(View.GONE);
			rlConfirm.setVisibility(View.VISIBLE);
		}

		if (gasMemberInfoBean != null) {
			// A password is needed when coupons or points are used and the member's settings
			// require one for them, or when the type-16 deduction goes over the no-password limit.
			isNeewMemberPassword = (gasMemberInfoBean.isCouponUsedNeedPwd() && Utils.compareNumer(getDeductValueByDeductType(2), "0") > 0) ||
					(gasMemberInfoBean.isPointConsumeNeedPwd() && Utils.compareNumer(getDeductValueByDeductType(8), "0") > 0) ||
					Utils.compareNumer(getDeductValueByDeductType(16), gasMemberInfoBean.getMaxValueForNoSecret()) > 0;

			if (isNeewMemberPassword) {
				rlMemberPw.setVisibility(View.VISIBLE);
				// When the password mode is 1, the verification-code button is hidden.
				if (gasMemberInfoBean.getPasswordMode() == 1) {
					checkoutBtnVerification.setVisibility(View.GONE);

				}
			} else {
				rlMemberPw.setVisibility(View.GONE);
			}
		} else {
			rlMemberPw.setVisibility(View.GONE);

		}
	}

	private String getDeductedMoney() {
		//计算抵扣后的金额
		OilGasPayInfoBean.DiscountComposeBean discountCompose = gasPayInfoBean.getDiscountCompose();
		String memberGroupValue = "0";
		String fullValue = "0";
		String preferentialValue = "0";


		if (discountCompose == null) {
			return preferentialValue;
		} else {
			// Without a member, only the type-2 view value is counted and member-group and
			// full-cut are skipped. The second null check below can never be true, because this
			// branch already returned.
			if (gasMemberInfoBean == null) {
				preferentialValue = getViewValue(2);
				return preferentialValue;
			}

			if (isMemberGroup) {//执行优惠活动
				memberGroupValue = getViewValue(1);
			}
			if (isFull) {//执行满减
				fullValue = getViewValue(2);
			}
			if (gasMemberInfoBean == null) {//计算优惠券抵扣，应用优惠券
				preferentialValue = getViewValue(2);
				return preferentialValue;
			}

			String deductedMoney = ArithHelper.add(memberGroupValue, fullValue).toString();
			return deductedMoney;


		}
	}

	private String getChooseDeductedMoney() {
		String valueMoney = "0";
		String pointMoney = "0";
		String couponMoney = "0";
		String choiceMemberGroupMoney = "0";
		String choiceFullMoney = "0";
		String choiceValueMoney = "0";
		String choicePointMoney = "0";
		String choiceCouponMoney = "0";


		// Within the non-mutex value group, own value, mother and child are tried in that order,
		// and only the first checked box counts.
		if (isValue) {//存在会员抵扣
			if (cbValue.isChecked()) {//抵扣本人优惠
				valueMoney = getViewValue(3);
			} else if (cbMother.isChecked()) {//使用母卡抵扣
				valueMoney = getViewValue(4);

			} else if (cbChild.isChecked()) {//使用附卡抵扣
				valueMoney = getViewValue(5);

			}
		}
		if (isPoint && cbPoint.isChecked()) {//存在积分抵扣并选中积分抵扣
			pointMoney = getViewValue(6);
		}

		if (isCoupon && cbCoupon.isChecked()) {//存在优惠券抵用且选中优惠券抵用
			couponMoney = getViewValue(7);
		}
		String allChoiceUnMutexMoney = ArithHelper.add(ArithHelper.add(valueMoney, pointMoney).toString(), couponMoney).toString();

		// Only one mutex deduction applies, checked in priority order: member group, full-cut,
		// value (own, mother, child), points, coupon. The first checked one wins and the rest are
		// ignored.
		if (isMutexMemberGroup && cbMutexMembergroup.isChecked()) {//使用互斥优惠活动
			choiceMemberGroupMoney = getViewValue(-1);
		} else {

			if (isMutexFull && cbMutexFull.isChecked()) {//使用互斥满减活动
				choiceFullMoney = getViewValue(-2);
			} else {

				if (isMutexValue && cbMutexValue.isChecked()) {//使用互斥会员抵扣或者赠送
					choiceValueMoney = getViewValue(-3);
				} else if (isMutexValue && cbMutexMother.isChecked()) {//使用互斥母卡
					choiceValueMoney = getViewValue(-4);
				} else if (isMutexValue && cbMutexChild.isChecked()) {//使用互斥附卡
					choiceValueMoney = getViewValue(-5);
				} else {
					if (isMutexPoint && cbMutexPoint.isChecked()) {//使用互斥积分
						choicePointMoney = getViewValue(-6);
					} else if (isMutexCoupon && cbMutexCoupon.isChecked()) {//使用互斥优惠券抵用
						choiceCouponMoney = getViewValue(-7);
					}
				}
			}
		}

		String allChoiceMoney = ArithHelper.add(allChoiceUnMutexMoney, ArithHelper.add(ArithHelper.add(ArithHelper.add(ArithHelper.add(choiceMemberGroupMoney, choiceFullMoney).toString(), choiceValueMoney).toString(), choicePointMoney).toString(), choiceCouponMoney).toString()).toString();
		return Utils.deductZeroAndPoint(allChoiceMoney);


	}


}
