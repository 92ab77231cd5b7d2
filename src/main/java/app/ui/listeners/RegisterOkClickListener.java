/*
 * Action handler for the registration success snackbar. It closes the registration screen of the
 * activity held by its RegisterApiCallback.
 */
package app.ui.listeners;

import android.view.View;

import com.lanmenex.earnforanswers.view.activities.RegisterActivity;

public class RegisterOkClickListener implements View.OnClickListener {
    public final RegisterApiCallback callback;

    public RegisterOkClickListener(RegisterApiCallback callback) {

        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        RegisterActivity.closeScreen(callback.activity);
    }
}
