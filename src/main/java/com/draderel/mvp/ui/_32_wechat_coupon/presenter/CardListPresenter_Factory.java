/*
 * Dagger factory for CardListPresenter: get constructs the presenter with a DataManager taken from
 * the provider, then runs the members injector on it. create is a static shorthand for the
 * constructor.
 */
package com.draderel.mvp.ui._32_wechat_coupon.presenter;

import com.draderel.mvp.module.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardListPresenter_Factory implements Factory<CardListPresenter> {
  private final MembersInjector<CardListPresenter> membersInjector;

  private final Provider<DataManager> mDataManagerProvider;

  public CardListPresenter_Factory(
      MembersInjector<CardListPresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    this.membersInjector = membersInjector;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public CardListPresenter get() {
    // A new presenter is built on every get call; none is cached.
    CardListPresenter instance = new CardListPresenter(mDataManagerProvider.get());
    // Injection runs on the finished instance before it is handed out.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<CardListPresenter> create(
      MembersInjector<CardListPresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    return new CardListPresenter_Factory(membersInjector, mDataManagerProvider);
  }
}
