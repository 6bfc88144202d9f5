/*
 * Used by TxtMsgMainAct with a single call: GetBusinessSmsCount fetches a count, and the view
 * receives it as a string through showContent.
 */
package com.draderel.mvp.ui._31_textmessage.contract;

import com.draderel.mvp.base.BasePresenter;
import com.draderel.mvp.base.BaseView;

public interface TxtMainContract {
    interface View extends BaseView{

        void showContent(String re);
    }

    interface Presenter extends BasePresenter<View>{
        void GetBusinessSmsCount();
    }
}
