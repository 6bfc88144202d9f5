/*
 * Holds one rule that links a recharge value to a list of per-goods preferential entries. The
 * nested PreferentialsBean is the element type of that list.
 */
package com.draderel.busines.marking.bean;

import java.util.List;

/**
 * 加油送规则实体类
 */
public class GoodsRulesBean {

    /**
     * rechargeValue :
     * preferentials : [{"goodsItemGuid":"","preferentialPerLiter":"","lockedPrice":""}]
     */


    private String rechargeValue;
    /**
     * preferentials stays null until setPreferentials is called, so code iterating it should check
     * for null first.
     */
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
     * Each entry names a goods item by its guid and carries a per-liter preferential amount and a
     * locked price. Both amounts are strings and are not parsed here.
     */
    public static class PreferentialsBean {
        /**
         * goodsItemGuid :
         * preferentialPerLiter :
         * lockedPrice :
         */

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
