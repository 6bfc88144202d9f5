package com.draderel.mvp.base;

import android.os.Bundle;

import com.draderel.commonmodule.activity.App;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.mvp.di.component.ActComponent;
import com.draderel.mvp.di.component.DaggerActComponent;
import com.draderel.mvp.di.model.ActModule;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the MVP screens: the subclass injects its presenter in initInject (through
 * getActComponent), the presenter is attached before BaseActivity runs initGetData, the
 * ButterKnife views are bound before findViews, and the presenter is detached on destroy.
 */
public abstract class RxBaseAct<T extends BasePresenter> extends BaseActivity implements BaseView {

    @Inject
    protected T mPresenter;

    private Unbinder mUnBinder;

    protected abstract void initInject();

    protected ActComponent getActComponent() {
        return DaggerActComponent.builder()
                .appComponent(App.getAppComponent())
                .actModule(new ActModule(this))
                .build();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        initInject();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        mUnBinder = ButterKnife.bind(this);
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void init() {

    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (mUnBinder != null) {
            mUnBinder.unbind();
        }
        super.onDestroy();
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
