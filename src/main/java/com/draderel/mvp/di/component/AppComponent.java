/*
 * Exposes app-wide objects, built from AppModule and HttpModule, as provision methods so dependent
 * components such as ActComponent can pull them without seeing those modules.
 */
package com.draderel.mvp.di.component;

import com.draderel.commonmodule.activity.App;
import com.draderel.mvp.di.model.AppModule;
import com.draderel.mvp.di.model.HttpModule;
import com.draderel.mvp.module.DataManager;
import com.draderel.mvp.module.http.RetrofitHelper;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AppModule.class, HttpModule.class})
public interface AppComponent {
    App getContext();  // 提供App的Context

    DataManager getDataManager(); //数据中心
    RetrofitHelper retrofitHelper(); //提供http的帮助类
}
