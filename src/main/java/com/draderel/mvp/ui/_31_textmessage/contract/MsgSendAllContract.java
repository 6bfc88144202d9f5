/*
 * Supports sending to all members: the presenter loads custom templates into showContent, and
 * SendSmsToAllMember then takes the chosen template id and a send date, both as strings. afterOp
 * is the view's callback.
 */
package com.draderel.mvp.ui._31_textmessage.contract;

import com.draderel.mvp.base.BasePresenter;
import com.draderel.mvp.base.BaseView;
import com.draderel.mvp.ui._31_textmessage.bean.MsgTemplate;

import java.util.List;

public interface MsgSendAllContract {

    interface View extends BaseView{

        void showContent(List<MsgTemplate> re);

        void afterOp();
    }

    interface Presenter extends BasePresenter<View>{

        void GetCustomSmsTemplateList();

        void SendSmsToAllMember(String customSmsTemplateId, String sendDate);
    }

}
