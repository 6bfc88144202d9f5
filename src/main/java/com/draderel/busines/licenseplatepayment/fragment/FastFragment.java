/*
 * Shows the activity's guns that have unpaid orders as a list and lets the user act on one order
 * at a time. initData finds the list view and builds an adapter over the activity's own
 * mNoPayOrders list, so the fragment and the activity share one list. Tapping a row, or its
 * marquee item, opens a bottom popup of that gun's unpaid orders. There the user picks one order
 * and either closes it through the activity or sends the activity's checkout a copy of the gun
 * that holds only that order. After a successful close the order is removed from the shared list
 * and refreshList redraws the rows.
 */
package com.draderel.busines.licenseplatepayment.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.CloneUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.draderel.busines.licenseplatepayment.LicensePlateOilChooseAct;
import com.draderel.busines.licenseplatepayment.adapter.CloseOrderAdapter;
import com.draderel.busines.licenseplatepayment.adapter.LvOilOrderAdapter;
import com.draderel.busines.licenseplatepayment.bean.OilGunBean;
import com.draderel.busines.licenseplatepayment.view.CustomPopWindow;
import com.draderel.commonmodule.fragment.BaseFragment;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.easystore.R;

import java.util.ArrayList;
import java.util.List;

public class FastFragment extends BaseFragment {
    private ListView lvFast;
    private View mView;
    /**
     * Created only when mNoPayOrders has entries and stays null otherwise, which both refreshList
     * and the close callback check before touching the list.
     */
    private LvOilOrderAdapter lvOilOrderAdapter;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_licenseplate_fast, container, false);
        return mView;
    }

    @Override
    protected void initData() {
        super.initData();
        // The list is looked up through the activity rather than mView, so the lookup only
        // succeeds once this fragment's layout is part of the activity's view hierarchy.
        lvFast = (ListView) mActivity.findViewById(R.id.fragment_lv_fast);
        initPopOrdersGrid();

    }



    private void initPopOrdersGrid() {
        // A null or empty order list hides the view and leaves lvOilOrderAdapter null. Otherwise
        // the adapter wraps the activity's list itself, so removals made later show up after
        // notifyDataSetChanged.
        if (((LicensePlateOilChooseAct) mActivity).mNoPayOrders != null && ((LicensePlateOilChooseAct) mActivity).mNoPayOrders.size() != 0) {
            lvFast.setVisibility(View.VISIBLE);
            lvOilOrderAdapter = new LvOilOrderAdapter(mActivity, ((LicensePlateOilChooseAct) mActivity).mNoPayOrders);
            lvFast.setAdapter(lvOilOrderAdapter);
            // A marquee tap and a plain row tap both open the same popup for the gun at that index
            // in mNoPayOrders.
            lvOilOrderAdapter.setOnMarqueeItemClickListener((itemInfo, index, position) -> {
                showCloseOrders(((LicensePlateOilChooseAct) mActivity).mNoPayOrders.get(position));
            });
            lvFast.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> {
                showCloseOrders(((LicensePlateOilChooseAct) mActivity).mNoPayOrders.get(position));

            });

        } else {
            lvFast.setVisibility(View.GONE);
        }
    }

    /**
     * 订单选择金额弹窗
     *
     * @param item
     */
    private void showCloseOrders(OilGunBean item) {
        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.pop_oil_order_cancel, null);
        TextView tvTitle = contentView.findViewById(R.id.tv_title);
        ImageView imgBack = contentView.findViewById(R.id.img_back);
        ListView lvContent = contentView.findViewById(R.id.lv_content);
        Button btnConfirm = contentView.findViewById(R.id.btn_confirm);
        Button btnCheckout = contentView.findViewById(R.id.btn_checkout);
        String gunName = item.getGunName();

        // With a gun name, the whole title, name included, is coloured from index 0 to its full
        // length. Without one, a plain uncoloured title is set.
        if(!TextUtils.isEmpty(gunName)){
            String str = gunName + " 选择金额";
            Utils.setColor(tvTitle,str,0,str.length(),R.color.text_green3);
        }else {
            tvTitle.setText("选择金额");
        }

        CloseOrderAdapter adapter = new CloseOrderAdapter(mActivity, item.getOilGunNoPayOrders());
        lvContent.setAdapter(adapter);
        // A row tap only records which row is checked. The buttons read it back, and -1 means
        // nothing has been picked yet.
        lvContent.setOnItemClickListener((parent, view, position, id) -> {
            adapter.setCheckPosition(position);
        });

        // Full screen width and 60% of screen height. On a 1920-pixel-high screen that is 1152
        // pixels, and the int cast drops any fraction.
        CustomPopWindow popupWindow = new CustomPopWindow.PopupWindowBuilder(mActivity)
                .setView(contentView)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .size(ScreenUtils.getScreenWidth(), (int) (ScreenUtils.getScreenHeight() * 0.6))//显示大小
                .enableBackgroundDark(true)
                .create();
        btnConfirm.setOnClickListener((View v) -> {
            int position = adapter.getCheckPosition();
            if (position == -1) {
                ToastUtils.showShort("请选择金额");
                return;
            }
            // The checked index points into the same gun's order list that the popup's adapter
            // shows. closeOrder reports its outcome through the callback, and on failure the popup
            // stays open.
            OilGunBean.OilGunNoPayOrdersBean bean = item.getOilGunNoPayOrders().get(position);
            ((LicensePlateOilChooseAct) mActivity).closeOrder(bean.getOilOrderGuid(), isSuccess -> {
                if (isSuccess){
                    if(lvOilOrderAdapter!=null){
                        // Searches every gun in the shared list for the order's GUID and removes
                        // only the first match. The labelled break leaves both loops at once. The
                        // removal is skipped entirely when lvOilOrderAdapter is null.
                        outer:
                        for (OilGunBean oilGunBean:((LicensePlateOilChooseAct) mActivity).mNoPayOrders){
                            for (int i = 0; i < oilGunBean.getOilGunNoPayOrders().size(); i++) {
                                if(oilGunBean.getOilGunNoPayOrders().get(i).getOilOrderGuid().equals(bean.getOilOrderGuid())){
                                    oilGunBean.getOilGunNoPayOrders().remove(i);
                                    break outer;
                                }
                            }
                        }
                        refreshList();
                    }
                    popupWindow.dissmiss();
                }
            });

        });
        btnCheckout.setOnClickListener((View v) -> {
            int position = adapter.getCheckPosition();
            if (position == -1) {
                ToastUtils.showShort("请选择金额");
                return;
            }
            List<OilGunBean.OilGunNoPayOrdersBean> oilGunNoPayOrdersBeans = new ArrayList<>();
            oilGunNoPayOrdersBeans.add(item.getOilGunNoPayOrders().get(position));
            // Deep-copying first means swapping the order list changes only the copy, so the gun
            // in the shared list keeps all its unpaid orders. The popup is not dismissed when
            // checkout starts.
            OilGunBean itemDeepCopy = CloneUtils.deepClone(item, OilGunBean.class);
            itemDeepCopy.setOilGunNoPayOrders(oilGunNoPayOrdersBeans);
            ((LicensePlateOilChooseAct) mActivity).startCheckout(itemDeepCopy);
        });
        imgBack.setOnClickListener((View v) -> popupWindow.dissmiss());
        popupWindow.showAtLocation(mView, Gravity.BOTTOM, 0, 0);
    }

    public void refreshList() {
        // Null when the order list was empty at initData; calling this then does nothing.
        if (lvOilOrderAdapter != null) {
            lvOilOrderAdapter.notifyDataSetChanged();
        }
    }


}
