/*
 * Plain store record with a guid, a display name and a selection flag; the cashier edit screen
 * reads the name and guid to fill its store picker and send the chosen store.
 */
package com.draderel.busines.cashier.bean;

public class StoreBean {

    private String guid;
    private String storename;
    private boolean select;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getStorename() {
        return storename;
    }

    public void setStorename(String storename) {
        this.storename = storename;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
