/*
 * Pairs the recharge amounts a user can pick, as AdoAddvalueItemBean items like the ones
 * AdoAddvalueAdapter draws, with the account value as a String. The list has no default and may be
 * null.
 */
package com.draderel.busines.dsp.ado.bean;

import java.util.List;

//线上充值明细
public class AdoAddvalueDetBean {
        private List<AdoAddvalueItemBean> availableRechargeValues;
        private String payoutAccountValue;

    public String getPayoutAccountValue() {
        return payoutAccountValue;
    }

    public void setPayoutAccountValue(String payoutAccountValue) {
        this.payoutAccountValue = payoutAccountValue;
    }

    public List<AdoAddvalueItemBean> getAvailableRechargeValues() {
        return availableRechargeValues;
    }

    public void setAvailableRechargeValues(List<AdoAddvalueItemBean> availableRechargeValues) {
        this.availableRechargeValues = availableRechargeValues;
    }
}
