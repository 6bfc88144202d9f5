/*
 * Dagger factory for TxtBirthGiftPresenter. get() fetches a DataManager from the provider on each
 * call and constructs a new presenter with it. It runs the members injector on that presenter and
 * returns it. The static create() method only wraps the injector and the provider in a new
 * factory.
 */
package com.draderel.mvp.ui._31_textmessage.presenter;

import com.draderel.mvp.module.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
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
    // Runs after the constructor, so the injected members are applied to a presenter that already
    // holds its DataManager.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<TxtBirthGiftPresenter> create(
      MembersInjector<TxtBirthGiftPresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    return new TxtBirthGiftPresenter_Factory(membersInjector, mDataManagerProvider);
  }
}
