/*
 * Holds income figures, send-out and used totals, and two per-item lists as one value object.
 * Getters and setters only read and write the fields, with no conversion, checks or defaults.
 * Numeric-looking values are kept as text, so callers must parse them and must handle null, which
 * every field holds until its setter runs.
 */
package com.draderel.busines.dsp.adf.bean;

import com.draderel.busines.dsp.ado.bean.AdoSendNumBean;
import com.draderel.busines.dsp.ado.bean.AdoUsedNumBean;

import java.util.List;

public class AdFlowBean {
    private String incomeAccountValue;
    private String thisMonthIncomeValue;
    private String totalIncomeValue;

    private String totalSendOut;
    private String totalUsed;


    /**
     * The setters keep the caller's list reference, not a copy, and nothing ties these lists to
     * totalSendOut or totalUsed, so the totals stay whatever text was last set.
     */
    private List<AdoSendNumBean> sendOut;
    private List<AdoUsedNumBean> used;

    public String getIncomeAccountValue() {
        return incomeAccountValue;
    }

    public void setIncomeAccountValue(String incomeAccountValue) {
        this.incomeAccountValue = incomeAccountValue;
    }

    public String getThisMonthIncomeValue() {
        return thisMonthIncomeValue;
    }

    public void setThisMonthIncomeValue(String thisMonthIncomeValue) {
        this.thisMonthIncomeValue = thisMonthIncomeValue;
    }

    public String getTotalIncomeValue() {
        return totalIncomeValue;
    }

    public void setTotalIncomeValue(String totalIncomeValue) {
        this.totalIncomeValue = totalIncomeValue;
    }

    public String getTotalSendOut() {
        return totalSendOut;
    }

    public void setTotalSendOut(String totalSendOut) {
        this.totalSendOut = totalSendOut;
    }

    public String getTotalUsed() {
        return totalUsed;
    }

    public void setTotalUsed(String totalUsed) {
        this.totalUsed = totalUsed;
    }

    public List<AdoSendNumBean> getSendOut() {
        return sendOut;
    }

    public void setSendOut(List<AdoSendNumBean> sendOut) {
        this.sendOut = sendOut;
    }

    public List<AdoUsedNumBean> getUsed() {
        return used;
    }

    public void setUsed(List<AdoUsedNumBean> used) {
        this.used = used;
    }
}
