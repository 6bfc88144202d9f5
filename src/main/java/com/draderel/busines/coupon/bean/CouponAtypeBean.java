package com.draderel.busines.coupon.bean;

import java.util.List;

/**
 * The coupons of the coupon-type list and whether their check boxes show (select mode).
 */
public class CouponAtypeBean {
    private List<CouponEntity> entities;
    private boolean show;

    public List<CouponEntity> getEntities() {
        return entities;
    }

    public void setEntities(List<CouponEntity> entities) {
        this.entities = entities;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
