package com.draderel.busines.licenseplatepayment;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.google.android.material.tabs.TabLayout;
import com.draderel.busines.licenseplatepayment.bean.CouponDetailBean;
import com.draderel.busines.licenseplatepayment.bean.GasMemberInfoBean;
import com.draderel.busines.licenseplatepayment.bean.OilGasPayInfoBean;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.easystore.R;
import java.util.List;

public class LicensePlateCheckoutAct extends BaseActivity implements TabLayout.OnTabSelectedListener {

    @BindView(R.id.checkout_rl_membergroup)
    RelativeLayout rlMembergroup;
    @BindView(R.id.checkout_tv_membergroup)
    TextView tvMembergroup;
    @BindView(R.id.checkout_rl_full)
    RelativeLayout rlFull;
    @BindView(R.id.checkout_tv_full)
    TextView tvFull;
    @BindView(R.id.checkout_rl_value)
    RelativeLayout rlValue;
    @BindView(R.id.checkout_rl_value_item)
    RelativeLayout rlValueItem;
    @BindView(R.id.checkout_rl_point_item)
    RelativeLayout rlPointItem;
    @BindView(R.id.checkout_rl_coupon_item)
    RelativeLayout rlCouponItem;
    @BindView(R.id.checkout_rl_point)
    RelativeLayout rlPoint;
    @BindView(R.id.checkout_ll_deduct_coupon)
    LinearLayout llDeductCoupon;
    @BindView(R.id.checkout_tv_deduct_coupon)
    TextView tvDeductCoupon;
    @BindView(R.id.checkout_rl_coupon)
    RelativeLayout rlCoupon;
    @BindView(R.id.checkout_tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.checkout_cb_value)
    CheckBox cbValue;
    @BindView(R.id.checkout_cb_point)
    CheckBox cbPoint;
    @BindView(R.id.checkout_cb_coupon)
    CheckBox cbCoupon;

    @BindView(R.id.checkout_ll_paytype)
    LinearLayout llPaytype;
    @BindView(R.id.oil_checkout_btn_checkout)
    Button btnCheckout;
    @BindView(R.id.checkout_btn_confirm)
    Button btnConfirm;

    @BindView(R.id.checkout_rl_mother_item)
    RelativeLayout rlMotherItem;
    @BindView(R.id.checkout_ll_child_mother)
    LinearLayout llChildMother;
    @BindView(R.id.checkout_rl_child_item)
    RelativeLayout rlChildItem;
    @BindView(R.id.checkout_cb_mother)
    CheckBox cbMother;
    @BindView(R.id.checkout_cb_child)
    CheckBox cbChild;
    @BindView(R.id.checkout_tv_mother)
    TextView tvMother;
    @BindView(R.id.checkout_tv_child)
    TextView tvChild;

    @BindView(R.id.checkout_ll_mutex)
    LinearLayout llMutex;

    @BindView(R.id.checkout_rl_mutex_membergroup_item)
    RelativeLayout rlMutexMembergroupItem;
    @BindView(R.id.checkout_rl_mutex_membergroup)
    RelativeLayout rlMutexMembergroup;
    @BindView(R.id.checkout_rl_mutex_full_item)
    RelativeLayout rlMutexFullItem;
    @BindView(R.id.checkout_rl_mutex_full)
    RelativeLayout rlMutexFull;
    @BindView(R.id.checkout_rl_mutex_value_item)
    RelativeLayout rlMutexValueItem;
    @BindView(R.id.checkout_rl_mutex_value)
    RelativeLayout rlMutexValue;
    @BindView(R.id.checkout_rl_mutex_point_item)
    RelativeLayout rlMutexPointItem;
    @BindView(R.id.checkout_rl_mutex_point)
    RelativeLayout rlMutexPoint;
    @BindView(R.id.checkout_ll_mutex_deduct_coupon)
    LinearLayout llMutexDeductCoupon;
    @BindView(R.id.checkout_rl_mutex_coupon_item)
    RelativeLayout rlMutexCouponItem;
    @BindView(R.id.checkout_rl_mutex_coupon)
    RelativeLayout rlMutexCoupon;
    @BindView(R.id.checkout_rl_mutex_mother_item)
    RelativeLayout rlMutexMotherItem;
    @BindView(R.id.checkout_rl_mutex_child_item)
    RelativeLayout rlMutexChildItem;
    @BindView(R.id.checkout_ll_mutex_child_mother)
    LinearLayout llMutexChildMother;

