package com.draderel.busines.licenseplatepayment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import com.google.android.material.tabs.TabLayout;
import com.draderel.busines.licenseplatepayment.adapter.GvOilGunAdapter;
import com.draderel.busines.licenseplatepayment.adapter.LvOilOrderAdapter;
import com.draderel.busines.licenseplatepayment.adapter.OilOrdersAdapter;
import com.draderel.busines.licenseplatepayment.bean.GasMemberInfoBean;
import com.draderel.busines.licenseplatepayment.bean.OilGunBean;
import com.draderel.busines.licenseplatepayment.bean.OilValueRuleBean;
import com.draderel.busines.login.WelcomeAct;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.utils.ArithHelper;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.commonmodule.view.OilOrdersChooseDialog;
import com.draderel.easystore.R;
import java.util.List;

public class LicensePlateCheckoutAct extends BaseActivity implements TabLayout.OnTabSelectedListener {

    //互斥
    @BindView(R.id.checkout_cb_mutex_membergroup)
    CheckBox cbMutexMembergroup;
    @BindView(R.id.checkout_tv_mutex_membergroup)
    TextView tvMutexMembergroup;

    @BindView(R.id.checkout_cb_mutex_full)
    CheckBox cbMutexFull;
    @BindView(R.id.checkout_tv_mutex_full)
    TextView tvMutexFull;

    @BindView(R.id.checkout_cb_mutex_value)
    CheckBox cbMutexValue;
    @BindView(R.id.checkout_tv_mutex_value)
    TextView tvMutexValue;

    @BindView(R.id.checkout_cb_mutex_mother)
    CheckBox cbMutexMother;
    @BindView(R.id.checkout_tv_mutex_mother)
    TextView tvMutexMother;

    @BindView(R.id.checkout_cb_mutex_child)
    CheckBox cbMutexChild;
    @BindView(R.id.checkout_tv_mutex_child)
    TextView tvMutexChild;

    @BindView(R.id.checkout_cb_mutex_point)
    CheckBox cbMutexPoint;
    @BindView(R.id.checkout_tv_mutex_point)
    TextView tvMutexPoint;

    @BindView(R.id.checkout_cb_mutex_coupon)
    CheckBox cbMutexCoupon;
    @BindView(R.id.checkout_tv_mutex_coupon)
    TextView tvMutexCoupon;

    //非互斥
    @BindView(R.id.checkout_tv_membergroup)
    TextView tvMembergroup;

    @BindView(R.id.checkout_tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.checkout_tv_full)
    TextView tvFull;

    @BindView(R.id.checkout_cb_value)
    CheckBox cbValue;
    @BindView(R.id.checkout_tv_value)
    TextView tvValue;

    @BindView(R.id.checkout_cb_mother)
    CheckBox cbMother;
    @BindView(R.id.checkout_tv_mother)
    TextView tvMother;

    @BindView(R.id.checkout_cb_child)
    CheckBox cbChild;
    @BindView(R.id.checkout_tv_child)
    TextView tvChild;

    @BindView(R.id.checkout_cb_point)
    CheckBox cbPoint;
    @BindView(R.id.checkout_tv_point)
    TextView tvPoint;

    @BindView(R.id.checkout_cb_coupon)
    CheckBox cbCoupon;

    @BindView(R.id.oil_checkout_ll_oilgun)
    LinearLayout llOilgun;
    @BindView(R.id.oil_checkout_tv_price)
    TextView tvPrice;

    @BindView(R.id.checkout_tv_total)
    TextView tvTotal;

    @BindView(R.id.checkout_edt_preferential)
    EditText checkoutEdtPreferential;
    @BindView(R.id.checkout_tv_gun_desc)
    TextView tvGunDesc;

    private PopupWindow popOilGunGrid;
    private GasMemberInfoBean gasMemberInfoBean;
    private TextView tvOilTitle;
    private GridView gvOilGun;
    private LinearLayout layTitle;
    private Button btnFast;
    private Button btnGun;
    private ListView lvFast;
    private OilGunBean oilGunBean;
    private String oilPrice;
    private String oilTotal;
    private List<String> tabs;
    private int selectPos;
    private String oilOrderGuid;

