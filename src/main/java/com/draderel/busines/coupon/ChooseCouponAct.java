package com.draderel.busines.coupon;

/**
 * Choosing coupons to send to one member: the coupon list in select mode, opened from the member
 * detail with its "Tag" and "MemberEntity".
 */
public class ChooseCouponAct extends CoupontAllTypeAct {
}
