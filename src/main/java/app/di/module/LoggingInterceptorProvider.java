/*
 * Wraps OkHttpModule.provideLoggingInterceptor and creates a new interceptor on every get(). Its
 * level is fixed from the Logcat debug setting at that moment, and a null result becomes a
 * NullPointerException.
 */
package app.di.module;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Provides the result of {@link OkHttpModule#provideLoggingInterceptor()}.
 */
public final class LoggingInterceptorProvider implements Factory {
    public final OkHttpModule okHttpModule;

    public LoggingInterceptorProvider(OkHttpModule okHttpModule) {
        this.okHttpModule = okHttpModule;
    }

    @Override
    public Object get() {
        HttpLoggingInterceptor loggingInterceptor = okHttpModule.provideLoggingInterceptor();
        Preconditions.checkNotNull(loggingInterceptor, "Cannot return null from a non-@Nullable @Provides method");
        return loggingInterceptor;
    }
}
