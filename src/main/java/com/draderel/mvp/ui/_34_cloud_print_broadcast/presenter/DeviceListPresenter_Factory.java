/*
 * Builds DeviceListPresenter instances for Dagger. Each get() constructs a new presenter with the
 * DataManager from the provider and then applies the members injector to it, so injected members
 * are set only after the constructor has finished.
 */
package com.draderel.mvp.ui._34_cloud_print_broadcast.presenter;

import com.draderel.mvp.module.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceListPresenter_Factory implements Factory<DeviceListPresenter> {
  private final MembersInjector<DeviceListPresenter> membersInjector;
  private final Provider<DataManager> mDataManagerProvider;

  public DeviceListPresenter_Factory(
      MembersInjector<DeviceListPresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    this.membersInjector = membersInjector;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public DeviceListPresenter get() {
    DeviceListPresenter presenter = new DeviceListPresenter(mDataManagerProvider.get());
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  /**
   * Static entry point that only wraps the constructor with the same two arguments.
   */
  public static Factory<DeviceListPresenter> create(
      MembersInjector<DeviceListPresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    return new DeviceListPresenter_Factory(membersInjector, mDataManagerProvider);
  }
}
