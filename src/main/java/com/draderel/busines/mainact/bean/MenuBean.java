package com.draderel.busines.mainact.bean;

import java.io.Serializable;

//侧滑菜单 一项
public class MenuBean implements Serializable {
    private String itemName;
    private int iconId;

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

}
