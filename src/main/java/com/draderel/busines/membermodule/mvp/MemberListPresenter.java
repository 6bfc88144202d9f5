/*
 * Fetches one page of members through the injected DataManager and passes the result to the
 * attached view. Each request's subscription goes to RxPresenter through addSubscribe, so the base
 * class tracks it with the presenter's other subscriptions.
 */
package com.draderel.busines.membermodule.mvp;

import com.draderel.busines.membermodule.basemember.MemberListBean;
import com.draderel.mvp.base.RxPresenter;
import com.draderel.mvp.base.rx.CommonSubscriber;
import com.draderel.mvp.module.DataManager;
import com.draderel.mvp.utils.RxUtil;

import javax.inject.Inject;

public class MemberListPresenter extends RxPresenter<MemberListContract.View> implements MemberListContract.Presenter {

    private DataManager mDataManager;

    @Inject
    public MemberListPresenter(DataManager mDataManager) {
        this.mDataManager = mDataManager;
    }

    @Override
    public void GetMemberListPaged(int pageIndex, String guid, String sortField, String filterText) {
        // RxUtil's scheduler helper is applied before its JSON result handler, so onNext receives
        // the unwrapped MemberListBean and not the raw server reply.
        addSubscribe(mDataManager.GetMemberListPaged(pageIndex, guid, sortField, filterText)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleJsonMessageResult())
                .subscribeWith(new CommonSubscriber<MemberListBean>(view, false) {
                    @Override
                    public void onNext(MemberListBean result) {
                        // Reads the view field when the result arrives, not when the request was
                        // made.
                        MemberListPresenter.this.view.showContent(result);
                    }
                })
        );
    }
}
