package com.draderel.busines.deposite.adapter;

import android.content.Context;

import com.draderel.busines.main.adapter.ListDropDownAdapter;
import com.draderel.busines.main.bean.Condition;

import java.util.List;

/**
 * A filter list of the deposit list's drop-down menu: the bill list's drop-down list.
 */
public class DepositListDropDownAdapter extends ListDropDownAdapter {

    public DepositListDropDownAdapter(Context context, List<Condition> list) {
        super(context, list);
    }
}
