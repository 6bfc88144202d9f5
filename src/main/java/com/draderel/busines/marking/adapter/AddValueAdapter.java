package com.draderel.busines.marking.adapter;

import android.content.Context;
import android.widget.TextView;

import com.draderel.busines.marking.bean.ChargeValueGiftRules;
import com.draderel.commonmodule.baseadapter.CommonAdapter;
import com.draderel.commonmodule.baseadapter.ViewHolder;
import com.draderel.commonmodule.utils.UIUtils;
import com.draderel.easystore.R;

import java.util.List;

/**
 * Rows of the recharge-gift campaigns: name, time, member groups, recharges, amount recharged
 * and gift value; flag 2 (under way) shows the name in colour, any other flag greyed.
 */
public class AddValueAdapter extends CommonAdapter<ChargeValueGiftRules> {

    private int flag;

    public AddValueAdapter(Context context, List<ChargeValueGiftRules> list, int flag) {
        super(context, list, R.layout.list_item_addvalue_campaign);
        this.flag = flag;
    }

    @Override
    public void convert(ViewHolder helper, ChargeValueGiftRules bean) {
        helper.setText(R.id.tvTitle, bean.getName());
        helper.setText(R.id.tvTimeRange, bean.getActivityTime());
        helper.setText(R.id.tvGroups, bean.getMemberGroupList());
        helper.setText(R.id.tvRechargeNumber, bean.getRechargeNumber() + "");
        helper.setText(R.id.tvTotalMoney, bean.getTotalMoney());
        helper.setText(R.id.tvAddValue, giftValue(bean));
        ((TextView) helper.getView(R.id.tvTitle)).setTextColor(UIUtils.getColor(flag == 2 ?
                R.color.payment_yellow_color : R.color.grayText2));
    }

    /** The campaign's gift: the value given on top of the recharges. */
    protected String giftValue(ChargeValueGiftRules bean) {
        return bean.getTotalAddValue();
    }

    /** Replaces the rows, as for the first page. */
    public void setList(List<ChargeValueGiftRules> list) {
        mDatas.clear();
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    /** Appends the next page's rows. */
    public void addList(List<ChargeValueGiftRules> list) {
        mDatas.addAll(list);
        notifyDataSetChanged();
    }
}
