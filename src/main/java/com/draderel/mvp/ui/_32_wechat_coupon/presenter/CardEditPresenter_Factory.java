/*
 * Dagger factory for CardEditPresenter: get builds the presenter from the provider's DataManager,
 * then applies the members injector to the instance. The static create wraps the constructor.
 */
package com.draderel.mvp.ui._32_wechat_coupon.presenter;

import com.draderel.mvp.module.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardEditPresenter_Factory implements Factory<CardEditPresenter> {
  private final MembersInjector<CardEditPresenter> membersInjector;

  private final Provider<DataManager> mDataManagerProvider;

  public CardEditPresenter_Factory(
      MembersInjector<CardEditPresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    this.membersInjector = membersInjector;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public CardEditPresenter get() {
    // The provider is queried on every call, so each presenter gets whatever DataManager the
    // provider supplies at that moment.
    CardEditPresenter instance = new CardEditPresenter(mDataManagerProvider.get());
    // Member injection follows construction and completes before the instance is returned.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<CardEditPresenter> create(
      MembersInjector<CardEditPresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    return new CardEditPresenter_Factory(membersInjector, mDataManagerProvider);
  }
}