    @BindView(R.id.checkout_cb_mutex_membergroup)
    CheckBox cbMutexMembergroup;
    @BindView(R.id.checkout_cb_mutex_full)
    CheckBox cbMutexFull;
    @BindView(R.id.checkout_cb_mutex_value)
    CheckBox cbMutexValue;
    @BindView(R.id.checkout_cb_mutex_point)
    CheckBox cbMutexPoint;
    @BindView(R.id.checkout_cb_mutex_coupon)
    CheckBox cbMutexCoupon;
    @BindView(R.id.checkout_cb_mutex_child)
    CheckBox cbMutexChild;
    @BindView(R.id.checkout_cb_mutex_mother)
    CheckBox cbMutexMother;

    private String oilTitle;

    private List<CouponDetailBean> couponDetailBeans;

    private OilGasPayInfoBean gasPayInfoBean;

    private int cardType;
    private GasMemberInfoBean.OliCardInfosBean oliCardBean;
    private String needMoney;

    /**
     * Resets the screen to a blank state before new pay info is loaded. Both checkout buttons stay
     * disabled until something enables them again, so a stale order cannot be submitted from this
     * screen between loads.
     */
    private void initAllView() {
        btnConfirm.setEnabled(false);
        btnCheckout.setEnabled(false);
        initRules();
        // cardType 0 and a null card bean mark "no card chosen"; needMoney is kept as a string and
        // restarts at "0", not empty.
        cardType = 0;
        oliCardBean = null;
        // Cleared so the next display does not start a value recalculation left over from an
        // earlier order.
        isNeedRecalcValue = false;
        couponDetailBeans = null;
        gasPayInfoBean = null;
        needMoney = "0";
        tvNeedmoney.setText("");
        tvNeedmoneyPoint.setText("");
        cbPoint.setChecked(false);
        cbValue.setChecked(false);
        cbCoupon.setChecked(false);
        cbMother.setChecked(false);
        cbChild.setChecked(false);

        // The mutex checkboxes are cleared too; the display step reads them to decide which mutex
        // detail rows to fill, so a stale tick would show old amounts.
        cbMutexMembergroup.setChecked(false);
        cbMutexFull.setChecked(false);
        cbMutexValue.setChecked(false);
        cbMutexPoint.setChecked(false);
        cbMutexCoupon.setChecked(false);
        cbMutexMother.setChecked(false);
        cbMutexChild.setChecked(false);

        tvMembergroup.setText("");
        tvFull.setText("");
        tvValue.setText("");
        tvPoint.setText("");
        tvDeductCoupon.setText("");
        tvCoupon.setText("");
        tvMother.setText("");
        tvChild.setText("");

        rlMembergroup.setVisibility(View.GONE);
        rlFull.setVisibility(View.GONE);
        rlValue.setVisibility(View.GONE);
        rlPoint.setVisibility(View.GONE);
        llDeductCoupon.setVisibility(View.GONE);
        rlCoupon.setVisibility(View.GONE);
        rlPointItem.setVisibility(View.GONE);
        rlCouponItem.setVisibility(View.GONE);
        rlValueItem.setVisibility(View.GONE);
        rlMotherItem.setVisibility(View.GONE);
        rlChildItem.setVisibility(View.GONE);
        llChildMother.setVisibility(View.GONE);

        tvMutexMembergroup.setText("");
        tvMutexFull.setText("");
        tvMutexValue.setText("");
        tvMutexPoint.setText("");
        tvMutexDeductCoupon.setText("");
        tvMutexCoupon.setText("");
        tvMutexMother.setText("");
        tvMutexChild.setText("");

        rlMutexMembergroupItem.setVisibility(View.GONE);
        rlMutexMembergroup.setVisibility(View.GONE);
        rlMutexFullItem.setVisibility(View.GONE);
        rlMutexFull.setVisibility(View.GONE);
        rlMutexValueItem.setVisibility(View.GONE);
        rlMutexValue.setVisibility(View.GONE);
        rlMutexPointItem.setVisibility(View.GONE);
        rlMutexPoint.setVisibility(View.GONE);
        llMutexDeductCoupon.setVisibility(View.GONE);
        rlMutexCouponItem.setVisibility(View.GONE);
        rlMutexCoupon.setVisibility(View.GONE);
        rlMutexMotherItem.setVisibility(View.GONE);
        rlMutexChildItem.setVisibility(View.GONE);
        llMutexChildMother.setVisibility(View.GONE);

        // Hiding llPaytype and llMutex here only covers the reset; the display step shows them
        // again when at least one discount flag is set.
        llMutex.setVisibility(View.GONE);
        llPaytype.setVisibility(View.GONE);
    }


