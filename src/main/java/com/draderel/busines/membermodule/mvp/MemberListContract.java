/*
 * Pairs a member-list view, which receives a MemberListBean through showContent, with a presenter
 * that requests one page of members by page index, guid, sort field and filter text.
 */
package com.draderel.busines.membermodule.mvp;

import com.draderel.busines.membermodule.basemember.MemberListBean;
import com.draderel.mvp.base.BasePresenter;
import com.draderel.mvp.base.BaseView;

public interface MemberListContract {

    interface View extends BaseView {

        void showContent(MemberListBean bean);
    }

    interface Presenter extends BasePresenter<View> {

        void GetMemberListPaged(int pageIndex, String guid, String sortField, String filterText);


    }

}
