package app.ui.listeners;

import android.view.View;

import com.lanmenex.earnforanswers.view.activities.LoginActivity;

/**
 * Secondary button: forwards to LoginActivity.handleRegister for the held activity.
 */
public class LoginSecondaryClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    public LoginSecondaryClickListener(LoginActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LoginActivity.handleRegister(activity);
    }
}
