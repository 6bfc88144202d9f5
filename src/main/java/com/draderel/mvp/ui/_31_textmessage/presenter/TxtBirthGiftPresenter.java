/*
 * Configures an automatic SMS task for the view. A taskType string selects which task
 * GetTaskDetail loads and which task SendSmsToMember saves. GetSmsTemplateList supplies templates
 * to choose from. Each call is one DataManager request scheduled through RxUtil and registered
 * with addSubscribe; the results reach the view through showTask, afterSave and showContent
 * respectively.
 */
package com.draderel.mvp.ui._31_textmessage.presenter;

import com.draderel.mvp.base.RxPresenter;
import com.draderel.mvp.base.rx.CommonSubscriber;
import com.draderel.mvp.module.DataManager;
import com.draderel.mvp.ui._31_textmessage.bean.MsgTemplate;
import com.draderel.mvp.ui._31_textmessage.bean.TaskDetail;
import com.draderel.mvp.ui._31_textmessage.contract.TxtBirthGiftContract;
import com.draderel.mvp.utils.RxUtil;

import java.util.List;

import javax.inject.Inject;

/**
 * 生日自动 or 定时任务 设置
 */

public class TxtBirthGiftPresenter extends RxPresenter<TxtBirthGiftContract.View> implements TxtBirthGiftContract.Presenter {

    private DataManager mDataManager;

    @Inject
    public TxtBirthGiftPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }


    @Override
    public void GetTaskDetail(String taskType) {
        // taskType is forwarded without checks, and the returned TaskDetail goes to showTask, kept
        // separate from the template list's showContent.
        addSubscribe(mDataManager.txt_msg_GetTaskDetail(taskType)
                .compose(RxUtil.<TaskDetail>rxSchedulerHelper())
                .compose(RxUtil.<TaskDetail>handleJsonMessageResult())
                .subscribeWith(new CommonSubscriber<TaskDetail>(view, false) {
                    @Override
                    public void onNext(TaskDetail taskDetail) {
                        view.showTask(taskDetail);
                    }
                }));
    }

    @Override
    public void SendSmsToMember(String content, String content1, String content2, String content3, String taskType) {
        // The four content strings and taskType are forwarded by position to DataManager, so
        // callers must keep the same argument order. Success is reported through afterSave rather
        // than afterOp, and the string payload is ignored.
        addSubscribe(mDataManager.txt_msg_SendSmsToMember(content, content1, content2, content3,taskType)
                .compose(RxUtil.<String>rxSchedulerHelper())
                .compose(RxUtil.<String>handleJsonStringMessageResult())
                .subscribeWith(new CommonSubscriber<String>(view, false) {
                    @Override
                    public void onNext(String s) {
                        view.afterSave();
                    }
                }));
    }

    @Override
    public void GetSmsTemplateList() {
        // This calls txt_msg_GetSmsTemplateList, not the txt_msg_GetCustomSmsTemplateList used by
        // the send presenters. The list still reaches the view through showContent.
        addSubscribe(mDataManager.txt_msg_GetSmsTemplateList()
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
