/*
 * Dagger factory for MsgReceivedPresenter. Calling get() asks the provider for a DataManager,
 * constructs a new presenter with it, runs the members injector on the result and returns it.
 * create() wraps the injector and the provider in a new factory instance without calling either of
 * them.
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
public final class MsgReceivedPresenter_Factory implements Factory<MsgReceivedPresenter> {
  private final MembersInjector<MsgReceivedPresenter> membersInjector;

  private final Provider<DataManager> mDataManagerProvider;

  public MsgReceivedPresenter_Factory(
      MembersInjector<MsgReceivedPresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    this.membersInjector = membersInjector;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public MsgReceivedPresenter get() {
    // The provider is queried on every get(), not once when the factory is created.
    MsgReceivedPresenter presenter = new MsgReceivedPresenter(mDataManagerProvider.get());
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<MsgReceivedPresenter> create(
      MembersInjector<MsgReceivedPresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    return new MsgReceivedPresenter_Factory(membersInjector, mDataManagerProvider);
  }
}
