/*
 * Loads the business SMS count for the text-messaging home screen. One DataManager request is
 * scheduled and run through RxUtil's handleJsonMessageResult transformer. The emitted string goes
 * straight to view.showContent.
 */
package com.draderel.mvp.ui._31_textmessage.presenter;

import com.draderel.mvp.base.RxPresenter;
import com.draderel.mvp.base.rx.CommonSubscriber;
import com.draderel.mvp.module.DataManager;
import com.draderel.mvp.ui._31_textmessage.contract.TxtMainContract;
import com.draderel.mvp.utils.RxUtil;

import javax.inject.Inject;

/**
 * 短信群发 主页
 */

public class MsgMainPresenter extends RxPresenter<TxtMainContract.View> implements TxtMainContract.Presenter {

    private DataManager mDataManager;

    @Inject
    public MsgMainPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }


    @Override
    public void GetBusinessSmsCount() {
        // This uses handleJsonMessageResult rather than the handleJsonStringMessageResult used by
        // the send and task-action calls. The emitted string itself is what the view receives.
        addSubscribe(mDataManager.txt_msg_GetBusinessSmsCount()
                .compose(RxUtil.<String>rxSchedulerHelper())
                .compose(RxUtil.<String>handleJsonMessageResult())
                .subscribeWith(new CommonSubscriber<String>(view, false) {
                    @Override
                    public void onNext(String s) {
                        view.showContent(s);
                    }
                }));
    }
}
