package com.draderel.busines.licenseplatepayment;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import com.google.android.material.tabs.TabLayout;
import com.draderel.busines.licenseplatepayment.adapter.CouponDetailListAdapter;
import com.draderel.busines.licenseplatepayment.adapter.OilPayTypeListAdapter;
import com.draderel.busines.licenseplatepayment.bean.CouponDetailBean;
import com.draderel.busines.licenseplatepayment.bean.GasMemberInfoBean;
import com.draderel.busines.licenseplatepayment.bean.OilGunBean;
import com.draderel.busines.licenseplatepayment.bean.OilValueRuleBean;
import com.draderel.busines.licenseplatepayment.bean.StaffBean;
import com.draderel.busines.licenseplatepayment.bean.ValueGasDecreaseBean;
import com.draderel.busines.main.bean.Condition;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.utils.CacheUtils;
import com.draderel.commonmodule.utils.LogUtils;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.view.CouponDescMsgDialog;
import com.draderel.commonmodule.view.DescMsgDialog;
import com.draderel.commonmodule.view.OilDescMsgDialog;
import com.draderel.commonmodule.view.Topbar;
import com.draderel.easystore.R;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LicensePlateCheckoutAct extends BaseActivity implements TabLayout.OnTabSelectedListener {

    /**
     * 充值优惠
     */
    @BindView(R.id.checkout_cb_value)
    CheckBox cbValue;
    @BindView(R.id.checkout_cb_point)
    CheckBox cbPoint;
    @BindView(R.id.checkout_cb_coupon)
    CheckBox cbCoupon;
    @BindView(R.id.checkout_cb_mother)
    CheckBox cbMother;
    @BindView(R.id.checkout_cb_child)
    CheckBox cbChild;
    @BindView(R.id.oil_checkout_tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.checkout_tv_number_title)
    TextView tvNumberTitle;


    /**
     * 充值优惠互斥
     */
    @BindView(R.id.checkout_cb_mutex_point)
    CheckBox cbMutexPoint;
    @BindView(R.id.checkout_cb_mutex_coupon)
    CheckBox cbMutexCoupon;
    @BindView(R.id.checkout_cb_mutex_mother)
    CheckBox cbMutexMother;
    @BindView(R.id.checkout_cb_mutex_child)
    CheckBox cbMutexChild;
    @BindView(R.id.checkout_cb_mutex_value)
    CheckBox cbMutexValue;
    @BindView(R.id.checkout_cb_mutex_full)
    CheckBox cbMutexFull;
    @BindView(R.id.checkout_cb_mutex_membergroup)
    CheckBox cbMutexMembergroup;
    /**
     * 支付
     */
    @BindView(R.id.checkout_edt_preferential)
    EditText checkoutEdtPreferential;
    @BindView(R.id.oil_checkout_btn_checkout)
    Button btnCheckout;

    /**
     * 公用促销信息展示
     */
    @BindView(R.id.oil_checkout_ll_public_show_rule)
    LinearLayout llPublicShowRule;
    @BindView(R.id.oil_checkout_tv_public_rule_info)
    TextView tvPublicRuleInfo;


    /**
     * 公用互斥促销优惠信息
     */
    @BindView(R.id.oil_checkout_ll_mutex_public_show_rule)
    LinearLayout llMutexPublicShowRule;
    @BindView(R.id.oil_checkout_tv_mutex_public_rule_info)
    TextView tvMutexPublicRuleInfo;

    private List<String> tabs;

    @BindView(R.id.oil_checkout_recyclerview)
    RecyclerView recyclerview;
    private ValueGasDecreaseBean.ValueGasDecreaseItemBean valueGasDecrease;
    private List<CouponDetailBean> couponDetailBeans;

    @BindView(R.id.oil_checkout_recyclerview_mutex)
    RecyclerView recyclerviewMutex;

    /**
     * 支付方式
     */
    private List<Condition> pays;
    @BindView(R.id.oil_checkout_recyclerview_pay)
    RecyclerView recyclerviewPay;
    private OilPayTypeListAdapter oilPayTypeListAdapter;
    private String defaultStaffGuid;

    private GasMemberInfoBean gasMemberInfoBean;
    private OilGunBean oilGunBean;
    private OilValueRuleBean oilValueRuleBean;
    private OilValueRuleBean.ActivityListBean selectActivityBean;
    private List<StaffBean> staffBeans;

    private String inputMoney;
    private String oilTotal;
    private String oilOrderGuid;
    private boolean isHasMotherCard;
    private boolean isFastOrder;

    private int selectPos;
    private boolean isFirst;

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        LogUtils.d("-- oil onTabSelected--" + tab.getPosition());
        // The first tab-selected callback is swallowed once via isFirst, so the initial tab setup
        // does not reset the amounts or reopen the keyboard; set isFirst to true before attaching
        // the tabs if that first event must be ignored.
        if (isFirst) {
            isFirst = false;
            return;
        }
        selectPos = tab.getPosition();
        if (isOilMode()) {
            tvNumberTitle.setText("加油油量(升)");
        } else {
            tvNumberTitle.setText("买单金额");
        }
        // Switching tabs discards the entered amount, the oil total and the pending order guid,
        // because a value typed in litres in one tab would be read as money in the other.
        inputMoney = "0";
        oilTotal = "0";
        oilOrderGuid = "";
        checkoutEdtPreferential.setText("0");
        initAllView();
        setOilGunInfo(oilGunBean);

        // In fast-order mode the amount comes from an existing unpaid order, so the keyboard is
        // never offered for editing it.
        if (!isFastOrder){
            showKeyboardView();
        }
    }

    /**
     * Enables or disables taps on every tab view; the TabLayout itself stays enabled, so tabs can
     * still be changed from code.
     */
    private void setTabClickable(boolean isEnable) {
        // This relies on the TabLayout's first child being the LinearLayout strip that holds the
        // tab views; if that layout changes, the cast fails.
        LinearLayout tabStrip = (LinearLayout) tabLayout.getChildAt(0);

        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View tabView = tabStrip.getChildAt(i);
            if (tabView != null) {
                tabView.setClickable(isEnable);
            }
        }
    }

    /**
     * 设置item间距
     */
    private class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;
            outRect.top = space;
        }
    }


    @Override
    protected void init() {
        // An oil gun with unpaid orders switches the screen to fast-order mode: tabs are locked
        // and changing staff or amount is refused elsewhere. oilGunBean and tabs must already be
        // set before init runs, or this line throws.
        if (oilGunBean.getOilGunNoPayOrders() != null && oilGunBean.getOilGunNoPayOrders().size() > 0) {
            if (tabs.size() > 0) {
                setTabClickable(false);
            }
            isFastOrder = true;
        }

        payGetUpayWaySetting();

        // TYPE_NULL stops the system soft keyboard from opening for this field, so the amount can
        // only be entered through showKeyboardView.
        checkoutEdtPreferential.setInputType(InputType.TYPE_NULL);

        // The staff guid cached in preferences is the default staff member until the operator
        // picks another.
        defaultStaffGuid = CacheUtils.getStringpreferenceValue(this, "staffguid");
        getStaffData();
        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerview.addItemDecoration(new SpacesItemDecoration(10));

        recyclerviewMutex.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerviewMutex.addItemDecoration(new SpacesItemDecoration(10));

        recyclerviewPay.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerviewPay.addItemDecoration(new SpacesItemDecoration(6));
    }

    @Override
    protected void widgetListener() {
        topbar.setTitle("加油", "选择员工");
        topbar.setRightDrawable(R.drawable.arrow_down);

        topbar.setTopbarClickListen(new Topbar.topbarClickListen() {
            @Override
            public void onleftClick() {
                finish();
            }

            @Override
            public void onrightClick() {
                // Fast orders keep the staff of the unpaid order, so changing staff is blocked.
                if (isFastOrder) {
                    ShowToast("此快捷买单模式下不支持更换员工");
                    return;
                }

                // With no staff list loaded yet, the right-button tap does nothing.
                if (staffBeans != null && staffBeans.size() > 0) {
                    List<Map<String, Object>> list = new ArrayList<>();
                    for (int i = 0; i < staffBeans.size(); i++) {
                        Map<String, Object> temp = new HashMap<>();
                        // Each entry is shown as "name(account)" under the key "staffInfo", which
                        // the popup grid reads.
                        temp.put("staffInfo", staffBeans.get(i).getTrueName() + "(" + staffBeans.get(i).getAccount() + ")");
                        list.add(temp);
                    }
                    initPopStaffGrid(list);
                }
            }
        });
    }

    @OnClick({R.id.checkout_ll_mutex_deduct_coupon, R.id.checkout_rl_preferential, R.id.checkout_edt_preferential, R.id.checkout_rl_coupon, R.id.checkout_rl_point, R.id.oil_checkout_btn_checkout, R.id.oil_checkout_ll_public_show_rule
            , R.id.checkout_rl_mother, R.id.checkout_rl_child, R.id.oil_checkout_rl_special_detail, R.id.oil_checkout_rl_mutex_special_detail, R.id.checkout_ll_memberinfo, R.id.checkout_rl_value, R.id.checkout_rl_mutex_value
            , R.id.oil_checkout_ll_mutex_public_show_rule, R.id.checkout_ll_deduct_coupon, R.id.checkout_ll_deduct_value, R.id.checkout_ll_deduct_mother, R.id.checkout_ll_deduct_child
            , R.id.checkout_btn_confirm, R.id.checkout_btn_verification, R.id.checkout_rl_mutex_coupon, R.id.checkout_rl_mutex_point, R.id.checkout_rl_mutex_mother, R.id.checkout_rl_mutex_child
            , R.id.checkout_rl_mutex_membergroup, R.id.checkout_rl_mutex_full, R.id.checkout_ll_deduct_mutex_child, R.id.checkout_ll_deduct_mutex_mother, R.id.checkout_ll_deduct_mutex_value, R.id.oil_checkout_ll_oilgun})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.oil_checkout_ll_oilgun:
                getOilGunData();
                break;
            case R.id.checkout_rl_coupon:
                // Points and coupons may be combined, so this clears only the computed values and
                // leaves the other checkboxes alone before the server recalculates the payment.
                initViewValue();
                if (cbCoupon.isChecked()) {
                    cbCoupon.setChecked(false);
                } else {
                    cbCoupon.setChecked(true);
                }
                getChooseGasPayInfo();

                break;
            case R.id.checkout_rl_point:
                initViewValue();
                if (cbPoint.isChecked()) {
                    cbPoint.setChecked(false);
                } else {
                    cbPoint.setChecked(true);
                }
                getChooseGasPayInfo();

                break;
            case R.id.checkout_rl_value:
                // Stored value, mother card and child card are mutually exclusive ways to pay by
                // balance, so choosing one unchecks the other two before toggling this one.
                initDeductValue();
                initRules();
                cbMother.setChecked(false);
                cbChild.setChecked(false);
                if (cbValue.isChecked()) {
                    cbValue.setChecked(false);
                } else {
                    cbValue.setChecked(true);
                }
                getChooseGasPayInfo();

                break;
            case R.id.checkout_ll_deduct_value:
                // valueGasDecrease must already hold a result from an earlier calculation; if it
                // is still null, this tap throws.
                if (valueGasDecrease.getPreferentialDescList() != null) {
                    new DescMsgDialog(context).builder().setTitle("储值详情")
                            .setContent(valueGasDecrease.getPreferentialDescList())
                            .setButton("我知道了", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }).show();
                }
                break;
            case R.id.checkout_rl_mother:
                initDeductValue();
                initRules();
                cbValue.setChecked(false);
                cbChild.setChecked(false);
                if (cbMother.isChecked()) {
                    cbMother.setChecked(false);
                } else {
                    cbMother.setChecked(true);
                }
                getChooseGasPayInfo();
                break;
            case R.id.checkout_ll_deduct_mother:
                if (valueGasDecrease.getPreferentialDescList() != null) {
                    new DescMsgDialog(context).builder().setTitle("储值详情")
                            .setContent(valueGasDecrease.getPreferentialDescList())
                            .setButton("我知道了", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }).show();
                }
                break;
            case R.id.checkout_rl_child:
                initDeductValue();
                initRules();
                cbMother.setChecked(false);
                cbValue.setChecked(false);
                if (cbChild.isChecked()) {
                    cbChild.setChecked(false);
                } else {
                    cbChild.setChecked(true);
                }
                getChooseGasPayInfo();
                break;
            case R.id.checkout_ll_deduct_child:
                if (valueGasDecrease.getPreferentialDescList() != null) {
                    new DescMsgDialog(context).builder().setTitle("储值详情")
                            .setContent(valueGasDecrease.getPreferentialDescList())
                            .setButton("我知道了", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }).show();
                }
                break;
            case R.id.checkout_rl_mutex_value:
                // In the mutex panel only one promotion may be active at a time, so every other
                // mutex checkbox is cleared before this one is toggled.
                initMutexDeductValue();
                initRules();
                cbMutexMembergroup.setChecked(false);
                cbMutexFull.setChecked(false);
                cbMutexPoint.setChecked(false);
                cbMutexCoupon.setChecked(false);
                cbMutexMother.setChecked(false);
                cbMutexChild.setChecked(false);
                if (cbMutexValue.isChecked()) {
                    cbMutexValue.setChecked(false);
                } else {
                    cbMutexValue.setChecked(true);
                }
                getChooseGasPayInfo();
                break;
            case R.id.checkout_ll_deduct_mutex_value:
                if (valueGasDecrease.getPreferentialDescList() != null) {
                    new DescMsgDialog(context).builder().setTitle("储值详情")
                            .setContent(valueGasDecrease.getPreferentialDescList())
                            .setButton("我知道了", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }).show();
                }
                break;
            case R.id.checkout_rl_mutex_membergroup:
                initViewValue();
                // Each mutex choice resets the applied rules first, so a rule from the option
                // chosen before does not remain applied.
                initRules();//互斥时需要点击清空
                cbMutexFull.setChecked(false);
                cbMutexValue.setChecked(false);
                cbMutexPoint.setChecked(false);
                cbMutexCoupon.setChecked(false);
                cbMutexMother.setChecked(false);
                cbMutexChild.setChecked(false);
                if (cbMutexMembergroup.isChecked()) {
                    cbMutexMembergroup.setChecked(false);
                } else {
                    cbMutexMembergroup.setChecked(true);
                }
                getChooseGasPayInfo();
                break;
            case R.id.checkout_rl_mutex_full:
                initViewValue();
                initRules();
                cbMutexMembergroup.setChecked(false);
                cbMutexValue.setChecked(false);
                cbMutexPoint.setChecked(false);
                cbMutexCoupon.setChecked(false);
                cbMutexMother.setChecked(false);
                cbMutexChild.setChecked(false);
                if (cbMutexFull.isChecked()) {
                    cbMutexFull.setChecked(false);
                } else {
                    cbMutexFull.setChecked(true);
                }
                getChooseGasPayInfo();
                break;
            case R.id.checkout_rl_mutex_coupon:
                initViewValue();
                initRules();
                cbMutexMembergroup.setChecked(false);
                cbMutexFull.setChecked(false);
                cbMutexValue.setChecked(false);
                cbMutexPoint.setChecked(false);
                cbMutexMother.setChecked(false);
                cbMutexChild.setChecked(false);
                if (cbMutexCoupon.isChecked()) {
                    cbMutexCoupon.setChecked(false);
                } else {
                    cbMutexCoupon.setChecked(true);
                }
                getChooseGasPayInfo();
                break;
            case R.id.checkout_ll_mutex_deduct_coupon:
            case R.id.checkout_ll_deduct_coupon:

                // Debounces quick repeated taps so the same dialog is not stacked twice.
                if (Utils.isFastDoubleClick()) {
                    return;
                }

                // The coupon detail dialog opens only when the last calculation returned at least
                // one coupon.
                if (couponDetailBeans != null && couponDetailBeans.size() > 0) {
                    new CouponDescMsgDialog(context).builder()
                            .setCouponDetailList(new CouponDetailListAdapter(this, couponDetailBeans))
                            .setButton("我知道了", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }).show();
                }
                break;
            case R.id.checkout_rl_mutex_point:
                initViewValue();
                initRules();
                cbMutexMembergroup.setChecked(false);
                cbMutexFull.setChecked(false);
                cbMutexValue.setChecked(false);
                cbMutexCoupon.setChecked(false);
                cbMutexMother.setChecked(false);
                cbMutexChild.setChecked(false);
                if (cbMutexPoint.isChecked()) {
                    cbMutexPoint.setChecked(false);
                } else {
                    cbMutexPoint.setChecked(true);
                }
                getChooseGasPayInfo();
                break;
            case R.id.checkout_rl_mutex_mother:
                initMutexDeductValue();
                initRules();
                cbMutexMembergroup.setChecked(false);
                cbMutexFull.setChecked(false);
                cbMutexValue.setChecked(false);
                cbMutexPoint.setChecked(false);
                cbMutexCoupon.setChecked(false);
                cbMutexChild.setChecked(false);
                if (cbMutexMother.isChecked()) {
                    cbMutexMother.setChecked(false);
                } else {
                    cbMutexMother.setChecked(true);
                }
                getChooseGasPayInfo();
                break;
            case R.id.checkout_ll_deduct_mutex_mother:
                if (valueGasDecrease.getPreferentialDescList() != null) {
                    new DescMsgDialog(context).builder().setTitle("储值详情")
                            .setContent(valueGasDecrease.getPreferentialDescList())
                            .setButton("我知道了", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }).show();
                }
                break;
            case R.id.checkout_rl_mutex_child:
                initMutexDeductValue();
                initRules();
                cbMutexMembergroup.setChecked(false);
                cbMutexFull.setChecked(false);
                cbMutexValue.setChecked(false);
                cbMutexPoint.setChecked(false);
                cbMutexCoupon.setChecked(false);
                cbMutexMother.setChecked(false);
                if (cbMutexChild.isChecked()) {
                    cbMutexChild.setChecked(false);
                } else {
                    cbMutexChild.setChecked(true);
                }
                getChooseGasPayInfo();
                break;
            case R.id.checkout_ll_deduct_mutex_child:

                if (valueGasDecrease.getPreferentialDescList() != null) {
                    new DescMsgDialog(context).builder().setTitle("储值详情")
                            .setContent(valueGasDecrease.getPreferentialDescList())
                            .setButton("我知道了", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }).show();
                }
                break;
            case R.id.oil_checkout_btn_checkout:
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                // pays is filled by payGetUpayWaySetting; an empty list means no payment method is
                // enabled in the configuration.
                if (pays.size() == 0) {
                    ShowToast("支付方式未开启，请检查配置");
                    return;
                }

                // The selected pay type key is mapped to a code for checkPasswordAndPay: cashpay
                // 1, bankpay 2, mobilepay 3, licenseplatepay 4. An unknown key silently does
                // nothing. Code 5 is used by the confirm button.
                if (oilPayTypeListAdapter.getCheckItem().equals("cashpay")) {
                    checkPasswordAndPay(1);
                } else if (oilPayTypeListAdapter.getCheckItem().equals("bankpay")) {
                    checkPasswordAndPay(2);
                } else if (oilPayTypeListAdapter.getCheckItem().equals("mobilepay")) {
                    checkPasswordAndPay(3);
                } else if (oilPayTypeListAdapter.getCheckItem().equals("licenseplatepay")) {
                    checkPasswordAndPay(4);
                }
                break;
            case R.id.checkout_edt_preferential:
            case R.id.checkout_rl_preferential:
                // In fast-order mode the amount is fixed by the unpaid order and cannot be edited.
                if (isFastOrder) {
                    return;
                }
                showKeyboardView();
                break;
            case R.id.oil_checkout_ll_public_show_rule:
                // Only the first activity in the rule list is shown and toggled here; the list
                // must not be empty. Selecting it turns the payment into top-up-and-pay, which is
                // why the button text changes.
                oilValueRuleBean.getActivityList().get(0).setSelected(!oilValueRuleBean.getActivityList().get(0).isSelected());
                tvPublicRuleInfo.setText("");
                tvPublicRuleInfo.setVisibility(View.GONE);
                if (oilValueRuleBean.getActivityList().get(0).isSelected()) {
                    // selectActivityBean is not cleared on deselect; readers must also check
                    // isSelected, as the special-detail case does.
                    selectActivityBean = oilValueRuleBean.getActivityList().get(0);
                    llPublicShowRule.setBackground(getResources().getDrawable(R.drawable.bg_public_rules_selected));
                    btnCheckout.setText("充值并买单");
                } else {
                    llPublicShowRule.setBackground(getResources().getDrawable(R.drawable.bg_public_rules_unselected));
                    btnCheckout.setText("立即支付");
                }
                // The calculation type depends on whether the member has a mother card: 2 if so,
                // otherwise 1 in the normal panel; the mutex panel below uses 4 and 3 the same
                // way.
                if (isHasMotherCard) {
                    getValueGasDecreaseValue(2);
                } else {
                    getValueGasDecreaseValue(1);
                }
                break;
            case R.id.oil_checkout_ll_mutex_public_show_rule:
                oilValueRuleBean.getActivityList().get(0).setSelected(!oilValueRuleBean.getActivityList().get(0).isSelected());
                tvMutexPublicRuleInfo.setText("");
                tvMutexPublicRuleInfo.setVisibility(View.GONE);
                if (oilValueRuleBean.getActivityList().get(0).isSelected()) {
                    selectActivityBean = oilValueRuleBean.getActivityList().get(0);
                    llMutexPublicShowRule.setBackground(getResources().getDrawable(R.drawable.bg_public_rules_selected));
                    btnCheckout.setText("充值并买单");
                } else {
                    llMutexPublicShowRule.setBackground(getResources().getDrawable(R.drawable.bg_public_rules_unselected));
                    btnCheckout.setText("立即支付");
                }
                if (isHasMotherCard) {
                    getValueGasDecreaseValue(4);
                } else {
                    getValueGasDecreaseValue(3);
                }
                break;

            case R.id.oil_checkout_rl_special_detail:
            case R.id.oil_checkout_rl_mutex_special_detail:
                // The detail dialog appears only while an activity is both remembered and
                // currently selected.
                if (selectActivityBean != null && selectActivityBean.isSelected()) {
                    new OilDescMsgDialog(context).builder().setContent(selectActivityBean)
                            .setButton("知道了", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }).show();
                }
                break;

            case R.id.checkout_btn_verification:
                GasMemberInfoBean gasMemberInfoBean = this.gasMemberInfoBean;
                // A dynamic password can only be requested once a member with a guid has been
                // read.
                if (gasMemberInfoBean != null && !TextUtils.isEmpty(gasMemberInfoBean.getMemberGuid())) {
                    getDynamicPassword();
                }
                break;
            case R.id.checkout_btn_confirm:
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                checkPasswordAndPay(5);
                break;
            case R.id.checkout_ll_memberinfo: {
                Bundle bundle = new Bundle();
                bundle.putString("goodsItemGuid", oilGunBean.getGoodsItemGuid());
                // Request code 120 identifies the card-read result that comes back to this
                // activity; the goods item of the current oil gun is passed along with it.
                switchToActivityForResult(this, NewLicensePlateReadCardAct.class, bundle, 120);
            }
            break;
        }
    }

}
