package com.draderel.mvp.di.model;

import com.draderel.commonmodule.activity.App;
import com.draderel.commonmodule.communication.bean.ProxyUtils;
import com.draderel.mvp.di.qualifier.QKDAD;
import com.draderel.mvp.di.qualifier.QKDUrl;
import com.draderel.mvp.di.qualifier.YHH;
import com.draderel.mvp.module.http.api.ADApis;
import com.draderel.mvp.module.http.api.QKDApis;
import com.draderel.mvp.module.http.api.YHHApis;
import com.draderel.mvp.module.http.cookie.AddCookiesInterceptor;
import com.draderel.mvp.module.http.cookie.ReceivedCookiesInterceptor;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import io.reactivex.Flowable;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Network bindings: one OkHttp client (the app's connection setting picks its proxy on every
 * request, the saved cookies go along), one Retrofit per host, and the api interfaces built from
 * their retrofit2.http annotations. Answers are read with Gson into the declared type and handed
 * out as a Flowable that runs the call when subscribed.
 */
@Module
public class HttpModule {

    @Singleton
    @Provides
    public OkHttpClient.Builder provideOkHttpBuilder() {
        return new OkHttpClient.Builder();
    }

    @Singleton
    @Provides
    public OkHttpClient provideClient(OkHttpClient.Builder builder, App app) {
        builder.proxySelector(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                Proxy proxy = ProxyUtils.getProxy();
                return Collections.singletonList(proxy == null ? Proxy.NO_PROXY : proxy);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            }
        });
        builder.addInterceptor(new AddCookiesInterceptor(app, Locale.getDefault().getLanguage()));
        builder.addInterceptor(new ReceivedCookiesInterceptor(app));
        return builder.build();
    }

    @Singleton
    @Provides
    @QKDUrl
    public Retrofit provideQKDRetrofit(OkHttpClient client) {
        return createRetrofit(client, QKDApis.HOST);
    }

    @Singleton
    @Provides
    @QKDAD
    public Retrofit provideADRetrofit(OkHttpClient client) {
        return createRetrofit(client, ADApis.HOST);
    }

    @Singleton
    @Provides
    @YHH
    public Retrofit provideYHHRetrofit(OkHttpClient client) {
        return createRetrofit(client, YHHApis.HOST);
    }

    @Singleton
    @Provides
    public QKDApis provideQKDService(@QKDUrl Retrofit retrofit) {
        return retrofit.create(QKDApis.class);
    }

    @Singleton
    @Provides
    public ADApis provideADService(@QKDAD Retrofit retrofit) {
        return retrofit.create(ADApis.class);
    }

    @Singleton
    @Provides
    public YHHApis provideYHHService(@YHH Retrofit retrofit) {
        return retrofit.create(YHHApis.class);
    }

    private Retrofit createRetrofit(OkHttpClient client, String url) {
        return new Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                .addCallAdapterFactory(new FlowableCallAdapterFactory())
                .addConverterFactory(new GsonConverterFactory(new Gson()))
                .build();
    }

    /**
     * Flowable&lt;T&gt; for an api method: each subscription runs the call once and emits the body;
     * an HTTP error status becomes an HttpException.
     */
    static final class FlowableCallAdapterFactory extends CallAdapter.Factory {
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            if (getRawType(returnType) != Flowable.class || !(returnType instanceof ParameterizedType)) {
                return null;
            }
            final Type bodyType = getParameterUpperBound(0, (ParameterizedType) returnType);
            return new CallAdapter<Object, Flowable<Object>>() {
                @Override
                public Type responseType() {
                    return bodyType;
                }

                @Override
                public Flowable<Object> adapt(final Call<Object> call) {
                    return Flowable.fromCallable(new Callable<Object>() {
                        @Override
                        public Object call() throws Exception {
                            Response<Object> response = call.clone().execute();
                            if (!response.isSuccessful() || response.body() == null) {
                                throw new HttpException(response);
                            }
                            return response.body();
                        }
                    });
                }
            };
        }
    }

    /**
     * Reads an answer's JSON into the api method's declared type.
     */
    static final class GsonConverterFactory extends Converter.Factory {
        private final Gson gson;

        GsonConverterFactory(Gson gson) {
            this.gson = gson;
        }

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            final TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
            return new Converter<ResponseBody, Object>() {
                @Override
                public Object convert(ResponseBody value) throws IOException {
                    try {
                        return adapter.read(gson.newJsonReader(value.charStream()));
                    } finally {
                        value.close();
                    }
                }
            };
        }
    }
}
