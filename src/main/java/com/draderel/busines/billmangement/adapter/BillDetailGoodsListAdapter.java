package com.draderel.busines.billmangement.adapter;

import android.content.Context;

import com.draderel.busines.main.bean.BillDetailGoodsItem;

import java.util.List;

/**
 * The goods section of a coupon bill; the same rows as the bill screen's goods list.
 */
public class BillDetailGoodsListAdapter extends com.draderel.busines.main.adapter.BillDetailGoodsListAdapter {

    public BillDetailGoodsListAdapter(Context context, List<BillDetailGoodsItem> list) {
        super(context, list);
    }
}
