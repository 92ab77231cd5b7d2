/*
 * Wraps NetworkModule.provideGsonConverterFactory: each get() takes a Gson from its provider and
 * has the module build a Retrofit converter factory around it, throwing NullPointerException on a
 * null result. GsonProvider is not memoized, so each call here also gets a fresh Gson.
 */
package app.di.module;

import dagger.internal.Preconditions;

import com.google.gson.Gson;
import javax.inject.Provider;
import dagger.internal.Factory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Provides the result of {@link NetworkModule#provideGsonConverterFactory(Gson)}.
 */
public final class GsonConverterFactoryProvider implements Factory {
    public final NetworkModule networkModule;

    public final Provider<Gson> gsonProvider;

    public GsonConverterFactoryProvider(
            NetworkModule networkModule, Provider<Gson> gsonProvider) {
        this.networkModule = networkModule;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public Object get() {
        GsonConverterFactory gsonConverterFactory = networkModule.provideGsonConverterFactory(gsonProvider.get());
        Preconditions.checkNotNull(gsonConverterFactory, "Cannot return null from a non-@Nullable @Provides method");
        return gsonConverterFactory;
    }
}
