package com.draderel.busines.licenseplatepayment.bean;

/**
 * 功能说明：更多优惠弹窗里的一行（标题、互斥说明、是否已选）
 */
public class OilDiscountBean {
    private String title;
    private String subTitle;
    private boolean select;

    public OilDiscountBean(String title, String subTitle, boolean select) {
        this.title = title;
        this.subTitle = subTitle;
        this.select = select;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public boolean isSelect() {
        return select;
    }
}
