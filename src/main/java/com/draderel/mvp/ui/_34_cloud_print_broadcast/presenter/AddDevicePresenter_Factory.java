/*
 * Builds AddDevicePresenter instances for Dagger. Each get() calls the constructor with a
 * DataManager taken from the provider, then runs the members injector on the new object, so every
 * call returns a new presenter.
 */
package com.draderel.mvp.ui._34_cloud_print_broadcast.presenter;

import com.draderel.mvp.module.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddDevicePresenter_Factory implements Factory<AddDevicePresenter> {
  private final MembersInjector<AddDevicePresenter> membersInjector;
  private final Provider<DataManager> mDataManagerProvider;

  public AddDevicePresenter_Factory(
      MembersInjector<AddDevicePresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    this.membersInjector = membersInjector;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public AddDevicePresenter get() {
    AddDevicePresenter presenter = new AddDevicePresenter(mDataManagerProvider.get());
    // Runs only after the constructor returns, so members it injects are still unset while the
    // constructor body executes.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<AddDevicePresenter> create(
      MembersInjector<AddDevicePresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    return new AddDevicePresenter_Factory(membersInjector, mDataManagerProvider);
  }
}
