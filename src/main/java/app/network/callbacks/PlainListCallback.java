/*
 * Parses a raw-text survey list reply without filtering and reports it after hiding loading. An
 * array goes to onListLoaded. An error object becomes onEmpty for a 404 and onError otherwise. A
 * 401 goes to onUnauthorized, and transport failures go to onNetworkError.
 */
package app.network.callbacks;

import android.util.Log;

import app.model.ErrorDetails;
import app.model.Survey;

import common.util.ResponseUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;
import java.util.List;

public class PlainListCallback implements Callback<String> {
    public final AppRepository repository;
    public final SurveyListRequestCallback view;

    public PlainListCallback(AppRepository repository, SurveyListRequestCallback view){
        this.repository = repository;
        this.view = view;
    }
    @Override
    public void onResponse(Call<String> call, Response<String> response) {

        view.hideLoading();
        if (response.isSuccessful()) {
            String json = response.body();
            if (json.startsWith("[")) {
                List<Survey> surveys = ResponseUtils.parseSurveys(json);
                // No size check is made, so an array with no surveys still goes to onListLoaded.
                // onEmpty fires only for a 404 error object.
                view.onListLoaded(surveys);
            } else {
                ErrorDetails errorDetails = ResponseUtils.parseError(json);
                if (errorDetails.getHttpStatusCode() == 404){
                    view.onEmpty();
                }else{
                    view.onError(errorDetails);
                }
            }
        } else {
            // The error body of a failing code is not read. Codes other than 401 get the default
            // error.
            if (response.code() == 401) {
                view.onUnauthorized();
            } else {
                ErrorDetails errorDetails = ResponseUtils.defaultError();
                view.onError(errorDetails);
            }
        }
        // Logged after every onResponse branch.
        Log.d(repository.tag, "onResponse: ");
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        view.hideLoading();
        if (t instanceof IOException) {
            view.onNetworkError();
        } else {
            ErrorDetails errorDetails = ResponseUtils.defaultError();
            view.onError(errorDetails);
        }
        // Logs the throwable's message after either branch.
        Log.d(repository.tag, "onFailure: " + t.getMessage());
    }
}
