package com.draderel.busines.licenseplatepayment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.draderel.busines.licenseplatepayment.bean.OilGunBean;
import com.draderel.busines.licenseplatepayment.bean.OilGunNoPayBean;
import com.draderel.busines.licenseplatepayment.event.OilGunEvent;
import com.draderel.busines.licenseplatepayment.fragment.FastFragment;
import com.draderel.busines.licenseplatepayment.fragment.GunFragment;
import com.draderel.busines.login.WelcomeAct;
import com.draderel.commonmodule.activity.App;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.communication.bean.JsonParse;
import com.draderel.commonmodule.utils.StringUtils;
import com.draderel.commonmodule.utils.UIUtils;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.easystore.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lets the user pick a fuel gun, loading gun data from the server and showing it in one of two
 * fragments. Each fetch fills mOilGunBeans; when the EnableDispenser permission is on, a second
 * request then loads unpaid orders, attaches them to the matching guns in mNoPayOrders, and opens
 * the fast fragment if any matched, otherwise the gun fragment. The lists, startCheckout and
 * closeOrder are public; a successful closeOrder, or an OilGunEvent from the EventBus, triggers a
 * reload. EventBus registration happens in init and is undone in onDestroy.
 */
public class LicensePlateOilChooseAct extends BaseActivity implements View.OnClickListener {

    private ImageView oilChooseImgBack;
    private TextView oilChooseTvBack;
    private TextView oilChooseTvTitle;
    private LinearLayout oilChooseLlTitle;
    private Button oilChooseBtnFast;
    private Button oilChooseBtnGun;
    public final int GUN_FRAGMENT_TYPE = 1;
    public final int FAST_FRAGMENT_TYPE = 2;
    private Fragment currentFragment;
    private GunFragment gunFragment;
    private FastFragment fastFragment;
    /**
     * Read once in init; decides whether the tab bar is shown and whether unpaid orders are
     * fetched after the gun list.
     */
    private boolean isOilDock;
    /**
     * Latest gun list from the server, replaced rather than merged on each successful fetch, and
     * null until the first one succeeds.
     */
    public List<OilGunBean> mOilGunBeans = null;
    /**
     * Rebuilt by getGasNoPayList; its elements are the same OilGunBean instances held in
     * mOilGunBeans, not copies.
     */
    public List<OilGunBean> mNoPayOrders = null;

    @Override
    protected void findViews() {
        oilChooseImgBack = (ImageView) $(R.id.oil_choose_img_back);
        oilChooseTvBack = (TextView) $(R.id.oil_choose_tv_back);
        oilChooseTvTitle = (TextView) $(R.id.oil_choose_tv_title);
        oilChooseLlTitle = (LinearLayout) $(R.id.oil_choose_ll_title);
        oilChooseBtnFast = (Button) $(R.id.oil_choose_btn_fast);
        oilChooseBtnGun = (Button) $(R.id.oil_choose_btn_gun);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_licenseplate_oilchoose;
    }

    @Override
    protected void init() {
        // Paired with unregister in onDestroy; without this, onEventMainThread never receives an
        // OilGunEvent.
        EventBus.getDefault().register(this);
        // Boolean.parseBoolean returns false for null or any text other than "true" (case
        // ignored), so a missing or odd permission value means non-dispenser mode.
        isOilDock = Boolean.parseBoolean(Utils.GetSubPermition(App.getInstance().getmPermition(),"CommonPermission","EnableDispenser"));
        initOilChooseMode();
        oilChooseImgBack.setOnClickListener(this);
        oilChooseTvBack.setOnClickListener(this);
    }

    @Override
    protected void initGetData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every return to the screen; on first start this request runs in addition to
        // the one started from init through initOilChooseMode.
        initOilGunInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initOilChooseMode() {
        // The tab buttons get click listeners only in dispenser mode; otherwise the tab bar is
        // hidden and a fixed title is shown instead.
        if (isOilDock) {
            oilChooseBtnFast.setOnClickListener(this);
            oilChooseBtnGun.setOnClickListener(this);
            oilChooseLlTitle.setVisibility(View.VISIBLE);
            oilChooseTvTitle.setVisibility(View.GONE);
        } else {
            oilChooseLlTitle.setVisibility(View.GONE);
            oilChooseTvTitle.setVisibility(View.VISIBLE);
            oilChooseTvTitle.setText("请选择油枪");
        }
        initOilGunInfo();
    }

