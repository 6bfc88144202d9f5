/*
 * Pairs a GetStatus request with a view callback that receives the status as a plain string.
 */
package com.draderel.mvp.ui._32_wechat_coupon.contract;

import com.draderel.mvp.base.BasePresenter;
import com.draderel.mvp.base.BaseView;

public interface StatusContract {


  interface View extends BaseView {
    void showContent(String status);
  }


  interface Presenter extends BasePresenter<View> {
    void GetStatus();

  }
}
