/*
 * Click listener that starts registration by passing its RegisterActivity to
 * RegisterActivity.submitRegistration.
 */
package app.ui.listeners;

import android.view.View;

import com.lanmenex.earnforanswers.view.activities.RegisterActivity;

public class RegisterSubmitClickListener implements View.OnClickListener {
    public final RegisterActivity activity;

    public RegisterSubmitClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        RegisterActivity.submitRegistration(activity);
    }

}
