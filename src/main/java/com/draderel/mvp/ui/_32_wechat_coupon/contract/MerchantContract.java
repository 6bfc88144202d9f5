/*
 * Declares the sub-merchant contract as six presenter requests and six view callbacks. The
 * requests load protocol text and a CardCategory list, edit from a posted JSON string, upload an
 * image and an image media reference, and load the current Submerchant. The callbacks receive
 * plain strings, the category list or the Submerchant.
 */
package com.draderel.mvp.ui._32_wechat_coupon.contract;

import com.draderel.mvp.base.BasePresenter;
import com.draderel.mvp.base.BaseView;
import com.draderel.mvp.ui._32_wechat_coupon.bean.CardCategory;
import com.draderel.mvp.ui._32_wechat_coupon.bean.Submerchant;

import java.util.List;

public interface MerchantContract {


  interface View extends BaseView {
    void aftergetProtocol(String protocol);

    void afterfetchApplyProtol(List<CardCategory> list);

    void afterEditSubmerchant(String returnmessage);

    void afterUploadImage(String url);

    void afterUploadImageMedia(String mediaid);

    void showMerchant(Submerchant submerchant);
  }


  interface Presenter extends BasePresenter<View> {
    void GetProtocol();

    void getapplyprotocol();

    void EditSubmerchant(String postjson);

    void UploadImage(String picurl);

    void UploadImageMedia(String ossurl);


    void GetSubmerchant();

  }
}
