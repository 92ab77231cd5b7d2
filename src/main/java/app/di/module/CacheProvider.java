package app.di.module;

import c.t.N;

import java.io.File;

/**
 * Provides the result of {@link OkHttpModule#provideCache(File)}.
 */
public final class CacheProvider implements e.a.b_2 {
    public final OkHttpModule okHttpModule;

    public final f.a.a_2<File> cacheDirProvider;

    public CacheProvider(OkHttpModule okHttpModule, f.a.a_2<File> cacheDirProvider) {
        this.okHttpModule = okHttpModule;
        this.cacheDirProvider = cacheDirProvider;
    }

    @Override
    public Object get() {
        // Each get resolves the directory again and builds a new cache object over it.
        g.f_2 cache = okHttpModule.provideCache(cacheDirProvider.get());
        N.a(cache, "Cannot return null from a non-@Nullable @Provides method");
        return cache;
    }
}
