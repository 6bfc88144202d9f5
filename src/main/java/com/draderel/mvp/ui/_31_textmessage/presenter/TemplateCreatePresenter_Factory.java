/*
 * Dagger factory for TemplateCreatePresenter. Each get() call draws a DataManager from the
 * provider and builds a new presenter around it. It then hands the presenter to the members
 * injector before returning it. create() returns a new factory wrapping the injector and the
 * provider, and performs no construction itself.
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
public final class TemplateCreatePresenter_Factory implements Factory<TemplateCreatePresenter> {
  private final MembersInjector<TemplateCreatePresenter> membersInjector;

  private final Provider<DataManager> mDataManagerProvider;

  public TemplateCreatePresenter_Factory(
      MembersInjector<TemplateCreatePresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    this.membersInjector = membersInjector;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public TemplateCreatePresenter get() {
    TemplateCreatePresenter presenter = new TemplateCreatePresenter(mDataManagerProvider.get());
    // Injection runs on the already-constructed object, so the constructor argument is in place
    // first.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<TemplateCreatePresenter> create(
      MembersInjector<TemplateCreatePresenter> membersInjector,
      Provider<DataManager> mDataManagerProvider) {
    return new TemplateCreatePresenter_Factory(membersInjector, mDataManagerProvider);
  }
}
