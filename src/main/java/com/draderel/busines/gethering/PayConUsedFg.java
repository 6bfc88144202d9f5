/*
 * Shows the usable coupons and tracks the cashier's selection. payParamList holds one PayParams
 * per checked coupon, and moneyDecimal holds their summed value. A tap toggles a coupon and
 * updates both. onUpdateView seeds them from coupons the activity pre-checked. usedCoupon writes
 * payParamList as JSON into the activity's intent under "PayParams", sets result code 2 and
 * finishes the activity.
 */
package com.draderel.busines.gethering;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.draderel.busines.coupon.bean.CouponEntity;
import com.draderel.busines.gethering.bean.PayParams;
import com.draderel.commonmodule.adapter.PayConuponAdapter;
import com.draderel.commonmodule.communication.bean.JsonParse;
import com.draderel.commonmodule.fragment.BaseFragment;
import com.draderel.easystore.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 可用优惠券
 */
public class PayConUsedFg extends BaseFragment implements AdapterView.OnItemClickListener {

    private ListView listView;
    private PayConuponAdapter adapter;
    private TextView confirmText;
    private TextView moneyText;
    private PayParams params;
    /**
     * Running sum of checked coupon values: checking 10 and 5 gives 15, and unchecking the 10
     * leaves 5.
     */
    private BigDecimal moneyDecimal = BigDecimal.ZERO;
    /**
     * Created in initData. onUpdateView adds to it only after the adapter exists, and by then this
     * list exists too.
     */
    private List<PayParams> payParamList;
    private List<CouponEntity> list;

    public PayConUsedFg(List<CouponEntity> list) {
        this.list = list;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container,
                            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pay_conuponlist, container, false);
    }

    @Override
    protected void initData() {
        super.initData();
        payParamList = new ArrayList<>();
        listView = (ListView) mActivity.findViewById(R.id.pay_coupon_list);
        adapter = new PayConuponAdapter(mActivity, list);
        listView.setAdapter(adapter);
        moneyText = (TextView) mActivity.findViewById(R.id.paycoupon_text_money);
        confirmText = (TextView) mActivity.findViewById(R.id.paycoupon_text_confrim);
        confirmText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                usedCoupon();
            }
        });
        listView.setOnItemClickListener(this);
    }

    // 使用优惠券
    public void usedCoupon() {
        // Reuses the activity's launch intent as result data, so the extras it was started with
        // are returned as well.
        Intent intent = mActivity.getIntent();
        intent.putExtra("PayParams", JsonParse.toJsonString(payParamList));
        mActivity.setResult(2, intent);
        mActivity.finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int count = list.size();
        for (int i = 0; i < count; i++) {
            if (i == position) {
                CouponEntity couponEntity = list.get(i);
                if (couponEntity.isCheckStates()) {
                    moneyDecimal = moneyDecimal.subtract(couponEntity.getCouponvalue());
                    for (PayParams params : payParamList) {
                        if (params.getCouponSendNoteGuid().equals(couponEntity.getCouponsendnoteguid())) {
                            // The break right after remove keeps the for-each from continuing over
                            // a modified list. Only the first entry with that guid is removed.
                            payParamList.remove(params);
                            break;
                        }
                    }
                } else {
                    payListAdd(couponEntity);
                }
                // The flip comes after the list and total are adjusted. payListAdd does not touch
                // the check state, so this flip makes the state match the selection.
                list.get(i).setCheckStates(!(couponEntity.isCheckStates()));
                break;
            }
        }
        adapter.notifyDataSetChanged();
        // BigDecimal.toString keeps the scale, so adding two values of 10.00 and 5.00 displays
        // "￥15.00".
        moneyText.setText("￥" + moneyDecimal);
    }


    private void payListAdd(CouponEntity couponEntity) {
        params = new PayParams();
        params.setCouponSendNoteGuid(couponEntity.getCouponsendnoteguid());
        params.setCouponGuid(couponEntity.getGuid());
        params.setCouponValue(couponEntity.getCouponvalue());
        params.setUsedCount(1);
        payParamList.add(params);
        moneyDecimal = moneyDecimal.add(couponEntity.getCouponvalue());
    }

    /**
     * 更新视图
     */
    public void onUpdateView(List<CouponEntity> listex) {
        if (list.size() > 0) {
            list.clear();
        }
        for (int i = 0; i < listex.size(); i++) {
            list.add(listex.get(i));
        }
        // Before initData the adapter is null, so only the list is filled. The selection and total
        // are seeded only when this runs after the views exist.
        if (adapter == null) {
            return;
        }
        // Coupons the activity pre-checked from earlier PayParams are re-added and summed, which
        // restores a previous selection when the screen reopens.
        for (CouponEntity couponEntity : list) {
            if (couponEntity.isCheckStates()) {
                payListAdd(couponEntity);
            }

        }
        moneyText.setText("￥" + moneyDecimal);
        adapter.notifyDataSetChanged();
    }
}
