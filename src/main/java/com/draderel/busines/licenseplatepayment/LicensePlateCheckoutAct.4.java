package com.draderel.busines.licenseplatepayment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.google.android.material.tabs.TabLayout;
import com.draderel.busines.licenseplatepayment.bean.CouponDetailBean;
import com.draderel.busines.licenseplatepayment.bean.GasMemberInfoBean;
import com.draderel.busines.licenseplatepayment.bean.MemberDiscountBean;
import com.draderel.busines.licenseplatepayment.bean.OilGasPayInfoBean;
import com.draderel.busines.licenseplatepayment.bean.OilGunBean;
import com.draderel.busines.licenseplatepayment.bean.ValueGasDecreaseBean;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.easystore.R;
import java.util.List;

public class LicensePlateCheckoutAct extends BaseActivity implements TabLayout.OnTabSelectedListener {


    @BindView(R.id.checkout_ll_deduct_coupon)
    LinearLayout llDeductCoupon;
    @BindView(R.id.checkout_ll_mutex_deduct_coupon)
    LinearLayout llMutexDeductCoupon;

    @BindView(R.id.checkout_tv_membergroup)
    TextView tvMembergroup;
    @BindView(R.id.checkout_tv_full)
    TextView tvFull;

    @BindView(R.id.checkout_rl_value_item)
    RelativeLayout rlValueItem;
    @BindView(R.id.checkout_tv_value)
    TextView tvValue;

    @BindView(R.id.checkout_rl_point_item)
    RelativeLayout rlPointItem;
    @BindView(R.id.checkout_tv_point)
    TextView tvPoint;

    @BindView(R.id.checkout_rl_mother_item)
    RelativeLayout rlMotherItem;
    @BindView(R.id.checkout_tv_mother)
    TextView tvMother;

    @BindView(R.id.checkout_rl_child_item)
    RelativeLayout rlChildItem;
    @BindView(R.id.checkout_tv_child)
    TextView tvChild;

    @BindView(R.id.checkout_cb_coupon)
    CheckBox cbCoupon;
    @BindView(R.id.checkout_rl_coupon_item)
    RelativeLayout rlCouponItem;
    @BindView(R.id.checkout_tv_deduct_coupon)
    TextView tvDeductCoupon;
    @BindView(R.id.checkout_tv_coupon)
    TextView tvCoupon;

    @BindView(R.id.checkout_cb_mutex_membergroup)
    CheckBox cbMutexMembergroup;
    @BindView(R.id.checkout_rl_mutex_membergroup_item)
    RelativeLayout rlMutexMembergroupItem;
    @BindView(R.id.checkout_tv_mutex_membergroup)
    TextView tvMutexMembergroup;

    @BindView(R.id.checkout_cb_mutex_full)
    CheckBox cbMutexFull;
    @BindView(R.id.checkout_rl_mutex_full_item)
    RelativeLayout rlMutexFullItem;
    @BindView(R.id.checkout_tv_mutex_full)
    TextView tvMutexFull;

    @BindView(R.id.checkout_rl_mutex_value_item)
    RelativeLayout rlMutexValueItem;
    @BindView(R.id.checkout_tv_mutex_value)
    TextView tvMutexValue;
    @BindView(R.id.checkout_tv_mutex_available_value)
    TextView tvMutexAvailableValue;

    @BindView(R.id.checkout_cb_mutex_point)
    CheckBox cbMutexPoint;
    @BindView(R.id.checkout_rl_mutex_point_item)
    RelativeLayout rlMutexPointItem;
    @BindView(R.id.checkout_tv_mutex_point)
    TextView tvMutexPoint;
    @BindView(R.id.checkout_tv_mutex_available_point)
    TextView tvMutexAvailablePoint;

    @BindView(R.id.checkout_cb_mutex_coupon)
    CheckBox cbMutexCoupon;
    @BindView(R.id.checkout_rl_mutex_coupon_item)
    RelativeLayout rlMutexCouponItem;
    @BindView(R.id.checkout_tv_mutex_deduct_coupon)
    TextView tvMutexDeductCoupon;
    @BindView(R.id.checkout_tv_mutex_coupon)
    TextView tvMutexCoupon;
    @BindView(R.id.checkout_tv_mutex_available_coupon)
    TextView tvMutexAvailableCoupon;

