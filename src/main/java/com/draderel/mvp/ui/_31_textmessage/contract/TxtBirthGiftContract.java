/*
 * Lets a view load the template list into showContent and one task by allInfoId into showTask. It
 * then submits SendSmsToMember with member, template, content, day and group type, all passed as
 * strings. afterSave is the view's callback for that submit.
 */
package com.draderel.mvp.ui._31_textmessage.contract;

import com.draderel.mvp.base.BasePresenter;
import com.draderel.mvp.base.BaseView;
import com.draderel.mvp.ui._31_textmessage.bean.MsgTemplate;
import com.draderel.mvp.ui._31_textmessage.bean.TaskDetail;

import java.util.List;

public interface TxtBirthGiftContract {

    interface View extends BaseView{

        void showContent(List<MsgTemplate> re);

        void showTask(TaskDetail re);

        void afterSave();
    }

    interface Presenter extends BasePresenter<View> {

        void SendSmsToMember(String memberId, String templateId,String content,String day,String groupType);

        void GetTaskDetail(String allInfoId);

        void GetSmsTemplateList();
    }
}
