/*
 * Pairs a list of cashier entries with a list of StoreSpreadBean stores; no accessors are
 * declared.
 */
package com.draderel.busines.cashier.bean;

import com.draderel.busines.dsp.adf.bean.StoreSpreadBean;

import java.util.List;

public class CashierDateBean {

    private List<CashierListBean>allData;
    private List<StoreSpreadBean> stores;

}
