/*
 * Defines a paged list fetch: getTxtList takes a flag, a string and a page number. The view
 * receives each result as one SendRecordBean through showContent.
 */
package com.draderel.mvp.ui._31_textmessage.contract;

import com.draderel.mvp.base.BasePresenter;
import com.draderel.mvp.base.BaseView;
import com.draderel.mvp.ui._31_textmessage.bean.SendRecordBean;

public interface MsgReceivedContract {

    interface View extends BaseView{

        void showContent(SendRecordBean bean);
    }

    interface Presenter extends BasePresenter<View>{

        void getTxtList(boolean b,String de,int currentPage) ;
    }

}
