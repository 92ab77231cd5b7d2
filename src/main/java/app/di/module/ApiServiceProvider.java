/*
 * Wraps NetworkModule.provideApiService as a provider: each get() fetches a Retrofit from the
 * supplied provider and asks the module for a SurveyApi. It throws NullPointerException with
 * Dagger's message if the module returned null. Nothing is cached here, so each call creates a new
 * API object.
 */
package app.di.module;

import dagger.internal.Preconditions;

import app.api.SurveyApi;

import retrofit2.Retrofit;
import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Provides the result of {@link NetworkModule#provideApiService(Retrofit)}.
 */
public final class ApiServiceProvider implements Factory {
    public final NetworkModule networkModule;

    public final Provider<Retrofit> retrofitProvider;

    public ApiServiceProvider(NetworkModule networkModule, Provider<Retrofit> retrofitProvider) {
        this.networkModule = networkModule;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public Object get() {
        SurveyApi surveyApi = networkModule.provideApiService(retrofitProvider.get());
        Preconditions.checkNotNull(surveyApi, "Cannot return null from a non-@Nullable @Provides method");
        return surveyApi;
    }
}
