/*
 * Parses a raw-text survey list reply and keeps only surveys that are not profile surveys. Loading
 * is hidden first and one outcome is then reported. An error object in a 2xx body is parsed, with
 * a 404 there counted as empty. Fallback errors are built inline with one fixed text in both
 * message fields.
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

public class ItemListCallback implements Callback<String> {
    public final AppRepository repository;
    public final SurveyListRequestCallback view;
    public ItemListCallback(AppRepository repository, SurveyListRequestCallback view){
        this.repository = repository;
        this.view = view;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {

        view.hideLoading();
        if (response.isSuccessful()) {
            String json = response.body();
            // The body is either a JSON array of surveys or an error object
            if (json.startsWith("[")) {
                List<Survey> surveys = ResponseUtils.parseSurveys(json);
                List<Survey> list = new ArrayList<>();
                // For example, parsed [A(profile), B, C] gives [B, C]. If every parsed survey is a
                // profile survey, the list stays empty and onEmpty fires.
                for (Survey survey: surveys){
                    if(!survey.getIsProfileSurvey())
                        list.add(survey);
                }
                if (list.size() == 0){
                    view.onEmpty();
                }else{
                    view.onListLoaded(list);
                }
                // Logs the size before filtering.
                Log.d(repository.tag, "onResponse: " + surveys.size());
            } else {
                ErrorDetails errorDetails = ResponseUtils.parseError(json);
                // A 404 in the body means there is nothing to list rather than a failure.
                if (errorDetails.getHttpStatusCode() == 404){
                    view.onEmpty();
                }else{
                    view.onError(errorDetails);
                }
                Log.d(repository.tag, "onResponse: " + errorDetails.getMessage());
            }
        } else if(response.code() == 401){
            // A 401 gets its own callback so the listener can handle it apart from other errors.
            view.onUnauthorized();
        } else{
            // Fallback for other non-2xx codes. Both text fields get the same message, so a view
            // reading either one shows it.
            ErrorDetails errorDetails = new ErrorDetails();
            errorDetails.setErrorMessage("Something went wrong!");
            errorDetails.setMessage("Something went wrong!");
            view.onError(errorDetails);
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        view.hideLoading();
        if (t instanceof IOException) {
            view.onNetworkError();
        } else {
            ErrorDetails errorDetails = new ErrorDetails();
            errorDetails.setErrorMessage("Something went wrong!");
            errorDetails.setMessage("Something went wrong!");
            view.onError(errorDetails);
        }
        // Logs the throwable's message after either branch.
        Log.d(repository.tag, "onFailure: " + t.getMessage());
    }
}
