/*
 * Reports a registration request's progress and outcome to RegisterActivity. Loading toggles the
 * progress view, and a network failure shows a short snackbar. Success shows a long snackbar whose
 * Okay action closes the screen through RegisterOkClickListener, and then clears the form. A
 * server error fills the activity's message dialog and shows it.
 */
package app.ui.listeners;

import com.google.android.material.snackbar.Snackbar;
import com.lanmenex.earnforanswers.R;
import com.lanmenex.earnforanswers.view.activities.RegisterActivity;

import app.model.ErrorDetails;
import app.network.callbacks.RequestCallback;

public class RegisterApiCallback implements RequestCallback {

    public final RegisterActivity activity;

    public RegisterApiCallback(RegisterActivity activity) {

        this.activity = activity;
    }

    @Override
    public void setLoading(boolean flag) {
        RegisterActivity.setProgress(activity, flag);
    }

    @Override
    public void onNetworkError() {

        Snackbar.make(RegisterActivity.getCoordinatorLayout(activity),
                R.string.check_internet_connection,
                Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess() {

        Snackbar.make(RegisterActivity.getCoordinatorLayout(activity),
                R.string.successfull_register,
                Snackbar.LENGTH_LONG)
                .setAction("Okay", new RegisterOkClickListener(this))
                .show();
        // The form is cleared right after the snackbar appears, without waiting for the Okay
        // action.
        RegisterActivity.clearForm(activity);
    }

    @Override
    public void onError(ErrorDetails errorDetails) {
        // Sets the message on one getMessageDialog result and shows another, relying on both calls
        // returning the same dialog.
        RegisterActivity.getMessageDialog(activity).message = errorDetails.getMessage();
        RegisterActivity.getMessageDialog(activity).show();
    }
}
