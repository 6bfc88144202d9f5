package com.draderel.busines.licenseplatepayment;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.tabs.TabLayout;
import com.draderel.busines.licenseplatepayment.adapter.OilPayTypeListAdapter;
import com.draderel.busines.licenseplatepayment.bean.CouponDetailBean;
import com.draderel.busines.licenseplatepayment.bean.GasConsumeBean;
import com.draderel.busines.licenseplatepayment.bean.GasMemberInfoBean;
import com.draderel.busines.licenseplatepayment.bean.MemberDiscountBean;
import com.draderel.busines.licenseplatepayment.bean.OilGasPayInfoBean;
import com.draderel.busines.licenseplatepayment.bean.OilGunBean;
import com.draderel.busines.licenseplatepayment.bean.OilValueRuleBean;
import com.draderel.busines.licenseplatepayment.bean.StaffBean;
import com.draderel.busines.licenseplatepayment.bean.UpayWaySettingBean;
import com.draderel.busines.licenseplatepayment.bean.ValueGasDecreaseBean;
import com.draderel.busines.main.bean.Condition;
import com.draderel.commonmodule.activity.App;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.sortlistview.ClearEditText;
import com.draderel.commonmodule.utils.CacheUtils;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.view.MoneyKeyBoardView;
import com.draderel.commonmodule.view.OilKeyBoardView;
import com.draderel.commonmodule.weidget.TimeButton;
import com.draderel.easystore.R;
import java.util.ArrayList;
import java.util.List;

/**
 * 油枪结帐
 */

public class LicensePlateCheckoutAct extends BaseActivity implements TabLayout.OnTabSelectedListener {

    /**
     * Request code passed when asking for a card result. It must not clash with REQUEST_LPR_CODE.
     */
    private static final int OIL_REQ_CARD = 120;
    /**
     * Payment status codes. Negative values end the wait with cancel (-2) or failure (-1), 1 is
     * success and 0 means still waiting.
     */
    private static final short STATUS_CANCEL = -2;
    private static final short STATUS_FAIL = -1;
    private static final short STATUS_SUCCEED = 1;
    private static final short STATUS_WAITING = 0;
    private static final String TAG = "LicensePlateCheckoutAct";
    /**
     * Request code for the plate recognition result. It is kept apart from OIL_REQ_CARD so results
     * can be told apart.
     */
    private final int REQUEST_LPR_CODE = 1000;

    private GasConsumeBean gasConsumeBean; // 油气金额支付换算结果
    private String licensePlateNo; // 车牌号
    private String dynamicId;// 动碼
    private UpayWaySettingBean upayWaySettingBean; // 支付配置
    private String account;
    private OilGunBean oilGunBean;// 油枪信息
    private String defaultStaffGuid;

    /**
     * A value of -1 means no staff member is chosen yet. Any other value is an index into
     * staffBeans.
     */
    private int staffIndex = -1;//选择的员工标记
    /**
     * The default is 0 until a rule is chosen.
     */
    private int ruleType = 0;//规则

    private PopupWindow popStaffGrid;// 员工里面
    private PopupWindow popOilGunGrid;// 油枪
    private List<StaffBean> staffBeans;
    private SimpleAdapter StaffAdapter;
    private List<CouponDetailBean> couponDetailBeans;
    private OilKeyBoardView oilKeyBoardView;
    private MoneyKeyBoardView moneyKeyBoardView;

    private MemberDiscountBean memberDiscountBean;
    private ListView lvFast;
    private GridView gvStaff;
    private GridView gvOilGun;
    private String oilTitle;

    private TextView tvOilTitle;// 油枪标题
    private Button btnFast;// 快捷充值 挂单
    private Button btnGun;// 油枪绑定
    private LinearLayout layTitle;

    private String oilMemberGuid = "";

    private int cardType;//卡的类型

