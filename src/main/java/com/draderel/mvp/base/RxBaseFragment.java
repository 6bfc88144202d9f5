package com.draderel.mvp.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draderel.commonmodule.activity.App;
import com.draderel.commonmodule.fragment.BaseFragment;
import com.draderel.mvp.di.component.DaggerFragmentComponent;
import com.draderel.mvp.di.component.FragmentComponent;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the MVP fragments: inflates getLayoutId, injects the presenter (initInject through
 * getFragmentComponent) and attaches it, binds the ButterKnife views and calls initViews, all
 * before BaseFragment runs initData; the presenter is detached when the view goes.
 */
public abstract class RxBaseFragment<T extends BasePresenter> extends BaseFragment implements BaseView {

    @Inject
    protected T presenter;

    private Unbinder mUnBinder;

    public abstract int getLayoutId();

    protected abstract void initInject();

    protected void initViews() {

    }

    protected FragmentComponent getFragmentComponent() {
        return DaggerFragmentComponent.builder()
                .appComponent(App.getAppComponent())
                .build();
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceSatte) {
        return inflater.inflate(getLayoutId(), null);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initInject();
        if (presenter != null) {
            presenter.attachView(this);
        }
        mUnBinder = ButterKnife.bind(this, view);
        initViews();
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.detachView();
        }
        if (mUnBinder != null) {
            mUnBinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void stateLoading() {
        showDialoge("加载中...");
    }

    @Override
    public void stateMain() {
        dissMissDialoge();
    }

    @Override
    public void stateEmpty() {
        dissMissDialoge();
    }

    @Override
    public void stateError() {
        dissMissDialoge();
    }

    @Override
    public void showError(String msg) {
        ShowToast(msg);
    }

    @Override
    public void useNightMode(boolean isNight) {

    }
}
