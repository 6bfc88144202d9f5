/*
 * Drives three actions on an SMS task, each keyed by a task id: delete, stop and regain. Each
 * action builds a DataManager request and passes it through RxUtil's scheduler transformer and
 * then its string-result transformer. It then subscribes a CommonSubscriber bound to the view and
 * registers the subscription with addSubscribe. All three report success the same way, through
 * view.afterOp(), so the callback alone does not say which action finished.
 */
package com.draderel.mvp.ui._31_textmessage.presenter;

import com.draderel.mvp.base.RxPresenter;
import com.draderel.mvp.base.rx.CommonSubscriber;
import com.draderel.mvp.module.DataManager;
import com.draderel.mvp.ui._31_textmessage.contract.MsgDetailContract;
import com.draderel.mvp.utils.RxUtil;

import javax.inject.Inject;

public class MsgDetailPresenter extends RxPresenter<MsgDetailContract.View> implements MsgDetailContract.Presenter {

    private DataManager mDataManager;

    @Inject
    public MsgDetailPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }


    @Override
    public void delete(String smsTaskId) {
        addSubscribe(mDataManager.txt_msg_deleteSmsTask(smsTaskId)
                .compose(RxUtil.<String>rxSchedulerHelper())
                .compose(RxUtil.<String>handleJsonStringMessageResult())
                .subscribeWith(new CommonSubscriber<String>(view, false) {
                    @Override
                    public void onNext(String s) {
                        // The string payload is discarded.
                        view.afterOp();
                    }
                }));
    }

    @Override
    public void stop(String smsTaskId) {
        // Same pipeline as delete; only the DataManager call differs.
        addSubscribe(mDataManager.txt_msg_StopSmsTask(smsTaskId)
                .compose(RxUtil.<String>rxSchedulerHelper())
                .compose(RxUtil.<String>handleJsonStringMessageResult())
                .subscribeWith(new CommonSubscriber<String>(view, false) {
                    @Override
                    public void onNext(String s) {
                        view.afterOp();
                    }
                }));
    }

    @Override
    public void regain(String smsTaskId) {
        // Same pipeline again, with the regain request.
        addSubscribe(mDataManager.txt_msg_RegainSmsTask(smsTaskId)
                .compose(RxUtil.<String>rxSchedulerHelper())
                .compose(RxUtil.<String>handleJsonStringMessageResult())
                .subscribeWith(new CommonSubscriber<String>(view, false) {
                    @Override
                    public void onNext(String s) {
                        view.afterOp();
                    }
                }));
    }
}
