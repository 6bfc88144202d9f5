/*
 * Single no-argument callback, onSure, for wheel views.
 */
package com.draderel.commonmodule.weidget.picktime.listener;

public interface WheelViewSureListener {
    void onSure();
}
