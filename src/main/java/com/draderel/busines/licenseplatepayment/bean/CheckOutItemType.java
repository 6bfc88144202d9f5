package com.draderel.busines.licenseplatepayment.bean;

/**
 * Order and names may be stored or compared elsewhere; use the constant, not its ordinal, when
 * persisting.
 */
public enum CheckOutItemType {
    ACTIVITY, //活动
    DISCOUNT, //折扣
    COUPON,   //优惠券
    POINT,    //积分
    VALUE,    //储值规则
    MOTHER_CARD, //母卡
}