    /**
     * Shows the discount and stored-value rows for the current pay info. tabType 0 only makes the
     * mutex rows visible; any other tabType also fills their amounts for ticked mutex boxes. Both
     * beans must be non-null, otherwise the pay-type area is hidden and a toast asks the user to
     * retry.
     */
    private void setViewVisibleByIsChoose(int tabType, OilGasPayInfoBean payInfoBean, GasMemberInfoBean gasMemberInfoBean) {
        // Cleared first so a failed call (either argument null) does not leave the previous
        // order's pay info behind.
        gasPayInfoBean = null;
        if (payInfoBean != null && gasMemberInfoBean != null) {
//            先获取一些关于会员或者活动的信息存在本地
            gasPayInfoBean = payInfoBean;
//            每次需要显示的时候会调用此方法
//            主要是显示之前所获取到的信息就可以了
            if (isMemberGroup || isFull || isValue || isPoint || isCoupon || isMutexMemberGroup || isMutexFull || isMutexValue || isMutexPoint || isMutexCoupon) {
                // The pay-type area appears when at least one normal or mutex discount applies.
                llPaytype.setVisibility(View.VISIBLE);
            } else {
                llPaytype.setVisibility(View.GONE);
            }

            if (isMutexMemberGroup || isMutexFull || isMutexValue || isMutexPoint || isMutexCoupon) {
                llMutex.setVisibility(View.VISIBLE);
            } else {
                llMutex.setVisibility(View.GONE);
            }

            // This repeats the visibility set just above; removing it does not change the result.
            if (isMutexMemberGroup || isMutexFull || isMutexValue || isMutexPoint || isMutexCoupon) {
                llMutex.setVisibility(View.VISIBLE);
            }

            // Called before the rows are filled, so it runs whatever state this call later
            // changes.
            setDeductMark();

//            显示互斥项目
            if (tabType == 0) {
                if (isMutexMemberGroup) {
                    // With tabType 0, an unticked mutex member-group box drops the member
                    // discount; a ticked one keeps whatever bean was set before.
                    if (!cbMutexMembergroup.isChecked()) {
                        memberDiscountBean = null;
                    }
                    rlMutexMembergroup.setVisibility(View.VISIBLE);
                } else {
                    rlMutexMembergroup.setVisibility(View.GONE);
                }
                if (isMutexFull) {
                    rlMutexFull.setVisibility(View.VISIBLE);
                } else {
                    rlMutexFull.setVisibility(View.GONE);
                }
                if (isMutexValue) {
                    // With a mother card, value is shown through the child/mother group instead of
                    // the single value row, and the normal value row is hidden either way.
                    if (!isHasMotherCard) {
                        rlValue.setVisibility(View.GONE);
                        llChildMother.setVisibility(View.GONE);
                        rlMutexValue.setVisibility(View.VISIBLE);
                        llMutexChildMother.setVisibility(View.GONE);
                        tvMutexValueTitle.setText(oilTitle);
                    } else {
                        rlValue.setVisibility(View.GONE);
                        llChildMother.setVisibility(View.GONE);
                        rlMutexValue.setVisibility(View.GONE);
                        llMutexChildMother.setVisibility(View.VISIBLE);
                        tvMutexTitleChild.setText(oilTitle);
                    }
                }
                if (isMutexPoint) {
                    rlMutexPoint.setVisibility(View.VISIBLE);
                } else {
                    rlMutexPoint.setVisibility(View.GONE);
                }
                if (isMutexCoupon) {
                    rlMutexCoupon.setVisibility(View.VISIBLE);
                } else {
                    rlMutexCoupon.setVisibility(View.GONE);
                }
            } else {
                if (isMutexMemberGroup) {
                    rlMutexMembergroup.setVisibility(View.VISIBLE);
                    if (cbMutexMembergroup.isChecked()) {
                        // The mutex member discount replaces memberDiscountBean only while its box
                        // is ticked. The isMemberGroup step further down can overwrite it again
                        // with the normal one.
                        memberDiscountBean = payInfoBean.getMutexCompose().getMemberDiscount();
                        rlMutexMembergroupItem.setVisibility(View.VISIBLE);
                        tvMutexMembergroup.setText(Utils.deductZeroAndPoint(payInfoBean.getMutexCompose().getMemberDiscount().getDeductionAmount()));
                    }
                } else {
                    rlMutexMembergroup.setVisibility(View.GONE);
                }

                if (isMutexFull) {
                    rlMutexFull.setVisibility(View.VISIBLE);
                    if (cbMutexFull.isChecked()) {
                        rlMutexFullItem.setVisibility(View.VISIBLE);
                        tvMutexFull.setText(Utils.deductZeroAndPoint(payInfoBean.getMutexCompose().getActivityDiscount().getDeductionAmount()));
                    }
                } else {
                    rlMutexFull.setVisibility(View.GONE);
                }

                if (isMutexPoint) {
                    rlMutexPoint.setVisibility(View.VISIBLE);
                    if (cbMutexPoint.isChecked()) {
                        tvMutexAvailablePoint.setText(String.format(getResources().getString(R.string.oil_checkout_available_point), Utils.deductZeroAndPoint(payInfoBean.getMutexCompose().getPointDiscount().getAvailablePoint())));
                        tvMutexAvailablePoint.setVisibility(View.VISIBLE);
                        rlMutexPointItem.setVisibility(View.VISIBLE);
                        tvMutexPoint.setText(Utils.deductZeroAndPoint(payInfoBean.getMutexCompose().getPointDiscount().getDeductionAmount()));
                        tvMutexDeductPoint.setText(String.format(getResources().getString(R.string.oil_checkout_used_point), Utils.deductZeroAndPoint(payInfoBean.getMutexCompose().getPointDiscount().getUsedPoint())));
                    }
                } else {
                    rlMutexPoint.setVisibility(View.GONE);
                }

                if (isMutexCoupon) {
                    rlMutexCoupon.setVisibility(View.VISIBLE);
                    if (cbMutexCoupon.isChecked()) {
                        tvMutexAvailableCoupon.setText(String.format(getResources().getString(R.string.oil_checkout_available_coupon), Utils.deductZeroAndPoint(payInfoBean.getMutexCompose().getCouponDiscount().getAvailableCount())));
                        tvMutexAvailableCoupon.setVisibility(View.VISIBLE);
                        rlMutexCouponItem.setVisibility(View.VISIBLE);
                        tvMutexCoupon.setText(Utils.deductZeroAndPoint(payInfoBean.getMutexCompose().getCouponDiscount().getDeductionAmount()));
                        // The used-coupon line shows only when the detail list is non-empty.
                        // couponDetailBeans keeps that list, and the count adds each detail's
                        // getNumber(), so two details with numbers 2 and 1 show 3 coupons. If
                        // there are no details, the earlier state of llMutexDeductCoupon is left
                        // unchanged.
                        if (payInfoBean.getMutexCompose().getCouponDiscount().getDetails() != null && payInfoBean.getMutexCompose().getCouponDiscount().getDetails().size() > 0) {
                            llMutexDeductCoupon.setVisibility(View.VISIBLE);
                            couponDetailBeans = payInfoBean.getMutexCompose().getCouponDiscount().getDetails();
                            int couponCount = 0;
                            for (CouponDetailBean couponDetailBean : payInfoBean.getMutexCompose().getCouponDiscount().getDetails()) {
                                couponCount += couponDetailBean.getNumber();
                            }
                            tvMutexDeductCoupon.setText(String.format(getResources().getString(R.string.oil_checkout_used_coupon), couponCount + ""));
                        }
                    }
                } else {
                    rlMutexCoupon.setVisibility(View.GONE);
                }

            }

            // Normal member and activity discounts need no checkbox; when their flag is set their
            // amount is always shown.
            if (isMemberGroup) {
                memberDiscountBean = payInfoBean.getDiscountCompose().getMemberDiscount();
                rlMembergroup.setVisibility(View.VISIBLE);
                tvMembergroup.setText(Utils.deductZeroAndPoint(payInfoBean.getDiscountCompose().getMemberDiscount().getDeductionAmount()));
            } else {
                rlMembergroup.setVisibility(View.GONE);
            }

            if (isFull) {
                rlFull.setVisibility(View.VISIBLE);
                tvFull.setText(Utils.deductZeroAndPoint(payInfoBean.getDiscountCompose().getActivityDiscount().getDeductionAmount()));
            } else {
                rlFull.setVisibility(View.GONE);
            }

            if (isPoint) {
                rlPoint.setVisibility(View.VISIBLE);
                if (cbPoint.isChecked()) {
                    rlPointItem.setVisibility(View.VISIBLE);
                    tvPoint.setText(Utils.deductZeroAndPoint(payInfoBean.getDiscountCompose().getPointDiscount().getDeductionAmount()));
                    tvDeductPoint.setText(String.format(getResources().getString(R.string.oil_checkout_used_point), Utils.deductZeroAndPoint(payInfoBean.getDiscountCompose().getPointDiscount().getUsedPoint())));
                    tvAvailablePoint.setText(String.format(getResources().getString(R.string.oil_checkout_available_point), Utils.deductZeroAndPoint(payInfoBean.getDiscountCompose().getPointDiscount().getAvailablePoint())));
                } else {
                    rlPointItem.setVisibility(View.GONE);
                }
            } else {
                rlPoint.setVisibility(View.GONE);
            }
            if (isCoupon) {
                rlCoupon.setVisibility(View.VISIBLE);
                if (cbCoupon.isChecked()) {
                    rlCouponItem.setVisibility(View.VISIBLE);
                    tvCoupon.setText(Utils.deductZeroAndPoint(payInfoBean.getDiscountCompose().getCouponDiscount().getDeductionAmount()));
                    tvAvailableCoupon.setText(String.format(getResources().getString(R.string.oil_checkout_available_coupon), Utils.deductZeroAndPoint(payInfoBean.getDiscountCompose().getCouponDiscount().getAvailableCount())));
                    if (payInfoBean.getDiscountCompose().getCouponDiscount().getDetails() != null && payInfoBean.getDiscountCompose().getCouponDiscount().getDetails().size() > 0) {
                        llDeductCoupon.setVisibility(View.VISIBLE);
                        // If both the mutex and normal coupon sections fill couponDetailBeans, the
                        // normal list is kept because it runs later.
                        couponDetailBeans = payInfoBean.getDiscountCompose().getCouponDiscount().getDetails();
                        int couponCount = 0;
                        for (CouponDetailBean couponDetailBean : payInfoBean.getDiscountCompose().getCouponDiscount().getDetails()) {
                            couponCount += couponDetailBean.getNumber();
                        }
                        tvDeductCoupon.setText(String.format(getResources().getString(R.string.oil_checkout_used_coupon), couponCount + ""));
                    } else {
                        llDeductCoupon.setVisibility(View.GONE);
                    }
                } else {
                    rlCouponItem.setVisibility(View.GONE);
                }
            } else {
                rlCoupon.setVisibility(View.GONE);
            }
            // Stored value is split by isHasMotherCard: without a mother card it uses the single
            // value row (mode 1); with one it uses the mother/child rows (child is mode 2). The
            // mutex branches below use modes 3 and 4 in the same way.
            if (isValue && !isHasMotherCard) {
                rlValue.setVisibility(View.VISIBLE);
                llChildMother.setVisibility(View.GONE);
                tvValueTitle.setText(oilTitle);
                if (cbValue.isChecked()) {
                    rlValueItem.setVisibility(View.VISIBLE);
                    tvAvailableValue.setText(oilAvailableValue);
                    // isNeedRecalcValue decides whether the deduction is fetched again or shown as
                    // "0" until the next calculation.
                    if (isNeedRecalcValue) {
                        getValueGasDecreaseValue(1);
                    } else {
                        setDeductValue(1, "0");
                    }
                } else {
                    rlValueItem.setVisibility(View.GONE);
                }
            } else if (isValue && isHasMotherCard) {
                rlValue.setVisibility(View.GONE);
                llChildMother.setVisibility(View.VISIBLE);
                if (cbMother.isChecked()) {
                    // The mother card's available amount comes from getLimitValue of the member's
                    // mother card info, not from oilAvailableValue.
                    tvAvailableMother.setText(String.format(getResources().getString(R.string.oil_checkout_available_money), Utils.deductZeroAndPoint(gasMemberInfoBean.getMotherCardInfo().getLimitValue())));
//                    基于不计算，不抵扣的状态
                    setMotherValue(false);
                } else {
                    rlMotherItem.setVisibility(View.GONE);
                }
                if (cbChild.isChecked()) {
                    tvTitleChild.setText(oilTitle);
                    tvAvailableChild.setText(oilAvailableValue);
                    if (isNeedRecalcValue) {
                        getValueGasDecreaseValue(2);
                    } else {
                        setDeductValue(2, "0");
                    }
                } else {
                    rlChildItem.setVisibility(View.GONE);
                }
            }
//            互斥
            if (isMutexValue && !isHasMotherCard) {
                rlValue.setVisibility(View.GONE);
                llChildMother.setVisibility(View.GONE);
                rlMutexValue.setVisibility(View.VISIBLE);
                llMutexChildMother.setVisibility(View.GONE);
                tvMutexValueTitle.setText(oilTitle);
                tvMutexAvailableValue.setText(oilAvailableValue);
                tvMutexAvailableValue.setVisibility(View.VISIBLE);
                if (cbMutexValue.isChecked()) {
                    if (isNeedRecalcValue) {
                        getValueGasDecreaseValue(3);
                    } else {
                        setDeductValue(3, "0");
                    }
                }
            } else if (isMutexValue && isHasMotherCard) {
                rlValue.setVisibility(View.GONE);
                llChildMother.setVisibility(View.GONE);
                rlMutexValue.setVisibility(View.GONE);
                llMutexChildMother.setVisibility(View.VISIBLE);
                if (cbMutexMother.isChecked()) {
                    tvMutexAvailableMother.setText(String.format(getResources().getString(R.string.oil_checkout_available_money), Utils.deductZeroAndPoint(gasMemberInfoBean.getMotherCardInfo().getLimitValue())));
                    tvMutexAvailableMother.setVisibility(View.VISIBLE);
                    rlMutexMotherItem.setVisibility(View.VISIBLE);
                    // true marks the mutex mother row; the normal branch above passes false.
                    setMotherValue(true);
                }
                if (cbMutexChild.isChecked()) {
                    tvMutexTitleChild.setText(oilTitle);
                    tvMutexAvailableChild.setText(oilAvailableValue);
                    tvMutexAvailableChild.setVisibility(View.VISIBLE);
                    if (isNeedRecalcValue) {
                        getValueGasDecreaseValue(4);
                    } else {
                        setDeductValue(4, "0");
                    }
                }
            }
            // setNeedMoney runs here only when no value or mother/child box is ticked in either
            // group; when one is ticked, the value steps above handle the amount.
            if (!cbValue.isChecked() && !cbMother.isChecked() && !cbChild.isChecked() && !cbMutexValue.isChecked() && !cbMutexMother.isChecked() && !cbMutexChild.isChecked()) {
                setNeedMoney();
            }
        } else {
            llPaytype.setVisibility(View.GONE);
            ShowToast("未获取到修改支付方式信息，或者会员信息，请重新操作");
        }
    }


