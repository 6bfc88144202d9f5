/*
 * Dagger factory for CardBgPresenter: get takes a DataManager from the provider, passes it to the
 * constructor and runs the members injector on the new instance before returning it. create is a
 * static shorthand for the constructor.
 */
package com.draderel.mvp.ui._32_wechat_coupon.presenter;

import com.draderel.mvp.module.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardBgPresenter_Factory implements Factory<CardBgPresenter> {
  private final MembersInjector<CardBgPresenter> membersInjector;

  private final Provider<DataManager> mDataManagerProvider;

  public CardBgPresenter_Factory(
      MembersInjector<CardBgPresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    this.membersInjector = membersInjector;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public CardBgPresenter get() {
    // Each get call builds a fresh presenter; the factory keeps no instance.
    CardBgPresenter instance = new CardBgPresenter(mDataManagerProvider.get());
    // Member injection runs after construction, so injected members are only set once the
    // constructor has returned.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<CardBgPresenter> create(
      MembersInjector<CardBgPresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    return new CardBgPresenter_Factory(membersInjector, mDataManagerProvider);
  }
}
