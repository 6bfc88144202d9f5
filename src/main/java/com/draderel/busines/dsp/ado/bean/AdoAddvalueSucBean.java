/*
 * Holds the fields returned once a recharge succeeds, with plain getters and setters.
 */
package com.draderel.busines.dsp.ado.bean;

import java.math.BigDecimal;

//充值成功的returnValue返回字段
public class AdoAddvalueSucBean {
        private String userGuid;
        /**
         * The amount is a BigDecimal, so it keeps its exact decimal value, while the user guid and
         * the three numbers below stay Strings.
         */
        private BigDecimal totalMoney;
        private String billNumber;//订单号
        /**
         * Each number is stored exactly as given. Nothing here derives one from another or checks
         * its format.
         */
        private String thirdpayTradeNo;//微信支付订单号
        private String orderNo;//充值单号

    public String getUserGuid() {
        return userGuid;
    }

    public void setUserGuid(String userGuid) {
        this.userGuid = userGuid;
    }

    public BigDecimal getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(BigDecimal totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getBillNumber() {
        return billNumber;
    }

    public void setBillNumber(String billNumber) {
        this.billNumber = billNumber;
    }

    public String getThirdpayTradeNo() {
        return thirdpayTradeNo;
    }

    public void setThirdpayTradeNo(String thirdpayTradeNo) {
        this.thirdpayTradeNo = thirdpayTradeNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