    /**
     * Asks the server for the pay breakdown of one goods item and hands the result to
     * setViewVisible. Without a member, memberGuid is sent empty. discount goes in as totalPaid.
     * Both values are put into the query string as given, with no encoding.
     */
    private void getGasPayInfo(String goodsItemGuid, String discount) {
        String url = "GasStationPlugin/GetGasPayInfo?goodsItemGuid=" + goodsItemGuid + "&totalPaid=" + discount + "&memberGuid=" + (gasMemberInfoBean == null ? "" : gasMemberInfoBean.getMemberGuid()) + "&isAutoCaculator=true";
        OkHttpClientManager.getInstance().postAsync(url, "", new ActResultCallback<JsonMessage<OilGasPayInfoBean>>() {
            @Override
            public void onFailure(JsonMessage<OilGasPayInfoBean> response) {
                ShowToast(response.getMessage());
            }

            @Override
            public void onSuccess(JsonMessage<OilGasPayInfoBean> response) {
                // A response with isSuccess false still arrives in onSuccess, so its message is
                // shown in the same way as a transport failure.
                if (response.isSuccess()) {
                    setViewVisible(response.getData(), gasMemberInfoBean);
                } else {
                    ShowToast(response.getMessage());
                }
            }
        }, new AsyncNoticeBean(true, "获取预下单支付信息...", context), "");
    }

}
