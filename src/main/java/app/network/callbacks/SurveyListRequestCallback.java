/*
 * Listener for survey-list requests, with separate outcomes for a loaded list, no results, an
 * error, a 401 reply and a network failure, plus hiding loading.
 */
package app.network.callbacks;

import app.model.ErrorDetails;
import app.model.Survey;

import java.util.List;

public interface SurveyListRequestCallback {
    void onNetworkError();

    void onListLoaded(List<Survey> surveys);

    void onError(ErrorDetails errorDetails);

    void onUnauthorized();

    void hideLoading();

    void onEmpty();
}
