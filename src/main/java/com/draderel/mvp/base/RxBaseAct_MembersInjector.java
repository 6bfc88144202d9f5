package com.draderel.mvp.base;

import com.draderel.commonmodule.activity.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for RxBaseAct: sets the activity's mPresenter from the presenter
 * provider, after the supertype injector has run.
 */
public final class RxBaseAct_MembersInjector<T extends BasePresenter>
    implements MembersInjector<RxBaseAct<T>> {
  private final MembersInjector<BaseActivity> supertypeInjector;

  private final Provider<T> mPresenterProvider;

  public RxBaseAct_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector, Provider<T> mPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <T extends BasePresenter> MembersInjector<RxBaseAct<T>> create(
      MembersInjector<BaseActivity> supertypeInjector, Provider<T> mPresenterProvider) {
    return new RxBaseAct_MembersInjector<T>(supertypeInjector, mPresenterProvider);
  }

  @Override
  public void injectMembers(RxBaseAct<T> instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

}
