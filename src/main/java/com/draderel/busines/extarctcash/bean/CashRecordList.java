package com.draderel.busines.extarctcash.bean;

import java.util.ArrayList;

/**
 * One page of withdrawal records as CashDraw/GetDetailList answers it.
 */
public class CashRecordList {
    private ArrayList<CashRecordItemBean> list;

    public ArrayList<CashRecordItemBean> getList() {
        return list;
    }

    public void setList(ArrayList<CashRecordItemBean> list) {
        this.list = list;
    }
}
