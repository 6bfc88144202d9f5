package com.draderel.busines.cashierassistant.bean;

/**
 * 设置列表的一行: 图标与文字
 */
public class SetListItemBean {

    private int imageId;
    private String textStr;

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public String getTextStr() {
        return textStr;
    }

    public void setTextStr(String textStr) {
        this.textStr = textStr;
    }
}
