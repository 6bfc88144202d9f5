/*
 * Fetches the list of sent messages. A SendRecordBean comes back through a DataManager request
 * that is scheduled via RxUtil and registered with addSubscribe. The whole bean is handed to
 * view.showContent.
 */
package com.draderel.mvp.ui._31_textmessage.presenter;

import com.draderel.mvp.base.RxPresenter;
import com.draderel.mvp.base.rx.CommonSubscriber;
import com.draderel.mvp.module.DataManager;
import com.draderel.mvp.ui._31_textmessage.bean.SendRecordBean;
import com.draderel.mvp.ui._31_textmessage.contract.MsgReceivedContract;
import com.draderel.mvp.utils.RxUtil;

import javax.inject.Inject;

/**
 * 已发送
 */

public class MsgReceivedPresenter extends RxPresenter<MsgReceivedContract.View> implements MsgReceivedContract.Presenter {

    private DataManager mDataManager;

    @Inject
    public MsgReceivedPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    /**
     * The three arguments are forwarded unchanged and in the same order to
     * DataManager.txt_msg_GetSendSmsList. This presenter does no checks or paging of its own, so
     * an empty or null keyWord reaches the data layer as given.
     */
    @Override
    public void getTxtList(boolean notParam, String keyWord, int tag) {
        addSubscribe(mDataManager.txt_msg_GetSendSmsList(notParam,keyWord,tag)
                .compose(RxUtil.<SendRecordBean>rxSchedulerHelper())
                .compose(RxUtil.<SendRecordBean>handleJsonMessageResult())
                .subscribeWith(new CommonSubscriber<SendRecordBean>(view, false) {
                    @Override
                    public void onNext(SendRecordBean sendRecordBean) {
                        // The bean is passed on whole; reading its contents is left to the view.
                        view.showContent(sendRecordBean);
                    }
                }));
    }
}
