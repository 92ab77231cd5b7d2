package app.di.module;

import c.t.N;

import g.I;

import i.G;

/**
 * Provides the result of {@link NetworkModule#provideRetrofit(I, i.a.a.a_2)}.
 */
public final class RetrofitProvider implements e.a.b_2 {
    public final NetworkModule networkModule;

    public final f.a.a_2<I> okHttpClientProvider;

    public final f.a.a_2<i.a.a.a_2> gsonConverterFactoryProvider;

    public RetrofitProvider(
            NetworkModule networkModule,
            f.a.a_2<I> okHttpClientProvider,
            f.a.a_2<i.a.a.a_2> gsonConverterFactoryProvider) {
        this.networkModule = networkModule;
        this.okHttpClientProvider = okHttpClientProvider;
        this.gsonConverterFactoryProvider = gsonConverterFactoryProvider;
    }

    @Override
    public Object get() {
        // Pulls a client and a converter factory on each get. In DaggerAppComponent both sources
        // build new objects on every call.
        G retrofit = networkModule.provideRetrofit(
                okHttpClientProvider.get(), gsonConverterFactoryProvider.get());
        N.a(retrofit, "Cannot return null from a non-@Nullable @Provides method");
        return retrofit;
    }
}
