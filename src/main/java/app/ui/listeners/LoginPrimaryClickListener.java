package app.ui.listeners;

import android.view.View;

import com.lanmenex.earnforanswers.view.activities.LoginActivity;

/**
 * Primary button: starts a login attempt through LoginActivity.attemptLogin for the held activity.
 */
public class LoginPrimaryClickListener implements View.OnClickListener{

    public final LoginActivity activity;

    public LoginPrimaryClickListener(LoginActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LoginActivity.attemptLogin(activity);
    }
}
