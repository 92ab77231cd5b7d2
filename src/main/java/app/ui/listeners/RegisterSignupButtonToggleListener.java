/*
 * Enables or disables RegisterActivity's register button as a compound button such as a checkbox
 * is checked or unchecked. It restyles the button's background tint and text colour in the same
 * step, so the button's look always follows its enabled state.
 */
package app.ui.listeners;

import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;

import com.lanmenex.earnforanswers.R;
import com.lanmenex.earnforanswers.view.activities.RegisterActivity;

public class RegisterSignupButtonToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final RegisterActivity activity;

    public RegisterSignupButtonToggleListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Enabled state, tint and text colour are set together in each branch. Any new style
        // change must go into both branches, or the checked and unchecked looks will drift apart.
        if (isChecked) {

            RegisterActivity.getRegisterButton(activity).setEnabled(true);
            RegisterActivity.getRegisterButton(activity).setBackgroundTintList(ContextCompat.getColorStateList(activity, R.color.signup_button));
            RegisterActivity.getRegisterButton(activity).setTextColor(ContextCompat.getColorStateList(activity, R.color.black));
        } else {

            RegisterActivity.getRegisterButton(activity).setEnabled(false);
            RegisterActivity.getRegisterButton(activity).setBackgroundTintList(ContextCompat.getColorStateList(activity, R.color.signup_button_disable));
            RegisterActivity.getRegisterButton(activity).setTextColor(ContextCompat.getColorStateList(activity, R.color.signup_button_text_disable));
        }
    }
}
