/*
 * Loads the card list for a CardListContract view. GetCards takes the DataManager request, applies
 * the shared scheduler transform and the JSON message unwrapping, and hands the CardInfo list to
 * view.showContent. The subscription is registered through addSubscribe on the RxPresenter base.
 */
package com.draderel.mvp.ui._32_wechat_coupon.presenter;

import com.draderel.mvp.base.RxPresenter;
import com.draderel.mvp.base.rx.CommonSubscriber;
import com.draderel.mvp.module.DataManager;
import com.draderel.mvp.ui._32_wechat_coupon.bean.CardInfo;
import com.draderel.mvp.ui._32_wechat_coupon.contract.CardListContract;
import com.draderel.mvp.utils.RxUtil;

import java.util.List;

import javax.inject.Inject;

public class CardListPresenter extends RxPresenter<CardListContract.View> implements CardListContract.Presenter{

    //每个Presenter都要调用相对应的Model层获取数据
    private DataManager mDataManager;

    /**
     * The constructor-injected DataManager is the only dependency.
     */
    @Inject
    public CardListPresenter( DataManager manager) {

        mDataManager= manager;
    }


    @Override
    public void GetCards(){
        // Only onNext is overridden, so errors are handled by CommonSubscriber and showContent is
        // not called for them.
        addSubscribe(mDataManager.wx_card_GetCards()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleJsonMessageResult())
                .subscribeWith(new CommonSubscriber<List<CardInfo>>(view, false) {
                    @Override
                    public void onNext(List<CardInfo> list) {
                        view.showContent(list);
                    }
                }));
    }
}
