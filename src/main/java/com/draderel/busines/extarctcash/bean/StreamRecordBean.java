/*
 * Extends JsonMessage, keeping T as its type parameter, and adds two values: a show-withdraw flag
 * and a page maximum.
 */
package com.draderel.busines.extarctcash.bean;

import com.draderel.commonmodule.bean.JsonMessage;

public class StreamRecordBean<T> extends JsonMessage<T> {
    private boolean isshowwithdraw;
    /**
     * An int, so it reads 0 until it is set.
     */
    private int pageMax;

    public boolean isshowwithdraw() {
        return isshowwithdraw;
    }

    public void setIsshowwithdraw(boolean isshowwithdraw) {
        this.isshowwithdraw = isshowwithdraw;
    }

    public int getPageMax() {
        return pageMax;
    }

    public void setPageMax(int pageMax) {
        this.pageMax = pageMax;
    }
}
