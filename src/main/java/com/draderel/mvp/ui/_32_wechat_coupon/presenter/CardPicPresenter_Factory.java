/*
 * Dagger factory for CardPicPresenter: get passes the provider's DataManager to the constructor,
 * then applies the members injector to the new presenter. create is a static shorthand for the
 * constructor.
 */
package com.draderel.mvp.ui._32_wechat_coupon.presenter;

import com.draderel.mvp.module.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardPicPresenter_Factory implements Factory<CardPicPresenter> {
  private final MembersInjector<CardPicPresenter> membersInjector;

  private final Provider<DataManager> mDataManagerProvider;

  public CardPicPresenter_Factory(
      MembersInjector<CardPicPresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    this.membersInjector = membersInjector;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public CardPicPresenter get() {
    // A fresh presenter on each call; the factory holds no instance.
    CardPicPresenter instance = new CardPicPresenter(mDataManagerProvider.get());
    // Member injection completes before the instance is returned.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<CardPicPresenter> create(
      MembersInjector<CardPicPresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    return new CardPicPresenter_Factory(membersInjector, mDataManagerProvider);
  }
}
