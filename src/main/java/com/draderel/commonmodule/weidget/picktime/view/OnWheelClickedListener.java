package com.draderel.commonmodule.weidget.picktime.view;

/**
 * Receives the index of the wheel item that was tapped.
 */
public interface OnWheelClickedListener {
    /**
     * Callback method to be invoked when wheel item clicked
     *
     * @param wheel     the wheel view
     * @param itemIndex the index of clicked item
     */
    void onItemClicked(WheelView wheel, int itemIndex);
}
