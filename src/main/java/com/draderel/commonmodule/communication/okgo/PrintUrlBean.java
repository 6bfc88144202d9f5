package com.draderel.commonmodule.communication.okgo;

/**
 * The data of com/Print/GetPrintUrl: {"url": "..."}, where the bill's print job is fetched.
 */
public class PrintUrlBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
