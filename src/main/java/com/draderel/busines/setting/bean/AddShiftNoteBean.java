/*
 * Carries an id and a print URL as two plain strings, both null until set.
 */
package com.draderel.busines.setting.bean;

public class AddShiftNoteBean {

    private String id;
    private String printUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPrintUrl() {
        return printUrl;
    }

    public void setPrintUrl(String printUrl) {
        this.printUrl = printUrl;
    }
}
