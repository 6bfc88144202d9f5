/*
 * Pairs a view that shows a list of CardInfo cards with a presenter whose GetCards call loads that
 * list.
 */
package com.draderel.mvp.ui._32_wechat_coupon.contract;

import com.draderel.mvp.base.BasePresenter;
import com.draderel.mvp.base.BaseView;
import com.draderel.mvp.ui._32_wechat_coupon.bean.CardInfo;

import java.util.List;

public interface CardListContract {


  interface View extends BaseView {
    void showContent(List<CardInfo> list);
  }


  interface Presenter extends BasePresenter<View> {
    void GetCards();

  }
}
