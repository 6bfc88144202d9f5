/*
 * Shows the activity's oil guns in a grid and starts checkout from a chosen gun. initData finds
 * the grid and, when mOilGunBeans has entries, builds an adapter over that list. Tapping a cell
 * sends that gun to the activity's startCheckout with an empty unpaid-order list. Tapping the
 * cell's marquee item instead opens a bottom popup of the gun's unpaid orders. In the popup,
 * picking an order checks out a deep copy holding only that order, and the confirm button checks
 * out a copy with no orders.
 */
package com.draderel.busines.licenseplatepayment.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.blankj.utilcode.util.CloneUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.draderel.busines.licenseplatepayment.LicensePlateOilChooseAct;
import com.draderel.busines.licenseplatepayment.adapter.CheckoutOrderAdapter;
import com.draderel.busines.licenseplatepayment.adapter.GvOilGunAdapter;
import com.draderel.busines.licenseplatepayment.bean.OilGunBean;
import com.draderel.busines.licenseplatepayment.view.CustomPopWindow;
import com.draderel.commonmodule.fragment.BaseFragment;
import com.draderel.easystore.R;

import java.util.ArrayList;
import java.util.List;

public class GunFragment extends BaseFragment {
    private GridView gvOilGun;
    /**
     * Null when mOilGunBeans was null or empty at initData; refreshList checks for that case.
     */
    private GvOilGunAdapter gvOilGunAdapter;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_licenseplate_gun, container, false);
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        // Found through the activity, so the lookup only succeeds once this fragment's layout is
        // attached to it.
        gvOilGun = (GridView) mActivity.findViewById(R.id.fragment_gv_gun);
        initPopOilGunGrid();
    }

    /**
     * 初始化油枪重新选择列表
     */
    private void initPopOilGunGrid() {
        // A null or empty gun list hides the grid and creates no adapter.
        if (((LicensePlateOilChooseAct) mActivity).mOilGunBeans != null && ((LicensePlateOilChooseAct) mActivity).mOilGunBeans.size() != 0) {
            gvOilGun.setVisibility(View.VISIBLE);
            gvOilGunAdapter = new GvOilGunAdapter(mActivity, ((LicensePlateOilChooseAct) mActivity).mOilGunBeans);
            gvOilGun.setAdapter(gvOilGunAdapter);
            gvOilGunAdapter.setOnMarqueeItemClickListener(position -> {
                OilGunBean bean = ((LicensePlateOilChooseAct) mActivity).mOilGunBeans.get(position);
                showOrders(bean);
            });
            // A cell tap starts checkout for the gun at that index, with its unpaid-order list set
            // to a new empty list.
            gvOilGun.setOnItemClickListener((parent, view, position, id) -> {
                OilGunBean bean = ((LicensePlateOilChooseAct) mActivity).mOilGunBeans.get(position);
                OilGunBean itemDeepCopy = ((LicensePlateOilChooseAct) mActivity).mOilGunBeans.get(position);
                itemDeepCopy.setOilGunNoPayOrders(new ArrayList<>());
                ((LicensePlateOilChooseAct) mActivity).startCheckout(itemDeepCopy);
            });
        } else {
            gvOilGun.setVisibility(View.GONE);
        }
    }

    /**
     * 订单选择弹窗
     *
     * @param bean
     */
    private void showOrders(OilGunBean bean) {
        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.pop_oil_order_checkout, null);
        ImageView imgBack = contentView.findViewById(R.id.img_back);
        ListView lvContent = contentView.findViewById(R.id.lv_content);
        Button btnConfirm = contentView.findViewById(R.id.btn_confirm);
        // The adapter receives the whole gun. Row positions are then used as indices into that
        // gun's getOilGunNoPayOrders list.
        lvContent.setAdapter(new CheckoutOrderAdapter(mActivity, bean));
        lvContent.setOnItemClickListener((parent, view, position, id) -> {
            //选择
            List<OilGunBean.OilGunNoPayOrdersBean> oilGunNoPayOrdersBeans = new ArrayList<>();
            oilGunNoPayOrdersBeans.add(bean.getOilGunNoPayOrders().get(position));
            // Cloning first means the order list is replaced only on the copy, not on the gun in
            // the activity's list. The popup stays open after checkout starts.
            OilGunBean itemDeepCopy = CloneUtils.deepClone(bean, OilGunBean.class);
            itemDeepCopy.setOilGunNoPayOrders(oilGunNoPayOrdersBeans);
            ((LicensePlateOilChooseAct) mActivity).startCheckout(itemDeepCopy);
        });
        // Same sizing as the close-order popup: full screen width and 60% of screen height.
        CustomPopWindow popupWindow = new CustomPopWindow.PopupWindowBuilder(mActivity)
                .setView(contentView)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .size(ScreenUtils.getScreenWidth(), (int) (ScreenUtils.getScreenHeight() * 0.6))//显示大小
                .enableBackgroundDark(true)
                .create();
        btnConfirm.setOnClickListener((View v) -> {
            // Clearing the clone's list, not the original's, starts checkout with no order while
            // the gun itself keeps its unpaid orders.
            OilGunBean itemDeepCopy = CloneUtils.deepClone(bean, OilGunBean.class);
            itemDeepCopy.getOilGunNoPayOrders().clear();
            ((LicensePlateOilChooseAct) mActivity).startCheckout(itemDeepCopy);
        });
        imgBack.setOnClickListener((View v) -> popupWindow.dissmiss());
        // Anchored to the pump grid, which is in the attached window (the popup's own view is not).
        popupWindow.showAtLocation(gvOilGun, Gravity.BOTTOM, 0, 0);
    }

    public void refreshList() {
        // Does nothing until the grid's adapter exists.
        if (gvOilGunAdapter != null) {
            gvOilGunAdapter.notifyDataSetChanged();
        }
    }

}