    @BindView(R.id.checkout_rl_mutex_mother_item)
    RelativeLayout rlMutexMotherItem;
    @BindView(R.id.checkout_tv_mutex_mother)
    TextView tvMutexMother;
    @BindView(R.id.checkout_tv_mutex_available_mother)
    TextView tvMutexAvailableMother;

    @BindView(R.id.checkout_rl_mutex_child_item)
    RelativeLayout rlMutexChildItem;
    @BindView(R.id.checkout_tv_mutex_child)
    TextView tvMutexChild;
    @BindView(R.id.checkout_tv_mutex_available_child)
    TextView tvMutexAvailableChild;

    private OilGasPayInfoBean gasPayInfoBean;
    private GasMemberInfoBean gasMemberInfoBean;
    private MemberDiscountBean memberDiscountBean;
    private OilGunBean oilGunBean;
    private ValueGasDecreaseBean.ValueGasDecreaseItemBean valueGasDecrease;
    private List<CouponDetailBean> couponDetailBeans;
    /**
     * 与当前油枪油品对应的油品卡信息
     */
    private GasMemberInfoBean.OliCardInfosBean oliCardBean;
    private String oilTitle;
    private String oilAvailableValue;

    /**
     * cardType == 2 油品卡与会员同组，cardType == 3 油品卡属于其他组
     */
    private int cardType;
    private boolean isNeedRecalcValue;

    private boolean isHasMotherCard;

    private boolean isMemberGroup;
    private boolean isFull;
    private boolean isValue;
    private boolean isPoint;
    private boolean isCoupon;

    private boolean isMutexMemberGroup;
    private boolean isMutexFull;
    private boolean isMutexValue;
    private boolean isMutexPoint;
    private boolean isMutexCoupon;

    /**
     * Clears the cached coupon details, the value decrease and the pay info, then blanks and hides
     * every amount row in both the normal and the mutex blocks. This keeps a later query from
     * showing values left over from an earlier one.
     */
    private void initViewValue() {
        valueGasDecrease = null;
        couponDetailBeans = null;
        gasPayInfoBean = null;

        tvMembergroup.setText("");
        tvFull.setText("");
        tvValue.setText("");
        rlValueItem.setVisibility(View.GONE);

        tvPoint.setText("");
        rlPointItem.setVisibility(View.GONE);

        tvDeductCoupon.setText("");
        tvCoupon.setText("");
        rlCouponItem.setVisibility(View.GONE);
        llDeductCoupon.setVisibility(View.GONE);

        tvMother.setText("");
        rlMotherItem.setVisibility(View.GONE);

        tvChild.setText("");
        rlChildItem.setVisibility(View.GONE);


        tvMutexMembergroup.setText("");
        rlMutexMembergroupItem.setVisibility(View.GONE);

        tvMutexFull.setText("");
        rlMutexFullItem.setVisibility(View.GONE);

        tvMutexAvailableValue.setVisibility(View.GONE);
        tvMutexValue.setText("");
        rlMutexValueItem.setVisibility(View.GONE);


        tvMutexPoint.setText("");
        rlMutexPointItem.setVisibility(View.GONE);
        tvMutexAvailablePoint.setVisibility(View.GONE);

        tvMutexDeductCoupon.setText("");
        tvMutexCoupon.setText("");
        tvMutexAvailableCoupon.setVisibility(View.GONE);
        llMutexDeductCoupon.setVisibility(View.GONE);
        rlMutexCouponItem.setVisibility(View.GONE);

        tvMutexMother.setText("");
        rlMutexMotherItem.setVisibility(View.GONE);
        tvMutexAvailableMother.setVisibility(View.GONE);

        tvMutexChild.setText("");
        rlMutexChildItem.setVisibility(View.GONE);
        tvMutexAvailableChild.setVisibility(View.GONE);
    }

