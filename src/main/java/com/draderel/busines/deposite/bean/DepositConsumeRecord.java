/*
 * Serializable record of one bill as DepositBillMangerDetailAdapter shows it. It holds the voucher
 * number, status, note, deposit, refund and consumed amounts, recharge time and account, all as
 * Strings. The adapter parses the status with Integer.parseInt, so a non-numeric value makes that
 * row fail, and a number outside 1 to 3 gets no label.
 */
package com.draderel.busines.deposite.bean;

import java.io.Serializable;

/**
 * 账单
 */

public class DepositConsumeRecord implements Serializable {


    // 账单编号
private String billNumber;

// 记录状态:1冻结中2处理中3已完结
private String status;


//捐赠
private String meno;

//充值金额
private String depositMoney;
//退款金额
private String refundMoney;
//已消费金额
private String consumeMoney;



//充值时间
private String operateTime;

private String userAccount;


    public String getBillNumber() {
        return billNumber;
    }

    public void setBillNumber(String billNumber) {
        this.billNumber = billNumber;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMeno() {
        return meno;
    }

    public void setMeno(String meno) {
        this.meno = meno;
    }

    public String getDepositMoney() {
        return depositMoney;
    }

    public void setDepositMoney(String depositMoney) {
        this.depositMoney = depositMoney;
    }

    /**
     * The adapter shows refundMoney only when the status is 3 and this value is non-empty.
     */
    public String getRefundMoney() {
        return refundMoney;
    }

    public void setRefundMoney(String refundMoney) {
        this.refundMoney = refundMoney;
    }

    public String getConsumeMoney() {
        return consumeMoney;
    }

    public void setConsumeMoney(String consumeMoney) {
        this.consumeMoney = consumeMoney;
    }

    public String getOperateTime() {
        return operateTime;
    }

    public void setOperateTime(String operateTime) {
        this.operateTime = operateTime;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }
}
