package com.draderel.busines.main.bean;

/**
 * One goods line of a bill: name, quantity and the money paid for it.
 */
public class BillDetailGoodsItem {
    private String goodsItemName;
    private String number;
    private String paidMoney;

    public String getGoodsItemName() {
        return goodsItemName;
    }

    public void setGoodsItemName(String goodsItemName) {
        this.goodsItemName = goodsItemName;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getPaidMoney() {
        return paidMoney;
    }

    public void setPaidMoney(String paidMoney) {
        this.paidMoney = paidMoney;
    }
}
