package com.draderel.busines.licenseplatepayment.bean;

import java.util.List;

/**
 * 功能说明：加油计算优惠的请求：加油商品、会员、是否由服务端自动选择优惠，以及各项优惠的选择
 */
public class DiscountRequestBean {
    private List<ConsumeItemsBean> consumeItems;
    private String memberGuid;
    private boolean autoPick;
    private DiscountsBean discounts;

    public void setConsumeItems(List<ConsumeItemsBean> consumeItems) {
        this.consumeItems = consumeItems;
    }

    public void setMemberGuid(String memberGuid) {
        this.memberGuid = memberGuid;
    }

    public boolean isAutoPick() {
        return autoPick;
    }

    public void setAutoPick(boolean autoPick) {
        this.autoPick = autoPick;
    }

    public DiscountsBean getDiscounts() {
        return discounts;
    }

    public void setDiscounts(DiscountsBean discounts) {
        this.discounts = discounts;
    }

    public static class DiscountsBean {
        private DiscountBean discount;
        private ActivityBean activity;
        private CouponBean coupon;
        private PointBean point;
        private ValueBean value;

        public void setDiscount(DiscountBean discount) {
            this.discount = discount;
        }

        public void setActivity(ActivityBean activity) {
            this.activity = activity;
        }

        public CouponBean getCoupon() {
            return coupon;
        }

        public void setCoupon(CouponBean coupon) {
            this.coupon = coupon;
        }

        public void setPoint(PointBean point) {
            this.point = point;
        }

        public void setValue(ValueBean value) {
            this.value = value;
        }

        public static class DiscountBean {
            private boolean enabled;
            private boolean checked;

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }

        public static class ActivityBean {
            private boolean enabled;
            private boolean checked;

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }

        public static class PointBean {
            private boolean enabled;
            private boolean checked;

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }

        public static class CouponBean {
            private boolean enabled;
            private boolean checked;
            private boolean autoSelect;
            private List<CouponUseItem> seleteCouponList;

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }

            public void setAutoSelect(boolean autoSelect) {
                this.autoSelect = autoSelect;
            }

            public void setSeleteCouponList(List<CouponUseItem> seleteCouponList) {
                this.seleteCouponList = seleteCouponList;
            }
        }

        public static class ValueBean {
            private boolean enabled;
            private boolean checked;
            private boolean isPickMotherCard;
            private String pickedAddValueGuid;

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }

            public boolean isIsPickMotherCard() {
                return isPickMotherCard;
            }

            public void setIsPickMotherCard(boolean isPickMotherCard) {
                this.isPickMotherCard = isPickMotherCard;
            }

            public void setPickedAddValueGuid(String pickedAddValueGuid) {
                this.pickedAddValueGuid = pickedAddValueGuid;
            }
        }
    }
}
