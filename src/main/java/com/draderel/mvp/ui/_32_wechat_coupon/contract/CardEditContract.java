/*
 * Declares the card editing exchange: EditCard submits a material string and GetCard loads one
 * card by id, each answered through its matching view callback.
 */
package com.draderel.mvp.ui._32_wechat_coupon.contract;

import com.draderel.mvp.base.BasePresenter;
import com.draderel.mvp.base.BaseView;
import com.draderel.mvp.ui._32_wechat_coupon.bean.CardDetail;

public interface CardEditContract {


  interface View extends BaseView {
    void afterEditCard(String returnmessage);

    void afterGetCard(CardDetail cardDetail);
  }


  interface Presenter extends BasePresenter<View> {
    void EditCard(String material);

    void GetCard(String cardid);

  }
}
