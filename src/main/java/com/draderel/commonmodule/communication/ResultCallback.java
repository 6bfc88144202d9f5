/*
 * Base callback for requests that carry an AsyncNoticeBean: subclasses must supply onResponse, the
 * other hooks default to doing nothing, and onError turns the failure type into a toast and, for
 * an unknown host, a network-error screen on the hosting activity.
 */
package com.draderel.commonmodule.communication;

import android.content.Context;
import android.view.View;

import com.blankj.utilcode.util.LogUtils;
import com.squareup.okhttp.Request;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public abstract class ResultCallback<T> {

    /**
     * 请求成功
     *
     * @param result
     * @param waittime             等待时间
     * @param asyncNoticeBean 异步间文件bean
     */
    public abstract void onResponse(T result, int waittime, AsyncNoticeBean asyncNoticeBean);

    public void onBefore(Request request, AsyncNoticeBean asyncNoticeBean) {

    }

    public void onAfter(Request request, AsyncNoticeBean asyncNoticeBean) {

    }

    public void onAfter() {

    }

    /**
     * 请求失败
     *
     * @param request
     */
    public void onError(Request request, Exception e, AsyncNoticeBean asyncNoticeBean) {
        // Without a bean or its context there is no screen to report on, so the error is dropped
        // without logging.
        if (asyncNoticeBean == null)
            return;
        Context context = asyncNoticeBean.getContext();
        if (context == null)
            return;

        LogUtils.d("onError = "+e.getMessage());
        BaseActivity activity = null;
        try {
            // The cast throws when the context is not a BaseActivity; the ClassCastException is
            // caught below, so no toast or layout change happens in that case.
            activity = (BaseActivity) context;
            // Only UnknownHostException hides the content view and shows the network-error layout;
            // timeouts and all other failures only toast.
            if (e instanceof UnknownHostException) {
                activity.ShowToast("当前网络不可用");
                activity.layNetError.setVisibility(View.VISIBLE);
                activity.mcontentView.setVisibility(View.INVISIBLE);
                activity.topbar.setvisibility(true, false);
            } else if (e instanceof SocketTimeoutException) {
                activity.ShowToast("当前网络不稳定");
            } else {
                activity.ShowToast("加载失败");
            }
        } catch (ClassCastException e2) {
            e2.printStackTrace();
        }

    }

    public void inProgress(float progress, long total) {
    }


}
