package com.draderel.commonmodule.weidget.dateselect;

/**
 * Paired scroll callbacks. Work needing a settled item belongs in onScrollingFinished.
 */
public interface OnWheelScrollListener {
    /**
     * Handle when scroll start
     *
     * @param wheel the wheel view
     */
    void onScrollingStarted(WheelView wheel);

    /**
     * Handle when scroll finish
     *
     * @param wheel the wheel view
     */
    void onScrollingFinished(WheelView wheel);
}
