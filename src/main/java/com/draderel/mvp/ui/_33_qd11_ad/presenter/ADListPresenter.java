/*
 * Fetches the device list for the ad screen and hands it to the attached view. DataManager
 * supplies the request, and RxUtil transforms and unwraps it. A CommonSubscriber tied to the view
 * then delivers the list to showContent, and the subscription is registered through addSubscribe
 * from RxPresenter.
 */
package com.draderel.mvp.ui._33_qd11_ad.presenter;

import com.draderel.mvp.base.RxPresenter;
import com.draderel.mvp.base.rx.CommonSubscriber;
import com.draderel.mvp.module.DataManager;
import com.draderel.mvp.ui._33_qd11_ad.bean.ADBean;
import com.draderel.mvp.ui._33_qd11_ad.contract.ADListContract;
import com.draderel.mvp.utils.RxUtil;

import java.util.List;

import javax.inject.Inject;

public class ADListPresenter extends RxPresenter<ADListContract.View> implements ADListContract.Presenter {
    private DataManager mDataManager;

    @Inject
    public ADListPresenter(DataManager mDataManager) {
        this.mDataManager = mDataManager;
    }

    @Override
    public void GetAppQD11DeviceList() {
        // The unwrap step is typed as List<ADBean>, so onNext receives the list itself.
        addSubscribe(mDataManager.qd11_ad_GetAppQD11DeviceList()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<List<ADBean>>handleJsonMessageResult())
                .subscribeWith(new CommonSubscriber<List<ADBean>>(view, false) {
                    @Override
                    public void onNext(List<ADBean> deviceBeen) {
                        view.showContent(deviceBeen);
                    }

                }));
    }
}
