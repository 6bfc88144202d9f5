package com.draderel.busines.coupon;

/**
 * Creating a coupon from a coupon list or a campaign: the coupon form, which answers RESULT_OK
 * once the server has saved it.
 */
public class CouponAddEditAct extends AddCouponAct {
}
