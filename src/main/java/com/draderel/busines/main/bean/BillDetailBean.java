/*
 * Groups a bill's detail lines, payment lines and goods lines into sections that a list can index.
 * getsize gives the number of sections and getItem gives the section at an index.
 */
package com.draderel.busines.main.bean;

import java.util.List;

public class BillDetailBean {

    private List<BillDetailItem> billDetail;
    private List<BillDetailItem> paidDetail;
    private List<BillDetailGoodsItem> goodsItemList;

    public List<BillDetailItem> getBillDetail() {
        return billDetail;
    }

    public void setBillDetail(List<BillDetailItem> billDetail) {
        this.billDetail = billDetail;
    }

    public List<BillDetailGoodsItem> getGoodsItemList() {
        return goodsItemList;
    }

    public void setGoodsItemList(List<BillDetailGoodsItem> goodsItemList) {
        this.goodsItemList = goodsItemList;
    }

    public List<BillDetailItem> getPaidDetail() {
        return paidDetail;
    }

    public void setPaidDetail(List<BillDetailItem> paidDetail) {
        this.paidDetail = paidDetail;
    }

    /**
     * goodsItemList must not be null. Returns 3 when goods exist and 2 otherwise, so an empty
     * goods section is left out; billDetail and paidDetail always count.
     */
    public int getsize() {
        if (goodsItemList.size() != 0) {
            return 3;
        } else {
            return 2;
        }
    }


    /**
     * Index 0 is billDetail, 1 is paidDetail and 2 is goodsItemList; any other index gives an
     * empty string. Callers cast the result according to the index.
     */
    public Object getItem(int i) {
        Object object = null;
        if (i == 0) {
            object = billDetail;
        } else if (i == 1) {
            object = paidDetail;
        } else if (i == 2) {
            object = goodsItemList;
        } else {
            object = "";
        }
        return object;
    }
}
