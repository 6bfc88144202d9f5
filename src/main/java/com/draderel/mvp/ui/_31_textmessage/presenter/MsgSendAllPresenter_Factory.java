/*
 * Dagger factory for MsgSendAllPresenter. Each get() takes a DataManager from the provider and
 * passes it to a new presenter's constructor. It then lets the members injector act on that
 * presenter before returning it. The static create() method builds the factory from the same two
 * collaborators.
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
public final class MsgSendAllPresenter_Factory implements Factory<MsgSendAllPresenter> {
  private final MembersInjector<MsgSendAllPresenter> membersInjector;

  private final Provider<DataManager> mDataManagerProvider;

  public MsgSendAllPresenter_Factory(
      MembersInjector<MsgSendAllPresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    this.membersInjector = membersInjector;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public MsgSendAllPresenter get() {
    MsgSendAllPresenter presenter = new MsgSendAllPresenter(mDataManagerProvider.get());
    // Member injection is deliberately second, after the constructor has set the DataManager.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<MsgSendAllPresenter> create(
      MembersInjector<MsgSendAllPresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    return new MsgSendAllPresenter_Factory(membersInjector, mDataManagerProvider);
  }
}
