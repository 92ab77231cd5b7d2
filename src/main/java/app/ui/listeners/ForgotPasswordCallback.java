/*
 * Routes the outcome of a forgot-password request back to ForgotPasswordActivity. Loading toggles
 * the activity's progress display. A network failure or a success each shows a short snackbar, and
 * success also empties the email field. A server error puts the error message into the activity's
 * alert dialog and shows it.
 */
package app.ui.listeners;

import com.google.android.material.snackbar.Snackbar;
import com.lanmenex.earnforanswers.R;
import com.lanmenex.earnforanswers.view.activities.ForgotPasswordActivity;

import app.model.ErrorDetails;
import app.network.callbacks.RequestCallback;

public class ForgotPasswordCallback implements RequestCallback {
    public final ForgotPasswordActivity activity;

    public ForgotPasswordCallback(ForgotPasswordActivity activity) {

        this.activity = activity;
    }

    @Override
    public void setLoading(boolean flag) {
        ForgotPasswordActivity.setProgress(activity, flag);
    }

    @Override
    public void onNetworkError() {
        Snackbar.make(activity.findViewById(R.id.coordinator_layout),
                R.string.check_internet_connection,
                Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess() {
        activity.emailInput.setText("");
        Snackbar.make(activity.findViewById(R.id.coordinator_layout),
                activity.getString(R.string.email_sent),
                Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void onError(ErrorDetails errorDetails) {
        // The message is set on the result of one getAlertDialog call and show is called on
        // another, so this relies on both calls returning the same dialog.
        ForgotPasswordActivity.getAlertDialog(activity).message = errorDetails.getErrorMessage();
        ForgotPasswordActivity.getAlertDialog(activity).show();
    }
}
