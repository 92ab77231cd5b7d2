/*
 * Keeps only the activity. Each click hands it and the fixed selector to the static startWebView,
 * so one listener serves one screen.
 */
package app.ui.listeners;

import android.view.View;

import com.lanmenex.earnforanswers.view.activities.RegisterActivity;

/**
 * Opens RegisterActivity's web view with selector 6.
 */
public class RegisterCookiePolicyClickListener implements View.OnClickListener {
    public final RegisterActivity activity;

    public RegisterCookiePolicyClickListener(RegisterActivity activity) {
        this.activity =  activity;
    }

    @Override
    public void onClick(View v) {
        RegisterActivity.startWebView(activity, 6);
    }
}
