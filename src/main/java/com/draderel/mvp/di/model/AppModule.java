package com.draderel.mvp.di.model;

import com.draderel.commonmodule.activity.App;
import com.draderel.mvp.module.DataManager;
import com.draderel.mvp.module.http.HttpHelper;
import com.draderel.mvp.module.http.RetrofitHelper;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * App-wide bindings: the application, the HttpHelper (served by RetrofitHelper) and the
 * DataManager the presenters talk to.
 */
@Module
public class AppModule {
    private final App application;

    public AppModule(App application) {
        this.application = application;
    }

    @Provides
    @Singleton
    public App provideApplicationContext() {
        return application;
    }

    @Provides
    @Singleton
    public HttpHelper provideHttpHelper(RetrofitHelper retrofitHelper) {
        return retrofitHelper;
    }

    @Provides
    @Singleton
    public DataManager provideDataManager(HttpHelper httpHelper) {
        return new DataManager(httpHelper);
    }
}
