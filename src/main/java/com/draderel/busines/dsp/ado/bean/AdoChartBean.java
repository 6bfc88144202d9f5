/*
 * Holds only the two chart series, sent-out and used, with the same list types as AdoBean. Both
 * are null until set.
 */
package com.draderel.busines.dsp.ado.bean;

import java.util.List;

//图表
public class AdoChartBean {
    private List<AdoSendNumBean> sendOut;
    private List<AdoUsedNumBean> used;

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
