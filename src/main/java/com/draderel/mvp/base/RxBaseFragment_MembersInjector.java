package com.draderel.mvp.base;

import com.draderel.commonmodule.fragment.BaseFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for RxBaseFragment: sets the fragment's presenter from the presenter
 * provider, after the supertype injector has run.
 */
public final class RxBaseFragment_MembersInjector<T extends BasePresenter>
    implements MembersInjector<RxBaseFragment<T>> {
  private final MembersInjector<BaseFragment> supertypeInjector;

  private final Provider<T> presenterProvider;

  public RxBaseFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector, Provider<T> presenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static <T extends BasePresenter> MembersInjector<RxBaseFragment<T>> create(
      MembersInjector<BaseFragment> supertypeInjector, Provider<T> presenterProvider) {
    return new RxBaseFragment_MembersInjector<T>(supertypeInjector, presenterProvider);
  }

  @Override
  public void injectMembers(RxBaseFragment<T> instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }
}