    /**
     * The amounts are kept as decimal strings that start at "0". Parsing them before the user
     * types anything then gives zero instead of failing.
     */
    private String inputMoney = "0";   //用户输入的款项
    /**
     * This is the amount still to pay after the preferential amount is taken off inputMoney. For
     * example, an input of "100" with a preferential of "5" gives a need of "95".
     */
    private String needMoney = "0";  //实际需要支付的款项
    private String preferentialMoney = "0"; //优惠的款项
    private String oilPrice = "0";
    private String oilTotal = "0";
    private String oilOrderGuid = "";
    private GasMemberInfoBean gasMemberInfoBean;//加油会员信息
    private GasMemberInfoBean.OliCardInfosBean oliCardBean;//加油会员的加油卡信息
    private boolean isHasMotherCard = false;//是否有母卡

    private ValueGasDecreaseBean.ValueGasDecreaseItemBean valueGasDecrease;//储值满减规则
    private OilGasPayInfoBean gasPayInfoBean;// 油枪支付等信息

    private boolean isFirst = true;
    /**
     * These flags mark which discount kinds are applied in the normal section.
     */
    private boolean isMemberGroup = false;
    private boolean isFull = false;
    private boolean isValue = false;
    private boolean isPoint = false;
    private boolean isCoupon = false;

    /**
     * These flags mirror the ones above for the mutex section, which has its own views for each
     * discount kind.
     */
    private boolean isMutexMemberGroup = false;
    private boolean isMutexFull = false;
    private boolean isMutexValue = false;
    private boolean isMutexPoint = false;
    private boolean isMutexCoupon = false;
    private OilValueRuleBean oilValueRuleBean;
    private String oilAvailableValue;// 可用储值
    /**
     * The list starts empty, not null, so the pay type adapter can be built before any pay methods
     * load.
     */
    private List<Condition> pays = new ArrayList<>();
    private boolean isOilDock = false;
    private OilPayTypeListAdapter oilPayTypeListAdapter;
    /**
     * This is the index into tabs: 0 means by amount and 1 means by volume. It starts at 0, so the
     * amount tab is selected first.
     */
    private int selectPos = 0;
    /**
     * The insertion order in initTabLayout fixes tab positions, with amount at 0 and volume at 1.
     */
    private List<String> tabs = new ArrayList<>();// tab 按金额 按油量
    private OilValueRuleBean.ActivityListBean selectActivityBean;

    private boolean isFastOrder = false;// 是否是快捷挂单
    private String memberPw;
    private boolean isNeewMemberPassword = false;

    /**
     * 加油模式 1：金额模式, 2：金额、油量模式 3：油量模式
     */
    private int gasStationOilMode = 1;
    private boolean isNeedRecalcValue = false;
    @BindView(R.id.checkout_img_head)
    SimpleDraweeView checkoutImgHead;
    @BindView(R.id.checkout_tv_name)
    TextView tvName;
    @BindView(R.id.checkout_tv_cardid)
    TextView tvCardid;
    @BindView(R.id.checkout_tv_title)
    TextView tvTitle;
    @BindView(R.id.checkout_btn_confirm)
    Button btnConfirm;
    @BindView(R.id.oil_checkout_btn_checkout)
    Button btnCheckout;

    @BindView(R.id.layConfirm)
    RelativeLayout rlConfirm;
    @BindView(R.id.oil_checkout_tv_price)
    TextView tvPrice;// 油/气价
    @BindView(R.id.oil_checkout_tv_needmoney)
    TextView tvNeedmoney;
    @BindView(R.id.oil_checkout_tv_needmoney_point)
    TextView tvNeedmoneyPoint;// 所需积分
    @BindView(R.id.oil_checkout_tv_ruledesc)
    TextView tvRuledesc;
    @BindView(R.id.oil_checkout_tv_special_rule_info)
    TextView tvSpecialRuleInfo;// 特效规则
    @BindView(R.id.oil_checkout_tv_public_rule_info)
    TextView tvPublicRuleInfo;// 公共规则
    @BindView(R.id.oil_checkout_tv_mutex_public_rule_info)
    TextView tvMutexPublicRuleInfo;// 互斥公共规则
    @BindView(R.id.oil_checkout_tv_mutex_special_rule_info)
    TextView tvMutexSpecialRuleInfo;//互斥特效规则
    @BindView(R.id.oil_checkout_ll_special)
    LinearLayout llSpecial;//特惠区域
    @BindView(R.id.oil_checkout_ll_rule)
    LinearLayout llRule;//规则区域
    @BindView(R.id.oil_checkout_ll_public_show_rule)
    LinearLayout llPublicShowRule;
    @BindView(R.id.oil_checkout_ll_public_rules)
    LinearLayout llPublicRules;// 公共规则
    @BindView(R.id.oil_checkout_rl_special_detail)
    RelativeLayout rlSpecialDetail;
    @BindView(R.id.oil_checkout_tv_rule_title)
    TextView tvRuleTitle;
    @BindView(R.id.oil_checkout_tv_rule_desc)
    TextView tvRuleDesc;