    private boolean isHasMotherCard;   //是否有亲子卡母卡
    //非互斥veriable
    private boolean isMemberGroup;
    private boolean isFull;
    private boolean isValue;
    private boolean isPoint;
    private boolean isCoupon;

    //互斥veriable
    private boolean isMutexMemberGroup;
    private boolean isMutexFull;
    private boolean isMutexValue;
    private boolean isMutexPoint;
    private boolean isMutexCoupon;

    private boolean isOilDock;//是否是加油码头
    private String inputMoney;//输入的金额
    private int gasStationOilMode;

    /**
     * Sums the deductions the user chose, leaving out every stored-value deduction. Returns "0"
     * when nothing applies.
     */
    private String getChooseDeductedMoneyButValue() {
        String regMemberDiscount = isPoint && cbPoint.isChecked() ? getViewValue(6) : "0";
        String fullDisCount = isCoupon && cbCoupon.isChecked() ? getViewValue(7) : "0";

        // Point and coupon amounts from the non-exclusive group are always added; at most one
        // amount from the exclusive group is added on top.
        String chooseDedunctedMoney = ArithHelper.add(regMemberDiscount, fullDisCount).toString();

        // The exclusive options are checked in priority order member group, full reduction, point,
        // coupon; only the first checked one counts, so changing this order changes the total.
        // Exclusive stored value is never included here.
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
        // Strips trailing zeros and a bare decimal point, so "12.50" becomes "12.5" and "3.00"
        // becomes "3".
        chooseDedunctedMoney = Utils.deductZeroAndPoint(chooseDedunctedMoney);
        return chooseDedunctedMoney;
    }

