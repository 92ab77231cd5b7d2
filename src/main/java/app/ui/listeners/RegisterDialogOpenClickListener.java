/*
 * Click listener that opens RegisterActivity's date-picker dialog.
 */
package app.ui.listeners;

import android.view.View;

import com.lanmenex.earnforanswers.view.activities.RegisterActivity;

public class RegisterDialogOpenClickListener implements View.OnClickListener {

    public final RegisterActivity activity;

    public RegisterDialogOpenClickListener(RegisterActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Checking isShowing first keeps repeated taps from showing the dialog again while it is
        // already open.
        if (!RegisterActivity.getDatePicker(activity).isShowing()) {
            RegisterActivity.getDatePicker(activity).show();
        }
    }
}
