/*
 * Holds a display name and a selected flag for one selectable option; the flag starts false until
 * setSelct changes it.
 */
package com.draderel.busines.marking.bean;

public class PreferentialSetBean {

    /**
     * 名字
     */
    private String textName;

    /**
     * 是否选中
     */
    private boolean isSelct = false;

    public String getTextName() {
        return textName;
    }

    public void setTextName(String textName) {
        this.textName = textName;
    }

    public boolean isSelct() {
        return isSelct;
    }

    public void setSelct(boolean selct) {
        isSelct = selct;
    }
}
