package app.di.module;

import c.t.N;

import com.google.gson.Gson;

/**
 * Provides the result of {@link NetworkModule#provideGsonConverterFactory(Gson)}.
 */
public final class GsonConverterFactoryProvider implements e.a.b_2 {
    public final NetworkModule networkModule;

    public final f.a.a_2<Gson> gsonProvider;

    public GsonConverterFactoryProvider(
            NetworkModule networkModule, f.a.a_2<Gson> gsonProvider) {
        this.networkModule = networkModule;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public Object get() {
        // Each get fetches Gson from gsonProvider anew and builds a new converter factory around
        // it.
        i.a.a.a_2 gsonConverterFactory = networkModule.provideGsonConverterFactory(gsonProvider.get());
        N.a(gsonConverterFactory, "Cannot return null from a non-@Nullable @Provides method");
        return gsonConverterFactory;
    }
}
