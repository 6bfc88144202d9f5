/*
 * Lets a presenter bind to a view and unbind from it.
 */
package com.draderel.mvp.base;

public interface BasePresenter<T extends BaseView> {
    void attachView(T view);

    void detachView();
}