    @BindView(R.id.oil_checkout_ll_mutex_special)
    LinearLayout llMutexSpecial;// 互斥 特惠
    @BindView(R.id.oil_checkout_ll_mutex_rule)
    LinearLayout llMutexRule;// 互斥 规则区域
    @BindView(R.id.oil_checkout_ll_mutex_public_rules)
    LinearLayout llMutexPublicRules;// 互斥公共规则
    @BindView(R.id.oil_checkout_ll_mutex_public_show_rule)
    LinearLayout llMutexPublicShowRule;// 互斥 公共规则
    @BindView(R.id.oil_checkout_recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.oil_checkout_rl_mutex_special_detail)
    RelativeLayout rlMutexSpecialDetail;
    @BindView(R.id.oil_checkout_tv_mutex_rule_title)
    TextView tvMutexRuleTitle;
    @BindView(R.id.oil_checkout_tv_mutex_rule_desc)
    TextView tvMutexRuleDesc;

    @BindView(R.id.oil_checkout_tv_mutex_ruledesc)
    TextView tvMutexRuledesc;
    @BindView(R.id.oil_checkout_recyclerview_mutex)
    RecyclerView recyclerviewMutex;
    @BindView(R.id.checkout_tv_gun_desc)
    TextView tvGunDesc;
    @BindView(R.id.checkout_ll_paytype)
    LinearLayout llPaytype;
    @BindView(R.id.oil_checkout_recyclerview_pay)
    RecyclerView recyclerviewPay;
    @BindView(R.id.oil_checkout_ll_pay)
    LinearLayout llPay;

    @BindView(R.id.oil_checkout_tab_layout)
    TabLayout tabLayout;

    @BindView(R.id.oil_checkout_ll_oilgun)
    LinearLayout llOilgun;
    @BindView(R.id.oil_checkout_rl_checkout)
    RelativeLayout rlCheckout;
    @BindView(R.id.checkout_tv_coupon_title)
    TextView tvCouponTitle;
    @BindView(R.id.checkout_tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.checkout_tv_deduct_coupon)
    TextView tvDeductCoupon;
    @BindView(R.id.checkout_rl_coupon_item)
    RelativeLayout rlCouponItem;
    @BindView(R.id.checkout_tv_point_title)
    TextView tvPointTitle;
    @BindView(R.id.checkout_tv_deduct_point)
    TextView tvDeductPoint;
    @BindView(R.id.checkout_rl_point_item)
    RelativeLayout rlPointItem;
    @BindView(R.id.checkout_tv_membergroup_title)
    TextView tvMembergroupTitle;
    @BindView(R.id.checkout_tv_membergroup)
    TextView tvMembergroup;
    @BindView(R.id.checkout_rl_membergroup)
    RelativeLayout rlMembergroup;
    @BindView(R.id.checkout_ll_deduct_coupon)
    LinearLayout llDeductCoupon;
    @BindView(R.id.checkout_tv_available_coupon)
    TextView tvAvailableCoupon;
    @BindView(R.id.checkout_rl_coupon)
    RelativeLayout rlCoupon;
    @BindView(R.id.checkout_tv_available_point)
    TextView tvAvailablePoint;
    @BindView(R.id.checkout_rl_point)
    RelativeLayout rlPoint;
    @BindView(R.id.checkout_tv_point)
    TextView tvPoint;
    @BindView(R.id.checkout_cb_point)
    CheckBox cbPoint;

