package com.draderel.busines.marking.adapter;

import android.content.Context;

import com.draderel.busines.marking.bean.ChargeValueGiftRules;
import com.draderel.commonmodule.baseadapter.ViewHolder;
import com.draderel.easystore.R;

import java.util.List;

/**
 * Rows of the recharge-free-bill campaigns: as the recharge-gift rows, with the value the
 * recharges added (储值留存) in place of a gift.
 */
public class AddValueFreeAdapter extends AddValueAdapter {

    public AddValueFreeAdapter(Context context, List<ChargeValueGiftRules> list, int flag) {
        super(context, list, flag);
    }

    @Override
    public void convert(ViewHolder helper, ChargeValueGiftRules bean) {
        super.convert(helper, bean);
        helper.setText(R.id.tvAddValueLabel, "储值留存");
    }

    @Override
    protected String giftValue(ChargeValueGiftRules bean) {
        return bean.getIncreaseValue();
    }
}
