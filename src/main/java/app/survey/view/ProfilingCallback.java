/*
 * Applies the profiling-survey list response to ProfilingFragment. A loaded list becomes a new
 * SurveyListAdapter, which is stored on the fragment and set on its RecyclerView. An empty result
 * or a network failure shows the no-surveys placeholder. Errors go to the fragment's message
 * dialog, while unauthorized and hide-loading events go to the host's SurveyListView.
 */
package app.survey.view;

import java.util.List;

import app.model.ErrorDetails;
import app.model.Survey;
import app.network.callbacks.SurveyListRequestCallback;
import app.survey.ui.SurveyListAdapter;

public class ProfilingCallback implements SurveyListRequestCallback {
    private final ProfilingFragment fragment;

    public ProfilingCallback(ProfilingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNetworkError() {
        // A network failure shows the no-surveys view, not the no-internet view. A reconnect
        // requests the list again.
        fragment.requested = false;
        ProfilingFragment.setState(fragment, ProfilingFragment.STATE_NO_PROFILING_SURVEYS);
    }

    @Override
    public void onError(ErrorDetails error) {
        ProfilingFragment.getMessageDialog(fragment).message = error.getErrorMessage();
        ProfilingFragment.getMessageDialog(fragment).show();
    }

    @Override
    public void onUnauthorized() {
        // On unauthorized, only the host listener's logout is called.
        ProfilingFragment.getListener(fragment).logout();
    }

    @Override
    public void hideLoading() {
        ProfilingFragment.getListener(fragment).hideLoading();
    }

    @Override
    public void onListLoaded(List<Survey> surveys) {
        // The stored adapter is the one that ProfilingDeleteCallback and onItemSelected later
        // remove items from.
        ProfilingFragment.setAdapter(fragment, new SurveyListAdapter(surveys, ProfilingFragment.getAdapterListener(fragment), fragment));
        ProfilingFragment.getRecyclerView(fragment).setAdapter(ProfilingFragment.getAdapter(fragment));
        // STATE_FETCHING makes the list visible and clears any placeholder from the container.
        ProfilingFragment.setState(fragment, ProfilingFragment.STATE_FETCHING);
    }

    @Override
    public void onEmpty() {
        ProfilingFragment.setState(fragment, ProfilingFragment.STATE_NO_PROFILING_SURVEYS);
    }
}
