package app.di.module;

import android.content.Context;

import c.t.N;

import java.io.File;

/**
 * Provides the result of {@link OkHttpModule#provideCacheDir(Context)}.
 */
public final class CacheDirProvider implements e.a.b_2 {
    public final OkHttpModule okHttpModule;

    public final f.a.a_2<Context> contextProvider;

    public CacheDirProvider(OkHttpModule okHttpModule, f.a.a_2<Context> contextProvider) {
        this.okHttpModule = okHttpModule;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        // Each get calls mkdirs again through provideCacheDir. On an existing directory that
        // changes nothing.
        File cacheDir = okHttpModule.provideCacheDir(contextProvider.get());
        N.a(cacheDir, "Cannot return null from a non-@Nullable @Provides method");
        return cacheDir;
    }
}
