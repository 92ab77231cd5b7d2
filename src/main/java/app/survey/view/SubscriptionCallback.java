/*
 * Maps the unregister request's result onto the host SurveyListView. Network failures and server
 * errors become error or message displays, loading changes toggle the host's loading indicator,
 * and success logs the user out.
 */
package app.survey.view;

import com.lanmenex.earnforanswers.R;

import app.model.ErrorDetails;
import app.network.callbacks.RequestCallback;

public class SubscriptionCallback implements RequestCallback {
    private final SubscriptionFragment fragment;

    public SubscriptionCallback(SubscriptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNetworkError() {
        fragment.listener.showError(fragment.getString(R.string.check_internet_connection));
    }

    @Override
    public void onError(ErrorDetails error) {
        // Server errors go to the host's showMessage; this fragment owns no dialog of its own.
        fragment.listener.showMessage(error.getErrorMessage());
    }

    @Override
    public void onSuccess() {
        // Success logs out, since the panellist no longer exists.
        fragment.listener.logout();
    }

    @Override
    public void setLoading(boolean loading) {
        // setLoading(false) hides the loading dialog.
        if (loading)
            fragment.listener.showLoading();
        else
            fragment.listener.hideLoading();
    }
}