    private void setDeductMark() {
        //设置优惠方式不相容标记
        isMemberGroup = (gasPayInfoBean.getPayMutex() & 0x0004) == 0
                && gasPayInfoBean.getDiscountCompose() != null
                && gasPayInfoBean.getDiscountCompose().getMemberDiscount() != null
                && Utils.compareNumer(gasPayInfoBean.getDiscountCompose().getMemberDiscount().getDeductionAmount(), "0") > 0;
        // The mutex flag does not require a positive deduction amount. setViewVisible still shows
        // the mutex row when the amount is zero and only leaves its checkbox and amount line
        // hidden.
        isMutexMemberGroup = (gasPayInfoBean.getPayMutex() & 0x0004) != 0
                && gasPayInfoBean.getMutexCompose() != null
                && gasPayInfoBean.getMutexCompose().getMemberDiscount() != null;
        //设置满赠不相容标记
        isFull = (gasPayInfoBean.getPayMutex() & 0x0001) == 0
                && gasPayInfoBean.getDiscountCompose() != null
                && gasPayInfoBean.getDiscountCompose().getActivityDiscount() != null
                && Utils.compareNumer(gasPayInfoBean.getDiscountCompose().getActivityDiscount().getDeductionAmount(), "0") > 0;
        isMutexFull = (gasPayInfoBean.getPayMutex() & 0x0001) != 0
                && gasPayInfoBean.getMutexCompose() != null
                && gasPayInfoBean.getMutexCompose().getActivityDiscount() != null;
        //设置储值不相容标记
        isValue = (gasPayInfoBean.getPayWayValue() & 0x0004) != 0
                && (gasPayInfoBean.getPayMutex() & 0x0010) == 0
                && gasPayInfoBean.getDiscountCompose() != null
                && gasPayInfoBean.getDiscountCompose().getMemberValueDiscount() != null;
        isMutexValue = (gasPayInfoBean.getPayWayValue() & 0x0004) != 0
                && (gasPayInfoBean.getPayMutex() & 0x0010) != 0
                && gasPayInfoBean.getMutexCompose() != null
                && gasPayInfoBean.getMutexCompose().getMemberValueDiscount() != null;
        //设置积分不相容标记
        isPoint = (gasPayInfoBean.getPayWayValue() & 0x0008) != 0
                && (gasPayInfoBean.getPayMutex() & 0x0008) == 0
                && gasPayInfoBean.getDiscountCompose() != null
                && gasPayInfoBean.getDiscountCompose().getPointDiscount() != null;
        isMutexPoint = (gasPayInfoBean.getPayWayValue() & 0x0008) != 0
                && (gasPayInfoBean.getPayMutex() & 0x0008) != 0
                && gasPayInfoBean.getMutexCompose() != null
                && gasPayInfoBean.getMutexCompose().getPointDiscount() != null;
        //设置优惠券不相容标记
        isCoupon = (gasPayInfoBean.getPayWayValue() & 0x0040) != 0
                && (gasPayInfoBean.getPayMutex() & 0x0002) == 0
                && gasPayInfoBean.getDiscountCompose() != null
                && gasPayInfoBean.getDiscountCompose().getCouponDiscount() != null;
        isMutexCoupon = (gasPayInfoBean.getPayWayValue() & 0x0040) != 0
                && (gasPayInfoBean.getPayMutex() & 0x0002) != 0
                && gasPayInfoBean.getMutexCompose() != null
                && gasPayInfoBean.getMutexCompose().getCouponDiscount() != null;
        // When a mother card is present, setViewVisible shows stored value as a mother/child pair
        // instead of the single value row.
        isHasMotherCard = gasMemberInfoBean != null && gasMemberInfoBean.getMotherCardInfo() != null;
        isNeedRecalcValue = false;

        if (gasMemberInfoBean != null) {
            // If getValueMode() is 0, stored value is held per oil card, so the balance comes from
            // the card that matches the gun's goods item type. For any other mode, cardType is 2
            // and the member's own balance is used, because oliCardBean is not set in this branch.
            if (gasMemberInfoBean.getValueMode() == 0) {
                if (gasMemberInfoBean.getOliCardInfos() != null
                        && gasMemberInfoBean.getOliCardInfos().size() > 0) {
                    //查找与油枪油品对应的油品卡
                    for (GasMemberInfoBean.OliCardInfosBean bean : gasMemberInfoBean.getOliCardInfos()) {
                        // bean.getGoodsItemTypeGuid() must be non-null here, or equals throws.
                        if (bean.getGoodsItemTypeGuid().equals(oilGunBean.getGoodsItemTypeGuid())) {
                            if (gasMemberInfoBean.getGroupGuid().equals(bean.getGroupGuid())) {
                                cardType = 2;
                            } else {
                                cardType = 3;
                            }
                            oliCardBean = bean;
                            isNeedRecalcValue = true;
                        }
                    }
                }
            } else {
                cardType = 2;
                isNeedRecalcValue = true;
            }
        }

        // There are three outcomes. A matched oil card gives its goods type name plus "储值" and
        // that card's balance. A recalc without a card gives the member balance. Otherwise the
        // balance is shown as "0".
        if (isNeedRecalcValue && oliCardBean != null) {
            // For example, a card whose getGoodsItemTypeName() is "92#" gets the title "92#储值".
            oilTitle = oliCardBean.getGoodsItemTypeName() + "储值";
            //读取油品卡的余额
            oilAvailableValue = String.format(getResources().getString(R.string.oil_checkout_available_money), Utils.deductZeroAndPoint(oliCardBean.getAvailableValue()));
        } else if (isNeedRecalcValue && oliCardBean == null) {
            oilTitle = "储值";
            oilAvailableValue = String.format(getResources().getString(R.string.oil_checkout_available_money), Utils.deductZeroAndPoint(gasMemberInfoBean.getAvailableValue()));
        } else {
            oilTitle = "储值";
            oilAvailableValue = String.format(getResources().getString(R.string.oil_checkout_available_money), "0");
        }
    }

