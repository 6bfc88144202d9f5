/*
 * Dagger factory for EnhancePresenter: get builds the presenter with a DataManager taken from the
 * provider and runs the members injector on it before returning it. The static create wraps the
 * constructor.
 */
package com.draderel.mvp.ui._32_wechat_coupon.presenter;

import com.draderel.mvp.module.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class EnhancePresenter_Factory implements Factory<EnhancePresenter> {
  private final MembersInjector<EnhancePresenter> membersInjector;

  private final Provider<DataManager> mDataManagerProvider;

  public EnhancePresenter_Factory(
      MembersInjector<EnhancePresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    this.membersInjector = membersInjector;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public EnhancePresenter get() {
    // The provider is asked for a DataManager on each call, and a new presenter is built every
    // time.
    EnhancePresenter instance = new EnhancePresenter(mDataManagerProvider.get());
    // Injection runs after construction, before the instance is handed out.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<EnhancePresenter> create(
      MembersInjector<EnhancePresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    return new EnhancePresenter_Factory(membersInjector, mDataManagerProvider);
  }
}
