package com.draderel.commonmodule.weidget.picktime.view;

/**
 * Receives the old and new item index each time the wheel's current item changes.
 */
public interface OnWheelChangedListener {
    /**
     * 监听滚轮变化的接口
     *
     * @param wheel    the wheel view whose state has changed
     * @param oldValue 原始值
     * @param newValue 新变化后的值
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);


}
