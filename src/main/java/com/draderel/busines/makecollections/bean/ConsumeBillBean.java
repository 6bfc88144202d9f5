/*
 * Carries one collection record as text from the screen that builds it to ConsumeBillAct. It is
 * Serializable so it can go into a Bundle with putSerializable, and ConsumeBillAct reads it back
 * under the key "ConsumeBillBean". Amounts are kept as ready-to-show strings, so no arithmetic
 * happens on them here or on the display screen.
 */
package com.draderel.busines.makecollections.bean;

import java.io.Serializable;

public class ConsumeBillBean implements Serializable {
    private String recordguid;       // 	收银id
    /**
     * ConsumeBillAct compares this with equals against "0" and "2", so any other value leaves both
     * third-party rows at zero.
     */
    private String thirdpayType; 	// 	0:支付宝二维码 2:微信二维码
    /**
     * Shown directly as the total. It is not checked against the sum of the other paid amounts.
     */
    private String totalPaid; 		//	应缴金额
    private String paidPoint; 		//	积分支付金额
    private String paidCoupon; 		//	卡券支付金额
    private String paidValue; 		//	储值支付金额
    /**
     * Displayed only in the row that thirdpayType selects. For any other type it is not shown at
     * all.
     */
    private String paidThirdpay; 	//	第三方支付金额
    private String trueName; 		//	姓名
    private String billnumber; 		//	（支付流水）出纳编号
    /**
     * Kept as text and displayed unchanged, so its format is whatever the sender supplies.
     */
    private String operatetime; 	//	时间
    private int billType;


    public int getBillType() {
        return billType;
    }

    public void setBillType(int billType) {
        this.billType = billType;
    }

    public String getRecordguid() {
        return recordguid;
    }

    public void setRecordguid(String recordguid) {
        this.recordguid = recordguid;
    }

    public String getThirdpayType() {
        return thirdpayType;
    }

    public void setThirdpayType(String thirdpayType) {
        this.thirdpayType = thirdpayType;
    }

    public String getTotalPaid() {
        return totalPaid;
    }

    public void setTotalPaid(String totalPaid) {
        this.totalPaid = totalPaid;
    }

    public String getPaidPoint() {
        return paidPoint;
    }

    public void setPaidPoint(String paidPoint) {
        this.paidPoint = paidPoint;
    }

    public String getPaidCoupon() {
        return paidCoupon;
    }

    public void setPaidCoupon(String paidCoupon) {
        this.paidCoupon = paidCoupon;
    }

    public String getPaidValue() {
        return paidValue;
    }

    public void setPaidValue(String paidValue) {
        this.paidValue = paidValue;
    }

    public String getPaidThirdpay() {
        return paidThirdpay;
    }

    public void setPaidThirdpay(String paidThirdpay) {
        this.paidThirdpay = paidThirdpay;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public String getBillnumber() {
        return billnumber;
    }

    public void setBillnumber(String billnumber) {
        this.billnumber = billnumber;
    }

    public String getOperatetime() {
        return operatetime;
    }

    public void setOperatetime(String operatetime) {
        this.operatetime = operatetime;
    }

}
