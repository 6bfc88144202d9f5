package com.draderel.busines.licenseplatepayment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draderel.commonmodule.sortlistview.ClearEditText;
import com.draderel.commonmodule.weidget.TimeButton;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.tabs.TabLayout;
import com.draderel.easystore.R;

/**
 * Binds the views of LicensePlateCheckoutAct and wires its click handlers (ButterKnife's generated
 * form); unbind must be called at most once, after which the target's view fields are null.
 */
public class LicensePlateCheckoutAct_ViewBinding implements Unbinder {
  private LicensePlateCheckoutAct target;

  private View llMutexDeductCouponView;
  private View rlPreferentialView;
  private View checkoutEdtPreferentialView;
  private View rlCouponView;
  private View rlPointView;
  private View btnCheckoutView;
  private View llPublicShowRuleView;
  private View rlMotherView;
  private View rlChildView;
  private View rlSpecialDetailView;
  private View rlMutexSpecialDetailView;
  private View llMemberinfoView;
  private View rlValueView;
  private View rlMutexValueView;
  private View llMutexPublicShowRuleView;
  private View llDeductCouponView;
  private View llDeductValueView;
  private View llDeductMotherView;
  private View llDeductChildView;
  private View btnConfirmView;
  private View checkoutBtnVerificationView;
  private View rlMutexCouponView;
  private View rlMutexPointView;
  private View rlMutexMotherView;
  private View rlMutexChildView;
  private View rlMutexMembergroupView;
  private View rlMutexFullView;
  private View llDeductMutexChildView;
  private View llDeductMutexMotherView;
  private View llDeductMutexValueView;
  private View llOilgunView;

