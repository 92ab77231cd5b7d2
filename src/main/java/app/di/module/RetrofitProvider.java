/*
 * Wraps NetworkModule.provideRetrofit: each get() takes an OkHttpClient and a Gson converter
 * factory from its providers and lets the module assemble a Retrofit instance, failing with
 * NullPointerException on null. Both inputs are built anew on each call. The component wraps this
 * provider in DoubleCheck, so one Retrofit, and with it one client and cache, serves every API
 * service.
 */
package app.di.module;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import javax.inject.Provider;
import dagger.internal.Factory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Provides the result of {@link NetworkModule#provideRetrofit(OkHttpClient, GsonConverterFactory)}.
 */
public final class RetrofitProvider implements Factory {
    public final NetworkModule networkModule;

    public final Provider<OkHttpClient> okHttpClientProvider;

    public final Provider<GsonConverterFactory> gsonConverterFactoryProvider;

    public RetrofitProvider(
            NetworkModule networkModule,
            Provider<OkHttpClient> okHttpClientProvider,
            Provider<GsonConverterFactory> gsonConverterFactoryProvider) {
        this.networkModule = networkModule;
        this.okHttpClientProvider = okHttpClientProvider;
        this.gsonConverterFactoryProvider = gsonConverterFactoryProvider;
    }

    @Override
    public Object get() {
        Retrofit retrofit = networkModule.provideRetrofit(
                okHttpClientProvider.get(), gsonConverterFactoryProvider.get());
        Preconditions.checkNotNull(retrofit, "Cannot return null from a non-@Nullable @Provides method");
        return retrofit;
    }
}
