/*
 * Handles a survey-list reply that arrives as raw text and keeps only profile surveys. Loading is
 * hidden first, and then exactly one of onListLoaded, onEmpty, onError, onUnauthorized or
 * onNetworkError fires.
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
import java.util.ArrayList;
import java.util.List;

public class FilteredListCallback implements Callback<String> {
    public final AppRepository repository;
    public final SurveyListRequestCallback view;
    public FilteredListCallback(AppRepository repository, SurveyListRequestCallback view){
        this.repository = repository;
        this.view = view;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {

        view.hideLoading();
        if (response.isSuccessful()) {
            String json = response.body();
            // The first character decides the format. A body starting with "[" is parsed as
            // surveys, and anything else, such as an object starting with "{", is parsed as an
            // error.
            if (json.startsWith("[")) {
                List<Survey> surveys = ResponseUtils.parseSurveys(json);
                // Only profile surveys are kept
                List<Survey> list = new ArrayList<>();
                for (Survey survey: surveys){
                    if(survey.getIsProfileSurvey())
                        list.add(survey);
                }
                // An empty array and an array with no profile surveys both end in onEmpty. For
                // example, 3 parsed surveys with none marked as profile leave the list at size 0.
                if (list.size() == 0){
                    view.onEmpty();
                }else{
                    view.onListLoaded(list);
                }
                // Logs the count before filtering, so 5 parsed surveys with 2 kept logs 5.
                Log.d(repository.tag, "onResponse: " + surveys.size());
            } else {
                ErrorDetails errorDetails = ResponseUtils.parseError(json);
                // A 404 status inside a 2xx body means there is nothing to list, so it is shown as
                // empty rather than as an error.
                if (errorDetails.getHttpStatusCode() == 404){
                    view.onEmpty();
                }else{
                    view.onError(errorDetails);
                }
            }
        } else {
            // A 401 gets its own callback so the listener can handle it apart from other errors.
            // Other failing codes get the default error.
            if (response.code() == 401) {
                view.onUnauthorized();
            }else {
                ErrorDetails errorDetails = ResponseUtils.defaultError();
                view.onError(errorDetails);
            }
        }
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
    }
}