  public LicensePlateCheckoutAct_ViewBinding(LicensePlateCheckoutAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public LicensePlateCheckoutAct_ViewBinding(final LicensePlateCheckoutAct target, View source) {
    this.target = target;

    View view;
    target.checkoutImgHead = Utils.findRequiredViewAsType(source, R.id.checkout_img_head, "field 'checkoutImgHead'", SimpleDraweeView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.checkout_tv_name, "field 'tvName'", TextView.class);
    target.tvCardid = Utils.findRequiredViewAsType(source, R.id.checkout_tv_cardid, "field 'tvCardid'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.checkout_tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.checkout_btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.checkout_btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.oil_checkout_btn_checkout, "field 'btnCheckout' and method 'onViewClicked'");
    target.btnCheckout = Utils.castView(view, R.id.oil_checkout_btn_checkout, "field 'btnCheckout'", Button.class);
    btnCheckoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlConfirm = Utils.findRequiredViewAsType(source, R.id.layConfirm, "field 'rlConfirm'", RelativeLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.oil_checkout_tv_price, "field 'tvPrice'", TextView.class);
    target.tvNeedmoney = Utils.findRequiredViewAsType(source, R.id.oil_checkout_tv_needmoney, "field 'tvNeedmoney'", TextView.class);
    target.tvNeedmoneyPoint = Utils.findRequiredViewAsType(source, R.id.oil_checkout_tv_needmoney_point, "field 'tvNeedmoneyPoint'", TextView.class);
    target.tvRuledesc = Utils.findRequiredViewAsType(source, R.id.oil_checkout_tv_ruledesc, "field 'tvRuledesc'", TextView.class);
    target.tvSpecialRuleInfo = Utils.findRequiredViewAsType(source, R.id.oil_checkout_tv_special_rule_info, "field 'tvSpecialRuleInfo'", TextView.class);
    target.tvPublicRuleInfo = Utils.findRequiredViewAsType(source, R.id.oil_checkout_tv_public_rule_info, "field 'tvPublicRuleInfo'", TextView.class);
    target.tvMutexPublicRuleInfo = Utils.findRequiredViewAsType(source, R.id.oil_checkout_tv_mutex_public_rule_info, "field 'tvMutexPublicRuleInfo'", TextView.class);
    target.tvMutexSpecialRuleInfo = Utils.findRequiredViewAsType(source, R.id.oil_checkout_tv_mutex_special_rule_info, "field 'tvMutexSpecialRuleInfo'", TextView.class);
    target.llSpecial = Utils.findRequiredViewAsType(source, R.id.oil_checkout_ll_special, "field 'llSpecial'", LinearLayout.class);
    target.llRule = Utils.findRequiredViewAsType(source, R.id.oil_checkout_ll_rule, "field 'llRule'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.oil_checkout_ll_public_show_rule, "field 'llPublicShowRule' and method 'onViewClicked'");
    target.llPublicShowRule = Utils.castView(view, R.id.oil_checkout_ll_public_show_rule, "field 'llPublicShowRule'", LinearLayout.class);
    llPublicShowRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPublicRules = Utils.findRequiredViewAsType(source, R.id.oil_checkout_ll_public_rules, "field 'llPublicRules'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.oil_checkout_rl_special_detail, "field 'rlSpecialDetail' and method 'onViewClicked'");
    target.rlSpecialDetail = Utils.castView(view, R.id.oil_checkout_rl_special_detail, "field 'rlSpecialDetail'", RelativeLayout.class);
    rlSpecialDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRuleTitle = Utils.findRequiredViewAsType(source, R.id.oil_checkout_tv_rule_title, "field 'tvRuleTitle'", TextView.class);
    target.tvRuleDesc = Utils.findRequiredViewAsType(source, R.id.oil_checkout_tv_rule_desc, "field 'tvRuleDesc'", TextView.class);
    target.llMutexSpecial = Utils.findRequiredViewAsType(source, R.id.oil_checkout_ll_mutex_special, "field 'llMutexSpecial'", LinearLayout.class);
    target.llMutexRule = Utils.findRequiredViewAsType(source, R.id.oil_checkout_ll_mutex_rule, "field 'llMutexRule'", LinearLayout.class);
    target.llMutexPublicRules = Utils.findRequiredViewAsType(source, R.id.oil_checkout_ll_mutex_public_rules, "field 'llMutexPublicRules'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.oil_checkout_ll_mutex_public_show_rule, "field 'llMutexPublicShowRule' and method 'onViewClicked'");
    target.llMutexPublicShowRule = Utils.castView(view, R.id.oil_checkout_ll_mutex_public_show_rule, "field 'llMutexPublicShowRule'", LinearLayout.class);
    llMutexPublicShowRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.oil_checkout_recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.oil_checkout_rl_mutex_special_detail, "field 'rlMutexSpecialDetail' and method 'onViewClicked'");
    target.rlMutexSpecialDetail = Utils.castView(view, R.id.oil_checkout_rl_mutex_special_detail, "field 'rlMutexSpecialDetail'", RelativeLayout.class);
    rlMutexSpecialDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMutexRuleTitle = Utils.findRequiredViewAsType(source, R.id.oil_checkout_tv_mutex_rule_title, "field 'tvMutexRuleTitle'", TextView.class);
    target.tvMutexRuleDesc = Utils.findRequiredViewAsType(source, R.id.oil_checkout_tv_mutex_rule_desc, "field 'tvMutexRuleDesc'", TextView.class);
    target.tvMutexRuledesc = Utils.findRequiredViewAsType(source, R.id.oil_checkout_tv_mutex_ruledesc, "field 'tvMutexRuledesc'", TextView.class);
    target.recyclerviewMutex = Utils.findRequiredViewAsType(source, R.id.oil_checkout_recyclerview_mutex, "field 'recyclerviewMutex'", RecyclerView.class);
    target.tvGunDesc = Utils.findRequiredViewAsType(source, R.id.checkout_tv_gun_desc, "field 'tvGunDesc'", TextView.class);
    target.llPaytype = Utils.findRequiredViewAsType(source, R.id.checkout_ll_paytype, "field 'llPaytype'", LinearLayout.class);
    target.recyclerviewPay = Utils.findRequiredViewAsType(source, R.id.oil_checkout_recyclerview_pay, "field 'recyclerviewPay'", RecyclerView.class);
    target.llPay = Utils.findRequiredViewAsType(source, R.id.oil_checkout_ll_pay, "field 'llPay'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.oil_checkout_tab_layout, "field 'tabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.oil_checkout_ll_oilgun, "field 'llOilgun' and method 'onViewClicked'");
    target.llOilgun = Utils.castView(view, R.id.oil_checkout_ll_oilgun, "field 'llOilgun'", LinearLayout.class);
    llOilgunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlCheckout = Utils.findRequiredViewAsType(source, R.id.oil_checkout_rl_checkout, "field 'rlCheckout'", RelativeLayout.class);
    target.tvCouponTitle = Utils.findRequiredViewAsType(source, R.id.checkout_tv_coupon_title, "field 'tvCouponTitle'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.checkout_tv_coupon, "field 'tvCoupon'", TextView.class);
    target.tvDeductCoupon = Utils.findRequiredViewAsType(source, R.id.checkout_tv_deduct_coupon, "field 'tvDeductCoupon'", TextView.class);
    target.rlCouponItem = Utils.findRequiredViewAsType(source, R.id.checkout_rl_coupon_item, "field 'rlCouponItem'", RelativeLayout.class);
    target.tvPointTitle = Utils.findRequiredViewAsType(source, R.id.checkout_tv_point_title, "field 'tvPointTitle'", TextView.class);
    target.tvDeductPoint = Utils.findRequiredViewAsType(source, R.id.checkout_tv_deduct_point, "field 'tvDeductPoint'", TextView.class);
    target.rlPointItem = Utils.findRequiredViewAsType(source, R.id.checkout_rl_point_item, "field 'rlPointItem'", RelativeLayout.class);
    target.tvMembergroupTitle = Utils.findRequiredViewAsType(source, R.id.checkout_tv_membergroup_title, "field 'tvMembergroupTitle'", TextView.class);
    target.tvMembergroup = Utils.findRequiredViewAsType(source, R.id.checkout_tv_membergroup, "field 'tvMembergroup'", TextView.class);
    target.rlMembergroup = Utils.findRequiredViewAsType(source, R.id.checkout_rl_membergroup, "field 'rlMembergroup'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.checkout_ll_deduct_coupon, "field 'llDeductCoupon' and method 'onViewClicked'");
    target.llDeductCoupon = Utils.castView(view, R.id.checkout_ll_deduct_coupon, "field 'llDeductCoupon'", LinearLayout.class);
    llDeductCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAvailableCoupon = Utils.findRequiredViewAsType(source, R.id.checkout_tv_available_coupon, "field 'tvAvailableCoupon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.checkout_rl_coupon, "field 'rlCoupon' and method 'onViewClicked'");
    target.rlCoupon = Utils.castView(view, R.id.checkout_rl_coupon, "field 'rlCoupon'", RelativeLayout.class);
    rlCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAvailablePoint = Utils.findRequiredViewAsType(source, R.id.checkout_tv_available_point, "field 'tvAvailablePoint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.checkout_rl_point, "field 'rlPoint' and method 'onViewClicked'");
    target.rlPoint = Utils.castView(view, R.id.checkout_rl_point, "field 'rlPoint'", RelativeLayout.class);
    rlPointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.checkout_tv_point, "field 'tvPoint'", TextView.class);
    target.cbPoint = Utils.findRequiredViewAsType(source, R.id.checkout_cb_point, "field 'cbPoint'", CheckBox.class);
    target.cbCoupon = Utils.findRequiredViewAsType(source, R.id.checkout_cb_coupon, "field 'cbCoupon'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.checkout_ll_deduct_value, "field 'llDeductValue' and method 'onViewClicked'");
    target.llDeductValue = Utils.castView(view, R.id.checkout_ll_deduct_value, "field 'llDeductValue'", LinearLayout.class);
    llDeductValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvValueTitle = Utils.findRequiredViewAsType(source, R.id.checkout_tv_value_title, "field 'tvValueTitle'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.checkout_tv_value, "field 'tvValue'", TextView.class);
    target.cbValue = Utils.findRequiredViewAsType(source, R.id.checkout_cb_value, "field 'cbValue'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.checkout_rl_value, "field 'rlValue' and method 'onViewClicked'");
    target.rlValue = Utils.castView(view, R.id.checkout_rl_value, "field 'rlValue'", RelativeLayout.class);
    rlValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlValueItem = Utils.findRequiredViewAsType(source, R.id.checkout_rl_value_item, "field 'rlValueItem'", RelativeLayout.class);
    target.rlFull = Utils.findRequiredViewAsType(source, R.id.checkout_rl_full, "field 'rlFull'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.checkout_ll_deduct_mother, "field 'llDeductMother' and method 'onViewClicked'");
    target.llDeductMother = Utils.castView(view, R.id.checkout_ll_deduct_mother, "field 'llDeductMother'", LinearLayout.class);
    llDeductMotherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbMother = Utils.findRequiredViewAsType(source, R.id.checkout_cb_mother, "field 'cbMother'", CheckBox.class);
    target.tvTitleMother = Utils.findRequiredViewAsType(source, R.id.checkout_tv_title_mother, "field 'tvTitleMother'", TextView.class);
    target.tvMother = Utils.findRequiredViewAsType(source, R.id.checkout_tv_mother, "field 'tvMother'", TextView.class);
    target.tvFull = Utils.findRequiredViewAsType(source, R.id.checkout_tv_full, "field 'tvFull'", TextView.class);
    target.rlMotherItem = Utils.findRequiredViewAsType(source, R.id.checkout_rl_mother_item, "field 'rlMotherItem'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.checkout_rl_mother, "field 'rlMother' and method 'onViewClicked'");
    target.rlMother = Utils.castView(view, R.id.checkout_rl_mother, "field 'rlMother'", RelativeLayout.class);
    rlMotherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAvailableMother = Utils.findRequiredViewAsType(source, R.id.checkout_tv_available_mother, "field 'tvAvailableMother'", TextView.class);
    view = Utils.findRequiredView(source, R.id.checkout_ll_deduct_child, "field 'llDeductChild' and method 'onViewClicked'");
    target.llDeductChild = Utils.castView(view, R.id.checkout_ll_deduct_child, "field 'llDeductChild'", LinearLayout.class);
    llDeductChildView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbChild = Utils.findRequiredViewAsType(source, R.id.checkout_cb_child, "field 'cbChild'", CheckBox.class);
    target.tvTitleChild = Utils.findRequiredViewAsType(source, R.id.checkout_tv_title_child, "field 'tvTitleChild'", TextView.class);
    target.tvChild = Utils.findRequiredViewAsType(source, R.id.checkout_tv_child, "field 'tvChild'", TextView.class);
    target.rlChildItem = Utils.findRequiredViewAsType(source, R.id.checkout_rl_child_item, "field 'rlChildItem'", RelativeLayout.class);
    target.tvUnitChild = Utils.findRequiredViewAsType(source, R.id.checkout_tv_unit_child, "field 'tvUnitChild'", TextView.class);
    view = Utils.findRequiredView(source, R.id.checkout_rl_child, "field 'rlChild' and method 'onViewClicked'");
    target.rlChild = Utils.castView(view, R.id.checkout_rl_child, "field 'rlChild'", RelativeLayout.class);
    rlChildView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAvailableChild = Utils.findRequiredViewAsType(source, R.id.checkout_tv_available_child, "field 'tvAvailableChild'", TextView.class);
    target.llChildMother = Utils.findRequiredViewAsType(source, R.id.checkout_ll_child_mother, "field 'llChildMother'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.checkout_ll_mutex_deduct_coupon, "field 'llMutexDeductCoupon' and method 'onViewClicked'");
    target.llMutexDeductCoupon = Utils.castView(view, R.id.checkout_ll_mutex_deduct_coupon, "field 'llMutexDeductCoupon'", LinearLayout.class);
    llMutexDeductCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbMutexCoupon = Utils.findRequiredViewAsType(source, R.id.checkout_cb_mutex_coupon, "field 'cbMutexCoupon'", CheckBox.class);
    target.tvMutexCouponTitle = Utils.findRequiredViewAsType(source, R.id.checkout_tv_mutex_coupon_title, "field 'tvMutexCouponTitle'", TextView.class);
    target.tvMutexCoupon = Utils.findRequiredViewAsType(source, R.id.checkout_tv_mutex_coupon, "field 'tvMutexCoupon'", TextView.class);
    target.tvMutexDeductCoupon = Utils.findRequiredViewAsType(source, R.id.checkout_tv_mutex_deduct_coupon, "field 'tvMutexDeductCoupon'", TextView.class);
    target.rlMutexCouponItem = Utils.findRequiredViewAsType(source, R.id.checkout_rl_mutex_coupon_item, "field 'rlMutexCouponItem'", RelativeLayout.class);
    target.tvMutexAvailableCoupon = Utils.findRequiredViewAsType(source, R.id.checkout_tv_mutex_available_coupon, "field 'tvMutexAvailableCoupon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.checkout_rl_mutex_coupon, "field 'rlMutexCoupon' and method 'onViewClicked'");
    target.rlMutexCoupon = Utils.castView(view, R.id.checkout_rl_mutex_coupon, "field 'rlMutexCoupon'", RelativeLayout.class);
    rlMutexCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkout_ll_deduct_mutex_value, "field 'llDeductMutexValue' and method 'onViewClicked'");
    target.llDeductMutexValue = Utils.castView(view, R.id.checkout_ll_deduct_mutex_value, "field 'llDeductMutexValue'", LinearLayout.class);
    llDeductMutexValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMutexValueTitle = Utils.findRequiredViewAsType(source, R.id.checkout_tv_mutex_value_title, "field 'tvMutexValueTitle'", TextView.class);
    target.tvMutexValue = Utils.findRequiredViewAsType(source, R.id.checkout_tv_mutex_value, "field 'tvMutexValue'", TextView.class);
    target.tvMutexAvailableValue = Utils.findRequiredViewAsType(source, R.id.checkout_tv_mutex_available_value, "field 'tvMutexAvailableValue'", TextView.class);
    target.cbMutexValue = Utils.findRequiredViewAsType(source, R.id.checkout_cb_mutex_value, "field 'cbMutexValue'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.checkout_rl_mutex_value, "field 'rlMutexValue' and method 'onViewClicked'");
    target.rlMutexValue = Utils.castView(view, R.id.checkout_rl_mutex_value, "field 'rlMutexValue'", RelativeLayout.class);
    rlMutexValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlMutexValueItem = Utils.findRequiredViewAsType(source, R.id.checkout_rl_mutex_value_item, "field 'rlMutexValueItem'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.checkout_rl_mutex_full, "field 'rlMutexFull' and method 'onViewClicked'");
    target.rlMutexFull = Utils.castView(view, R.id.checkout_rl_mutex_full, "field 'rlMutexFull'", RelativeLayout.class);
    rlMutexFullView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlMutexFullItem = Utils.findRequiredViewAsType(source, R.id.checkout_rl_mutex_full_item, "field 'rlMutexFullItem'", RelativeLayout.class);
    target.cbMutexFull = Utils.findRequiredViewAsType(source, R.id.checkout_cb_mutex_full, "field 'cbMutexFull'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.checkout_rl_mutex_membergroup, "field 'rlMutexMembergroup' and method 'onViewClicked'");
    target.rlMutexMembergroup = Utils.castView(view, R.id.checkout_rl_mutex_membergroup, "field 'rlMutexMembergroup'", RelativeLayout.class);
    rlMutexMembergroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlMutexMembergroupItem = Utils.findRequiredViewAsType(source, R.id.checkout_rl_mutex_membergroup_item, "field 'rlMutexMembergroupItem'", RelativeLayout.class);
    target.cbMutexMembergroup = Utils.findRequiredViewAsType(source, R.id.checkout_cb_mutex_membergroup, "field 'cbMutexMembergroup'", CheckBox.class);
    target.tvMutexMembergroup = Utils.findRequiredViewAsType(source, R.id.checkout_tv_mutex_membergroup, "field 'tvMutexMembergroup'", TextView.class);
    target.tvMutexMembergroupTitle = Utils.findRequiredViewAsType(source, R.id.checkout_tv_mutex_membergroup_title, "field 'tvMutexMembergroupTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.checkout_ll_deduct_mutex_mother, "field 'llDeductMutexMother' and method 'onViewClicked'");
    target.llDeductMutexMother = Utils.castView(view, R.id.checkout_ll_deduct_mutex_mother, "field 'llDeductMutexMother'", LinearLayout.class);
    llDeductMutexMotherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbMutexMother = Utils.findRequiredViewAsType(source, R.id.checkout_cb_mutex_mother, "field 'cbMutexMother'", CheckBox.class);
    target.tvMutexTitleMother = Utils.findRequiredViewAsType(source, R.id.checkout_tv_mutex_title_mother, "field 'tvMutexTitleMother'", TextView.class);
    target.tvMutexMother = Utils.findRequiredViewAsType(source, R.id.checkout_tv_mutex_mother, "field 'tvMutexMother'", TextView.class);
    target.tvMutexFull = Utils.findRequiredViewAsType(source, R.id.checkout_tv_mutex_full, "field 'tvMutexFull'", TextView.class);
    target.rlMutexMotherItem = Utils.findRequiredViewAsType(source, R.id.checkout_rl_mutex_mother_item, "field 'rlMutexMotherItem'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.checkout_rl_mutex_mother, "field 'rlMutexMother' and method 'onViewClicked'");
    target.rlMutexMother = Utils.castView(view, R.id.checkout_rl_mutex_mother, "field 'rlMutexMother'", RelativeLayout.class);
    rlMutexMotherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMutexAvailableMother = Utils.findRequiredViewAsType(source, R.id.checkout_tv_mutex_available_mother, "field 'tvMutexAvailableMother'", TextView.class);
    view = Utils.findRequiredView(source, R.id.checkout_ll_deduct_mutex_child, "field 'llDeductMutexChild' and method 'onViewClicked'");
    target.llDeductMutexChild = Utils.castView(view, R.id.checkout_ll_deduct_mutex_child, "field 'llDeductMutexChild'", LinearLayout.class);
    llDeductMutexChildView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbMutexChild = Utils.findRequiredViewAsType(source, R.id.checkout_cb_mutex_child, "field 'cbMutexChild'", CheckBox.class);
    target.tvMutexTitleChild = Utils.findRequiredViewAsType(source, R.id.checkout_tv_mutex_title_child, "field 'tvMutexTitleChild'", TextView.class);
    target.tvMutexChild = Utils.findRequiredViewAsType(source, R.id.checkout_tv_mutex_child, "field 'tvMutexChild'", TextView.class);
    target.rlMutexChildItem = Utils.findRequiredViewAsType(source, R.id.checkout_rl_mutex_child_item, "field 'rlMutexChildItem'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.checkout_rl_mutex_child, "field 'rlMutexChild' and method 'onViewClicked'");
    target.rlMutexChild = Utils.castView(view, R.id.checkout_rl_mutex_child, "field 'rlMutexChild'", RelativeLayout.class);
    rlMutexChildView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMutexAvailableChild = Utils.findRequiredViewAsType(source, R.id.checkout_tv_mutex_available_child, "field 'tvMutexAvailableChild'", TextView.class);
    target.llMutexChildMother = Utils.findRequiredViewAsType(source, R.id.checkout_ll_mutex_child_mother, "field 'llMutexChildMother'", LinearLayout.class);
    target.llMutex = Utils.findRequiredViewAsType(source, R.id.checkout_ll_mutex, "field 'llMutex'", LinearLayout.class);
    target.tvNumberTitle = Utils.findRequiredViewAsType(source, R.id.checkout_tv_number_title, "field 'tvNumberTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.checkout_ll_memberinfo, "field 'llMemberinfo' and method 'onViewClicked'");
    target.llMemberinfo = Utils.castView(view, R.id.checkout_ll_memberinfo, "field 'llMemberinfo'", LinearLayout.class);
    llMemberinfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkout_edt_preferential, "field 'checkoutEdtPreferential' and method 'onViewClicked'");
    target.checkoutEdtPreferential = Utils.castView(view, R.id.checkout_edt_preferential, "field 'checkoutEdtPreferential'", EditText.class);
    checkoutEdtPreferentialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkout_rl_preferential, "field 'rlPreferential' and method 'onViewClicked'");
    target.rlPreferential = Utils.castView(view, R.id.checkout_rl_preferential, "field 'rlPreferential'", RelativeLayout.class);
    rlPreferentialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.checkout_tv_total, "field 'tvTotal'", TextView.class);
    target.rlRemark = Utils.findRequiredViewAsType(source, R.id.checkout_rl_remark, "field 'rlRemark'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.checkout_btn_verification, "field 'checkoutBtnVerification' and method 'onViewClicked'");
    target.checkoutBtnVerification = Utils.castView(view, R.id.checkout_btn_verification, "field 'checkoutBtnVerification'", TimeButton.class);
    checkoutBtnVerificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.checkoutEdtMemberPw = Utils.findRequiredViewAsType(source, R.id.checkout_edt_memberpw, "field 'checkoutEdtMemberPw'", EditText.class);
    target.checkoutEdtMemo = Utils.findRequiredViewAsType(source, R.id.checkout_edt_memo, "field 'checkoutEdtMemo'", ClearEditText.class);
    target.tvMemberpw = Utils.findRequiredViewAsType(source, R.id.checkout_tv_memberpw, "field 'tvMemberpw'", TextView.class);
    target.rlMemberPw = Utils.findRequiredViewAsType(source, R.id.checkout_rl_memberpw, "field 'rlMemberPw'", RelativeLayout.class);
    target.tvAvailableValue = Utils.findRequiredViewAsType(source, R.id.checkout_tv_available_value, "field 'tvAvailableValue'", TextView.class);
    target.tvMutexDeductPoint = Utils.findRequiredViewAsType(source, R.id.checkout_tv_mutex_deduct_point, "field 'tvMutexDeductPoint'", TextView.class);
    target.tvMutexAvailablePoint = Utils.findRequiredViewAsType(source, R.id.checkout_tv_mutex_available_point, "field 'tvMutexAvailablePoint'", TextView.class);
    target.tvMutexPoint = Utils.findRequiredViewAsType(source, R.id.checkout_tv_mutex_point, "field 'tvMutexPoint'", TextView.class);
    target.cbMutexPoint = Utils.findRequiredViewAsType(source, R.id.checkout_cb_mutex_point, "field 'cbMutexPoint'", CheckBox.class);
    target.tvMutexPointTitle = Utils.findRequiredViewAsType(source, R.id.checkout_tv_mutex_point_title, "field 'tvMutexPointTitle'", TextView.class);
    target.rlMutexPointItem = Utils.findRequiredViewAsType(source, R.id.checkout_rl_mutex_point_item, "field 'rlMutexPointItem'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.checkout_rl_mutex_point, "field 'rlMutexPoint' and method 'onViewClicked'");
    target.rlMutexPoint = Utils.castView(view, R.id.checkout_rl_mutex_point, "field 'rlMutexPoint'", RelativeLayout.class);
    rlMutexPointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LicensePlateCheckoutAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkoutImgHead = null;
    target.tvName = null;
    target.tvCardid = null;
    target.tvTitle = null;
    target.btnConfirm = null;
    target.btnCheckout = null;
    target.rlConfirm = null;
    target.tvPrice = null;
    target.tvNeedmoney = null;
    target.tvNeedmoneyPoint = null;
    target.tvRuledesc = null;
    target.tvSpecialRuleInfo = null;
    target.tvPublicRuleInfo = null;
    target.tvMutexPublicRuleInfo = null;
    target.tvMutexSpecialRuleInfo = null;
    target.llSpecial = null;
    target.llRule = null;
    target.llPublicShowRule = null;
    target.llPublicRules = null;
    target.rlSpecialDetail = null;
    target.tvRuleTitle = null;
    target.tvRuleDesc = null;
    target.llMutexSpecial = null;
    target.llMutexRule = null;
    target.llMutexPublicRules = null;
    target.llMutexPublicShowRule = null;
    target.recyclerview = null;
    target.rlMutexSpecialDetail = null;
    target.tvMutexRuleTitle = null;
    target.tvMutexRuleDesc = null;
    target.tvMutexRuledesc = null;
    target.recyclerviewMutex = null;
    target.tvGunDesc = null;
    target.llPaytype = null;
    target.recyclerviewPay = null;
    target.llPay = null;
    target.tabLayout = null;
    target.llOilgun = null;
    target.rlCheckout = null;
    target.tvCouponTitle = null;
    target.tvCoupon = null;
    target.tvDeductCoupon = null;
    target.rlCouponItem = null;
    target.tvPointTitle = null;
    target.tvDeductPoint = null;
    target.rlPointItem = null;
    target.tvMembergroupTitle = null;
    target.tvMembergroup = null;
    target.rlMembergroup = null;
    target.llDeductCoupon = null;
    target.tvAvailableCoupon = null;
    target.rlCoupon = null;
    target.tvAvailablePoint = null;
    target.rlPoint = null;
    target.tvPoint = null;
    target.cbPoint = null;
    target.cbCoupon = null;
    target.llDeductValue = null;
    target.tvValueTitle = null;
    target.tvValue = null;
    target.cbValue = null;
    target.rlValue = null;
    target.rlValueItem = null;
    target.rlFull = null;
    target.llDeductMother = null;
    target.cbMother = null;
    target.tvTitleMother = null;
    target.tvMother = null;
    target.tvFull = null;
    target.rlMotherItem = null;
    target.rlMother = null;
    target.tvAvailableMother = null;
    target.llDeductChild = null;
    target.cbChild = null;
    target.tvTitleChild = null;
    target.tvChild = null;
    target.rlChildItem = null;
    target.tvUnitChild = null;
    target.rlChild = null;
    target.tvAvailableChild = null;
    target.llChildMother = null;
    target.llMutexDeductCoupon = null;
    target.cbMutexCoupon = null;
    target.tvMutexCouponTitle = null;
    target.tvMutexCoupon = null;
    target.tvMutexDeductCoupon = null;
    target.rlMutexCouponItem = null;
    target.tvMutexAvailableCoupon = null;
    target.rlMutexCoupon = null;
    target.llDeductMutexValue = null;
    target.tvMutexValueTitle = null;
    target.tvMutexValue = null;
    target.tvMutexAvailableValue = null;
    target.cbMutexValue = null;
    target.rlMutexValue = null;
    target.rlMutexValueItem = null;
    target.rlMutexFull = null;
    target.rlMutexFullItem = null;
    target.cbMutexFull = null;
    target.rlMutexMembergroup = null;
    target.rlMutexMembergroupItem = null;
    target.cbMutexMembergroup = null;
    target.tvMutexMembergroup = null;
    target.tvMutexMembergroupTitle = null;
    target.llDeductMutexMother = null;
    target.cbMutexMother = null;
    target.tvMutexTitleMother = null;
    target.tvMutexMother = null;
    target.tvMutexFull = null;
    target.rlMutexMotherItem = null;
    target.rlMutexMother = null;
    target.tvMutexAvailableMother = null;
    target.llDeductMutexChild = null;
    target.cbMutexChild = null;
    target.tvMutexTitleChild = null;
    target.tvMutexChild = null;
    target.rlMutexChildItem = null;
    target.rlMutexChild = null;
    target.tvMutexAvailableChild = null;
    target.llMutexChildMother = null;
    target.llMutex = null;
    target.tvNumberTitle = null;
    target.llMemberinfo = null;
    target.checkoutEdtPreferential = null;
    target.rlPreferential = null;
    target.tvTotal = null;
    target.rlRemark = null;
    target.checkoutBtnVerification = null;
    target.checkoutEdtMemberPw = null;
    target.checkoutEdtMemo = null;
    target.tvMemberpw = null;
    target.rlMemberPw = null;
    target.tvAvailableValue = null;
    target.tvMutexDeductPoint = null;
    target.tvMutexAvailablePoint = null;
    target.tvMutexPoint = null;
    target.cbMutexPoint = null;
    target.tvMutexPointTitle = null;
    target.rlMutexPointItem = null;
    target.rlMutexPoint = null;

    llMutexDeductCouponView.setOnClickListener(null);
    llMutexDeductCouponView = null;
    rlPreferentialView.setOnClickListener(null);
    rlPreferentialView = null;
    checkoutEdtPreferentialView.setOnClickListener(null);
    checkoutEdtPreferentialView = null;
    rlCouponView.setOnClickListener(null);
    rlCouponView = null;
    rlPointView.setOnClickListener(null);
    rlPointView = null;
    btnCheckoutView.setOnClickListener(null);
    btnCheckoutView = null;
    llPublicShowRuleView.setOnClickListener(null);
    llPublicShowRuleView = null;
    rlMotherView.setOnClickListener(null);
    rlMotherView = null;
    rlChildView.setOnClickListener(null);
    rlChildView = null;
    rlSpecialDetailView.setOnClickListener(null);
    rlSpecialDetailView = null;
    rlMutexSpecialDetailView.setOnClickListener(null);
    rlMutexSpecialDetailView = null;
    llMemberinfoView.setOnClickListener(null);
    llMemberinfoView = null;
    rlValueView.setOnClickListener(null);
    rlValueView = null;
    rlMutexValueView.setOnClickListener(null);
    rlMutexValueView = null;
    llMutexPublicShowRuleView.setOnClickListener(null);
    llMutexPublicShowRuleView = null;
    llDeductCouponView.setOnClickListener(null);
    llDeductCouponView = null;
    llDeductValueView.setOnClickListener(null);
    llDeductValueView = null;
    llDeductMotherView.setOnClickListener(null);
    llDeductMotherView = null;
    llDeductChildView.setOnClickListener(null);
    llDeductChildView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    checkoutBtnVerificationView.setOnClickListener(null);
    checkoutBtnVerificationView = null;
    rlMutexCouponView.setOnClickListener(null);
    rlMutexCouponView = null;
    rlMutexPointView.setOnClickListener(null);
    rlMutexPointView = null;
    rlMutexMotherView.setOnClickListener(null);
    rlMutexMotherView = null;
    rlMutexChildView.setOnClickListener(null);
    rlMutexChildView = null;
    rlMutexMembergroupView.setOnClickListener(null);
    rlMutexMembergroupView = null;
    rlMutexFullView.setOnClickListener(null);
    rlMutexFullView = null;
    llDeductMutexChildView.setOnClickListener(null);
    llDeductMutexChildView = null;
    llDeductMutexMotherView.setOnClickListener(null);
    llDeductMutexMotherView = null;
    llDeductMutexValueView.setOnClickListener(null);
    llDeductMutexValueView = null;
    llOilgunView.setOnClickListener(null);
    llOilgunView = null;
  }
}
