/*
 * Each click passes the stored activity to the static handler; the listener itself keeps no other
 * state and does no work of its own.
 */
package app.ui.listeners;

import android.view.View;

import com.lanmenex.earnforanswers.view.activities.LoginActivity;

/**
 * Sign-up button: forwards to LoginActivity.handleRegister for the held activity.
 */
public class LoginRegisterClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    public LoginRegisterClickListener(LoginActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LoginActivity.handleRegister(activity);
    }
}
