/*
 * Wraps PreferenceModule.providePreferenceManager: each get() obtains a SurveyApi, then
 * SharedPreferences, from its providers and has the module build an AppRepository from them. A
 * null result is rejected with NullPointerException. It caches nothing itself; the component wraps
 * it in DoubleCheck, so one repository is built. Resolving the SurveyApi is the step that builds
 * Retrofit and the HTTP client on first use.
 */
package app.di.module;

import android.content.SharedPreferences;

import dagger.internal.Preconditions;

import app.api.SurveyApi;
import app.network.callbacks.AppRepository;
import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Provides the result of {@link PreferenceModule#providePreferenceManager(SurveyApi, SharedPreferences)}.
 */
public final class PreferenceManagerProvider implements Factory {
    public final PreferenceModule preferenceModule;

    public final Provider<SurveyApi> apiServiceProvider;

    public final Provider<SharedPreferences> sharedPreferencesProvider;

    public PreferenceManagerProvider(
            PreferenceModule preferenceModule,
            Provider<SurveyApi> apiServiceProvider,
            Provider<SharedPreferences> sharedPreferencesProvider) {
        this.preferenceModule = preferenceModule;
        this.apiServiceProvider = apiServiceProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    @Override
    public Object get() {
        AppRepository appRepository = preferenceModule.providePreferenceManager(
                apiServiceProvider.get(), sharedPreferencesProvider.get());
        Preconditions.checkNotNull(appRepository, "Cannot return null from a non-@Nullable @Provides method");
        return appRepository;
    }
}
