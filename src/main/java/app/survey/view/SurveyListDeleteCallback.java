/*
 * Turns each outcome of a survey delete request into a change on SurveysFragment.
 * SurveysFragment.deleteSurvey creates it right after showLoading, so hideLoading here ends that
 * spinner. Network errors and unauthorized replies go to the host's SurveyListView through the
 * fragment's static getCallbacks. Server errors fill and show the fragment's MessageDialog, and a
 * success removes the survey from surveyAdapter.
 */
package app.survey.view;

import com.lanmenex.earnforanswers.R;

import app.model.ErrorDetails;
import app.network.callbacks.ItemCallback;

/**
 * Handles the per-survey result for SurveysFragment.
 */
public class SurveyListDeleteCallback implements ItemCallback {
    private final SurveysFragment fragment;

    public SurveyListDeleteCallback(SurveysFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNetworkError() {
        SurveysFragment.getCallbacks(fragment).showError(fragment.getString(R.string.check_internet_connection));
    }

    @Override
    public void onError(ErrorDetails error) {
        // The message is set on the fragment's single dialog, made in onCreateView, before show is
        // called, so the dialog displays this error.
        SurveysFragment.getMessageDialog(fragment).message = error.getErrorMessage();
        SurveysFragment.getMessageDialog(fragment).show();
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
    public void onItemIdSuccess(Integer item) {
        int adapterId;
        // Unboxing item means a null id throws NullPointerException.
        adapterId = item;
        // With no adapter, nothing happens. Removing the last survey switches to state 2.
        if (fragment.surveyAdapter != null) {
            fragment.surveyAdapter.removeSurvey(adapterId);
            if (fragment.surveyAdapter.getItemCount() == 0) {
                fragment.setViewState(2);
            }
        }
    }
}
