/*
 * Holds one string, data, which toString returns unchanged; empty by default.
 */
package com.draderel.commonmodule.weidget.spinerwindow;

public class CustemObject {
    public String data = "";

    @Override
    public String toString() {
        return data;
    }
}
