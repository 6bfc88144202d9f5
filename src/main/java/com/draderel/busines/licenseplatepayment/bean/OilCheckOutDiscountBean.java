package com.draderel.busines.licenseplatepayment.bean;

/**
 * 功能说明：加油计算优惠的返回：各项优惠和优惠后的结账数据
 */
public class OilCheckOutDiscountBean {
    private DiscountsBean discounts;
    private ResultBean result;

    public DiscountsBean getDiscounts() {
        return discounts;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class DiscountsBean {
        private DiscountItemBean discount;
        private DiscountItemBean activity;
        private DiscountItemBean coupon;
        private DiscountItemBean point;
        private DiscountItemBean valueForDevice;

        public DiscountItemBean getDiscount() {
            return discount;
        }

        public DiscountItemBean getActivity() {
            return activity;
        }

        public DiscountItemBean getCoupon() {
            return coupon;
        }

        public DiscountItemBean getPoint() {
            return point;
        }

        public DiscountItemBean getValueForDevice() {
            return valueForDevice;
        }
    }
}
