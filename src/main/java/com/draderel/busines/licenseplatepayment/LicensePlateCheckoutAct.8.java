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
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.google.android.material.tabs.TabLayout;
import com.draderel.busines.licenseplatepayment.adapter.OilPayTypeListAdapter;
import com.draderel.busines.licenseplatepayment.bean.GasConsumeBean;
import com.draderel.busines.licenseplatepayment.bean.GasMemberInfoBean;
import com.draderel.busines.licenseplatepayment.bean.OilGunBean;
import com.draderel.busines.licenseplatepayment.bean.OilGunNoPayBean;
import com.draderel.busines.licenseplatepayment.bean.StaffBean;
import com.draderel.busines.licenseplatepayment.bean.UpayWaySettingBean;
import com.draderel.busines.login.WelcomeAct;
import com.draderel.busines.main.bean.Condition;
import com.draderel.commonmodule.activity.App;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.ResultBack;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.communication.bean.JsonParse;
import com.draderel.commonmodule.utils.CacheUtils;
import com.draderel.commonmodule.utils.UIUtils;
import com.draderel.easystore.R;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class LicensePlateCheckoutAct extends BaseActivity implements TabLayout.OnTabSelectedListener {

    @BindView(R.id.oil_checkout_ll_oilgun)
    LinearLayout llOilgun;
    @BindView(R.id.oil_checkout_ll_pay)
    LinearLayout llPay;//支付方式布局
    private List<StaffBean> staffBeans;
    private SimpleAdapter StaffAdapter;
    private Button btnGun, btnFast;
    private GridView gvStaff, gvOilGun;
    private ListView lvFast;
    private PopupWindow popStaffGrid, popOilGunGrid;
    private OilGunBean oilGunBean;
    private String defaultStaffGuid, memberPw, oilTotal, inputMoney, oilOrderGuid, licensePlateNo;
    private boolean isNeewMemberPassword;
    private GasMemberInfoBean gasMemberInfoBean;
    private int staffIndex;//员工下标
    private boolean isOilDock, isFastOrder;
    private GasConsumeBean gasConsumeBean;
    private UpayWaySettingBean upayWaySettingBean;
    private List<Condition> pays;
    private OilPayTypeListAdapter oilPayTypeListAdapter;
    @BindView(R.id.oil_checkout_recyclerview_pay)
    RecyclerView recyclerviewPay;
    @BindView(R.id.checkout_edt_memberpw)
    EditText checkoutEdtMemberPw;
    private List<String> tabs;
    @BindView(R.id.oil_checkout_tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.checkout_edt_preferential)
    EditText checkoutEdtPreferential;

    //切换快速油单/油枪按钮的选中样式及对应列表
    private void changeBtnView(boolean isFastOrder) {
        this.isFastOrder = isFastOrder;
        if (isFastOrder) {
            // Fast-order mode selects the first tab and locks the tabs. Gun mode only unlocks them
            // and keeps the current tab.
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

    private void initOilDataAfterMoney(OilGunBean oilGunBean) {
        // Any open gun-search popup is closed before the state is reset for the newly chosen gun.
        if (popOilGunGrid.isShowing()) {//隐藏搜索油枪页面
            popOilGunGrid.dismiss();
        }

        // The amounts, order guid and discount are reset so nothing from the previous gun carries
        // over into this checkout.
        inputMoney = "0";
        oilTotal = "0";
        oilOrderGuid = "";
        checkoutEdtPreferential.setText("0");


        //初始化UI
        initAllView();
        this.oilGunBean = oilGunBean;
        setOilGunInfo(this.oilGunBean);//控件赋值和相应的点击监听

        // The member is reloaded only if one is already loaded, using the true card id as the
        // query so member data matches the new gun's goods item.
        if (gasMemberInfoBean != null) {
            //初始化用户信息和UI
            getGasMemberInfo(this.oilGunBean.getGoodsItemGuid(), "", gasMemberInfoBean.getTrueCardId(), "", "");
        }

        // In fast-order mode, the gun's pending orders are listed when there are any. In every
        // other case the amount keypad opens.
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
        // fastTradeFlag is sent as openId and qrcodeNum as query. The parameters are appended in
        // this fixed order.
        String action = "GasStationPlugin/GetGasMemberInfo" + "?goodsItemGuid=" + goodsItemGuid + "&openId=" + fastTradeFlag + "&query=" + qrcodeNum + "&dynamicId=" + dynID + "&carId=" + licensePlate;
        WelcomeAct.myLog("----------->>>> action = " + action);
        OkHttpClientManager.getInstance().getAsyn(action, new ActResultCallback<JsonMessage<GasMemberInfoBean>>() {
            @Override
            public void onSuccess(JsonMessage<GasMemberInfoBean> jsonMessage) {
                if (jsonMessage.isSuccess()) {
                    GasMemberInfoBean gasMemberInfoBean = jsonMessage.getData();
                    setMemberInfo(gasMemberInfoBean);
                } else {
                    // When the server rejects the lookup, the member info is reset so no earlier
                    // member stays attached to the checkout.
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
        String action = "GasStationPlugin/GetGasOilGunsInfo";
        WelcomeAct.myLog("----------->>>> action = " + action);
        OkHttpClientManager.getInstance().getAsyn(action,
                new ActResultCallback<JsonMessage<List<OilGunBean>>>() {
                    @Override
                    public void onSuccess(JsonMessage<List<OilGunBean>> jsonMessage) {
                        if (jsonMessage.isSuccess()) {
                            // In oil dock mode, a second request for unpaid orders is made before
                            // the grid is built. Otherwise the grid opens with an empty
                            // pending-order list.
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
        String action = "GasStationPlugin/GetGasNoPayList";
        WelcomeAct.myLog("----------->>>> action = " + action);
        OkHttpClientManager.getInstance().getAsyn(action, new ActResultCallback<JsonMessage<List<OilGunNoPayBean>>>() {
            @Override
            public void onSuccess(JsonMessage<List<OilGunNoPayBean>> jsonMessage) {
                if (jsonMessage.isSuccess()) {
                    List<OilGunNoPayBean> oilGunNoPayBeans = jsonMessage.getData();
                    // This check runs only after the pending-order request succeeds. With no guns,
                    // nothing is shown except the toast, and the grid is not built.
                    if (oilGunBeans == null || oilGunBeans.size() == 0) {
                        ShowToast("未获取到油枪相关信息");
                        return;
                    }
                    List<OilGunBean> oil = new ArrayList<>();

                    for (int i = 0; i < oilGunNoPayBeans.size(); i++) {
                        for (int j = 0; j < oilGunBeans.size(); j++) {
                            // Each pending-order entry is matched to a gun by comparing its oil
                            // guid with the gun's goods item guid. The break stops at the first
                            // matching gun, so each entry produces at most one bean. Guns with no
                            // pending orders are left out of the second list passed to
                            // initPopOilGunGrid.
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
                                // Only the order fields copied here reach the grid; any other
                                // field on OilOrdersBean is dropped.
                                for (int k = 0; k < oilOrders.size(); k++) {
                                    OilGunNoPayBean.OilOrdersBean oilOrdersBean = oilOrders.get(k);
                                    OilGunBean.OilGunNoPayOrdersBean oilGunNoPayOrdersBean = new OilGunBean.OilGunNoPayOrdersBean();
                                    oilGunNoPayOrdersBean.setOilOrderGuid(oilOrdersBean.getOilOrderGuid());
                                    oilGunNoPayOrdersBean.setMoney(oilOrdersBean.getMoney());
                                    oilGunNoPayOrdersBean.setTime(oilOrdersBean.getTime());
                                    oilGunNoPayOrdersBean.setNumber(oilOrdersBean.getNumber());
                                    oilGunNoPayOrdersBean.setStaffGuid(oilOrdersBean.getStaffGuid());
                                    oilGunNoPayOrders.add(oilGunNoPayOrdersBean);
                                    // The same list instance is set again on every pass, so the
                                    // bean ends up holding every converted order. If oilOrders is
                                    // empty, setOilGunNoPayOrders is never called and the bean
                                    // keeps no order list.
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
        // A value of -1 means no staff is selected. The title stays "选择员工" unless the guid is
        // found in staffBeans.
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
                // Titles longer than 12 characters are cut to the first 10 plus "...". For
                // example, "ZhangSanFeng(zsf01)" has 19 characters and becomes "ZhangSanFe...",
                // which is 13 characters.
                if (staffInfo.length() > 12) {
                    staffInfo = staffInfo.substring(0, 10) + "...";
                }
                this.topbar.setTitle("加油", staffInfo);
            }
        }
    }

    //初始化员工Grid
    private void initPopStaffGrid(List<Map<String, Object>> list) {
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
                // The grid position is used directly as the index into staffBeans, so the list
                // passed to the adapter must be in the same order as staffBeans.
                staffIndex = position;
                // The chosen staff guid is stored under "staffguid" so it can be used again as the
                // default.
                CacheUtils.setPreferenceValue(context, "staffguid", staffBeans.get(staffIndex).getGuid());
                String staffInfo = staffBeans.get(staffIndex).getTrueName() + "(" + staffBeans.get(staffIndex).getAccount() + ")";
                // Same 12/10 truncation rule as in setStaffName, so both paths show identical
                // titles.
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
        String action = "GasStationPlugin/GetStaffList";
        WelcomeAct.myLog("----------->>>> action = " + action);
        OkHttpClientManager.getInstance().getAsyn(action,
                new ActResultCallback<JsonMessage<List<StaffBean>>>() {
                    @Override
                    public void onSuccess(JsonMessage<List<StaffBean>> jsonMessage) {
                        if (jsonMessage.isSuccess()) {
                            staffBeans = jsonMessage.getData();
                            setStaffName(defaultStaffGuid);
                            // This relies on oilGunBean being set before the staff list returns.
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
        // The previous setting is cleared before the request, so a stale setting is not kept while
        // the new one is loading.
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
        if (upayWaySettingBean == null) {
            ShowToast("未获取到支付方式信息，请重新操作");
            return;
        }
        // The list is cleared first so that repeated calls rebuild the options instead of
        // appending duplicates.
        pays.clear();

        if (gasMemberInfoBean != null && gasMemberInfoBean.getAuthInfo() != null && gasMemberInfoBean.isIsBindingCard()) {
            for (GasMemberInfoBean.AuthInfoBean authInfoBean : gasMemberInfoBean.getAuthInfo()) {
                // Plate pay is offered at most once, and only when the member has a bound card and
                // an auth entry that is WeChat-authorised for this exact plate number.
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
        // Bank card pay is offered only when the machine model is 3 or 12.
        int mode = App.getInstance().getMachineModel();//根据不同机型配置需要展示的银行卡支付方式
        if (mode == 3 || mode == 12) {
            pays.add(new Condition("银行卡支付", "bankpay"));
        }
        // With no options at all, the pay section is hidden and no adapter is attached.
        if (pays.size() == 0) {
            llPay.setVisibility(View.GONE);
            return;
        }
        llPay.setVisibility(View.VISIBLE);

        oilPayTypeListAdapter = new OilPayTypeListAdapter(context, pays);
        oilPayTypeListAdapter.setOnItemClickListener(new OilPayTypeListAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // The adapter tracks the checked position; a click only moves the check.
                oilPayTypeListAdapter.setCheckItem(position);
            }
        });
        recyclerviewPay.setAdapter(oilPayTypeListAdapter);
    }

    private void getDynamicPassword() {
        Map<String, String> params = new HashMap<>();
        // Requires a loaded member. The server sends the dynamic password and only failures are
        // shown here.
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
        // The consume entity is built before the password check so that a verified password can be
        // attached to it before paying.
        setPublicConsumeEntity();
        if (isNeewMemberPassword) {
            // Without a member guid the password step is skipped and payment starts directly.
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
                            // The password is attached only after the server accepts it. On
                            // rejection, payment does not start.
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
}