    /**
     * Rebuilds the whole checkout panel from a pre-order pay result. Everything is reset first, so
     * a null result leaves the panel empty and only shows a toast.
     */
    private void setViewVisible(OilGasPayInfoBean gasPayInfoBean, GasMemberInfoBean gasMemberInfoBean) {
        initAllView();
        if (gasPayInfoBean == null) {
            ShowToast("未获取到预下单支付信息，请重新操作");
            return;
        }
        // This field must be set before setDeductMark(), which reads the field and not the
        // parameter.
        this.gasPayInfoBean = gasPayInfoBean;
        setDeductMark();
        if (gasMemberInfoBean != null) {
            // The pay-type block appears only if at least one discount applies in either the
            // normal or the mutex block.
            if (isMemberGroup || isFull || isValue || isPoint || isCoupon || isMutexMemberGroup || isMutexFull || isMutexValue || isMutexPoint || isMutexCoupon) {
                llPaytype.setVisibility(View.VISIBLE);
            }

            if (isMutexMemberGroup || isMutexFull || isMutexValue || isMutexPoint || isMutexCoupon) {
                llMutex.setVisibility(View.VISIBLE);
            }


            if (isMemberGroup) {
                memberDiscountBean = this.gasPayInfoBean.getDiscountCompose().getMemberDiscount();
                rlMembergroup.setVisibility(View.VISIBLE);
                tvMembergroup.setText(Utils.deductZeroAndPoint(this.gasPayInfoBean.getDiscountCompose().getMemberDiscount().getDeductionAmount()));
            }
            if (isFull) {
                rlFull.setVisibility(View.VISIBLE);
                tvFull.setText(Utils.deductZeroAndPoint(this.gasPayInfoBean.getDiscountCompose().getActivityDiscount().getDeductionAmount()));
            }
            if (isPoint) {
                cbPoint.setChecked(true);
                rlPoint.setVisibility(View.VISIBLE);
                rlPointItem.setVisibility(View.VISIBLE);
                tvPoint.setText(Utils.deductZeroAndPoint(this.gasPayInfoBean.getDiscountCompose().getPointDiscount().getDeductionAmount()));
                tvDeductPoint.setText(String.format(getResources().getString(R.string.oil_checkout_used_point), Utils.deductZeroAndPoint(this.gasPayInfoBean.getDiscountCompose().getPointDiscount().getUsedPoint())));
                tvAvailablePoint.setText(String.format(getResources().getString(R.string.oil_checkout_available_point), Utils.deductZeroAndPoint(this.gasPayInfoBean.getDiscountCompose().getPointDiscount().getAvailablePoint())));
            }
            if (isCoupon) {
                cbCoupon.setChecked(true);
                rlCoupon.setVisibility(View.VISIBLE);
                rlCouponItem.setVisibility(View.VISIBLE);
                tvCoupon.setText(Utils.deductZeroAndPoint(this.gasPayInfoBean.getDiscountCompose().getCouponDiscount().getDeductionAmount()));
                tvAvailableCoupon.setText(String.format(getResources().getString(R.string.oil_checkout_available_coupon), Utils.deductZeroAndPoint(this.gasPayInfoBean.getDiscountCompose().getCouponDiscount().getAvailableCount())));
                // The used-coupon count is the sum of getNumber() over all detail entries, not the
                // number of entries. For example, details with numbers 2 and 1 show 3.
                if (this.gasPayInfoBean.getDiscountCompose().getCouponDiscount().getDetails() != null
                        && this.gasPayInfoBean.getDiscountCompose().getCouponDiscount().getDetails().size() > 0) {
                    llDeductCoupon.setVisibility(View.VISIBLE);
                    couponDetailBeans = this.gasPayInfoBean.getDiscountCompose().getCouponDiscount().getDetails();
                    int number = 0;
                    for (CouponDetailBean bean : this.gasPayInfoBean.getDiscountCompose().getCouponDiscount().getDetails()) {
                        number += bean.getNumber();
                    }
                    tvDeductCoupon.setText(String.format(getResources().getString(R.string.oil_checkout_used_coupon), number + ""));
                }
            }

            if (isMutexMemberGroup) {
                String memberDiscountStr = this.gasPayInfoBean.getMutexCompose().getMemberDiscount().getDeductionAmount();
                // A zero or negative mutex amount leaves the checkbox unchecked and the amount
                // line hidden, while the option row itself is still shown.
                if (Utils.compareNumer(memberDiscountStr, "0") > 0) {
                    cbMutexMembergroup.setChecked(true);
                    tvMutexMembergroup.setText(Utils.deductZeroAndPoint(memberDiscountStr));
                    rlMutexMembergroupItem.setVisibility(View.VISIBLE);
                }
                rlMutexMembergroup.setVisibility(View.VISIBLE);
            }
            if (isMutexFull) {
                String mutexFullStr = this.gasPayInfoBean.getMutexCompose().getActivityDiscount().getDeductionAmount();
                if (Utils.compareNumer(mutexFullStr, "0") > 0) {
                    cbMutexFull.setChecked(true);
                    tvMutexFull.setText(Utils.deductZeroAndPoint(mutexFullStr));
                    rlMutexFullItem.setVisibility(View.VISIBLE);
                }
                rlMutexFull.setVisibility(View.VISIBLE);
            }
            if (isMutexPoint) {
                String mutexPointStr = this.gasPayInfoBean.getMutexCompose().getPointDiscount().getDeductionAmount();
                if (Utils.compareNumer(mutexPointStr, "0") > 0) {
                    cbMutexPoint.setChecked(true);
                    tvMutexPoint.setText(Utils.deductZeroAndPoint(mutexPointStr));
                    rlMutexPointItem.setVisibility(View.VISIBLE);
                }
                rlMutexPoint.setVisibility(View.VISIBLE);
                tvMutexAvailablePoint.setVisibility(View.VISIBLE);
                tvMutexAvailablePoint.setText(String.format(getResources().getString(R.string.oil_checkout_available_point), Utils.deductZeroAndPoint(this.gasPayInfoBean.getMutexCompose().getPointDiscount().getAvailablePoint())));
                tvMutexDeductPoint.setText(String.format(getResources().getString(R.string.oil_checkout_used_point), Utils.deductZeroAndPoint(this.gasPayInfoBean.getMutexCompose().getPointDiscount().getUsedPoint())));
            }
            if (isMutexCoupon) {
                String mutexCouponStr = this.gasPayInfoBean.getMutexCompose().getCouponDiscount().getDeductionAmount();
                if (Utils.compareNumer(mutexCouponStr, "0") > 0) {
                    cbMutexCoupon.setChecked(true);
                    tvMutexCoupon.setText(Utils.deductZeroAndPoint(mutexCouponStr));
                    rlMutexCouponItem.setVisibility(View.VISIBLE);
                }
                rlMutexCoupon.setVisibility(View.VISIBLE);
                tvMutexAvailableCoupon.setVisibility(View.VISIBLE);
                tvMutexAvailableCoupon.setText(String.format(getResources().getString(R.string.oil_checkout_available_coupon), Utils.deductZeroAndPoint(this.gasPayInfoBean.getMutexCompose().getCouponDiscount().getAvailableCount())));
                if (this.gasPayInfoBean.getMutexCompose().getCouponDiscount().getDetails() != null
                        && this.gasPayInfoBean.getMutexCompose().getCouponDiscount().getDetails().size() > 0) {
                    llMutexDeductCoupon.setVisibility(View.VISIBLE);
                    // If both coupon flags were ever true, this assignment would overwrite the
                    // normal-block details. Because of the getPayMutex() bit, only one of the two
                    // branches runs.
                    couponDetailBeans = this.gasPayInfoBean.getMutexCompose().getCouponDiscount().getDetails();
                    int number = 0;
                    for (CouponDetailBean bean : this.gasPayInfoBean.getMutexCompose().getCouponDiscount().getDetails()) {
                        number += bean.getNumber();
                    }
                    tvMutexDeductCoupon.setText(String.format(getResources().getString(R.string.oil_checkout_used_coupon), number + ""));
                }
            }


            // This is set when stored value is not deducted through the single value row, that is,
            // when there is no plain stored value or the member has a mother card. In those cases
            // the amount due is computed directly by setNeedMoney().
            boolean isNeedCalDiscounMoney = false;
            if (isValue && !isHasMotherCard) {
                cbValue.setChecked(true);
                rlValue.setVisibility(View.VISIBLE);
                tvValueTitle.setText(oilTitle);
                tvAvailableValue.setText(oilAvailableValue);
                // Only recalculated balances go through getValueGasDecreaseValue(1). Without a
                // recalc, the deduction is fixed at "0".
                if (isNeedRecalcValue) {
                    getValueGasDecreaseValue(1);
                } else {
                    setDeductValue(1, "0");
                }
            } else {
                // With a mother card, the mother limit and the child (oil card or member) balance
                // are shown side by side, and no deduction is preset.
                if (isValue && isHasMotherCard) {
                    llChildMother.setVisibility(View.VISIBLE);
                    tvAvailableMother.setText(String.format(getResources().getString(R.string.oil_checkout_available_money),
                            Utils.deductZeroAndPoint(gasMemberInfoBean.getMotherCardInfo().getLimitValue())));
                    tvTitleChild.setText(oilTitle);
                    tvAvailableChild.setText(oilAvailableValue);
                }
                isNeedCalDiscounMoney = true;
            }

            // Mutex stored value only displays balances; it is never checked or deducted here.
            if (isMutexValue && !isHasMotherCard) {
                rlMutexValue.setVisibility(View.VISIBLE);
                tvMutexAvailableValue.setVisibility(View.VISIBLE);
                tvMutexValueTitle.setText(oilTitle);
                tvMutexAvailableValue.setText(oilAvailableValue);
            } else if (isMutexValue && isHasMotherCard) {
                llMutexChildMother.setVisibility(View.VISIBLE);
                tvMutexAvailableMother.setVisibility(View.VISIBLE);
                tvMutexAvailableMother.setText(String.format(getResources().getString(R.string.oil_checkout_available_money),
                        Utils.deductZeroAndPoint(gasMemberInfoBean.getMotherCardInfo().getLimitValue())));
                tvMutexTitleChild.setText(oilTitle);
                tvMutexAvailableChild.setText(oilAvailableValue);
            }
            if (isNeedCalDiscounMoney) {
                setNeedMoney();
            }
        } else {
            //无会员信息时只展示满赠优惠
            String activityMoneyStr = null;
            if (isFull || isMutexFull) {
                if (isFull) {
                    activityMoneyStr = this.gasPayInfoBean.getDiscountCompose().getActivityDiscount().getDeductionAmount();
                } else if (isMutexFull) {
                    activityMoneyStr = this.gasPayInfoBean.getMutexCompose().getActivityDiscount().getDeductionAmount();
                } else {
                    activityMoneyStr = "0";
                }
                // A non-positive activity amount hides the full-gift row. The amount due is still
                // recalculated below in every case.
                if (Utils.compareNumer(activityMoneyStr, "0") > 0) {
                    llPaytype.setVisibility(View.VISIBLE);
                    rlFull.setVisibility(View.VISIBLE);
                    tvFull.setText(Utils.deductZeroAndPoint(activityMoneyStr));
                } else {
                    rlFull.setVisibility(View.GONE);
                }
            }
            setNeedMoney();
        }
    }
}
