/*
 * Wraps OkHttpModule.provideCache: each get() asks the cache-directory provider for a File and
 * builds a new OkHttp Cache on it, failing with NullPointerException if the module returns null.
 * The result is not memoized here, so sharing depends on whoever calls it.
 */
package app.di.module;

import dagger.internal.Preconditions;

import java.io.File;
import javax.inject.Provider;
import dagger.internal.Factory;
import okhttp3.Cache;

/**
 * Provides the result of {@link OkHttpModule#provideCache(File)}.
 */
public final class CacheProvider implements Factory {
    public final OkHttpModule okHttpModule;

    public final Provider<File> cacheDirProvider;

    public CacheProvider(OkHttpModule okHttpModule, Provider<File> cacheDirProvider) {
        this.okHttpModule = okHttpModule;
        this.cacheDirProvider = cacheDirProvider;
    }

    @Override
    public Object get() {
        Cache cache = okHttpModule.provideCache(cacheDirProvider.get());
        Preconditions.checkNotNull(cache, "Cannot return null from a non-@Nullable @Provides method");
        return cache;
    }
}
