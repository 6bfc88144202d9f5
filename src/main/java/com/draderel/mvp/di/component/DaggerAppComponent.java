package com.draderel.mvp.di.component;

import com.draderel.commonmodule.activity.App;
import com.draderel.mvp.di.model.AppModule;
import com.draderel.mvp.di.model.HttpModule;
import com.draderel.mvp.module.DataManager;
import com.draderel.mvp.module.http.HttpHelper;
import com.draderel.mvp.module.http.RetrofitHelper;
import com.draderel.mvp.module.http.RetrofitHelper_Factory;
import com.draderel.mvp.module.http.api.ADApis;
import com.draderel.mvp.module.http.api.QKDApis;
import com.draderel.mvp.module.http.api.YHHApis;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Implements AppComponent: every binding of AppModule and HttpModule is a singleton (DoubleCheck),
 * so the whole app shares one OkHttp client, one RetrofitHelper and one DataManager. The module
 * methods are wrapped in anonymous factories in place of the per-method factory classes.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<App> provideApplicationContextProvider;

  private Provider<OkHttpClient.Builder> provideOkHttpBuilderProvider;

  private Provider<OkHttpClient> provideClientProvider;

  private Provider<Retrofit> provideQKDRetrofitProvider;

  private Provider<QKDApis> provideQKDServiceProvider;

  private Provider<Retrofit> provideADRetrofitProvider;

  private Provider<ADApis> provideADServiceProvider;

  private Provider<Retrofit> provideYHHRetrofitProvider;

  private Provider<YHHApis> provideYHHServiceProvider;

  private Provider<RetrofitHelper> retrofitHelperProvider;

  private Provider<HttpHelper> provideHttpHelperProvider;

  private Provider<DataManager> provideDataManagerProvider;

  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    final AppModule appModule = builder.appModule;
    final HttpModule httpModule = builder.httpModule;

    this.provideApplicationContextProvider =
        DoubleCheck.provider(
            new Factory<App>() {
              @Override
              public App get() {
                return Preconditions.checkNotNull(
                    appModule.provideApplicationContext(),
                    "Cannot return null from a non-@Nullable @Provides method");
              }
            });

    this.provideOkHttpBuilderProvider =
        DoubleCheck.provider(
            new Factory<OkHttpClient.Builder>() {
              @Override
              public OkHttpClient.Builder get() {
                return Preconditions.checkNotNull(
                    httpModule.provideOkHttpBuilder(),
                    "Cannot return null from a non-@Nullable @Provides method");
              }
            });

    this.provideClientProvider =
        DoubleCheck.provider(
            new Factory<OkHttpClient>() {
              @Override
              public OkHttpClient get() {
                return Preconditions.checkNotNull(
                    httpModule.provideClient(
                        provideOkHttpBuilderProvider.get(), provideApplicationContextProvider.get()),
                    "Cannot return null from a non-@Nullable @Provides method");
              }
            });

    this.provideQKDRetrofitProvider =
        DoubleCheck.provider(
            new Factory<Retrofit>() {
              @Override
              public Retrofit get() {
                return Preconditions.checkNotNull(
                    httpModule.provideQKDRetrofit(provideClientProvider.get()),
                    "Cannot return null from a non-@Nullable @Provides method");
              }
            });

    this.provideQKDServiceProvider =
        DoubleCheck.provider(
            new Factory<QKDApis>() {
              @Override
              public QKDApis get() {
                return Preconditions.checkNotNull(
                    httpModule.provideQKDService(provideQKDRetrofitProvider.get()),
                    "Cannot return null from a non-@Nullable @Provides method");
              }
            });

    this.provideADRetrofitProvider =
        DoubleCheck.provider(
            new Factory<Retrofit>() {
              @Override
              public Retrofit get() {
                return Preconditions.checkNotNull(
                    httpModule.provideADRetrofit(provideClientProvider.get()),
                    "Cannot return null from a non-@Nullable @Provides method");
              }
            });

    this.provideADServiceProvider =
        DoubleCheck.provider(
            new Factory<ADApis>() {
              @Override
              public ADApis get() {
                return Preconditions.checkNotNull(
                    httpModule.provideADService(provideADRetrofitProvider.get()),
                    "Cannot return null from a non-@Nullable @Provides method");
              }
            });

    this.provideYHHRetrofitProvider =
        DoubleCheck.provider(
            new Factory<Retrofit>() {
              @Override
              public Retrofit get() {
                return Preconditions.checkNotNull(
                    httpModule.provideYHHRetrofit(provideClientProvider.get()),
                    "Cannot return null from a non-@Nullable @Provides method");
              }
            });

    this.provideYHHServiceProvider =
        DoubleCheck.provider(
            new Factory<YHHApis>() {
              @Override
              public YHHApis get() {
                return Preconditions.checkNotNull(
                    httpModule.provideYHHService(provideYHHRetrofitProvider.get()),
                    "Cannot return null from a non-@Nullable @Provides method");
              }
            });

    this.retrofitHelperProvider =
        RetrofitHelper_Factory.create(
            provideQKDServiceProvider, provideADServiceProvider, provideYHHServiceProvider);

    this.provideHttpHelperProvider =
        DoubleCheck.provider(
            new Factory<HttpHelper>() {
              @Override
              public HttpHelper get() {
                return Preconditions.checkNotNull(
                    appModule.provideHttpHelper(retrofitHelperProvider.get()),
                    "Cannot return null from a non-@Nullable @Provides method");
              }
            });

    this.provideDataManagerProvider =
        DoubleCheck.provider(
            new Factory<DataManager>() {
              @Override
              public DataManager get() {
                return Preconditions.checkNotNull(
                    appModule.provideDataManager(provideHttpHelperProvider.get()),
                    "Cannot return null from a non-@Nullable @Provides method");
              }
            });
  }

  @Override
  public App getContext() {
    return provideApplicationContextProvider.get();
  }

  @Override
  public DataManager getDataManager() {
    return provideDataManagerProvider.get();
  }

  @Override
  public RetrofitHelper retrofitHelper() {
    return retrofitHelperProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;

    private HttpModule httpModule;

    private Builder() {}

    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (httpModule == null) {
        this.httpModule = new HttpModule();
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder httpModule(HttpModule httpModule) {
      this.httpModule = Preconditions.checkNotNull(httpModule);
      return this;
    }
  }
}
