package app.survey.view;

import com.lanmenex.earnforanswers.R;

import app.model.ErrorDetails;
import app.network.callbacks.RequestCallback;

/**
 * Reports the unsubscribe result through the host's SurveyListView.
 */
public class SubscriptionCallback implements RequestCallback {
    private final SubscriptionFragment fragment;

    public SubscriptionCallback(SubscriptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNetworkError() {
        fragment.listener.showError(fragment.b(R.string.check_internet_connection));
    }

    @Override
    public void onError(ErrorDetails error) {
        fragment.listener.showMessage(error.getErrorMessage());
    }

    @Override
    public void onSuccess() {
        // Success only calls hideLoading; nothing else is shown.
        fragment.listener.hideLoading();
    }

    @Override
    public void setLoading(boolean loading) {
        // setLoading(false) calls hideEmpty, not hideLoading.
        if (loading)
            fragment.listener.showLoading();
        else
            fragment.listener.hideEmpty();
    }
}
