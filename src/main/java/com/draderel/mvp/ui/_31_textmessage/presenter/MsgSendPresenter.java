/*
 * Backs sending a message to a single member. It loads the custom template list for the view, and
 * it sends with a member id, a template id and a remark. Both requests are scheduled via RxUtil
 * and registered with addSubscribe. The list is reported to the view through showContent and the
 * send through afterOp; the code itself does not enforce an order between them.
 */
package com.draderel.mvp.ui._31_textmessage.presenter;

import com.draderel.mvp.base.RxPresenter;
import com.draderel.mvp.base.rx.CommonSubscriber;
import com.draderel.mvp.module.DataManager;
import com.draderel.mvp.ui._31_textmessage.bean.MsgTemplate;
import com.draderel.mvp.ui._31_textmessage.contract.MsgSendContract;
import com.draderel.mvp.utils.RxUtil;

import java.util.List;

import javax.inject.Inject;

/**
 * 发给单个会员
 */

public class MsgSendPresenter extends RxPresenter<MsgSendContract.View> implements MsgSendContract.Presenter {

    private DataManager mDataManager;

    @Inject
    public MsgSendPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }


    @Override
    public void GetCustomSmsTemplateList() {
        // This is the same request and pipeline as MsgSendAllPresenter.GetCustomSmsTemplateList,
        // and the list is passed to the view as received.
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

    @Override
    public void SendSmsToSingleMember(String memberId, String customSmsTemplateId, String remark) {
        // This is the same DataManager call as MsgDIYPresenter.SendSmsToSingleMember, with the
        // arguments in the same order. The string result is discarded in onNext.
        addSubscribe(mDataManager.txt_msg_SendSmsToSingleMember(memberId,customSmsTemplateId, remark)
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
