/*
 * Pairs a send-out list with a used list; each setter keeps the given reference as is, and each
 * getter returns it, or null until set.
 */
package com.draderel.busines.dsp.adf.bean;

import com.draderel.busines.dsp.ado.bean.AdoSendNumBean;
import com.draderel.busines.dsp.ado.bean.AdoUsedNumBean;

import java.util.List;

public class AdFlowChartBean {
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
