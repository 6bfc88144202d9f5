/*
 * Holds one consumption record for the account detail list in BillRecords: ids, time, tags, amount
 * as text, checkout type, way, undo and partial-undo flags and a third-party status. It has no
 * logic beyond getters and setters.
 */
package com.draderel.busines.statistic.bean;

/**
 * Description:消费流水实体类
 */
public class ConsumeRecord {

    private String guid;//	订单guid
    private String billnumber;//	流水号
    private String operatetime;//	操作时间；
    private String tags;//	标签
    /**
     * The amount is a string here, whereas BillDetails keeps realpay as a BigDecimal, so moving a
     * value between them needs a conversion.
     */
    private String realpay;//	总金额
    private String text;//	文本
    private String checkouttype;//	结账方式；
    private String way;//支付方式
    /**
     * Both flags are primitive booleans and read false until set.
     */
    private boolean isundo;//	是否撤销；
    private boolean ispartrevoke;//	是否部分撤销
    /**
     * Kept as a string code; its values are not defined in this class.
     */
    private String thirdStatus;//第三方支付单状态码

    public String getCheckouttype() {
        return checkouttype;
    }

    public void setCheckouttype(String checkouttype) {
        this.checkouttype = checkouttype;
    }

    public String getWay() {
        return way;
    }

    public void setWay(String way) {
        this.way = way;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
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

    public String getRealpay() {
        return realpay;
    }

    public void setRealpay(String realpay) {
        this.realpay = realpay;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * The boolean getters are named isundo and ispartrevoke after the fields themselves, rather
     * than isIsundo as in BillDetails.
     */
    public boolean isundo() {
        return isundo;
    }

    public void setIsundo(boolean isundo) {
        this.isundo = isundo;
    }

    public boolean ispartrevoke() {
        return ispartrevoke;
    }

    public void setIspartrevoke(boolean ispartrevoke) {
        this.ispartrevoke = ispartrevoke;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getThirdStatus() {
        return thirdStatus;
    }

    public void setThirdStatus(String thirdStatus) {
        this.thirdStatus = thirdStatus;
    }

}
