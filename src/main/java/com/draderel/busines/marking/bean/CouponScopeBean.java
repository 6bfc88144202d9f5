/*
 * Groups a list of coupons with a list of integer scope values. The class only stores the two
 * lists, both null until set, and gives no meaning to the integers, so consumers must interpret
 * them.
 */
package com.draderel.busines.marking.bean;

import java.util.List;

public class CouponScopeBean {

    /**
     * coupons : [{"couponguid":"4FB7067E44744C909F1A4E72CC7D1EC8","couponname":"测试可过期"}]
     * scopeMap : [2,0,1]
     */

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
