package app.survey.view;

import java.util.List;

import app.model.ErrorDetails;
import app.model.Survey;
import app.network.callbacks.SurveyListRequestCallback;
import app.survey.ui.SurveyListAdapter;

/**
 * Applies the survey list response to SurveysFragment through setViewState.
 */
public class SurveyListCallback implements SurveyListRequestCallback {

    private final SurveysFragment fragment;

    public SurveyListCallback(SurveysFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNetworkError() {
        // setViewState values: 1 on network failure, 2 on error or an empty list, 0 once a list is
        // shown. A reconnect fetches again after a network failure.
        fragment.fetched = false;
        fragment.setViewState(1);
    }

    @Override
    public void onError(ErrorDetails error) {
        SurveysFragment.getMessageDialog(fragment).message = error.getErrorMessage();
        SurveysFragment.getMessageDialog(fragment).show();
        // After an error, the dialog shows and the view also switches to state 2, the same as an
        // empty list.
        fragment.setViewState(2);
    }

    @Override
    public void onUnauthorized() {
        SurveysFragment.getCallbacks(fragment).logout();
    }

    @Override
    public void hideLoading() {
        SurveysFragment.getCallbacks(fragment).hideLoading();
    }

    @Override
    public void onListLoaded(List<Survey> surveys) {
        // Storing the adapter on the fragment lets SurveyListDeleteCallback remove items from
        // the list on screen.
        fragment.surveyAdapter = new SurveyListAdapter(surveys, SurveysFragment.getPlayListener(fragment), fragment);
        SurveysFragment.getRecyclerView(fragment).setAdapter(fragment.surveyAdapter);
        fragment.setViewState(0);
    }

    @Override
    public void onEmpty() {
        fragment.setViewState(2);
    }
}
