/*
 * Runs the fuel checkout screen for one oil gun. The clerk enters an amount or a litre count on a
 * popup keypad. The server prices the order, and the screen shows member, activity, stored-value,
 * point and coupon deductions that the clerk can toggle. Each deduction amount lives in the text
 * of its TextView, and getViewValue reads it back, so every total is recomputed from what is on
 * screen. Replies flow getGasPayInfo, setViewVisible, setDeductMark, the value-deduction and
 * top-up requests, then setNeedMoney; checkout builds a GasConsumeBean, may verify the member
 * password, posts it, then starts a card payment or polls order status until a notice page
 * replaces this screen.
 */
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

import org.w3c.dom.Document;
import android.graphics.Rect;
import android.text.InputType;
import android.text.TextUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import butterknife.OnClick;
import com.draderel.busines.licenseplatepayment.adapter.CouponDetailListAdapter;
import com.draderel.commonmodule.utils.LogUtils;
import com.draderel.commonmodule.view.CouponDescMsgDialog;
import com.draderel.commonmodule.view.DescMsgDialog;
import com.draderel.commonmodule.view.OilDescMsgDialog;
import com.draderel.commonmodule.view.Topbar;
import java.util.HashMap;
import java.util.Map;
import android.os.Handler;
import android.view.MotionEvent;
import com.draderel.busines.licenseplatepayment.adapter.OilValueRuleListAdapter;
import com.draderel.commonmodule.utils.ArithHelper;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import com.draderel.commonmodule.communication.bean.JsonParse;
import com.draderel.commonmodule.utils.StringUtils;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import com.draderel.busines.licenseplatepayment.adapter.GvOilGunAdapter;
import com.draderel.busines.licenseplatepayment.adapter.LvOilOrderAdapter;
import com.draderel.busines.licenseplatepayment.adapter.OilOrdersAdapter;
import com.draderel.busines.login.WelcomeAct;
import com.draderel.commonmodule.view.OilOrdersChooseDialog;
import com.draderel.busines.licenseplatepayment.bean.OilGunNoPayBean;
import com.draderel.commonmodule.communication.ResultBack;
import com.draderel.commonmodule.utils.UIUtils;
import java.util.Iterator;
import android.content.ComponentName;
import android.content.Intent;
import com.google.gson.Gson;
import com.draderel.busines.hardwarefactory.lakala.LakalaPosFactory;
import com.draderel.busines.licenseplatepayment.bean.GasResultBean;
import java.text.SimpleDateFormat;
import java.util.Date;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.util.Log;
import cn.sellalix.sdk.PostarUtils;
import cn.sellalix.sdk.callback.DefaultCallback;
import com.draderel.busines.hardwarefactory.newland.NewlandPosConstants;
import com.draderel.busines.hardwarefactory.newland.NewlandPosFactory;
import java.text.DateFormat;
import org.json.JSONObject;

/**
 * 油枪结帐
 */

public class LicensePlateCheckoutAct extends BaseActivity implements TabLayout.OnTabSelectedListener {

    /**
     * Request code for the member card reading screen. onActivityResult applies the returned
     * member, or clears the member, only when this code comes back with RESULT_OK.
     */
    private static final int OIL_REQ_CARD = 120;
    /**
     * The status switches in gasOilConsume, getOrderStatus and getPosOrderStatus use these same
     * numbers as literals: 1 and -1 go to the notice page, 0 means the order is still waiting and
     * is polled again, and the polling methods answer -2 by showing the fail reason.
     */
    private static final short STATUS_CANCEL = -2;
    private static final short STATUS_FAIL = -1;
    private static final short STATUS_SUCCEED = 1;
    private static final short STATUS_WAITING = 0;
    private static final String TAG = "LicensePlateCheckoutAct";
    /**
     * onActivityResult reads this code; a RESULT_OK reply only replaces licensePlateNo with the
     * returned extra and changes nothing else on screen.
     */
    private final int REQUEST_LPR_CODE = 1000;

    /**
     * Built from scratch by setPublicConsumeEntity on every checkout attempt. startPay and the
     * password callback then fill the payment fields before gasOilConsume posts it, and goToNotice
     * hands it on to the notice page.
     */
    private GasConsumeBean gasConsumeBean; // 油气金额支付换算结果
    private String licensePlateNo; // 车牌号
    /**
     * Set only from the card-reading result. When it is not empty, mobile payment posts the order
     * with it at once instead of opening the scanner screen. In the top-up case it also decides
     * the add-value pay type.
     */
    private String dynamicId;// 动碼
    private UpayWaySettingBean upayWaySettingBean; // 支付配置
    /**
     * Read from preferences in initGetData. The older card-payment intent path embeds it at the
     * front of the order number and onActivityResult strips it off again by its length, so both
     * must see the same value.
     */
    private String account;
    private OilGunBean oilGunBean;// 油枪信息
    /**
     * Staff guid the staff popup saved under the preference key staffguid; getStaffData uses it to
     * preselect the title staff once the staff list has arrived.
     */
    private String defaultStaffGuid;

    /**
     * Index into staffBeans. setStaffName resets it to -1 before searching, and checkPayInfo
     * refuses checkout while it is -1.
     */
    private int staffIndex = -1;//选择的员工标记
    /**
     * Copied from the latest OilValueRuleBean in showRules. Rule type 2 shows a single public-rule
     * card; any other type shows the rule list, and types 1, 4 and 5 choose the summary text shown
     * after a rule is picked.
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

    /**
     * Cleared at the start of every value-deduction request and filled from its reply.
     * setPublicConsumeEntity pays stored value from this account when it is not empty, and marks
     * the paid type 3 whenever it differs from the member's own guid.
     */
    private String oilMemberGuid = "";

    /**
     * 0 until setDeductMark finds an account for stored value. It becomes 2 when the member's own
     * value is used or the matching oil card shares the member's group, and 3 when the matching
     * oil card belongs to another group. getValueGasDecreaseValue sends the member guid for 2 and
     * the oil card guid for 3.
     */
    private int cardType;//卡的类型

    private String inputMoney = "0";   //用户输入的款项
    private String needMoney = "0";  //实际需要支付的款项
    /**
     * Rounding remainder computed in setNeedMoney: needMoney minus its trimmed form. It is reset
     * to 0 before each calculation, and startPay adds it to the consume bean so the bean still
     * sums to the total.
     */
    private String preferentialMoney = "0"; //优惠的款项
    /**
     * Taken from the gun in setOilGunInfo. In oil mode litres times this price gives the amount;
     * in money mode the amount divided by it gives litres.
     */
    private String oilPrice = "0";
    /**
     * Litres for the order, sent as the gas item number. setOilGunInfo derives it in money mode
     * and the litre keypad supplies it in oil mode. checkPayInfo refuses checkout while it
     * compares equal to 0.
     */
    private String oilTotal = "0";
    /**
     * Not empty only when an unpaid dispenser order was picked; it is then sent so the server
     * settles that order. Every reset of the amount also clears it.
     */
    private String oilOrderGuid = "";
    private GasMemberInfoBean gasMemberInfoBean;//加油会员信息
    private GasMemberInfoBean.OliCardInfosBean oliCardBean;//加油会员的加油卡信息
    /**
     * Set in setDeductMark from whether the member has mother card info. It decides whether stored
     * value shows as one value row or as separate mother and child rows, and which value-deduction
     * type is requested.
     */
    private boolean isHasMotherCard = false;//是否有母卡

    private ValueGasDecreaseBean.ValueGasDecreaseItemBean valueGasDecrease;//储值满减规则
    private OilGasPayInfoBean gasPayInfoBean;// 油枪支付等信息

    /**
     * Swallows the first onTabSelected callback, which arrives while initTabLayout adds the first
     * tab. Setup therefore neither clears the amount nor opens the keypad.
     */
    private boolean isFirst = true;
    /**
     * These flags are set by setDeductMark from the latest pay info. A plain flag means the
     * discount combines with the others; its isMutex twin means the discount sits in the exclusive
     * group, where only one option is counted.
     */
    private boolean isMemberGroup = false;
    private boolean isFull = false;
    private boolean isValue = false;
    private boolean isPoint = false;
    private boolean isCoupon = false;

    private boolean isMutexMemberGroup = false;
    private boolean isMutexFull = false;
    private boolean isMutexValue = false;
    private boolean isMutexPoint = false;
    private boolean isMutexCoupon = false;
    /**
     * Last top-up rule set shown by showRules, nulled by initRules. The public-rule click handlers
     * read item 0 of its activity list, so they rely on it having been set.
     */
    private OilValueRuleBean oilValueRuleBean;
    private String oilAvailableValue;// 可用储值
    /**
     * Payment options built by setPayWayView in the order plate pay, mobile, cash, bank card. The
     * checkout click matches each Condition's key to choose a pay type for startPay.
     */
    private List<Condition> pays = new ArrayList<>();
    /**
     * Comes from the EnableDispenser permission. When true, the gun popup also loads unpaid
     * dispenser orders and offers the fast-order list.
     */
    private boolean isOilDock = false;
    private OilPayTypeListAdapter oilPayTypeListAdapter;
    /**
     * Selected tab index. initTabLayout adds 按金额 at 0 and 按油量 at 1, and isOilMode reads the tab
     * name at this index in mode 2.
     */
    private int selectPos = 0;
    private List<String> tabs = new ArrayList<>();// tab 按金额 按油量
    /**
     * Top-up activity the clerk picked. While it is selected, setNeedMoney charges its valueAdd
     * instead of the computed amount and setPublicConsumeEntity attaches an add-value model.
     * initRules clears it.
     */
    private OilValueRuleBean.ActivityListBean selectActivityBean;

    /**
     * True while working from unpaid dispenser orders. It locks the tabs, refuses staff changes
     * and keeps the keypad closed, so the amount stays as the order gave it.
     */
    private boolean isFastOrder = false;// 是否是快捷挂单
    private String memberPw;
    /**
     * Recomputed at the end of setNeedMoney. When true, the password row is shown and
     * checkPasswordAndPay verifies the typed password with the server before paying.
     */
    private boolean isNeewMemberPassword = false;

    /**
     * 加油模式 1：金额模式, 2：金额、油量模式 3：油量模式
     */
    private int gasStationOilMode = 1;
    /**
     * True when setDeductMark found an account that can pay stored value. Only then is the server
     * asked for the value deduction; otherwise the value rows are set to 0 directly.
     */
    private boolean isNeedRecalcValue = false;
    /**
     * Views bound by ButterKnife in findViews. Most deduction rows come in pairs: a plain set for
     * discounts that combine, and a mutex set for the exclusive group where one choice counts.
     */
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
    /**
     * The text of this view is the member-group deduction, and getViewValue(1) reads it back.
     * Clearing the text therefore makes that deduction count as 0. Every other amount view in both
     * groups follows the same rule.
     */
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

