package app.ui.listeners;

import android.view.View;

import com.lanmenex.earnforanswers.view.activities.LoginActivity;

/**
 * Login button: starts a login attempt through LoginActivity.attemptLogin for the held activity.
 */
public class LoginSubmitClickListener implements View.OnClickListener{

    public final LoginActivity activity;

    public LoginSubmitClickListener(LoginActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LoginActivity.attemptLogin(activity);
    }
}
