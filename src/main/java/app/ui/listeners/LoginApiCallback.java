/*
 * Reports a login request's progress and outcome to LoginActivity. Loading toggles the progress
 * display, and a network failure shows a snackbar. Success is handed to
 * LoginActivity.handleLoginSuccess. A server error fills the activity's alert dialog and shows it.
 */
package app.ui.listeners;

import com.google.android.material.snackbar.Snackbar;
import com.lanmenex.earnforanswers.R;
import com.lanmenex.earnforanswers.view.activities.LoginActivity;

import app.model.ErrorDetails;
import app.network.callbacks.RequestCallback;

public class LoginApiCallback implements RequestCallback {

    public final LoginActivity activity;

    public LoginApiCallback(LoginActivity activity) {

        this.activity = activity;
    }

    @Override
    public void setLoading(boolean flag) {
        LoginActivity.setProgress(activity, flag);
    }

    @Override
    public void onNetworkError() {
        Snackbar.make(activity.findViewById(R.id.coordinator_layout),
                R.string.check_internet_connection,
                Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess() {
        LoginActivity.handleLoginSuccess(activity);
    }

    @Override
    public void onError(ErrorDetails errorDetails) {
        // The message is set on one getAlertDialog result and shown on another, so both calls must
        // return the same dialog.
        LoginActivity.getAlertDialog(activity).message = errorDetails.getErrorMessage();
        LoginActivity.getAlertDialog(activity).show();
    }
}
