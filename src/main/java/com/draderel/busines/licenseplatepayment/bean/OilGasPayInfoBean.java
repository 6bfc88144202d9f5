/*
 * Holds a station's payment settings as plain data, with no logic beyond getters and setters. It
 * carries two int fields, a PointDiscountParameterBean of point rule settings, and two groups,
 * DiscountComposeBean and MutexComposeBean. Each group carries member, activity, stored-value,
 * point and coupon discount details. The two groups have the same shape, but each declares its own
 * nested detail classes, so a detail object built for one group cannot be passed to the other
 * group's setter, and a field added to one copy does not appear in the other. Amounts, counts and
 * rates are held as Strings that nothing here parses or validates, and fields never set stay null,
 * or 0 for ints.
 */
package com.draderel.busines.licenseplatepayment.bean;

import java.util.List;

/**
 * 获取油站支付配置bean
 **/

public class OilGasPayInfoBean {


    /**
     * Plain int with no range check; it reads 0 until setPayWayValue is called.
     */
    private int PayWayValue;

    /**
     * Also an unchecked int that reads 0 until set; no code here ties its value to the
     * MutexCompose group.
     */
    private int PayMutex;

    /**
     * 互斥
     */
    private MutexComposeBean MutexCompose;

    /**
     * 积分折扣的参数
     */
    private PointDiscountParameterBean PointDiscountParameter;

    /**
     * 合并
     */
    private DiscountComposeBean DiscountCompose;

    public int getPayWayValue() {
        return PayWayValue;
    }

    public void setPayWayValue(int payWayValue) {
        PayWayValue = payWayValue;
    }

    public int getPayMutex() {
        return PayMutex;
    }

    public void setPayMutex(int payMutex) {
        PayMutex = payMutex;
    }

    /**
     * Returns the same DiscountComposeBean instance this bean holds, not a copy, so changes made
     * through it are seen by every holder of this bean; it is null if never set.
     */
    public DiscountComposeBean getDiscountCompose() {
        return DiscountCompose;
    }

    /**
     * Keeps the given reference without copying it; passing null clears the group.
     */
    public void setDiscountCompose(DiscountComposeBean discountCompose) {
        DiscountCompose = discountCompose;
    }

    public PointDiscountParameterBean getPointDiscountParameter() {
        return PointDiscountParameter;
    }

    public void setPointDiscountParameter(PointDiscountParameterBean pointDiscountParameter) {
        PointDiscountParameter = pointDiscountParameter;
    }

    /**
     * The returned object's nested detail types are distinct from those under getDiscountCompose,
     * even where the class names match.
     */
    public MutexComposeBean getMutexCompose() {
        return MutexCompose;
    }

    public void setMutexCompose(MutexComposeBean mutexCompose) {
        MutexCompose = mutexCompose;
    }

    /**
     * Groups the discount details under one object, and each of its five fields may be null on its
     * own, so a reader checks each before use. Four of the fields use the detail classes declared
     * inside this class.
     */
    public static class DiscountComposeBean {
        /**
         * 会员折扣
         */
        private MemberDiscountBean MemberDiscount;

        /**
         * 活动折扣
         */
        private ActivityDiscountBean ActivityDiscount;

        /**
         * 会员储值
         */
        private MemberValueDiscountBean MemberValueDiscount;

        /**
         * 积分折扣
         */
        private PointDiscountBean PointDiscount;

        /**
         * 优惠券折扣
         */
        private CouponDiscountBean CouponDiscount;

        /**
         * These getters return the stored detail object itself, and the setters store the argument
         * as given, so two DiscountComposeBean instances share one detail object if the same
         * instance is set on both.
         */
        public MemberValueDiscountBean getMemberValueDiscount() {
            return MemberValueDiscount;
        }

        public void setMemberValueDiscount(MemberValueDiscountBean memberValueDiscount) {
            MemberValueDiscount = memberValueDiscount;
        }

        public CouponDiscountBean getCouponDiscount() {
            return CouponDiscount;
        }

        public void setCouponDiscount(CouponDiscountBean couponDiscount) {
            CouponDiscount = couponDiscount;
        }

        public PointDiscountBean getPointDiscount() {
            return PointDiscount;
        }

        public void setPointDiscount(PointDiscountBean pointDiscount) {
            PointDiscount = pointDiscount;
        }

        public MemberDiscountBean getMemberDiscount() {
            return MemberDiscount;
        }

        public void setMemberDiscount(MemberDiscountBean memberDiscount) {
            MemberDiscount = memberDiscount;
        }

        public ActivityDiscountBean getActivityDiscount() {
            return ActivityDiscount;
        }

        public void setActivityDiscount(ActivityDiscountBean activityDiscount) {
            ActivityDiscount = activityDiscount;
        }

        /**
         * AvailableCount and DeductionAmount are Strings with no numeric check, so "3" and "abc"
         * are both stored unchanged.
         */
        public static class CouponDiscountBean {
            /**
             * 可用数量
             */
            private String AvailableCount;

            /**
             * 抵扣金额
             */
            private String DeductionAmount;

