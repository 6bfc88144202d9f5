/*
 * Builds ADListPresenter instances for Dagger. Each get call creates a new presenter from whatever
 * DataManager the provider returns, then runs the members injector on it before returning it.
 * Injected members are therefore set only after the constructor has finished. create is a static
 * shortcut for the constructor.
 */
package com.draderel.mvp.ui._33_qd11_ad.presenter;

import com.draderel.mvp.module.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ADListPresenter_Factory implements Factory<ADListPresenter> {
    private final MembersInjector<ADListPresenter> membersInjector;
    private final Provider<DataManager> mDataManagerProvider;

    public ADListPresenter_Factory(MembersInjector<ADListPresenter> membersInjector, Provider<DataManager> mDataManagerProvider) {

        this.membersInjector = membersInjector;
        this.mDataManagerProvider = mDataManagerProvider;
    }

    @Override
    public ADListPresenter get() {
        ADListPresenter instance = new ADListPresenter(mDataManagerProvider.get());
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<ADListPresenter> create(MembersInjector<ADListPresenter> membersInjector, Provider<DataManager> mDataManagerProvider) {
        return new ADListPresenter_Factory(membersInjector, mDataManagerProvider);
    }
}
