package com.draderel.mvp.ui._31_textmessage.presenter;

import com.draderel.mvp.module.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for the presenter: each get() builds a fresh instance, so nothing here keeps a
 * single presenter alive.
 */
public final class TxtBirthGiftPresenter_Factory implements Factory<TxtBirthGiftPresenter> {
  private final MembersInjector<TxtBirthGiftPresenter> membersInjector;

  private final Provider<DataManager> mDataManagerProvider;

  public TxtBirthGiftPresenter_Factory(
      MembersInjector<TxtBirthGiftPresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    this.membersInjector = membersInjector;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public TxtBirthGiftPresenter get() {
    TxtBirthGiftPresenter presenter = new TxtBirthGiftPresenter(mDataManagerProvider.get());
    // Field and method injection runs after the constructor, so injected members are not yet set
    // while the constructor body executes.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<TxtBirthGiftPresenter> create(
      MembersInjector<TxtBirthGiftPresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    return new TxtBirthGiftPresenter_Factory(membersInjector, mDataManagerProvider);
  }
}
