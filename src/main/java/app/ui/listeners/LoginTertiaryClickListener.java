package app.ui.listeners;

import android.view.View;

import com.lanmenex.earnforanswers.view.activities.LoginActivity;

/**
 * Tertiary button: forwards to LoginActivity.handleForgotPassword for the held activity.
 */
public class LoginTertiaryClickListener implements View.OnClickListener {

    public final LoginActivity activity;

    public LoginTertiaryClickListener(LoginActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LoginActivity.handleForgotPassword(activity);
    }
}
