package app.di.module;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.api.SurveyApi;

import g.D;
import g.I;

import i.B;
import i.G;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

public class NetworkModule {

    // Builds the Retrofit instance for the API base URL
    public G provideRetrofit(I okHttpClient, i.a.a.a_2 gsonConverterFactory) {
        B platform = B.a;
        List converterFactories = new ArrayList<>();
        ArrayList callAdapterFactories = new ArrayList<>();
        i.I.a("https://api.example/V3.1/api/", "baseUrl == null");
        D baseUrl = D.b("https://api.example/V3.1/api/");
        i.I.a(baseUrl, "baseUrl == null");
        List<String> pathSegments = baseUrl.g_4;
        // A trailing slash leaves an empty last path segment. For example, ".../api/" passes and
        // ".../api" throws.
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
        }
        i.I.a(okHttpClient, "client == null");
        i.I.a(okHttpClient, "factory == null");
        i.a.b.k converterFactory = new i.a.b.k();
        i.I.a(converterFactory, "factory == null");
        converterFactories.add(converterFactory);
        i.I.a(gsonConverterFactory, "factory == null");
        converterFactories.add(gsonConverterFactory);
        Executor callbackExecutor = platform.a();
        List adapterFactories = new ArrayList<>(callAdapterFactories);
        adapterFactories.addAll(platform.a(callbackExecutor));
        // Counts the converter factories plus the one added first. For example, two factories give
        // size 3, and capacity adds platform.c().
        int size = converterFactories.size() + 1;
        int capacity = platform.c() + size;
        List allConverterFactories = new ArrayList<>(capacity);
        // The list keeps this order: i.a_2, then i.a.b.k, then the Gson factory, then platform.b()
        // entries.
        allConverterFactories.add(new i.a_2());
        allConverterFactories.addAll(converterFactories);
        allConverterFactories.addAll(platform.b());
        // Both lists are made unmodifiable before they are handed to G.
        List unmodifiableConverterFactories = Collections.unmodifiableList(allConverterFactories);
        List unmodifiableAdapterFactories = Collections.unmodifiableList(adapterFactories);
        return new G(okHttpClient, baseUrl, unmodifiableConverterFactories, unmodifiableAdapterFactories, callbackExecutor, false);
    }

    public Gson provideGson() {
        // Gson with default settings.
        return new GsonBuilder().create();
    }

    public i.a.a.a_2 provideGsonConverterFactory(Gson gson) {
        // Rejects a null Gson before any factory is built.
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        return new i.a.a.a_2(gson);
    }

    public SurveyApi provideApiService(G retrofit) {
        return retrofit.a(SurveyApi.class);
    }

}
