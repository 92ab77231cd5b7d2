/*
 * The selector is fixed for this listener class; a click passes it with the stored activity to the
 * static startWebView and does nothing else.
 */
package app.ui.listeners;

import android.view.View;

import com.lanmenex.earnforanswers.view.activities.RegisterActivity;

/**
 * Opens RegisterActivity's web view with selector 7.
 */
public class RegisterAboutUsClickListener implements View.OnClickListener {
    public final RegisterActivity activity;

    public RegisterAboutUsClickListener(RegisterActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RegisterActivity.startWebView(activity, 7);
    }
}
