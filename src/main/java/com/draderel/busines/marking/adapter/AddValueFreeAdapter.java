package com.draderel.busines.marking.adapter;

import android.content.Context;

import com.draderel.busines.marking.bean.ChargeValueGiftRules;

import java.util.List;

/**
 * Rows of the recharge-free-bill campaigns: as the recharge-gift rows, with the value the
 * recharges added in place of a gift.
 */
public class AddValueFreeAdapter extends AddValueAdapter {

    public AddValueFreeAdapter(Context context, List<ChargeValueGiftRules> list, int flag) {
        super(context, list, flag);
    }

    @Override
    protected String giftValue(ChargeValueGiftRules bean) {
        return bean.getIncreaseValue();
    }
}
