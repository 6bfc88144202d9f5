package com.draderel.mvp.base.rx;

import com.draderel.mvp.base.BaseView;
import com.draderel.mvp.utils.LogUtil;

import io.reactivex.subscribers.ResourceSubscriber;

/**
 * Subscriber for the presenters' requests: subclasses handle onNext; a failure (an envelope the
 * server marked unsuccessful, or a network/parse error) is shown on the view, and when
 * isShowErrorState is set the view also switches to its error state.
 */
public abstract class CommonSubscriber<T> extends ResourceSubscriber<T> {
    // Private, so that inside the presenters' anonymous subclasses "view" still names the
    // presenter's own (typed) view.
    private final BaseView mView;
    private boolean isShowErrorState = false;

    protected CommonSubscriber(BaseView view, boolean isShowErrorState) {
        this.mView = view;
        this.isShowErrorState = isShowErrorState;
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {
        // The view is gone once the presenter detached it: nothing to show.
        if (mView == null) {
            return;
        }
        LogUtil.d("CommonSubscriber onError: " + e);
        if (e instanceof ApiException) {
            mView.showError(e.getMessage());
        } else if (e instanceof retrofit2.HttpException || e instanceof java.io.IOException) {
            mView.showError("数据加载失败ヽ(≧Д≦)ノ");
        } else {
            mView.showError("未知错误ヽ(≧Д≦)ノ");
        }
        if (isShowErrorState) {
            mView.stateError();
        }
    }

    /**
     * A failure the server reported in its envelope; the message is the server's own.
     */
    public static class ApiException extends Exception {
        public ApiException(String msg) {
            super(msg);
        }
    }
}
