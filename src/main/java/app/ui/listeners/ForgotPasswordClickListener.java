/*
 * Click listener that passes a button press to ForgotPasswordActivity.submitEmail, using the
 * activity it was constructed with.
 */
package app.ui.listeners;

import android.view.View;

import com.lanmenex.earnforanswers.view.activities.ForgotPasswordActivity;

public class ForgotPasswordClickListener implements View.OnClickListener {

    public final ForgotPasswordActivity activity;

    public ForgotPasswordClickListener(ForgotPasswordActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ForgotPasswordActivity.submitEmail(activity);
    }
}