    /**
     * Shows the entered amount or litres. init sets TYPE_NULL, so only the popup keypads write to
     * it.
     */
    @BindView(R.id.checkout_edt_preferential)
    EditText checkoutEdtPreferential;
    @BindView(R.id.checkout_rl_preferential)
    RelativeLayout rlPreferential;
    @BindView(R.id.checkout_tv_total)
    TextView tvTotal;
    @BindView(R.id.checkout_rl_remark)
    LinearLayout rlRemark;
    /**
     * Asks the server to send the member a dynamic password. setNeedMoney hides it when the
     * member's password mode is 1.
     */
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
        // Every bound field stays null until this runs, and initGetData already writes to
        // tvNumberTitle.
        ButterKnife.bind(this);
    }

    /**
     * Reads the dispenser flag and oil mode, loads the account and the gun passed in by the
     * launching screen, shows the gun, and creates the keypads the mode needs.
     */
    @Override
    protected void initGetData() {
        // The permission document is read once here. Both the dispenser flag and the oil mode come
        // from its CommonPermission section.
        Document permitionJson = App.getInstance().getmPermition();
        String isOilDockSetting = Utils.GetSubPermition(permitionJson, "CommonPermission", "EnableDispenser");
        // 是否启用加油机
        isOilDock = Boolean.parseBoolean(isOilDockSetting);

        String oilModeSetting = Utils.GetSubPermition(permitionJson, "CommonPermission", "GasStationOilMode");
        // Integer.parseInt throws if the setting is missing or not numeric. Values other than 1, 2
        // and 3 create neither keypad.
        this.gasStationOilMode = Integer.parseInt(oilModeSetting);

        // The launching screen must put a bundle under intent_bundle holding the gun as
        // oilGunBean. init and every pricing call read that gun.
        Bundle extras = getIntent().getBundleExtra("intent_bundle");
        account = CacheUtils.getStringpreferenceValue(context, "account");
        oilGunBean = extras.getParcelable("oilGunBean");
        // Shows price, gun name and total before any amount exists; with inputMoney at 0 the total
        // line shows 0.
        setOilGunInfo(oilGunBean);

        if (isOilMode()) {

            tvNumberTitle.setText("加油油量(升)");
        } else {
            tvNumberTitle.setText("买单金额");

        }

        // Mode 1 needs only the money keypad and mode 3 only the litre keypad. Mode 2 builds both,
        // plus the tabs that switch between them.
        if (gasStationOilMode == 1) {
            moneyKeyBoardView = new MoneyKeyBoardView(this);
        } else if (gasStationOilMode == 2) {
            moneyKeyBoardView = new MoneyKeyBoardView(this);
            oilKeyBoardView = new OilKeyBoardView(this);
            initTabLayout();
        } else if (gasStationOilMode == 3) {
            oilKeyBoardView = new OilKeyBoardView(this);
        }
    }

    /**
     * Rebuilds the two tabs and selects selectPos. The listener is added before the tabs, so the
     * automatic selection of the first added tab reaches onTabSelected, where isFirst absorbs it.
     */
    private void initTabLayout() {
        tabLayout.addOnTabSelectedListener(this);
        tabLayout.setVisibility(View.VISIBLE);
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

        // With selectPos at 0 this tab is already selected by addTab, so selecting it again does
        // not call onTabSelected.
        TabLayout.Tab tabAt = tabLayout.getTabAt(selectPos);
        if (tabAt != null) {
            tabAt.select();
        }
    }


    /**
     * Switching between money and litre entry discards the amount, the picked order, the shown
     * deductions and any rule choice. The old figures were entered in the other unit and would
     * price the wrong quantity.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        LogUtils.d("-- oil onTabSelected--" + tab.getPosition());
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
        inputMoney = "0";
        oilTotal = "0";
        oilOrderGuid = "";
        checkoutEdtPreferential.setText("0");
        initAllView();
        // Shows the gun again with the cleared amount so the total line resets.
        setOilGunInfo(oilGunBean);

        // Fast orders carry their own amount, so the keypad is only offered for manual entry.
        if (!isFastOrder){
            showKeyboardView();
        }
    }


    /**
     * Relies on the first child of TabLayout being the strip that holds one view per tab.
     * Disabling clicks there locks the tab choice without hiding the tabs.
     */
    private void setTabClickable(boolean isEnable) {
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
        /**
         * Gap in pixels applied on every side of each list item.
         */
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            // The same gap goes on all four sides, so neighbouring items end up two gaps apart.
            // With 10 that is 20 px between rule cards.
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;
            outRect.top = space;
        }
    }



    /**
     * Needs oilGunBean from initGetData. A gun that arrives with unpaid orders switches to
     * fast-order mode and locks the tabs, because the order already fixes the amount.
     */
    @Override
    protected void init() {
        if (oilGunBean.getOilGunNoPayOrders() != null && oilGunBean.getOilGunNoPayOrders().size() > 0) {
            if (tabs.size() > 0) {
                setTabClickable(false);
            }
            isFastOrder = true;
        }

        // Pay options load in the background. setPayWayView runs again when a member is chosen,
        // because plate pay depends on the member.
        payGetUpayWaySetting();

        checkoutEdtPreferential.setInputType(InputType.TYPE_NULL);

        defaultStaffGuid = CacheUtils.getStringpreferenceValue(this, "staffguid");
        // The staff list reply is what first opens the order picker or the keypad, so entry waits
        // until staff have loaded.
        getStaffData();
        // Three horizontal lists follow: rule cards, exclusive rule cards and pay options.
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
                // A fast order already sets its staff through setStaffName, so changing staff is
                // refused.
                if (isFastOrder) {
                    ShowToast("此快捷买单模式下不支持更换员工");
                    return;
                }

                // Labels are built in staffBeans order, so a grid position in initPopStaffGrid is
                // also a staffBeans index.
                if (staffBeans != null && staffBeans.size() > 0) {
                    List<Map<String, Object>> list = new ArrayList<>();
                    for (int i = 0; i < staffBeans.size(); i++) {
                        Map<String, Object> temp = new HashMap<>();
                        temp.put("staffInfo", staffBeans.get(i).getTrueName() + "(" + staffBeans.get(i).getAccount() + ")");
                        list.add(temp);
                    }
                    initPopStaffGrid(list);
                }
            }
        });
    }


    /**
     * Click handling for every tappable row. Toggle rows clear the amounts they affect, flip their
     * box and reprice through getChooseGasPayInfo. Detail rows open dialogs. The pay buttons map
     * to startPay types.
     */
    @OnClick({R.id.checkout_ll_mutex_deduct_coupon, R.id.checkout_rl_preferential, R.id.checkout_edt_preferential, R.id.checkout_rl_coupon, R.id.checkout_rl_point, R.id.oil_checkout_btn_checkout, R.id.oil_checkout_ll_public_show_rule
            , R.id.checkout_rl_mother, R.id.checkout_rl_child, R.id.oil_checkout_rl_special_detail, R.id.oil_checkout_rl_mutex_special_detail, R.id.checkout_ll_memberinfo, R.id.checkout_rl_value, R.id.checkout_rl_mutex_value
            , R.id.oil_checkout_ll_mutex_public_show_rule, R.id.checkout_ll_deduct_coupon, R.id.checkout_ll_deduct_value, R.id.checkout_ll_deduct_mother, R.id.checkout_ll_deduct_child
            , R.id.checkout_btn_confirm, R.id.checkout_btn_verification, R.id.checkout_rl_mutex_coupon, R.id.checkout_rl_mutex_point, R.id.checkout_rl_mutex_mother, R.id.checkout_rl_mutex_child
            , R.id.checkout_rl_mutex_membergroup, R.id.checkout_rl_mutex_full, R.id.checkout_ll_deduct_mutex_child, R.id.checkout_ll_deduct_mutex_mother, R.id.checkout_ll_deduct_mutex_value, R.id.oil_checkout_ll_oilgun})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens the gun picker; with a dispenser the picker also lists unpaid orders.
            case R.id.oil_checkout_ll_oilgun:
                getOilGunData();
                break;
            case R.id.checkout_rl_coupon:
                // Clears the shown amounts before the toggle, so getChooseGasPayInfo prices afresh
                // and no stale amount text is summed in the meantime.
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
                // The value, mother and child rows pay from stored value in three different ways,
                // so choosing one unchecks the other two. Any chosen top-up rule is dropped,
                // because it was priced for the old choice.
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
                // setDeductValue shows this detail link only when valueGasDecrease carries a
                // non-empty description list; the dialog shows that list.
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
            // Same exclusive toggle as the value row, for the mother card. With this box checked,
            // getValueGasDecreaseValue sends the mother card guid instead of the oil member guid.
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
            // Same exclusive toggle for the child row, which pays from the oil card account when a
            // mother card exists.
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
            // In the exclusive group at most one of these seven boxes stays checked, so each
            // handler unchecks the other six before toggling its own. initMutexDeductValue clears
            // only the exclusive amounts.
            case R.id.checkout_rl_mutex_value:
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
            // initViewValue clears the plain and exclusive amounts alike, because a different
            // exclusive discount changes every figure the server returns.
            case R.id.checkout_rl_mutex_membergroup:
                initViewValue();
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
            // Both coupon detail links share couponDetailBeans, which holds the details of
            // whichever coupon group was drawn last.
            case R.id.checkout_ll_mutex_deduct_coupon:
            case R.id.checkout_ll_deduct_coupon:

                // Guards against a second tap opening the dialog twice.
                if (Utils.isFastDoubleClick()) {
                    return;
                }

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
            // Checkout maps the checked pay key to a startPay type: cashpay 1, bankpay 2,
            // mobilepay 3, licenseplatepay 4. An unknown key does nothing.
            case R.id.oil_checkout_btn_checkout:
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                // Stops before reading the adapter when setPayWayView found no enabled method.
                if (pays.size() == 0) {
                    ShowToast("支付方式未开启，请检查配置");
                    return;
                }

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
                // A fast order takes its amount from the dispenser, so the keypad stays closed.
                if (isFastOrder) {
                    return;
                }
                showKeyboardView();
                break;
            case R.id.oil_checkout_ll_public_show_rule:
                // Public rules have a single card, item 0 of the activity list. A tap toggles its
                // selection, and the value deduction is requested again with or without the top-up
                // amount: type 2 with a mother card, type 1 without.
                oilValueRuleBean.getActivityList().get(0).setSelected(!oilValueRuleBean.getActivityList().get(0).isSelected());
                tvPublicRuleInfo.setText("");
                tvPublicRuleInfo.setVisibility(View.GONE);
                if (oilValueRuleBean.getActivityList().get(0).isSelected()) {
                    selectActivityBean = oilValueRuleBean.getActivityList().get(0);
                    llPublicShowRule.setBackground(getResources().getDrawable(R.drawable.bg_public_rules_selected));
                    btnCheckout.setText("充值并买单");
                } else {
                    llPublicShowRule.setBackground(getResources().getDrawable(R.drawable.bg_public_rules_unselected));
                    btnCheckout.setText("立即支付");
                }
                if (isHasMotherCard) {
                    getValueGasDecreaseValue(2);
                } else {
                    getValueGasDecreaseValue(1);
                }
                break;
            case R.id.oil_checkout_ll_mutex_public_show_rule:
                // Exclusive copy of the public-rule toggle. It requests type 4 or 3, so the result
                // lands in the exclusive child or value row.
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
                // Details are shown only for a selected rule; a missing or unselected one opens
                // nothing.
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
                // The local copy shadows the field. A dynamic password is only requested for a
                // member that has a guid.
                GasMemberInfoBean gasMemberInfoBean = this.gasMemberInfoBean;
                if (gasMemberInfoBean != null && !TextUtils.isEmpty(gasMemberInfoBean.getMemberGuid())) {
                    getDynamicPassword();
                }
                break;
            case R.id.checkout_btn_confirm:
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                // Confirm is shown instead of checkout when needMoney is 0. It pays with type 5,
                // which fills no money field.
                checkPasswordAndPay(5);
                break;
            case R.id.checkout_ll_memberinfo: {
                Bundle bundle = new Bundle();
                bundle.putString("goodsItemGuid", oilGunBean.getGoodsItemGuid());
                // The card reader gets the goods item so it can look up the member for this oil.
                // Its result comes back through OIL_REQ_CARD in onActivityResult.
                switchToActivityForResult(this, NewLicensePlateReadCardAct.class, bundle, OIL_REQ_CARD);
            }
            break;
        }
    }


    /**
     * Fills the mother-card row: type 6 for the exclusive row, 5 for the plain one. The server is
     * asked only when something is left to pay after the other deductions and the mother card
     * limit is above 0; otherwise the row shows 0. Example: input 200 with 30 deducted and a limit
     * of 500 leaves 170, so the request goes out.
     */
    private void setMotherValue(boolean isCheckMother){
        int ruleType;
        String needPayMoney = getNeedMoneyButValue();
        if (isCheckMother) {
            ruleType = 6;
        } else {
            ruleType = 5;
        }
        if (Utils.compareNumer(needPayMoney,"0")>0  && Utils.compareNumer(gasMemberInfoBean.getMotherCardInfo().getLimitValue(),"0")>0){
            getValueGasDecreaseValue(ruleType);
        }else {
            setDeductValue(ruleType,"0");
        }
    }

    /**
     * Shows the top-up rules returned for the current amount, in the plain or exclusive area. The
     * click listener records the picked activity and requests the value deduction again. That
     * reply refreshes the balance line and needMoney, while the button text tells whether payment
     * will top up first.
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
                // Summary text depends on the rule type: 5 and 4 use fixed labels, 1 uses the
                // rule's own description, and any other type leaves it empty.
                String valueDesc="";
                if (ruleType == 5) {
                    valueDesc = "充值锁油价";
                }else if (ruleType == 4) {
                    valueDesc = "充值每升减";
                }else if (ruleType == 1) {
                    valueDesc = selectActivityBean.getValueDesc() + "...";
                }
                // isMutex is effectively final, so the listener can read it. The request type is 3
                // or 4 for the exclusive rows and 1 or 2 for the plain ones, the higher number
                // when a mother card exists.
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
                if (selectActivityBean.isSelected()){
                    // Type 3 rules show no summary row.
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
            // Rule type 2 is drawn as one card built from item 0 instead of as a list.
            if(ruleType==2){
                llMutexPublicRules.setVisibility(View.VISIBLE);
                llMutexSpecial.setVisibility(View.GONE);

                OilValueRuleBean.ActivityListBean valueRuleBean = this.oilValueRuleBean.getActivityList().get(0);
                // Example: valueAdd 500 gives the title 充 500 元, and setColor colours it from
                // index 2, just after 充 and the space, over the amount's length of 3.
                String title = String.format("充 %s 元", Utils.deductZeroAndPoint(valueRuleBean.getValueAdd()));
                Utils.setColor(tvMutexRuleTitle, title, 2, Utils.deductZeroAndPoint(valueRuleBean.getValueAdd()).length(), R.color.orangeText);
                // A discount of 0.9 shows as 立享9折, being 0.9 times 10. A null discount, or one
                // that strcompareTo does not rank above 0, shows 立享免单.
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
                tvRuleDesc.setText((valueRuleBean.getDiscount() == null || !ArithHelper.strcompareTo(valueRuleBean.getDiscount(), "0")) ? "立享免单" : "立享" + ArithHelper.mul(valueRuleBean.getDiscount(), "10") + "折");
            }else {
                llPublicRules.setVisibility(View.GONE);
                llSpecial.setVisibility(View.VISIBLE);

                recyclerview.setAdapter(adapter);
            }
        }
    }

    /**
     * Drops any chosen top-up rule and the value-deduction result, hides both rule areas and
     * resets the button to plain payment. Callers that change which stored value can pay call this
     * first, because a rule and its deduction were priced for the old state.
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
     * Applies a looked-up member. It sets the header, fully resets the deduction views, and
     * rebuilds the pay options, because plate pay depends on this member. An amount above 0 is
     * repriced at once, so member discounts appear without entering it again.
     */
    private void setMemberInfo(GasMemberInfoBean bean){
        gasMemberInfoBean = bean;
        tvMembergroupTitle.setText(String.format("%s优惠", gasMemberInfoBean.getMemberGroupName()));
        tvMutexMembergroupTitle.setText(String.format("%s优惠", gasMemberInfoBean.getMemberGroupName()));

        checkoutImgHead.setImageURI(gasMemberInfoBean.getImagePath());
        if (TextUtils.isEmpty(licensePlateNo)) {
            tvName.setText(gasMemberInfoBean.getTrueName());
        }else {
            // The plate is appended to the name only when the reader returned one.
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
     * Returns the screen to the no-member state. Any amount above 0 is repriced without a member
     * guid, which leaves only the activity discount in setViewVisible.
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
     * Opens the keypad that matches isOilMode after a 200 ms delay, and prices the entry when the
     * clerk finishes. Each call sets a new listener, so only the latest entry path reacts.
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
                            // For litre entry the amount is litres times price rounded to two
                            // places; for example 30 litres at 7.35 gives 220.5 before rounding.
                            // Empty or zero input stops before pricing.
                            inputMoney = ArithHelper.strRound(ArithHelper.mul(input, oilPrice).toString(), 2);
                            if (TextUtils.isEmpty(inputMoney)) {
                                ShowToast("请输入加油油量");
                                return;
                            }
                            if (!ArithHelper.strcompareTo(inputMoney, "0")) {
                                ShowToast("加油油量不能为0");
                                return;
                            }
                            // Setting the gun info again refreshes the total line with the new
                            // amount before the request goes out.
                            setOilGunInfo(oilGunBean);
                            getGasPayInfo(oilGunBean.getGoodsItemGuid(), inputMoney);
                        }
                    });
                } else {//单据金额模式
                    moneyKeyBoardView.showPopupWindow(checkoutEdtPreferential);
                    moneyKeyBoardView.setKeyInputListener(new MoneyKeyBoardView.OnKeyInputListener() {
                        @Override
                        public void onFinish(String input) {
                            // Money entry keeps the amount as typed; setOilGunInfo then derives
                            // litres from it.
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


    /**
     * While either keypad popup is open, the activity ignores every touch, so nothing behind the
     * keypad can change state during entry.
     */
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
     * Clears the exclusive amount texts and hides their rows. Because getViewValue reads these
     * texts, every exclusive deduction counts as 0 until a reply fills them again.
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
     * Amount left before stored value: the input minus the member-group and activity discounts and
     * the chosen points, coupon or exclusive deduction other than value. Example: 200 minus 10 and
     * 5 minus 3 and 2 gives 180. It is the top-up base and decides whether the mother card is
     * asked at all.
     */
    private String getNeedMoneyButValue(){
        String useMoney = ArithHelper.add(getDeductedMoney(), getChooseDeductedMoneyButValue()).toString();
        return Utils.deductZeroAndPoint(ArithHelper.sub(inputMoney, useMoney).toString());
    }

    /**
     * Clears only the three plain stored-value rows; the other plain deductions keep counting.
     */
    private void initDeductValue() {
        tvValue.setText("");
        tvMother.setText("");
        tvChild.setText("");

        rlValueItem.setVisibility(View.GONE);
        rlMotherItem.setVisibility(View.GONE);
        rlChildItem.setVisibility(View.GONE);
    }


    /**
     * Enables or disables both pay buttons together. The value-deduction reply disables them when
     * it brings no usable item.
     */
    private void setCheckoutBtnEnabled(boolean isEnable){
        btnCheckout.setEnabled(isEnable);
        btnConfirm.setEnabled(isEnable);
    }


    /**
     * Reprices after the clerk toggles a deduction. Plain choices are sent as a sum of bits: any
     * stored value 4, points 8, coupons 64, so value plus coupon gives 68. The exclusive choice is
     * a single code: 4 for member group (also the default), 1 activity, 8 points, 2 coupon, 16 any
     * stored value, 0 none.
     */
    private void getChooseGasPayInfo() {
        // inputMoney starts as 0 and the resets set it back to 0, so only an empty string stops
        // the request here.
        if (TextUtils.isEmpty(inputMoney)) {
            ShowToast("请先输入买单金额后再重新操作");
            return;
        }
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
        String memberGuid = gasMemberInfoBean == null ? "" : gasMemberInfoBean.getMemberGuid();

        String url = "GasStationPlugin/GetChooseCalculatorGasPayInfo?goodsItemGuid=" + goodsItemGuid
                + "&totalPaid=" + totalPaid
                + "&memberGuid=" + memberGuid
                + "&choosePayMutex=" + payMutex
                + "&choosePayWaySeting=" + payWaySetting;
        // Copied into an effectively final local for the callback. setViewVisibleByIsChoose treats
        // 0 as no exclusive choice.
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


    /**
     * Clears the value-deduction result, coupon details and pay info, and empties every amount
     * text in both groups, so totals count 0 until the reply redraws them. Checkbox states are
     * kept, because they are what the next request sends.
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


    /**
     * Turns the pay-info reply into the flags used everywhere else. payMutex bits tell which
     * discount belongs to the exclusive group (4 member group, 1 activity, 16 value, 8 points, 2
     * coupon). payWayValue bits tell which pay ways exist (4 value, 8 points, 64 coupon). It then
     * picks the stored-value account and the title and balance text for the value rows.
     */
    private void setDeductMark() {
        //设置优惠方式不相容标记
        isMemberGroup = (gasPayInfoBean.getPayMutex() & 0x0004) == 0
                && gasPayInfoBean.getDiscountCompose() != null
                && gasPayInfoBean.getDiscountCompose().getMemberDiscount() != null
                && Utils.compareNumer(gasPayInfoBean.getDiscountCompose().getMemberDiscount().getDeductionAmount(), "0") > 0;
        // Only the plain member-group and activity flags need a deduction above 0. The exclusive
        // flags and the value, point and coupon flags need only a non-null entry, so those rows
        // can show with 0.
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
        // Must be set before the value rows are drawn, because it chooses between the single value
        // row and the mother and child rows.
        isHasMotherCard = gasMemberInfoBean != null && gasMemberInfoBean.getMotherCardInfo() != null;
        isNeedRecalcValue = false;

        if (gasMemberInfoBean != null) {
            // Value mode 0 pays from a per-oil card, and the loop picks the card whose goods item
            // type matches this gun's oil. There is no break, so with several matches the last one
            // is kept. Any other value mode pays from the member's own value.
            if (gasMemberInfoBean.getValueMode() == 0) {
                if (gasMemberInfoBean.getOliCardInfos() != null
                        && gasMemberInfoBean.getOliCardInfos().size() > 0) {
                    //查找与油枪油品对应的油品卡
                    for (GasMemberInfoBean.OliCardInfosBean bean : gasMemberInfoBean.getOliCardInfos()) {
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

        // The balance text comes from the matching oil card, else the member's own balance, else 0
        // when no account can pay.
        if (isNeedRecalcValue && oliCardBean != null) {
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
     * Draws the first pricing result for a newly entered amount and applies the defaults. Point,
     * coupon and plain value boxes are checked when offered; exclusive boxes are checked when
     * their deduction is above 0. Several exclusive boxes can end up checked here;
     * getChooseDeductedMoney counts only the first in its fixed order.
     */
    private void setViewVisible(OilGasPayInfoBean gasPayInfoBean, GasMemberInfoBean gasMemberInfoBean) {
        // The reset comes before the null check, so a failed reply leaves an empty screen with
        // both pay buttons disabled.
        initAllView();
        if (gasPayInfoBean == null) {
            ShowToast("未获取到预下单支付信息，请重新操作");
            return;
        }
        this.gasPayInfoBean = gasPayInfoBean;
        setDeductMark();
        if (gasMemberInfoBean != null) {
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
                if (this.gasPayInfoBean.getDiscountCompose().getCouponDiscount().getDetails() != null
                        && this.gasPayInfoBean.getDiscountCompose().getCouponDiscount().getDetails().size() > 0) {
                    llDeductCoupon.setVisibility(View.VISIBLE);
                    couponDetailBeans = this.gasPayInfoBean.getDiscountCompose().getCouponDiscount().getDetails();
                    int number = 0;
                    for (CouponDetailBean bean : this.gasPayInfoBean.getDiscountCompose().getCouponDiscount().getDetails()) {
                        // The used-coupon count sums each detail's number; details of 2 and 1 give
                        // 3.
                        number += bean.getNumber();
                    }
                    tvDeductCoupon.setText(String.format(getResources().getString(R.string.oil_checkout_used_coupon), number + ""));
                }
            }

            if (isMutexMemberGroup) {
                String memberDiscountStr = this.gasPayInfoBean.getMutexCompose().getMemberDiscount().getDeductionAmount();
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
                    couponDetailBeans = this.gasPayInfoBean.getMutexCompose().getCouponDiscount().getDetails();
                    int number = 0;
                    for (CouponDetailBean bean : this.gasPayInfoBean.getMutexCompose().getCouponDiscount().getDetails()) {
                        number += bean.getNumber();
                    }
                    tvMutexDeductCoupon.setText(String.format(getResources().getString(R.string.oil_checkout_used_coupon), number + ""));
                }
            }


            // When the value row is filled, its request or setDeductValue ends in setNeedMoney.
            // Otherwise the amount is computed at the end of this method.
            boolean isNeedCalDiscounMoney = false;
            if (isValue && !isHasMotherCard) {
                cbValue.setChecked(true);
                rlValue.setVisibility(View.VISIBLE);
                tvValueTitle.setText(oilTitle);
                tvAvailableValue.setText(oilAvailableValue);
                if (isNeedRecalcValue) {
                    // Type 1 fills the plain value row. Without an account to pay from, the row is
                    // set to 0 without a request.
                    getValueGasDecreaseValue(1);
                } else {
                    setDeductValue(1, "0");
                }
            } else {
                // With a mother card the boxes stay unchecked; the rows only show balances until
                // the clerk picks one.
                if (isValue && isHasMotherCard) {
                    llChildMother.setVisibility(View.VISIBLE);
                    tvAvailableMother.setText(String.format(getResources().getString(R.string.oil_checkout_available_money),
                            Utils.deductZeroAndPoint(gasMemberInfoBean.getMotherCardInfo().getLimitValue())));
                    tvTitleChild.setText(oilTitle);
                    tvAvailableChild.setText(oilAvailableValue);
                }
                isNeedCalDiscounMoney = true;
            }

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
            // Without a member only the activity discount can apply. The plain one is taken first,
            // then the exclusive one, and the row shows only when the amount is above 0.
            if (isFull || isMutexFull) {
                if (isFull) {
                    activityMoneyStr = this.gasPayInfoBean.getDiscountCompose().getActivityDiscount().getDeductionAmount();
                } else if (isMutexFull) {
                    activityMoneyStr = this.gasPayInfoBean.getMutexCompose().getActivityDiscount().getDeductionAmount();
                } else {
                    activityMoneyStr = "0";
                }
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


    /**
     * Full reset before any new pricing. Buttons go off, rules are cleared, the card choice and
     * pay info are dropped, and every box is unchecked with every amount cleared and hidden.
     * Pricing replies enable the buttons again.
     */
    private void initAllView() {
        btnConfirm.setEnabled(false);
        btnCheckout.setEnabled(false);
        initRules();
        cardType = 0;
        oliCardBean = null;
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

        llMutex.setVisibility(View.GONE);
        llPaytype.setVisibility(View.GONE);
    }



    /**
     * Redraws after a toggle and keeps the clerk's checkbox states. tabType is the exclusive code
     * that was sent: 0 shows the exclusive rows without amounts, any other code fills amounts only
     * for the checked box.
     */
    private void setViewVisibleByIsChoose(int tabType, OilGasPayInfoBean payInfoBean, GasMemberInfoBean gasMemberInfoBean) {
        gasPayInfoBean = null;
        if (payInfoBean != null && gasMemberInfoBean != null) {
//            先获取一些关于会员或者活动的信息存在本地
            gasPayInfoBean = payInfoBean;
//            每次需要显示的时候会调用此方法
//            主要是显示之前所获取到的信息就可以了
            if (isMemberGroup || isFull || isValue || isPoint || isCoupon || isMutexMemberGroup || isMutexFull || isMutexValue || isMutexPoint || isMutexCoupon) {
                llPaytype.setVisibility(View.VISIBLE);
            } else {
                llPaytype.setVisibility(View.GONE);
            }

            if (isMutexMemberGroup || isMutexFull || isMutexValue || isMutexPoint || isMutexCoupon) {
                llMutex.setVisibility(View.VISIBLE);
            } else {
                llMutex.setVisibility(View.GONE);
            }

            if (isMutexMemberGroup || isMutexFull || isMutexValue || isMutexPoint || isMutexCoupon) {
                llMutex.setVisibility(View.VISIBLE);
            }

            // The visibility checks above still read the flags from the previous reply; they are
            // refreshed here for everything below.
            setDeductMark();

//            显示互斥项目
            if (tabType == 0) {
                if (isMutexMemberGroup) {
                    if (!cbMutexMembergroup.isChecked()) {
                        // With member group unchecked, its discount no longer feeds the gas item
                        // sent at checkout.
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
            if (isValue && !isHasMotherCard) {
                rlValue.setVisibility(View.VISIBLE);
                llChildMother.setVisibility(View.GONE);
                tvValueTitle.setText(oilTitle);
                if (cbValue.isChecked()) {
                    rlValueItem.setVisibility(View.VISIBLE);
                    tvAvailableValue.setText(oilAvailableValue);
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
                    // The mother row is refilled through setMotherValue with the plain type 5.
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
            // With no stored value chosen, nothing else calls setNeedMoney, so the total is
            // recomputed here.
            if (!cbValue.isChecked() && !cbMother.isChecked() && !cbChild.isChecked() && !cbMutexValue.isChecked() && !cbMutexMother.isChecked() && !cbMutexChild.isChecked()) {
                setNeedMoney();
            }
        } else {
            llPaytype.setVisibility(View.GONE);
            ShowToast("未获取到修改支付方式信息，或者会员信息，请重新操作");
        }
    }



    /**
     * Prices a new amount with isAutoCaculator=true, letting the server choose default deductions,
     * and passes the reply to setViewVisible. The discount parameter carries the amount, and the
     * member guid is empty when no member is chosen.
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
                if (response.isSuccess()) {
                    setViewVisible(response.getData(), gasMemberInfoBean);
                } else {
                    ShowToast(response.getMessage());
                }
            }
        }, new AsyncNoticeBean(true, "获取预下单支付信息...", context), "");
    }



	/**
	 * Asks the server how much stored value pays and which price reductions apply. The type names
	 * the row that receives the result: 1 value, 2 child, 3 exclusive value, 4 exclusive child, 5
	 * mother, 6 exclusive mother. The other deductions are sent by kind, so the server prices only
	 * what is left.
	 */
	private void getValueGasDecreaseValue(int type) {
		String memberGuid = "";
		oilMemberGuid = "";
		if (gasMemberInfoBean != null) {
			memberGuid = gasMemberInfoBean.getMemberGuid();
		}

		Map<String, Object> map = new HashMap<>();

		String price = oilGunBean.getPrice();
		// Deduct kinds use the payMutex bit values: 4 member price, 1 activity, 8 points, 2
		// coupon.
		String paidDiscount = getDeductValueByDeductType(4);//使用打折退储金额

		String paidFullCut = getDeductValueByDeductType(1);//使用满减退储

		String paidPoint = getDeductValueByDeductType(8);//使用积分退储

		String paidCoupon = getDeductValueByDeductType(2);//使用优惠券



		String paidMoney = ArithHelper.add(ArithHelper.add(ArithHelper.add(paidDiscount, paidFullCut).toString(), paidPoint).toString(), paidCoupon).toString();//抵扣金额
		//充值金额等于抵扣金额时不调用越限和退储接口
		if (ArithHelper.strcompareTo3(paidMoney, inputMoney)) {
			// The row is set to 0 and needMoney is recomputed through setDeductValue without any
			// request.
			setDeductValue(type, "0");

			return;
		}

		map.put("memberGuid", memberGuid);
		//使用母卡抵扣时传递MotherCardGuid
		if (isHasMotherCard && (cbMother.isChecked() || cbMutexMother.isChecked())) {
			map.put("motherMemberGuid", gasMemberInfoBean.getMotherCardInfo().getMotherCardGuid());

		} else {
			// cardType 2 pays from the member's own value and 3 from the matched oil card; with
			// cardType 0 no oil member guid is sent.
			if (cardType == 2) {
				map.put("oilMemberGuid", memberGuid);
			} else if (cardType == 3) {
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

		// A selected top-up rule is sent with its amount, so the deduction is priced on the
		// balance after topping up.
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
						// Kept for setPublicConsumeEntity, which pays stored value from this
						// account.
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


	/**
	 * Keeps valueGasDecrease only when the reply lists the applied rules. That list feeds both the
	 * detail dialog and the rule lines sent at checkout.
	 */
	private void setOilCardInfo(int type, ValueGasDecreaseBean valueGasDecreaseBean) {
		valueGasDecrease = null;

		if (valueGasDecreaseBean.getValueGasDecreaseItem().getValueGasDecreaseList() != null && valueGasDecreaseBean.getValueGasDecreaseItem().getValueGasDecreaseList().size() > 0) {//抵扣规则优惠信息不为null或为空则有优惠，此处直接从此处获取优惠信息来展示优惠文案
			valueGasDecrease = valueGasDecreaseBean.getValueGasDecreaseItem();
		}

		setDeductValue(type, valueGasDecreaseBean.getValueGasDecreaseItem().getPaidValue());

	}


	//设置抵扣信息
	private void setDeductValue(int type, String paidValue) {
		// Writes a value deduction into the row named by type and redraws what depends on it. A
		// row whose box is unchecked is left untouched, and every path ends in setNeedMoney.
		String deductZeroAndPoint = Utils.deductZeroAndPoint(paidValue);

		// The six detail links switch together; only the ones inside visible rows can be seen.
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
				// Balance after topping up: the available value plus the rule's valuePlus, minus
				// this deduction, each to two places.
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
				// Span offsets: 本次消费 and its space take 5 chars, so the amount starts at 5, and
				// the text between the two numbers adds 6. For input 200 and balance 50 the
				// coloured spans are 5 to 8 and 14 to 16.
				int findex = 5 + inputMoney.length();
				int secondIndex = findex + 6;
				int endIndex = secondIndex + Utils.deductZeroAndPoint(remainValue).length();
				SpannableStringBuilder spanBuilder = new SpannableStringBuilder(textContent);
				spanBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orangeText)), 5, findex, SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);
				spanBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orangeText)), secondIndex, endIndex, SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);
				// Types 1 and 2 write to the plain rule area and types 3 and 4 to the exclusive
				// one; ruleType 2 picks the public-card line.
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



	/**
	 * Computes what the customer still pays, shows it, switches between checkout and confirm, and
	 * decides whether a password is needed.
	 */
	private void setNeedMoney() {//使用选定抵扣金额抵扣后应付
		if (selectActivityBean != null && selectActivityBean.isSelected()) {//当前选中赠送抵扣
			// With a top-up selected the charge is the top-up amount itself, for example 500, not
			// the fuel bill.
			needMoney = selectActivityBean.getValueAdd();
		} else {
			String deductedMoney = getDeductedMoney();

			if (valueGasDecrease != null && ((isValue && cbValue.isChecked()) || isValue && cbMother.isChecked() || isValue && cbChild.isChecked() || isMutexValue && cbMutexValue.isChecked() || isMutexValue && cbMutexMother.isChecked() || isMutexValue && cbMutexChild.isChecked())) {

				// Stored-value rules can add per-litre reductions and locked-price differences,
				// and these count as deductions too.
				deductedMoney = ArithHelper.add(ArithHelper.add(deductedMoney, valueGasDecrease.getPaidOilDecrease()).toString(), valueGasDecrease.getPaidLockOilPrice()).toString();//抵扣金额加退储返回金额
			}

			String deductedChoiceMoney = getChooseDeductedMoney();
			String deductedMixMoney = ArithHelper.add(deductedMoney, deductedChoiceMoney).toString();

			// Example: 200 minus 10, 5 and 3 gives 182. preferentialMoney then keeps whatever the
			// configured decimal setting trims off.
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


			// Top-up offers are fetched only while no rule is chosen, and only for the value or
			// child rows; the mother rows get none.
			if (selectActivityBean == null) {
				if ((isValue && cbValue.isChecked()) || (isValue && cbChild.isChecked())) {
					getOrderAddValueActivity(false, needMoney, getNeedMoneyButValue());
				} else if ((isMutexValue && cbMutexValue.isChecked()) || (isMutexValue && cbMutexChild.isChecked())) {
					getOrderAddValueActivity(true, needMoney, getNeedMoneyButValue());
				}
			}


		}
		if (Utils.compareNumer(needMoney, "0") != 0) {
			// Split for display: 184.56 shows 184 in the large view and .56 in the small one.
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
			// A password is needed when coupons or points are used and the member requires one for
			// them, or when the stored value paid is above the member's no-password limit.
			isNeewMemberPassword = (gasMemberInfoBean.isCouponUsedNeedPwd() && Utils.compareNumer(getDeductValueByDeductType(2), "0") > 0) ||
					(gasMemberInfoBean.isPointConsumeNeedPwd() && Utils.compareNumer(getDeductValueByDeductType(8), "0") > 0) ||
					Utils.compareNumer(getDeductValueByDeductType(16), gasMemberInfoBean.getMaxValueForNoSecret()) > 0;

			if (isNeewMemberPassword) {
				rlMemberPw.setVisibility(View.VISIBLE);
				// Password mode 1 hides the button that sends a dynamic password.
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


	/**
	 * Sum of the automatic plain discounts read from their views: member group plus activity.
	 * Without a member only the activity amount counts, and with no discount compose the result is
	 * 0. It reads gasPayInfoBean, so pricing must have returned first.
	 */
	private String getDeductedMoney() {
		//计算抵扣后的金额
		OilGasPayInfoBean.DiscountComposeBean discountCompose = gasPayInfoBean.getDiscountCompose();
		String memberGroupValue = "0";
		String fullValue = "0";
		String preferentialValue = "0";


		if (discountCompose == null) {
			return preferentialValue;
		} else {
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


	/**
	 * Sum of the chosen deductions. It takes at most one plain stored-value row plus plain points
	 * and coupons, then one exclusive amount in the order member group, activity,
	 * value/mother/child, points, coupon. Example: value 50, points 3 and exclusive activity 8
	 * give 61.
	 */
	private String getChooseDeductedMoney() {
		String valueMoney = "0";
		String pointMoney = "0";
		String couponMoney = "0";
		String choiceMemberGroupMoney = "0";
		String choiceFullMoney = "0";
		String choiceValueMoney = "0";
		String choicePointMoney = "0";
		String choiceCouponMoney = "0";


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


    /**
     * Same as getChooseDeductedMoney without any stored value: plain points and coupon, plus the
     * first checked exclusive of member group, activity, points and coupon. The local names do not
     * match what they hold.
     */
    private String getChooseDeductedMoneyButValue() {
        String regMemberDiscount = isPoint && cbPoint.isChecked() ? getViewValue(6) : "0";
        String fullDisCount = isCoupon && cbCoupon.isChecked() ? getViewValue(7) : "0";

        String chooseDedunctedMoney = ArithHelper.add(regMemberDiscount, fullDisCount).toString();

        if (isMutexMemberGroup && cbMutexMembergroup.isChecked()) {
            chooseDedunctedMoney = ArithHelper.add(chooseDedunctedMoney, getViewValue(-1)).toString();
        } else {
            if (isMutexFull && cbMutexFull.isChecked()) {
                chooseDedunctedMoney = ArithHelper.add(chooseDedunctedMoney, getViewValue(-2)).toString();
            } else {
                if (isMutexPoint && cbMutexPoint.isChecked()) {
                    chooseDedunctedMoney = ArithHelper.add(chooseDedunctedMoney, getViewValue(-6)).toString();
                } else {
                    if (isMutexCoupon && cbMutexCoupon.isChecked()) {            //优惠券
                        chooseDedunctedMoney = ArithHelper.add(chooseDedunctedMoney, getViewValue(-7)).toString();
                    }
                }
            }
        }
        chooseDedunctedMoney = Utils.deductZeroAndPoint(chooseDedunctedMoney);
        return chooseDedunctedMoney;
    }


    //按抵扣类型取抵扣金额
    private String getDeductValueByDeductType(int deductType) {
        // Kinds match the payMutex bits. Each kind reads the plain view when its flag is on (and
        // its box is checked where it is a choice), else the exclusive view when its box is
        // checked, else 0.
        String deductValue = "0";
        if (deductType == 4) {
            //会员价金额
            if (isMemberGroup) {
                deductValue = getViewValue(1);
            } else {
                if (isMutexMemberGroup && cbMutexMembergroup.isChecked()) {
                    deductValue = getViewValue(-1);
                }
            }
        } else if (deductType == 1) {
            // Without a member the activity amount always comes from the plain view.
            if (isFull || gasMemberInfoBean == null) {
                deductValue = getViewValue(2);
            } else {
                if (isMutexFull && cbMutexFull.isChecked()) {
                    deductValue = getViewValue(-2);
                }
            }
        } else if (deductType == 16) {
            //充值
            if (isValue && !isHasMotherCard && cbValue.isChecked()) {
                // Stored value checks the six rows in a fixed order; the click handlers keep at
                // most one of them checked.
                deductValue = getViewValue(3);
            } else {
                if (isMutexValue && !isHasMotherCard && cbMutexValue.isChecked()) {
                    deductValue = getViewValue(-3);
                } else {
                    if (isValue && isHasMotherCard && cbMother.isChecked()) {
                        deductValue = getViewValue(4);
                    } else {
                        if (isMutexValue && isHasMotherCard && cbMutexMother.isChecked()) {
                            deductValue = getViewValue(-4);
                        } else {
                            if (isValue && isHasMotherCard && cbChild.isChecked()) {
                                deductValue = getViewValue(5);
                            } else {
                                if (isMutexValue && isHasMotherCard && cbMutexChild.isChecked()) {
                                    deductValue = getViewValue(-5);
                                }
                            }
                        }
                    }
                }
            }
        } else if (deductType == 8) {
            //会员积分
            if (isPoint && cbPoint.isChecked()) {
                deductValue = getViewValue(6);
            } else {
                if (isMutexPoint && cbMutexPoint.isChecked()) {
                    deductValue = getViewValue(-6);
                }
            }
        } else if (deductType == 2) {
            //优惠券
            if (isCoupon && cbCoupon.isChecked()) {
                deductValue = getViewValue(7);
            } else {
                if (isMutexCoupon && cbMutexCoupon.isChecked()) {
                    deductValue = getViewValue(-7);
                }
            }
        }
        return deductValue;
    }


    //负数读互斥控件，正数读非互斥控件；文本为空时返回"0"
    private String getViewValue(int valueType) {
        // Keys: 1 member group, 2 activity, 3 value, 4 mother, 5 child, 6 points, 7 coupon; the
        // negative key reads the same item in the exclusive group. Any other key gives 0.
        String value = "0";
        switch (valueType) {
            //互斥
            case -7:
                if (!TextUtils.isEmpty(tvMutexCoupon.getText().toString().trim())) {
                    value = tvMutexCoupon.getText().toString().trim();
                }
                break;
            case -6:
                if (!TextUtils.isEmpty(tvMutexPoint.getText().toString().trim())) {
                    value = tvMutexPoint.getText().toString().trim();
                }
                break;
            case -5:
                if (!TextUtils.isEmpty(tvMutexChild.getText().toString().trim())) {
                    value = tvMutexChild.getText().toString().trim();
                }
                break;
            case -4:
                if (!TextUtils.isEmpty(tvMutexMother.getText().toString().trim())) {
                    value = tvMutexMother.getText().toString().trim();
                }
                break;
            case -3:
                if (!TextUtils.isEmpty(tvMutexValue.getText().toString().trim())) {
                    value = tvMutexValue.getText().toString().trim();
                }
                break;
            case -2:
                if (!TextUtils.isEmpty(tvMutexFull.getText().toString().trim())) {
                    value = tvMutexFull.getText().toString().trim();
                }
                break;

            case -1:
                if (!TextUtils.isEmpty(tvMutexMembergroup.getText().toString().trim())) {
                    value = tvMutexMembergroup.getText().toString().trim();
                }
                break;

            //非互斥
            case 7:
                if (!TextUtils.isEmpty(tvCoupon.getText().toString().trim())) {
                    value = tvCoupon.getText().toString().trim();
                }
                break;
            case 6:
                if (!TextUtils.isEmpty(tvPoint.getText().toString().trim())) {
                    value = tvPoint.getText().toString().trim();
                }
                break;
            case 5:
                if (!TextUtils.isEmpty(tvChild.getText().toString().trim())) {
                    value = tvChild.getText().toString().trim();
                }
                break;
            case 4:
                if (!TextUtils.isEmpty(tvMother.getText().toString().trim())) {
                    value = tvMother.getText().toString().trim();
                }
                break;
            case 3:
                if (!TextUtils.isEmpty(tvValue.getText().toString().trim())) {
                    value = tvValue.getText().toString().trim();
                }
                break;
            case 2:
                if (!TextUtils.isEmpty(tvFull.getText().toString().trim())) {
                    value = tvFull.getText().toString().trim();
                }
                break;
            case 1:

                if (!TextUtils.isEmpty(tvMembergroup.getText().toString().trim())) {
                    value = tvMembergroup.getText().toString().trim();
                }
                break;
        }
        return value;
    }


    /**
     * Shows the gun and the derived total. An empty price stops here with a toast, and the
     * previous price text stays.
     */
    private void setOilGunInfo(OilGunBean oilGunBean) {
        oilPrice = oilGunBean.getPrice();
        if (TextUtils.isEmpty(oilPrice)) {
            ShowToast("油价不能为空");
            return;
        }
        tvPrice.setText(String.format("¥ %s/%s", Utils.deductZeroAndPoint(oilPrice), oilGunBean.getUnit()));
        tvGunDesc.setText(String.format("%s %s", oilGunBean.getGunName(), oilGunBean.getGasName()));

        if (isOilMode()) {
            // In oil mode the total line shows money, because the entry is in litres.
            tvTotal.setText(String.format("共计：%s元", inputMoney));

        } else {
            if (Utils.compareNumer(oilPrice, "0") == 0) {
                oilTotal = "0";
            } else {
                // Litres are amount divided by price to 4 places, then cut (not rounded) to 2: 200
                // / 7.35 gives 27.2109, shown as 27.21. A zero price gives 0 litres.
                oilTotal = ArithHelper.div(inputMoney, oilPrice, 4).toString();
                if (oilTotal.contains(".")) {
                    oilTotal = oilTotal.subSequence(0, oilTotal.indexOf(".") + 3).toString();
                }
            }
            tvTotal.setText(String.format("共计：%s%s", oilTotal, oilGunBean.getUnit()));
        }
    }


    //模式2时看是否选中"按油量"，模式3时总为true
    private boolean isOilMode() {

        if (gasStationOilMode == 2) {
            // tabs is empty until initTabLayout runs, and that counts as money mode.
            return tabs.size() > 0 && tabs.get(selectPos).equals("按油量") ? true : false;
        } else if (gasStationOilMode == 3) {
            return true;
        }

        return false;
    }


    /**
     * A single unpaid order is taken directly. Several orders open a picker whose close button
     * leaves for the gun choice screen. Picking sets amount, litres, order guid and the order's
     * staff, then prices the order.
     */
    private void showOilOrders(List<OilGunBean.OilGunNoPayOrdersBean> oilGunNoPayOrdersBeans) {


        if (oilGunNoPayOrdersBeans.size() == 1) {
            inputMoney = oilGunNoPayOrdersBeans.get(0).getMoney();
            oilTotal = oilGunNoPayOrdersBeans.get(0).getNumber();
            oilOrderGuid = oilGunNoPayOrdersBeans.get(0).getOilOrderGuid();
            if (isOilMode()) {
                checkoutEdtPreferential.setText(oilTotal);
            } else {
                checkoutEdtPreferential.setText(inputMoney);
            }
            // The entry field is written before this check, so an order with missing figures still
            // shows them but is not priced.
            if (TextUtils.isEmpty(inputMoney) || TextUtils.isEmpty(oilTotal)) {
                ShowToast("订单有误，请重新操作");
                return;
            }
            setStaffName(oilGunNoPayOrdersBeans.get(0).getStaffGuid());
            setOilGunInfo(oilGunBean);

            getGasPayInfo(oilGunBean.getGoodsItemGuid(), inputMoney);
        } else {
            final OilOrdersChooseDialog oilOrdersChooseDialog = new OilOrdersChooseDialog(context).builder();
            oilOrdersChooseDialog.setTitle(oilGunBean.getGunName());
            oilOrdersChooseDialog.setOilOrders(new OilOrdersAdapter(this, oilGunNoPayOrdersBeans));
            oilOrdersChooseDialog.setOnClickListener(new OilOrdersChooseDialog.OnClickListener() {
                @Override
                public void onItemClick(int Pos) {
                    oilOrdersChooseDialog.dismiss();
                    oilOrderGuid = oilGunNoPayOrdersBeans.get(Pos).getOilOrderGuid();
                    inputMoney = oilGunNoPayOrdersBeans.get(Pos).getMoney();
                    oilTotal = oilGunNoPayOrdersBeans.get(Pos).getNumber();

                    if (isOilMode()) {
                        checkoutEdtPreferential.setText(oilTotal);
                    } else {
                        checkoutEdtPreferential.setText(inputMoney);
                    }

                    if (TextUtils.isEmpty(inputMoney) || TextUtils.isEmpty(oilTotal)) {
                        ShowToast("订单有误，请重新操作");
                        return;
                    }
                    setStaffName(oilGunNoPayOrdersBeans.get(Pos).getStaffGuid());
                    setOilGunInfo(oilGunBean);
                    getGasPayInfo(oilGunBean.getGoodsItemGuid(), inputMoney);
                }

                @Override
                public void onClose() {
                    oilOrdersChooseDialog.dismiss();
                    // Closing the picker without a choice ends this checkout and returns to
                    // choosing a gun.
                    switchToActivity(context, LicensePlateOilChooseAct.class);
                    finish();
                }
            });
            oilOrdersChooseDialog.setCanceledOnTouchOutside(false);
            oilOrdersChooseDialog.show();
        }
    }




    //获取充值活动规则
    private void getOrderAddValueActivity(final boolean isMutex, String deductedMney, String postDiscount) {
        // Asks for top-up rules for the amount due (needPaid) and for the amount left before
        // stored value (addValue). A failure or refusal clears any rules; success hands them to
        // showRules for the plain or exclusive area.
        String memberGuid = gasMemberInfoBean == null ? "" : gasMemberInfoBean.getMemberGuid();
        String action = "GasStationPlugin/GetGasAddValueActivity?needPaid=" + deductedMney + "&memberGuid=" + memberGuid + "&addValue=" + postDiscount;
        WelcomeAct.myLog("----------->>>> action = " + action);
        OkHttpClientManager.getInstance().getAsyn(action, new ActResultCallback<JsonMessage<OilValueRuleBean>>() {
            @Override
            public void onFailure(JsonMessage<OilValueRuleBean> failureMessage) {
                ShowToast(failureMessage.getMessage());
                initRules();
            }

            @Override
            public void onSuccess(JsonMessage<OilValueRuleBean> Message) {
                if (Message.isSuccess()) {
                    OilValueRuleBean oilValueRuleBean = Message.getData();
                    showRules(isMutex, oilValueRuleBean);
                } else {
                    initRules();
                    ShowToast(Message.getMessage());
                }
            }
        }, new AsyncNoticeBean(true, "获取充值规则信息", context), "");
    }


    //选择油枪
    private void initPopOilGunGrid(final List<OilGunBean> oilGuns, final List<OilGunBean> noPayOrders) {

        //实例化popwindow布局
        LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Gun picker popup. With a dispenser it has two tabs, unpaid orders and all guns, and
        // opens on orders when any exist. Any pick goes to initOilDataAfterMoney.
        View popContentView = mLayoutInflater.inflate(R.layout.pop_oilgun_gridview, null);

        popOilGunGrid = new PopupWindow(popContentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tvOilTitle = (TextView) popContentView.findViewById(R.id.pop_tv_title);
        ImageView ivBack = (ImageView) popContentView.findViewById(R.id.pop_iv_back);
        gvOilGun = (GridView) popContentView.findViewById(R.id.pop_gv_oil_gun);
        layTitle = (LinearLayout) popContentView.findViewById(R.id.pop_ll_title);
        btnFast = (Button) popContentView.findViewById(R.id.pop_btn_fast);
        btnGun = (Button) popContentView.findViewById(R.id.pop_btn_gun);
        lvFast = (ListView) popContentView.findViewById(R.id.pop_lv_fast);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popOilGunGrid.dismiss();
            }
        });

        if (isOilDock) {
            if (noPayOrders.size() > 0) {
                changeBtnView(true);
            } else {
                changeBtnView(false);
            }

            btnFast.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeBtnView(true);
                }
            });
            btnGun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeBtnView(false);
                }
            });
            layTitle.setVisibility(View.VISIBLE);
            tvOilTitle.setVisibility(View.GONE);

            final LvOilOrderAdapter adapter = new LvOilOrderAdapter(this, noPayOrders);
            lvFast.setAdapter(adapter);
            adapter.setOnMarqueeItemClickListener(new LvOilOrderAdapter.OnMarqueeItemClickListener() {
                @Override
                public void onClick(String goodsName, int price, int position) {
                    // The marquee click and the row click both pick the same order group.
                    initOilDataAfterMoney(noPayOrders.get(position));
                }
            });
            lvFast.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    initOilDataAfterMoney(noPayOrders.get(position));
                }
            });

        } else {
            layTitle.setVisibility(View.GONE);
            tvOilTitle.setVisibility(View.VISIBLE);
            tvOilTitle.setText("请选择油枪");
        }

        GvOilGunAdapter adapter = new GvOilGunAdapter(this, oilGuns);
        gvOilGun.setAdapter(adapter);
        gvOilGun.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                initOilDataAfterMoney(oilGuns.get(position));
            }
        });

        //透明背景，窗口变暗
        ColorDrawable cd = new ColorDrawable(0x000000);
        popOilGunGrid.setBackgroundDrawable(cd);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the activity while the popup shows; the dismiss listener restores full opacity.
        lp.alpha = 0.6f;
        getWindow().setAttributes(lp);

        //点击外部popupwindow消失
        popOilGunGrid.setOutsideTouchable(true);
        popOilGunGrid.setFocusable(true);//popupwindow 获取焦点
        popOilGunGrid.showAtLocation(llOilgun, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popOilGunGrid.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp1 = getWindow().getAttributes();
                lp1.alpha = 1f;
                getWindow().setAttributes(lp1);
            }
        });
    }


    //切换快速油单/油枪按钮的选中样式及对应列表
    private void changeBtnView(boolean isFastOrder) {
        // Also sets the screen's fast-order mode, not only the popup look. Fast mode forces tab 0,
        // money entry, and locks the tabs, because orders carry money amounts.
        this.isFastOrder = isFastOrder;
        if (isFastOrder) {
            if (tabs.size() > 0) {
                tabLayout.getTabAt(0).select();
                setTabClickable(false);
            }
            btnFast.setTextColor(UIUtils.getColor(cn.udesk.R.color.white));
            btnFast.setBackgroundResource(R.drawable.yellow_solid_view);
            btnGun.setTextColor(UIUtils.getColor(R.color.payment_yellow_color));
            btnGun.setBackgroundResource(cn.udesk.R.color.white);
            gvOilGun.setVisibility(View.GONE);
            lvFast.setVisibility(View.VISIBLE);
        } else {
            if (tabs.size() > 0) {
                setTabClickable(true);
            }
            btnFast.setTextColor(UIUtils.getColor(R.color.payment_yellow_color));
            btnFast.setBackgroundResource(cn.udesk.R.color.white);
            btnGun.setTextColor(UIUtils.getColor(cn.udesk.R.color.white));
            btnGun.setBackgroundResource(R.drawable.yellow_solid_view);
            gvOilGun.setVisibility(View.VISIBLE);
            lvFast.setVisibility(View.GONE);
        }
    }


    /**
     * Switches to another gun. It closes the popup, clears the amount and order, resets the views,
     * then looks the member up again for the new oil so card matching and discounts fit it.
     */
    private void initOilDataAfterMoney(OilGunBean oilGunBean) {
        if (popOilGunGrid.isShowing()) {//隐藏搜索油枪页面
            popOilGunGrid.dismiss();
        }

        inputMoney = "0";
        oilTotal = "0";
        oilOrderGuid = "";
        checkoutEdtPreferential.setText("0");


        //初始化UI
        initAllView();
        this.oilGunBean = oilGunBean;
        setOilGunInfo(this.oilGunBean);//控件赋值和相应的点击监听

        // The lookup passes the member's card id as the query, and the reply goes through
        // setMemberInfo.
        if (gasMemberInfoBean != null) {
            //初始化用户信息和UI
            getGasMemberInfo(this.oilGunBean.getGoodsItemGuid(), "", gasMemberInfoBean.getTrueCardId(), "", "");
        }

        // A fast-order gun opens its orders, and one without orders falls back to the keypad.
        if (isFastOrder) {
            if (this.oilGunBean.getOilGunNoPayOrders() != null && this.oilGunBean.getOilGunNoPayOrders().size() > 0) {
                showOilOrders(this.oilGunBean.getOilGunNoPayOrders());
            } else {
                showKeyboardView();
            }
        } else {
            showKeyboardView();
        }
    }


    /**
     * 获取会员油卡信息
     */
    private void getGasMemberInfo(String goodsItemGuid, String fastTradeFlag, String qrcodeNum, String dynID, String licensePlate) {
        // Member lookup for an oil. The member can be found by open id, query text, dynamic id or
        // plate. A refusal shows the message and drops the member; a transport failure does
        // nothing.
        String action = "GasStationPlugin/GetGasMemberInfo" + "?goodsItemGuid=" + goodsItemGuid + "&openId=" + fastTradeFlag + "&query=" + qrcodeNum + "&dynamicId=" + dynID + "&carId=" + licensePlate;
        WelcomeAct.myLog("----------->>>> action = " + action);
        OkHttpClientManager.getInstance().getAsyn(action, new ActResultCallback<JsonMessage<GasMemberInfoBean>>() {
            @Override
            public void onSuccess(JsonMessage<GasMemberInfoBean> jsonMessage) {
                if (jsonMessage.isSuccess()) {
                    GasMemberInfoBean gasMemberInfoBean = jsonMessage.getData();
                    setMemberInfo(gasMemberInfoBean);
                } else {
                    ShowToast(jsonMessage.getMessage());
                    initMemberInfo();
                }
            }

            @Override
            public void onFailure(JsonMessage<GasMemberInfoBean> jsonMessage) {
            }
        }, new AsyncNoticeBean(true, "获取会员油卡信息...", context), "");
    }


    /**
     * 获取油枪数据
     */
    public void getOilGunData() {
        // Loads the guns; with a dispenser it also loads unpaid orders before opening the popup.
        String action = "GasStationPlugin/GetGasOilGunsInfo";
        WelcomeAct.myLog("----------->>>> action = " + action);
        OkHttpClientManager.getInstance().getAsyn(action,
                new ActResultCallback<JsonMessage<List<OilGunBean>>>() {
                    @Override
                    public void onSuccess(JsonMessage<List<OilGunBean>> jsonMessage) {
                        if (jsonMessage.isSuccess()) {
                            if (isOilDock) {
                                getGasNoPayList(jsonMessage.getData());
                            } else {
                                initPopOilGunGrid(jsonMessage.getData(), new ArrayList<>());
                            }
                        } else {
                            ShowToast(jsonMessage.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(JsonMessage<List<OilGunBean>> jsonMessage) {
                    }
                }, new AsyncNoticeBean(true, "获取油枪", context), "");
    }


    /**
     * 获取油单对接油单列表
     *
     * @param oilGunBeans 油枪列表
     */
    private void getGasNoPayList(final List<OilGunBean> oilGunBeans) {
        // Joins unpaid order groups to guns by goods item guid and builds one copy of the matching
        // gun per group with its orders attached. Example: groups for oils A and C with guns for A
        // and B give one bean for A, and C is dropped.
        String action = "GasStationPlugin/GetGasNoPayList";
        WelcomeAct.myLog("----------->>>> action = " + action);
        OkHttpClientManager.getInstance().getAsyn(action, new ActResultCallback<JsonMessage<List<OilGunNoPayBean>>>() {
            @Override
            public void onSuccess(JsonMessage<List<OilGunNoPayBean>> jsonMessage) {
                if (jsonMessage.isSuccess()) {
                    List<OilGunNoPayBean> oilGunNoPayBeans = jsonMessage.getData();
                    if (oilGunBeans == null || oilGunBeans.size() == 0) {
                        ShowToast("未获取到油枪相关信息");
                        return;
                    }
                    List<OilGunBean> oil = new ArrayList<>();

                    for (int i = 0; i < oilGunNoPayBeans.size(); i++) {
                        for (int j = 0; j < oilGunBeans.size(); j++) {
                            if (oilGunNoPayBeans.get(i).getOilGuid().equals(oilGunBeans.get(j).getGoodsItemGuid())) {
                                List<OilGunNoPayBean.OilOrdersBean> oilOrders = oilGunNoPayBeans.get(i).getOilOrders();
                                OilGunBean bean = new OilGunBean();
                                bean.setGasName(oilGunBeans.get(j).getGasName());
                                bean.setGunName(oilGunBeans.get(j).getGunName());
                                bean.setGoodsItemOilGunGuid(oilGunBeans.get(j).getGoodsItemOilGunGuid());
                                bean.setUnit(oilGunBeans.get(j).getUnit());
                                bean.setPrice(oilGunBeans.get(j).getPrice());
                                bean.setGoodsItemGuid(oilGunBeans.get(j).getGoodsItemGuid());
                                bean.setBargainPrice(oilGunBeans.get(j).getBargainPrice());
                                bean.setIsBargain(oilGunBeans.get(j).isIsBargain());
                                bean.setGoodsItemTypeGuid(oilGunBeans.get(j).getGoodsItemTypeGuid());
                                List<OilGunBean.OilGunNoPayOrdersBean> oilGunNoPayOrders = new ArrayList<>();
                                for (int k = 0; k < oilOrders.size(); k++) {
                                    OilGunNoPayBean.OilOrdersBean oilOrdersBean = oilOrders.get(k);
                                    OilGunBean.OilGunNoPayOrdersBean oilGunNoPayOrdersBean = new OilGunBean.OilGunNoPayOrdersBean();
                                    oilGunNoPayOrdersBean.setOilOrderGuid(oilOrdersBean.getOilOrderGuid());
                                    oilGunNoPayOrdersBean.setMoney(oilOrdersBean.getMoney());
                                    oilGunNoPayOrdersBean.setTime(oilOrdersBean.getTime());
                                    oilGunNoPayOrdersBean.setNumber(oilOrdersBean.getNumber());
                                    oilGunNoPayOrdersBean.setStaffGuid(oilOrdersBean.getStaffGuid());
                                    oilGunNoPayOrders.add(oilGunNoPayOrdersBean);
                                    // A group with no orders never gets an order list, so picking
                                    // it opens the keypad.
                                    bean.setOilGunNoPayOrders(oilGunNoPayOrders);
                                }
                                oil.add(bean);
                                break;
                            }
                        }
                    }
                    initPopOilGunGrid(oilGunBeans, oil);
                } else {
                    ShowToast(jsonMessage.getMessage());
                }
            }

            @Override
            public void onFailure(JsonMessage<List<OilGunNoPayBean>> jsonMessage) {
            }
        }, new AsyncNoticeBean(true, "获取油枪对接信息", context), "");
    }


    /**
     * 绑定数据：为顶部标题赋值（员工姓名）
     */
    private void setStaffName(String defaultStaffGuid) {
        // Matches a staff guid to staffBeans and shows name(account) in the title. No match or no
        // list leaves 选择员工 and staffIndex at -1. Labels over 12 chars become the first 10 plus
        // ..., so a 16-char label shows as 13 chars.
        staffIndex = -1;
        this.topbar.setTitle("加油", "选择员工");

        //确定当前的staffIndex
        if (staffBeans != null && !TextUtils.isEmpty(defaultStaffGuid)) {
            for (int i = 0; i < staffBeans.size(); i++) {
                if (staffBeans.get(i).getGuid().equals(defaultStaffGuid)) {
                    staffIndex = i;
                    break;
                }
            }

            //判断是否存在当前的staffIndex
            if (staffIndex > -1) {
                String staffInfo = staffBeans.get(staffIndex).getTrueName() + "(" + staffBeans.get(staffIndex).getAccount() + ")";
                if (staffInfo.length() > 12) {
                    staffInfo = staffInfo.substring(0, 10) + "...";
                }
                this.topbar.setTitle("加油", staffInfo);
            }
        }
    }


    //初始化员工Grid
    private void initPopStaffGrid(List<Map<String, Object>> list) {
        // Staff picker. A pick stores staffIndex, saves the guid for the next visit and updates
        // the title.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.pop_staff_gridview, null);

        popStaffGrid = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        gvStaff = layout.findViewById(R.id.gvStaff);
        ImageView ivBack = layout.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popStaffGrid.dismiss();
            }
        });
        //绑定一个数组
        String[] from = {"staffInfo"};
        //定义与staffInfo对应的控件id
        int[] to = {R.id.tvStaffInfo};
        //创建一个SimpleAdatper
        StaffAdapter = new SimpleAdapter(context, list, R.layout.staff_gridview_item, from, to);
        gvStaff.setAdapter(StaffAdapter);
        //点击gridview的item时，为标题赋值并关闭弹窗
        gvStaff.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // The position indexes staffBeans directly, because widgetListener built the
                // labels in the same order.
                staffIndex = position;
                CacheUtils.setPreferenceValue(context, "staffguid", staffBeans.get(staffIndex).getGuid());
                String staffInfo = staffBeans.get(staffIndex).getTrueName() + "(" + staffBeans.get(staffIndex).getAccount() + ")";
                if (staffInfo.length() > 12) {
                    staffInfo = staffInfo.substring(0, 10) + "...";
                }
                topbar.setTitle("加油", staffInfo);
                popStaffGrid.dismiss();
            }
        });

        //点击屏幕其他地方，窗口消失
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popStaffGrid.setBackgroundDrawable(dw);

        //设置背景暗色
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.6f;
        getWindow().setAttributes(lp);

        popStaffGrid.setOutsideTouchable(true);
        popStaffGrid.setFocusable(true);
        popStaffGrid.showAtLocation(llOilgun, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popStaffGrid.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //设置背景透明
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
    }


    /**
     * 获取员工列表
     */
    public void getStaffData() {
        // Staff loading gates entry. After the list arrives the default staff is shown, then
        // either the unpaid-order flow or the keypad starts.
        String action = "GasStationPlugin/GetStaffList";
        WelcomeAct.myLog("----------->>>> action = " + action);
        OkHttpClientManager.getInstance().getAsyn(action,
                new ActResultCallback<JsonMessage<List<StaffBean>>>() {
                    @Override
                    public void onSuccess(JsonMessage<List<StaffBean>> jsonMessage) {
                        if (jsonMessage.isSuccess()) {
                            staffBeans = jsonMessage.getData();
                            setStaffName(defaultStaffGuid);
                            if (oilGunBean.getOilGunNoPayOrders() != null && oilGunBean.getOilGunNoPayOrders().size() > 0) {
                                showOilOrders(oilGunBean.getOilGunNoPayOrders());
                            } else {
                                showKeyboardView();
                            }
                        } else {
                            ShowToast(jsonMessage.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(JsonMessage<List<StaffBean>> jsonMessage) {
                    }
                }, new AsyncNoticeBean(true, "获取员工", context), "");
    }


    //获取支付方式
    private void payGetUpayWaySetting() {
        // Nulling first makes setPayWayView refuse to build options until a fresh reply arrives.
        upayWaySettingBean = null;
        OkHttpClientManager.getInstance().getAsyn("CheckOut/GetUpayWaySetting", new ResultBack<JsonMessage<UpayWaySettingBean>>() {
            @Override
            public void onFailure(JsonMessage<UpayWaySettingBean> jsonMessage) {
                ShowToast(jsonMessage.getMessage());
            }

            @Override
            public void onSuccess(JsonMessage<UpayWaySettingBean> jsonMessage) {
                if (jsonMessage.isSuccess()) {
                    upayWaySettingBean = jsonMessage.getData();
                    setPayWayView();
                } else {
                    ShowToast(jsonMessage.getMessage());
                }
            }
        }, new AsyncNoticeBean(false, "", this), this);
    }


    //根据设置显示支付方式
    private void setPayWayView() {
        // Rebuilds pays from the setting and the member. Plate pay needs a bound member with an
        // authorised auth entry whose plate equals licensePlateNo. Bank card is offered only on
        // machine models 3 and 12, the two that goToBankPay can launch.
        if (upayWaySettingBean == null) {
            ShowToast("未获取到支付方式信息，请重新操作");
            return;
        }
        pays.clear();

        if (gasMemberInfoBean != null && gasMemberInfoBean.getAuthInfo() != null && gasMemberInfoBean.isIsBindingCard()) {
            for (GasMemberInfoBean.AuthInfoBean authInfoBean : gasMemberInfoBean.getAuthInfo()) {
                if (authInfoBean.isIsWechatAuth() && authInfoBean.getCarId().equals(licensePlateNo)) {
                    pays.add(new Condition("车牌付", "licenseplatepay"));
                    break;
                }
            }
        }
        if (upayWaySettingBean.isIsAlipay() || upayWaySettingBean.isIsWeixinpay() || upayWaySettingBean.isIsUnionpay() || upayWaySettingBean.isIsBestpay()) {
            pays.add(new Condition("移动支付", "mobilepay"));
        }
        if (upayWaySettingBean.isIsCashPay()) {
            pays.add(new Condition("现金支付", "cashpay"));
        }
        int mode = App.getInstance().getMachineModel();//根据不同机型配置需要展示的银行卡支付方式
        if (mode == 3 || mode == 12) {
            pays.add(new Condition("银行卡支付", "bankpay"));
        }
        // With no options the pay area hides, and the checkout click stops on the empty list.
        if (pays.size() == 0) {
            llPay.setVisibility(View.GONE);
            return;
        }
        llPay.setVisibility(View.VISIBLE);

        oilPayTypeListAdapter = new OilPayTypeListAdapter(context, pays);
        oilPayTypeListAdapter.setOnItemClickListener(new OilPayTypeListAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                oilPayTypeListAdapter.setCheckItem(position);
            }
        });
        recyclerviewPay.setAdapter(oilPayTypeListAdapter);
    }


    /**
     * Asks the server to send the member a dynamic password; only a refusal is reported.
     */
    private void getDynamicPassword() {
        Map<String, String> params = new HashMap<>();
        params.put("memberGuid", gasMemberInfoBean.getMemberGuid());
        String content = JsonParse.toJsonString(params);
        OkHttpClientManager.getInstance().postAsync("Member/CreateDYMemberPassword", content, new ActResultCallback<JsonMessage<String>>() {
            @Override
            public void onSuccess(JsonMessage<String> jsonMessage) {
                if (!jsonMessage.isSuccess()) {
                    ShowToast(jsonMessage.getMessage());
                }
            }

            @Override
            public void onFailure(JsonMessage<String> jsonMessage) {
            }
        }, new AsyncNoticeBean(true, "发送会员动态密码...", context), "");
    }


    /**
     * 1.检测支付信息
     * 2.需要会员密码时先校验密码
     * 3.发起支付
     */
    private void checkPasswordAndPay(final int appID) {
        if (!checkPayInfo()) {
            return;
        }
        // Builds the consume bean before the password check. setPublicConsumeEntity blanks the
        // password, so the verified one is stored afterwards in the callback.
        setPublicConsumeEntity();
        if (isNeewMemberPassword) {
            // A needed password without a member guid cannot be checked, so payment goes ahead.
            if (gasMemberInfoBean != null && !TextUtils.isEmpty(gasMemberInfoBean.getMemberGuid())) {
                memberPw = checkoutEdtMemberPw.getText().toString().trim();
                Map<String, String> params = new HashMap<>();
                params.put("memberGuid", gasMemberInfoBean.getMemberGuid());
                params.put("password", memberPw);
                String content = JsonParse.toJsonString(params);
                OkHttpClientManager.getInstance().postAsync("Member/CheckPassword", content, new ActResultCallback<JsonMessage<String>>() {
                    @Override
                    public void onSuccess(JsonMessage<String> jsonMessage) {
                        if (jsonMessage.isSuccess()) {
                            gasConsumeBean.setPassword(memberPw);
                            startPay(appID);
                        } else {
                            ShowToast(jsonMessage.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(JsonMessage<String> jsonMessage) {
                    }
                }, new AsyncNoticeBean(true, "正在检验会员密码...", context), "");
            } else {
                startPay(appID);
            }
        } else {
            startPay(appID);
        }
    }


    /**
     * Puts needMoney into the field for the chosen pay way. With a top-up the money pays the
     * top-up in the add-value model and the fuel part stays at 0; otherwise it pays the order
     * directly, together with the rounding remainder.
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
                    // The add-value pay type follows the payment code's format; a code of neither
                    // format leaves it unset.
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
            gasConsumeBean.setCarPlatePay(true);
            // Plate payment reuses the dynamic id field to carry the plate.
            gasConsumeBean.setDynamicId(licensePlateNo);
            gasOilConsume(gasConsumeBean);
        } else if (payType == 5) {//免密支付
            // Confirm path: needMoney is 0, so only the rounding remainder is set.
            gasConsumeBean.setPreferentialMoney(preferentialMoney);
            gasOilConsume(gasConsumeBean);
        }
    }


    /**
     * Checks that the bean adds up, then posts it. Status -1, 1 and unknown values go to the
     * notice page. Status 0 means waiting: card-pay orders launch the terminal, and the others are
     * polled.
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
        // The ten parts must equal totalMoney. Example: a total of 200 equals 135 cash plus 50
        // value plus 5 activity plus 10 member price.
        LogUtils.d("checkTotal：" + checkTotal + "    gasConsumeBean.getTotalMoney()：" + gasConsumeBean.getTotalMoney());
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
                                case 0:
                                    // A waiting order without an order number has nothing to poll,
                                    // so handling stops here.
                                    if (TextUtils.isEmpty(gasResultBean.getOrderno())) {
                                        return;
                                    }
                                    // The card pay type is set only by startPay type 2, so only
                                    // that path launches a terminal.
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
     * Builds a fresh bean from the shown state: payer account, gun, activity, value rules, each
     * deduction by kind, total, order, staff, coupons, item pricing and top-up. The payment fields
     * are zeroed at the end, and startPay fills them.
     */
    private void setPublicConsumeEntity() {
        gasConsumeBean = new GasConsumeBean();
        if (gasMemberInfoBean != null) {
            // The mother card pays with type 1. Otherwise the value-deduction account pays, or the
            // member when that account is empty, with type 3 when it is not the member's own
            // account and 2 when it is.
            if (isHasMotherCard && (cbMother.isChecked() || cbMutexMother.isChecked())) {
                gasConsumeBean.setPaidValueMemberGuid(gasMemberInfoBean.getMotherCardInfo().getMotherCardGuid());
                gasConsumeBean.setValuePaidType("1");
            } else {
                gasConsumeBean.setPaidValueMemberGuid(!TextUtils.isEmpty(oilMemberGuid) ? oilMemberGuid : gasMemberInfoBean.getMemberGuid());
                gasConsumeBean.setValuePaidType(!oilMemberGuid.equals(gasMemberInfoBean.getMemberGuid()) ? "3" : "2");
            }
            gasConsumeBean.setMemberGuid(gasMemberInfoBean.getMemberGuid());
        }

        gasConsumeBean.setGunGuid(oilGunBean.getGoodsItemOilGunGuid());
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
        // Value rules are sent only when the chosen stored-value row actually deducts; the plain
        // value row without a mother card counts even at 0.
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
        // checkPayInfo has already ensured that staffIndex is not -1.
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
        // memberDiscountBean stays as the last reply that set it left it; without one no per-litre
        // discount is sent.
        if (memberDiscountBean == null) {//没有会员不能打折
            gasItem.setDiscountPerLiter("0");
            gasItem.setAllowBargainDiscount(false);
            gasItem.setAllowBargainPoint(false);
        } else {
            gasItem.setDiscountPerLiter(memberDiscountBean.getDiscountPerLiter());
            gasItem.setAllowBargainDiscount(memberDiscountBean.isAllowBargainDiscount());
            gasItem.setAllowBargainPoint(memberDiscountBean.isAllowBargainPoint());
        }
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
     * Staff must be chosen, pricing must have returned, and litres must not be 0.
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
     * Machine models 12 and 3 each launch their own card payment; other models do nothing.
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
     * Starts an external card payment activity with the amount, order number and a yyyyMMddHHmmss
     * timestamp. Its result returns to onActivityResult under the request code passed here.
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


    @Override
    protected int getContentViewId() {
        return R.layout.activity_plate_checkout;
    }



    /**
     * Takes the SDK path in newlandBankPayNew when the factory flag is set; otherwise it launches
     * an explicit intent whose order number carries the account.
     */
    private void newlandBankPay(String orderNo, String amount) {


        if (NewlandPosFactory.newPos) {
            newlandBankPayNew(orderNo, amount);
        } else {
            try {
                ComponentName com = new ComponentName("com.newland.caishen",
                        "com.newland.caishen.ui.activity.MainActivity");
                Intent intent = new Intent();
                intent.setComponent(com);
                Bundle bundle = new Bundle();
                bundle.putString("msg_tp", "0200");
                bundle.putString("pay_tp", "0");
                bundle.putString("proc_tp", "00");
                bundle.putString("proc_cd", "000000");
                bundle.putString("amt", amount);
                // Without an account, or with one over 99 chars, the order number cannot be
                // encoded with a two-digit length, so nothing is launched.
                if (TextUtils.isEmpty(account)) {
                    return;
                }
                int accountLen = account.length();
                if (accountLen > 99) {
                    return;
                }
                // 订单号 = 账号 + 订单号 + 两位账号长度，回调时据此还原订单号
                String channanId = account + orderNo + (accountLen < 10 ? ("0" + accountLen) : accountLen);
                // Example: account op1 (3 chars) and order A100 give op1A10003. onActivityResult
                // drops the first 3 and the last 2 chars to get A100 back.
                Log.d("jack", "newlandBankPay: channanId:" + channanId);
                bundle.putString("order_no", channanId);
                bundle.putString("appid", "com.nld.trafficmanage");
                Date date = new Date();
                DateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
                String time = format.format(date);
                bundle.putString("time_stamp", time);
                intent.putExtras(bundle);
                Thread.sleep(500);
                startActivityForResult(intent, NewlandPosConstants.NEWLAND_BANKPAY);
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }


    /**
     * The merchant order id joins yyyyMMdd, the last 8 chars of the POS serial, the last 8 of the
     * current millis and the last 4 of orderNo, 28 chars in all. The serial must be at least 8
     * chars and orderNo at least 4. Status polling after success uses the original orderNo.
     */
    private void newlandBankPayNew(String orderNo, String amount) {
        Date date = new Date();
        DateFormat format = new SimpleDateFormat("yyyyMMdd");
        String time = format.format(date);
        String posSN = CacheUtils.getString(context, "POSSN");
        String sn1 = posSN.substring(posSN.length() - 8);

        String currentTime = System.currentTimeMillis() + "";
        String sn2 = currentTime.substring(currentTime.length() - 8);
        String order = orderNo.substring(orderNo.length() - 4);
        String params = time + sn1 + sn2 + order;
        Log.d("newlandBankPayNew", "orderNo = " + orderNo + "amount = " + amount + " order_no = " + params);
        PostarUtils.cardPay(context, amount, "", params, new DefaultCallback() {
            @Override
            public void onStart() {
                Log.d("newlandBankPayNew", "onStart");
            }

            @Override
            public void onResponse(String s, String s1) {
                Log.d("newlandBankPayNew", "onResponse s = " + s + " s1 = " + s1);
                dissMissDialoge();
                if (s1 == null || "".equals(s1.trim())) {
                    ShowToast("收银台异常返回空数据");
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(s1);
                    String status = jsonObject.getString("status");
                    // Status 1 starts polling the server; 0 and 99 report failure; other values do
                    // nothing.
                    if ("1".equals(status)) {
                        getPosOrderStatus(orderNo, 1);
                    } else if ("0".equals(status)) {
                        ShowToast("处理失败:" + jsonObject.getString("message"));
                    } else if ("99".equals(status)) {
                        ShowToast("处理失败:超时");
                    }


                } catch (Exception e) {
                    ShowToast("处理失败:" + e);
                }
            }

            @Override
            public void onFailed(String s, String s1) {
                Log.d("newlandBankPayNew", "onFailed s = " + s + " s1 = " + s1);
                ShowToast(s1);
            }

            @Override
            public void onEnd() {
                Log.d("newlandBankPayNew", "onEnd");
            }
        });
    }


    /*获取订单状态，状态未定时重新查询，最多5次*/
    private void getOrderStatus(final String orderNo, final int num) {
        // Calls run with num 1 to 5, and a sixth call gives up and opens the notice page with no
        // result. Status 0 asks again at once, with no delay between requests.
        if (num > 5) {
            goToNotice(null);
            return;
        }
        String urlStr = "GasStationPlugin/GetGasOrderStatus/" + orderNo;
        OkHttpClientManager.getInstance().getAsyn(urlStr, new ResultBack<JsonMessage<GasResultBean>>() {
            @Override
            public void onFailure(JsonMessage<GasResultBean> response) {
                dissMissDialoge();
                ShowToast(response.getMessage());
            }

            @Override
            public void onSuccess(JsonMessage<GasResultBean> response) {
                GasResultBean gasResultBean = response.getData();
                Log.d("LicensePlateCheckoutAct", "onSuccess: status:" + (gasResultBean != null ? gasResultBean.getStatus() : null) + "\t isSuccess:" + response.isSuccess());
                if (response.isSuccess()) {
                    switch (gasResultBean.getStatus()) {
                        case 1:
                            goToNotice(gasResultBean);
                            break;
                        case -1:
                            goToNotice(gasResultBean);
                            break;
                        case 0:
                            getOrderStatus(orderNo, num + 1);
                            break;
                        // Status -2 only shows the failure reason and stays on this page; the
                        // dialog is closed.
                        case -2:
                            dissMissDialoge();
                            ShowToast(gasResultBean.getFailReason());
                            break;
                        default:
                            goToNotice(gasResultBean);
                            break;
                    }
                } else {
                    dissMissDialoge();
                    ShowToast(response.getMessage());
                }
            }
        }, new AsyncNoticeBean(false, "", LicensePlateCheckoutAct.this), this);
    }


    /*获取POS订单状态*/
    private void getPosOrderStatus(final String orderNo, final int num) {
        // Same polling against the POS order endpoint. It runs after a card payment reports
        // success.
        if (num > 5) {
            goToNotice(null);
            return;
        }
        String urlStr = "GasStationPlugin/GetPosOrderStatus/" + orderNo;
        OkHttpClientManager.getInstance().getAsyn(urlStr, new ResultBack<JsonMessage<GasResultBean>>() {
            @Override
            public void onFailure(JsonMessage<GasResultBean> response) {
                dissMissDialoge();
                ShowToast(response.getMessage());
            }

            @Override
            public void onSuccess(JsonMessage<GasResultBean> response) {
                GasResultBean gasResultBean = response.getData();
                Log.d("LicensePlateCheckoutAct", "onSuccess: status:" + (gasResultBean != null ? gasResultBean.getStatus() : null) + "\t isSuccess:" + response.isSuccess());
                if (response.isSuccess()) {
                    switch (gasResultBean.getStatus()) {
                        case 1:
                            goToNotice(gasResultBean);
                            break;
                        case -1:
                            goToNotice(gasResultBean);
                            break;
                        case 0:
                            getPosOrderStatus(orderNo, num + 1);
                            break;
                        case -2:
                            ShowToast(gasResultBean.getFailReason());
                            break;
                        default:
                            goToNotice(gasResultBean);
                            break;
                    }
                } else {
                    dissMissDialoge();
                    ShowToast(response.getMessage());
                }
            }
        }, new AsyncNoticeBean(false, "", LicensePlateCheckoutAct.this), this);
    }


    /**
     * Hands the amount, the bean and the result, which is null when polling gave up, to the notice
     * page, then closes this screen.
     */
    private void goToNotice(GasResultBean gasResultBean) {
        Bundle bundle = new Bundle();
        bundle.putString("needMoney", needMoney);
        bundle.putParcelable("gasConsumeBean", gasConsumeBean);
        bundle.putParcelable("notice", gasResultBean);
        switchToActivity(LicensePlateCheckoutAct.this, LicensePlatePayNoticeAct.class, bundle);
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == OIL_REQ_CARD && resultCode == Activity.RESULT_OK) {
            // A new card read replaces any earlier dynamic id and plate before the new extras are
            // read.
            dynamicId = "";
            licensePlateNo = "";
            if (data != null) {
                if (!TextUtils.isEmpty(data.getStringExtra("dynamicId"))) {
                    dynamicId = data.getStringExtra("dynamicId");
                }
                if (!TextUtils.isEmpty(data.getStringExtra("licensePlateNo")))
                    licensePlateNo = data.getStringExtra("licensePlateNo");
                GasMemberInfoBean gasMemberInfoBean = data.getParcelableExtra("gasMemberInfoBean");
                if (gasMemberInfoBean != null) {
                    setMemberInfo(gasMemberInfoBean);
                } else {
                    initMemberInfo();
                }
            } else {
                initMemberInfo();
            }
        } else if (requestCode == REQUEST_LPR_CODE && resultCode == Activity.RESULT_OK) {
            licensePlateNo = "";
            if (data != null) {
                licensePlateNo = data.getStringExtra("licensePlateNo");
            }
        } else if (requestCode == LakalaPosFactory.LAKALA_BANKPAY) {
            dissMissDialoge();
            // A result without data or extras cannot be read, so it ends here.
            if (data == null || data.getExtras() == null) {
                ShowToast("收银台异常返回空数据");
                return;
            }
            String orderNo = data.getExtras().getString("order_no");
            Log.d("LicensePlateCheckoutAct", "onActivityResult: lakalaback  oredrNo:" + orderNo);
            // Besides OK and cancel, result -2 is handled by showing the returned reason.
            if (resultCode == Activity.RESULT_CANCELED) {
                Log.d("LicensePlateCheckoutAct", "onActivityResult: lakalaback 取消");
                ShowToast(data.getExtras().getString("reason"));
            } else if (resultCode == Activity.RESULT_OK) {
                Log.d("LicensePlateCheckoutAct", "onActivityResult: time_stamp:" + data.getExtras().getString("time_stamp"));
                getPosOrderStatus(orderNo, 1);
            } else if (resultCode == -2) {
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
            Log.d("jack", "onActivityResult: orderNo=" + orderNo);
            Log.d("jack", "onActivityResult: msgTp=" + msgTp);
            Log.d("jack", "onActivityResult: reason=" + reason);

            if (resultCode == Activity.RESULT_CANCELED) {
                ShowToast(reason);
            } else if (resultCode == Activity.RESULT_OK) {

                // Only a payment message type, 0200 or 0210, leads to polling.
                if (TextUtils.equals(msgTp, "0200") || TextUtils.equals(msgTp, "0210")) {
                    Log.d("LicensePlateCheckoutAct", "onActivityResult: time_stamp:" + data.getExtras().getString("time_stamp"));
                    if (TextUtils.isEmpty(orderNo) || TextUtils.isEmpty(account)) {
                        return;
                    }
                    // 去掉账号前缀和两位长度后缀，还原订单号
                    getPosOrderStatus(orderNo.substring(account.length(), orderNo.length() - 2), 1);
                }
            } else if (resultCode == -2) {
                ShowToast(reason);
            }
        }
    }





    /**
     * Reselecting a tab keeps the current entry as it is.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }


    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

}
