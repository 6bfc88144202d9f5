/*
 * Dagger factory for MemberListPresenter. get() builds the presenter with a DataManager taken from
 * the provider, then lets the members injector fill any injected fields. Each get() returns a new
 * presenter.
 */
package com.draderel.busines.membermodule.mvp;

import com.draderel.mvp.module.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class MemberListPresenter_Factory implements Factory<MemberListPresenter> {

    private final MembersInjector<MemberListPresenter> membersInjector;

    private final Provider<DataManager> mDataManagerProvider;

    public MemberListPresenter_Factory(
            MembersInjector<MemberListPresenter> membersInjector, Provider<DataManager> mDataManagerProvider) {
        this.membersInjector = membersInjector;
        this.mDataManagerProvider = mDataManagerProvider;
    }

    @Override
    public MemberListPresenter get() {
        // The provider is asked on every get(); whether it hands back a shared DataManager depends
        // on how it is bound.
        MemberListPresenter presenter = new MemberListPresenter(mDataManagerProvider.get());
        // Runs after construction because it fills fields on an instance that already exists.
        membersInjector.injectMembers(presenter);
        return presenter;
    }

    public static Factory<MemberListPresenter> create(
            MembersInjector<MemberListPresenter> membersInjector, Provider<DataManager> mDataManagerProvider) {
        return new MemberListPresenter_Factory(membersInjector, mDataManagerProvider);
    }

}
