package com.draderel.mvp.utils;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-to-refresh listener in the lists' own words: pulling down reloads (fresh), pulling up loads
 * the next page (more).
 */
public abstract class OnPullRefreshListener<V extends View> implements PullToRefreshBase.OnRefreshListener2<V> {

    public abstract void fresh();

    public abstract void more();

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<V> refreshView) {
        fresh();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<V> refreshView) {
        more();
    }
}
