/*
 * Callback for a two-way choice: one method for confirm, one for cancel.
 */
package com.draderel.commonmodule.interfaces;

/**
 * 选择接口
 *
 */
public interface ChooseInterface {
    void sureClick();

    void cancelClick();
}
