/*
 * Pairs an UploadImage request taking an image string with a view callback that receives a picture
 * URL.
 */
package com.draderel.mvp.ui._32_wechat_coupon.contract;

import com.draderel.mvp.base.BasePresenter;
import com.draderel.mvp.base.BaseView;

public interface CardPicContract {


  interface View extends BaseView {
    void showContent(String picurl);
  }


  interface Presenter extends BasePresenter<View> {
    void UploadImage(String image);

  }
}
