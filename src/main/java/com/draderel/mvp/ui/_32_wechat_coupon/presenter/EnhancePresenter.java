/*
 * Loads the enhancement entry items for an EnhanceContract view. GetItems takes the DataManager
 * request, applies the shared scheduler transform and the JSON message unwrapping, and hands the
 * Entrance list to view.showContent. The subscription is registered with the RxPresenter base
 * through addSubscribe.
 */
package com.draderel.mvp.ui._32_wechat_coupon.presenter;

import com.draderel.mvp.base.RxPresenter;
import com.draderel.mvp.base.rx.CommonSubscriber;
import com.draderel.mvp.module.DataManager;
import com.draderel.mvp.ui._32_wechat_coupon.bean.Entrance;
import com.draderel.mvp.ui._32_wechat_coupon.contract.EnhanceContract;
import com.draderel.mvp.utils.RxUtil;

import java.util.List;

import javax.inject.Inject;

public class EnhancePresenter extends RxPresenter<EnhanceContract.View> implements EnhanceContract.Presenter{

    //每个Presenter都要调用相对应的Model层获取数据
    private DataManager mDataManager;

    /**
     * The constructor-injected DataManager is the only dependency.
     */
    @Inject
    public EnhancePresenter( DataManager manager) {

        mDataManager= manager;
    }


    @Override
    public void GetItems() {

        // Only onNext is overridden, so error and completion handling come from CommonSubscriber.
        addSubscribe(mDataManager.wx_card_GetItems()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleJsonMessageResult())
                .subscribeWith(new CommonSubscriber<List<Entrance>>(view, false) {
                    @Override
                    public void onNext(List<Entrance> list) {
                        view.showContent(list);
                    }
                }));
    }
}
