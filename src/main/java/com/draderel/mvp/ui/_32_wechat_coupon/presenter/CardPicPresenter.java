/*
 * Uploads a card picture for a CardPicContract view. UploadImage sends the image string through
 * DataManager, applies the scheduler transform and the JSON message unwrapping, and passes the
 * resulting string to view.showContent. The subscription is added to the RxPresenter base.
 */
package com.draderel.mvp.ui._32_wechat_coupon.presenter;

import com.draderel.mvp.base.RxPresenter;
import com.draderel.mvp.base.rx.CommonSubscriber;
import com.draderel.mvp.module.DataManager;
import com.draderel.mvp.ui._32_wechat_coupon.contract.CardPicContract;
import com.draderel.mvp.utils.RxUtil;

import javax.inject.Inject;

public class CardPicPresenter extends RxPresenter<CardPicContract.View> implements CardPicContract.Presenter{

    //每个Presenter都要调用相对应的Model层获取数据
    private DataManager mDataManager;

    /**
     * DataManager comes in through constructor injection and is stored for the upload call.
     */
    @Inject
    public CardPicPresenter( DataManager manager) {

        mDataManager= manager;
    }

    @Override
    public void UploadImage(String image) {
        // The general JSON handler is typed here to produce a String, which goes to showContent as
        // the picture URL.
        addSubscribe(mDataManager.wx_card_UploadImage(image)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleJsonMessageResult())
                .subscribeWith(new CommonSubscriber<String>(view, false) {
                    @Override
                    public void onNext(String s) {
                        view.showContent(s);
                    }
                }));
    }
}
