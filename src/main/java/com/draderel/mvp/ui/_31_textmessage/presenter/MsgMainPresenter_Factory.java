/*
 * Dagger factory for MsgMainPresenter. get() builds a new presenter around a DataManager taken
 * from the provider at that moment. It then runs the members injector on it before handing it
 * back. The static create() method simply constructs this factory from the injector and the
 * provider.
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
public final class MsgMainPresenter_Factory implements Factory<MsgMainPresenter> {
  private final MembersInjector<MsgMainPresenter> membersInjector;

  private final Provider<DataManager> mDataManagerProvider;

  public MsgMainPresenter_Factory(
      MembersInjector<MsgMainPresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    this.membersInjector = membersInjector;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public MsgMainPresenter get() {
    MsgMainPresenter presenter = new MsgMainPresenter(mDataManagerProvider.get());
    // Injection of members happens only after the constructor has stored the DataManager.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<MsgMainPresenter> create(
      MembersInjector<MsgMainPresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    return new MsgMainPresenter_Factory(membersInjector, mDataManagerProvider);
  }
}
