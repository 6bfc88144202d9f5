/*
 * Groups four values for one request: an int target, an id, an amount kept as text and a name;
 * nothing is checked or converted here.
 */
package com.draderel.busines.dsp.adf.bean;

public class AdFlowExtractCashPushBean {
    /**
     * An unset int stays 0, so a reader cannot tell a set zero from a value that was never set.
     */
    private int to;
    private String openId;
    private String withrawMoney;
    private String weiXinName;

    public String getWeiXinName() {
        return weiXinName;
    }

    public void setWeiXinName(String weiXinName) {
        this.weiXinName = weiXinName;
    }

    public int getTo() {
        return to;
    }

    public void setTo(int to) {
        this.to = to;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getWithrawMoney() {
        return withrawMoney;
    }

    public void setWithrawMoney(String withrawMoney) {
        this.withrawMoney = withrawMoney;
    }
}
