/*
 * Dagger factory for MsgDetailPresenter. On every get() it takes a DataManager from its provider
 * and constructs a new presenter with it. It applies the members injector to that presenter and
 * then returns it. create() is a static shortcut that wraps the same two arguments in a new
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
public final class MsgDetailPresenter_Factory implements Factory<MsgDetailPresenter> {
  private final MembersInjector<MsgDetailPresenter> membersInjector;

  private final Provider<DataManager> mDataManagerProvider;

  public MsgDetailPresenter_Factory(
      MembersInjector<MsgDetailPresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    this.membersInjector = membersInjector;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public MsgDetailPresenter get() {
    MsgDetailPresenter presenter = new MsgDetailPresenter(mDataManagerProvider.get());
    // Member injection comes after the constructor call, so the presenter already holds its
    // DataManager when it runs.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<MsgDetailPresenter> create(
      MembersInjector<MsgDetailPresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    return new MsgDetailPresenter_Factory(membersInjector, mDataManagerProvider);
  }
}
