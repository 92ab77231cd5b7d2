/*
 * Turns the result of a change-password request into feedback on ChangePasswordFragment, reaching
 * its views through the fragment's static accessors. Errors fill and show the message dialog, and
 * loading changes toggle the fragment's loading dialog. Success clears the three password fields
 * and shows a confirmation snackbar.
 */
package app.survey.view;

import com.google.android.material.snackbar.Snackbar;
import com.lanmenex.earnforanswers.R;

import app.model.ErrorDetails;
import app.network.callbacks.RequestCallback;

public class ChangePasswordCallback implements RequestCallback {
    private final ChangePasswordFragment fragment;

    public ChangePasswordCallback(ChangePasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNetworkError() {
        Snackbar.make(ChangePasswordFragment.getCoordinatorLayout(fragment), R.string.check_internet_connection, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void onError(ErrorDetails error) {
        // The message is assigned to the same dialog instance before show() is called on it.
        ChangePasswordFragment.getMessageDialog(fragment).message = error.getErrorMessage();
        ChangePasswordFragment.getMessageDialog(fragment).show();
    }

    @Override
    public void setLoading(boolean loading) {
        ChangePasswordFragment.setLoading(fragment, loading);
    }

    @Override
    public void onSuccess() {
        // Clearing all three fields leaves the form empty for another change; nothing else on the
        // fragment is reset.
        ChangePasswordFragment.getCurrentPasswordField(fragment).setText("");
        ChangePasswordFragment.getNewPasswordField(fragment).setText("");
        ChangePasswordFragment.getConfirmPasswordField(fragment).setText("");

        Snackbar.make(ChangePasswordFragment.getCoordinatorLayout(fragment), R.string.changed_passwrd_sucessfully, Snackbar.LENGTH_SHORT).show();

    }
}
