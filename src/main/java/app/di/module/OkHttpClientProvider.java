package app.di.module;

import c.t.N;

import g.I;

/**
 * Provides the result of {@link OkHttpModule#provideOkHttpClient(g.f_2, g.b.a_2)}.
 */
public final class OkHttpClientProvider implements e.a.b_2 {
    public final OkHttpModule okHttpModule;

    public final f.a.a_2<g.f_2> cacheProvider;

    public final f.a.a_2<g.b.a_2> loggingInterceptorProvider;

    public OkHttpClientProvider(
            OkHttpModule okHttpModule,
            f.a.a_2<g.f_2> cacheProvider,
            f.a.a_2<g.b.a_2> loggingInterceptorProvider) {
        this.okHttpModule = okHttpModule;
        this.cacheProvider = cacheProvider;
        this.loggingInterceptorProvider = loggingInterceptorProvider;
    }

    @Override
    public Object get() {
        // Fetches the cache and the interceptor afresh on each get. A null interceptor makes
        // provideOkHttpClient throw IllegalArgumentException.
        I okHttpClient = okHttpModule.provideOkHttpClient(cacheProvider.get(), loggingInterceptorProvider.get());
        N.a(okHttpClient, "Cannot return null from a non-@Nullable @Provides method");
        return okHttpClient;
    }
}
