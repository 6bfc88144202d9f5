/*
 * Holds one payment request as a plain mutable object: callers fill it through setters and pass it
 * on, and nothing here validates, computes or links one field to another. Three nested beans carry
 * the fuel line item, the top-up model, and the elements of the coupon list and the fuel-decrease
 * list. The outer bean holds one GasItemBean, one GasAddValueModelBean and two lists of the other
 * nested types. State lives only in fields, no call order is required, and any field never set
 * stays null, false or 0.
 */
package com.draderel.busines.licenseplatepayment.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Payment request body for a license-plate payment: amounts are kept as strings and passed through
 * unparsed, so their format is whatever the caller and server agree on. Serializable, as are the
 * nested bean types.
 */
public class ResultBean implements Serializable{

    /**
     * Java serialization writes every non-transient field, including those of the nested beans.
     * With no explicit serial version, the JVM derives one from the class shape, so adding,
     * removing or retyping a field changes it and makes copies serialized earlier unreadable.
     */
    private String gunNo;
    private String payCash;
    private String memberGuid;
    /**
     * The money fields from totalMoney through paidThirdPay hold separate parts of one payment. No
     * code here checks that the parts add up to totalMoney, so the caller must keep the total and
     * its parts consistent when changing any of them.
     */
    private String totalMoney;
    private String preferentialMoney;
    private String paidDiscount;
    private String paidFullCut;
    private String paidPoint;
    private String paidValue;
    private String paidCoupon;
    private String paidOilDecrease;
    private String paidLockOilPrice;
    private String paidMoney;
    private String changeMoney;
    private String depositedMoney;
    private String paidCard;
    private String paidOther;
    private String otherPayType;
    private String paidThirdPay;
    private String thirdPayType;
    /**
     * Both flags are primitives, so a request that never had them set reads as false and cannot be
     * told apart from one explicitly set to false.
     */
    private boolean isFacePay;
    private boolean isCarPlatePay;
    private String openId;
    /**
     * sourceCode, payWay and valuePaidType are primitive ints, so an unset value reads as 0 and
     * looks the same as an explicit 0. No code values for them are defined in this class.
     */
    private int sourceCode;
    private String sourceId;
    private int payWay;
    private String tradeNo;
    private String billNumber;
    private String userAccount;
    private String dynamicId;
    private String activityGuid;
    private String gunGuid;
    private String meno;
    private int valuePaidType;
    private String paidValueMemberGuid;
    private String password;
    /**
     * Null until setGasItem or setGasAddValueModel is called, so readers must handle null before
     * touching the nested fields.
     */
    private GasItemBean gasItem;
    private GasAddValueModelBean gasAddValueModel;
    private String oilOrderGuid;
    /**
     * A single String even though the name is plural, so the caller decides how several values are
     * joined into it.
     */
    private String deductStaffGuids;
    private String clientOrderNo;
    /**
     * Both lists start null, not empty. The setters keep the caller's list itself and the getters
     * return that same object. For Java serialization to succeed, the list passed in must itself
     * be Serializable, as java.util.ArrayList is, and so must each element, which the nested bean
     * types are.
     */
    private List<UseCouponItemBean> useCouponItem;
    private List<ValueGasDecreaseListBean> valueGasDecreaseList;

    public String getGunNo() {
        return gunNo;
    }

    public void setGunNo(String gunNo) {
        this.gunNo = gunNo;
    }

    public String getPayCash() {
        return payCash;
    }

    public void setPayCash(String payCash) {
        this.payCash = payCash;
    }

    public String getMemberGuid() {
        return memberGuid;
    }

