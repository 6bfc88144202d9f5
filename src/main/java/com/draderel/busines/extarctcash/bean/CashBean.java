/*
 * Holds one selectable account entry: a checked flag plus bank type, bank name, account number and
 * available balance, all kept as strings. It has plain getters and setters and no checks.
 */
package com.draderel.busines.extarctcash.bean;

public class CashBean {
    /**
     * Starts false, so a new entry is unchecked until setCheckstate(true) is called.
     */
    private boolean checkstate;

    private String bankType;
    /**
     * Kept as text, so no arithmetic or rounding is done on the balance here.
     */
    private String availBlance;
    private String bankName;
    private String bankNo;

    public boolean isCheckstate() {
        return checkstate;
    }

    public void setCheckstate(boolean checkstate) {
        this.checkstate = checkstate;
    }

    public String getBankType() {
        return bankType;
    }

    public void setBankType(String bankType) {
        this.bankType = bankType;
    }

    public String getAvailBlance() {
        return availBlance;
    }

    public void setAvailBlance(String availBlance) {
        this.availBlance = availBlance;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankNo() {
        return bankNo;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }
}