    /**
     * 获取某个门店所有油品的枪
     */
    private void initOilGunInfo() {
        final String action = "GasStationPlugin/GetGasOilGunsInfo";
        WelcomeAct.myLog("----------->>>> action = " + action);
        // onFailure is empty, so a failed request leaves the current lists and fragment as they
        // were.
        OkHttpClientManager.getInstance().getAsyn(action, new ActResultCallback<JsonMessage<List<OilGunBean>>>() {
            @Override
            public void onFailure(JsonMessage<List<OilGunBean>> jsonResult) {

            }

            @Override
            public void onSuccess(JsonMessage<List<OilGunBean>> jsonResult) {
                if (jsonResult.isSuccess()) {
                    mOilGunBeans = jsonResult.getData();
                    // In dispenser mode the fragment choice waits for the unpaid-order result;
                    // otherwise the gun fragment opens right away.
                    if (isOilDock) {
                        getGasNoPayList();
                    } else {
                        changeFragmentView(GUN_FRAGMENT_TYPE);
                    }
                } else {
                    ShowToast(jsonResult.getMessage());
                }
            }
        }, new AsyncNoticeBean(true, "加载数据中", context), "");
    }

    /**
     * Fragments are created once and reused. Each switch replaces the content without a back-stack
     * entry, so Back leaves the screen.
     */
    private void loadFragment(int type) {
        // Any other type leaves currentFragment as it was before the call.
        switch (type) {
            case GUN_FRAGMENT_TYPE:
                if (gunFragment == null) {
                    gunFragment = new GunFragment();
                }
                currentFragment = gunFragment;
                break;
            case FAST_FRAGMENT_TYPE:
                if (fastFragment == null) {
                    fastFragment = new FastFragment();
                }
                currentFragment = fastFragment;
                break;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The manager is destroyed once the activity is gone, and a late network response could
        // still reach this point.
        if (fragmentManager.isDestroyed()) return;
        // commitAllowingStateLoss lets the switch run even after state has been saved, for example
        // when a callback lands while the activity is stopped, at the cost that this change may be
        // lost on restore.
        fragmentManager.beginTransaction().replace(R.id.oil_choose_fl_content, currentFragment).commitAllowingStateLoss();
    }

    @Override
    protected void widgetListener() {
        showTitle(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.oil_choose_img_back:
            case R.id.oil_choose_tv_back:
                finish();
                break;
            case R.id.oil_choose_btn_fast:
                changeFragmentView(FAST_FRAGMENT_TYPE);
                break;
            case R.id.oil_choose_btn_gun:
                changeFragmentView(GUN_FRAGMENT_TYPE);
                break;
        }
    }

    private void changeFragmentView(int type) {
        // The selected tab gets white text on the yellow drawable and the other gets yellow text
        // on white; the fragment swap follows.
        if (type == FAST_FRAGMENT_TYPE) {
            oilChooseBtnFast.setTextColor(UIUtils.getColor(cn.udesk.R.color.white));
            oilChooseBtnFast.setBackgroundResource(R.drawable.yellow_solid_view);

            oilChooseBtnGun.setTextColor(UIUtils.getColor(R.color.payment_yellow_color));
            oilChooseBtnGun.setBackgroundResource(cn.udesk.R.color.white);
        } else {
            oilChooseBtnFast.setTextColor(UIUtils.getColor(R.color.payment_yellow_color));
            oilChooseBtnFast.setBackgroundResource(cn.udesk.R.color.white);

            oilChooseBtnGun.setTextColor(UIUtils.getColor(cn.udesk.R.color.white));
            oilChooseBtnGun.setBackgroundResource(R.drawable.yellow_solid_view);
        }
        loadFragment(type);
    }

    /**
     * 获取油枪未支付订单
     */
    private void getGasNoPayList() {
        final String action = "GasStationPlugin/GetGasNoPayList";
        WelcomeAct.myLog("----------->>>> action = " + action);
        OkHttpClientManager.getInstance().getAsyn(action, new ActResultCallback<JsonMessage<List<OilGunNoPayBean>>>() {
            @Override
            public void onFailure(JsonMessage<List<OilGunNoPayBean>> jsonResult) {

            }

            @Override
            public void onSuccess(JsonMessage<List<OilGunNoPayBean>> jsonResult) {
                if (jsonResult.isSuccess()) {
                    // Created lazily and cleared on each success, so repeated refreshes do not
                    // pile up duplicate guns.
                    if (mNoPayOrders == null) {
                        mNoPayOrders = new ArrayList<>();
                    }
                    mNoPayOrders.clear();
                    List<OilGunNoPayBean> data = jsonResult.getData();
                    // With no guns there is nothing to match, so the gun fragment is shown and
                    // notifyDataSetChanged is skipped.
                    if (mOilGunBeans == null || mOilGunBeans.size() == 0) {
                        changeFragmentView(GUN_FRAGMENT_TYPE);
                        return;
                    }
                    // A group of unpaid orders matches a gun only when its oil guid equals the
                    // gun's goods item guid and both carry the same non-empty DcFpCode. For
                    // example, a group with oil A and code 2 against guns (A,1), (A,2) skips the
                    // first and matches the second; the break then ends the inner loop at that
                    // first match.
                    for (int j = 0; j < data.size(); j++) {
                        for (int i = 0; i < mOilGunBeans.size(); i++) {
                            OilGunNoPayBean payOrdersBean = data.get(j);
                            OilGunBean oilGunBean = mOilGunBeans.get(i);
                            // getOilGuid() is called on each group directly, so a null oil guid
                            // from the server throws here.
                            if (payOrdersBean.getOilGuid().equals(oilGunBean.getGoodsItemGuid())) {
                                if (!StringUtils.isEmpty(payOrdersBean.getDcFpCode()) && !StringUtils.isEmpty(oilGunBean.getDcFpCode())) {
                                    if (payOrdersBean.getDcFpCode().equals(oilGunBean.getDcFpCode())) {//fpcode

                                        List<OilGunNoPayBean.OilOrdersBean> oilOrders = payOrdersBean.getOilOrders();
                                        List<OilGunBean.OilGunNoPayOrdersBean> mNoPayOils = new ArrayList<>();
                                        // Orders are copied field by field into the gun's nested
                                        // type, keeping the server's order.
                                        for (int k = 0; k < oilOrders.size(); k++) {
                                            OilGunNoPayBean.OilOrdersBean ordersBean = oilOrders.get(k);
                                            OilGunBean.OilGunNoPayOrdersBean oilOrdersBean = new OilGunBean.OilGunNoPayOrdersBean();
                                            oilOrdersBean.setOilOrderGuid(ordersBean.getOilOrderGuid());
                                            oilOrdersBean.setMoney(ordersBean.getMoney());
                                            oilOrdersBean.setTime(ordersBean.getTime());
                                            oilOrdersBean.setNumber(ordersBean.getNumber());
                                            oilOrdersBean.setStaffGuid(ordersBean.getStaffGuid());
                                            oilOrdersBean.setPrice(ordersBean.getPrice());
                                            mNoPayOils.add(oilOrdersBean);
                                        }

                                        // This sets the list on the shared OilGunBean, so the
                                        // entry in mOilGunBeans carries these orders too.
                                        oilGunBean.setOilGunNoPayOrders(mNoPayOils);
                                        mNoPayOrders.add(oilGunBean);
                                        break;
                                    }
                                }
                            }
                        }
                    }

                    // Any matched gun opens the fast fragment; no match opens the gun fragment.
                    if (mNoPayOrders.size() == 0) {
                        changeFragmentView(GUN_FRAGMENT_TYPE);
                    } else {
                        changeFragmentView(FAST_FRAGMENT_TYPE);
                    }
                    // Runs after the switch so whichever fragments exist refresh from the updated
                    // lists.
                    notifyDataSetChanged();
                } else {
                    ShowToast(jsonResult.getMessage());
                }
            }
        }, new AsyncNoticeBean(true, "获取油枪对接信息", context), "");
    }

    private void notifyDataSetChanged() {
        // The null checks are needed because each fragment is only created the first time its type
        // is loaded.
        if (fastFragment != null) fastFragment.refreshList();
        if (gunFragment != null) gunFragment.refreshList();
    }

    /**
     * The chosen gun is passed as a Parcelable under the key oilGunBean, and this screen is
     * finished so it is not left beneath the checkout screen.
     */
    public void startCheckout(OilGunBean oilGunBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("oilGunBean", oilGunBean);
        switchToActivity(this, OilCheckoutActivity.class, bundle);
        finish();
    }

    public void closeOrder(String oilOrderGuid, final RequestCallback requestCallback) {
        Map<String, Object> info = new HashMap<>();
        // The guid is sent under the key oilMachineOrderGuid.
        info.put("oilMachineOrderGuid", oilOrderGuid);

        OkHttpClientManager.getInstance().postAsync("GasStationPlugin/CloseOilMachineOrder", JsonParse.toJsonString(info), new ActResultCallback<JsonMessage<String>>() {
            @Override
            public void onFailure(JsonMessage<String> jsonResult) {
                // requestCallback is called only from onSuccess, so on failure the caller gets no
                // result; only the toast and the dialog dismissal happen.
                ShowToast(jsonResult.getMessage());
                dissMissDialoge();
            }

            @Override
            public void onSuccess(JsonMessage<String> jsonResult) {
                // Reports the server's success flag first; a success then reloads the gun list,
                // which in dispenser mode reruns the unpaid-order matching.
                requestCallback.result(jsonResult.isSuccess());
                if (jsonResult.isSuccess()) {
                    ShowToast("消单成功！");
                    initOilGunInfo();
                } else {
                    ShowToast(jsonResult.getMessage());
                }
            }
        }, new AsyncNoticeBean(true, "消单中...", context), context);
    }

    /**
     * Delivered on the main thread, so the reload and any fragment switch start from the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OilGunEvent event) {
        initOilGunInfo();
    }

    /**
     * Gives the caller of closeOrder the server's success flag for the close request.
     */
    public interface RequestCallback{
        void result(boolean isSuccess);
    }
}
