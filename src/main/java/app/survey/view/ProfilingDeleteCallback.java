/*
 * Reacts to the result of deleting one profiling survey. On success the returned id is removed
 * from the fragment's adapter, and the no-surveys placeholder appears once the list is empty.
 * Failures go to the host's error display or to the message dialog, and an unauthorized result
 * triggers logout.
 */
package app.survey.view;

import com.lanmenex.earnforanswers.R;

import app.model.ErrorDetails;
import app.network.callbacks.ItemCallback;

/**
 * Handles the per-survey deleteSurvey result for ProfilingFragment.
 */
public class ProfilingDeleteCallback implements ItemCallback {
    private final ProfilingFragment fragment;

    public ProfilingDeleteCallback(ProfilingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNetworkError() {
        ProfilingFragment.getListener(fragment).showError(fragment.getString(R.string.check_internet_connection));
    }

    @Override
    public void onError(ErrorDetails error) {
        ProfilingFragment.getMessageDialog(fragment).message = error.getErrorMessage();
        ProfilingFragment.getMessageDialog(fragment).show();
    }

    @Override
    public void onUnauthorized() {
        ProfilingFragment.getListener(fragment).logout();
    }

    @Override
    public void hideLoading() {
        ProfilingFragment.getListener(fragment).hideLoading();
    }

    @Override
    public void onItemIdSuccess(Integer item) {
        int adapterId;
        adapterId = item;
        // A null adapter means no list has loaded yet, so there is nothing to remove. For example,
        // deleting the only survey drops getItemCount() to 0 and switches to
        // STATE_NO_PROFILING_SURVEYS.
        if (fragment.adapter != null) {
            fragment.adapter.removeSurvey(adapterId);
            if (fragment.adapter.getItemCount() == 0) {
                fragment.showState(ProfilingFragment.STATE_NO_PROFILING_SURVEYS);
            }
        }
    }
}
