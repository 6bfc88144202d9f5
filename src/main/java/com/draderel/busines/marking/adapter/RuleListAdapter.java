package com.draderel.busines.marking.adapter;

import android.app.Activity;

import com.draderel.busines.marking.bean.AddValueDetail;
import com.draderel.commonmodule.baseadapter.CommonAdapter;
import com.draderel.commonmodule.baseadapter.ViewHolder;
import com.draderel.easystore.R;

import java.util.List;

/**
 * Rows of a recharge campaign's rules: the rule's name and its details.
 */
public class RuleListAdapter extends CommonAdapter<AddValueDetail.RuleListBean> {

    public RuleListAdapter(Activity context, List<AddValueDetail.RuleListBean> list) {
        super(context, list, R.layout.item_addvalue_rule);
    }

    @Override
    public void convert(ViewHolder helper, AddValueDetail.RuleListBean bean) {
        helper.setText(R.id.tvL, bean.getRuleName());
        helper.setText(R.id.tvR, bean.getRuleDetails());
    }
}
