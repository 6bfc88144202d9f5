/*
 * Builds MerchantPresenter for Dagger. get() first calls the constructor with a DataManager taken
 * from the provider, then runs the members injector on the new object, so constructor arguments
 * are set before any injected fields. Every get() returns a new instance, and create() is the
 * static way to obtain the factory.
 */
package com.draderel.mvp.ui._32_wechat_coupon.presenter;

import com.draderel.mvp.module.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class MerchantPresenter_Factory implements Factory<MerchantPresenter> {
  private final MembersInjector<MerchantPresenter> membersInjector;
  private final Provider<DataManager> mDataManagerProvider;

  public MerchantPresenter_Factory(
      MembersInjector<MerchantPresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    this.membersInjector = membersInjector;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public MerchantPresenter get() {
    MerchantPresenter instance = new MerchantPresenter(mDataManagerProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<MerchantPresenter> create(
      MembersInjector<MerchantPresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    return new MerchantPresenter_Factory(membersInjector, mDataManagerProvider);
  }
}
