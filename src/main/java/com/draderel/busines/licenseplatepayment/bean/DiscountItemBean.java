package com.draderel.busines.licenseplatepayment.bean;

import java.util.List;

/**
 * 功能说明：一种优惠（折扣、满减活动、优惠券、积分、储值、上次加油凭证）的可用、选中、互斥状态和抵扣金额
 */
public class DiscountItemBean {
    private String title;
    private String subTitle;
    private String discount;
    private boolean enabled;
    private boolean available;
    private boolean checked;
    private boolean mutex;
    private PayMutexDesc payMutexDesc;
    private ParamsBean params;

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getDiscount() {
        return discount;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isAvailable() {
        return available;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isMutex() {
        return mutex;
    }

    public PayMutexDesc getPayMutexDesc() {
        return payMutexDesc;
    }

    public ParamsBean getParams() {
        return params;
    }

    public static class ParamsBean {
        private List<ConsumeDiscountResListBean> consumeDiscountResList;
        private List<ConsumeDeductResListBean> consumeDeductResList;
        private List<CouponListBean> couponList;
        private ValueRuleBean addValue;
        private DiscountItemBean motherCardInfo;

        public List<ConsumeDiscountResListBean> getConsumeDiscountResList() {
            return consumeDiscountResList;
        }

        public List<ConsumeDeductResListBean> getConsumeDeductResList() {
            return consumeDeductResList;
        }

        public List<CouponListBean> getCouponList() {
            return couponList;
        }

        public ValueRuleBean getAddValue() {
            return addValue;
        }

        public DiscountItemBean getMotherCardInfo() {
            return motherCardInfo;
        }
    }
}
