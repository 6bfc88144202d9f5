/*
 * Dagger factory for MsgSendPresenter. get() constructs a fresh presenter using the DataManager
 * the provider returns at that call. It injects its members and then returns it. create() is a
 * static convenience that returns a new factory holding the injector and the provider.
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
public final class MsgSendPresenter_Factory implements Factory<MsgSendPresenter> {
  private final MembersInjector<MsgSendPresenter> membersInjector;

  private final Provider<DataManager> mDataManagerProvider;

  public MsgSendPresenter_Factory(
      MembersInjector<MsgSendPresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    this.membersInjector = membersInjector;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public MsgSendPresenter get() {
    MsgSendPresenter presenter = new MsgSendPresenter(mDataManagerProvider.get());
    // This step runs only after the constructor has stored the DataManager.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<MsgSendPresenter> create(
      MembersInjector<MsgSendPresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    return new MsgSendPresenter_Factory(membersInjector, mDataManagerProvider);
  }
}
