package com.draderel.busines.deposite.bean;

/**
 * Plain data holder for one deposit bill. It holds the recharge, refund and consumed amounts, the
 * accounts and store involved, a third-party trade number, the pay type, times and a print
 * address. Every field is a String, amounts and status included, so callers must parse values
 * before doing arithmetic or numeric comparison. The status comment here gives 1 for recharge and
 * 2 for refund, whereas DepositConsumeRecord uses 1 to 3. The class is neither Serializable nor
 * Parcelable, so it cannot be put into an Intent extra as it stands.
 */
public class DepositConsumeBean {

// 账单编号
private String billNumber;

// 记录状态:1充值2退款
private String status;

// 状态名称
private String statusName;

//捐赠类型
private String meno;

//充值金额
private String depositMoney;
//退款金额
private String refundMoney;
//已消费金额
private String consumeMoney;

//捐赠账号
private String userAccount;
// 店名
private String storeName;

//退款账号
private String refundUserAccount;

//关联账单
private String consumeBillNumber;

//第三方流水号
private String tradeNo;
//付款类型
private String payType;
//充值的操作时间
private String operateTime;

//退款时间
private String refundTime;
//退款说明
private String refundMemo;

//业务类型
private String businessType;

//打印地址
private String printUrl;

public String getBillNumber() {
        return billNumber;
        }

public void setBillNumber(String billNumber) {
        this.billNumber = billNumber;
        }

/**
 * The status is text, so compare it as a string or parse it first. It is null until set.
 */
public String getStatus() {
        return status;
        }

public void setStatus(String status) {
        this.status = status;
        }

public String getStatusName() {
        return statusName;
        }

public void setStatusName(String statusName) {
        this.statusName = statusName;
        }

public String getMeno() {
        return meno;
        }

public void setMeno(String meno) {
        this.meno = meno;
        }

/**
 * Amounts arrive as text, so the deposit, refund and consumed figures keep whatever formatting the
 * sender used. This class checks no relation among the three.
 */
public String getDepositMoney() {
        return depositMoney;
        }

public void setDepositMoney(String depositMoney) {
        this.depositMoney = depositMoney;
        }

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

public String getUserAccount() {
        return userAccount;
        }

public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
        }

public String getStoreName() {
        return storeName;
        }

public void setStoreName(String storeName) {
        this.storeName = storeName;
        }

/**
 * The refund account is a separate field from userAccount, so the two can hold different accounts.
 */
public String getRefundUserAccount() {
        return refundUserAccount;
        }

public void setRefundUserAccount(String refundUserAccount) {
        this.refundUserAccount = refundUserAccount;
        }

/**
 * Holds the number of a related bill, separate from billNumber, which identifies this one.
 */
public String getConsumeBillNumber() {
        return consumeBillNumber;
        }

public void setConsumeBillNumber(String consumeBillNumber) {
        this.consumeBillNumber = consumeBillNumber;
        }

public String getTradeNo() {
        return tradeNo;
        }

public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
        }

public String getPayType() {
        return payType;
        }

public void setPayType(String payType) {
        this.payType = payType;
        }

public String getOperateTime() {
        return operateTime;
        }

public void setOperateTime(String operateTime) {
        this.operateTime = operateTime;
        }

public String getRefundTime() {
        return refundTime;
        }

public void setRefundTime(String refundTime) {
        this.refundTime = refundTime;
        }

public String getRefundMemo() {
        return refundMemo;
        }

public void setRefundMemo(String refundMemo) {
        this.refundMemo = refundMemo;
        }

public String getBusinessType() {
        return businessType;
        }

public void setBusinessType(String businessType) {
        this.businessType = businessType;
        }

public String getPrintUrl() {
        return printUrl;
        }

public void setPrintUrl(String printUrl) {
        this.printUrl = printUrl;
        }
}
