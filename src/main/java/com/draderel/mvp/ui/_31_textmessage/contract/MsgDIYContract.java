/*
 * Pairs a view and a presenter for sending typed SMS text to one member. DIYTemplateFragment
 * implements the view, and its afterOp shows a toast and closes the host activity.
 */
package com.draderel.mvp.ui._31_textmessage.contract;

import com.draderel.mvp.base.BasePresenter;
import com.draderel.mvp.base.BaseView;

public interface MsgDIYContract {

    interface View extends BaseView{

        void afterOp();
    }

    interface Presenter extends BasePresenter<View>{

        void SendSmsToSingleMember(String memberId, String customSmsTemplateId,String remark);
    }
}
