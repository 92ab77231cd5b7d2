/*
 * Holds the activity given at construction and keeps no other state, so every click sends that
 * same activity to the static handler.
 */
package app.ui.listeners;

import android.view.View;

import com.lanmenex.earnforanswers.view.activities.LoginActivity;

/**
 * Forgot-password text: forwards to LoginActivity.handleForgotPassword for the held activity.
 */
public class LoginForgotPasswordClickListener implements View.OnClickListener {

    public final LoginActivity activity;

    public LoginForgotPasswordClickListener(LoginActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LoginActivity.handleForgotPassword(activity);
    }
}
