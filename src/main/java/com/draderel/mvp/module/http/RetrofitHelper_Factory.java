/*
 * Builds RetrofitHelper instances for dagger: each get() pulls one QKDApis, one ADApis and one
 * YHHApis from its providers and passes them to the constructor in that order. Whether instances
 * are shared depends on the providers and on scoping, not on this class.
 */
package com.draderel.mvp.module.http;

import com.draderel.mvp.module.http.api.ADApis;
import com.draderel.mvp.module.http.api.QKDApis;
import com.draderel.mvp.module.http.api.YHHApis;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RetrofitHelper_Factory implements Factory<RetrofitHelper> {
  private final Provider<QKDApis> apiProvider;
  private final Provider<ADApis> adApisProvider;
  private final Provider<YHHApis> yhhApisProvider;

  public RetrofitHelper_Factory(
      Provider<QKDApis> apiProvider, Provider<ADApis> adApisProvider, Provider<YHHApis> yhhApisProvider) {

    this.apiProvider = apiProvider;
    this.adApisProvider = adApisProvider;
    this.yhhApisProvider = yhhApisProvider;
  }

  @Override
  public RetrofitHelper get() {
    return new RetrofitHelper(apiProvider.get(), adApisProvider.get(), yhhApisProvider.get());
  }

  /**
   * Static entry point, equivalent to calling the constructor directly.
   */
  public static Factory<RetrofitHelper> create(
      Provider<QKDApis> apiProvider, Provider<ADApis> adApisProvider, Provider<YHHApis> yhhApisProvider) {
    return new RetrofitHelper_Factory(apiProvider, adApisProvider, yhhApisProvider);
  }
}
