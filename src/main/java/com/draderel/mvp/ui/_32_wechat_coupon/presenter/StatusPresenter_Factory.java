/*
 * Supplies StatusPresenter instances. get() constructs one with the DataManager from
 * mDataManagerProvider and only then passes it to membersInjector, so injected fields are set on a
 * fully constructed object. A new presenter is made on every get() call, and create() wraps both
 * dependencies into a factory.
 */
package com.draderel.mvp.ui._32_wechat_coupon.presenter;

import com.draderel.mvp.module.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class StatusPresenter_Factory implements Factory<StatusPresenter> {
  private final MembersInjector<StatusPresenter> membersInjector;
  private final Provider<DataManager> mDataManagerProvider;

  public StatusPresenter_Factory(
      MembersInjector<StatusPresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    this.membersInjector = membersInjector;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public StatusPresenter get() {
    StatusPresenter instance = new StatusPresenter(mDataManagerProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<StatusPresenter> create(
      MembersInjector<StatusPresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    return new StatusPresenter_Factory(membersInjector, mDataManagerProvider);
  }
}
