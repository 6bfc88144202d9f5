/*
 * Pairs a view that shows a list of Entrance items with a presenter whose GetItems call loads that
 * list.
 */
package com.draderel.mvp.ui._32_wechat_coupon.contract;

import com.draderel.mvp.base.BasePresenter;
import com.draderel.mvp.base.BaseView;
import com.draderel.mvp.ui._32_wechat_coupon.bean.Entrance;

import java.util.List;

public interface EnhanceContract {


  interface View extends BaseView {
    void showContent(List<Entrance> list);
  }


  interface Presenter extends BasePresenter<View> {
    void GetItems();

  }
}
