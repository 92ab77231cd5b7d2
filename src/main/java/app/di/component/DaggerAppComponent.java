/*
 * Wires the app's dependency graph by hand: the constructor turns the Builder's modules into
 * providers, each wrapping one module method and taking its inputs from providers built before it.
 * No module method runs during construction. getPreferenceManager pulls the repository, which
 * resolves preferences and the API service, then Retrofit, the OkHttp client, its cache directory
 * and the application context. Retrofit, SharedPreferences and the repository go through
 * DoubleCheck, so repeat requests share one instance. The remaining providers call their module
 * method again on each get().
 */
package app.di.component;

import android.content.SharedPreferences;

import app.di.module.ApiServiceProvider;
import app.di.module.CacheDirProvider;
import app.di.module.CacheProvider;
import app.di.module.ContextModule;
import app.di.module.ContextProvider;
import app.di.module.GsonConverterFactoryProvider;
import app.di.module.GsonProvider;
import app.di.module.LoggingInterceptorProvider;
import app.di.module.NetworkModule;
import app.di.module.OkHttpClientProvider;
import app.di.module.OkHttpModule;
import app.di.module.PreferenceManagerProvider;
import app.di.module.PreferenceModule;
import app.di.module.RetrofitProvider;
import app.di.module.SharedPreferencesModule;
import app.di.module.SharedPreferencesProvider;
import app.network.callbacks.AppRepository;

import retrofit2.Retrofit;
import javax.inject.Provider;
import dagger.internal.DoubleCheck;

/**
 * Implementation of {@link AppComponent} wiring the modules' providers.
 */
public final class DaggerAppComponent implements AppComponent {
    public ContextProvider contextProvider;

    public CacheDirProvider cacheDirProvider;

    public CacheProvider cacheProvider;

    public LoggingInterceptorProvider loggingInterceptorProvider;

    public OkHttpClientProvider okHttpClientProvider;

    public GsonProvider gsonProvider;

    public GsonConverterFactoryProvider gsonConverterFactoryProvider;

    public Provider<Retrofit> retrofitProvider;

    public ApiServiceProvider apiServiceProvider;

    public Provider<SharedPreferences> sharedPreferencesProvider;

    public Provider<AppRepository> preferenceManagerProvider;

    /**
     * Providers are created in dependency order because each constructor receives already assigned
     * provider fields. Moving a line above its dependency would hand it a null provider, which
     * fails only later inside get(). The builder's module fields are not checked here either, so a
     * missing module also surfaces at the first get() that uses it.
     */
    public DaggerAppComponent(Builder builder, AppComponentMarker appComponentMarker) {
        this.contextProvider = new ContextProvider(builder.contextModule);
        this.cacheDirProvider = new CacheDirProvider(builder.okHttpModule, contextProvider);
        this.cacheProvider = new CacheProvider(builder.okHttpModule, cacheDirProvider);
        this.loggingInterceptorProvider = new LoggingInterceptorProvider(builder.okHttpModule);
        this.okHttpClientProvider =
                new OkHttpClientProvider(
                        builder.okHttpModule, cacheProvider, loggingInterceptorProvider);
        this.gsonProvider = new GsonProvider(builder.networkModule);
        this.gsonConverterFactoryProvider =
                new GsonConverterFactoryProvider(builder.networkModule, gsonProvider);
        // Only the retrofit, shared-preferences and repository providers pass through DoubleCheck.provider.
        // The other providers are used as constructed.
        this.retrofitProvider =
                DoubleCheck.provider(
                        new RetrofitProvider(
                                builder.networkModule, okHttpClientProvider, gsonConverterFactoryProvider));
        // Reads Retrofit through the memoized provider, so every SurveyApi created here shares one
        // Retrofit and one OkHttpClient.
        this.apiServiceProvider = new ApiServiceProvider(builder.networkModule, retrofitProvider);
        this.sharedPreferencesProvider =
                DoubleCheck.provider(new SharedPreferencesProvider(builder.sharedPreferencesModule, contextProvider));
        this.preferenceManagerProvider =
                DoubleCheck.provider(
                        new PreferenceManagerProvider(
                                builder.preferenceModule, apiServiceProvider, sharedPreferencesProvider));
    }

    /**
     * The first call builds the whole graph and caches the repository; later calls return that
     * same instance.
     */
    public AppRepository getPreferenceManager() {
        return preferenceManagerProvider.get();
    }

    public static final class Builder {
        public NetworkModule networkModule;

        public OkHttpModule okHttpModule;

        public PreferenceModule preferenceModule;

        public ContextModule contextModule;

        public SharedPreferencesModule sharedPreferencesModule;

        public Builder(AppComponentMarker appComponentMarker) {
        }
    }
}
