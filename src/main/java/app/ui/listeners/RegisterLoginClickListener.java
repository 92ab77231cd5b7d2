/*
 * Each click passes the stored activity to the static closeScreen; the listener keeps no state
 * beyond that activity.
 */
package app.ui.listeners;

import android.view.View;

import com.lanmenex.earnforanswers.view.activities.RegisterActivity;

/**
 * Closes the registration screen through RegisterActivity.closeScreen.
 */
public class RegisterLoginClickListener implements View.OnClickListener {
    public final RegisterActivity activity;

    public RegisterLoginClickListener(RegisterActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RegisterActivity.closeScreen(activity);
    }

}