            /**
             * 优惠券列表
             */
            private List<CouponDetailBean> Details;


            public String getAvailableCount() {
                return AvailableCount;
            }

            public void setAvailableCount(String availableCount) {
                AvailableCount = availableCount;
            }

            public String getDeductionAmount() {
                return DeductionAmount;
            }

            public void setDeductionAmount(String deductionAmount) {
                DeductionAmount = deductionAmount;
            }

            /**
             * Returns the list itself, so adding or removing entries through it changes this bean;
             * it is null, not empty, when never set.
             */
            public List<CouponDetailBean> getDetails() {
                return Details;
            }

            /**
             * Stores the caller's list without copying, so later changes the caller makes to that
             * list show here.
             */
            public void setDetails(List<CouponDetailBean> details) {
                Details = details;
            }
        }

        /**
         * ActivityGuid is a String with no format check, and DeductionAmount is kept as text, as
         * in the other detail classes.
         */
        public static class ActivityDiscountBean {
            /**
             * 活动名称
             */
            private String ActivityTitle;

            /**
             * 抵扣金额
             */
            private String DeductionAmount;

            /**
             * 活动guid
             */
            private String ActivityGuid;

            public String getActivityTitle() {
                return ActivityTitle;
            }

            public void setActivityTitle(String activityTitle) {
                ActivityTitle = activityTitle;
            }

            public String getActivityGuid() {
                return ActivityGuid;
            }

            public void setActivityGuid(String activityGuid) {
                ActivityGuid = activityGuid;
            }

            public String getDeductionAmount() {
                return DeductionAmount;
            }

            public void setDeductionAmount(String deductionAmount) {
                DeductionAmount = deductionAmount;
            }
        }

        /**
         * DeductionAmount, AvailablePoint and UsedPoint are separate Strings with no link kept
         * between them, so setting UsedPoint changes neither AvailablePoint nor DeductionAmount.
         */
        public static class PointDiscountBean {
            /**
             * 抵扣金额
             */
            private String DeductionAmount;

            /**
             * 可用积分
             */
            private String AvailablePoint;

            /**
             * 已使用积分
             */
            private String UsedPoint;

            public String getAvailablePoint() {
                return AvailablePoint;
            }

            public void setAvailablePoint(String availablePoint) {
                AvailablePoint = availablePoint;
            }

            public String getUsedPoint() {
                return UsedPoint;
            }

            public void setUsedPoint(String usedPoint) {
                UsedPoint = usedPoint;
            }

            public String getDeductionAmount() {
                return DeductionAmount;
            }

            public void setDeductionAmount(String deductionAmount) {
                DeductionAmount = deductionAmount;
            }
        }

        /**
         * AvailableValue and DeductionAmount are independent Strings; no check here keeps
         * DeductionAmount within AvailableValue.
         */
        public static class MemberValueDiscountBean {
            /**
             * 可用价值
             */
            private String AvailableValue;

            /**
             * 抵扣金额
             */
            private String DeductionAmount;

            public String getAvailableValue() {
                return AvailableValue;
            }

            public void setAvailableValue(String availableValue) {
                AvailableValue = availableValue;
            }

            public String getDeductionAmount() {
                return DeductionAmount;
            }

            public void setDeductionAmount(String deductionAmount) {
                DeductionAmount = deductionAmount;
            }
        }
    }

    /**
     * Point rule settings made of four String values and one int. DiscountMode is 0 until set, and
     * no code here gives meaning to its values or parses the String rates.
     */
    public static class PointDiscountParameterBean {
        /**
         * 积分规则guid
         */
        private String PointDiscountRuleGuid;

        /**
         * 每升送积分
         */
        private String PointPerLiter;

        /**
         * 优惠折扣
         */
        private String DiscountRate;

        /**
         * 用积分抵扣比率
         */
        private String PointRate;

        /**
         * 抵扣模式
         */
        private int DiscountMode;

        public String getPointDiscountRuleGuid() {
            return PointDiscountRuleGuid;
        }

        public void setPointDiscountRuleGuid(String pointDiscountRuleGuid) {
            PointDiscountRuleGuid = pointDiscountRuleGuid;
        }

        public String getPointPerLiter() {
            return PointPerLiter;
        }

        public void setPointPerLiter(String pointPerLiter) {
            PointPerLiter = pointPerLiter;
        }

        public String getDiscountRate() {
            return DiscountRate;
        }

        public void setDiscountRate(String discountRate) {
            DiscountRate = discountRate;
        }

        public String getPointRate() {
            return PointRate;
        }

        public void setPointRate(String pointRate) {
            PointRate = pointRate;
        }

        public int getDiscountMode() {
            return DiscountMode;
        }

        public void setDiscountMode(int discountMode) {
            DiscountMode = discountMode;
        }
    }

    /**
     * Holds the same five kinds of detail as DiscountComposeBean. Its nested classes reuse the
     * same names, so inside this class ActivityDiscountBean and the others mean MutexComposeBean's
     * own copies, not DiscountComposeBean's. Moving data between the two groups therefore needs
     * field-by-field copying.
     */
    public static class MutexComposeBean {
        /**
         * 活动折扣
         */
        private ActivityDiscountBean ActivityDiscount;