    @BindView(R.id.checkout_cb_coupon)
    CheckBox cbCoupon;
    @BindView(R.id.checkout_ll_deduct_value)
    LinearLayout llDeductValue;
    @BindView(R.id.checkout_tv_value_title)
    TextView tvValueTitle;
    @BindView(R.id.checkout_tv_value)
    TextView tvValue;
    @BindView(R.id.checkout_cb_value)
    CheckBox cbValue;
    @BindView(R.id.checkout_rl_value)
    RelativeLayout rlValue;
    @BindView(R.id.checkout_rl_value_item)
    RelativeLayout rlValueItem;
    @BindView(R.id.checkout_rl_full)
    RelativeLayout rlFull;
    @BindView(R.id.checkout_ll_deduct_mother)
    LinearLayout llDeductMother;
    @BindView(R.id.checkout_cb_mother)
    CheckBox cbMother;
    @BindView(R.id.checkout_tv_title_mother)
    TextView tvTitleMother;
    @BindView(R.id.checkout_tv_mother)
    TextView tvMother;
    @BindView(R.id.checkout_tv_full)
    TextView tvFull;
    @BindView(R.id.checkout_rl_mother_item)
    RelativeLayout rlMotherItem;
    @BindView(R.id.checkout_rl_mother)
    RelativeLayout rlMother;
    @BindView(R.id.checkout_tv_available_mother)
    TextView tvAvailableMother;

