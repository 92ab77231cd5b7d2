package app.di.module;

import c.t.N;

import app.api.SurveyApi;

import i.G;

/**
 * Provides the result of {@link NetworkModule#provideApiService(G)}.
 */
public final class ApiServiceProvider implements e.a.b_2 {
    public final NetworkModule networkModule;

    public final f.a.a_2<G> retrofitProvider;

    public ApiServiceProvider(NetworkModule networkModule, f.a.a_2<G> retrofitProvider) {
        this.networkModule = networkModule;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public Object get() {
        // Each get calls provideApiService again on whatever retrofitProvider returns at that
        // moment.
        SurveyApi surveyApi = networkModule.provideApiService(retrofitProvider.get());
        N.a(surveyApi, "Cannot return null from a non-@Nullable @Provides method");
        return surveyApi;
    }
}
