package com.draderel.busines.licenseplatepayment.bean;

/**
 * 功能说明：计算优惠时提交的一条加油商品（油品、升数、单价、金额）
 */
public class ConsumeItemsBean {
    private String goodsItemGuid;
    private String number;
    private String price;
    private String totalMoney;

    public void setGoodsItemGuid(String goodsItemGuid) {
        this.goodsItemGuid = goodsItemGuid;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }
}