    //按抵扣类型取抵扣金额
    private String getDeductValueByDeductType(int deductType) {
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
            // Without member info the full-reduction amount always comes from the non-exclusive
            // view, whatever the exclusive flags say.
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

    private void setOilGunInfo(OilGunBean oilGunBean) {
        oilPrice = oilGunBean.getPrice();
        // A gun without a price stops here, so price, description and total views keep their
        // previous text.
        if (TextUtils.isEmpty(oilPrice)) {
            ShowToast("油价不能为空");
            return;
        }
        tvPrice.setText(String.format("¥ %s/%s", Utils.deductZeroAndPoint(oilPrice), oilGunBean.getUnit()));
        tvGunDesc.setText(String.format("%s %s", oilGunBean.getGunName(), oilGunBean.getGasName()));

        // In volume mode the total line shows the money amount; otherwise it shows the computed
        // volume with the gun's unit.
        if (isOilMode()) {
            tvTotal.setText(String.format("共计：%s元", inputMoney));

        } else {
            // A zero price would make the division fail, so the volume is forced to "0" instead of
            // dividing.
            if (Utils.compareNumer(oilPrice, "0") == 0) {
                oilTotal = "0";
            } else {
                oilTotal = ArithHelper.div(inputMoney, oilPrice, 4).toString();
                if (oilTotal.contains(".")) {
                    // Truncates, not rounds, to two decimals: 100 / 7.35 gives 13.6054, kept as
                    // 13.60. Assumes the division result has at least two digits after the point
                    // when it has one; ArithHelper.div with scale 4 is what guarantees that.
                    oilTotal = oilTotal.subSequence(0, oilTotal.indexOf(".") + 3).toString();
                }
            }
            tvTotal.setText(String.format("共计：%s%s", oilTotal, oilGunBean.getUnit()));
        }
    }

    //模式2时看是否选中"按油量"，模式3时总为true
    private boolean isOilMode() {

        // In mode 2 an empty tab list gives false. Otherwise selectPos must be a valid index into
        // tabs, or get throws. Any mode other than 2 or 3 gives false.
        if (gasStationOilMode == 2) {
            return tabs.size() > 0 && tabs.get(selectPos).equals("按油量") ? true : false;
        } else if (gasStationOilMode == 3) {
            return true;
        }

        return false;
    }

    /**
     * The list must not be empty: size 0 falls into the dialog branch and shows an empty chooser.
     * A single order is taken directly without asking.
     */
    private void showOilOrders(List<OilGunBean.OilGunNoPayOrdersBean> oilGunNoPayOrdersBeans) {


        if (oilGunNoPayOrdersBeans.size() == 1) {
            inputMoney = oilGunNoPayOrdersBeans.get(0).getMoney();
            oilTotal = oilGunNoPayOrdersBeans.get(0).getNumber();
            oilOrderGuid = oilGunNoPayOrdersBeans.get(0).getOilOrderGuid();
            // The edit field gets the volume in volume mode and the money otherwise. It is filled
            // before validation, so an invalid order still leaves its text in the field.
            if (isOilMode()) {
                checkoutEdtPreferential.setText(oilTotal);
            } else {
                checkoutEdtPreferential.setText(inputMoney);
            }
            // Either field empty means the order cannot be priced, so staff, gun info and the
            // pay-info request are skipped.
            if (TextUtils.isEmpty(inputMoney) || TextUtils.isEmpty(oilTotal)) {
                ShowToast("订单有误，请重新操作");
                return;
            }
            setStaffName(oilGunNoPayOrdersBeans.get(0).getStaffGuid());
            setOilGunInfo(oilGunBean);

            // The pay-info request is sent only after inputMoney is set, because setOilGunInfo and
            // the request both read it.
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
                    switchToActivity(context, LicensePlateOilChooseAct.class);
                    finish();
                }
            });
            // Outside touches are ignored so the dialog closes only through a choice or onClose.
            oilOrdersChooseDialog.setCanceledOnTouchOutside(false);
            oilOrdersChooseDialog.show();
        }
    }



    //获取充值活动规则
    private void getOrderAddValueActivity(final boolean isMutex, String deductedMney, String postDiscount) {
        String memberGuid = gasMemberInfoBean == null ? "" : gasMemberInfoBean.getMemberGuid();
        String action = "GasStationPlugin/GetGasAddValueActivity?needPaid=" + deductedMney + "&memberGuid=" + memberGuid + "&addValue=" + postDiscount;
        WelcomeAct.myLog("----------->>>> action = " + action);
        OkHttpClientManager.getInstance().getAsyn(action, new ActResultCallback<JsonMessage<OilValueRuleBean>>() {
            @Override
            public void onFailure(JsonMessage<OilValueRuleBean> failureMessage) {
                ShowToast(failureMessage.getMessage());
                // On failure the rules are reset through initRules so stale rules from an earlier
                // request are not shown.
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

        // In dock mode, the unpaid-order list opens first when there are orders; otherwise the gun
        // grid opens first. The title bar with the two toggle buttons replaces the plain title.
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
            // Marquee clicks and row clicks lead to the same handler, so either touch target
            // selects the order.
            adapter.setOnMarqueeItemClickListener(new LvOilOrderAdapter.OnMarqueeItemClickListener() {
                @Override
                public void onClick(String goodsName, int price, int position) {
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
        // Dims the activity window while the popup is open. The dismiss listener restores alpha to
        // 1, so every close path must go through dismiss.
        lp.alpha = 0.6f;
        getWindow().setAttributes(lp);

        //点击外部popupwindow消失
        popOilGunGrid.setOutsideTouchable(true);
        // Focusable lets the popup take the back key and outside touches instead of passing them
        // to the activity.
        popOilGunGrid.setFocusable(true);//popupwindow 获取焦点
        popOilGunGrid.showAtLocation(llOilgun, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // The listener is set after showAtLocation; it still covers every later dismiss, including
        // the back arrow and outside touches.
        popOilGunGrid.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp1 = getWindow().getAttributes();
                lp1.alpha = 1f;
                getWindow().setAttributes(lp1);
            }
        });
    }

}
