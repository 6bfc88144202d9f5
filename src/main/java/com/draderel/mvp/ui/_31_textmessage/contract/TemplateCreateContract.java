/*
 * Covers one custom SMS template by its customId: AddSmsTemplate creates it, GetSingleSmsTemplate
 * loads it (the result arrives through showDetail), EditSmsTemlate changes its text and
 * DeleteSmsTemplate removes it. showContent receives a MsgTemplateRe, and afterOp is a shared
 * callback that takes no argument.
 */
package com.draderel.mvp.ui._31_textmessage.contract;

import com.draderel.mvp.base.BasePresenter;
import com.draderel.mvp.base.BaseView;
import com.draderel.mvp.ui._31_textmessage.bean.MsgTemplateDetail;
import com.draderel.mvp.ui._31_textmessage.bean.MsgTemplateRe;

public interface TemplateCreateContract {

    interface View extends BaseView{
        void showContent(MsgTemplateRe re);

        void showDetail(MsgTemplateDetail detail);
        void afterOp();
    }

    interface Presenter extends BasePresenter<View>{
        void AddSmsTemplate(String template, String remark);

        void EditSmsTemlate(String customId, String template);

        void GetSingleSmsTemplate(String customId);

        void DeleteSmsTemplate(String customId);
    }


}
