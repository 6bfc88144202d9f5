package com.draderel.commonmodule.weidget.dateselect;

/**
 * Notified whenever a WheelView's current item changes from one item to another.
 */
public interface OnWheelChangedListener {

    /**
     * Called when the current item of the wheel changes
     *
     * @param wheel    the wheel view whose state has changed
     * @param oldValue the old value of current item
     * @param newValue the new value of current item
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
