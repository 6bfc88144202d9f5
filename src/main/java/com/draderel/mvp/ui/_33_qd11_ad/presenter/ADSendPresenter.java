/*
 * Backs the advertisement send screen with three DataManager requests: spot details for one
 * advertisement guid, saving spots passed as a single string, and spots for a set of serial codes.
 * Each request passes through RxUtil's scheduler and result transformers. Each ends in a
 * CommonSubscriber tied to the view and is registered with addSubscribe.
 */
package com.draderel.mvp.ui._33_qd11_ad.presenter;

import com.draderel.mvp.base.RxPresenter;
import com.draderel.mvp.base.rx.CommonSubscriber;
import com.draderel.mvp.module.DataManager;
import com.draderel.mvp.ui._33_qd11_ad.bean.ADDetailBean;
import com.draderel.mvp.ui._33_qd11_ad.contract.ADSendContract;
import com.draderel.mvp.utils.RxUtil;

import java.util.List;

import javax.inject.Inject;

public class ADSendPresenter extends RxPresenter<ADSendContract.View> implements ADSendContract.Presenter {
    private DataManager mDataManager;

    @Inject
    public ADSendPresenter(DataManager mDataManager) {
        this.mDataManager = mDataManager;
    }

    @Override
    public void GetAppQD11AdvertiseSpotList(String advertiseGuid) {
        // The guid is passed through unchanged, and the unwrapped List<ADDetailBean> goes straight
        // to showContent.
        addSubscribe(mDataManager.qd11_ad_GetAppQD11AdvertiseSpotList(advertiseGuid)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<List<ADDetailBean>>handleJsonMessageResult())
                .subscribeWith(new CommonSubscriber<List<ADDetailBean>>(view, false) {
                    @Override
                    public void onNext(List<ADDetailBean> detailBeen) {
                        view.showContent(detailBeen);
                    }

                }));
    }

    @Override
    public void SetAppQD11AdvertiseSpot(String spotArr) {
        // Saving reports only completion: the string result is dropped and showResult is called.
        addSubscribe(mDataManager.qd11_ad_SetAppQD11AdvertiseSpot(spotArr)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleJsonStringMessageResult())
                .subscribeWith(new CommonSubscriber<String>(view, false) {
                    @Override
                    public void onNext(String result) {
                        view.showResult();
                    }
                }));
    }

    @Override
    public void GetAppQD11SpotListBySnCodes(String snCodeArr, String spotArr) {
        // Both string arguments go to DataManager unchanged; this presenter neither builds nor
        // checks their format.
        addSubscribe(mDataManager.qd11_ad_GetAppQD11SpotListBySnCodes(snCodeArr, spotArr)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<List<ADDetailBean>>handleJsonMessageResult())
                .subscribeWith(new CommonSubscriber<List<ADDetailBean>>(view, false) {
                    @Override
                    public void onNext(List<ADDetailBean> detailBeen) {
                        // This shares the showContent callback with GetAppQD11AdvertiseSpotList,
                        // so the view cannot tell from the callback which of the two requests
                        // produced a given list.
                        view.showContent(detailBeen);
                    }

                }));
    }
}
