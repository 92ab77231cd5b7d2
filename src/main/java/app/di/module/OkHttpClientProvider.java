/*
 * Wraps OkHttpModule.provideOkHttpClient: each get() first obtains a Cache and then a logging
 * interceptor from its two providers and passes both to the module for a new client. A null client
 * fails with NullPointerException. Neither input provider memoizes, so each call also builds a new
 * Cache and interceptor. In the component it feeds only the memoized Retrofit provider.
 */
package app.di.module;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;
import javax.inject.Provider;
import dagger.internal.Factory;
import okhttp3.Cache;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Provides the result of {@link OkHttpModule#provideOkHttpClient(Cache, HttpLoggingInterceptor)}.
 */
public final class OkHttpClientProvider implements Factory {
    public final OkHttpModule okHttpModule;

    public final Provider<Cache> cacheProvider;

    public final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

    public OkHttpClientProvider(
            OkHttpModule okHttpModule,
            Provider<Cache> cacheProvider,
            Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
        this.okHttpModule = okHttpModule;
        this.cacheProvider = cacheProvider;
        this.loggingInterceptorProvider = loggingInterceptorProvider;
    }

    @Override
    public Object get() {
        OkHttpClient okHttpClient = okHttpModule.provideOkHttpClient(cacheProvider.get(), loggingInterceptorProvider.get());
        Preconditions.checkNotNull(okHttpClient, "Cannot return null from a non-@Nullable @Provides method");
        return okHttpClient;
    }
}
