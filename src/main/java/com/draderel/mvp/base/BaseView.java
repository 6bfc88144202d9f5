/*
 * Declares the screen states, error display and night mode a view offers.
 */
package com.draderel.mvp.base;

public interface BaseView {

    void stateLoading();
    void stateMain();
    void stateEmpty();
    void stateError();

    void showError(String msg);

    void useNightMode(boolean isNight);
}
