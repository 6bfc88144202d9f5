/*
 * Backs bulk sending. GetCustomSmsTemplateList loads the custom templates into view.showContent.
 * SendSmsToAllMember sends to all members and signals completion through view.afterOp. The two
 * calls are independent requests, each registered with addSubscribe, so the view decides their
 * order.
 */
package com.draderel.mvp.ui._31_textmessage.presenter;

import com.draderel.mvp.base.RxPresenter;
import com.draderel.mvp.base.rx.CommonSubscriber;
import com.draderel.mvp.module.DataManager;
import com.draderel.mvp.ui._31_textmessage.bean.MsgTemplate;
import com.draderel.mvp.ui._31_textmessage.contract.MsgSendAllContract;
import com.draderel.mvp.utils.RxUtil;

import java.util.List;

import javax.inject.Inject;

/**
 * 群发短信
 */

public class MsgSendAllPresenter extends RxPresenter<MsgSendAllContract.View> implements MsgSendAllContract.Presenter {

    private DataManager mDataManager;

    @Inject
    public MsgSendAllPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }


    @Override
    public void SendSmsToAllMember(String content, String content1) {
        // Both strings are passed to DataManager in the order received. The result goes through
        // handleJsonStringMessageResult and is then ignored in onNext.
        addSubscribe(mDataManager.txt_msg_SendSmsToAllMember(content, content1)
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
    public void GetCustomSmsTemplateList() {
        // The template list uses handleJsonMessageResult typed as List<MsgTemplate> and reaches
        // the view unchanged.
        addSubscribe(mDataManager.txt_msg_GetCustomSmsTemplateList()
                .compose(RxUtil.<List<MsgTemplate>>rxSchedulerHelper())
                .compose(RxUtil.<List<MsgTemplate>>handleJsonMessageResult())
                .subscribeWith(new CommonSubscriber<List<MsgTemplate>>(view, false) {
                    @Override
                    public void onNext(List<MsgTemplate> msgTemplateList) {
                        view.showContent(msgTemplateList);
                    }
                }));
    }
}
