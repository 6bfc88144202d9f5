package com.draderel.commonmodule.weidget.dateselect;

/**
 * Data contract for WheelView. getItem may return null, as DistrictWheelAdapter does past the end
 * of its list.
 */
public interface WheelAdapter {

    /**
     * Gets items count
     * @return the count of wheel items
     */
    int getItemsCount();

    /**
     * Get a Wheel Item
     * @param index the item index
     * @return the wheel item text or null
     */
    String getItem(int index);

    /**
     * Get the CurrentId
     * @param index the item index
     * @return the wheel item id
     */
    String getCurrentId(int index);

    /**
     * Get the Max value length
     * @return the max length
     */
    int getMaximumLength();
}
