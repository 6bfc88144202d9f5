/*
 * Sends a text message to one member from a template id and a remark. A DataManager arrives
 * through the injected constructor. The single send call builds a request, subscribes to it and
 * tells the view through afterOp once a result is emitted.
 */
package com.draderel.mvp.ui._31_textmessage.presenter;

import com.draderel.mvp.base.RxPresenter;
import com.draderel.mvp.base.rx.CommonSubscriber;
import com.draderel.mvp.module.DataManager;
import com.draderel.mvp.ui._31_textmessage.contract.MsgDIYContract;
import com.draderel.mvp.utils.RxUtil;

import javax.inject.Inject;

/**
 * 用户自定义发送短信
 */

public class MsgDIYPresenter extends RxPresenter<MsgDIYContract.View> implements MsgDIYContract.Presenter {

    private DataManager mDataManager;

    @Inject
    public MsgDIYPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }


    @Override
    public void SendSmsToSingleMember(String memberId, String customSmsTemplateId, String remark) {
        // The request passes through RxUtil's scheduler transformer and then its string-result
        // transformer, in that order. The subscriber returned by subscribeWith is handed to
        // addSubscribe from RxPresenter.
        addSubscribe(mDataManager.txt_msg_SendSmsToSingleMember(memberId,customSmsTemplateId,remark)
                .compose(RxUtil.<String>rxSchedulerHelper())
                .compose(RxUtil.<String>handleJsonStringMessageResult())
                .subscribeWith(new CommonSubscriber<String>(view, false) {
                    @Override
                    public void onNext(String s) {
                        // The emitted string is ignored; only the fact that onNext ran is passed
                        // on.
                        view.afterOp();
                    }
                }));
    }
}
