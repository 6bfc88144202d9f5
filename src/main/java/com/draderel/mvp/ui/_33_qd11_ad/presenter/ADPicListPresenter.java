/*
 * Drives the advertisement picture list: it loads the ADPicBean list for the view and deletes an
 * advertisement by guid. Both requests come from DataManager and pass through RxUtil's scheduler
 * and result transformers. Each ends in a CommonSubscriber tied to the view, whose subscription is
 * handed to addSubscribe.
 */
package com.draderel.mvp.ui._33_qd11_ad.presenter;

import com.draderel.mvp.base.RxPresenter;
import com.draderel.mvp.base.rx.CommonSubscriber;
import com.draderel.mvp.module.DataManager;
import com.draderel.mvp.ui._33_qd11_ad.bean.ADPicBean;
import com.draderel.mvp.ui._33_qd11_ad.contract.ADPicListContract;
import com.draderel.mvp.utils.RxUtil;

import java.util.List;

import javax.inject.Inject;

public class ADPicListPresenter extends RxPresenter<ADPicListContract.View> implements ADPicListContract.Presenter {
    private DataManager mDataManager;

    @Inject
    public ADPicListPresenter(DataManager mDataManager) {
        this.mDataManager = mDataManager;
    }

    @Override
    public void GetAppQD11AdvertiseList() {
        // The result handler is typed as List<ADPicBean>, so showContent receives the unwrapped
        // list directly.
        addSubscribe(mDataManager.qd11_ad_GetAppQD11AdvertiseList()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<List<ADPicBean>>handleJsonMessageResult())
                .subscribeWith(new CommonSubscriber<List<ADPicBean>>(view, false) {
                    @Override
                    public void onNext(List<ADPicBean> picBeanBeen) {
                        view.showContent(picBeanBeen);
                    }

                }));
    }

    @Override
    public void DeleteAppQD11Advertise(String advertiseGuid) {
        // This call uses the string variant of the result handler. onNext ignores the string it
        // receives and just calls showResult, so the view gets no detail about the deletion.
        addSubscribe(mDataManager.qd11_ad_DeleteAppQD11Advertise(advertiseGuid)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleJsonStringMessageResult())
                .subscribeWith(new CommonSubscriber<String>(view, false) {
                    @Override
                    public void onNext(String result) {
                        view.showResult();
                    }
                }));
    }
}