    @BindView(R.id.checkout_ll_deduct_child)
    LinearLayout llDeductChild;
    @BindView(R.id.checkout_cb_child)
    CheckBox cbChild;
    @BindView(R.id.checkout_tv_title_child)
    TextView tvTitleChild;
    @BindView(R.id.checkout_tv_child)
    TextView tvChild;
    @BindView(R.id.checkout_rl_child_item)
    RelativeLayout rlChildItem;
    @BindView(R.id.checkout_tv_unit_child)
    TextView tvUnitChild;
    @BindView(R.id.checkout_rl_child)
    RelativeLayout rlChild;
    @BindView(R.id.checkout_tv_available_child)
    TextView tvAvailableChild;
    @BindView(R.id.checkout_ll_child_mother)
    LinearLayout llChildMother;
    @BindView(R.id.checkout_ll_mutex_deduct_coupon)
    LinearLayout llMutexDeductCoupon;
    @BindView(R.id.checkout_cb_mutex_coupon)
    CheckBox cbMutexCoupon;
    @BindView(R.id.checkout_tv_mutex_coupon_title)
    TextView tvMutexCouponTitle;
    @BindView(R.id.checkout_tv_mutex_coupon)
    TextView tvMutexCoupon;
    @BindView(R.id.checkout_tv_mutex_deduct_coupon)
    TextView tvMutexDeductCoupon;
    @BindView(R.id.checkout_rl_mutex_coupon_item)
    RelativeLayout rlMutexCouponItem;
    @BindView(R.id.checkout_tv_mutex_available_coupon)
    TextView tvMutexAvailableCoupon;
    @BindView(R.id.checkout_rl_mutex_coupon)
    RelativeLayout rlMutexCoupon;
    @BindView(R.id.checkout_ll_deduct_mutex_value)
    LinearLayout llDeductMutexValue;
    @BindView(R.id.checkout_tv_mutex_value_title)
    TextView tvMutexValueTitle;
    @BindView(R.id.checkout_tv_mutex_value)
    TextView tvMutexValue;
    @BindView(R.id.checkout_tv_mutex_available_value)
    TextView tvMutexAvailableValue;
    @BindView(R.id.checkout_cb_mutex_value)
    CheckBox cbMutexValue;
    @BindView(R.id.checkout_rl_mutex_value)
    RelativeLayout rlMutexValue;
    @BindView(R.id.checkout_rl_mutex_value_item)
    RelativeLayout rlMutexValueItem;
    @BindView(R.id.checkout_rl_mutex_full)
    RelativeLayout rlMutexFull;
    @BindView(R.id.checkout_rl_mutex_full_item)
    RelativeLayout rlMutexFullItem;
    @BindView(R.id.checkout_cb_mutex_full)
    CheckBox cbMutexFull;
    @BindView(R.id.checkout_rl_mutex_membergroup)
    RelativeLayout rlMutexMembergroup;
    @BindView(R.id.checkout_rl_mutex_membergroup_item)
    RelativeLayout rlMutexMembergroupItem;
    @BindView(R.id.checkout_cb_mutex_membergroup)
    CheckBox cbMutexMembergroup;
    @BindView(R.id.checkout_tv_mutex_membergroup)
    TextView tvMutexMembergroup;
    @BindView(R.id.checkout_tv_mutex_membergroup_title)
    TextView tvMutexMembergroupTitle;
    @BindView(R.id.checkout_ll_deduct_mutex_mother)
    LinearLayout llDeductMutexMother;
    @BindView(R.id.checkout_cb_mutex_mother)
    CheckBox cbMutexMother;
    @BindView(R.id.checkout_tv_mutex_title_mother)
    TextView tvMutexTitleMother;
    @BindView(R.id.checkout_tv_mutex_mother)
    TextView tvMutexMother;
    @BindView(R.id.checkout_tv_mutex_full)
    TextView tvMutexFull;
    @BindView(R.id.checkout_rl_mutex_mother_item)
    RelativeLayout rlMutexMotherItem;
    @BindView(R.id.checkout_rl_mutex_mother)
    RelativeLayout rlMutexMother;
    @BindView(R.id.checkout_tv_mutex_available_mother)
    TextView tvMutexAvailableMother;
    @BindView(R.id.checkout_ll_deduct_mutex_child)
    LinearLayout llDeductMutexChild;
    @BindView(R.id.checkout_cb_mutex_child)
    CheckBox cbMutexChild;
    @BindView(R.id.checkout_tv_mutex_title_child)
    TextView tvMutexTitleChild;
    @BindView(R.id.checkout_tv_mutex_child)
    TextView tvMutexChild;
    @BindView(R.id.checkout_rl_mutex_child_item)
    RelativeLayout rlMutexChildItem;
    @BindView(R.id.checkout_rl_mutex_child)
    RelativeLayout rlMutexChild;
    @BindView(R.id.checkout_tv_mutex_available_child)
    TextView tvMutexAvailableChild;
    @BindView(R.id.checkout_ll_mutex_child_mother)
    LinearLayout llMutexChildMother;
    @BindView(R.id.checkout_ll_mutex)
    LinearLayout llMutex;
    @BindView(R.id.checkout_tv_number_title)
    TextView tvNumberTitle;
    @BindView(R.id.checkout_ll_memberinfo)
    LinearLayout llMemberinfo;

    @BindView(R.id.checkout_edt_preferential)
    EditText checkoutEdtPreferential;
    @BindView(R.id.checkout_rl_preferential)
    RelativeLayout rlPreferential;
    @BindView(R.id.checkout_tv_total)
    TextView tvTotal;
    @BindView(R.id.checkout_rl_remark)
    LinearLayout rlRemark;
    @BindView(R.id.checkout_btn_verification)
    TimeButton checkoutBtnVerification;
    @BindView(R.id.checkout_edt_memberpw)
    EditText checkoutEdtMemberPw;
    @BindView(R.id.checkout_edt_memo)
    ClearEditText checkoutEdtMemo;
    @BindView(R.id.checkout_tv_memberpw)
    TextView tvMemberpw;
    @BindView(R.id.checkout_rl_memberpw)
    RelativeLayout rlMemberPw;
    @BindView(R.id.checkout_tv_available_value)
    TextView tvAvailableValue;
    @BindView(R.id.checkout_tv_mutex_deduct_point)
    TextView tvMutexDeductPoint;
    @BindView(R.id.checkout_tv_mutex_available_point)
    TextView tvMutexAvailablePoint;
    @BindView(R.id.checkout_tv_mutex_point)
    TextView tvMutexPoint;
    @BindView(R.id.checkout_cb_mutex_point)
    CheckBox cbMutexPoint;
    @BindView(R.id.checkout_tv_mutex_point_title)
    TextView tvMutexPointTitle;
    @BindView(R.id.checkout_rl_mutex_point_item)
    RelativeLayout rlMutexPointItem;
    @BindView(R.id.checkout_rl_mutex_point)
    RelativeLayout rlMutexPoint;

