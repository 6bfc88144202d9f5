package com.draderel.busines.gethering.bean;

/**
 * 银行卡收款订单: 订单号与应收金额
 */
public class UnionPayBean {

    private String orderNo;
    private String totalMoney;

    public String getOrderNo() {
        return orderNo;
    }

    public String getTotalMoney() {
        return totalMoney;
    }
}
