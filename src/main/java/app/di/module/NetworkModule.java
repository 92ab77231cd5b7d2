package app.di.module;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.api.SurveyApi;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class NetworkModule {

    // Builds the Retrofit instance for the API base URL. The api.url system property points it
    // elsewhere; the URL must end in /. Plain strings are read before JSON, and replies are
    // delivered on the main thread, as on Android's platform.
    public Retrofit provideRetrofit(OkHttpClient okHttpClient, GsonConverterFactory gsonConverterFactory) {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("api.url", "https://api.example/V3.1/api/"))
                .client(okHttpClient)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(gsonConverterFactory)
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }

    public Gson provideGson() {
        // Gson with default settings.
        return new GsonBuilder().create();
    }

    public GsonConverterFactory provideGsonConverterFactory(Gson gson) {
        // Rejects a null Gson before any factory is built.
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        return GsonConverterFactory.create(gson);
    }

    public SurveyApi provideApiService(Retrofit retrofit) {
        return retrofit.create(SurveyApi.class);
    }

}
