/*
 * Uses the same template-list flow as the send-to-all contract, but each send targets one member.
 * MsgTemplateFragment implements the view: it loads templates through showContent and passes the
 * chosen one to SendSmsToSingleMember together with a remark.
 */
package com.draderel.mvp.ui._31_textmessage.contract;

import com.draderel.mvp.base.BasePresenter;
import com.draderel.mvp.base.BaseView;
import com.draderel.mvp.ui._31_textmessage.bean.MsgTemplate;

import java.util.List;

public interface MsgSendContract {

    interface View extends BaseView{

        void showContent(List<MsgTemplate> re);

        void afterOp();
    }

    interface Presenter extends BasePresenter<View>{

        void GetCustomSmsTemplateList();

        void SendSmsToSingleMember(String memberId, String customSmsTemplateId,String remark);
    }
}