    @Override
    protected void findViews() {
        // All @BindView fields are null until this bind runs. initGetData touches tvNumberTitle
        // and tabLayout, so binding must happen first.
        ButterKnife.bind(this);
    }

    @Override
    protected void initGetData() {
        // The permission JSON is read once here. Both the dispenser flag and the oil mode come
        // from its CommonPermission section.
        String permitionJson = App.getInstance().getmPermition();
        String isOilDockSetting = Utils.GetSubPermition(permitionJson, "CommonPermission", "EnableDispenser");
        // 是否启用加油机
        isOilDock = Boolean.parseBoolean(isOilDockSetting);

        String oilModeSetting = Utils.GetSubPermition(permitionJson, "CommonPermission", "GasStationOilMode");
        // Integer.parseInt throws NumberFormatException if the setting is missing or not numeric.
        // The resulting mode picks which keyboards are created below. Any value other than 1, 2 or
        // 3 leaves both moneyKeyBoardView and oilKeyBoardView null.
        this.gasStationOilMode = Integer.parseInt(oilModeSetting);

        Bundle extras = getIntent().getBundleExtra("intent_bundle");
        account = CacheUtils.getStringpreferenceValue(context, "account");
        // getBundleExtra returns null when the intent has no "intent_bundle" extra, and this line
        // would then throw a NullPointerException. The screen relies on the caller always passing
        // the bundle with "oilGunBean".
        oilGunBean = extras.getParcelable("oilGunBean");
        setOilGunInfo(oilGunBean);

        // The input title is set from the mode before the keyboards are built. Both steps read
        // gasStationOilMode, which is assigned just above.
        if (isOilMode()) {

            tvNumberTitle.setText("加油油量(升)");
        } else {
            tvNumberTitle.setText("买单金额");

        }

        // Mode 1 creates only the money keyboard and mode 3 only the oil keyboard. Mode 2 creates
        // both and is the only mode that shows the amount/volume tabs, so the tabs are the only
        // way it switches between the two keyboards.
        if (gasStationOilMode == 1) {
            moneyKeyBoardView = new MoneyKeyBoardView(this);
        } else if (gasStationOilMode == 2) {
            moneyKeyBoardView = new MoneyKeyBoardView(this);
            oilKeyBoardView = new OilKeyBoardView(this);
            // initTabLayout is reached only in mode 2. In modes 1 and 3 tabLayout keeps whatever
            // visibility the layout gives it.
            initTabLayout();
        } else if (gasStationOilMode == 3) {
            oilKeyBoardView = new OilKeyBoardView(this);
        }
    }

    /**
     * Builds the two-tab amount/volume switch used only in mode 2, then reselects the tab stored
     * in selectPos.
     */
    private void initTabLayout() {
        // The listener is registered before any tab is added. Adding the first tab to an empty
        // TabLayout selects it, so onTabSelected already fires for position 0 during this loop,
        // not only on a later user tap.
        tabLayout.addOnTabSelectedListener(this);
        tabLayout.setVisibility(View.VISIBLE);
        // The layout and the tabs list are both cleared before rebuilding. This keeps a second
        // call from adding duplicate tabs, so tab positions stay equal to indexes in tabs.
        tabLayout.removeAllTabs();
        tabs.clear();
        tabs.add("按金额");
        tabs.add("按油量");
        for (int i = 0; i < tabs.size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            String name = tabs.get(i);
            tab.setText(name);

            tabLayout.addTab(tab);
        }

        // selectPos restores the chosen tab. getTabAt returns null for an out-of-range index, and
        // in that case the tab picked automatically at index 0 stays selected.
        TabLayout.Tab tabAt = tabLayout.getTabAt(selectPos);
        if (tabAt != null) {
            tabAt.select();
        }
    }


}
