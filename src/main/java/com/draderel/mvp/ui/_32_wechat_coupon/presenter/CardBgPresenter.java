/*
 * Loads the card background colours for a CardBgContract view. GetColors takes the DataManager
 * request, applies the shared scheduler transform and the JSON message unwrapping, and passes the
 * resulting list to view.showContent. addSubscribe registers the subscription with the RxPresenter
 * base.
 */
package com.draderel.mvp.ui._32_wechat_coupon.presenter;

import com.draderel.mvp.base.RxPresenter;
import com.draderel.mvp.base.rx.CommonSubscriber;
import com.draderel.mvp.module.DataManager;
import com.draderel.mvp.ui._32_wechat_coupon.bean.CardBg;
import com.draderel.mvp.ui._32_wechat_coupon.contract.CardBgContract;
import com.draderel.mvp.utils.RxUtil;

import java.util.List;

import javax.inject.Inject;

public class CardBgPresenter extends RxPresenter<CardBgContract.View> implements CardBgContract.Presenter{

    //每个Presenter都要调用相对应的Model层获取数据
    private DataManager mDataManager;

    /**
     * DataManager is the only dependency; it arrives through constructor injection and serves
     * every request.
     */
    @Inject
    public CardBgPresenter( DataManager manager) {

        mDataManager= manager;
    }

    @Override
    public void GetColors() {
        // Only onNext is overridden, so error and completion handling come from CommonSubscriber.
        addSubscribe(mDataManager.wx_card_GetColors()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleJsonMessageResult())
                .subscribeWith(new CommonSubscriber<List<CardBg>>(view, false) {
                    @Override
                    public void onNext(List<CardBg> list) {
                        view.showContent(list);
                    }
                }));
    }



}
