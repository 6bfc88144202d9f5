/*
 * Bundles a list of coupons with a list of integer scope values. Nothing here links an entry in
 * one list to an entry in the other.
 */
package com.draderel.busines.marking.beam;

import java.util.List;

public class CouponScopeBean {

    private List<ConsumeSendCouponEntity> coupons;
    private List<Integer> scopeMap;

    public List<ConsumeSendCouponEntity> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<ConsumeSendCouponEntity> coupons) {
        this.coupons = coupons;
    }

    public List<Integer> getScopeMap() {
        return scopeMap;
    }

    public void setScopeMap(List<Integer> scopeMap) {
        this.scopeMap = scopeMap;
    }
}
