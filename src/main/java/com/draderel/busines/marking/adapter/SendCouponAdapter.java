package com.draderel.busines.marking.adapter;

import android.content.Context;

import com.draderel.busines.marking.bean.ConsumeSendCouponRules;
import com.draderel.commonmodule.baseadapter.CommonAdapter;
import com.draderel.commonmodule.baseadapter.ViewHolder;
import com.draderel.easystore.R;

import java.util.List;

/**
 * Rows of the spend-to-get-coupon rules: the spending range, the coupon and how many are sent.
 */
public class SendCouponAdapter extends CommonAdapter<ConsumeSendCouponRules> {

    public SendCouponAdapter(Context context, List<ConsumeSendCouponRules> list) {
        super(context, list, R.layout.list_item_sendcoupon);
    }

    @Override
    public void convert(ViewHolder helper, ConsumeSendCouponRules bean) {
        helper.setText(R.id.tvRange, "消费" + bean.getConsumestartvalue() + "-" + bean.getConsumeendvalue() + "元");
        helper.setText(R.id.tvCoupon, bean.getCouponname());
        helper.setText(R.id.tvCount, "x" + bean.getSendcount());
    }
}
