/*
 * Wraps OkHttpModule.provideCacheDir: each get() obtains a Context from its provider and lets the
 * module create or reuse the cache directory under it. A null result is rejected with
 * NullPointerException. No result is kept, so repeat calls repeat the directory work.
 */
package app.di.module;

import android.content.Context;

import dagger.internal.Preconditions;

import java.io.File;
import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Provides the result of {@link OkHttpModule#provideCacheDir(Context)}.
 */
public final class CacheDirProvider implements Factory {
    public final OkHttpModule okHttpModule;

    public final Provider<Context> contextProvider;

    public CacheDirProvider(OkHttpModule okHttpModule, Provider<Context> contextProvider) {
        this.okHttpModule = okHttpModule;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        File cacheDir = okHttpModule.provideCacheDir(contextProvider.get());
        Preconditions.checkNotNull(cacheDir, "Cannot return null from a non-@Nullable @Provides method");
        return cacheDir;
    }
}
