/*
 * Lets a message-detail view ask its presenter to stop, delete or regain one entry by
 * memberSmsListId. afterOp is the single callback shared by all three actions.
 */
package com.draderel.mvp.ui._31_textmessage.contract;

import com.draderel.mvp.base.BasePresenter;
import com.draderel.mvp.base.BaseView;

public interface MsgDetailContract {
    interface View extends BaseView {

        void afterOp();
    }

    interface Presenter extends BasePresenter<View> {

        void stop(String memberSmsListId);
        void delete(String memberSmsListId);
        void regain(String memberSmsListId);

    }
}