        /**
         * 会员储值
         */
        private MemberValueDiscountBean MemberValueDiscount;

        /**
         * 积分折扣
         */
        private PointDiscountBean PointDiscount;

        /**
         * 优惠券折扣
         */
        private CouponDiscountBean CouponDiscount;

        /**
         * 会员折扣
         */
        private MemberDiscountBean MemberDiscount;

        /**
         * Same reference-in, reference-out accessors as in DiscountComposeBean, where null means
         * the detail is absent.
         */
        public MemberValueDiscountBean getMemberValueDiscount() {
            return MemberValueDiscount;
        }

        public void setMemberValueDiscount(MemberValueDiscountBean memberValueDiscount) {
            MemberValueDiscount = memberValueDiscount;
        }

        public CouponDiscountBean getCouponDiscount() {
            return CouponDiscount;
        }

        public void setCouponDiscount(CouponDiscountBean couponDiscount) {
            CouponDiscount = couponDiscount;
        }

        public PointDiscountBean getPointDiscount() {
            return PointDiscount;
        }

        public void setPointDiscount(PointDiscountBean pointDiscount) {
            PointDiscount = pointDiscount;
        }

        public MemberDiscountBean getMemberDiscount() {
            return MemberDiscount;
        }

        public void setMemberDiscount(MemberDiscountBean memberDiscount) {
            MemberDiscount = memberDiscount;
        }

        public ActivityDiscountBean getActivityDiscount() {
            return ActivityDiscount;
        }

        public void setActivityDiscount(ActivityDiscountBean activityDiscount) {
            ActivityDiscount = activityDiscount;
        }

        /**
         * A separate copy of the coupon detail class; its Details list is held by reference and is
         * null until set.
         */
        public static class CouponDiscountBean {
            /**
             * 可用数量
             */
            private String AvailableCount;

            /**
             * 抵扣金额
             */
            private String DeductionAmount;

            /**
             * 可用优惠券列表
             */
            private List<CouponDetailBean> Details;


            public String getAvailableCount() {
                return AvailableCount;
            }

            public void setAvailableCount(String availableCount) {
                AvailableCount = availableCount;
            }

            public String getDeductionAmount() {
                return DeductionAmount;
            }

            public void setDeductionAmount(String deductionAmount) {
                DeductionAmount = deductionAmount;
            }

            public List<CouponDetailBean> getDetails() {
                return Details;
            }

            public void setDetails(List<CouponDetailBean> details) {
                Details = details;
            }
        }

        /**
         * A separate stored-value detail class with the same two String fields as
         * DiscountComposeBean's copy.
         */
        public static class MemberValueDiscountBean {
            /**
             * 可用价值
             */
            private String AvailableValue;

            /**
             * 抵扣金额
             */
            private String DeductionAmount;


            public String getAvailableValue() {
                return AvailableValue;
            }

            public void setAvailableValue(String availableValue) {
                AvailableValue = availableValue;
            }

            public String getDeductionAmount() {
                return DeductionAmount;
            }

            public void setDeductionAmount(String deductionAmount) {
                DeductionAmount = deductionAmount;
            }
        }


        /**
         * A separate point detail class; its three Strings are stored and returned unchanged, with
         * no link between them.
         */
        public static class PointDiscountBean {
            /**
             * 抵扣金额
             */
            private String DeductionAmount;

            /**
             * 可用积分
             */
            private String AvailablePoint;

            /**
             * 已使用积分
             */
            private String UsedPoint;

            public String getAvailablePoint() {
                return AvailablePoint;
            }

            public void setAvailablePoint(String availablePoint) {
                AvailablePoint = availablePoint;
            }

            public String getUsedPoint() {
                return UsedPoint;
            }

            public void setUsedPoint(String usedPoint) {
                UsedPoint = usedPoint;
            }

            public String getDeductionAmount() {
                return DeductionAmount;
            }

            public void setDeductionAmount(String deductionAmount) {
                DeductionAmount = deductionAmount;
            }
        }

        /**
         * A separate activity detail class that declares its fields in a different order from
         * DiscountComposeBean's copy. This makes no difference here, because fields are reached
         * only through their getters and setters.
         */
        public static class ActivityDiscountBean {
            /**
             * 活动名称
             */
            private String ActivityTitle;

            /**
             * 活动guid
             */
            private String ActivityGuid;
            /**
             * 抵扣金额
             */
            private String DeductionAmount;


            public String getActivityTitle() {
                return ActivityTitle;
            }

            public void setActivityTitle(String activityTitle) {
                ActivityTitle = activityTitle;
            }

            public String getActivityGuid() {
                return ActivityGuid;
            }

            public void setActivityGuid(String activityGuid) {
                ActivityGuid = activityGuid;
            }

            public String getDeductionAmount() {
                return DeductionAmount;
            }

            public void setDeductionAmount(String deductionAmount) {
                DeductionAmount = deductionAmount;
            }
        }
    }


}
