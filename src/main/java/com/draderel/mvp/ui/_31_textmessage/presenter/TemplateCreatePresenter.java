/*
 * Creates, loads, edits and deletes SMS templates. Each of the four methods issues one DataManager
 * request keyed by a template id or content. It passes the request through RxUtil's scheduler
 * transformer and then a result transformer, and registers the subscription with addSubscribe.
 * Loading feeds view.showDetail, adding feeds view.showContent with the MsgTemplateRe reply, and
 * editing or deleting both end in view.afterOp.
 */
package com.draderel.mvp.ui._31_textmessage.presenter;

import com.draderel.mvp.base.RxPresenter;
import com.draderel.mvp.base.rx.CommonSubscriber;
import com.draderel.mvp.module.DataManager;
import com.draderel.mvp.ui._31_textmessage.bean.MsgTemplateDetail;
import com.draderel.mvp.ui._31_textmessage.bean.MsgTemplateRe;
import com.draderel.mvp.ui._31_textmessage.contract.TemplateCreateContract;
import com.draderel.mvp.utils.RxUtil;

import javax.inject.Inject;

/**
 * 模板创建/编辑
 */

public class TemplateCreatePresenter extends RxPresenter<TemplateCreateContract.View> implements TemplateCreateContract.Presenter {

    private DataManager mDataManager;

    @Inject
    public TemplateCreatePresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }


    @Override
    public void GetSingleSmsTemplate(String customSmsTemplateId) {
        // The fetched MsgTemplateDetail goes to showDetail rather than showContent, so the view
        // can tell a loaded template apart from the reply to an add.
        addSubscribe(mDataManager.txt_msg_GetSingleSmsTemplate(customSmsTemplateId)
                .compose(RxUtil.<MsgTemplateDetail>rxSchedulerHelper())
                .compose(RxUtil.<MsgTemplateDetail>handleJsonMessageResult())
                .subscribeWith(new CommonSubscriber<MsgTemplateDetail>(view, false) {
                    @Override
                    public void onNext(MsgTemplateDetail msgTemplateDetail) {
                        view.showDetail(msgTemplateDetail);
                    }
                }));
    }


    @Override
    public void EditSmsTemlate(String customSmsTemplateId, String content) {
        // Edit and delete share the string pipeline built on handleJsonStringMessageResult and
        // ignore the payload, so afterOp alone cannot tell which of the two succeeded.
        addSubscribe(mDataManager.txt_msg_EditSmsTemlate(customSmsTemplateId, content)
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
    public void AddSmsTemplate(String content, String content1) {
        // Unlike edit and delete, add uses handleJsonMessageResult and keeps the typed
        // MsgTemplateRe result, which is handed to showContent. Both strings are forwarded in the
        // order received.
        addSubscribe(mDataManager.txt_msg_AddSmsTemplate(content, content1)
                .compose(RxUtil.<MsgTemplateRe>rxSchedulerHelper())
                .compose(RxUtil.<MsgTemplateRe>handleJsonMessageResult())
                .subscribeWith(new CommonSubscriber<MsgTemplateRe>(view, false) {
                    @Override
                    public void onNext(MsgTemplateRe msgTemplateRe) {
                        view.showContent(msgTemplateRe);
                    }
                }));
    }

    @Override
    public void DeleteSmsTemplate(String customSmsTemplateId) {
        // Same string pipeline as edit, keyed only by the template id.
        addSubscribe(mDataManager.txt_msg_DeleteSmsTemplate(customSmsTemplateId)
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
