/*
 * Dagger factory for MsgDIYPresenter. Each get() call pulls a DataManager from the provider and
 * passes it to the constructor. It then runs the members injector on the new object before
 * returning it, so every call yields a fresh presenter.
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
public final class MsgDIYPresenter_Factory implements Factory<MsgDIYPresenter> {
  private final MembersInjector<MsgDIYPresenter> membersInjector;

  private final Provider<DataManager> mDataManagerProvider;

  public MsgDIYPresenter_Factory(
      MembersInjector<MsgDIYPresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    this.membersInjector = membersInjector;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public MsgDIYPresenter get() {
    MsgDIYPresenter presenter = new MsgDIYPresenter(mDataManagerProvider.get());
    // This runs after construction, so any member injection acts on a fully built presenter.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<MsgDIYPresenter> create(
      MembersInjector<MsgDIYPresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    return new MsgDIYPresenter_Factory(membersInjector, mDataManagerProvider);
  }
}