    public void setMemberGuid(String memberGuid) {
        this.memberGuid = memberGuid;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getPreferentialMoney() {
        return preferentialMoney;
    }

    public void setPreferentialMoney(String preferentialMoney) {
        this.preferentialMoney = preferentialMoney;
    }

    public String getPaidDiscount() {
        return paidDiscount;
    }

    public void setPaidDiscount(String paidDiscount) {
        this.paidDiscount = paidDiscount;
    }

    public String getPaidFullCut() {
        return paidFullCut;
    }

    public void setPaidFullCut(String paidFullCut) {
        this.paidFullCut = paidFullCut;
    }

    public String getPaidPoint() {
        return paidPoint;
    }

    public void setPaidPoint(String paidPoint) {
        this.paidPoint = paidPoint;
    }

    public String getPaidValue() {
        return paidValue;
    }

    public void setPaidValue(String paidValue) {
        this.paidValue = paidValue;
    }

    public String getPaidCoupon() {
        return paidCoupon;
    }

    public void setPaidCoupon(String paidCoupon) {
        this.paidCoupon = paidCoupon;
    }

    public String getPaidOilDecrease() {
        return paidOilDecrease;
    }

    public void setPaidOilDecrease(String paidOilDecrease) {
        this.paidOilDecrease = paidOilDecrease;
    }

    public String getPaidLockOilPrice() {
        return paidLockOilPrice;
    }

    public void setPaidLockOilPrice(String paidLockOilPrice) {
        this.paidLockOilPrice = paidLockOilPrice;
    }

    public String getPaidMoney() {
        return paidMoney;
    }

    public void setPaidMoney(String paidMoney) {
        this.paidMoney = paidMoney;
    }

    public String getChangeMoney() {
        return changeMoney;
    }

    public void setChangeMoney(String changeMoney) {
        this.changeMoney = changeMoney;
    }

    public String getDepositedMoney() {
        return depositedMoney;
    }

    public void setDepositedMoney(String depositedMoney) {
        this.depositedMoney = depositedMoney;
    }

    public String getPaidCard() {
        return paidCard;
    }

    public void setPaidCard(String paidCard) {
        this.paidCard = paidCard;
    }

    public String getPaidOther() {
        return paidOther;
    }

    public void setPaidOther(String paidOther) {
        this.paidOther = paidOther;
    }

    public String getOtherPayType() {
        return otherPayType;
    }

    public void setOtherPayType(String otherPayType) {
        this.otherPayType = otherPayType;
    }

    public String getPaidThirdPay() {
        return paidThirdPay;
    }

    public void setPaidThirdPay(String paidThirdPay) {
        this.paidThirdPay = paidThirdPay;
    }

    public String getThirdPayType() {
        return thirdPayType;
    }

    public void setThirdPayType(String thirdPayType) {
        this.thirdPayType = thirdPayType;
    }

    /**
     * Accessor names follow the field name literally, so JavaBeans introspection sees a boolean
     * property named isFacePay rather than facePay. The same holds for isIsCarPlatePay.
     */
    public boolean isIsFacePay() {
        return isFacePay;
    }

    public void setIsFacePay(boolean isFacePay) {
        this.isFacePay = isFacePay;
    }

    public boolean isIsCarPlatePay() {
        return isCarPlatePay;
    }

    public void setIsCarPlatePay(boolean isCarPlatePay) {
        this.isCarPlatePay = isCarPlatePay;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    /**
     * Returns 0 when never set, the default of the primitive field.
     */
    public int getSourceCode() {
        return sourceCode;
    }

    public void setSourceCode(int sourceCode) {
        this.sourceCode = sourceCode;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public int getPayWay() {
        return payWay;
    }

    public void setPayWay(int payWay) {
        this.payWay = payWay;
    }

    public Object getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public String getBillNumber() {
        return billNumber;
    }

    public void setBillNumber(String billNumber) {
        this.billNumber = billNumber;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public String getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(String dynamicId) {
        this.dynamicId = dynamicId;
    }

    public String getActivityGuid() {
        return activityGuid;
    }

    public void setActivityGuid(String activityGuid) {
        this.activityGuid = activityGuid;
    }

    public String getGunGuid() {
        return gunGuid;
    }

    public void setGunGuid(String gunGuid) {
        this.gunGuid = gunGuid;
    }

    public String getMeno() {
        return meno;
    }

    public void setMeno(String meno) {
        this.meno = meno;
    }

    public int getValuePaidType() {
        return valuePaidType;
    }

    public void setValuePaidType(int valuePaidType) {
        this.valuePaidType = valuePaidType;
    }

    public String getPaidValueMemberGuid() {
        return paidValueMemberGuid;
    }

    public void setPaidValueMemberGuid(String paidValueMemberGuid) {
        this.paidValueMemberGuid = paidValueMemberGuid;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Returns the stored instance itself, so setting fields on the result changes this request
     * directly.
     */
    public GasItemBean getGasItem() {
        return gasItem;
    }

    public void setGasItem(GasItemBean gasItem) {
        this.gasItem = gasItem;
    }

    public GasAddValueModelBean getGasAddValueModel() {
        return gasAddValueModel;
    }

    public void setGasAddValueModel(GasAddValueModelBean gasAddValueModel) {
        this.gasAddValueModel = gasAddValueModel;
    }

    public String getOilOrderGuid() {
        return oilOrderGuid;
    }

    public void setOilOrderGuid(String oilOrderGuid) {
        this.oilOrderGuid = oilOrderGuid;
    }

    public String getDeductStaffGuids() {
        return deductStaffGuids;
    }

    public void setDeductStaffGuids(String deductStaffGuids) {
        this.deductStaffGuids = deductStaffGuids;
    }

    public String getClientOrderNo() {
        return clientOrderNo;
    }

    public void setClientOrderNo(String clientOrderNo) {
        this.clientOrderNo = clientOrderNo;
    }

    /**
     * Returns the stored reference or null. Adding or removing coupons through the returned list
     * changes this request directly.
     */
    public List<UseCouponItemBean> getUseCouponItem() {
        return useCouponItem;
    }

    /**
     * Keeps the list by reference: later edits the caller makes to that list show up here, and
     * passing null clears it.
     */
    public void setUseCouponItem(List<UseCouponItemBean> useCouponItem) {
        this.useCouponItem = useCouponItem;
    }

    public List<ValueGasDecreaseListBean> getValueGasDecreaseList() {
        return valueGasDecreaseList;
    }

    /**
     * Same reference-keeping rule as setUseCouponItem: the list is stored as given, with no copy
     * or null check.
     */
    public void setValueGasDecreaseList(List<ValueGasDecreaseListBean> valueGasDecreaseList) {
        this.valueGasDecreaseList = valueGasDecreaseList;
    }

    /**
     * Describes the single fuel line item. Quantity, price and the per-liter values are doubles,
     * while discountRate alone is a String, so it needs parsing before it can be combined with the
     * numeric fields.
     */
    public static class GasItemBean implements Serializable {

        private String discountRate;
        private String goodsItemGuid;
        /**
         * Doubles cannot hold most decimal fractions exactly: 0.1 is stored as the nearest binary
         * value, so a product such as number * price can differ from the decimal amount in its
         * last digits.
         */
        private double number;
        private double price;
        private double pointRate;
        private boolean isBargain;
        private boolean allowBargainDiscount;
        private boolean allowBargainPoint;
        private String pointDiscountRuleGuid;
        /**
         * Primitive int, so an unset mode reads as 0. No mode values are defined here.
         */
        private int discountMode;
        private double pointPerLiter;
        private double discountPerLiter;

        public String getGoodsItemGuid() {
            return goodsItemGuid;
        }

        public void setGoodsItemGuid(String goodsItemGuid) {
            this.goodsItemGuid = goodsItemGuid;
        }

        public double getNumber() {
            return number;
        }

        public void setNumber(double number) {
            this.number = number;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getDiscountRate() {
            return discountRate;
        }

        /**
         * The capitalized parameter name has no effect; the value is stored in discountRate.
         */
        public void setDiscountRate(String DiscountRate) {
            this.discountRate = DiscountRate;
        }

        public double getPointRate() {
            return pointRate;
        }

        public void setPointRate(double pointRate) {
            this.pointRate = pointRate;
        }

        /**
         * As with the outer flags, introspection sees the property name isBargain.
         */
        public boolean isIsBargain() {
            return isBargain;
        }

        public void setIsBargain(boolean isBargain) {
            this.isBargain = isBargain;
        }

        public boolean isAllowBargainDiscount() {
            return allowBargainDiscount;
        }

        public void setAllowBargainDiscount(boolean allowBargainDiscount) {
            this.allowBargainDiscount = allowBargainDiscount;
        }

        public boolean isAllowBargainPoint() {
            return allowBargainPoint;
        }

        public void setAllowBargainPoint(boolean allowBargainPoint) {
            this.allowBargainPoint = allowBargainPoint;
        }

        public String getPointDiscountRuleGuid() {
            return pointDiscountRuleGuid;
        }

        public void setPointDiscountRuleGuid(String pointDiscountRuleGuid) {
            this.pointDiscountRuleGuid = pointDiscountRuleGuid;
        }

        public int getDiscountMode() {
            return discountMode;
        }

        public void setDiscountMode(int discountMode) {
            this.discountMode = discountMode;
        }

        public double getPointPerLiter() {
            return pointPerLiter;
        }

        public void setPointPerLiter(double pointPerLiter) {
            this.pointPerLiter = pointPerLiter;
        }

        public double getDiscountPerLiter() {
            return discountPerLiter;
        }

        public void setDiscountPerLiter(double discountPerLiter) {
            this.discountPerLiter = discountPerLiter;
        }
    }

    /**
     * Groups the fields of a top-up carried in the same request. Its memberGuid and
     * deductStaffGuids are separate from the outer fields of the same names, and setting one never
     * updates the other.
     */
    public static class GasAddValueModelBean implements Serializable {

        private String addValueRuleGuid;
        private String valueAddFirstTime;
        private String paidThirdPayAddValue;
        private String paidCashAddValue;
        private String thirdPayTypeAddValue;
        private String memberGuid;
        private String deductStaffGuids;

        public String getAddValueRuleGuid() {
            return addValueRuleGuid;
        }

        public void setAddValueRuleGuid(String addValueRuleGuid) {
            this.addValueRuleGuid = addValueRuleGuid;
        }

        public String getValueAddFirstTime() {
            return valueAddFirstTime;
        }

        public void setValueAddFirstTime(String valueAddFirstTime) {
            this.valueAddFirstTime = valueAddFirstTime;
        }

        public String getPaidThirdPayAddValue() {
            return paidThirdPayAddValue;
        }

        public void setPaidThirdPayAddValue(String paidThirdPayAddValue) {
            this.paidThirdPayAddValue = paidThirdPayAddValue;
        }

        public String getPaidCashAddValue() {
            return paidCashAddValue;
        }

        public void setPaidCashAddValue(String paidCashAddValue) {
            this.paidCashAddValue = paidCashAddValue;
        }

        public String getThirdPayTypeAddValue() {
            return thirdPayTypeAddValue;
        }

        public void setThirdPayTypeAddValue(String thirdPayTypeAddValue) {
            this.thirdPayTypeAddValue = thirdPayTypeAddValue;
        }

        public String getMemberGuid() {
            return memberGuid;
        }

        public void setMemberGuid(String memberGuid) {
            this.memberGuid = memberGuid;
        }

        public String getDeductStaffGuids() {
            return deductStaffGuids;
        }

        public void setDeductStaffGuids(String deductStaffGuids) {
            this.deductStaffGuids = deductStaffGuids;
        }
    }


    /**
     * One coupon used in the payment. number is an int that reads 0 when unset, while value is
     * kept as a String like the outer money fields.
     */
    public static class UseCouponItemBean implements Serializable {

        private String couponSendNoteGuid;
        private String couponGuid;
        private int number;
        private String value;

        public String getCouponSendNoteGuid() {
            return couponSendNoteGuid;
        }

        public void setCouponSendNoteGuid(String couponSendNoteGuid) {
            this.couponSendNoteGuid = couponSendNoteGuid;
        }

        public String getCouponGuid() {
            return couponGuid;
        }

        public void setCouponGuid(String couponGuid) {
            this.couponGuid = couponGuid;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * One element of the fuel-decrease list. Unlike the outer bean, its preferentialMoney is a
     * double, so moving that amount between the two needs a conversion such as Double.parseDouble
     * on the outer string.
     */
    public static class ValueGasDecreaseListBean implements Serializable {

        private String activityAddValueGuid;
        private String memberGuid;
        private int oilDecreaseType;
        /**
         * oilDecreaseValue is a boolean while decraseValue holds the double amount. The two are
         * independent fields, and no link between them is enforced here.
         */
        private boolean oilDecreaseValue;
        private double decraseValue;
        private double perLiterDecrease;
        private double number;
        /**
         * oldPrice, price and perLiterDecrease are stored side by side. Nothing here derives one
         * from the others, so callers set each one.
         */
        private double oldPrice;
        private double price;
        private double preferentialMoney;

        public String getActivityAddValueGuid() {
            return activityAddValueGuid;
        }

        public void setActivityAddValueGuid(String activityAddValueGuid) {
            this.activityAddValueGuid = activityAddValueGuid;
        }

        public String getMemberGuid() {
            return memberGuid;
        }

        public void setMemberGuid(String memberGuid) {
            this.memberGuid = memberGuid;
        }

        public int getOilDecreaseType() {
            return oilDecreaseType;
        }

        public void setOilDecreaseType(int oilDecreaseType) {
            this.oilDecreaseType = oilDecreaseType;
        }

        /**
         * Introspection sees the property name oilDecreaseValue, distinct from the decraseValue
         * property.
         */
        public boolean isOilDecreaseValue() {
            return oilDecreaseValue;
        }

        public void setOilDecreaseValue(boolean oilDecreaseValue) {
            this.oilDecreaseValue = oilDecreaseValue;
        }

        public double getDecraseValue() {
            return decraseValue;
        }

        public void setDecraseValue(double decraseValue) {
            this.decraseValue = decraseValue;
        }

        public double getPerLiterDecrease() {
            return perLiterDecrease;
        }

        public void setPerLiterDecrease(double perLiterDecrease) {
            this.perLiterDecrease = perLiterDecrease;
        }

        public double getNumber() {
            return number;
        }

        public void setNumber(double number) {
            this.number = number;
        }

        public double getOldPrice() {
            return oldPrice;
        }

        public void setOldPrice(double oldPrice) {
            this.oldPrice = oldPrice;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public double getPreferentialMoney() {
            return preferentialMoney;
        }

        /**
         * Accepts any double, including negative values or NaN, without a check.
         */
        public void setPreferentialMoney(double preferentialMoney) {
            this.preferentialMoney = preferentialMoney;
        }
    }
}
