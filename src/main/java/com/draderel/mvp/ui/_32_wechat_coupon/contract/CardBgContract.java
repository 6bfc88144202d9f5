/*
 * Pairs a view that shows a list of CardBg background colours with a presenter whose GetColors
 * call loads that list.
 */
package com.draderel.mvp.ui._32_wechat_coupon.contract;

import com.draderel.mvp.base.BasePresenter;
import com.draderel.mvp.base.BaseView;
import com.draderel.mvp.ui._32_wechat_coupon.bean.CardBg;

import java.util.List;

public interface CardBgContract {


  interface View extends BaseView {
    void showContent(List<CardBg> list);
  }


  interface Presenter extends BasePresenter<View> {
    void GetColors();

  }
}
