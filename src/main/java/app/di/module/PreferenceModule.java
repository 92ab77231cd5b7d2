/*
 * Builds an AppRepository from the API service and the shared preferences; each call returns a new
 * repository.
 */
package app.di.module;

import android.content.SharedPreferences;

import app.api.SurveyApi;
import app.network.callbacks.AppRepository;

public class PreferenceModule {

    public AppRepository providePreferenceManager(SurveyApi surveyApi, SharedPreferences preferences) {
        return new AppRepository(surveyApi, preferences);
    }

}
