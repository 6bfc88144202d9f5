/*
 * A recharge value with a list of per-goods preferentials. Each preferential holds a goods item
 * guid, a per-liter preferential and a locked price, all as strings.
 */
package com.draderel.busines.marking.beam;

import java.util.List;

public class GoodsRulesBean {

    private String rechargeValue;
    private List<PreferentialsBean> preferentials;

    public String getRechargeValue() {
        return rechargeValue;
    }

    public void setRechargeValue(String rechargeValue) {
        this.rechargeValue = rechargeValue;
    }

    public List<PreferentialsBean> getPreferentials() {
        return preferentials;
    }

    public void setPreferentials(List<PreferentialsBean> preferentials) {
        this.preferentials = preferentials;
    }

    /**
     * Values are kept as text, so any arithmetic on the per-liter preferential or the locked price
     * needs parsing first. Null means the field was never set.
     */
    public static class PreferentialsBean {

        private String goodsItemGuid;
        private String preferentialPerLiter;
        private String lockedPrice;

        public String getGoodsItemGuid() {
            return goodsItemGuid;
        }

        public void setGoodsItemGuid(String goodsItemGuid) {
            this.goodsItemGuid = goodsItemGuid;
        }

        public String getPreferentialPerLiter() {
            return preferentialPerLiter;
        }

        public void setPreferentialPerLiter(String preferentialPerLiter) {
            this.preferentialPerLiter = preferentialPerLiter;
        }

        public String getLockedPrice() {
            return lockedPrice;
        }

        public void setLockedPrice(String lockedPrice) {
            this.lockedPrice = lockedPrice;
        }
    }
}
