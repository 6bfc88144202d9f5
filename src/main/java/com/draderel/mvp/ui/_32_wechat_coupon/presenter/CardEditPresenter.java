/*
 * Carries card edit requests between a CardEditContract view and DataManager. EditCard sends the
 * material string and hands the returned message to afterEditCard. GetCard loads one card by id
 * and hands the CardDetail to afterGetCard. Each call adds its own subscription to the RxPresenter
 * base.
 */
package com.draderel.mvp.ui._32_wechat_coupon.presenter;

import com.draderel.mvp.base.RxPresenter;
import com.draderel.mvp.base.rx.CommonSubscriber;
import com.draderel.mvp.module.DataManager;
import com.draderel.mvp.ui._32_wechat_coupon.bean.CardDetail;
import com.draderel.mvp.ui._32_wechat_coupon.contract.CardEditContract;
import com.draderel.mvp.utils.RxUtil;

import javax.inject.Inject;

public class CardEditPresenter extends RxPresenter<CardEditContract.View> implements CardEditContract.Presenter{

    //每个Presenter都要调用相对应的Model层获取数据
    private DataManager mDataManager;

    /**
     * DataManager is injected through the constructor and shared by both requests.
     */
    @Inject
    public CardEditPresenter( DataManager manager) {

        mDataManager= manager;
    }

    @Override
    public void EditCard(String material) {
        // Uses the string variant of the JSON result handler, so onNext receives a String message
        // rather than a parsed object.
        addSubscribe(mDataManager.wx_card_EditCard(material)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleJsonStringMessageResult())
                .subscribeWith(new CommonSubscriber<String>(view, false) {
                    @Override
                    public void onNext(String s) {
                        view.afterEditCard(s);
                    }
                }));
    }

    @Override
    public void GetCard(String cardid) {
        // Uses the general JSON result handler, which produces the CardDetail that reaches
        // afterGetCard.
        addSubscribe(mDataManager.wx_card_GetCard(cardid)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleJsonMessageResult())
                .subscribeWith(new CommonSubscriber<CardDetail>(view, false) {
                    // Only onNext is overridden; failures follow CommonSubscriber's own handling,
                    // and afterGetCard is not called for them.
                    @Override
                    public void onNext(CardDetail cardDetail) {
                        view.afterGetCard(cardDetail);
                    }
                }));
    }
}
